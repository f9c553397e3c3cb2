// Stand-in for XPopup (not served by any registry): the popup animation names the app passes to the builder.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScrollAlphaFromTop
}

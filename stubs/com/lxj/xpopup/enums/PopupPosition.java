// Stand-in for XPopup (not served by any registry): where an attached popup opens relative to its anchor.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Bottom
}

// Stand-in for XPopup (not served by any registry): receives the row clicked in a list popup.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}

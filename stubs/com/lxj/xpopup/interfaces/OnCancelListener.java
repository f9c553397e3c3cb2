// Stand-in for XPopup (not served by any registry): called when the cancel button of a confirm popup is clicked.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}

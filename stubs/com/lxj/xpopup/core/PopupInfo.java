// Stand-in for XPopup (not served by any registry): the settings a popup was built with by XPopup.Builder.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean isDestroyOnDismiss = false;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean hasShadowBg = true;
    public boolean autoFocusEditText = true;
    public boolean autoOpenSoftInput = false;
    /** Anchor of an attached popup. */
    public View atView;
    public XPopupCallback xPopupCallback;
    /** Largest width of the popup content in pixels; 0 means not set. */
    public int maxWidth = 0;
}

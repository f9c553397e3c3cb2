// Stand-in for XPopup (not served by any registry): a popup whose content opens just below its anchor view (atView).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        if (popupInfo.atView == null) {
            throw new IllegalArgumentException("atView() must be called before an attached popup is shown");
        }
        super.initPopupContent();
        ((LayoutParams) getChildAt(0).getLayoutParams()).gravity = Gravity.TOP | Gravity.START;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View anchor = popupInfo.atView;
        View content = getChildAt(0);
        if (anchor == null || content == null) {
            return;
        }
        int[] anchorAt = new int[2];
        int[] selfAt = new int[2];
        anchor.getLocationInWindow(anchorAt);
        getLocationInWindow(selfAt);
        int x = Math.max(0, Math.min(anchorAt[0] - selfAt[0], getWidth() - content.getWidth()));
        // Always placed under the anchor, even when there is no room below it, unlike XPopup,
        // which opens above the anchor when the space below is short.
        int y = anchorAt[1] + anchor.getHeight() - selfAt[1];
        content.offsetLeftAndRight(x - content.getLeft());
        content.offsetTopAndBottom(y - content.getTop());
    }
}

// Stand-in for XPopup (not served by any registry): the builder's list popup in the middle, checked row marked; a row click calls OnSelectListener.
package com.lxj.xpopup;

import android.content.Context;
import android.view.ViewGroup;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

class CenterListPopupView extends CenterPopupView {
    CharSequence title;
    String[] data;
    int[] iconIds;
    int checkedPosition;
    OnSelectListener selectListener;

    CenterListPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        getChildAt(0).getLayoutParams().width = LayoutParams.MATCH_PARENT;
        ((ViewGroup) getChildAt(0)).addView(BottomListPopupView.buildList(
                this, title, data, iconIds, checkedPosition, selectListener));
    }
}

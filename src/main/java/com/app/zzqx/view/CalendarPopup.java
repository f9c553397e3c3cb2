/*
 * Centered popup with no logic of its own; everything it shows comes from the
 * custom_calendar_popup layout.
 */
package com.app.zzqx.view;

import android.content.Context;

import com.app.zzqx.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 填报历史日历弹窗。
 */
public class CalendarPopup extends CenterPopupView {

    public CalendarPopup(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_calendar_popup;
    }
}

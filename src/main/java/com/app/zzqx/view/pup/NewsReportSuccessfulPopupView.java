/*
 * Centered popup from the news_report_successful_pup layout that closes when its tv_know view is
 * tapped.
 */
package com.app.zzqx.view.pup;

import android.content.Context;

import com.app.zzqx.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 举报成功弹框
 */
public class NewsReportSuccessfulPopupView extends CenterPopupView {

    public NewsReportSuccessfulPopupView(Context context) {
        super(context);
    }

    @Override
    protected void doAfterShow() {
        super.doAfterShow();
        // Bound after each show, so the click listener exists only once the popup is on screen.
        findViewById(R.id.tv_know).setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.news_report_successful_pup;
    }
}

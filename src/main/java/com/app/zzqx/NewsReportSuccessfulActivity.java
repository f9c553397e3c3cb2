/*
 * Shows a fixed confirmation screen after a report succeeds, titled "举报" with a back button; it
 * reads no intent extras and loads no data.
 */
package com.app.zzqx;

import android.os.Bundle;

/**
 * 新闻举报成功
 */
public class NewsReportSuccessfulActivity extends AppActivity {

    @Override
    public int initVariableIdM() {
        return R.layout.news_report_successful_activity;
    }

    @Override
    public String barTitleM() {
        return "举报";
    }

    @Override
    public boolean isShowBackM() {
        return true;
    }

    @Override
    public void initParameterM() {
        super.initParameterM();
    }

    @Override
    public void initViewM(Bundle saveInstantState) {
        super.initViewM(saveInstantState);
    }
}

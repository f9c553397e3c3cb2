/*
 * Only defers to AppActivity: every override here calls its super method and adds nothing, so all
 * behaviour comes from AppActivity.
 */
package com.app.zzqx;

import android.os.Bundle;

public class BrowserActivity extends  AppActivity{

    @Override
    public int initVariableIdM() {
        return super.initVariableIdM();
    }

    @Override
    public void initParameterM() {
        super.initParameterM();
    }

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);
    }




}

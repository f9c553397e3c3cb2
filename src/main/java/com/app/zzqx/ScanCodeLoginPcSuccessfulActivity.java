/*
 * Success screen shown after a PC login is confirmed. Apart from the layout and the title "扫码成功",
 * its only behaviour is a close button that finishes the activity, throttled to its first tap per
 * 600 ms.
 */
package com.app.zzqx;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ScanCodeLoginPcSuccessfulActivity extends AppActivity {
    @BindView(R.id.tv_close)
    TextView tv_close;


    @Override
    public void initParameterM() {
        super.initParameterM();
    }

    @Override
    public int initVariableIdM() {
        return R.layout.scan_code_login_pc_successful_activity;
    }

    @Override
    public String barTitleM() {
        return "扫码成功";
    }

    @Override
    public boolean isShowBackM() {
        return true;
    }

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);

        // Only the first tap within each 600 ms window reaches finish().
        RxView.clicks(tv_close).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws java.lang.Exception {

                finish();

            }
        });


    }


}

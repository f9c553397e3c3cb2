/*
 * Returns text typed into one field to the caller, or a failure result, then closes. onViewClicked
 * builds the reply for whichever of the two buttons was tapped.
 */
package com.app.zzqx;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 扫一扫。摄像头是设备，这里是它的替身：输入扫到的文字后确定。
 * 返回 result_type 1 和 result_string（识别出的文字），或 result_type 2（识别失败）。
 */
public class ScanActivity extends AppActivity {

    @BindView(R.id.et_scan)
    EditText et_scan;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tv_fail)
    TextView tv_fail;

    @Override
    public int initVariableIdM() {
        return R.layout.scan_activity;
    }

    @Override
    public String barTitleM() {
        return "扫一扫";
    }

    @Override
    public boolean isShowBackM() {
        return true;
    }

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);
    }

    /**
     * Both outcomes set RESULT_OK, so a caller tells them apart by result_type alone; the text is
     * sent untrimmed and may be empty. Leaving with back sets no intent and the default
     * RESULT_CANCELED.
     */
    @OnClick({R.id.tv_confirm, R.id.tv_fail})
    public void onViewClicked(android.view.View view) {
        Bundle bundle = new Bundle();
        if (view.getId() == R.id.tv_confirm) {
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", et_scan.getText().toString());
        } else {
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
        }
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}

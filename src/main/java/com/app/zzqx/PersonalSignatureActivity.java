/*
 * Loads the member's personal signature into an edit box and saves the edited text. Both requests
 * POST to "member/autograph" and differ only by "type": "gain" reads, and "update" with "content"
 * writes. Responses are parsed with Gson on the callback thread, and view changes and toasts are
 * posted through runOnUiThread. A successful save sets result code 4444 and finishes, so the
 * calling screen can react to it.
 */
package com.app.zzqx;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.zzqx.bean.PersonalSignatureBean;
import com.app.zzqx.util.Api;
import com.app.zzqx.util.MyCallBack;
import com.app.zzqx.util.Utils;
import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PersonalSignatureActivity extends AppActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_personalSignature)
    EditText etPersonalSignature;
    private String personalSignature;
    private static int PERSONALSIGNATURECODE = 5555;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_signature);
        // Binding must follow setContentView so the views exist; initData then uses the bound
        // title and input fields.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mTvTitle.setText("个性签名");
        requestPersonalSignature();
    }

    //请求个性签名
    private void requestPersonalSignature() {
        Map<Object, Object> map = new HashMap<>();
        map.put("type", "gain");
        Api.apiPost(this, "member/autograph", map, new MyCallBack() {

            // A failed read leaves the edit box as it is, with no message.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(final String result) {
                // Only the view update is posted to the UI thread; parsing runs on the callback's
                // thread.
                final PersonalSignatureBean bean = new Gson().fromJson(result, PersonalSignatureBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // errno 0 means success; any other value leaves the box unfilled.
                        if (bean.getErrno() == 0) {
                            etPersonalSignature.setText(bean.getData().getContent());
                        }
                    }
                });
            }
        });
    }

    @OnClick({R.id.back, R.id.tv_modify})
    public void onViewClick(View view) {
        // Clicks on either view are handled only when Utils.isFastClick() returns true.
        if (Utils.isFastClick()) {
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.tv_modify:
                    // Trimmed first, so text made only of spaces counts as empty and is refused.
                    final String personalSignature = etPersonalSignature.getText().toString().trim();
                    if (personalSignature.isEmpty()) {
                        ToastUtils.showShortToast(this, "请输入内容");
                        return;
                    }
                    // length() counts UTF-16 chars, so 100 Chinese characters pass and 101 are
                    // refused.
                    if (personalSignature.length() > 100) {
                        ToastUtils.showShortToast(this, "个性签名最多100个字");
                        return;
                    }
                    Map<Object, Object> map = new HashMap<>();
                    map.put("type", "update");
                    map.put("content", personalSignature);
                    //发起请求
                    Api.apiPost(this, "member/autograph", map, new MyCallBack() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // The failure toast is posted to the UI thread because a toast needs
                            // it.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showLongToast(PersonalSignatureActivity.this, "修改失败");
                                }
                            });
                        }

                        @Override
                        public void onResponse(String result) {
                            final PersonalSignatureBean bean = new Gson().fromJson(result, PersonalSignatureBean.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (bean.getErrno() == 0) {
                                        ToastUtils.showShortToast(PersonalSignatureActivity.this, "修改成功");
                                        // Result code 4444 tells the caller the signature changed;
                                        // failed saves keep the screen open.
                                        setResult(4444);
                                        finish();
                                    } else {
                                        ToastUtils.showLongToast(PersonalSignatureActivity.this, "修改失败");
                                    }
                                }
                            });
                        }
                    });
                    break;
            }
        }
    }
}

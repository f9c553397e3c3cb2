/*
 * Lets a signed-in user change their password. Three text fields are bound to views, and a click
 * handler validates them, then posts the old and new password to the server while a blocking
 * loading popup covers the request. On success the stored user id is cleared and the activity
 * finishes with result code 33333. That same code is passed back up when the forgot-password
 * screen, launched from here, finishes with it. The popup is created in initView, which onCreate
 * runs after binding, so it exists before any click can use it.
 */
package com.app.zzqx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.zzqx.bean.ModifyOldPsdBean;
import com.app.zzqx.util.Api;
import com.app.zzqx.util.MyCallBack;
import com.app.zzqx.util.Utils;
import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ModifyPsdActivity extends AppActivity {
    @BindView(R.id.et_oldpsd)
    EditText etOldpsd;
    @BindView(R.id.et_psd)
    EditText etPsd;
    @BindView(R.id.et_repsd)
    EditText etRepsd;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Created once in initView and reused for every submit; it is shown before the request and
     * dismissed on a network failure or on a server error.
     */
    private LoadingPopupView loadingPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_psd);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("修改密码");
        if (loadingPopup ==null) {
            // Back presses and outside touches cannot dismiss it, so the user stays blocked until
            // the callback dismisses it or the screen finishes.
            loadingPopup = new XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .isLightNavigationBar(true)
                    .isViewMode(true)
                    .asLoading("");
        }
    }

    @OnClick({R.id.back, R.id.btn_modifypsd, R.id.tv_forget})
    public void onViewClicked(View view) {
        // All three buttons share this gate; when Utils.isFastClick returns false the click is
        // ignored entirely.
        if (Utils.isFastClick()) {
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.tv_forget:
                    // Request code 33333 is matched in onActivityResult below.
                    startActivityForResult(new Intent(ModifyPsdActivity.this,ForgetPsdActivity.class),33333);
                    break;
                case R.id.btn_modifypsd:
                    // Inputs are trimmed first, so surrounding spaces never count toward the
                    // length rule or the comparisons.
                    String oldpsd = etOldpsd.getText().toString().trim();
                    String psd = etPsd.getText().toString().trim();
                    String repsd = etRepsd.getText().toString().trim();
                    if (oldpsd.isEmpty()) {
                        ToastUtils.showShortToast(ModifyPsdActivity.this, "请输入旧密码");
                        return;
                    }
                    if (psd.isEmpty()) {
                        ToastUtils.showShortToast(ModifyPsdActivity.this, "请输入新密码");
                        return;
                    }
                    // Only the new password is checked against the pattern: 6 to 20 characters of
                    // digits, ASCII letters or underscore, so "abc12" (5 characters) fails while
                    // "abc_123" passes.
                    if (!psd.matches("[0-9a-zA-Z_]{6,20}")) {
                        ToastUtils.showShortToast(ModifyPsdActivity.this,"密码只能是6-20位的数字大小写字母");
                        return;
                    }
                    if (repsd.isEmpty()) {
                        ToastUtils.showShortToast(ModifyPsdActivity.this, "请输入确认密码");
                        return;
                    }
                    if (!psd.equals(repsd)) {
                        ToastUtils.showShortToast(ModifyPsdActivity.this, "两次密码不一致");
                        return;
                    }
                    // Checked last, after the new password is confirmed, so only a valid, matching
                    // pair that repeats the old password reaches this message.
                    if (oldpsd.equals(psd)) {
                        ToastUtils.showShortToast(ModifyPsdActivity.this, "新旧密码不能相同");
                        return;
                    }
                    loadingPopup.setTitle("修改中...");
                    loadingPopup.show();
                    Map<Object,Object> map  = new HashMap<>();
                    map.put("type","modify");
                    map.put("password_old",oldpsd);
                    map.put("password_new",psd);
                    Api.apiPost(this, "member/password", map, new MyCallBack() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(() -> loadingPopup.dismiss());
                        }

                        @Override
                        public void onResponse(String json) {
                            // The JSON is parsed in the callback, then the work moves to the UI
                            // thread because the toasts and EditText changes below must run there.
                            ModifyOldPsdBean bean=new Gson().fromJson(json,ModifyOldPsdBean.class);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (bean.getErrno()==0) {
                                            ToastUtils.showShortToast(ModifyPsdActivity.this,"密码修改成功");
                                            // Clearing the user id signs the user out locally;
                                            // logout repeats this before finishing.
                                            Utils.setUserId(ModifyPsdActivity.this,"");
                                            etOldpsd.setText("");
                                            etPsd.setText("");
                                            etRepsd.setText("");
                                            logout();
                                        } else {
                                            // On a server error the popup is dismissed and the
                                            // server's own errmsg is shown, leaving the fields
                                            // filled for another try.
                                            loadingPopup.dismiss();
                                            ToastUtils.showShortToast(ModifyPsdActivity.this,bean.getErrmsg());
                                        }
                                    }
                                });
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Returns 33333 to the caller before finishing, the same code forwarded from the
     * forgot-password screen.
     */
    private void logout() {
        Utils.setUserId(ModifyPsdActivity.this, "");
        setResult(33333);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of 33333 from the forgot-password screen is forwarded; any other result
        // leaves this screen open.
        if (requestCode==33333) {
            if (resultCode==33333) {
                setResult(33333);
                finish();
            }
        }
    }
}

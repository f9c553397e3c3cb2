/*
 * Lets a user prove a phone number with an SMS code and then set a password, in two steps that
 * share the primary field. apiGetVerify posts the phone to empower/verify and, on errno 0, keeps
 * the returned primary and starts the countdown on the code button. apiSubmit will not send until
 * primary is set; it then checks the inputs and posts phone, code, primary and password to
 * empower/ plus action. The action field and doneText are what a subclass changes to reuse the
 * flow, as RegisterActivity does.
 */
package com.app.zzqx;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.app.zzqx.bean.ArticleSystemGetFileListBean;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.bean.GetCodeBean;
import com.app.zzqx.util.Api;
import com.app.zzqx.util.CountDownTimerUtils;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.MyCallBack;
import com.app.zzqx.util.RxHtpp;
import com.app.zzqx.util.Utils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

/**
 * 找回/设置密码：短信验证码验证手机号后设置新密码，成功返回 33333。登录页传 logintype=9527（未登录时找回）。
 */
public class ForgetPsdActivity extends AppActivity {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_getcode)
    TextView tv_getcode;
    @BindView(R.id.et_psd)
    EditText et_psd;
    @BindView(R.id.et_repsd)
    EditText et_repsd;
    @BindView(R.id.btn_confirm)
    View btn_confirm;

    /**
     * Empty until a code request succeeds, so the form cannot be sent before a code is asked for
     * in this screen. It is only assigned on a successful reply, so a later code request replaces
     * it and a failed one keeps the old value.
     */
    private String primary = "";

    /** 验证码和提交接口的动作：forget 找回密码，register 注册（RegisterActivity） */
    protected String action = "forget";

    /** 9527：从登录页进入（忘记密码）；其他：已登录时设置/重设密码 */
    private int logintype;

    @Override
    public boolean isShowBackM() {
        return true;
    }

    /**
     * Reads logintype, so it gives the forgot-password title only if called after initParameterM
     * has filled it; a missing extra leaves 0 and the set-password title.
     */
    @Override
    public String barTitleM() {
        return logintype == 9527 ? "忘记密码" : "设置密码";
    }

    @Override
    public int initVariableIdM() {
        return R.layout.forget_psd_activity;
    }

    @Override
    public void initParameterM() {
        super.initParameterM();
        logintype = getIntent().getIntExtra("logintype", 0);
    }

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);

        // throttleFirst passes the first tap and drops taps for the next 600 ms, so a double tap
        // sends one request.
        RxView.clicks(tv_getcode).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                apiGetVerify();
            }
        });

        RxView.clicks(btn_confirm).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                apiSubmit();
            }
        });
    }

    /**
     * Toast text shown after a successful submit; a subclass overrides it to match its action.
     */
    protected String doneText() {
        return "密码设置成功";
    }

    //获取验证码
    private void apiGetVerify() {
        String phone = et_phone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        loadingPopup.show();
        Map<Object, Object> map = new HashMap<>();
        map.put("type", "message");
        map.put("action", action);
        map.put("phone", phone);
        // action tells the endpoint which flow the code is for: forget here, register in the
        // subclass.
        Api.apiPost(this, "empower/verify", map, new MyCallBack() {
            // A network failure only hides the loading popup; no message is shown.
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingPopup.dismiss();
                    }
                });
            }

            @Override
            public void onResponse(String response) {
                final GetCodeBean code = new Gson().fromJson(response, GetCodeBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingPopup.dismiss();
                        if (code.getErrno() == 0) {
                            // primary 须与验证码一起提交
                            primary = code.getData().getPrimary();
                            ToastUtils.showShort("短信发送成功");
                            new CountDownTimerUtils(tv_getcode, 60000, 1000).start();
                            Utils.closeActivityInput(ForgetPsdActivity.this);
                        } else {
                            ToastUtils.showShort(code.getErrmsg());
                        }
                    }
                });
            }
        });
    }

    //重设密码
    private void apiSubmit() {
        String phone = et_phone.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        String psd = et_psd.getText().toString().trim();
        String repsd = et_repsd.getText().toString().trim();
        // The checks stop at the first failure, so only one toast shows, in this order: phone, a
        // requested code, the typed code, password format, then the repeat.
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (StringUtils.isEmpty(primary)) {
            ToastUtils.showShort("请先获取验证码");
            return;
        }
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        // Whole-string match of 6 to 20 letters, digits or underscores after trimming: abc_12
        // passes with 6 characters, abc12 fails with 5, and a space inside fails.
        if (!psd.matches("[0-9a-zA-Z_]{6,20}")) {
            ToastUtils.showShort("密码只能是6-20位的数字大小写字母");
            return;
        }
        // Both texts are trimmed, so trailing spaces in either box do not cause a mismatch.
        if (!psd.equals(repsd)) {
            ToastUtils.showShort("两次密码不一致");
            return;
        }
        Map<Object, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("primary", primary);
        map.put("password", psd);
        loadingPopup.show();
        // Posts to empower/forget here and empower/register in RegisterActivity; only isSuccessful
        // decides the outcome, and the reply's data is never read.
        RxHtpp.INSTANCE.rxPost("empower/" + action, map, new HtppCallBack<ArticleSystemGetFileListBean>() {
            @Override
            public BaseBean<ArticleSystemGetFileListBean> onTransition(String json) {
                return GsonUtils.fromJson(json, new TypeToken<BaseBean<ArticleSystemGetFileListBean>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<ArticleSystemGetFileListBean> bean) {
                loadingPopup.dismiss();
                if (bean.isSuccessful()) {
                    ToastUtils.showShort(doneText());
                    // 33333 is the result code a caller checks for success; leaving any other way,
                    // such as back, keeps the default RESULT_CANCELED.
                    setResult(33333);
                    finish();
                } else {
                    ToastUtils.showShort(bean.getErrmsg());
                }
            }
        });
    }
}

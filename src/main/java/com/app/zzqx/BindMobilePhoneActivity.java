/*
 * Binds a phone number to the account in two steps. A tap on the code button posts the number to
 * the verification endpoint and keeps the returned primary value. A tap on confirm then posts the
 * number, login type, entered code, that primary value and a token to the bind endpoint. The
 * primary field is the only state the two steps share, so confirm is refused until a code request
 * has succeeded. On a successful bind the activity sets result code 33333 and finishes, so the
 * caller learns of the bind in onActivityResult.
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

public class BindMobilePhoneActivity extends AppActivity {


    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.et_code)
    EditText et_code;


    @BindView(R.id.tv_bind_hint)
    TextView tv_bind_hint;


    @BindView(R.id.tv_getcode)
    TextView tv_getcode;

    @BindView(R.id.btn_confirm)
    View btn_confirm;




    @Override
    public boolean isShowBackM(){
        return true;
    }

    @Override
    public String barTitleM() {
        return "";
    }


    @Override
    public int initVariableIdM() {
        return R.layout.bind_mobile_phone_activity;
    }


    /**
     * Holds the value returned by a successful code request. It stays empty until then, and
     * apiMemberBindPhone checks it so that confirm only proceeds after a code was requested.
     */
    private String primary = "";


    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);

        // throttleFirst passes the first tap and drops further taps for 600 ms, so a quick double
        // tap sends only one request; the confirm button below is guarded the same way.
        RxView.clicks(tv_getcode).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                apiGetVerify();

            }
        });

        RxView.clicks(btn_confirm).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                apiMemberBindPhone();

            }
        });


    }



    //发送验证码
    private void apiGetVerify() {

        String phone = et_phone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }

        loadingPopup.show();

        // The request carries type "message", action "bind" and the phone; no request is made at
        // all for an empty number.
        Map<Object,Object> map =new HashMap<>();
        //绑定手机号验证码

        map.put("type", "message");
        map.put("action", "bind");

        map.put("phone", phone);


        Api.apiPost(this, "empower/verify", map, new MyCallBack() {

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only hides the loading popup, with no message. runOnUiThread
                // makes that view change happen on the main thread whatever thread the callback
                // runs on.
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

                        // errno 0 marks success; any other value shows the server's errmsg and
                        // leaves primary unchanged, so an earlier successful request still counts.
                        if (code.getErrno() == 0) {
                            primary = code.getData().getPrimary();
                            ToastUtils.showShort("短信发送成功");
                            // Counts down on the code button for 60000 ms in 1000 ms steps, that
                            // is 60 ticks of one second each.
                            CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(tv_getcode, 60000, 1000);
                            countDownTimerUtils.start();

                            Utils.closeActivityInput(BindMobilePhoneActivity.this);

                        } else {
                            ToastUtils.showShort(code.getErrmsg());
                        }

                    }
                });
            }
        });


    }



    private void apiMemberBindPhone() {


        String phone = et_phone.getText().toString();
        String code = et_code.getText().toString();

        // Checks run in this order: phone, then primary, then code, so a missing code request is
        // reported before an empty code field.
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

        int type = Utils.getLoginType(this);


        Map<Object,Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", type);
        map.put("code", code);
        map.put("primary", primary);
        // The token is the object from createToken serialised to a JSON string and sent as a
        // single form field.
        map.put("token", GsonUtils.toJson(RxHtpp.INSTANCE.createToken()));

        loadingPopup.show();

        RxHtpp.INSTANCE.rxPost("member/bind_phone",map, new HtppCallBack<ArticleSystemGetFileListBean>() {

            @Override
            public BaseBean<ArticleSystemGetFileListBean> onTransition(String json) {
                return GsonUtils.fromJson(json, new TypeToken<BaseBean<ArticleSystemGetFileListBean>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<ArticleSystemGetFileListBean> bean) {
                loadingPopup.dismiss();
                // On failure the popup is still dismissed and the server message is shown, and the
                // screen stays open for another attempt.
                if (bean.isSuccessful()) {
                    //成功

                    setResult(33333);
                    finish();

                } else {
                    ToastUtils.showShort(bean.getErrmsg());
                }
            }
        });

    }


}

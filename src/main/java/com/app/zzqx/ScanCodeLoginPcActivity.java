/*
 * Confirms a login on another device after a QR scan, using the "uuid" string passed in the
 * launching intent. Tapping confirm runs two requests in a chain. First, "member/overview" fetches
 * the current member's id. Then "index/checkQrLogin" posts that id together with the uuid. Success
 * opens ScanCodeLoginPcSuccessfulActivity and closes this screen, while a failure at either step
 * reports the server's errmsg. The inherited loadingPopup is shown before the first request, stays
 * open between the two steps, and is dismissed at whichever step ends the chain. apiToken is a
 * separate entry to the same second step that first posts a signed timestamp to
 * "index/attestation".
 */
package com.app.zzqx;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.bean.ForumHotDesBean;
import com.app.zzqx.bean.MyCenterBean;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.RxHtpp;
import com.app.zzqx.util.Utils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.lxj.xpopup.XPopup;

import io.reactivex.functions.Consumer;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ScanCodeLoginPcActivity extends AppActivity {
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;


    /**
     * Read once in initParameterM and sent unchanged as the "uuid" parameter of checkQrLogin; it
     * is null when the intent carries no such extra.
     */
    String uuid;

    @Override
    public void initParameterM() {
        super.initParameterM();
        uuid = getIntent().getStringExtra("uuid");//扫一扫后获取的字符串id
    }

    @Override
    public int initVariableIdM() {
        return R.layout.scan_code_login_pc_activity;
    }

    @Override
    public String barTitleM() {
        return "确认登录";
    }

    @Override
    public boolean isShowBackM() {
        return true;
    }

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);

        // throttleFirst lets the first tap through and drops any tap within the next 600 ms, so a
        // double tap does not start two request chains.
        RxView.clicks(tv_confirm).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws java.lang.Exception {
                apiGetUserInfo();//获取用户id

            }
        });


        // Cancel only closes the screen; nothing is sent to the server.
        RxView.clicks(tv_cancel).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws java.lang.Exception {
                finish();
            }
        });


    }


    /**
     * Second step of the chain, called only with a member id taken from a successful earlier
     * response. It always ends the chain, so its onCall dismisses the loading popup before
     * branching.
     */
    private void apiIndexCheckqrlogin(String member_id) {
        Utils.getToken(this);

        Map requestParams = new HashMap<>();
        requestParams.put("uuid", uuid);
        requestParams.put("member_id", member_id);

        RxHtpp.INSTANCE.rxPost("index/checkQrLogin", requestParams, new HtppCallBack<ForumHotDesBean>() {
            @Override
            public BaseBean<ForumHotDesBean> onTransition(String data) {
                return GsonUtils.fromJson(data, new TypeToken<BaseBean<ForumHotDesBean>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<ForumHotDesBean> baseBean) {
                loadingPopup.dismiss();
                if (baseBean.isSuccessful()) {

                    // finish() after starting the success screen keeps Back from returning to this
                    // confirm page.
                    Intent intent = new Intent(ScanCodeLoginPcActivity.this, ScanCodeLoginPcSuccessfulActivity.class);
                    startActivity(intent);
                    finish();
                } else {


                    // The popup is destroyed on dismiss and ignores outside touches. Its only
                    // button is "知道了" with no listener, so closing it leaves the user here, free
                    // to confirm again.
                    new XPopup.Builder(ScanCodeLoginPcActivity.this)
                            .isDestroyOnDismiss(true)
                            .dismissOnTouchOutside(false)
                            .asConfirm("错误提示", baseBean.getErrmsg(), "", "知道了", null, null, true)
                            .show();

                }


            }
        });


    }

    /**
     * First step of the chain. It shows the loading popup with an empty title; the popup then
     * stays up until checkQrLogin answers or this request fails.
     */
    private void apiGetUserInfo() {
        Map requestParams = new HashMap<>();
        requestParams.put("type", "make_center");

        loadingPopup.setTitle("");
        loadingPopup.show();
        RxHtpp.INSTANCE.rxPost("member/overview", requestParams, new HtppCallBack<MyCenterBean.DataBean>() {
            @Override
            public BaseBean<MyCenterBean.DataBean> onTransition(String data) {
                return GsonUtils.fromJson(data, new TypeToken<BaseBean<MyCenterBean.DataBean>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<MyCenterBean.DataBean> baseBean) {
                if (baseBean.isSuccessful()) {

                    // The popup is not dismissed on success, because the next request is still
                    // running and will dismiss it itself.
                    apiIndexCheckqrlogin(baseBean.getData().getMember_id());

                } else {

                    // A failure here ends the chain, so the popup must be dismissed before the
                    // toast.
                    loadingPopup.dismiss();

                    ToastUtils.showShort(baseBean.getErrmsg());


                }


            }
        });


    }

    /*
  获取token
  */
    private void apiToken() {

        // The request carries a seconds timestamp together with a sign derived from that same
        // timestamp by Utils.getSign, so both values come from one clock reading.
        long currentTimeMillis = System.currentTimeMillis();
        Date currentTimeDate = new Date(currentTimeMillis);
        long tempStamp = Utils.getSecondTimestamp(currentTimeDate);

        long sign = Utils.getSign(tempStamp);


        HashMap requestParams = new HashMap<>();
        requestParams.put("time", tempStamp);
        requestParams.put("type", 2251);
        requestParams.put("sign", sign);

        RxHtpp.INSTANCE.rxPost("index/attestation", requestParams, new HtppCallBack<MyCenterBean.DataBean>() {

            @Override
            public BaseBean<MyCenterBean.DataBean> onTransition(String data) {
                return GsonUtils.fromJson(data, new TypeToken<BaseBean<MyCenterBean.DataBean>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<MyCenterBean.DataBean> baseBean) {

                // This handling is the same as in apiGetUserInfo. This method never shows the
                // popup itself, but it dismisses it on failure.
                if (baseBean.isSuccessful()) {

                    apiIndexCheckqrlogin(baseBean.getData().getMember_id());

                } else {
                    loadingPopup.dismiss();

                    ToastUtils.showShort(baseBean.getErrmsg());
                }


            }
        });

    }


}

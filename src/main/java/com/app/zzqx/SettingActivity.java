/*
 * Builds the account settings screen. It hides the WeChat or QQ binding rows according to the
 * stored login type and subscribes throttled click handlers for the fixed links and screens. It
 * then loads the member overview and fills in the binding status texts. The binding-row handlers
 * are subscribed only after the first successful overview load, because they read infoCenter,
 * which stays null until then. Logout, account deletion and a forced re-login all clear the stored
 * token and user id, set result 33333 and finish. Child screens report back through
 * onActivityResult, which acts only on result code 33333.
 */
package com.app.zzqx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.bean.GetIsSetPsdBean;
import com.app.zzqx.bean.LogoutBean;
import com.app.zzqx.bean.MyCenterBean;
import com.app.zzqx.util.Api;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.MyCallBack;
import com.app.zzqx.util.RxHtpp;
import com.app.zzqx.util.Utils;
import com.app.zzqx.util.klog.KLog;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

public class SettingActivity extends AppActivity {
    @BindView(R.id.tv_phone_hint)
    TextView tv_phone_hint;

    @BindView(R.id.ll_invite)
    View ll_invite;
    @BindView(R.id.tv_invite_hint)
    TextView tv_invite_hint;

    @BindView(R.id.tv_wx_hint)
    TextView tv_wx_hint;

    /**
     * ll_wx and view_wx are always hidden together in initViewM, and ll_qq and view_qq likewise,
     * so each pair must keep matching visibility.
     */
    @BindView(R.id.ll_wx)
    View ll_wx;
    @BindView(R.id.view_wx)
    View view_wx;

    @BindView(R.id.ll_phone)
    View ll_phone;

    @BindView(R.id.tv_qq_hint)
    TextView tv_qq_hint;
    @BindView(R.id.ll_qq)
    View ll_qq;
    @BindView(R.id.view_qq)
    View view_qq;

    @BindView(R.id.tv_shdz)
    View tv_shdz;
    @BindView(R.id.tv_xgzl)
    View tv_xgzl;
    @BindView(R.id.tv_xgmm)
    View tv_xgmm;
    @BindView(R.id.tv_cancellation_account)
    View tv_cancellation_account;
    @BindView(R.id.tv_log_out)
    View tv_log_out;
    /**
     * Latest successful member overview; null until apiUserInfo succeeds. setBindBtText changes
     * its WeChat and QQ flags in place, so the click handlers read the adjusted values, not the
     * raw server ones.
     */
    private MyCenterBean.DataBean infoCenter;
    /**
     * Read once in initViewM. Values 1 and 2 pick the WeChat and QQ branches here and in
     * setBindBtText, and any other value takes the phone branch.
     */
    private int loginType;

    @BindView(R.id.tv_banbenhao)
    TextView tv_banbenhao;
    @BindView(R.id.tv_privacy_policy)
    TextView tv_privacy_policy;
    @BindView(R.id.tv_user_agreement)
    TextView tv_user_agreement;
    /**
     * Written from the password-check reply and used at once to choose between the modify and
     * forget password screens.
     */
    private boolean isSetPsd = false;
    /**
     * Set true after the first successful overview load and never reset for the life of this
     * activity.
     */
    private boolean isBtClickBound = false;

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);
        loginType = Utils.getLoginType(this);
        // The version name gets a leading "v", so a version name of 1.2.0 shows as v1.2.0.
        tv_banbenhao.setText("v" + AppUtils.getAppVersionName());
        if (loginType == 1) {//使用微信登陆
            ll_qq.setVisibility(View.GONE);
            view_qq.setVisibility(View.GONE);
        } else if (loginType == 2) {//使用QQ登陆
            ll_wx.setVisibility(View.GONE);
            view_wx.setVisibility(View.GONE);
        } else {//使用手机号登陆就都隐藏
            ll_qq.setVisibility(View.GONE);
            view_qq.setVisibility(View.GONE);
            ll_wx.setVisibility(View.GONE);
            view_wx.setVisibility(View.GONE);
        }
        // Every click stream here uses throttleFirst(600 ms): the first tap passes and any further
        // taps within the next 600 ms are dropped, so a quick double tap opens one screen, not
        // two.
        RxView.clicks(tv_privacy_policy)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        //隐私政策
                        Intent intent = new Intent(SettingActivity.this, WebActivity.class);
                        // WebActivity is given the page address under the key "url" and its bar
                        // title under "title"; both document links use the same keys.
                        intent.putExtra("url", "https://www.portal.example/privacy.html");
                        intent.putExtra("title", "隐私政策");
                        startActivity(intent);
                    }
                });
        RxView.clicks(tv_user_agreement)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        //用户协议
                        Intent intent = new Intent(SettingActivity.this, WebActivity.class);
                        intent.putExtra("url", "https://www.portal.example/privacyb.html");
                        intent.putExtra("title", "用户协议");
                        startActivity(intent);
                    }
                });
        RxView.clicks(tv_shdz)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        //收货地址
                        Intent intent = new Intent(SettingActivity.this, DeliveryAddressAddActivity.class);
                        // onActivityResult ignores request codes and checks only the result code,
                        // so 4444 here, and 33333 or 1 elsewhere, have no effect of their own.
                        startActivityForResult(intent, 4444);
                    }
                });
        RxView.clicks(tv_xgzl)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        //修改资料
                        Intent intent = new Intent(SettingActivity.this, ModifyInfoActivity.class);
                        startActivityForResult(intent, 33333);
                    }
                });

        // A new confirm popup is built on every click and isDestroyOnDismiss(true) lets XPopup
        // release it when closed; apiMemberLogOff runs only on confirm, and cancelling does
        // nothing.
        RxView.clicks(tv_cancellation_account)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        //弹框
                        new XPopup.Builder(SettingActivity.this)
                                .isDestroyOnDismiss(true)
                                .asConfirm("注销账号", "注销后不能再次注册，确定注销账号？", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        apiMemberLogOff();
                                    }
                                })
                                .show();
                    }
                });

        RxView.clicks(tv_log_out)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        //退出登录
                        logOut();
                    }
                });

    }

    @Override
    public void initDataM() {
        super.initDataM();
        // The first overview load runs without the loading popup; reloads triggered from
        // onActivityResult pass true to show it.
        apiUserInfo(false);
    }

    //退出登录
    private void logOut() {
        //弹框
        new XPopup.Builder(SettingActivity.this)
                .isDestroyOnDismiss(true)
                .asConfirm("", "退出账号？", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {

                        // The popup is shown before the request and dismissed in both callbacks,
                        // so it cannot stay on screen whichever way the call ends.
                        loadingPopup.show();
                        loadingPopup.setTitle("退出登录中...");

                        Map<Object, Object> params = new HashMap<>();
                        // Both callbacks switch to the UI thread with runOnUiThread before
                        // touching the popup, the result or finish.
                        Api.apiPost(SettingActivity.this, "empower/logout", params, new MyCallBack() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // A network failure ends the session locally the same way a reply
                                // does: token and user id are cleared, result 33333 is set and the
                                // screen closes.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingPopup.dismiss();

                                        Utils.setToken(SettingActivity.this, "");
                                        Utils.setUserId(SettingActivity.this, "");
                                        setResult(33333);
                                        finish();
                                    }
                                });
                            }

                            @Override
                            public void onResponse(String json) {
                                LogoutBean logoutBean = new Gson().fromJson(json, LogoutBean.class);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingPopup.dismiss();

                                        Utils.setToken(SettingActivity.this, "");
                                        Utils.setUserId(SettingActivity.this, "");
                                        // setResult has to come before finish, because Android
                                        // delivers the result that is set when the activity
                                        // finishes.
                                        setResult(33333);
                                        finish();
                                    }
                                });
                            }
                        });
                    }
                })
                .show();
    }

    //判断是否设置密码
    private void requestIsSetPsd() {
        // Shown here and dismissed in both callbacks below.
        loadingPopup.show();

        Map<Object, Object> params = new HashMap<>();
        // The request carries type "check"; the reply's has_password flag decides which password
        // screen opens.
        params.put("type", "check");
        Api.apiPost(this, "member/password", params, new MyCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingPopup.dismiss();
                        // On failure only a toast appears and no screen opens, so the user can tap
                        // again.
                        ToastUtils.showShort("网络异常，请稍后重试");
                    }
                });
            }

            @Override
            public void onResponse(String json) {
                GetIsSetPsdBean bean = new Gson().fromJson(json, GetIsSetPsdBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingPopup.dismiss();
                        // Only errno 0 opens a screen; any other errno just closes the popup with
                        // no message.
                        if (bean.getErrno() == 0) {
                            isSetPsd = bean.getData().isHas_password();
                            // Both target screens use request code 33333, so a 33333 result from
                            // either leads onActivityResult to finish or reload.
                            if (isSetPsd) {
                                Intent intent = new Intent(SettingActivity.this, ModifyPsdActivity.class);
                                startActivityForResult(intent, 33333);
                            } else {
                                Intent intent = new Intent(SettingActivity.this, ForgetPsdActivity.class);
                                startActivityForResult(intent, 33333);
                            }
                        }
                    }
                });
            }
        });
    }

    //注销账号
    private void apiMemberLogOff() {
        Map<String, Object> map = new HashMap<>();
        loadingPopup.show();
        // onTransition parses the raw JSON into a BaseBean through a Gson TypeToken, which keeps
        // the generic List<String> type that a plain class literal would lose.
        RxHtpp.INSTANCE.rxPost("member/log_off", map, new HtppCallBack<List<String>>() {
            @Override
            public BaseBean<List<String>> onTransition(String json) {
                return GsonUtils.fromJson(json, new TypeToken<BaseBean<List<String>>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<List<String>> bean) {
                // A missing data field becomes an empty list, so getData() is never null after
                // this line.
                if (bean.getData() == null) {
                    bean.setData(new ArrayList<>());
                }
                loadingPopup.dismiss();
                // On success the server message is shown and the session is cleared as in logOut.
                // On failure only the message is shown and the user stays signed in.
                if (bean.isSuccessful()) {
                    ToastUtils.showShort(bean.getErrmsg());
                    Utils.setToken(SettingActivity.this, "");
                    Utils.setUserId(SettingActivity.this, "");
                    setResult(33333);
                    finish();
                } else {
                    ToastUtils.showShort(bean.getErrmsg());
                }
            }
        });
    }

    //获取用户信息
    private void apiUserInfo(boolean isShowLoading) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "make_center");
        // The popup is dismissed in onCall only when it was shown here, so both calls always
        // match.
        if (isShowLoading) loadingPopup.show();

        RxHtpp.INSTANCE.rxPost("member/overview", map, new HtppCallBack<MyCenterBean.DataBean>() {
            @Override
            public BaseBean<MyCenterBean.DataBean> onTransition(String json) {
                return GsonUtils.fromJson(json, new TypeToken<BaseBean<MyCenterBean.DataBean>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<MyCenterBean.DataBean> bean) {
                if (isShowLoading) loadingPopup.dismiss();
                if (bean.isSuccessful()) {
                    // Replacing infoCenter on each success lets the handlers that are already
                    // subscribed read the newest flags at click time.
                    infoCenter = bean.getData();
                    // Both branches refresh the texts. Only the first successful load subscribes
                    // the click handlers, so reloads after a child screen do not stack
                    // duplicate subscriptions.
                    if (isBtClickBound) {
                        setBindBtText();
                    } else {
                        setBindBtText();
                        setBindBtClick();
                        isBtClickBound = true;
                    }
                } else if (bean.isAgainLogin()) {//重新登陆
                    // The session is cleared and LoginActivity is opened. This screen then returns
                    // 33333 to its own caller and closes at once.
                    Utils.setToken(SettingActivity.this, "");
                    Utils.setUserId(SettingActivity.this, "");
                    Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                    startActivityForResult(intent, 33333);

                    setResult(33333);
                    finish();
                } else {
                    // Other failures leave the previous texts and infoCenter in place and only
                    // toast the server message.
                    ToastUtils.showShort(bean.getErrmsg());
                }
            }
        });
    }

    /**
     * Subscribes the binding-row handlers. It is called only from apiUserInfo after infoCenter is
     * set, because every handler reads infoCenter when a click arrives.
     */
    private void setBindBtClick() {
        RxView.clicks(tv_xgmm).throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // A phone flag of 1 leads to the password flow through requestIsSetPsd;
                        // any other value opens phone binding first.
                        if (infoCenter.getIs_bind_phone() == 1) {
                            //修改密码
                            requestIsSetPsd();//修改密码
                        } else {
                            //绑定手机号
                            Intent intent = new Intent(SettingActivity.this, BindMobilePhoneActivity.class);
                            // The bind screens change this screen only if they return 33333;
                            // request code 1 is not looked at.
                            startActivityForResult(intent, 1);
                        }
                    }
                });

        // Taps on the phone row do something only while the phone flag is 0. Once the phone is
        // bound, the row does nothing when tapped.
        RxView.clicks(ll_phone).throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        //手机号码
                        if (infoCenter.getIs_bind_phone() == 0) {
                            //绑定手机号
                            Intent intent = new Intent(SettingActivity.this, BindMobilePhoneActivity.class);
                            startActivityForResult(intent, 1);
                        }
                    }
                });
        RxView.clicks(ll_wx).throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        //微信
                        if (infoCenter.getIs_bind_wx() == 0) {
                            // Only an unbound WeChat account gets a tip, whose text depends on
                            // whether a phone is bound. The trailing true in asConfirm hides the
                            // cancel button and both listeners are null, so the single button only
                            // closes the dialog.
                            String tip = "";
                            if (infoCenter.getIs_bind_phone() == 0) {
                                tip = "请先绑定手机号。";
                            } else {
                                tip = "请使用微信登录，并绑定该手机号。";
                            }
                            //弹框
                            new XPopup.Builder(SettingActivity.this)
                                    .isDestroyOnDismiss(true)
                                    .asConfirm("", tip, "", "知道了",
                                            null, null, true)
                                    .show();
                        }
                    }
                });
        RxView.clicks(ll_qq).throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        //QQ
                        if (infoCenter.getIs_bind_qq() == 0) {
                            // Same rule as the WeChat row: the QQ tip asks for phone binding first
                            // when no phone is bound.
                            String tip = "";
                            if (infoCenter.getIs_bind_phone() == 0) {
                                tip = "请先绑定手机号。";
                            } else {
                                tip = "请使用QQ登录，并绑定该手机号。";
                            }
                            //弹框
                            new XPopup.Builder(SettingActivity.this)
                                    .isDestroyOnDismiss(true)
                                    .asConfirm("", tip, "", "知道了",
                                            null, null, true)
                                    .show();
                        }
                    }
                });
        RxView.clicks(ll_invite).throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        //填写邀请码
                        if (StringUtils.isEmpty(infoCenter.getInvitation_code())) {
                            // Opened only while the invitation code is null or empty; once a code
                            // is present, taps do nothing.
                            Intent intent = new Intent(SettingActivity.this, BindInviteCodeActivity.class);
                            startActivityForResult(intent, 1);
                        }
                    }
                });
    }

    /**
     * Turns infoCenter's flags into bound or unbound labels; a flag counts as bound only when it
     * equals 1.
     */
    private void setBindBtText() {
        // The account used to log in is marked bound before the labels are drawn, whatever the
        // server sent. For example, loginType 1 with is_bind_wx 0 still shows WeChat as bound, and
        // because infoCenter itself is changed, the WeChat row then shows no tip.
        if (loginType == 1) {//微信登陆刷新下微信绑定状态
            infoCenter.setIs_bind_wx(1);
        } else if (loginType == 2) {//qq登陆刷新下qq绑定状态
            infoCenter.setIs_bind_qq(1);
        }
        KLog.i("loginType===" + loginType);
        if (infoCenter.getIs_bind_phone() == 1) {
            tv_phone_hint.setText("已绑定");
        } else {
            tv_phone_hint.setText("未绑定");
        }

        if (infoCenter.getIs_bind_wx() == 1) {
            tv_wx_hint.setText("已绑定");
        } else {
            tv_wx_hint.setText("未绑定");
        }

        if (infoCenter.getIs_bind_qq() == 1) {
            tv_qq_hint.setText("已绑定");
        } else {
            tv_qq_hint.setText("未绑定");
        }

        // A null and a zero-length invitation code both count as not filled.
        if (StringUtils.isEmpty(infoCenter.getInvitation_code())) {
            tv_invite_hint.setText("未填写");
        } else {
            tv_invite_hint.setText("已填写");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any child that returns 33333 is handled here, whatever its request code. An empty stored
        // user id closes this screen; otherwise the overview is reloaded with the popup.
        if (resultCode == 33333) {//重新登录
            // Set before either branch, so the caller also gets 33333 when this screen stays open
            // and reloads.
            setResult(33333);
            if (StringUtils.isEmpty(Utils.getUserid(SettingActivity.this))) {
                finish();
            } else {
                apiUserInfo(true);
            }
        }
    }

    @Override
    public String barTitleM() {
        return "设置";
    }

    @Override
    public int initVariableIdM() {
        return R.layout.setting_activity;
    }

    @Override
    public boolean isShowBackM() {
        return true;
    }
}

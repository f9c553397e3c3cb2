/*
 * Runs the login screen: phone login by password or by SMS code, plus QQ and wechat login. Every
 * path posts to empower/login, and on errno 0 it saves a user id and login type, returns result
 * 33333 and finishes. onCreate binds views, builds the shared loading popup, makes the agreement
 * text clickable, throttles the two social-login buttons and subscribes to WxLogin and QqLogin bus
 * events. onViewClicked handles the other buttons: isPsdLogin picks the password or code mode, and
 * primary must first be filled by a successful empower/verify call before a code login is sent.
 * Each request shows loadingPopup, and both of its callbacks hide it on the UI thread.
 */
package com.app.zzqx;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.zzqx.bean.GetCodeBean;
import com.app.zzqx.bean.LoginBean;
import com.app.zzqx.beanBus.QqLogin;
import com.app.zzqx.beanBus.WxLogin;
import com.app.zzqx.qqapi.QQUtils;
import com.app.zzqx.util.Api;
import com.app.zzqx.util.CountDownTimerUtils;
import com.app.zzqx.util.MyCallBack;
import com.app.zzqx.util.RxBus;
import com.app.zzqx.util.RxUtils;
import com.app.zzqx.util.Utils;
import com.app.zzqx.wxapi.WXUtils;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

public class LoginActivity extends AppActivity {

  @BindView(R.id.tv_user_agreement)
  TextView tv_user_agreement;
  /**
   * Single loading popup shared by all four requests on this screen; it is created once in
   * onCreate and only shown and hidden afterwards.
   */
  private LoadingPopupView loadingPopup;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    ButterKnife.bind(this);

    // dismissOnBackPressed(false) keeps the back key from closing the popup while a request is in
    // flight, so only the request callbacks hide it.
    if (loadingPopup == null) {
      loadingPopup = new XPopup.Builder(this).dismissOnBackPressed(false)
          .isLightNavigationBar(true)
          .isViewMode(true)
          .asLoading("");
    }

    // Span offsets count characters of this exact text: 用户协议 sits at 6..9 and 隐私政策 at 11..14, so
    // the exclusive ranges are 6–10 and 11–15. Changing the wording means recomputing all four
    // ranges.
    SpannableStringBuilder ssb = new SpannableStringBuilder("已阅读并同意用户协议和隐私政策");
    ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#409EFF")), 6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // The clickable span covers the same 6–10 range as the colour span and opens WebActivity with
    // url and title extras for the user agreement page.
    ssb.setSpan(new ClickableSpan() {
      @Override public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false); // 去掉下划线
      }

      @Override public void onClick(View view) {
        Intent intent = new Intent(LoginActivity.this, WebActivity.class);
        intent.putExtra("url", "https://www.portal.example/privacyb.html");
        intent.putExtra("title", "用户协议");
        startActivity(intent);
      }
    }, 6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#409EFF")), 11, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // Same pattern for the privacy policy range 11–15, opening WebActivity with its own url and
    // title.
    ssb.setSpan(new ClickableSpan() {
      @Override public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false); // 去掉下划线
      }

      @Override public void onClick(View view) {
        Intent intent = new Intent(LoginActivity.this, WebActivity.class);
        intent.putExtra("url", "https://www.portal.example/privacy.html");
        intent.putExtra("title", "隐私政策");
        startActivity(intent);
      }
    }, 11, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    tv_user_agreement.setText(ssb);
    // Without LinkMovementMethod the TextView does not route touches to the ClickableSpans, so
    // neither onClick would ever run.
    tv_user_agreement.setMovementMethod(LinkMovementMethod.getInstance());// 设置点击响应


    // throttleFirst lets the first click through and drops the rest for 600 ms. For example, taps
    // at 0, 300 and 700 ms start login twice, at 0 and 700.
    RxView.clicks(img_qq)
        //设置防抖间隔时长
        .throttleFirst(600, TimeUnit.MILLISECONDS)
        //监听接口
        .subscribe(new Consumer<Object>() {
          @Override
          public void accept(Object o) throws Exception {
            // Social login is refused until the privacy checkbox is ticked; the bus handlers below
            // do not check it again.
            if (!cbPrivacyPolicy.isChecked()){
              ToastUtils.showLongToast(LoginActivity.this,"请先阅读隐私政策和用户协议");
              return;
            }
            // Calls run in a fixed order: QQUtils onDestroy, then regToQq with this activity, then
            // login. onActivityResult below forwards results to QQUtils.
            QQUtils.INSTANCE.onDestroy();
            QQUtils.INSTANCE.regToQq(LoginActivity.this);
            QQUtils.INSTANCE.login();
          }
        });
    RxView.clicks(img_weixin)
        //设置防抖间隔时长
        .throttleFirst(600, TimeUnit.MILLISECONDS)
        //监听接口
        .subscribe(new Consumer<Object>() {
          @Override
          public void accept(Object o) throws Exception {
            if (!cbPrivacyPolicy.isChecked()){
              ToastUtils.showLongToast(LoginActivity.this,"请先阅读隐私政策和用户协议");
              return;
            }

            // Only starts the wechat flow; the server login happens in the WxLogin subscription
            // below.
            WXUtils.INSTANCE.login();
          }
        });



    // Each WxLogin event from RxBus becomes one empower/login request. The RxUtils scheduler and
    // lifecycle transformers are applied before subscribing.
    RxBus.getDefault().toObservable(WxLogin.class).compose(RxUtils.applySchedulers()).compose(RxUtils.bindToLifecycle(LoginActivity.this)).subscribe(new Consumer<WxLogin>() {
      @Override
      public void accept(WxLogin wxLogin) throws Exception {
        // Request for wechat: type wechat, action login and the code from the event; http_type and
        // phone are sent as fixed values.
        Map<Object, Object>  map=new HashMap<>();
        map.put("type", "wechat");
        map.put("http_type", "1");
        map.put("action", "login");
        map.put("phone", "00000000000");
        map.put("code", wxLogin.getCode());
        loadingPopup.show();
        Api.apiPost(LoginActivity.this, "empower/login",map, new MyCallBack() {
          // A network failure only hides the popup; no message is shown and the screen stays open.
          @Override public void onFailure(Call call, IOException e) {
            runOnUiThread(new Runnable() {
              @Override public void run() {
                loadingPopup.dismiss();
              }
            });
          }

          @Override public void onResponse(String data) {
            // Gson parsing runs inside the callback, before switching to the UI thread for any
            // view work.
            LoginBean loginBean=new Gson().fromJson(data,LoginBean.class);
            runOnUiThread(new Runnable() {
              @Override public void run() {
                // The result handling runs inside the runnable given to delayDismissWith, so the
                // toast and finish come after the 1000 ms delay.
                loadingPopup.delayDismissWith(1000, new Runnable() {
                  @Override public void run() {
                    // errno 0 means success; any other value shows the server's errmsg and keeps
                    // the screen open. Login type 1 marks wechat here; QQ stores 2 and phone
                    // stores 0.
                    if (loginBean.getErrno()==0){
                      ToastUtils.showShortToast(LoginActivity.this,"登录成功");
                      Utils.setUserId(LoginActivity.this,"0000");
                      Utils.setLoginType(LoginActivity.this,1);
                      // 33333 is the result code callers receive on success; onActivityResult
                      // below checks the same value.
                      setResult(33333);
                      finish();
                    }else {
                      ToastUtils.showLongToast(LoginActivity.this,loginBean.getErrmsg());
                    }

                  }
                });
              }
            });
          }
        });
      }
    });

    // Same flow as the wechat handler, but driven by QqLogin events and sending QQ profile fields.
    RxBus.getDefault().toObservable(QqLogin.class).compose(RxUtils.applySchedulers()).compose(RxUtils.bindToLifecycle(LoginActivity.this)).subscribe(new Consumer<QqLogin>() {
      @Override
      public void accept(QqLogin qqLogin) throws Exception {
        Map<Object, Object>  map=new HashMap<>();
        map.put("type", "qq");
        map.put("http_type", "1");
        map.put("action", "login");
        map.put("phone", "00000000000");
        // The QQ request sends qq_unionid, qq_name and qq_heading from the event in place of a
        // code.
        map.put("qq_unionid", qqLogin.getQq_unionid());
        map.put("qq_name", qqLogin.getQq_name());
        map.put("qq_heading", qqLogin.getQq_heading());
        loadingPopup.show();
        Api.apiPost(LoginActivity.this, "empower/login",map, new MyCallBack() {
          @Override public void onFailure(Call call, IOException e) {
            runOnUiThread(new Runnable() {
              @Override public void run() {
                loadingPopup.dismiss();
              }
            });
          }

          @Override public void onResponse(String data) {
            LoginBean loginBean=new Gson().fromJson(data,LoginBean.class);
            runOnUiThread(new Runnable() {
              @Override public void run() {
                loadingPopup.delayDismissWith(1000, new Runnable() {
                  @Override public void run() {
                    if (loginBean.getErrno()==0){
                      ToastUtils.showShortToast(LoginActivity.this,"登录成功");
                      Utils.setUserId(LoginActivity.this,"0000");
                      // Login type 2 records that the user signed in through QQ.
                      Utils.setLoginType(LoginActivity.this,2);
                      setResult(33333);
                      finish();
                    }else {
                      ToastUtils.showLongToast(LoginActivity.this,loginBean.getErrmsg());
                    }

                  }
                });
              }
            });
          }
        });
      }
    });
  }

  /**
   * These fields are filled by LoginActivity_ViewBinding, which assigns them directly, so they
   * cannot be private.
   */
  @BindView(R.id.et_phone) EditText etPhone;
  @BindView(R.id.et_psd) EditText etPsd;
  @BindView(R.id.et_code) EditText etCode;
  @BindView(R.id.tv_getcode) TextView tvGetcode;
  @BindView(R.id.tv_change) TextView tvChange;
  @BindView(R.id.ll_code) LinearLayout llCode;
  @BindView(R.id.tv_psdorcode) TextView tvPsdorcode;
  @BindView(R.id.ll_login) LinearLayout llLogin;
  @BindView(R.id.img_weixin) View img_weixin;
  @BindView(R.id.img_qq) View img_qq;
  @BindView(R.id.cb_privacy_policy) CheckBox cbPrivacyPolicy;
  /**
   * true means password mode: the password field is shown and btn_login sends type password.
   * tv_change flips it.
   */
  private boolean isPsdLogin = true;
  /**
   * Empty until empower/verify succeeds. A code login is refused while it is empty, and it is sent
   * along with the typed code.
   */
  private String primary = "";

  /**
   * Dispatches on the clicked view's id. Every branch except back does nothing unless
   * Utils.isFastClick() returns true.
   */
  @OnClick({ R.id.back, R.id.tv_forget, R.id.btn_login, R.id.tv_getcode, R.id.tv_change, R.id.tv_register }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back:
        finish();
        break;
      case R.id.tv_getcode://获取验证码
        if (Utils.isFastClick()){
          etPhone.getText().toString().trim();
          String phone = etPhone.getText().toString().trim();
          if (phone.isEmpty()) {
            ToastUtils.showLongToast(LoginActivity.this, "请输入手机号");
            return;
          }
          // Verify request: type message, action login and the trimmed phone; the phone is only
          // checked for being non-empty.
          Map<Object, Object>  map=new HashMap<>();
          map.put("type", "message");
          map.put("action", "login");
          map.put("phone", phone);
          loadingPopup.show();
          Api.apiPost(LoginActivity.this, "empower/verify",map, new MyCallBack() {
            @Override public void onFailure(Call call, IOException e) {
              runOnUiThread(new Runnable() {
                @Override public void run() {
                  loadingPopup.dismiss();
                }
              });
            }

            @Override public void onResponse(String data) {
              GetCodeBean code=new Gson().fromJson(data,GetCodeBean.class);
              runOnUiThread(new Runnable() {
                @Override public void run() {
                  // Unlike the login requests, the popup is dismissed at once here, with no delay.
                  loadingPopup.dismiss();
                  if (code.getErrno()==0){
                    // Keeps the server's primary value for the later code login; a new request
                    // replaces it.
                    primary = code.getData().getPrimary();
                    // 短信发送
                    ToastUtils.showShortToast(LoginActivity.this,"短信发送成功");
                    // The countdown runs on tvGetcode for 60000 ms total with a 1000 ms tick, so
                    // 60 ticks.
                    new CountDownTimerUtils(tvGetcode, 60000, 1000).start();
                    Utils.closeActivityInput(LoginActivity.this);
                  }else {
                    ToastUtils.showLongToast(LoginActivity.this,code.getErrmsg());
                  }
                }
              });
            }
          });
        }




        break;
      case R.id.tv_change:
        if (Utils.isFastClick()){
          // The views change first and the flag flips after. Starting in password mode (true), the
          // code row appears, the password field hides, and the flag becomes false.
          if (isPsdLogin) {
            llCode.setVisibility(View.VISIBLE);
            etPsd.setVisibility(View.GONE);
            tvChange.setText("密码登录");
            tvPsdorcode.setText("验证码");
          } else {
            llCode.setVisibility(View.GONE);
            etPsd.setVisibility(View.VISIBLE);
            tvChange.setText("验证码登录");
            tvPsdorcode.setText("密码");
          }
          isPsdLogin = !isPsdLogin;
        }
        break;

      case R.id.tv_forget:
        if (Utils.isFastClick()){
          Intent intent=new Intent(LoginActivity.this,ForgetPsdActivity.class);
          intent.putExtra("logintype",9527);
          startActivity(intent);
        }


        break;
      case R.id.tv_register:
        if (Utils.isFastClick()){
          startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
        }

        break;
      case R.id.btn_login:
        if (Utils.isFastClick()){
          // Checks run in order: phone, then the mode's own fields, then the privacy checkbox. The
          // first failure shows a toast and sends nothing.
          String phone = etPhone.getText().toString().trim();
          if (phone.isEmpty()) {
            ToastUtils.showLongToast(LoginActivity.this, "请输入手机号");
            return;
          }

          Map<Object, Object>  map=new HashMap<>();
          map.put("phone", phone);
          String psd = etPsd.getText().toString().trim();
          String code = etCode.getText().toString().trim();
          // Password mode sends phone, type password and password. Code mode sends phone, type
          // message, code and primary.
          if (isPsdLogin) {
            if (psd.isEmpty()) {
              ToastUtils.showLongToast(LoginActivity.this, "请输入密码");
              return;
            }

            map.put("type", "password");
            map.put("password", psd);
          } else {
            // primary is checked before the typed code, so a user who never requested a code is
            // told to get one first.
            if (primary.isEmpty()) {
              ToastUtils.showLongToast(LoginActivity.this, "请先获取验证码");
              return;
            }

            if (code.isEmpty()) {
              ToastUtils.showLongToast(LoginActivity.this, "请输入验证码");
              return;
            }
            map.put("type", "message");
            map.put("code", code);
            map.put("primary", primary);
          }

          // Because the privacy check comes last, missing-field messages appear before the
          // agreement reminder.
          if (!cbPrivacyPolicy.isChecked()){
            ToastUtils.showLongToast(LoginActivity.this,"请先阅读隐私政策和用户协议");
            return;
          }
          loadingPopup.show();
          // Only this path sets a title on the shared popup before the request.
          loadingPopup.setTitle("登录中...");
          Api.apiPost(LoginActivity.this, "empower/login",map, new MyCallBack() {
            @Override public void onFailure(Call call, IOException e) {
              runOnUiThread(new Runnable() {
                @Override public void run() {
                  loadingPopup.dismiss();
                }
              });
            }

            @Override public void onResponse(String data) {
              LoginBean loginBean=new Gson().fromJson(data,LoginBean.class);
              runOnUiThread(new Runnable() {
                @Override public void run() {
                  loadingPopup.delayDismissWith(1000, new Runnable() {
                    @Override public void run() {
                      if (loginBean.getErrno()==0){
                        ToastUtils.showShortToast(LoginActivity.this,"登录成功");
                        // For phone login the trimmed phone number is stored as the user id, with
                        // login type 0.
                        Utils.setUserId(LoginActivity.this,phone);
                        Utils.setLoginType(LoginActivity.this,0);
                        setResult(33333);
                        finish();
                      }else {
                        ToastUtils.showLongToast(LoginActivity.this,loginBean.getErrmsg());
                      }

                    }
                  });
                }
              });
            }
          });
        }


        break;
    }
  }

  /**
   * Receives activity results for this screen and passes the success code on to the caller.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // QQUtils gets every result first, before this activity may finish.
    QQUtils.INSTANCE.onActivityResultData(requestCode, resultCode, data);
    // Either code matching is enough. For example, requestCode 33333 with any resultCode, or
    // resultCode 33333 with requestCode 5, both set 33333 and close the screen.
    if (resultCode==33333||requestCode==33333){
      setResult(33333);
      finish();
    }
  }

  /**
   * Calls QQUtils.INSTANCE.onDestroy when the activity is destroyed, the same call made before
   * each QQ login attempt.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    QQUtils.INSTANCE.onDestroy();
  }
}

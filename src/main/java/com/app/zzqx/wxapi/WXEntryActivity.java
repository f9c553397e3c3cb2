/*
 * Activity with no screen of its own that hands each incoming intent to the WeChat SDK, which
 * calls back onReq or onResp on this object. A successful sign-in response has its code posted on
 * RxBus as a WxLogin event.
 */
package com.app.zzqx.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.app.zzqx.beanBus.WxLogin;
import com.app.zzqx.util.RxBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调页：授权登录成功时把 code 通过 RxBus 交给 LoginActivity。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, WXUtils.INSTANCE.getAPP_ID(), false).handleIntent(getIntent(), this);
        // The activity closes right after handing off the launch intent.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent current for this delivery.
        setIntent(intent);
        WXAPIFactory.createWXAPI(this, WXUtils.INSTANCE.getAPP_ID(), false).handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Failed or cancelled sign-ins and every other response type are ignored.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            RxBus.getDefault().post(new WxLogin(((SendAuth.Resp) resp).code));
        }
    }
}

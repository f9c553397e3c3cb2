/*
 * Robolectric tests that drive LoginActivity through password, SMS-code, WeChat and QQ sign-in
 * against Backend, using the Session helpers. Each test starts from a fresh anonymous token with
 * the privacy checkbox ticked. A successful sign-in is judged by the activity finishing with
 * result code 33333, by the user id and login type the app stores through Utils, and by what
 * member/overview reports for the signed-in member.
 */
package com.app.zzqx.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;

import com.app.zzqx.LoginActivity;
import com.app.zzqx.R;
import com.app.zzqx.beanBus.QqLogin;
import com.app.zzqx.beanBus.WxLogin;
import com.app.zzqx.util.RxBus;
import com.app.zzqx.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private LoginActivity login;

    /**
     * Runs before every test, so no test depends on a member left signed in by another.
     */
    @Before
    public void open() throws Exception {
        Session.anonymous();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Ticked up front so every test starts with the policy already accepted.
        login.<CheckBox>findViewById(R.id.cb_privacy_policy).setChecked(true);
    }

    private void type(int id, String text) {
        login.<EditText>findViewById(id).setText(text);
    }

    @Test
    public void passwordLoginRefusesAWrongPasswordThenSignsIn() throws Exception {
        type(R.id.et_phone, "13800000002");
        type(R.id.et_psd, "wrong999");
        // The server log is counted before the tap, so awaitReply only matches lines written after
        // it and not an earlier failed login.
        int mark = Session.logMark();
        Session.tap(login.findViewById(R.id.btn_login));
        // The server logs each reply as "path -> errno"; errno 1 here is the refused password.
        Session.awaitReply(mark, "empower/login -> 1");
        assertFalse(login.isFinishing());
        // The refusal must leave the id that anonymous() cleared still empty.
        assertEquals("", Utils.getUserid(login));

        type(R.id.et_psd, "abc12345");
        Session.tap(login.findViewById(R.id.btn_login));
        Session.await(login::isFinishing);
        assertEquals(33333, shadowOf(login).getResultCode());
        // After a password sign-in the app stores the phone number itself as the user id.
        assertEquals("13800000002", Utils.getUserid(login));
        assertEquals("李华", Session.center().get("realname"));
    }

    @Test
    public void smsCodeLogin() throws Exception {
        // Tapped before typing, so the code field and the get-code button used below are in play.
        Session.tap(login.findViewById(R.id.tv_change));
        type(R.id.et_phone, "13800000001");
        int mark = Session.logMark();
        Session.tap(login.findViewById(R.id.tv_getcode));
        Session.awaitReply(mark, "empower/verify -> 0");
        // The code is read back from the last SMS line the server logged for this phone and the
        // "login" action.
        type(R.id.et_code, Session.smsCode("13800000001", "login"));
        Session.tap(login.findViewById(R.id.btn_login));
        Session.await(login::isFinishing);
        assertEquals(33333, shadowOf(login).getResultCode());
        assertEquals(1L, ((Number) Session.center().get("member_id")).longValue());
    }

    /** The WeChat SDK hands its auth code to WXEntryActivity, which posts it; the app signs in with it. */
    @Test
    public void weChatLoginWithTheCodeTheSdkReturns() throws Exception {
        Session.tap(login.findViewById(R.id.img_weixin));
        // Posted straight onto the bus, just as the SDK's entry activity would post it.
        RxBus.getDefault().post(new WxLogin("wx-code-1"));
        Session.await(login::isFinishing);
        // The stored login type tells the routes apart: 1 after WeChat here, 2 after QQ in the
        // next test.
        assertEquals(1, Utils.getLoginType(login));
        assertEquals(1.0, Session.center().get("is_bind_wx"));
    }

    /** The QQ stand-in reports no QQ app; the app signs in with what QQ's user info would post. */
    @Test
    public void qqLoginWithTheProfileQqReturns() throws Exception {
        Session.tap(login.findViewById(R.id.img_qq));
        // With no QQ app the tap alone must not sign in; only the posted profile does.
        assertFalse(login.isFinishing());
        RxBus.getDefault().post(new QqLogin("qq-union-1", "QQ用户", ""));
        Session.await(login::isFinishing);
        assertEquals(2, Utils.getLoginType(login));
        assertEquals("QQ用户", Session.center().get("realname"));
        assertTrue(Utils.getUserid(login).length() > 0);
    }
}

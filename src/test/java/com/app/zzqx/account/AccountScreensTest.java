package com.app.zzqx.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.app.zzqx.BindInviteCodeActivity;
import com.app.zzqx.BindMobilePhoneActivity;
import com.app.zzqx.ForgetPsdActivity;
import com.app.zzqx.ModifyPsdActivity;
import com.app.zzqx.PersonalSignatureActivity;
import com.app.zzqx.R;
import com.app.zzqx.RegisterActivity;
import com.app.zzqx.ScanCodeLoginPcActivity;
import com.app.zzqx.ScanCodeLoginPcSuccessfulActivity;
import com.app.zzqx.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    private static void type(Activity a, int id, String text) {
        a.<EditText>findViewById(id).setText(text);
    }

    /** Fills phone, SMS code (from the gateway log) and password twice, then confirms. */
    private static void smsForm(Activity a, String phone, String action, String password) throws Exception {
        type(a, R.id.et_phone, phone);
        int mark = Session.logMark();
        Session.tap(a.findViewById(R.id.tv_getcode));
        Session.awaitReply(mark, "empower/verify -> 0");
        type(a, R.id.et_code, Session.smsCode(phone, action));
        type(a, R.id.et_psd, password);
        type(a, R.id.et_repsd, password);
        Session.tap(a.findViewById(R.id.btn_confirm));
        Session.await(a::isFinishing);
    }

    @Test
    public void registerThenResetThePassword() throws Exception {
        Session.anonymous();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        smsForm(register, "13900000011", "register", "first123");
        assertTrue(Session.post("empower/login", Map.of("type", "password", "phone", "13900000011", "password", "first123")).isSuccessful());

        Session.anonymous();
        ForgetPsdActivity forget = Robolectric.buildActivity(ForgetPsdActivity.class,
                new Intent().putExtra("logintype", 9527)).setup().get();
        smsForm(forget, "13900000011", "forget", "second123");
        assertEquals(33333, shadowOf(forget).getResultCode());
        assertFalse(Session.post("empower/login", Map.of("type", "password", "phone", "13900000011", "password", "first123")).isSuccessful());
        assertTrue(Session.post("empower/login", Map.of("type", "password", "phone", "13900000011", "password", "second123")).isSuccessful());
    }

    @Test
    public void bindAPhoneToAWeChatAccount() throws Exception {
        Session.anonymous();
        Session.post("empower/login", Map.of("type", "wechat", "code", "wx-bind-1"));
        Utils.setUserId(Session.context(), "0000");
        Utils.setLoginType(Session.context(), 1);
        assertEquals(0.0, Session.center().get("is_bind_phone"));
        BindMobilePhoneActivity bind = Robolectric.buildActivity(BindMobilePhoneActivity.class).setup().get();
        type(bind, R.id.et_phone, "13900000012");
        int mark = Session.logMark();
        Session.tap(bind.findViewById(R.id.tv_getcode));
        Session.awaitReply(mark, "empower/verify -> 0");
        type(bind, R.id.et_code, Session.smsCode("13900000012", "bind"));
        Session.tap(bind.findViewById(R.id.btn_confirm));
        Session.await(bind::isFinishing);
        assertEquals("13900000012", Session.center().get("phone"));
    }

    @Test
    public void bindAnInviteCodeOnce() throws Exception {
        Session.signIn("13800000002");
        BindInviteCodeActivity bind = Robolectric.buildActivity(BindInviteCodeActivity.class).setup().get();
        type(bind, R.id.et_code, "NOSUCH");
        int mark = Session.logMark();
        Session.tap(bind.findViewById(R.id.btn_confirm));
        Session.awaitReply(mark, "member/set_invitation -> 1");
        assertFalse(bind.isFinishing());
        type(bind, R.id.et_code, "ZZQX2024");
        Session.tap(bind.findViewById(R.id.btn_confirm));
        Session.await(bind::isFinishing);
        assertEquals("ZZQX2024", Session.center().get("invitation_code"));
    }

    @Test
    public void changeThePassword() throws Exception {
        Session.anonymous();
        Object primary = Session.post("empower/verify", Map.of("type", "message", "action", "register", "phone", "13900000013")).getData().get("primary");
        Session.post("empower/register", Map.of("phone", "13900000013", "primary", primary,
                "code", Session.smsCode("13900000013", "register"), "password", "old12345"));
        Session.signIn("13900000013", "old12345");
        ModifyPsdActivity modify = Robolectric.buildActivity(ModifyPsdActivity.class).setup().get();
        type(modify, R.id.et_oldpsd, "old12345");
        type(modify, R.id.et_psd, "new12345");
        type(modify, R.id.et_repsd, "new12345");
        Session.tap(modify.findViewById(R.id.btn_modifypsd));
        Session.await(modify::isFinishing);
        assertEquals(33333, shadowOf(modify).getResultCode());
        assertEquals("", Utils.getUserid(modify));
        assertTrue(Session.post("empower/login", Map.of("type", "password", "phone", "13900000013", "password", "new12345")).isSuccessful());
    }

    @Test
    public void editTheSignature() throws Exception {
        Session.signIn("13800000001");
        PersonalSignatureActivity sign = Robolectric.buildActivity(PersonalSignatureActivity.class).setup().get();
        Session.await(() -> "为民服务".contentEquals(sign.<EditText>findViewById(R.id.et_personalSignature).getText()));
        type(sign, R.id.et_personalSignature, "服务群众");
        Session.tap(sign.findViewById(R.id.tv_modify));
        Session.await(sign::isFinishing);
        assertEquals(4444, shadowOf(sign).getResultCode());
        assertEquals("服务群众", Session.center().get("autograph"));
    }

    @Test
    public void pcScanLoginConfirmsTheCodeForTheMember() throws Exception {
        Session.signIn("13800000001");
        ScanCodeLoginPcActivity scan = Robolectric.buildActivity(ScanCodeLoginPcActivity.class,
                new Intent().putExtra("uuid", "pc-login-0001")).setup().get();
        Session.tap(scan.findViewById(R.id.tv_confirm));
        Session.await(scan::isFinishing);
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(ScanCodeLoginPcSuccessfulActivity.class.getName(), next.getComponent().getClassName());
        ScanCodeLoginPcSuccessfulActivity done = Robolectric.buildActivity(ScanCodeLoginPcSuccessfulActivity.class, next).setup().get();
        Session.tap(done.findViewById(R.id.tv_close));
        assertTrue(done.isFinishing());
    }
}

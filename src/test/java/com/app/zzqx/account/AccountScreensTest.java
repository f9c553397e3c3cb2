/*
 * Robolectric tests that drive the account screens against the test server. Each test first sets
 * the session state it needs (anonymous, signed in as a known member, or freshly registered),
 * builds an activity and fills EditTexts by id. It then taps through Session and waits for the
 * activity to finish or for a given reply in the request log. Results are checked on the activity
 * (result code, started intents, stored user id) and again on the server through direct
 * Session.post calls.
 */
package com.app.zzqx.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.zzqx.Backend;
import com.app.zzqx.BindInviteCodeActivity;
import com.app.zzqx.BindMobilePhoneActivity;
import com.app.zzqx.ForgetPsdActivity;
import com.app.zzqx.ModifyInfoActivity;
import com.app.zzqx.ModifyPsdActivity;
import com.app.zzqx.PersonalSignatureActivity;
import com.app.zzqx.R;
import com.app.zzqx.RegisterActivity;
import com.app.zzqx.ScanCodeLoginPcActivity;
import com.app.zzqx.ScanCodeLoginPcSuccessfulActivity;
import com.app.zzqx.SettingActivity;
import com.app.zzqx.WebActivity;
import com.app.zzqx.util.Utils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    private static void type(Activity a, int id, String text) {
        a.<EditText>findViewById(id).setText(text);
    }

    /** Fills phone, SMS code (from the gateway log) and password twice, then confirms. */
    private static void smsForm(Activity a, String phone, String action, String password) throws Exception {
        type(a, R.id.et_phone, phone);
        // Marking the log before the tap makes awaitReply match only the verify reply this tap
        // causes.
        int mark = Session.logMark();
        Session.tap(a.findViewById(R.id.tv_getcode));
        Session.awaitReply(mark, "empower/verify -> 0");
        // The code is looked up only once the verify reply is in, for the same phone and action.
        type(a, R.id.et_code, Session.smsCode(phone, action));
        type(a, R.id.et_psd, password);
        type(a, R.id.et_repsd, password);
        Session.tap(a.findViewById(R.id.btn_confirm));
        // The form counts as done once the screen calls finish; no reply text is checked here.
        Session.await(a::isFinishing);
    }

    /** A member registered with an SMS code and this password, signed in. */
    private static void registered(String phone, String password) throws Exception {
        Session.anonymous();
        // The primary value from the verify reply goes back with register, together with the code
        // for the same phone and action.
        Object primary = Session.post("empower/verify", Map.of("type", "message", "action", "register", "phone", phone)).getData().get("primary");
        Session.post("empower/register", Map.of("phone", phone, "primary", primary,
                "code", Session.smsCode(phone, "register"), "password", password));
        // Signing in afterwards leaves the new member as the current user for the screen under
        // test.
        Session.signIn(phone, password);
    }

    private static Intent next(Activity a) {
        // Each call takes the next started intent, so two calls in a row return two different
        // starts or null.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void registerThenResetThePassword() throws Exception {
        Session.anonymous();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Registration goes through the screen; the login right after it shows the server stored
        // the password.
        smsForm(register, "13900000011", "register", "first123");
        assertTrue(Session.post("empower/login", Map.of("type", "password", "phone", "13900000011", "password", "first123")).isSuccessful());

        Session.anonymous();
        ForgetPsdActivity forget = Robolectric.buildActivity(ForgetPsdActivity.class,
                new Intent().putExtra("logintype", 9527)).setup().get();
        smsForm(forget, "13900000011", "forget", "second123");
        assertEquals(33333, shadowOf(forget).getResultCode());
        // After the reset, the first password is refused and only the second one works.
        assertFalse(Session.post("empower/login", Map.of("type", "password", "phone", "13900000011", "password", "first123")).isSuccessful());
        assertTrue(Session.post("empower/login", Map.of("type", "password", "phone", "13900000011", "password", "second123")).isSuccessful());
    }

    @Test
    public void bindAPhoneToAWeChatAccount() throws Exception {
        Session.anonymous();
        // A login with a WeChat code makes the current member one with no phone bound, as the
        // check below confirms.
        Session.post("empower/login", Map.of("type", "wechat", "code", "wx-bind-1"));
        Utils.setUserId(Session.context(), "0000");
        Utils.setLoginType(Session.context(), 1);
        // Gson reads JSON numbers in untyped maps as Double, hence 0.0 rather than 0.
        assertEquals(0.0, Session.center().get("is_bind_phone"));
        BindMobilePhoneActivity bind = Robolectric.buildActivity(BindMobilePhoneActivity.class).setup().get();
        type(bind, R.id.et_phone, "13900000012");
        int mark = Session.logMark();
        Session.tap(bind.findViewById(R.id.tv_getcode));
        Session.awaitReply(mark, "empower/verify -> 0");
        type(bind, R.id.et_code, Session.smsCode("13900000012", "bind"));
        Session.tap(bind.findViewById(R.id.btn_confirm));
        Session.await(bind::isFinishing);
        // Once the screen has closed, the bound phone shows up in the member centre data.
        assertEquals("13900000012", Session.center().get("phone"));
    }

    @Test
    public void bindAnInviteCodeOnce() throws Exception {
        Session.signIn("13800000002");
        BindInviteCodeActivity bind = Robolectric.buildActivity(BindInviteCodeActivity.class).setup().get();
        // An unknown code is tried first: the logged reply ends in 1 and the screen stays open.
        type(bind, R.id.et_code, "NOSUCH");
        int mark = Session.logMark();
        Session.tap(bind.findViewById(R.id.btn_confirm));
        Session.awaitReply(mark, "member/set_invitation -> 1");
        assertFalse(bind.isFinishing());
        // Retyping on the same screen shows that a failed try does not block a later valid one.
        type(bind, R.id.et_code, "ZZQX2024");
        Session.tap(bind.findViewById(R.id.btn_confirm));
        Session.await(bind::isFinishing);
        assertEquals("ZZQX2024", Session.center().get("invitation_code"));
    }

    @Test
    public void changeThePassword() throws Exception {
        // A newly registered member is used, so the change cannot affect the members other tests
        // sign in as.
        registered("13900000013", "old12345");
        ModifyPsdActivity modify = Robolectric.buildActivity(ModifyPsdActivity.class).setup().get();
        type(modify, R.id.et_oldpsd, "old12345");
        type(modify, R.id.et_psd, "new12345");
        type(modify, R.id.et_repsd, "new12345");
        Session.tap(modify.findViewById(R.id.btn_modifypsd));
        Session.await(modify::isFinishing);
        assertEquals(33333, shadowOf(modify).getResultCode());
        // An empty stored user id after the change shows the screen signed the member out.
        assertEquals("", Utils.getUserid(modify));
        assertTrue(Session.post("empower/login", Map.of("type", "password", "phone", "13900000013", "password", "new12345")).isSuccessful());
    }

    @Test
    public void editTheSignature() throws Exception {
        Session.signIn("13800000001");
        PersonalSignatureActivity sign = Robolectric.buildActivity(PersonalSignatureActivity.class).setup().get();
        // Waiting for the loaded signature first keeps the load from overwriting the text typed
        // next.
        Session.await(() -> "为民服务".contentEquals(sign.<EditText>findViewById(R.id.et_personalSignature).getText()));
        type(sign, R.id.et_personalSignature, "服务群众");
        Session.tap(sign.findViewById(R.id.tv_modify));
        Session.await(sign::isFinishing);
        // This screen finishes with result code 4444, not the 33333 the other screens here use.
        assertEquals(4444, shadowOf(sign).getResultCode());
        assertEquals("服务群众", Session.center().get("autograph"));
    }

    @Test
    public void pcScanLoginConfirmsTheCodeForTheMember() throws Exception {
        Session.signIn("13800000001");
        // The uuid extra is the code being confirmed; the screen reads it from its intent.
        ScanCodeLoginPcActivity scan = Robolectric.buildActivity(ScanCodeLoginPcActivity.class,
                new Intent().putExtra("uuid", "pc-login-0001")).setup().get();
        Session.tap(scan.findViewById(R.id.tv_confirm));
        Session.await(scan::isFinishing);
        // Confirming both finishes the screen and starts the success screen, which is built below
        // from that same intent.
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(ScanCodeLoginPcSuccessfulActivity.class.getName(), next.getComponent().getClassName());
        ScanCodeLoginPcSuccessfulActivity done = Robolectric.buildActivity(ScanCodeLoginPcSuccessfulActivity.class, next).setup().get();
        Session.tap(done.findViewById(R.id.tv_close));
        // Close finishes the screen at once, with no reply to wait for.
        assertTrue(done.isFinishing());
    }

    /** Settings open the privacy and agreement pages; with a password set, its row there and in the profile changes it. */
    @Test
    public void settingsOpenTheirPagesAndChangeASetPassword() throws Exception {
        Session.signIn("13800000001");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Waiting for the bound-phone hint makes sure the settings data has loaded before any row
        // is tapped.
        Session.await(() -> "已绑定".contentEquals(setting.<TextView>findViewById(R.id.tv_phone_hint).getText()));
        Session.tap(setting.findViewById(R.id.tv_privacy_policy));
        assertEquals("https://www.portal.example/privacy.html", next(setting).getStringExtra("url"));
        Session.tap(setting.findViewById(R.id.tv_user_agreement));
        assertEquals("https://www.portal.example/privacyb.html", next(setting).getStringExtra("url"));
        Session.tap(setting.findViewById(R.id.tv_xgmm));
        // The password row starts its screen only after a reply, so the test waits for the intent
        // to appear; peek leaves it for next to take.
        Session.await(() -> shadowOf(setting).peekNextStartedActivity() != null);
        assertEquals(ModifyPsdActivity.class.getName(), next(setting).getComponent().getClassName());

        Session.tap(setting.findViewById(R.id.tv_xgzl));
        // The log is marked before the profile screen is built, so the wait matches the
        // member/password reply it requests on start.
        int mark = Session.logMark();
        ModifyInfoActivity info = Robolectric.buildActivity(ModifyInfoActivity.class, next(setting)).setup().get();
        Session.awaitReply(mark, "member/password -> 0");
        // With a password on record, the profile's row opens the password screen too.
        Session.tap(info.findViewById(R.id.tv_xgmm));
        assertEquals(ModifyPsdActivity.class.getName(), next(info).getComponent().getClassName());
    }

    @Test
    public void logOutFromTheSettings() throws Exception {
        Session.signIn("13800000002");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Session.tap(setting.findViewById(R.id.tv_log_out));
        // The log-out tap opens a confirm dialog, whose button is found by its text in the window.
        Session.tap(Session.viewWithText(setting.getWindow().getDecorView(), "确定"));
        Session.await(setting::isFinishing);
        assertEquals(33333, shadowOf(setting).getResultCode());
        assertEquals("", Utils.getUserid(setting));
        assertEquals("", Utils.getToken(setting));
    }

    @Test
    public void deleteTheAccountFromTheSettings() throws Exception {
        // A fresh member is used, since deleting it would break any other test that signs in as
        // it.
        registered("13900000014", "pass1234");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Session.tap(setting.findViewById(R.id.tv_cancellation_account));
        Session.tap(Session.viewWithText(setting.getWindow().getDecorView(), "确定"));
        Session.await(setting::isFinishing);
        assertEquals(33333, shadowOf(setting).getResultCode());
        assertEquals("", Utils.getUserid(setting));
        // The login check runs signed out, and a refused login shows the account is gone on the
        // server.
        Session.anonymous();
        assertFalse(Session.post("empower/login", Map.of("type", "password", "phone", "13900000014", "password", "pass1234")).isSuccessful());
    }

    /** The picked photo is uploaded, then the profile saved with it; the server serves it back as the avatar. */
    @Test
    public void editTheProfileWithANewAvatar() throws Exception {
        Session.signIn("13800000002");
        // Granted up front, so opening the picker needs no permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ModifyInfoActivity info = Robolectric.buildActivity(ModifyInfoActivity.class).setup().get();
        // Waiting for the loaded name keeps the later save from racing the profile load.
        Session.await(() -> "李华".contentEquals(info.<TextView>findViewById(R.id.tv_name).getText()));
        // This tap opens the picker; its result is then handed straight to the picker's result
        // listener.
        Session.tap(info.findViewById(R.id.ll_head));
        // the user picks a photo in PictureSelector's gallery
        File photo = File.createTempFile("avatar", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(photo.toPath(), bytes);
        LocalMedia media = LocalMedia.generateLocalMedia(info, photo.getAbsolutePath());
        // This is the same result callback the picker's own gallery would call, fed one local
        // file.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(media)));
        Session.tap(info.findViewById(R.id.tv_modify));
        Session.await(info::isFinishing);
        assertEquals(33333, shadowOf(info).getResultCode());
        Map<String, Object> detail = Session.post("member/detail", Map.of("type", "gain")).getData();
        // The avatar URL is headimg_suffix followed by headimg_path from the saved profile.
        try (InputStream in = new URL(detail.get("headimg_suffix") + "" + detail.get("headimg_path")).openStream()) {
            // The served bytes must match the file exactly, which shows the upload kept the
            // content whole.
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    /** A web page shows its url as title; its "more" button offers to copy the link or share it. */
    @Test
    public void webPageCopiesAndSharesItsLink() throws Exception {
        Session.anonymous();
        String url = "http://127.0.0.1:8765/storage/seed/ad.html";
        // An empty title extra makes the screen show the url as its title.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", url).putExtra("title", "")).setup().get();
        assertEquals(url, web.<TextView>findViewById(R.id.tv_title).getText().toString());
        FrameLayout frame = web.findViewById(R.id.frame_layout);
        WebView page = (WebView) ((FrameLayout) frame.getChildAt(0)).getChildAt(0);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // The popups' rows are looked up from the decor view rather than the activity's content.
        View decor = web.getWindow().getDecorView();
        Session.tap(web.findViewById(R.id.rl_more));
        Session.tap(decor.findViewById(R.id.ll_copy_link));
        assertEquals(url, ClipboardUtils.getText().toString());
        Session.tap(web.findViewById(R.id.rl_more));
        // Sharing with no WeChat app installed ends in a toast rather than a started share.
        Session.tap(decor.findViewById(R.id.ll_share_wx));
        Session.await(() -> "您还没有下载微信".equals(Backend.toast()));
    }
}

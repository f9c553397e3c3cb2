package com.app.zzqx.account;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.zzqx.Backend;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.util.Api;
import com.app.zzqx.util.Utils;

import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

/** Signs in through empower/login as the app does, posts calls to the stand-in and reads its SMS log. */
public final class Session {

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** A fresh token, nobody signed in. */
    static void anonymous() throws Exception {
        Backend.start();
        Utils.setToken(context(), "");
        Utils.setUserId(context(), "");
        Utils.setLoginType(context(), 0);
        Api.getToken(context());
        Backend.await(() -> !Utils.getToken(context()).isEmpty());
    }

    public static void signIn(String phone) throws Exception {
        signIn(phone, "abc12345");
    }

    static void signIn(String phone, String password) throws Exception {
        anonymous();
        BaseBean<Map<String, Object>> reply = post("empower/login", Map.of("type", "password", "phone", phone, "password", password));
        if (!reply.isSuccessful()) throw new AssertionError(reply.getErrmsg());
        Utils.setUserId(context(), phone);
    }

    static BaseBean<Map<String, Object>> post(String path, Map<String, ?> params) throws InterruptedException {
        return Backend.post(path, params);
    }

    /** Waits, letting the main looper's clock run on, until the condition holds. */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
    }

    /** A tap as a user makes it (see Backend.tap). */
    static void tap(View view) throws Exception {
        Backend.tap(view);
    }

    static int logMark() throws Exception {
        return Files.readAllLines(Paths.get("target/stub-server.log")).size();
    }

    /** Waits for the stand-in to log this reply ("path -> errno") after the mark, then lets the app handle it. */
    static void awaitReply(int mark, String line) throws Exception {
        await(() -> {
            try {
                List<String> lines = Files.readAllLines(Paths.get("target/stub-server.log"));
                return lines.subList(Math.min(mark, lines.size()), lines.size()).contains(line);
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        });
        for (int i = 0; i < 30; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
    }

    static Map<String, Object> center() throws InterruptedException {
        return post("member/overview", Map.of("type", "make_center")).getData();
    }

    /** The last code the stand-in's SMS gateway sent to this phone for this action. */
    static String smsCode(String phone, String action) throws Exception {
        List<String> lines = Files.readAllLines(Paths.get("target/stub-server.log"));
        String mark = "SMS to " + phone + " (" + action + "): ";
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (lines.get(i).startsWith(mark)) return lines.get(i).substring(mark.length());
        }
        throw new AssertionError("no SMS to " + phone);
    }

    /** A shown view (popups included) whose text is this. */
    static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = ((ViewGroup) root).getChildCount() - 1; i >= 0; i--) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}

/*
 * Helpers the forum tests share: posting key/value pairs to Backend, signing in, polling a
 * condition while the main looper's clock runs, and unwrapping a BaseBean's data after asserting
 * it succeeded. Tests call signIn first; it resets the token and user id and waits for a new token
 * before any post.
 */
package com.app.zzqx.forum;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.app.zzqx.Backend;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.util.Api;
import com.app.zzqx.util.Utils;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;

/** Calls the stand-in as the app does, and signs in through empower/login. */
final class ForumApi {

    /**
     * The admin account, the one that can review comments and post for others.
     */
    static final String ADMIN = "13800000001";
    /**
     * An ordinary member, refused the admin-only calls.
     */
    static final String MEMBER = "13800000002";
    /**
     * The page the forum tab's ad row must open.
     */
    static final String AD = "http://127.0.0.1:8765/storage/seed/ad.html";

    /**
     * Arguments alternate key and value: post("p", "page", 1) sends {page=1}. An odd count fails
     * on pairs[i + 1], and a repeated key keeps its last value.
     */
    static BaseBean<Object> post(String path, Object... pairs) throws InterruptedException {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) params.put((String) pairs[i], pairs[i + 1]);
        return Backend.post(path, params);
    }

    /** A fresh token, then a password sign-in; the member id is kept as the login screen keeps it. */
    static void signIn(String phone) throws Exception {
        Backend.start();
        Context context = RuntimeEnvironment.getApplication();
        Utils.setToken(context, "");
        Utils.setUserId(context, "");
        Api.getToken(context);
        Backend.await(() -> !Utils.getToken(context).isEmpty());
        // A null phone leaves an anonymous session that has only a token.
        if (phone == null) return;
        BaseBean<Object> login = post("empower/login", "type", "password", "phone", phone, "password", "abc12345");
        assertTrue(login.getErrmsg(), login.isSuccessful());
        // member_id arrives as a Number, so it goes through longValue: a reply of 1.0 is stored as
        // "1", not "1.0".
        Utils.setUserId(context, String.valueOf(((Number) ((Map<?, ?>) login.getData()).get("member_id")).longValue()));
    }

    /** Waits for a check that may itself call the server, letting the main looper's clock run (posted delays pass). */
    static void eventually(java.util.concurrent.Callable<Boolean> check) throws Exception {
        // Ten-second deadline; each pass moves the main looper 50 ms on so delayed posts run
        // before check is called again.
        long end = System.currentTimeMillis() + 10_000;
        while (!check.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    static void await(java.util.function.BooleanSupplier check) throws Exception {
        eventually(check::getAsBoolean);
    }

    @SuppressWarnings("unchecked")
    static java.util.List<Map<String, Object>> list(BaseBean<Object> bean) {
        // Asserting success first puts the server's errmsg in the failure instead of a cast error.
        assertTrue(bean.getErrmsg(), bean.isSuccessful());
        return (java.util.List<Map<String, Object>>) bean.getData();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(BaseBean<Object> bean) {
        assertTrue(bean.getErrmsg(), bean.isSuccessful());
        return (Map<String, Object>) bean.getData();
    }
}

/*
 * Tests Api and Utils against the local Backend: fetching a token, then password login, where a
 * wrong password fails and the right one succeeds. It also checks that the member overview asks
 * for a new login until sign-in, and that a request to an unreachable host still returns an
 * unsuccessful reply.
 */
package com.app.zzqx.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.app.zzqx.Backend;
import com.app.zzqx.bean.BaseBean;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        Backend.start();
    }


    @Test
    public void tokenThenPasswordLogin() throws Exception {
        // An empty token makes Api.getToken fetch a new one from the Backend.
        Utils.setToken(context, "");
        Api.getToken(context);
        Backend.await(() -> !Utils.getToken(context).isEmpty());

        Map<String, Object> params = new HashMap<>();
        params.put("phone", "13800000002");
        params.put("type", "password");
        params.put("password", "wrong");
        assertFalse(Backend.post("empower/login", params).isSuccessful());
        // Before a successful login, the overview reply asks for a new login.
        assertTrue(Backend.post("member/overview", Map.of("type", "make_center")).isAgainLogin());

        params.put("password", "abc12345");
        assertTrue(Backend.post("empower/login", params).isSuccessful());
        // Phone 13800000002 signs in as member 2.
        assertEquals(2.0, (Double) Backend.<Map<String, Object>>post("member/overview", Map.of("type", "make_center")).getData().get("member_id"), 0);
    }

    @Test
    public void unreachableServerStillCallsBack() throws Exception {
        // Nothing listens on port 1, yet the call returns a failed reply instead of throwing.
        BaseBean<Map<String, Object>> reply = Backend.post("http://127.0.0.1:1/none", new HashMap<>());
        assertFalse(reply.isSuccessful());
    }
}

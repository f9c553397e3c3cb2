package com.app.zzqx.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.app.zzqx.Backend;
import com.app.zzqx.bean.BaseBean;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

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

    private BaseBean<Map<String, Object>> post(String path, Map<String, Object> params) throws InterruptedException {
        AtomicReference<BaseBean<Map<String, Object>>> reply = new AtomicReference<>();
        RxHtpp.INSTANCE.rxPost(path, params, new HtppCallBack<Map<String, Object>>() {
            @Override
            public BaseBean<Map<String, Object>> onTransition(String json) {
                return GsonUtils.fromJson(json, new TypeToken<BaseBean<Map<String, Object>>>() {}.getType());
            }

            @Override
            public void onCall(BaseBean<Map<String, Object>> bean) {
                reply.set(bean);
            }
        });
        Backend.await(() -> reply.get() != null);
        return reply.get();
    }

    @Test
    public void tokenThenPasswordLogin() throws Exception {
        Utils.setToken(context, "");
        Api.getToken(context);
        Backend.await(() -> !Utils.getToken(context).isEmpty());

        Map<String, Object> params = new HashMap<>();
        params.put("phone", "13800000002");
        params.put("type", "password");
        params.put("password", "wrong");
        assertFalse(post("empower/login", params).isSuccessful());
        assertTrue(post("member/overview", Map.of("type", "make_center")).isAgainLogin());

        params.put("password", "abc12345");
        assertTrue(post("empower/login", params).isSuccessful());
        assertEquals(2.0, (Double) post("member/overview", Map.of("type", "make_center")).getData().get("member_id"), 0);
    }

    @Test
    public void unreachableServerStillCallsBack() throws Exception {
        BaseBean<Map<String, Object>> reply = post("http://127.0.0.1:1/none", new HashMap<>());
        assertFalse(reply.isSuccessful());
    }
}

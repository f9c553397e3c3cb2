package com.app.zzqx.service;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.zzqx.Backend;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.util.Api;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.RxHtpp;
import com.app.zzqx.util.Utils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** Signs in through the real path, calls the stand-in and finds views, for the area's tests. */
final class D1 {

    /** Gets a token, signs in with the seed password and keeps the member id as the login screen does. */
    static void signIn(String phone) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Backend.start();
        Utils.setToken(context, "");
        Api.getToken(context);
        Backend.await(() -> !Utils.getToken(context).isEmpty());
        Map<String, Object> params = new HashMap<>();
        params.put("type", "password");
        params.put("phone", phone);
        params.put("password", "abc12345");
        BaseBean<Map<String, Object>> reply = post("empower/login", params);
        if (reply.getData() == null) throw new AssertionError("login: " + reply.getErrmsg());
        Utils.setUserId(context, String.valueOf(((Number) reply.getData().get("member_id")).longValue()));
    }

    static BaseBean<Map<String, Object>> post(String path, Map<String, Object> params) throws InterruptedException {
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

    /** For replies whose data is a list of strings (new ids). */
    static java.util.List<String> postList(String path, Map<String, Object> params) throws InterruptedException {
        AtomicReference<BaseBean<java.util.List<String>>> reply = new AtomicReference<>();
        RxHtpp.INSTANCE.rxPost(path, params, new HtppCallBack<java.util.List<String>>() {
            @Override
            public BaseBean<java.util.List<String>> onTransition(String json) {
                return GsonUtils.fromJson(json, new TypeToken<BaseBean<java.util.List<String>>>() {}.getType());
            }

            @Override
            public void onCall(BaseBean<java.util.List<String>> bean) {
                reply.set(bean);
            }
        });
        Backend.await(() -> reply.get() != null);
        return reply.get().getData();
    }

    static long integral() throws InterruptedException {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "make_center");
        return Long.parseLong(String.valueOf(post("member/overview", params).getData().get("integral")));
    }

    /** Lets the main looper and its delayed posts run for a while. */
    static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
    }

    /** The last shown TextView with this text under root (popups are laid over the screen last). */
    static TextView text(View root, String text) {
        TextView found = null;
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            found = (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), text);
                if (t != null) found = t;
            }
        }
        return found;
    }

    /** The item view of one row, after laying the list out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}

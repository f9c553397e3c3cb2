package com.app.zzqx;

import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.RxHtpp;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;

import stubserver.StubServer;

/** Starts the stand-in server for a test and waits, running the main looper, for the app's replies. */
public final class Backend {

    public static void start() throws Exception {
        StubServer.start(StubServer.PORT);
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
    }

    /** Calls a path through RxHtpp as the app does and waits for the reply (objects read as maps, arrays as lists). */
    @SuppressWarnings("unchecked")
    public static <T> BaseBean<T> post(String path, Map<String, ?> params) throws InterruptedException {
        AtomicReference<BaseBean<Object>> reply = new AtomicReference<>();
        RxHtpp.INSTANCE.rxPost(path, params, new HtppCallBack<Object>() {
            @Override
            public BaseBean<Object> onTransition(String json) {
                return GsonUtils.fromJson(json, new TypeToken<BaseBean<Object>>() {}.getType());
            }

            @Override
            public void onCall(BaseBean<Object> bean) {
                reply.set(bean);
            }
        });
        await(() -> reply.get() != null);
        return (BaseBean<T>) (BaseBean<?>) reply.get();
    }

    /** The text of the last toast; utilcode's toasts carry it in their own view. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() == null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** A tap as a user makes it: after the app's double-tap guards (ButterKnife's and Utils.isFastClick) have passed. */
    public static void tap(View view) throws InterruptedException {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // Robolectric restarts the clock each test, so a former test's last tap can sit at this very uptime
            java.lang.reflect.Field last = com.app.zzqx.util.Utils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper(700, java.util.concurrent.TimeUnit.MILLISECONDS);
        Thread.sleep(650);  // RxView's throttleFirst runs on real time
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}

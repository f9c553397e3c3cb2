package com.app.zzqx.service;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.zzqx.Backend;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.util.Api;
import com.app.zzqx.util.Utils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

/** Signs in through the real path, calls the stand-in and finds views, for the service screens' tests. */
final class ServiceScreens {

    /** Gets a token, signs in with the seed password and keeps the member id as the login screen does. */
    static void signIn(String phone) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // ButterKnife's click debouncing is a static flag re-armed by a main-looper post, which an earlier test may have
        // left unrun when its looper was reset.
        java.lang.reflect.Field armed = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        armed.setAccessible(true);
        armed.setBoolean(null, true);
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
        return Backend.post(path, params);
    }

    /** For replies whose data is a list of strings (new ids). */
    static java.util.List<String> postList(String path, Map<String, Object> params) throws InterruptedException {
        return Backend.<java.util.List<String>>post(path, params).getData();
    }

    static long integral() throws InterruptedException {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "make_center");
        return Long.parseLong(String.valueOf(post("member/overview", params).getData().get("integral")));
    }

    /** Moves the main looper's clock on, running what falls due (delayed dismissals, click debouncing). */
    static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Waits for the server's replies like Backend.await, letting the looper's clock run on meanwhile. */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        Backend.await(() -> {
            idle(50);
            return done.getAsBoolean();
        });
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

    /** Picks the named entry in the latest list dialog (region, type and town pickers) and confirms it. */
    static void pick(String name) throws InterruptedException {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView list = list(dialog.getWindow().getDecorView());
        int index = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((com.lljjcoder.bean.CustomCityData) list.getAdapter().getItem(i)).getName())) index = i;
        }
        if (index < 0) throw new AssertionError("no " + name + " in the picker");
        list.performItemClick(null, index, index);
        text(dialog.getWindow().getDecorView(), "确定").performClick();
        idle(600);
    }

    static android.widget.ListView list(View v) {
        if (v instanceof android.widget.ListView) return (android.widget.ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.widget.ListView l = list(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /** An image file on disk, as the picker would hand over. */
    static com.app.zzqx.bean.LocalMediaApp image() throws java.io.IOException {
        java.io.File file = java.io.File.createTempFile("d1img", ".png");
        java.nio.file.Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        com.app.zzqx.bean.LocalMediaApp media = new com.app.zzqx.bean.LocalMediaApp();
        media.setPath(file.getAbsolutePath());
        media.setRealPath(file.getAbsolutePath());
        media.setMimeType("image/png");
        return media;
    }

    /** The SMS code the stand-in last sent to this phone, read from its log. */
    static String smsCode(String phone) throws java.io.IOException {
        String code = null;
        for (String line : java.nio.file.Files.readAllLines(java.nio.file.Paths.get("target/stub-server.log"))) {
            if (line.startsWith("SMS to " + phone + " ")) code = line.substring(line.lastIndexOf(' ') + 1);
        }
        return code;
    }

    static String smsCodeSafe(String phone) {
        try {
            return smsCode(phone);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /** The item view of one row, after laying the list out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}

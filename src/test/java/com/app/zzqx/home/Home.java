package com.app.zzqx.home;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zzqx.AppActivity;
import com.app.zzqx.Backend;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.util.Api;
import com.app.zzqx.util.Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** What the home tab's tests share: the stand-in, sign-in through empower/login, a fragment host. */
final class Home {

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Backend.await with the main looper's clock moving, so delayed posts (auto refresh, popups) run. */
    static void await(BooleanSupplier done) throws InterruptedException {
        Backend.await(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return done.getAsBoolean();
        });
    }

    /** Calls a path as the app does and waits for the reply. */
    static BaseBean<Object> post(String path, Map<String, Object> params) throws InterruptedException {
        return Backend.post(path, params);
    }

    /** Signs a seed member in on a fresh token, as the login screen does. */
    static void signIn(String phone) throws Exception {
        Backend.start();
        Utils.setToken(context(), "");
        Utils.setUserId(context(), "");
        Api.getToken(context());
        Backend.await(() -> !Utils.getToken(context()).isEmpty());
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", "password");
        params.put("password", "abc12345");
        if (!post("empower/login", params).isSuccessful()) throw new AssertionError("login failed");
        Utils.setUserId(context(), "0000");
    }

    static void signOut() {
        Utils.setUserId(context(), "");
    }

    /** Hosts a home page in a plain AppActivity, the base of the main screen that hosts it in the app. */
    static <F extends Fragment> F host(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The user's pull up at the list's end: starts a load-more as the refresh layout does. */
    static void pullUp(View refreshLayout) throws Exception {
        java.lang.reflect.Method start = refreshLayout.getClass().getDeclaredMethod("startLoadMore");
        start.setAccessible(true);
        start.invoke(refreshLayout);
    }

    /** The player's media as the device would find it at that address. */
    static void playable(String url) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** A laid-out row of a list. */
    static View row(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(View list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }
}

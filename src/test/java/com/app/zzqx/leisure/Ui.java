package com.app.zzqx.leisure;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.zzqx.Backend;
import com.app.zzqx.LoginActivity;
import com.app.zzqx.R;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.util.Api;
import com.app.zzqx.util.Utils;


import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** What the leisure tests do on screen: wait with the clock running, find shown texts, sign in. */
final class Ui {

    /** Runs the main looper, letting its clock move on, until done holds (10 s at most). */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
    }

    /** Lets throttled clicks on the same view pass again (RxView throttles 600 ms of real time). */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 14; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /** The last shown TextView under root whose text is exactly text, or null. */
    static TextView text(View root, String text) {
        TextView found = null;
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            found = (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView t = text(group.getChildAt(i), text);
                if (t != null) found = t;
            }
        }
        return found;
    }

    static TextView text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    static void click(Activity activity, String text) {
        TextView view = text(activity, text);
        assertNotNull("no \"" + text + "\" shown", view);
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        target.performClick();
    }

    /** Lays out a list so that its rows exist, then gives the row at position. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not laid out", holder);
        return holder.itemView;
    }

    /** Signs in through the login screen with a seed member's password, as the app asks for it. */
    static void signIn(String phone) throws InterruptedException {
        Utils.setUserId(RuntimeEnvironment.getApplication(), "");
        Api.getToken(RuntimeEnvironment.getApplication());
        await(() -> !Utils.getToken(RuntimeEnvironment.getApplication()).isEmpty());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_psd)).setText("abc12345");
        ((CheckBox) login.findViewById(R.id.cb_privacy_policy)).setChecked(true);
        Backend.tap(login.findViewById(R.id.btn_login));
        await(() -> phone.equals(Utils.getUserid(RuntimeEnvironment.getApplication())));
    }

    /** Calls a path as the app does, for what a test needs stored first, and waits for the reply. */
    static BaseBean<Object> post(String path, Map<String, Object> params) throws InterruptedException {
        return Backend.post(path, params);
    }
}

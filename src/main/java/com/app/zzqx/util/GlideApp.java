/*
 * Thin static wrappers around Glide.with for a Context, Activity or androidx Fragment. Each
 * returns Glide's RequestManager for that scope, so image requests follow its lifecycle.
 */
package com.app.zzqx.util;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Glide 的入口（ImageLoad 使用）。
 */
public final class GlideApp {

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(Activity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }
}

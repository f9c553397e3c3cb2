// Stand-in for LoadSir (not served by any registry): swaps a registered view with state pages and back.
package com.kingja.loadsir.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * Puts a FrameLayout where the target view was and moves the target into it. showCallback shows
 * the page of a Callback class (made once, then reused) in place of the target; a tap on that page
 * calls the reload listener. showSuccess shows the target again. T only carries the callers'
 * LoadService&lt;?&gt; type.
 */
public class LoadService<T> {
    private final FrameLayout mLayout;
    private final View mTarget;
    private final Callback.OnReloadListener mOnReloadListener;
    private final Map<Class<? extends Callback>, View> mPages = new HashMap<>();

    LoadService(View target, Callback.OnReloadListener onReloadListener) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null) {
            throw new IllegalArgumentException("The target view must have a parent");
        }
        mTarget = target;
        mOnReloadListener = onReloadListener;
        mLayout = new FrameLayout(target.getContext());
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        mLayout.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(mLayout, index, params);
    }

    public void showCallback(Class<? extends Callback> callback) {
        View page = mPages.get(callback);
        if (page == null) {
            Callback instance;
            try {
                instance = callback.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot create " + callback.getName(), e);
            }
            page = LayoutInflater.from(mLayout.getContext()).inflate(instance.onCreateView(), mLayout, false);
            page.setOnClickListener(v -> {
                if (mOnReloadListener != null) {
                    mOnReloadListener.onReload(v);
                }
            });
            mLayout.addView(page);
            mPages.put(callback, page);
        }
        showOnly(page);
    }

    public void showSuccess() {
        showOnly(mTarget);
    }

    private void showOnly(View shown) {
        for (int i = 0; i < mLayout.getChildCount(); i++) {
            View child = mLayout.getChildAt(i);
            child.setVisibility(child == shown ? View.VISIBLE : View.GONE);
        }
    }
}

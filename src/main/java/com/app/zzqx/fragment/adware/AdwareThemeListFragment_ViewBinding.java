/*
 * Binds and releases the three views of AdwareThemeListFragment. The constructor finds each id in
 * the source view and stores the view in the matching fragment field, and unbind sets those fields
 * back to null.
 */
package com.app.zzqx.fragment.adware;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zzqx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AdwareThemeListFragment_ViewBinding implements Unbinder {
    private AdwareThemeListFragment target;

    @UiThread
    public AdwareThemeListFragment_ViewBinding(AdwareThemeListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or of another type; the quoted field
        // name goes into that error message.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.iv_back_top = Utils.findRequiredViewAsType(source, R.id.iv_back_top, "field 'iv_back_top'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdwareThemeListFragment target = this.target;
        // Unbinding twice throws, because the first call cleared target. The local copy lets the
        // fields be cleared afterwards.
        if (target == null) {
           throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.iv_back_top = null;
    }
}

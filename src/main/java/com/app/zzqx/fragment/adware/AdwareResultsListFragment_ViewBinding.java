/*
 * Binds and releases the three views of AdwareResultsListFragment. The constructor looks up each
 * id in the source view and assigns the view to the matching fragment field, and unbind sets the
 * same fields back to null.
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

public class AdwareResultsListFragment_ViewBinding implements Unbinder {
    private AdwareResultsListFragment target;

    @UiThread
    public AdwareResultsListFragment_ViewBinding(AdwareResultsListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or of another type; the quoted field
        // name goes into that error message.
        target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdwareResultsListFragment target = this.target;
        // A second unbind throws because the first one cleared target. The local copy lets the
        // fields be nulled after this.target is dropped.
        if (target == null) {
           throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.smart_refresh_layout = null;
        target.recycler_view = null;
        target.img = null;
    }
}

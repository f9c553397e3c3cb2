/*
 * Fills MyCollectAdapter.MyViewHolder's six view fields from the given root by id, and unbind
 * nulls them all. The five typed lookups use findRequiredViewAsType, which fails at once if a view
 * is missing or has another type. The binding holds its target until unbind, and that method may
 * succeed only once.
 */
package com.app.zzqx.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zzqx.R;
import com.daimajia.swipe.SwipeLayout;

@UiThread
public class MyCollectAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyCollectAdapter.MyViewHolder target;

  @UiThread
  public MyCollectAdapter$MyViewHolder_ViewBinding(MyCollectAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ivZfIcon = Utils.findRequiredViewAsType(source, R.id.iv_zf_icon, "field 'ivZfIcon'", ImageView.class);
    target.tvZfTitle = Utils.findRequiredViewAsType(source, R.id.tv_zf_title, "field 'tvZfTitle'", TextView.class);
    target.tvZfFrom = Utils.findRequiredViewAsType(source, R.id.tv_zf_from, "field 'tvZfFrom'", TextView.class);
    target.tvZfTime = Utils.findRequiredViewAsType(source, R.id.tv_zf_time, "field 'tvZfTime'", TextView.class);
    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SwipeLayout.class);
    // bt_shanchu is declared as a plain View, so it is looked up without a type check.
    target.bt_shanchu = Utils.findRequiredView(source, R.id.bt_shanchu, "field 'bt_shanchu'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectAdapter.MyViewHolder target = this.target;
    // target is cleared right after this check, so a second unbind throws IllegalStateException
    // instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set to null so the holder no longer keeps the row's views.
    target.ivZfIcon = null;
    target.tvZfTitle = null;
    target.tvZfFrom = null;
    target.tvZfTime = null;
    target.swipe_layout = null;
    target.bt_shanchu = null;
  }
}

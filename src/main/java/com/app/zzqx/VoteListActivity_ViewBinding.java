/*
 * Looks up the views of a VoteListActivity by resource id, stores them in that activity's fields,
 * and clears those fields again on unbind. Construction does every lookup at once, so each listed
 * id must already exist in the inflated layout with a matching view type before the activity's own
 * code reads these fields. The binder keeps the target until unbind releases it, and a second
 * unbind call throws.
 */
package com.app.zzqx;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class VoteListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which also marks the binding as
   * cleared.
   */
  private VoteListActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs; otherwise the ids cannot be found.
   */
  public VoteListActivity_ViewBinding(VoteListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches source for the id. If the view is missing or is not of the requested
   * class, the library throws an exception naming the field from the quoted description, so a
   * layout change that drops or retypes one of these views fails here rather than at first use.
   */
  public VoteListActivity_ViewBinding(VoteListActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", CommonTabLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_tian = Utils.findRequiredViewAsType(source, R.id.tv_tian, "field 'tv_tian'", TextView.class);
    target.tv_shi = Utils.findRequiredViewAsType(source, R.id.tv_shi, "field 'tv_shi'", TextView.class);
    target.tv_fen = Utils.findRequiredViewAsType(source, R.id.tv_fen, "field 'tv_fen'", TextView.class);
    target.tv_miao = Utils.findRequiredViewAsType(source, R.id.tv_miao, "field 'tv_miao'", TextView.class);
    target.tv_num1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tv_num1'", TextView.class);
    target.tv_num2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tv_num2'", TextView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    // Bound with no class check, so any view carrying this id is accepted and the field holds a
    // plain View.
    target.item_nodata_layout = Utils.findRequiredView(source, R.id.item_nodata_layout, "field 'item_nodata_layout'");
    target.item_nodata_image = Utils.findRequiredViewAsType(source, R.id.item_nodata_image, "field 'item_nodata_image'", ImageView.class);
    target.item_nodata_text = Utils.findRequiredViewAsType(source, R.id.item_nodata_text, "field 'item_nodata_text'", TextView.class);
    target.ll_dec = Utils.findRequiredView(source, R.id.ll_dec, "field 'll_dec'");
    target.ll_content = Utils.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_vote_dec = Utils.findRequiredView(source, R.id.ll_vote_dec, "field 'll_vote_dec'");
    target.ll_rule = Utils.findRequiredView(source, R.id.ll_rule, "field 'll_rule'");
  }

  @Override
  public void unbind() {
    VoteListActivity target = this.target;
    // After the first unbind the target is null, so a repeated call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views; any code that reads these
    // fields after unbind gets null.
    target.back = null;
    target.tv_title = null;
    target.iv_right = null;
    target.smart_refresh_layout = null;
    target.tab_layout = null;
    target.recycler_view = null;
    target.tv_rule = null;
    target.banner = null;
    target.iv_cover = null;
    target.tv_time = null;
    target.tv_tian = null;
    target.tv_shi = null;
    target.tv_fen = null;
    target.tv_miao = null;
    target.tv_num1 = null;
    target.tv_num2 = null;
    target.ll_search = null;
    target.et_search = null;
    target.tv_search = null;
    target.item_nodata_layout = null;
    target.item_nodata_image = null;
    target.item_nodata_text = null;
    target.ll_dec = null;
    target.ll_content = null;
    target.ll_vote_dec = null;
    target.ll_rule = null;
  }
}

/*
 * Looks up the views of a LiveDetailsActivity and assigns them to its fields. These are the
 * player, refresh layout, comment list, title, time and view-count texts, recommendation rows,
 * empty-state views, scroll view, comment input and right-hand icon. The lookup must run after the
 * activity's layout is set. unbind may be called at most once, and afterwards none of these fields
 * refer to views.
 */
package com.app.zzqx;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zzqx.view.CommentView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import xyz.doikki.videoplayer.player.VideoView;

public class LiveDetailsActivity_ViewBinding implements Unbinder {
  private LiveDetailsActivity target;

  public LiveDetailsActivity_ViewBinding(LiveDetailsActivity target) {
    // Searching the decor view covers the whole window, so a matching id anywhere in the
    // activity's layout is found.
    this(target, target.getWindow().getDecorView());
  }

  public LiveDetailsActivity_ViewBinding(LiveDetailsActivity target, View source) {
    this.target = target;

    // The field videoView is bound from R.id.player. The layout id and the field name differ, and
    // this mapping must be kept if either one is renamed.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.player, "field 'videoView'", VideoView.class);
    // ll_data, nodata_item_layout and ll_pinglun are fetched without a class check and held as
    // plain View.
    target.ll_data = Utils.findRequiredView(source, R.id.ll_data, "field 'll_data'");
    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    target.comment_recycler_view = Utils.findRequiredViewAsType(source, R.id.comment_recycler_view, "field 'comment_recycler_view'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_live_title = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tv_live_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_look = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tv_look'", TextView.class);
    target.ll_recommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'll_recommend'", LinearLayout.class);
    // ll_recommend0 and ll_recommend1 are separate rows with their own ids, and each must exist in
    // the layout or binding throws.
    target.ll_recommend0 = Utils.findRequiredViewAsType(source, R.id.ll_recommend0, "field 'll_recommend0'", LinearLayout.class);
    target.ll_recommend1 = Utils.findRequiredViewAsType(source, R.id.ll_recommend1, "field 'll_recommend1'", LinearLayout.class);
    // These three lines bind the empty-state group: its container, image and text.
    target.nodata_item_layout = Utils.findRequiredView(source, R.id.nodata_item_layout, "field 'nodata_item_layout'");
    target.nodata_item_image = Utils.findRequiredViewAsType(source, R.id.nodata_item_image, "field 'nodata_item_image'", ImageView.class);
    target.nodata_item_text = Utils.findRequiredViewAsType(source, R.id.nodata_item_text, "field 'nodata_item_text'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // comment_view must be a CommentView. Any other view under that id makes binding throw with
    // the field name in the message.
    target.comment_view = Utils.findRequiredViewAsType(source, R.id.comment_view, "field 'comment_view'", CommentView.class);
    target.ll_pinglun = Utils.findRequiredView(source, R.id.ll_pinglun, "field 'll_pinglun'");
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveDetailsActivity target = this.target;
    // The guard makes a second unbind throw rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity stops referencing its
    // views after unbind.
    target.videoView = null;
    target.ll_data = null;
    target.smart_refresh_layout = null;
    target.comment_recycler_view = null;
    target.tvTitle = null;
    target.tv_live_title = null;
    target.tv_time = null;
    target.tv_look = null;
    target.ll_recommend = null;
    target.ll_recommend0 = null;
    target.ll_recommend1 = null;
    target.nodata_item_layout = null;
    target.nodata_item_image = null;
    target.nodata_item_text = null;
    target.nestedScrollView = null;
    target.comment_view = null;
    target.ll_pinglun = null;
    target.iv_right = null;
  }
}

/*
 * Feeds a RecyclerView with forum items drawn in three row layouts: a header row with a paged
 * banner of plates and a search entry, a message row with one or no cover image, and a message row
 * with three cover images. Callers append items through addContentBeans, which refreshes every
 * row. getItemViewType picks the layout from each item's itemType and cover count,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder passes the item to that
 * holder's setBean. While binding, the holders read the adapter's mPosition and isShowState, so
 * those should be set before rows are bound. Click handlers open detail screens through the
 * hosting activity after checking the item's deletion flags.
 */
package com.app.zzqx.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.zzqx.BBSDetailsActivity;
import com.app.zzqx.BBSReplyDetailsActivity;
import com.app.zzqx.BbsListActivity;
import com.app.zzqx.NewsInfoActivity;
import com.app.zzqx.R;
import com.app.zzqx.SearchActivity;
import com.app.zzqx.bean.ForumHotListBean;
import com.app.zzqx.bean.ForumPlateListBean;
import com.app.zzqx.bean.TbaBean;
import com.app.zzqx.util.ImageLoad;
import com.app.zzqx.util.TimeCut;
import com.app.zzqx.util.klog.KLog;
import com.blankj.utilcode.util.StringUtils;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.jakewharton.rxbinding2.view.RxView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ForumMyCenterFragmentAdapter extends RecyclerView.Adapter<ForumMyCenterFragmentAdapter.MyViewHolder> {
    /**
     * Backing list for all rows, the header item included. getContentBeans returns this same list
     * object, so changes made through it skip the notify calls.
     */
    private List<ForumHotListBean> contentBeans = new ArrayList<>();
    /**
     * Picks the wording of tv_name when an item has a reply target. A value of 0 gives "回复：" plus
     * the target name; any other value puts the target name before "：回复了我".
     */
    private int mPosition = 0;
    /**
     * When true, message rows show the item's status in red in tv_zf_from instead of the author's
     * real name.
     */
    private boolean isShowState;
    /**
     * View type codes. getItemViewType returns them and onCreateViewHolder branches on them.
     */
    public static final int ITEM_HEAD = 1;
    public static final int ITEM_MESSAGE = 2;
    public static final int ITEM_MESSAGE_IMGS = 3;
    /**
     * Used for intents, result requests, image loading, toasts and the banner indicator. Layout
     * inflation uses the parent's context instead.
     */
    private Activity activity;

    public ForumMyCenterFragmentAdapter(Activity activity) {
        this.activity = activity;
        contentBeans.clear();
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public boolean isShowState() {
        return isShowState;
    }

    public void setShowState(boolean isShowState) {
        this.isShowState = isShowState;
    }

    /**
     * Appends to the existing items and never replaces them. The full refresh also rebinds the
     * header, so it re-evaluates whether to show the no-data view. A null list makes
     * ArrayList.addAll throw.
     */
    public void addContentBeans(List<ForumHotListBean> contentBeans) {
        this.contentBeans.addAll(contentBeans);
        notifyDataSetChanged();
    }

    public List<ForumHotListBean> getContentBeans() {
        return contentBeans;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than ITEM_HEAD or ITEM_MESSAGE falls through to the three-image
        // layout.
        if (viewType == ITEM_HEAD) {
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_fragment_item1,
                    parent, false);
            return new MyViewHolder1(layout);
        } else if (viewType == ITEM_MESSAGE) {
            return new MyViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_fragment_co_item2,
                    parent, false));
        } else {
            return new MyViewHolder3(LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_fragment_co_item3,
                    parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // itemType 1 is checked first, so a header item stays a header whatever its covers. For
        // other items: 3 covers gives ITEM_MESSAGE_IMGS; 2 covers, an empty list or null gives
        // ITEM_MESSAGE, which shows at most the first cover.
        ForumHotListBean item = contentBeans.get(position);
        if (item.getItemType() == 1) {
            return ITEM_HEAD;
        } else if (item.getCover() != null && item.getCover().size() >= 3) {
            return ITEM_MESSAGE_IMGS;
        } else {
            return ITEM_MESSAGE;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ForumHotListBean bean = contentBeans.get(position);
        // Keeps the position the row was bound at on the holder. It is only updated on the next
        // bind.
        holder.position = position;
        holder.setBean(bean);
    }

    @Override
    public int getItemCount() {
        return contentBeans.size();
    }

    /**
     * Common holder type, so the adapter can bind every row through setBean. The base setBean does
     * nothing, and each subclass overrides it.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View item;
        int position;

        public MyViewHolder(View item) {
            super(item);
            this.item = item;
        }

        public void setBean(ForumHotListBean bean) {
        }
    }

    /**
     * Header row holder: a search entry, a banner paging through forum plates, and a no-data
     * placeholder.
     */
    class MyViewHolder1 extends MyViewHolder {
        @BindView(R.id.banner)
        Banner banner;
        @BindView(R.id.ll_search)
        View ll_search;
        @BindView(R.id.tv_remen)
        View tv_remen;
        @BindView(R.id.nodata_item_layout)
        View nodata_layout;
        @BindView(R.id.nodata_item_image)
        ImageView nodata_image;
        @BindView(R.id.nodata_item_text)
        TextView nodata_text;

        public MyViewHolder1(View layout) {
            super(layout);
            ButterKnife.bind(this, layout);
            // throttleFirst lets only the first click in each 600 ms window through, so a quick
            // double tap opens one search screen, not two. The result for request code 33333 is
            // delivered to the activity's onActivityResult.
            RxView.clicks(ll_search).throttleFirst(600, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object object) throws Exception {
                            Intent intent = new Intent(activity, SearchActivity.class);
                            intent.putExtra("pageType", 1);
                            activity.startActivityForResult(intent, 33333);
                        }
                    });
            // The placeholder image and text are set once here, because they do not depend on the
            // bound item.
            nodata_image.setImageResource(R.mipmap.ic_0322_1_8);
            nodata_text.setText("暂无数据");
        }

        @Override
        public void setBean(ForumHotListBean bean) {
            // The count includes the header item itself. If the header is the only row (count 1),
            // the no-data view is shown; any further item hides it.
            if (getItemCount() > 1) {
                nodata_layout.setVisibility(View.GONE);
            } else {
                nodata_layout.setVisibility(View.VISIBLE);
            }
            // With no plate list, the banner is left untouched and keeps whatever adapter it had.
            if (bean.getForumPlateListBeans() != null) {
                List<TbaBean> beans = new ArrayList<>();
                TbaBean tb = null;
                // Groups plates into banner pages of ten. Example with 23 plates: i = 0, 10 and 20
                // each start a new page, and the other indices go to the last page, giving pages
                // of 10, 10 and 3.
                for (int i = 0; i < bean.getForumPlateListBeans().size(); i++) {
                    ForumPlateListBean f = bean.getForumPlateListBeans().get(i);
                    TbaBean item = new TbaBean();
                    item.setName(f.getName());
                    item.setId(f.getId());
                    item.setImg(f.getIcon());
                    // every 10 plates start a new banner page
                    if (i % 10 == 0) {
                        tb = new TbaBean();
                        tb.setTbas(new ArrayList<>());
                        tb.getTbas().add(item);
                        beans.add(tb);
                    } else {
                        beans.get(beans.size() - 1).getTbas().add(item);
                    }
                }
                // Example: 23 plates give 3 pages, so canHidePages is true and false is passed as
                // the second argument. With one or two pages, true is passed.
                boolean canHidePages = beans.size() > 2;
                banner.setIndicator(new CircleIndicator(activity), !canHidePages);
                banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
                banner.setIndicatorSpace(BannerUtils.dp2px(12));
                banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, BannerUtils.dp2px(12)));

                // The page adapter receives the grouped pages. A tap on a plate opens its list
                // screen. The id and name are passed as strings built by concatenation, so a null
                // name arrives as "null".
                ButtonsLayoutAdapter_50 adapter = new ButtonsLayoutAdapter_50(activity, beans);
                adapter.setOnClick(new Consumer<TbaBean>() {
                    @Override
                    public void accept(TbaBean tbaBean) throws Exception {
                        Intent i2 = new Intent(activity, BbsListActivity.class);
                        i2.putExtra("id", "" + tbaBean.getId());
                        i2.putExtra("title", "" + tbaBean.getName());
                        activity.startActivity(i2);
                    }
                });
                banner.setAdapter(adapter);
            }
        }
    }

    /**
     * Message row with at most one cover image, used for items that have fewer than three covers.
     */
    class MyViewHolder2 extends MyViewHolder {
        @BindView(R.id.iv_zf_icon)
        RoundedImageView iv_zf_icon;
        @BindView(R.id.tv_zf_title)
        TextView tv_zf_title;
        @BindView(R.id.tv_zf_from)
        TextView tv_zf_from;
        @BindView(R.id.tv_zf_time)
        TextView tv_zf_time;
        @BindView(R.id.tv_look)
        TextView tv_look;
        @BindView(R.id.ll_pinglun_view)
        View ll_pinglun_view;
        @BindView(R.id.ll_bbs_view)
        View ll_bbs_view;
        @BindView(R.id.iv_user_img)
        ImageView iv_user_img;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_content_ex)
        ExpandableTextView tv_content_ex;

        public MyViewHolder2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setBean(ForumHotListBean info) {
            super.setBean(info);
            Integer error = R.mipmap.news_error;
            Integer place = R.mipmap.news_placeholder;
            // With a cover, the first image is shown and the short time is hidden. Without one,
            // the time takes the image's place. The image view is also reset to the placeholder so
            // a recycled view does not keep an older picture.
            if ((info.getCover() != null) && (info.getCover().size() > 0)) {
                iv_zf_icon.setVisibility(View.VISIBLE);
                tv_zf_time.setVisibility(View.GONE);
                ImageLoad.INSTANCE.load(activity, iv_zf_icon, info.getCover().get(0), place, error);
            } else {
                tv_zf_time.setVisibility(View.VISIBLE);
                iv_zf_icon.setVisibility(View.GONE);
                iv_zf_icon.setImageResource(R.mipmap.news_placeholder);
            }
            tv_zf_title.setText(info.getTitle());
            if (isShowState) {
                tv_zf_from.setText(info.getStatus());
                // The red color is applied only in this branch; the else branch sets text only.
                tv_zf_from.setTextColor(Color.parseColor("#D42022"));
            } else {
                tv_zf_from.setText(info.getRealname());
            }
            tv_look.setText(TimeCut.INSTANCE.viewCountCut(info.getView_count()));

            // The body area opens the article for news items and the post otherwise. If the
            // matching deletion flag is 1, a toast is shown and nothing opens. The subscription is
            // made on every bind, and info is captured from that bind.
            RxView.clicks(ll_bbs_view).throttleFirst(600, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object object) throws Exception {
                            Intent it;
                            KLog.i("Posts_del()", "info.getPosts_del()===" + info.getPosts_del());
                            if (info.isIs_news()) {
                                if (info.getArticle_del() == 1) {
                                    ToastUtils.showShortToast(activity, "该文章已被删除");
                                    return;
                                }
                                it = new Intent(activity, NewsInfoActivity.class);
                                it.putExtra("newsid", "" + info.getArticle_id());
                            } else {
                                if (info.getPosts_del() == 1) {
                                    ToastUtils.showShortToast(activity, "该帖子已被删除");
                                    return;
                                }
                                it = new Intent(activity, BBSDetailsActivity.class);
                                it.putExtra("posts_id", "" + info.getPosts_id());
                            }
                            activity.startActivity(it);
                        }
                    });
            // tv_zf_time shows the time shortened by TimeCut.cut, and tv_time shows the raw
            // create_time string.
            tv_zf_time.setText(TimeCut.INSTANCE.cut(info.getCreate_time()));
            tv_time.setText(info.getCreate_time());
            // Example: with an empty to_realname the author's name is shown. With to_realname "A"
            // and mPosition 0 it shows "回复：A"; with mPosition 1 it shows "A：回复了我".
            if (StringUtils.isEmpty(info.getTo_realname())) {
                tv_name.setText(info.getRealname());
            } else {
                if (mPosition == 0) {
                    tv_name.setText("回复：" + info.getTo_realname());
                } else {
                    tv_name.setText(info.getTo_realname() + "：回复了我");
                }
            }
            ImageLoad.INSTANCE.load(activity, iv_user_img, info.getHeadimg(), place, error);
            // Post content comes first. When it is empty, the item's general content is shown
            // instead.
            tv_content_ex.setContent(info.getPosts_content());
            if (StringUtils.isEmpty(info.getPosts_content())) {
                tv_content_ex.setContent(info.getContent());
            }

            // The comment area opens the reply screen. News items go through the article variant,
            // and the others through the post variant.
            RxView.clicks(ll_pinglun_view).throttleFirst(600, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object object) throws Exception {
                            if (info.isIs_news()) {
                                goBBSReplyDetailsByNewsActivity(info);
                            } else {
                                goBBSReplyDetailsActivity(info);
                            }
                        }
                    });
        }
    }

    /**
     * Opens the reply screen for a comment on a news article. It stops with a toast when
     * discuss_del is 1. The item's id is sent as comment_id, pid and target_id, and posts_id
     * carries the article id. Content comes from content, not posts_content. Request code 101
     * sends the result back to the activity's onActivityResult.
     */
    private void goBBSReplyDetailsByNewsActivity(ForumHotListBean info) {
        if (info.getDiscuss_del() == 1) {
            ToastUtils.showShortToast(activity, "该评论已被删除");
            return;
        }

        Intent it = new Intent(activity, BBSReplyDetailsActivity.class);
        it.putExtra("comment_id", "" + info.getId());  //评论id
        it.putExtra("pid", "" + info.getId());
        it.putExtra("posts_id", "" + info.getArticle_id());
        it.putExtra("target_id", "" + info.getId());
        it.putExtra("user_img", "" + info.getHeadimg());
        it.putExtra("user_name", "" + info.getRealname());
        it.putExtra("time", info.getCreate_time());
        it.putExtra("content", "" + info.getContent());
        it.putExtra("is_praise", info.getIs_praise());
        it.putExtra("is_praise_num", info.getIs_praise_num());

        activity.startActivityForResult(it, 101);
    }

    /**
     * Message row with three cover images, used only for items that have at least three covers.
     */
    class MyViewHolder3 extends MyViewHolder {
        @BindView(R.id.iv_zf_icon)
        RoundedImageView iv_zf_icon;
        @BindView(R.id.iv_zf_icon2)
        RoundedImageView iv_zf_icon2;
        @BindView(R.id.iv_zf_icon3)
        RoundedImageView iv_zf_icon3;
        @BindView(R.id.tv_zf_title)
        TextView tv_zf_title;
        @BindView(R.id.tv_zf_from)
        TextView tv_zf_from;
        @BindView(R.id.tv_zf_time)
        TextView tv_zf_time;
        @BindView(R.id.tv_look)
        TextView tv_look;
        @BindView(R.id.ll_pinglun_view)
        View ll_pinglun_view;
        @BindView(R.id.ll_bbs_view)
        View ll_bbs_view;
        @BindView(R.id.iv_user_img)
        ImageView iv_user_img;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_content_ex)
        ExpandableTextView tv_content_ex;

        public MyViewHolder3(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setBean(ForumHotListBean info) {
            super.setBean(info);
            Integer error = R.mipmap.news_error;
            Integer place = R.mipmap.news_placeholder;
            // The first three covers fill the three image views, and any further covers are
            // ignored. The else branch puts placeholders in all three so recycled views clear
            // older images.
            if ((info.getCover() != null) && (info.getCover().size() > 2)) {
                ImageLoad.INSTANCE.load(activity, iv_zf_icon, info.getCover().get(0), place, error);
                ImageLoad.INSTANCE.load(activity, iv_zf_icon2, info.getCover().get(1), place, error);
                ImageLoad.INSTANCE.load(activity, iv_zf_icon3, info.getCover().get(2), place, error);
            } else {
                iv_zf_icon.setImageResource(R.mipmap.news_placeholder);
                iv_zf_icon2.setImageResource(R.mipmap.news_placeholder);
                iv_zf_icon3.setImageResource(R.mipmap.news_placeholder);
            }
            tv_zf_title.setText(info.getTitle());
            if (isShowState) {
                tv_zf_from.setText(info.getStatus());
                tv_zf_from.setTextColor(Color.parseColor("#D42022"));
            } else {
                tv_zf_from.setText(info.getRealname());
            }
            tv_look.setText(TimeCut.INSTANCE.viewCountCut(info.getView_count()));

            RxView.clicks(ll_bbs_view).throttleFirst(600, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object object) throws Exception {
                            Intent it;
                            if (info.isIs_news()) {

                                if (info.getArticle_del() == 1) {
                                    ToastUtils.showShortToast(activity, "该文章已被删除");
                                    return;
                                }

                                it = new Intent(activity, NewsInfoActivity.class);
                                it.putExtra("newsid", "" + info.getArticle_id());
                            } else {

                                if (info.getPosts_del() == 1) {
                                    ToastUtils.showShortToast(activity, "该帖子已被删除");
                                    return;
                                }

                                it = new Intent(activity, BBSDetailsActivity.class);
                                it.putExtra("posts_id", "" + info.getPosts_id());
                            }
                            activity.startActivity(it);
                        }
                    });
            tv_zf_time.setText(TimeCut.INSTANCE.cut(info.getCreate_time()));
            tv_time.setText(info.getCreate_time());
            if (StringUtils.isEmpty(info.getTo_realname())) {
                tv_name.setText(info.getRealname());
            } else {
                if (mPosition == 0) {
                    tv_name.setText("回复：" + info.getTo_realname());
                } else {
                    tv_name.setText(info.getTo_realname() + "：回复了我");
                }
            }
            ImageLoad.INSTANCE.load(activity, iv_user_img, info.getHeadimg(), place, error);
            // Unlike the one-image row, there is no fallback to content here, so an empty
            // posts_content leaves the text empty.
            tv_content_ex.setContent(info.getPosts_content());

            // The same routing as the one-image row: news items go to the article reply screen,
            // and the others to the post reply screen.
            RxView.clicks(ll_pinglun_view).throttleFirst(600, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object object) throws Exception {
                            if (info.isIs_news()) {
                                goBBSReplyDetailsByNewsActivity(info);
                            } else {
                                goBBSReplyDetailsActivity(info);
                            }
                        }
                    });
        }
    }

    /**
     * Opens the reply screen for a comment on a forum post. It stops with a toast when comment_del
     * is 1. It sends the post's id as posts_id and posts_content as content, and it sends no
     * target_id extra. Request code 101 matches the news variant, so the activity handles both
     * results the same way.
     */
    private void goBBSReplyDetailsActivity(ForumHotListBean info) {
        if (info.getComment_del() == 1) {
            ToastUtils.showShortToast(activity, "该评论已被删除");
            return;
        }

        Intent it = new Intent(activity, BBSReplyDetailsActivity.class);
        it.putExtra("comment_id", "" + info.getId());  //评论id
        it.putExtra("pid", "" + info.getId());
        it.putExtra("posts_id", "" + info.getPosts_id()); //帖子
        it.putExtra("user_img", "" + info.getHeadimg());
        it.putExtra("user_name", "" + info.getRealname());
        it.putExtra("time", info.getCreate_time());
        it.putExtra("content", "" + info.getPosts_content());
        it.putExtra("is_praise", info.getIs_praise());
        it.putExtra("is_praise_num", info.getIs_praise_num());

        activity.startActivityForResult(it, 101);
    }
}

/*
 * Feeds a RecyclerView with forum rows from one list of beans: a header row with a search entry
 * and paged board buttons, ad rows, and post rows in a one-image or three-image layout.
 * getItemViewType picks a layout for each bean and onCreateViewHolder inflates it.
 * onBindViewHolder then passes the bean to the holder's setBean, or, for ads, builds an AdwareBean
 * for the ad holder. The isShowState flag is shared by both post holders. It switches the second
 * text line between post status and author, and it changes the is_self extra sent when a post is
 * tapped.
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.zzqx.BBSDetailsActivity;
import com.app.zzqx.BbsListActivity;
import com.app.zzqx.R;
import com.app.zzqx.SearchActivity;
import com.app.zzqx.bean.AdwareBean;
import com.app.zzqx.bean.ForumHotListBean;
import com.app.zzqx.bean.ForumPlateListBean;
import com.app.zzqx.bean.TbaBean;
import com.app.zzqx.util.AdwareManage;
import com.app.zzqx.util.ImageLoad;
import com.app.zzqx.util.TimeCut;
import com.jakewharton.rxbinding2.view.RxView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ForumFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getContentBeans returns this same list, so a caller that changes it must notify the adapter
     * itself.
     */
    private List<ForumHotListBean> contentBeans = new ArrayList<>();
    private Activity activity;
    /**
     * These constants are both view types and, for ITEM_HEAD, the value compared with a bean's
     * getItemType.
     */
    public static final int ITEM_HEAD = 1;
    public static final int ITEM_MESSAGE = 2;
    public static final int ITEM_MESSAGE_IMGS = 3;
    public static final int ITEM_ADWARE = 4;

    public ForumFragmentAdapter(Activity activity) {
        super();
        this.activity = activity;
        this.contentBeans.clear();
    }

    /***
     * 为true时显示帖子状态而不是作者
     */
    private boolean isShowState;

    public boolean isShowState() {
        return isShowState;
    }

    public void setShowState(boolean isShowState) {
        this.isShowState = isShowState;
    }

    /**
     * Appends the beans and redraws every row; a null argument throws from addAll.
     */
    public void addContentBeans(List<ForumHotListBean> addContentBeans) {
        this.contentBeans.addAll(addContentBeans);
        notifyDataSetChanged();
    }

    public List<ForumHotListBean> getContentBeans() {
        return contentBeans;
    }


    @Override
    public int getItemCount() {
        return contentBeans.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than head, ad or single-image falls through to the three-image
        // layout, ITEM_MESSAGE_IMGS included.
        if (viewType == ITEM_HEAD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_fragment_item1, parent, false);
            return new MyViewHolder1(view);
        } else if (viewType == ITEM_ADWARE) {//广告处理
            return AdwareManage.Companion.getViewHolderAdwareType3(parent);
        }
        if (viewType == ITEM_MESSAGE) {
            return new MyViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_fragment_item2, parent, false));
        }

        return new MyViewHolder3(LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_fragment_item3, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // The order of checks matters: a header bean wins even if flagged as an ad, and an ad wins
        // over covers. For example, a post with 2 covers gives ITEM_MESSAGE, 3 or more give
        // ITEM_MESSAGE_IMGS, and a null cover list gives ITEM_MESSAGE.
        ForumHotListBean info = contentBeans.get(position);
        if (info.getItemType() == ITEM_HEAD) {
            return ITEM_HEAD;
        } else if (info.isIs_adware()) {
            return ITEM_ADWARE;
        } else if (info.getCover() != null && info.getCover().size() >= 3) {
            return ITEM_MESSAGE_IMGS;
        } else {
            return ITEM_MESSAGE;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ForumHotListBean info = contentBeans.get(position);
        // position is stored before setBean because the post holders compare it with getItemCount
        // to hide the divider on the last row.
        if (holder instanceof MyViewHolder) {
            MyViewHolder holder1 = (MyViewHolder) holder;
            holder1.position = position;
            holder1.setBean(info);
        } else if (holder instanceof AdwareManage.ViewHolderAdwareType3) { //广告处理
            ((AdwareManage.ViewHolderAdwareType3) holder).setBean(new AdwareBean(info.getUrl(), info.getPath_value()));
        }
    }

    /**
     * Base holder for the header and post rows: it keeps the root view and the position last
     * bound, and its setBean does nothing.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View item;
        int position;

        public MyViewHolder(View view) {
            super(view);
            this.item = view;
        }

        public void setBean(ForumHotListBean info) {
        }

    }

    class MyViewHolder1 extends MyViewHolder {
        @BindView(R.id.ll_search)
        View ll_search;
        @BindView(R.id.banner)
        Banner banner;
        @BindView(R.id.tv_remen)
        View tv_remen;
        @BindView(R.id.nodata_item_layout)
        View nodata_layout;
        @BindView(R.id.nodata_item_image)
        ImageView nodata_image;
        @BindView(R.id.nodata_item_text)
        TextView nodata_text;

        public MyViewHolder1(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Only the first tap in each 600 ms window opens search; it is started for a result
            // with request code 33333, so the answer returns to this activity's onActivityResult.
            RxView.clicks(ll_search).throttleFirst(600, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            Intent intent = new Intent(activity, SearchActivity.class);
                            intent.putExtra("pageType", 1);
                            activity.startActivityForResult(intent, 33333);
                        }
                    });
            // The empty-state image and text are fixed once here; setBean only toggles their
            // container.
            nodata_image.setImageResource(R.mipmap.ic_0322_1_8);
            nodata_text.setText("暂无数据");
        }

        @Override
        public void setBean(ForumHotListBean info) {
            // The empty state shows when the header is the only row. For example, a count of 1
            // shows it, and a count of 3 hides it.
            if (getItemCount() > 1) {
                nodata_layout.setVisibility(View.GONE);
            } else {
                nodata_layout.setVisibility(View.VISIBLE);
            }
            // With no board list the method stops after the empty-state toggle, so the banner
            // keeps whatever it last showed.
            if (info.getForumPlateListBeans() == null) {
                return;
            }
            // 每页最多10个板块
            List<TbaBean> tbaBeans = new ArrayList<>();
            for (int i = 0; i < info.getForumPlateListBeans().size(); i++) {
                ForumPlateListBean tmpTba = info.getForumPlateListBeans().get(i);
                TbaBean tbaBean = new TbaBean();
                tbaBean.setName(tmpTba.getName());
                tbaBean.setId(tmpTba.getId());
                tbaBean.setImg(tmpTba.getIcon());
                if (i % 10 == 0) {
                    TbaBean bean = new TbaBean();
                    bean.setTbas(new ArrayList<TbaBean>());
                    bean.getTbas().add(tbaBean);
                    tbaBeans.add(bean);
                } else {
                    tbaBeans.get(tbaBeans.size() - 1).getTbas().add(tbaBean);
                }
            }

            // isExitIndicator is true only with more than two pages; for example, 23 boards give
            // three pages, so true. The banner receives its negation as the second argument.
            boolean isExitIndicator = false;
            if (tbaBeans.size() > 2) {
                isExitIndicator = true;
            }
            banner.setIndicator(new CircleIndicator(activity), !isExitIndicator);
            banner.setIndicatorGravity(1);
            banner.setIndicatorSpace(BannerUtils.dp2px(12));// indicator 间距
            banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, BannerUtils.dp2px(12)));

            // Tapping a board opens its list with id and name passed as strings; the + "" turns a
            // null value into the text "null".
            ButtonsLayoutAdapter_50 adapterBanner = new ButtonsLayoutAdapter_50(activity, tbaBeans);
            adapterBanner.setOnClick(new Consumer<TbaBean>() {
                @Override
                public void accept(TbaBean tbaBean) throws Exception {
                    Intent intent = new Intent(activity, BbsListActivity.class);
                    intent.putExtra("id", tbaBean.getId() + "");
                    intent.putExtra("title", tbaBean.getName() + "");
                    activity.startActivity(intent);
                }
            });
            banner.setAdapter(adapterBanner);
        }
    }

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
        @BindView(R.id.view_line)
        View view_line;

        public MyViewHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void setBean(ForumHotListBean info) {
            super.setBean(info);
            // Relies on position set by onBindViewHolder just before this call, so the last row
            // shows no divider.
            if (position == getItemCount() - 1) {
                view_line.setVisibility(View.GONE);
            } else {
                view_line.setVisibility(View.VISIBLE);
            }
            // With a cover, the first image is shown and the time is hidden. Without one, the time
            // is shown and the icon is hidden and reset to the placeholder, so a recycled holder
            // keeps no old image.
            if (info.getCover() != null && info.getCover().size() > 0) {
                iv_zf_icon.setVisibility(View.VISIBLE);
                tv_zf_time.setVisibility(View.GONE);
                ImageLoad.INSTANCE.load(activity, iv_zf_icon,
                        info.getCover().get(0), R.mipmap.news_placeholder, R.mipmap.news_error);
            } else {
                tv_zf_time.setVisibility(View.VISIBLE);
                iv_zf_icon.setVisibility(View.GONE);
                iv_zf_icon.setImageResource(R.mipmap.news_placeholder);
            }
            tv_zf_title.setText(info.getTitle());
            // In state mode the second line shows the post status in red instead of the author's
            // name.
            if (isShowState){
                tv_zf_from.setText(info.getStatus());
                tv_zf_from.setTextColor(Color.parseColor("#D42022"));
            }else{
                tv_zf_from.setText(info.getRealname());
            }

            // The view count is formatted by TimeCut before display.
            tv_look.setText(TimeCut.INSTANCE.viewCountCut(info.getView_count()));

            // Taps are throttled to the first in each 600 ms window. info is captured from this
            // bind, while isShowState is read from the adapter when the tap happens.
            RxView.clicks(itemView).throttleFirst(600, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            Intent intent = new Intent(activity, BBSDetailsActivity.class);
                            intent.putExtra("posts_id", info.getId() + "");
                            // A status equal to the reviewed string always sends is_self 0; any
                            // other status sends 1 only in state mode.
                            if ("已审核".equals(info.getStatus())){
                                intent.putExtra("is_self", 0);
                            }else{
                                intent.putExtra("is_self", isShowState ? 1 : 0);
                            }

                            activity.startActivity(intent);
                        }
                    });
            // The time text is set even when hidden, so it is correct whenever the cover branch
            // shows it.
            tv_zf_time.setText(TimeCut.INSTANCE.cut(info.getCreate_time()));
        }
    }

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
        @BindView(R.id.view_line)
        View view_line;

        public MyViewHolder3(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void setBean(ForumHotListBean info) {
            super.setBean(info);
            if (position == getItemCount() - 1) {
                view_line.setVisibility(View.GONE);
            } else {
                view_line.setVisibility(View.VISIBLE);
            }
            // size() > 2 matches the size() >= 3 test in getItemViewType, so every row of this
            // type takes the first branch unless covers change after typing; otherwise all three
            // icons get the placeholder.
            if (info.getCover() != null && info.getCover().size() > 2) {
                ImageLoad.INSTANCE.load(activity, iv_zf_icon,
                        info.getCover().get(0), R.mipmap.news_placeholder, R.mipmap.news_error);
                ImageLoad.INSTANCE.load(activity, iv_zf_icon2,
                        info.getCover().get(1), R.mipmap.news_placeholder, R.mipmap.news_error);
                ImageLoad.INSTANCE.load(activity, iv_zf_icon3,
                        info.getCover().get(2), R.mipmap.news_placeholder, R.mipmap.news_error);
            } else {
                iv_zf_icon.setImageResource(R.mipmap.news_placeholder);
                iv_zf_icon2.setImageResource(R.mipmap.news_placeholder);
                iv_zf_icon3.setImageResource(R.mipmap.news_placeholder);
            }

            tv_zf_title.setText(info.getTitle());
            if (isShowState){
                tv_zf_from.setText(info.getStatus());
                tv_zf_from.setTextColor(Color.parseColor("#D42022"));
            }else{
                tv_zf_from.setText(info.getRealname());
            }
            tv_look.setText(TimeCut.INSTANCE.viewCountCut(info.getView_count()));

            // Same click rule as the single-image row: throttled to 600 ms, with is_self decided
            // by status and isShowState.
            RxView.clicks(itemView).throttleFirst(600, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            Intent intent = new Intent(activity, BBSDetailsActivity.class);
                            intent.putExtra("posts_id", info.getId() + "");
                            if ("已审核".equals(info.getStatus())){
                                intent.putExtra("is_self", 0);
                            }else{
                                intent.putExtra("is_self", isShowState ? 1 : 0);
                            }
                            activity.startActivity(intent);
                        }
                    });
            // Unlike the single-image row, this layout always shows the time, because its images
            // sit elsewhere.
            tv_zf_time.setVisibility(View.VISIBLE);
            tv_zf_time.setText(TimeCut.INSTANCE.cut(info.getCreate_time()));
        }
    }
}

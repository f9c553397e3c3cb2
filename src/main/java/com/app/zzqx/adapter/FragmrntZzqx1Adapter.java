/*
 * Feeds a RecyclerView from one list that mixes a header row and article rows, choosing the row
 * kind from each bean's item type. Callers append data with addContentBeans, which redraws every
 * row. onBindViewHolder then records the row position on the holder and hands it the bean. The
 * header holder turns the bean's categories into swipeable pages of buttons inside a Banner, and
 * each article holder fills in its texts and opens a detail screen on tap.
 */
package com.app.zzqx.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.zzqx.NewsFileDetailsActivity;
import com.app.zzqx.NewsFileListActivity;
import com.app.zzqx.R;
import com.app.zzqx.bean.ArticleSystemGetCategoryBean;
import com.app.zzqx.bean.ArticleSystemGetFileListBean;
import com.app.zzqx.bean.TbaBean;
import com.app.zzqx.util.TimeCut;
import com.blankj.utilcode.util.ActivityUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FragmrntZzqx1Adapter
        extends RecyclerView.Adapter<FragmrntZzqx1Adapter.MyViewHolder> {
    /**
     * 头
     */
    public static final int ITEM_HEAD = 1;
    /**
     * 消息
     */
    public static final int ITEM_MESSAGE = 2;
    /**
     * Backing list for every row. It starts empty, so getItemCount is zero until the first
     * addContentBeans.
     */
    private List<ArticleSystemGetFileListBean.ListBean> contentBeans = new ArrayList<>();
    private Activity activity;

    public FragmrntZzqx1Adapter(Activity activity) {
        this.activity = activity;
        contentBeans.clear();
    }

    /**
     * Appends rather than replaces, so loading further data keeps earlier rows. The full refresh
     * rebinds the visible rows, which moves the divider from the old last row to the new one.
     */
    public void addContentBeans(List<ArticleSystemGetFileListBean.ListBean> contentBeans) {
        this.contentBeans.addAll(contentBeans);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy, so changes made through it reach the adapter
     * without any notify call.
     */
    public List<ArticleSystemGetFileListBean.ListBean> getContentBeans() {
        return contentBeans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so only 1 selects the header layout; every other
        // value gets the article layout.
        if (viewType == ITEM_HEAD) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragmrnt_zzqx1_item1, parent, false);
            return new MyViewHolder1(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragmrnt_zzqx1_item2, parent, false);
            return new MyViewHolder2(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (contentBeans.get(position).getItemType() == ITEM_HEAD) {
            return ITEM_HEAD;
        } else {
            return ITEM_MESSAGE;
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ArticleSystemGetFileListBean.ListBean contentBean = contentBeans.get(position);
        // Position must be stored before setBean, because MyViewHolder2 compares it with the list
        // size to decide on the divider.
        holder.position = position;
        holder.setBean(contentBean);
    }

    @Override
    public int getItemCount() {
        return contentBeans.size();
    }

    /**
     * Base holder: onBindViewHolder writes position, and setBean does nothing here, so each
     * subclass fills in its own views.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        int position;
        View item;

        public MyViewHolder(View item) {
            super(item);
            this.item = item;
        }

        public void setBean(ArticleSystemGetFileListBean.ListBean contentBean) {

        }
    }

    class MyViewHolder1 extends MyViewHolder {
        @BindView(R.id.banner)
        Banner banner;

        public MyViewHolder1(View item) {
            super(item);
            ButterKnife.bind(this, item);
            banner.setUserInputEnabled(true);
        }

        @Override
        public void setBean(ArticleSystemGetFileListBean.ListBean contentBean) {
            // With no category list, the banner keeps whatever adapter it already had, or none on
            // a fresh holder.
            if (contentBean.getArticleSystemGetCategoryBeans() == null) {
                return;
            }
            final List<TbaBean> tbaBeans = new ArrayList<>();
            for (int i = 0; i < contentBean.getArticleSystemGetCategoryBeans().size(); i++) {
                ArticleSystemGetCategoryBean articleSystemGetCategoryBean =
                        contentBean.getArticleSystemGetCategoryBeans().get(i);
                TbaBean tbaBean = new TbaBean();
                tbaBean.setName(articleSystemGetCategoryBean.getName());
                tbaBean.setId(articleSystemGetCategoryBean.getId());
                tbaBean.setImg(articleSystemGetCategoryBean.getCover());
                // Every tenth category opens a new page holding a child list, and the others join
                // the last page. With 23 categories, indices 0, 10 and 20 open pages of 10, 10 and
                // 3. Index 0 always opens a page, so the get below never runs on an empty list.
                if ((i % 10) == 0) {
                    TbaBean tbaBean1 = new TbaBean();
                    tbaBean1.setTbas(new ArrayList<TbaBean>());
                    tbaBean1.getTbas().add(tbaBean);
                    tbaBeans.add(tbaBean1);
                } else {
                    tbaBeans.get(tbaBeans.size() - 1).getTbas().add(tbaBean);
                }
            }
            // b is true from three pages up, and the indicator call receives its negation. With 23
            // categories (3 pages) the second argument is false, while 1 to 20 categories give
            // true.
            boolean b = tbaBeans.size() > 2;
            banner.setIndicator(new CircleIndicator(activity), !b);
            banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
            banner.setIndicatorSpace(BannerUtils.dp2px(12));
            banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, BannerUtils.dp2px(12)));
            ButtonsLayoutAdapter buttonsLayoutAdapter = new ButtonsLayoutAdapter(activity, tbaBeans);
            // A tapped button opens the news list, passing the category id as a string under type
            // and its name under title.
            buttonsLayoutAdapter.setOnClick(new Consumer<TbaBean>() {
                @Override
                public void accept(final TbaBean tbaBean) throws Exception {
                    Intent intent = new Intent(activity, NewsFileListActivity.class);
                    intent.putExtra("type", "" + tbaBean.getId());
                    intent.putExtra("title", tbaBean.getName());
                    activity.startActivity(intent);
                }
            });
            banner.setAdapter(buttonsLayoutAdapter);
        }
    }

    class MyViewHolder2 extends MyViewHolder {
        @BindView(R.id.iv_image)
        ImageView iv_image;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.ll_line)
        View ll_line;

        public MyViewHolder2(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }

        @Override
        public void setBean(final ArticleSystemGetFileListBean.ListBean info) {
            super.setBean(info);
            tv_title.setText(info.getTitle());
            tv_name.setText(info.getIssued_by());
            tv_time.setText(TimeCut.INSTANCE.cut(info.getCreate_time()));

            // Only the row at the last index of contentBeans shows ll_line.
            if (position == contentBeans.size() - 1) {
                ll_line.setVisibility(View.VISIBLE);
            } else {
                ll_line.setVisibility(View.GONE);
            }
            // throttleFirst drops taps that come within 600 ms of an accepted one, so a double tap
            // opens one detail screen. The bean itself travels under the info extra.
            RxView.clicks(itemView)
                    .throttleFirst(600, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            Intent intent = new Intent(activity, NewsFileDetailsActivity.class);
                            intent.putExtra("info", info);
                            ActivityUtils.startActivity(intent);
                        }
                    });

        }
    }
}

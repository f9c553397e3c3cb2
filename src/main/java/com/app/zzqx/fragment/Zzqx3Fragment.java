/*
 * A scrolling page built from two network loads. A pull-to-refresh, first fired by autoRefresh at
 * the end of onViewCreated, starts both. The first load fills a carousel of advertisement images
 * through AdwareManage. The second posts to article/ambition_index and hands the response, section
 * by section, to the init methods. Each section either fills a RecyclerView adapter that is kept
 * and reused across refreshes, or hides its container when its list is null or empty. Taps on
 * items, section headers and pager buttons open other activities, with repeat taps within 600 ms
 * dropped. backTop lets a host scroll the page back to its start.
 */
package com.app.zzqx.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.zzqx.AppFragment;
import com.app.zzqx.ElectronicMapActivity;
import com.app.zzqx.NewsInfoActivity;
import com.app.zzqx.NewsListActivity;
import com.app.zzqx.R;
import com.app.zzqx.SituationIntroductionActivity;
import com.app.zzqx.VideoPlayerActivity;
import com.app.zzqx.WebActivity;
import com.app.zzqx.adapter.ButtonsLayoutAdapter_50;
import com.app.zzqx.bean.AdwareBean;
import com.app.zzqx.bean.ArticleAmbitionIndex;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.bean.ForumHotListBean;
import com.app.zzqx.bean.TbaBean;
import com.app.zzqx.util.AdwareManage;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.ImageLoad;
import com.app.zzqx.util.RxHtpp;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.BannerConfig;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Views are bound by ButterKnife in onCreateView. Setup that needs those views runs in
 * onViewCreated, so no bound field may be used before onCreateView has returned.
 */
public class Zzqx3Fragment extends AppFragment {
    /**
     * Outer scroller of the whole page; backTop scrolls it and treats null as "view not created
     * yet".
     */
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    /**
     * Refresh container whose spinner is stopped only from the article request callback in
     * initData.
     */
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * Wrapper around the button pager; initBts shows it when the ambition list has items and hides
     * it otherwise.
     */
    @BindView(R.id.ll_banner)
    View llBanner;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Clickable header of the unawares section; it opens the full list with id "-1".
     */
    @BindView(R.id.tv_unawares)
    View tv_unawares;
    @BindView(R.id.unawares_recycler_view)
    RecyclerView unawaresRecyclerView;
    /**
     * Container of the unawares list, toggled by initLotuIp.
     */
    @BindView(R.id.ll_lotus_ip)
    View llLotuIp;

    /**
     * Vertical list of video items, filled by initVideo.
     */
    @BindView(R.id.video_recycler_view)
    RecyclerView videoRecyclerView;
    /**
     * Container of the video section, hidden when the response has no videos.
     */
    @BindView(R.id.ll_video)
    View ll_video;
    @BindView(R.id.tv_video)
    View tv_video;

    /**
     * Vertical list filled by initProjectTackling; its header tv_project_tackling opens the full
     * list with id "-3".
     */
    @BindView(R.id.project_tackling_recycler_view)
    RecyclerView projectTacklingRecyclerView;
    @BindView(R.id.ll_project_tackling)
    View ll_project_tackling;
    @BindView(R.id.tv_project_tackling)
    View tv_project_tackling;


    /**
     * Horizontal list filled by initHealthyPension.
     */
    @BindView(R.id.healthy_pension_recycler_view)
    RecyclerView healthyPensionRecyclerView;
    @BindView(R.id.ll_healthy_pension)
    View ll_healthy_pension;


    /**
     * Horizontal list filled by initCountrysideEcommerce, which uses the same item layout as the
     * healthy pension list.
     */
    @BindView(R.id.countryside_ecommerce_recycler_view)
    RecyclerView countrysideEcommerceRecyclerView;
    @BindView(R.id.ll_countryside_ecommerce)
    View ll_countryside_ecommerce;


    /**
     * Container of the advertisement carousel; apiAdvertisement shows it only when matching ads
     * were returned.
     */
    @BindView(R.id.ll_adware_banner)
    View ll_adware_banner;
    @BindView(R.id.banner_adware)
    Banner banner_adware;
    /**
     * Carousel adapter created once in onViewCreated over bannerAdwareInfos; apiAdvertisement
     * later passes it new data with setDatas.
     */
    BannerImageAdapter<ForumHotListBean> bannerAdwareAdapter;
    /**
     * Backing list of the advertisement carousel; apiAdvertisement clears and refills this same
     * instance on each refresh.
     */
    List<ForumHotListBean> bannerAdwareInfos = new ArrayList<>();
    /**
     * Created in onViewCreated before the refresh listener is set, because the first refresh calls
     * apiAdvertisement, which reads it.
     */
    AdwareManage adwareManage;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to the container (false), since the fragment manager attaches
        // the returned view itself.
        View view = inflater.inflate(R.layout.fragment_zzqx3,container,false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adwareManage = new AdwareManage();

        // Only page 1 is ever requested in initData, so load-more is switched off and only
        // pull-to-refresh remains.
        refreshLayout.setEnableLoadMore(false);

        LinearLayoutManager layoutManager_unawares = new LinearLayoutManager(getContext());
        unawaresRecyclerView.setLayoutManager(layoutManager_unawares);
        // With nested scrolling off, drags and flings over this list go to the outer
        // NestedScrollView, so the page scrolls as one piece with the list inside it.
        unawaresRecyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager_video = new LinearLayoutManager(getContext());
        videoRecyclerView.setLayoutManager(layoutManager_video);
        videoRecyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager_projectTackling = new LinearLayoutManager(getContext());
        projectTacklingRecyclerView.setLayoutManager(layoutManager_projectTackling);
        projectTacklingRecyclerView.setNestedScrollingEnabled(false);

        // This section and the countryside e-commerce section scroll sideways, unlike the three
        // vertical lists above.
        LinearLayoutManager layoutManager_healthy_pension = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        healthyPensionRecyclerView.setLayoutManager(layoutManager_healthy_pension);
        healthyPensionRecyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager_countryside_ecommerce = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        countrysideEcommerceRecyclerView.setLayoutManager(layoutManager_countryside_ecommerce);
        countrysideEcommerceRecyclerView.setNestedScrollingEnabled(false);

        // A refresh reloads both sources at the same time. The advertisement load does not stop
        // the spinner, so the spinner ends only when the article request reaches onCall.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                apiAdvertisement();
                initData();
            }
        });

        // 轮播广告条
        banner_adware.setIndicator(new CircleIndicator(getActivity()));
        // The indicator sits on the right, with a 12 dp bottom margin from BannerUtils.dp2px.
        banner_adware.setIndicatorGravity(IndicatorConfig.Direction.RIGHT);
        banner_adware.setIndicatorMargins(new IndicatorConfig.Margins(0,0, BannerConfig.INDICATOR_MARGIN, BannerUtils.dp2px(12)));
        // The adapter keeps its own copy of bannerAdwareInfos, so apiAdvertisement hands it the
        // changed list instead of creating a new adapter.
        bannerAdwareAdapter = new BannerImageAdapter<ForumHotListBean>(bannerAdwareInfos) {
            @Override
            public void onBindView(BannerImageHolder holder, ForumHotListBean data, int position, int size) {
                // Loads the ad image from path_value, showing news_placeholder while loading and
                // news_error if loading fails.
                ImageLoad.INSTANCE.load(getActivity(), holder.imageView, data.getPath_value(), R.mipmap.news_placeholder,R.mipmap.news_error);
                // throttleFirst passes the first tap and drops any further taps for 600 ms, so a
                // quick double tap opens one WebActivity.
                RxView.clicks(holder.itemView).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        // The ad's own url is what WebActivity receives, with a fixed page title.
                        intent.putExtra("url",data.getUrl());
                        intent.putExtra("title","为你推荐");
                        startActivity(intent);
                    }
                });
            }
        };
        // The adapter is attached with an empty list; the first apiAdvertisement result fills it.
        // autoRefresh is called only after this line, so that callback finds the adapter already
        // set.
        banner_adware.setAdapter(bannerAdwareAdapter);

        // 忘忧
        RxView.clicks(tv_unawares).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(getActivity(), NewsListActivity.class);
                // Each section header sends a different negative id as a string (-1, -2, -3) with
                // its own title to the same list activity. The pager buttons in initBts send their
                // ids through the same "id" extra.
                intent.putExtra("id","-1");
                intent.putExtra("title","忘忧 IP");
                startActivity(intent);
            }
        });
        // 宣传片
        RxView.clicks(tv_video).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(getActivity(), NewsListActivity.class);
                intent.putExtra("id","-2");
                intent.putExtra("title","宣传片");
                startActivity(intent);
            }
        });
        // 项目攻坚
        RxView.clicks(tv_project_tackling).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(getActivity(), NewsListActivity.class);
                intent.putExtra("id","-3");
                intent.putExtra("title","项目攻坚");
                startActivity(intent);
            }
        });

        // Starts the first load by triggering the refresh listener, which runs apiAdvertisement
        // and initData.
        refreshLayout.autoRefresh();
    }

    /**
     * Requests page 1 with a limit of 100 and distributes the parsed sections. Only the first 100
     * entries can reach the page, since no further page is requested.
     */
    public void initData(){
        Map<String,Object> hashMap = new HashMap<>();

        hashMap.put("page",1);
        hashMap.put("limit",100);

        RxHtpp.INSTANCE.rxPost("article/ambition_index",hashMap,new HtppCallBack<ArticleAmbitionIndex>() {
            @Override
            public BaseBean<ArticleAmbitionIndex> onTransition(String response) {
                // The anonymous TypeToken keeps the generic type BaseBean<ArticleAmbitionIndex> at
                // runtime; without it Gson could not build the nested data types.
                return GsonUtils.fromJson(response, new TypeToken<BaseBean<ArticleAmbitionIndex>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<ArticleAmbitionIndex> bean) {
                // The spinner is stopped before the null check, so it also ends when the response
                // carries no data.
                refreshLayout.finishRefresh();

                // When data is null, no init method runs, so every section keeps the content and
                // visibility it had from the previous refresh.
                if (bean.getData()!=null){
                    // Each init method receives its own list from the same response and decides
                    // the visibility of its own container; they do not depend on one another.
                    initBts(bean.getData().getAmbition());
                    initLotuIp(bean.getData().getUnawares());
                    initVideo(bean.getData().getVideo());
                    initProjectTackling(bean.getData().getProjectTackling());
                    initHealthyPension(bean.getData().getHealthyPension());
                    initCountrysideEcommerce(bean.getData().getCountrysideEcommerce());
                }
            }

        });
    }

    /**
     * Multi-layout list for the unawares section. An item's getItemType value picks item2_1 (type
     * 1) or item2_2 (type 2).
     */
    class UnawaresAdapter extends BaseMultiItemQuickAdapter<ArticleAmbitionIndex.UnawaresBean,BaseViewHolder>{
        public UnawaresAdapter(List<ArticleAmbitionIndex.UnawaresBean> data) {
            super(data);
        }

        /**
         * The constructor used by initLotuIp. It registers the two item layouts; the list-taking
         * constructor above registers none.
         */
        public UnawaresAdapter() {
            super(new ArrayList<>());
            addItemType(1, R.layout.fragment_zzqx3_item2_1);
            addItemType(2, R.layout.fragment_zzqx3_item2_2);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ArticleAmbitionIndex.UnawaresBean listBean) {
            // Image URLs are the item's suffix joined to a cover entry. For example, a suffix "s/"
            // and a cover "a.jpg" load "s/a.jpg".
            List<String> cover = listBean.getCover();
            ImageView iv_img = helper.getView(R.id.iv_img);
            ImageView iv_img_1 = helper.getView(R.id.iv_img_1);
            TextView tv_title = helper.getView(R.id.tv_title);
            TextView tv_content = helper.getView(R.id.tv_content);

            // Type 1 shows a single image and hides it when there is no cover. Type 2 loads the
            // first two covers into two image views.
            if (listBean.getItemType()==1){
                if (cover==null || cover.size() == 0){
                    iv_img.setVisibility(View.GONE);
                }else {
                    iv_img.setVisibility(View.VISIBLE);
                    ImageLoad.INSTANCE.load(Zzqx3Fragment.this, iv_img, listBean.getSuffix() + cover.get(0), R.mipmap.news_placeholder, R.mipmap.news_error);
                }
            }
            else if (listBean.getItemType()==2){
                iv_img.setVisibility(View.VISIBLE);
                ImageLoad.INSTANCE.load(Zzqx3Fragment.this, iv_img, listBean.getSuffix() + cover.get(0), R.mipmap.news_placeholder, R.mipmap.news_error);
                ImageLoad.INSTANCE.load(Zzqx3Fragment.this, iv_img_1, listBean.getSuffix() + cover.get(1), R.mipmap.news_placeholder, R.mipmap.news_error);
            }


            tv_title.setText(listBean.getTitle());
            tv_content.setText(listBean.getIntroduce());

            // A click subscription is made on each bind. Taps within 600 ms of the last accepted
            // tap are dropped, and the article opens by id with pageType 1.
            RxView.clicks(helper.itemView).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    Intent intent = new Intent(getActivity(), NewsInfoActivity.class);
                    intent.putExtra("newsid", listBean.getId());
                    intent.putExtra("pageType",1);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Single-layout adapter for videos. The cover image is drawn from the video file itself, and a
     * tap opens the player.
     */
    class VideoAdapter extends BaseQuickAdapter<ArticleAmbitionIndex.VideoBean,BaseViewHolder>{
        public VideoAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ArticleAmbitionIndex.VideoBean listBean) {

            TextView tv_content = helper.getView(R.id.tv_content);
            ImageView iv_img = helper.getView(R.id.iv_img);

            // 从视频得到指定的帧图片
            String video = listBean.getVideo().replace("\\","/");
            ImageLoad.INSTANCE.loadVideoCover(Zzqx3Fragment.this,iv_img,video,R.mipmap.news_placeholder,R.mipmap.news_error);
            tv_content.setText(listBean.getTitle());

            RxView.clicks(helper.itemView).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
                    intent.putExtra("videoUrl", listBean.getVideo());
                    intent.putExtra("title",listBean.getTitle());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Text-and-icon row for the project section. Its fields are title, introduce, showname and
     * create_time, and a tap opens the article.
     */
    class ProjectTacklingAdapter extends BaseQuickAdapter<ArticleAmbitionIndex.ProjectTacklingBean,BaseViewHolder>{
        public ProjectTacklingAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ArticleAmbitionIndex.ProjectTacklingBean listBean) {

            ImageView iv_zf_icon = helper.getView(R.id.iv_zf_icon);
            TextView tv_title = helper.getView(R.id.tv_title);
            TextView tv_zf_title = helper.getView(R.id.tv_zf_title);
            TextView tv_zf_from = helper.getView(R.id.tv_zf_from);
            TextView tv_zf_time = helper.getView(R.id.tv_zf_time);
            // With no cover, the placeholder resource is set directly and no image request is
            // made.
            if (listBean.getCover()==null || listBean.getCover().size()==0){
                iv_zf_icon.setImageResource(R.mipmap.news_placeholder);
            }else {
                ImageLoad.INSTANCE.load(Zzqx3Fragment.this, iv_zf_icon, listBean.getSuffix()+listBean.getCover().get(0), R.mipmap.news_placeholder, R.mipmap.news_error);
            }
            tv_title.setText(listBean.getTitle());
            // The creation time is shown in square brackets, so a create_time of "x" reads "[x]".
            tv_zf_time.setText("["+listBean.getCreate_time()+"]");
            tv_zf_from.setText(listBean.getShowname());
            tv_zf_title.setText(listBean.getIntroduce());


            RxView.clicks(helper.itemView).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    Intent intent = new Intent(getActivity(), NewsInfoActivity.class);
                    intent.putExtra("newsid", listBean.getId());
                    intent.putExtra("pageType",1);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Card for the horizontal healthy pension list. It uses the first cover, title and introduce,
     * and a tap opens the article.
     */
    class HealthyPensionAdapter extends BaseQuickAdapter<ArticleAmbitionIndex.HealthyPensionBean,BaseViewHolder>{
        public HealthyPensionAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ArticleAmbitionIndex.HealthyPensionBean listBean) {

            ImageView iv_zxhd_icon = helper.getView(R.id.iv_zxhd_icon);
            TextView tv_zxhd_title = helper.getView(R.id.tv_zxhd_title);
            TextView tv_zxhd_content = helper.getView(R.id.tv_zxhd_content);

            // A missing or empty cover list shows the placeholder instead of loading an image.
            if (listBean.getCover()==null || listBean.getCover().size()==0){
                iv_zxhd_icon.setImageResource(R.mipmap.news_placeholder);
            }else {
                ImageLoad.INSTANCE.load(Zzqx3Fragment.this, iv_zxhd_icon, listBean.getSuffix() + listBean.getCover().get(0), R.mipmap.news_placeholder, R.mipmap.news_error);
            }

            tv_zxhd_title.setText(listBean.getTitle());
            tv_zxhd_content.setText(listBean.getIntroduce());

            RxView.clicks(helper.itemView).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    Intent intent = new Intent(getActivity(), NewsInfoActivity.class);
                    intent.putExtra("newsid", listBean.getId());
                    intent.putExtra("pageType",1);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Same binding as HealthyPensionAdapter over the same item5 layout ids, but for the
     * countryside e-commerce beans.
     */
    class CountrysideEcommerceAdapter extends BaseQuickAdapter<ArticleAmbitionIndex.CountrysideEcommerceBean,BaseViewHolder>{
        public CountrysideEcommerceAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ArticleAmbitionIndex.CountrysideEcommerceBean listBean) {

            ImageView iv_zxhd_icon = helper.getView(R.id.iv_zxhd_icon);
            TextView tv_zxhd_title = helper.getView(R.id.tv_zxhd_title);
            TextView tv_zxhd_content = helper.getView(R.id.tv_zxhd_content);

            if (listBean.getCover()==null || listBean.getCover().size()==0){
                iv_zxhd_icon.setImageResource(R.mipmap.news_placeholder);
            }else {
                ImageLoad.INSTANCE.load(Zzqx3Fragment.this, iv_zxhd_icon, listBean.getSuffix() + listBean.getCover().get(0), R.mipmap.news_placeholder, R.mipmap.news_error);
            }

            tv_zxhd_title.setText(listBean.getTitle());
            tv_zxhd_content.setText(listBean.getIntroduce());

            RxView.clicks(helper.itemView).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    Intent intent = new Intent(getActivity(), NewsInfoActivity.class);
                    intent.putExtra("newsid", listBean.getId());
                    intent.putExtra("pageType",1);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Shows the unawares list, or hides its container when the list is null or empty. The adapter
     * is created on the first non-empty result and reused after that.
     */
    private void initLotuIp(List<ArticleAmbitionIndex.UnawaresBean> result) {
        if (result!=null && result.size()>0){

            RecyclerView.Adapter adapter = unawaresRecyclerView.getAdapter();

            // Only this method sets this RecyclerView's adapter, so the cast below holds once an
            // adapter exists.
            if (adapter==null){
                adapter = new Zzqx3Fragment.UnawaresAdapter();
                unawaresRecyclerView.setAdapter(adapter);
            }

            UnawaresAdapter unawaresAdapter = (UnawaresAdapter) adapter;
            // The data is replaced in place: the old items are cleared, then addData appends the
            // new result to the same adapter.
            unawaresAdapter.getData().clear();
            unawaresAdapter.addData(result);
            llLotuIp.setVisibility(View.VISIBLE);

        }else {
            llLotuIp.setVisibility(View.GONE);
        }
    }

    /**
     * Same reuse pattern as initLotuIp, with VideoAdapter over the item3 layout and the ll_video
     * container.
     */
    private void initVideo(List<ArticleAmbitionIndex.VideoBean> result) {
        if (result!=null && result.size()>0){

            RecyclerView.Adapter adapter = videoRecyclerView.getAdapter();

            if (adapter==null){
                adapter = new Zzqx3Fragment.VideoAdapter(R.layout.fragment_zzqx3_item3);
                videoRecyclerView.setAdapter(adapter);
            }

            VideoAdapter itemAdapter = (VideoAdapter) adapter;
            itemAdapter.getData().clear();
            itemAdapter.addData(result);
            ll_video.setVisibility(View.VISIBLE);

        }else {
            ll_video.setVisibility(View.GONE);
        }
    }

    /**
     * Same reuse pattern, with ProjectTacklingAdapter over the item4 layout and the
     * ll_project_tackling container.
     */
    private void initProjectTackling(List<ArticleAmbitionIndex.ProjectTacklingBean> result) {
        if (result!=null && result.size()>0){

            RecyclerView.Adapter adapter = projectTacklingRecyclerView.getAdapter();

            if (adapter==null){
                adapter = new Zzqx3Fragment.ProjectTacklingAdapter(R.layout.fragment_zzqx3_item4);
                projectTacklingRecyclerView.setAdapter(adapter);
            }

            ProjectTacklingAdapter itemAdapter = (ProjectTacklingAdapter) adapter;
            itemAdapter.getData().clear();
            itemAdapter.addData(result);
            ll_project_tackling.setVisibility(View.VISIBLE);

        }else {
            ll_project_tackling.setVisibility(View.GONE);
        }
    }

    /**
     * Same reuse pattern, with HealthyPensionAdapter over the item5 layout and the
     * ll_healthy_pension container.
     */
    private void initHealthyPension(List<ArticleAmbitionIndex.HealthyPensionBean> result) {
        if (result!=null && result.size()>0){

            RecyclerView.Adapter adapter = healthyPensionRecyclerView.getAdapter();

            if (adapter==null){
                adapter = new Zzqx3Fragment.HealthyPensionAdapter(R.layout.fragment_zzqx3_item5);
                healthyPensionRecyclerView.setAdapter(adapter);
            }

            HealthyPensionAdapter itemAdapter = (HealthyPensionAdapter) adapter;
            itemAdapter.getData().clear();
            itemAdapter.addData(result);
            ll_healthy_pension.setVisibility(View.VISIBLE);

        }else {
            ll_healthy_pension.setVisibility(View.GONE);
        }
    }

    /**
     * Same reuse pattern, with CountrysideEcommerceAdapter over the item5 layout and the
     * ll_countryside_ecommerce container.
     */
    private void initCountrysideEcommerce(List<ArticleAmbitionIndex.CountrysideEcommerceBean> result) {
        if (result!=null && result.size()>0){

            RecyclerView.Adapter adapter = countrysideEcommerceRecyclerView.getAdapter();

            if (adapter==null){
                adapter = new Zzqx3Fragment.CountrysideEcommerceAdapter(R.layout.fragment_zzqx3_item5);
                countrysideEcommerceRecyclerView.setAdapter(adapter);
            }

            CountrysideEcommerceAdapter itemAdapter = (CountrysideEcommerceAdapter) adapter;
            itemAdapter.getData().clear();
            itemAdapter.addData(result);
            ll_countryside_ecommerce.setVisibility(View.VISIBLE);

        }else {
            ll_countryside_ecommerce.setVisibility(View.GONE);
        }
    }

    /**
     * Groups the ambition entries into pages of ten buttons and installs a new pager adapter on
     * every call. Unlike the list sections, this adapter is rebuilt rather than reused.
     */
    private void initBts(List<ArticleAmbitionIndex.AmbitionBean> infos) {
        if (infos!=null && infos.size()>0){
            List<TbaBean> bts = new ArrayList<>();
            // A new page starts at i = 0, 10, 20 and so on; other entries join the last page. For
            // example, 23 entries give pages of 10, 10 and 3.
            for (int i = 0; i < infos.size(); i++) {
                ArticleAmbitionIndex.AmbitionBean infosBean = infos.get(i);
                TbaBean tbaBean = new TbaBean();
                tbaBean.setName(infosBean.getName());
                tbaBean.setId(infosBean.getId());
                tbaBean.setImg(infosBean.getCover());
                // 每页 10 个按钮
                if (i%10==0){
                    // A page is a TbaBean used only as a holder for its tbas list; the button's
                    // own fields stay unset on it.
                    TbaBean tbas = new TbaBean();
                    tbas.setTbas(new ArrayList<>());
                    tbas.getTbas().add(tbaBean);
                    bts.add(tbas);
                }else {
                    bts.get(bts.size()-1).getTbas().add(tbaBean);
                }
            }

            // is_carousel is true only for more than two pages, that is, more than 20 entries. The
            // boolean given with the indicator is its negation: false for 23 entries, true for 15.
            boolean is_carousel = (bts.size() > 2);

            banner.setIndicator(new CircleIndicator(getActivity()), is_carousel?false:true);
            banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
            banner.setIndicatorSpace(BannerUtils.dp2px(12));
            // The indicator is centred, with 12 dp spacing between dots and a 12 dp bottom margin.
            banner.setIndicatorMargins(new IndicatorConfig.Margins(0,0,0,BannerUtils.dp2px(12)));

            ButtonsLayoutAdapter_50 buttonsLayoutAdapter = new ButtonsLayoutAdapter_50(getActivity(), bts);
            // Routes a button tap by id: 1 opens the situation page, 2 opens the map, and any
            // other id opens the list activity titled with the button name. The id travels as a
            // string in every case.
            buttonsLayoutAdapter.setOnClick(new Consumer<TbaBean>() {
                @Override
                public void accept(TbaBean tbaBean) throws Exception {

                    if (tbaBean.getId() == 1){
                        Intent intent = new Intent(getActivity(), SituationIntroductionActivity.class);
                        intent.putExtra("id",""+tbaBean.getId());
                        startActivity(intent);
                    }
                    else if (tbaBean.getId() == 2){
                        Intent intent = new Intent(getActivity(),  ElectronicMapActivity.class);
                        intent.putExtra("id",""+tbaBean.getId());
                        startActivity(intent);
                    }
                    else {
                        Intent intent = new Intent(getActivity(), NewsListActivity.class);
                        intent.putExtra("id",""+tbaBean.getId());
                        intent.putExtra("title",tbaBean.getName());
                        startActivity(intent);
                    }
                }
            });
            banner.setAdapter(buttonsLayoutAdapter);
            llBanner.setVisibility(View.VISIBLE);
        }else {
            llBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing before the views are bound. Otherwise a zero-velocity fling takes the place of
     * any fling still running, and the smooth scroll to the top then runs without leftover
     * momentum.
     */
    public void backTop() {
        if (nestedScrollView==null){
            return;
        }
        nestedScrollView.fling(0);
        nestedScrollView.smoothScrollTo(0,0);
    }

    /**
     * 1 轮播广告
     */
    private void apiAdvertisement() {
        // Asks AdwareManage for ads under key "4". The carousel is shown only when the returned
        // map is non-empty and AdwareManage reports data for type "1".
        adwareManage.apiAdvertisement("4", new Consumer<Map<String, List<AdwareBean>>>() {
            @Override
            public void accept(Map<String, List<AdwareBean>> stringListMap) {
                // 有轮播图片 并且存在轮播广告类型的list
                if (stringListMap != null && stringListMap.size()>0 && adwareManage.isAreData("1")){
                    // The shared list is refilled in place with the type "1" entries converted to
                    // ForumHotListBean, then passed to the carousel adapter.
                    bannerAdwareInfos.clear();
                    bannerAdwareInfos.addAll(adwareManage.getForumHotListBeanByAdwareList("1"));
                    bannerAdwareAdapter.setDatas(bannerAdwareInfos);
                    ll_adware_banner.setVisibility(View.VISIBLE);
                }else {
                    // When nothing matches, the carousel is only hidden; bannerAdwareInfos keeps
                    // whatever the last successful load put in it.
                    ll_adware_banner.setVisibility(View.GONE);
                }
            }
        });
    }

}

/*
 * Builds a scrolling home page from server data: a banner, a notice line, a second banner, several
 * article lists, department and township grids, live tiles, ad frames and a forum list. Taps open
 * detail, list, web, mail or player screens. onCreateView binds the views and creates
 * adwareManage, then calls initData and then initEvent. initData sets up layouts and adapters and
 * shows cached data or starts a refresh; initEvent then attaches listeners to those adapters.
 * requestData sends the home request and seven api methods, and each fills its own section.
 * Sections with no data are hidden, and load-more pages through the shared page field.
 */
package com.app.zzqx.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.zzqx.AppActivity;
import com.app.zzqx.AppFragment;
import com.app.zzqx.BuMenListActivity;
import com.app.zzqx.LiveListActivity;
import com.app.zzqx.MailActivity;
import com.app.zzqx.NewsInfoActivity;
import com.app.zzqx.NewsListActivity;
import com.app.zzqx.R;
import com.app.zzqx.VideoPlayerActivity;
import com.app.zzqx.WebActivity;
import com.app.zzqx.ZfNewsActivity;
import com.app.zzqx.adapter.BumenBtAdapter;
import com.app.zzqx.adapter.ForumFragmentAdapter;
import com.app.zzqx.adapter.HomeWorkAdapter;
import com.app.zzqx.adapter.HomeWorkAdapter2;
import com.app.zzqx.adapter.HomeZxhdAdapter;
import com.app.zzqx.adapter.ImageTitleAdapter;
import com.app.zzqx.adapter.ImageTitleAdapter2;
import com.app.zzqx.adapter.LiveListAdapter;
import com.app.zzqx.bean.AdwareBean;
import com.app.zzqx.bean.ArticleAmbitionIndex;
import com.app.zzqx.bean.ArticleGetLiveBean;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.bean.BumenBtBean;
import com.app.zzqx.bean.ForumHotListBean;
import com.app.zzqx.bean.HomeDataBean;
import com.app.zzqx.util.AdwareManage;
import com.app.zzqx.util.Api;
import com.app.zzqx.util.AppUtil;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.ImageLoad;
import com.app.zzqx.util.MyCallBack;
import com.app.zzqx.util.RxHtpp;
import com.app.zzqx.util.SpaceItemDecorationUtil;
import com.app.zzqx.util.UpgradeCheckUtil;
import com.app.zzqx.util.Utils;
import com.app.zzqx.util.cache.AppCacheUtil;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.config.BannerConfig;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

public class ZzqxFragment extends AppFragment {

    /**
     * The forum hot list. apiForumHotList fills it through forumFragmentAdapter after the ad
     * request has returned.
     */
    @BindView(R.id.bbs_recycler_view)
    RecyclerView bbs_recycler_view;

    /**
     * Created in initData. apiForumHotList clears its content beans and adds each new result, so
     * the list is replaced, not appended.
     */
    ForumFragmentAdapter forumFragmentAdapter;

    /**
     * The top carousel. banner.setDatas gives it data from the cache or from the home response.
     * onStart and onStop start and stop its autoplay.
     */
    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.zxhd_recyclerview)
    RecyclerView zxhdRecyclerview;
    /**
     * The interact list, laid out horizontally in initData. Its click handler looks up the item by
     * position in zxhdList, so zxhdList must hold the same items the adapter shows.
     */
    private HomeZxhdAdapter zxhdadapter;
    /**
     * Refilled with clear and then addAll by setCacheData and by the home response, and passed to
     * zxhdadapter.setDataList each time. Keeping the same list object keeps the click positions in
     * step with the rows.
     */
    List<HomeDataBean.DataBean.InteractTabulationBean> zxhdList = new ArrayList<>();
    /**
     * Created in onCreateView before initData, because setCacheData and requestData both use it.
     * It holds ad data keyed by slot strings: frames use "1", "2", "3" and "5", and the forum list
     * uses "4".
     */
    AdwareManage adwareManage;
    /**
     * The row of live tiles. apiArticleGetLive hides it on each response and shows it again only
     * when at least one live item comes back.
     */
    @BindView(R.id.ll_live_item)
    LinearLayout ll_live_item;
    /**
     * The video section. initVideo sets it VISIBLE when its list has entries and GONE when the
     * list is null or empty.
     */
    @BindView(R.id.ll_video)
    View ll_video;
    /**
     * The live section. apiArticleGetLive sets it VISIBLE on every successful callback, even when
     * the list is empty.
     */
    @BindView(R.id.ll_live)
    View ll_live;
    /**
     * Shown or hidden by initHealthyPension, following the same rule as the other sections.
     */
    @BindView(R.id.ll_healthy_pension)
    View ll_healthy_pension;
    /**
     * The department section. apiGovernmentSectorList shows it only when the department request
     * returns at least one entry.
     */
    @BindView(R.id.ll_government_sector)
    View ll_government_sector;
    /**
     * Shown or hidden by initLotuIp, depending on whether the unawares list has entries.
     */
    @BindView(R.id.ll_lotus_ip)
    View llLotuIp;
    /**
     * Shown or hidden by initProjectTackling.
     */
    @BindView(R.id.ll_project_tackling)
    View ll_project_tackling;
    /**
     * Shown or hidden by initCountrysideEcommerce.
     */
    @BindView(R.id.ll_countryside_ecommerce)
    View ll_countryside_ecommerce;
    /**
     * Its tap opens MailActivity with pageType 1.
     */
    @BindView(R.id.ll_magistrate_mail)
    View ll_magistrate_mail;

    /**
     * Its tap opens MailActivity with pageType 0.
     */
    @BindView(R.id.ll_secretary_mail)
    View ll_secretary_mail;
    /**
     * Ad frame for slot "1". When the slot has data, the frame is made visible and the URL from
     * addAdwareType4 is stored in its tag under R.id.adware_url_key. Its tap handler reads that
     * tag.
     */
    @BindView(R.id.adware_frame_layout)
    FrameLayout adware_frame_layout;
    /**
     * Ad frame for slot "2". Only setCacheData fills it from the cached ad map.
     */
    @BindView(R.id.adware_frame_layout2)
    FrameLayout adware_frame_layout2;
    /**
     * Ad frame for slot "3". Only setCacheData fills it.
     */
    @BindView(R.id.adware_frame_layout3)
    FrameLayout adware_frame_layout3;
    /**
     * The fourth ad frame, which uses slot "5", not "4". Slot "4" is placed inside the forum list
     * instead.
     */
    @BindView(R.id.adware_frame_layout4)
    FrameLayout adware_frame_layout4;
    /**
     * The township section. apiTownshipStreetsList shows it when its request returns entries.
     */
    @BindView(R.id.ll_township_streets)
    View ll_township_streets;
    /**
     * The wrapper around banner2. It is VISIBLE only while the recommend list has at least one
     * item, whether that list comes from the cache or from the server.
     */
    @BindView(R.id.ll_banner2)
    View ll_banner2;

    /**
     * The second carousel. It uses imageTitleAdapter2 and the gallery effect set up in initData.
     */
    @BindView(R.id.banner2)
    Banner banner2;
    /**
     * Attaches every refresh, load-more, item-click, tap and scroll listener. It must run after
     * initData, because it calls setOnItemClickListener on five adapters that initData creates. If
     * it ran earlier, those adapter fields would still be null.
     */
    private void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh sets page back to 1. Then apiArticleGetMoreArticle, called from
                // requestData, clears the government-work list before adding the first page,
                // instead of adding to old pages.
                page = 1;
                // Clears AppUtil's background type before calling apiBackGround with the host
                // activity. The two calls stay in this order on every refresh.
                AppUtil.INSTANCE.setMBackQroundType(null);
                AppUtil.INSTANCE.apiBackGround(getActivity());
                // Reloads all sections. The refresh animation is finished later by
                // apiArticleGetMoreArticle on success, or by the home request's failure callback.
                requestData();
                // Reports the refresh with true to the optional listener set through
                // setOnRefreshCall. An exception thrown by that listener is caught and printed, so
                // the refresh goes on.
                if (onRefreshCall != null) {
                    try {
                        onRefreshCall.accept(true);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances page before the request, so apiArticleGetMoreArticle asks for the next
                // page and appends it. For example, after a refresh page is 1, so the first
                // load-more sends page 2 and the second sends page 3.
                page += 1;
                apiArticleGetMoreArticle();
            }
        });

        // List taps act only when Utils.isFastClick() returns true. They open NewsInfoActivity
        // with the item id under "newsid" and pageType 2, started for result with request code
        // 33333. This handler finds the item by position in zfList.
        zfadapter.setOnItemClickListener((view, position) -> {
            if (Utils.isFastClick()) {
                Intent intent = new Intent(getActivity(), NewsInfoActivity.class);
                intent.putExtra("newsid", zfList.get(position).getId());
                intent.putExtra("pageType", 2);
                startActivityForResult(intent,33333);
            }
        });
        // Reads the item from the adapter's own list (getmList), not from a fragment field. That
        // list is filled page by page in apiArticleGetMoreArticle.
        government_work_adapter.setOnItemClickListener((view, position) -> {
            if (Utils.isFastClick()) {
                Intent intent = new Intent(getActivity(), NewsInfoActivity.class);
                intent.putExtra("newsid", government_work_adapter.getmList().get(position).getId());
                intent.putExtra("pageType", 2);
                startActivityForResult(intent,33333);
            }
        });
        // Looks up the tapped item in zxhdList by its adapter position.
        zxhdadapter.setOnItemClickListener(new HomeZxhdAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (Utils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), NewsInfoActivity.class);
                    intent.putExtra("newsid", zxhdList.get(position).getId());
                    intent.putExtra("pageType", 2);
                    startActivityForResult(intent,33333);

                }
            }
        });

        // Takes the tapped banner item from imageTitleAdapter.getData(position). That list holds
        // whatever banner.setDatas last supplied.
        imageTitleAdapter.setOnItemClickListener(new ImageTitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (Utils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), NewsInfoActivity.class);
                    intent.putExtra("pageType", 2);
                    intent.putExtra("newsid", imageTitleAdapter.getData(position).getId());
                    startActivityForResult(intent,33333);

                }
            }
        });

        // Every tile of the second banner opens the same ZfNewsActivity list with pageType 2. The
        // tapped position is not passed on.
        imageTitleAdapter2.setOnItemClickListener(new ImageTitleAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (Utils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), ZfNewsActivity.class);
                    intent.putExtra("pageType", 2);
                    startActivityForResult(intent,33333);
                }
            }
        });


        // throttleFirst(600 ms) lets the first tap through and ignores more taps within the next
        // 600 ms. This stops a double tap from opening two screens; the same guard is used on
        // every RxView tap below.
        RxView.clicks(ll_secretary_mail)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(getActivity(), MailActivity.class);
                        intent.putExtra("pageType", 0);
                        startActivity(intent);
                    }
                });
        RxView.clicks(ll_magistrate_mail)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(getActivity(), MailActivity.class);
                        intent.putExtra("pageType", 1);
                        startActivity(intent);
                    }
                });
        // Opens WebActivity with the URL stored in this frame's tag. The tag is written only in
        // the branches that also make the frame visible, after its slot was found to have data.
        RxView.clicks(adware_frame_layout)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("url", adware_frame_layout.getTag(R.id.adware_url_key).toString());
                        intent.putExtra("title", "为你推荐");
                        startActivity(intent);
                    }
                });
        // The same as the first frame, but it reads the URL that setCacheData stored for slot "2".
        RxView.clicks(adware_frame_layout2)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("url", adware_frame_layout2.getTag(R.id.adware_url_key).toString());
                        intent.putExtra("title", "为你推荐");
                        startActivity(intent);
                    }
                });
        // Reads the URL that setCacheData stored for slot "3".
        RxView.clicks(adware_frame_layout3)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("url", adware_frame_layout3.getTag(R.id.adware_url_key).toString());
                        intent.putExtra("title", "为你推荐");
                        startActivity(intent);
                    }
                });
        // Reads the URL that setCacheData stored for slot "5".
        RxView.clicks(adware_frame_layout4)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("url", adware_frame_layout4.getTag(R.id.adware_url_key).toString());
                        intent.putExtra("title", "为你推荐");
                        startActivity(intent);
                    }
                });
        // The department title and the township title both open BuMenListActivity, with pageType 0
        // and 1 respectively.
        RxView.clicks(tv_government_sector)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(getActivity(), BuMenListActivity.class);
                        intent.putExtra("pageType", 0);
                        startActivity(intent);
                    }
                });
        RxView.clicks(tv_township_streets)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(getActivity(), BuMenListActivity.class);
                        intent.putExtra("pageType", 1);
                        startActivity(intent);
                    }
                });

        // Live tiles 2 and 3 hold an ArticleGetLiveBean in their tag, set by apiArticleGetLive.
        // Until a live response has filled the tag, it is null and a tap does nothing.
        RxView.clicks(iv_live_2)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Object liveData = iv_live_2.getTag(R.id.live_data_key);
                        if (liveData != null) {
                            AppUtil.INSTANCE.liveClickPage(getActivity(), (ArticleGetLiveBean) liveData);
                        }
                    }
                });
        // The same as tile 2, using the bean stored from the second live item.
        RxView.clicks(iv_live_3)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Object liveData = iv_live_3.getTag(R.id.live_data_key);
                        if (liveData != null) {
                            AppUtil.INSTANCE.liveClickPage(getActivity(), (ArticleGetLiveBean) liveData);
                        }
                    }
                });
        // Shows the back-to-top button once the page has scrolled at least 600 pixels and hides it
        // below that. For example, scrollY 599 hides the button and 600 shows it. The visibility
        // checks avoid setting the same state on every scroll event.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
               if (scrollY<600){
                    if(iv_back_top.getVisibility()!=View.GONE){
                        iv_back_top.setVisibility(View.GONE);
                    }
                }else{
                   if(iv_back_top.getVisibility()!=View.VISIBLE){
                       iv_back_top.setVisibility(View.VISIBLE);
                   }
                }
            }
        });
        // Tapping the button runs backTop, which hides the button and scrolls the page to the top.
        RxView.clicks(iv_back_top)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        backTop();
                    }
                });

    }

    //忘忧 IP
    @BindView(R.id.unawares_recycler_view)
    RecyclerView unawaresRecyclerView;
    //视频
    @BindView(R.id.video_recycler_view)
    RecyclerView videoRecyclerView;
    //项目攻坚
    @BindView(R.id.project_tackling_recycler_view)
    RecyclerView projectTacklingRecyclerView;
    //康养晚年
    @BindView(R.id.healthy_pension_recycler_view)
    RecyclerView healthyPensionRecyclerView;
    //乡村电商
    @BindView(R.id.countryside_ecommerce_recycler_view)
    RecyclerView countrysideEcommerceRecyclerView;
    //直播列表
    @BindView(R.id.live_recycler_view)
    RecyclerView live_recycler_view;
    //部门
    @BindView(R.id.government_sector_recycler_view)
    RecyclerView government_sector_recycler_view;
    //乡镇街道
    @BindView(R.id.township_streets_recycler_view)
    RecyclerView township_streets_recycler_view;
    //返回顶部
    @BindView(R.id.iv_back_top)
    ImageView iv_back_top;

    /**
     * Its tap, set up in initData, opens the unawares list.
     */
    @BindView(R.id.tv_unawares)
    View tv_unawares;
    /**
     * Its tap opens NewsListActivity with id "-2".
     */
    @BindView(R.id.tv_video)
    View tv_video;
    /**
     * The live title. Its tap opens LiveListActivity, the same screen as iv_live_1.
     */
    @BindView(R.id.tv_live)
    TextView tv_live;
    /**
     * The first live tile. It always shows R.mipmap.ic_live_1 after a live response and opens the
     * full live list, not a single item.
     */
    @BindView(R.id.iv_live_1)
    ImageView iv_live_1;

    /**
     * The second live tile. It shows the cover of the first live item and stores that item in its
     * tag.
     */
    @BindView(R.id.iv_live_2)
    ImageView iv_live_2;
    /**
     * The third live tile. It shows the second live item, or is INVISIBLE when fewer than two
     * items come back.
     */
    @BindView(R.id.iv_live_3)
    ImageView iv_live_3;

    /**
     * Its tap opens NewsListActivity with id "-3".
     */
    @BindView(R.id.tv_project_tackling)
    View tv_project_tackling;
    /**
     * The outer scroller for the whole page. Each inner RecyclerView has nested scrolling turned
     * off, so vertical drags move this view. backTop and the scroll listener both act on it.
     */
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    /**
     * The government-work list. apiArticleGetMoreArticle fills it page by page with the interact
     * data from each page.
     */
    @BindView(R.id.government_work_recyclerview)
    RecyclerView government_work_recyclerview;
    @BindView(R.id.tv_government_sector)
    TextView tv_government_sector;
    @BindView(R.id.tv_township_streets)
    TextView tv_township_streets;
    @BindView(R.id.tv_government_work)
    TextView tv_government_work;
    /**
     * Created in initData. Its list is cleared when page is 1 and added to on later pages.
     */
    HomeWorkAdapter2 government_work_adapter;


    @BindView(R.id.zf_recyclerview)
    RecyclerView zfRecyclerview;
    /**
     * The vertical work list. It is given zfList whenever the home data is refreshed.
     */
    private HomeWorkAdapter zfadapter;
    /**
     * Filled from the work list of the home data, with clear and then addAll, by setCacheData and
     * by the home response.
     */
    List<HomeDataBean.DataBean.WorkTabulationBean> zfList = new ArrayList<>();


    /**
     * Shows the title of the first notice. A tap opens that notice through onViewClicked.
     */
    @BindView(R.id.tv_gonggao)
    TextView tvGonggao;
    /**
     * Pull-to-refresh and load-more both start here. Its finish calls are spread over several
     * request callbacks.
     */
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    /**
     * Built over bannerTabulationBeanList. Later banner data reaches it through banner.setDatas,
     * not through that list.
     */
    private ImageTitleAdapter imageTitleAdapter;
    private  ImageTitleAdapter2 imageTitleAdapter2;
    /**
     * Handed to ImageTitleAdapter when it is created, and cleared before each banner update. The
     * data to display comes through banner.setDatas.
     */
    private List<HomeDataBean.DataBean.BannerTabulationBean> bannerTabulationBeanList = new ArrayList<>();
    /**
     * Replaced with clear and then addAll from the recommend list, then passed to
     * imageTitleAdapter2.setDatas.
     */
    private List<HomeDataBean.DataBean.BannerTabulationBean2> bannerTabulationBeanList2 = new ArrayList<>();
    /**
     * -1 means no notice has been loaded. onViewClicked ignores notice taps until setCacheData or
     * the home response stores the first notice's id here.
     */
    private long gonggaoId = -1;
    /**
     * The one-based page for apiArticleGetMoreArticle. Refresh and setCacheData set it to 1, and
     * load-more adds 1 to it.
     */
    private int page = 1;

    /**
     * Inflates the layout, binds the views and creates adwareManage before initData, because
     * initData may call setCacheData, which uses adwareManage. It then calls initEvent, which
     * needs the adapters that initData created.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_zzqx, container, false);
        ButterKnife.bind(this, v);
        adwareManage = new AdwareManage();
        initData();
        initEvent();
        return v;
    }


    /**
     * Starts banner autoplay while the fragment is started. onStop stops it again.
     */
    @Override
    public void onStart() {
        super.onStart();
        banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stop();
    }




    /**
     * Jumps the page back to the top. It returns at once if the scroll view is not bound, and
     * hides the button right away rather than waiting for the scroll listener.
     */
    public void backTop() {
            NestedScrollView scrollView = nestedScrollView;
            if (scrollView == null) {
                return;
            }
            if(iv_back_top!=null){
                iv_back_top.setVisibility(View.GONE);
            }
            // Sends a zero-velocity fling before smoothScrollTo(0, 0), so the page does not keep
            // moving from an earlier fling while it heads to the top.
            scrollView.fling(0);
            scrollView.smoothScrollTo(0, 0);
    }


    /**
     * Sets up layout managers, spacing and adapters for every list and both banners, and attaches
     * the section title taps. It ends by showing cached home data or by starting a refresh.
     */
    private void initData() {
        // Each inner list has nested scrolling turned off, so nestedScrollView scrolls the whole
        // page as one column.
        zfRecyclerview.setNestedScrollingEnabled(false);
        zxhdRecyclerview.setNestedScrollingEnabled(false);
        government_work_recyclerview.setNestedScrollingEnabled(false);

        live_recycler_view.setNestedScrollingEnabled(false);
        live_recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));

        government_sector_recycler_view.setNestedScrollingEnabled(false);
        // The department grid has 3 columns with 10 dp spacing. Its BumenBtAdapter is created only
        // when the first non-empty response arrives.
        government_sector_recycler_view.setLayoutManager(new GridLayoutManager(getContext(), 3));
        government_sector_recycler_view.addItemDecoration(SpaceItemDecorationUtil.INSTANCE.getSpaceItemDecoration(3, ConvertUtils.dp2px(10)));


        township_streets_recycler_view.setNestedScrollingEnabled(false);
        // The township grid has 4 columns with 10 dp spacing, using the same spacing helper as the
        // department grid.
        township_streets_recycler_view.setLayoutManager(new GridLayoutManager(getContext(), 4));
        township_streets_recycler_view.addItemDecoration(SpaceItemDecorationUtil.INSTANCE.getSpaceItemDecoration(4, ConvertUtils.dp2px(10)));
        bbs_recycler_view.setNestedScrollingEnabled(false);
        bbs_recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        forumFragmentAdapter = new ForumFragmentAdapter(getActivity());
        bbs_recycler_view.setAdapter(forumFragmentAdapter);

        banner.setIndicator(new CircleIndicator(getActivity()));
        //设置圆形指示器显示位置
        banner.setIndicatorGravity(2);
        // Places the circle indicator with the library's default margin on the right and 12 dp
        // from the bottom.
        banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, BannerConfig.INDICATOR_MARGIN, BannerUtils.dp2px(12)));
        imageTitleAdapter = new ImageTitleAdapter(bannerTabulationBeanList);
        banner.setAdapter(imageTitleAdapter);
        banner.setStartPosition(1);
        imageTitleAdapter2 = new ImageTitleAdapter2(bannerTabulationBeanList2);
        banner2.setAdapter(imageTitleAdapter2);
        // Gives banner2 a gallery look, with 15 passed for the left and right sides, so
        // neighbouring pages show at its edges.
        banner2.setBannerGalleryEffect(15, 15);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        zfRecyclerview.setLayoutManager(linearLayoutManager);
        //创建适配器
        zfadapter = new HomeWorkAdapter();
        zfRecyclerview.setAdapter(zfadapter);

        LinearLayoutManager linearLayoutManagergovernment_work = new LinearLayoutManager(getActivity());
        linearLayoutManagergovernment_work.setOrientation(LinearLayoutManager.VERTICAL);
        government_work_recyclerview.setLayoutManager(linearLayoutManagergovernment_work);
        //创建适配器
        government_work_adapter = new HomeWorkAdapter2();
        government_work_recyclerview.setAdapter(government_work_adapter);

        LinearLayoutManager zxhdLM = new LinearLayoutManager(getActivity());
        // The interact list scrolls sideways, unlike the vertical work list above it.
        zxhdLM.setOrientation(LinearLayoutManager.HORIZONTAL);
        zxhdRecyclerview.setLayoutManager(zxhdLM);
        //创建适配器
        zxhdadapter = new HomeZxhdAdapter();
        zxhdRecyclerview.setAdapter(zxhdadapter);

        LinearLayoutManager unawaresLM = new LinearLayoutManager(getContext());
        unawaresRecyclerView.setLayoutManager(unawaresLM);
        unawaresRecyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager videoLM = new LinearLayoutManager(getContext());
        videoRecyclerView.setLayoutManager(videoLM);
        videoRecyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager projectTacklingLM = new LinearLayoutManager(getContext());
        projectTacklingRecyclerView.setLayoutManager(projectTacklingLM);
        projectTacklingRecyclerView.setNestedScrollingEnabled(false);

        // Health-pension items scroll horizontally. The countryside-ecommerce list below uses the
        // same setup and the same item layout.
        LinearLayoutManager healthyPensionLM = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        healthyPensionRecyclerView.setLayoutManager(healthyPensionLM);
        healthyPensionRecyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager countrysideEcommerceLM = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        countrysideEcommerceRecyclerView.setLayoutManager(countrysideEcommerceLM);
        countrysideEcommerceRecyclerView.setNestedScrollingEnabled(false);

        // Each section title opens NewsListActivity with a string id under "id" and a display
        // title. The values are "-1" here, "-2" for video and "-3" for project tackling.
        RxView.clicks(tv_unawares)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(getActivity(), NewsListActivity.class);
                        intent.putExtra("id", "-1");
                        intent.putExtra("title", "忘忧 IP");
                        startActivity(intent);
                    }
                });
        RxView.clicks(tv_video)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(getActivity(), NewsListActivity.class);
                        intent.putExtra("id", "-2");
                        intent.putExtra("title", "宣传片");
                        startActivity(intent);
                    }
                });
        // The live title and the first live tile both open LiveListActivity with no extras.
        RxView.clicks(tv_live)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(getActivity(), LiveListActivity.class);
                        startActivity(intent);
                    }
                });
        RxView.clicks(iv_live_1)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(getActivity(), LiveListActivity.class);
                        startActivity(intent);
                    }
                });

        RxView.clicks(tv_project_tackling)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(getActivity(), NewsListActivity.class);
                        intent.putExtra("id", "-3");
                        intent.putExtra("title", "项目攻坚");
                        startActivity(intent);
                    }
                });
        // With cached home data, setCacheData shows it at once and then calls requestData itself.
        // Without it, autoRefresh starts a refresh, and the listener set in initEvent calls
        // requestData.
        if(AppCacheUtil.INSTANCE.getHomeDataBean()!=null){
            setCacheData();
      }else{
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Fills the page from AppCacheUtil: home data, the ad map, the recommend list and the article
     * sections. Each part is applied only when it is present. It then resets page and calls
     * requestData, so server data later replaces what the cache showed.
     */
    private void setCacheData() {
        HomeDataBean.DataBean dataBean = AppCacheUtil.INSTANCE.getHomeDataBean();
        Map<String, List<AdwareBean>> adwareBean = AppCacheUtil.INSTANCE.getAdwareBean();
        List<HomeDataBean.DataBean.BannerTabulationBean2> bannerTabulationBean2 = AppCacheUtil.INSTANCE.getBannerTabulationBean2();
        ArticleAmbitionIndex articleAmbitionIndex = AppCacheUtil.INSTANCE.getArticleAmbitionIndex();
        if (dataBean != null) {
            // Clears the banner's backing list, but the banner gets its items straight from
            // setDatas, as the home response does.
            bannerTabulationBeanList.clear();
            if (dataBean.getBanner_tabulation() != null) {
                banner.setDatas(dataBean.getBanner_tabulation());
            }
            // Only the first notice is used, which matches limit_notice being 1 in requestData.
            if (dataBean.getNotice_tabulation() != null && dataBean.getNotice_tabulation().size() > 0) {
                tvGonggao.setText(dataBean.getNotice_tabulation().get(0).getTitle());
                gonggaoId = dataBean.getNotice_tabulation().get(0).getId();
            }
            // zfList and zxhdList are emptied and refilled rather than replaced. The click
            // handlers in initEvent hold on to these same list objects.
            zfList.clear();
            zfList.addAll(dataBean.getWork_tabulation());
            zfadapter.setDataList(zfList);

            zxhdList.clear();
            zxhdList.addAll(dataBean.getInteract_tabulation());
            zxhdadapter.setDataList(zxhdList);



        }
        // Copies the cached ad map into adwareManage, replacing its contents. Frames 1 to 3 take
        // slots "1" to "3" and frame 4 takes slot "5". Each frame with data becomes visible and
        // keeps its target URL in its tag.
        if (adwareBean != null) {
            adwareManage.getAdwareInfos().clear();
            adwareManage.getAdwareInfos().putAll(adwareBean);
            if (adwareManage.isAreData("1")) {
                adware_frame_layout.setVisibility(View.VISIBLE);
                String url=adwareManage.addAdwareType4(getActivity(), adware_frame_layout, "1");
                adware_frame_layout.setTag(R.id.adware_url_key,url);
            }
            if (adwareManage.isAreData("2")) {
                adware_frame_layout2.setVisibility(View.VISIBLE);
                String url=  adwareManage.addAdwareType4(getActivity(), adware_frame_layout2, "2");
                adware_frame_layout2.setTag(R.id.adware_url_key,url);
            }
            if (adwareManage.isAreData("3")) {
                adware_frame_layout3.setVisibility(View.VISIBLE);
                String url= adwareManage.addAdwareType4(getActivity(), adware_frame_layout3, "3");
                adware_frame_layout3.setTag(R.id.adware_url_key,url);
            }

            if (adwareManage.isAreData("5")) {
                adware_frame_layout4.setVisibility(View.VISIBLE);
               String url= adwareManage.addAdwareType4(getActivity(), adware_frame_layout4, "5");
                adware_frame_layout4.setTag(R.id.adware_url_key,url);
            }
        }

        // Shows the cached recommend list only when it has items and hides the second banner
        // otherwise. The list is also written back to the cache unchanged.
        if(bannerTabulationBean2!=null&&bannerTabulationBean2.size()>0){
            AppCacheUtil.INSTANCE.setBannerTabulationBean2(bannerTabulationBean2);
            bannerTabulationBeanList2.clear();
            bannerTabulationBeanList2.addAll(bannerTabulationBean2);
            imageTitleAdapter2.setDatas(bannerTabulationBeanList2);
            ll_banner2.setVisibility(View.VISIBLE);
        }else{
            ll_banner2.setVisibility(View.GONE);
        }

        // Fills the five article sections from the cached index. Each init method hides its
        // section when its list is null or empty.
        if(articleAmbitionIndex!=null){

            initLotuIp(articleAmbitionIndex.getUnawares());
            initVideo(articleAmbitionIndex.getVideo());
            initProjectTackling(articleAmbitionIndex.getProjectTackling());
            initHealthyPension(articleAmbitionIndex.getHealthyPension());
            initCountrysideEcommerce(articleAmbitionIndex.getCountrysideEcommerce());
        }
        // Resets paging before reloading, so the government-work list is rebuilt from page 1.
        page = 1;
        requestData();
    }
    /**
     * Counts calls to requestData. The upgrade check runs from the second call on. For example,
     * the first load sees 0 and skips it, then the next refresh sees 1 and runs it.
     */
    private int isUpgradeCheck=0;
    private void requestData() {
        // Cached ad info is dropped before the new requests go out. Ad slots filled later then
        // come only from the fresh apiAdvertisement result.
        adwareManage.clearAdwareInfos();
        if(isUpgradeCheck>0){
            UpgradeCheckUtil.getInstance().check((AppActivity) getActivity());//版本更新
        }
        isUpgradeCheck+=1;

        // Limits the home request to 5 banner items, 10 work items, 4 interact items and 1 notice.
        Map<Object, Object> param = new HashMap<>();
        param.put("limit_banner", 5);
        param.put("limit_work", 10);
        param.put("limit_interact", 4);
        param.put("limit_notice", 1);
        Api.apiPost(getActivity(), "customized_overt/journalism", param, new MyCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure ends the refresh animation with failure. On success, the
                // animation is finished in apiArticleGetMoreArticle, not here.
                refreshLayout.finishRefresh(false);
            }

            @Override
            public void onResponse(String body) {
                // Parses the body on the callback's thread. It then checks that the activity still
                // exists before posting the view updates to the UI thread.
                HomeDataBean bean = new Gson().fromJson(body, HomeDataBean.class);
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only errno 0 updates the cache and the views. Any other code leaves the
                        // current content on screen.
                        if (bean.getErrno() == 0) {
                            AppCacheUtil.INSTANCE.setHomeDataBean(bean.getData());
                            bannerTabulationBeanList.clear();
                            if (bean.getData().getBanner_tabulation() != null) {
                                banner.setDatas(bean.getData().getBanner_tabulation());
                            }
                            if (bean.getData().getNotice_tabulation() != null && bean.getData().getNotice_tabulation().size() > 0) {
                                tvGonggao.setText(bean.getData().getNotice_tabulation().get(0).getTitle());
                                gonggaoId = bean.getData().getNotice_tabulation().get(0).getId();
                            }
                            zfList.clear();
                            zfList.addAll(bean.getData().getWork_tabulation());
                            zfadapter.setDataList(zfList);
                            zxhdList.clear();
                            zxhdList.addAll(bean.getData().getInteract_tabulation());
                            zxhdadapter.setDataList(zxhdList);
                        }
                    }
                });
            }
        });
        // Started right after the home request, without waiting for its response. Each of these
        // methods updates its own section in its own callback, and apiAdvertisement also starts
        // apiForumHotList.
        apiAdvertisement();
        apiArticleGetRecommend();
        apiArticleAmbition_index();
        apiArticleGetMoreArticle();
        apiGovernmentSectorList();
        apiTownshipStreetsList();
        apiArticleGetLive();
    }



    /**
     * Each "all" button opens ZfNewsActivity with a pageType. The value is absent for the default,
     * 1 for interact, 2 for the recommended topics and 3 for government work. The notice opens its
     * article once one has been loaded. The fast-click check drops repeat taps.
     */
    @OnClick({R.id.tv_government_work, R.id.tv_zf_more, R.id.tv_zf_more_interact,R.id.tv_zf_more_recom, R.id.tv_gonggao})
    public void onViewClicked(View view) {
        if (Utils.isFastClick()) {
            switch (view.getId()) {
                case R.id.tv_zf_more://主页-政务菜单-全部按钮
                    startActivityForResult(new Intent(getActivity(), ZfNewsActivity.class),33333);
                    break;
                case R.id.tv_zf_more_interact://政务互动-全部按钮
                    Intent intent = new Intent(getActivity(), ZfNewsActivity.class);
                    intent.putExtra("pageType", 1);
                    startActivityForResult(intent,33333);
                    break;
                case R.id.tv_government_work://政务百态-全部按钮
                    Intent government_workIntent = new Intent(getActivity(), ZfNewsActivity.class);
                    government_workIntent.putExtra("pageType", 3);
                    startActivityForResult(government_workIntent,33333);
                    break;
                case R.id.tv_zf_more_recom://为你推荐-全部按钮
                    Intent recomIntent = new Intent(getActivity(), ZfNewsActivity.class);
                    recomIntent.putExtra("pageType", 2);
                    startActivityForResult(recomIntent,33333);
                    break;
                case R.id.tv_gonggao://公告
                    if (gonggaoId != -1) {
                        Intent gonggaoIntent = new Intent(getActivity(), NewsInfoActivity.class);
                        gonggaoIntent.putExtra("newsid", gonggaoId);
                        gonggaoIntent.putExtra("pageType", 2);
                        startActivityForResult(gonggaoIntent,33333);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * An optional listener told about each pull-to-refresh. While it is null, nothing is notified.
     */
    private Consumer<Boolean> onRefreshCall;

    /**
     * Replaces any earlier listener. Passing null stops the notifications.
     */
    public void setOnRefreshCall(Consumer<Boolean> onRefreshCall) {
        this.onRefreshCall = onRefreshCall;
    }

    /**
     * Requests page 1 of the hot forum list, up to 20 posts, and replaces the forum adapter's
     * content. Within this code it is called only from apiAdvertisement's callback.
     */
    private void apiForumHotList() {
        Map param = new HashMap();
        param.put("page", 1);
        param.put("limit", 20);
        RxHtpp.INSTANCE.rxPost("forum/hot_list", param, new HtppCallBack<List<ForumHotListBean>>() {
            @Override
            public BaseBean<List<ForumHotListBean>> onTransition(String body) {
                return GsonUtils.fromJson(body, new TypeToken<BaseBean<List<ForumHotListBean>>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<List<ForumHotListBean>> baseBean) {
                // A null list is replaced by an empty one, so an empty response clears the forum
                // list rather than keeping old posts.
                if(baseBean.getData()==null){
                    baseBean.setData(new ArrayList<>());
                }
                if (baseBean.getData() != null && baseBean.getData() != null) {
                    // Ad slot "4" is filled only when the ad data has already been loaded.
                    // apiAdvertisement calls this method only after its ad map has arrived.
                    ForumHotListBean adwareData = adwareManage.getForumHotListBeanByAdware("4");
                    // Inserts the slot "4" ad at the middle of the list only when there are more
                    // than 7 posts. For example, with 20 posts the ad goes in at index 10, making
                    // 21 rows; with 7 or fewer posts no ad is added.
                    if (adwareData != null&&baseBean.getData().size()>7) {
                        baseBean.getData().add(baseBean.getData().size()/2,adwareData);
                    }
                    forumFragmentAdapter.getContentBeans().clear();
                    forumFragmentAdapter.addContentBeans(baseBean.getData());
                } else {
                    forumFragmentAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Requests 6 recommended items and stores them in the cache so the next start can show them.
     * It fills the second banner, or hides the banner when nothing comes back.
     */
    private void apiArticleGetRecommend() {
        Map param = new HashMap();
        param.put("page", 1);
        param.put("limit", 6);
        RxHtpp.INSTANCE.rxPost("article/get_recommend", param, new HtppCallBack<List<HomeDataBean.DataBean.BannerTabulationBean2>>() {
            @Override
            public BaseBean<List<HomeDataBean.DataBean.BannerTabulationBean2>> onTransition(String body) {
                return GsonUtils.fromJson(body, new TypeToken<BaseBean<List<HomeDataBean.DataBean.BannerTabulationBean2>>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<List<HomeDataBean.DataBean.BannerTabulationBean2>> baseBean) {
                if(baseBean.getData()==null){
                    baseBean.setData(new ArrayList<>());
                }
                if (baseBean.getData() != null && baseBean.getData().size() >0) {
                    AppCacheUtil.INSTANCE.setBannerTabulationBean2(baseBean.getData());
                    bannerTabulationBeanList2.clear();
                    bannerTabulationBeanList2.addAll(baseBean.getData());
                    imageTitleAdapter2.setDatas(bannerTabulationBeanList2);
                    ll_banner2.setVisibility(View.VISIBLE);
                } else {
                    ll_banner2.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Loads ad data with the argument "2". When the map is not null, it is cached and only frame 1
     * (slot "1") is filled in this callback. apiForumHotList runs whether or not the map is null.
     */
    private void apiAdvertisement() {
        adwareManage.apiAdvertisement("2", new Consumer<Map<String, List<AdwareBean>>>() {
            @Override
            public void accept(Map<String, List<AdwareBean>> map) throws Exception {
                if (map != null) {
                    AppCacheUtil.INSTANCE.setAdwareBean(map);
                    if (adwareManage.isAreData("1")) {
                        adware_frame_layout.setVisibility(View.VISIBLE);
                      String url=  adwareManage.addAdwareType4(getActivity(), adware_frame_layout, "1");
                        adware_frame_layout.setTag(R.id.adware_url_key,url);
                    }
                }
                apiForumHotList();
            }
        });
    }
    /**
     * Requests the article index with page 1 and a limit of 100. It caches the result and passes
     * its five lists to the section init methods. When data is null, every section keeps its
     * current state.
     */
    public void apiArticleAmbition_index() {
        Map param = new HashMap<>();
        param.put("page", 1);
        param.put("limit", 100);
        RxHtpp.INSTANCE.rxPost("article/ambition_index",param, new HtppCallBack<ArticleAmbitionIndex>() {
            @Override
            public BaseBean<ArticleAmbitionIndex> onTransition(String body) {
                return GsonUtils.fromJson(body, new TypeToken<BaseBean<ArticleAmbitionIndex>>() {}.getType());
            }

            @Override
            public void onCall(BaseBean<ArticleAmbitionIndex> baseBean) {
                if (baseBean.getData() != null) {
                    AppCacheUtil.INSTANCE.setArticleAmbitionIndex(baseBean.getData());
                    //忘忧 IP
                    initLotuIp(baseBean.getData().getUnawares());
                    //视频
                    initVideo(baseBean.getData().getVideo());
                    //项目攻坚
                    initProjectTackling(baseBean.getData().getProjectTackling());
                    //康养晚年
                    initHealthyPension(baseBean.getData().getHealthyPension());
                    //乡村电商
                    initCountrysideEcommerce(baseBean.getData().getCountrysideEcommerce());
                }
            }
        });
    }

    /**
     * Fetches one page of size AppActivity.PAGE_LIMIT for the government-work list. Its callback
     * ends both the refresh and the load-more animations.
     */
    private void apiArticleGetMoreArticle() {
        Map param = new HashMap();
        param.put("page", page);
        param.put("limit", AppActivity.PAGE_LIMIT);
        RxHtpp.INSTANCE.rxPost("article/get_more_article", param, new HtppCallBack<HomeDataBean.DataBean>() {
            @Override
            public BaseBean<HomeDataBean.DataBean> onTransition(String body) {
                return GsonUtils.fromJson(body, new TypeToken<BaseBean<HomeDataBean.DataBean>>() {}.getType());
            }

            @Override
            public void onCall(BaseBean<HomeDataBean.DataBean> baseBean) {
                refreshLayout.finishRefresh();
                // A short page ends paging. For example, with a limit of 10, a page of 6 items
                // calls finishLoadMoreWithNoMoreData. A null body or null list takes the else
                // branch, so load-more stays available.
                if (baseBean.getData() != null && baseBean.getData() != null && baseBean.getData().getInteract_tabulation() != null && baseBean.getData().getInteract_tabulation().size() < AppActivity.PAGE_LIMIT) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // Page 1 replaces the list, so a refresh does not repeat old rows. Later pages add
                // to the end.
                if (page == 1) {
                    government_work_adapter.getmList().clear();
                }

                if (baseBean.getData() != null && baseBean.getData() != null && baseBean.getData().getInteract_tabulation() != null) {
                    government_work_adapter.addData(baseBean.getData().getInteract_tabulation());
                } else {
                    government_work_adapter.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * Requests departments with type "1" sent as a string, is_show 1 and an empty name. The
     * adapter is created on the first non-empty result and reused after that. An empty result
     * hides the section.
     */
    private void apiGovernmentSectorList() {
        Map param = new HashMap<>();
        param.put("is_show", 1);
        param.put("name", "");
        param.put("type", "" + 1);
        RxHtpp.INSTANCE.rxPost("article/get_department",param, new HtppCallBack<List<BumenBtBean>>() {
            @Override
            public BaseBean<List<BumenBtBean>> onTransition(String body) {
                return GsonUtils.fromJson(body, new TypeToken<BaseBean<List<BumenBtBean>>>() {}.getType());
            }

            @Override
            public void onCall(BaseBean<List<BumenBtBean>> baseBean) {
                if(baseBean.getData()==null){
                    baseBean.setData(new ArrayList<>());
                }
                if (baseBean.getData() != null && baseBean.getData().size()>0) {
                    RecyclerView.Adapter adapter = government_sector_recycler_view.getAdapter();
                    if (adapter == null) {
                        adapter = new BumenBtAdapter((AppActivity) getActivity());
                        government_sector_recycler_view.setAdapter(adapter);
                    }
                    BumenBtAdapter btAdapter = (BumenBtAdapter) adapter;
                    btAdapter.getData().clear();
                    btAdapter.addData(baseBean.getData());
                    ll_government_sector.setVisibility(View.VISIBLE);
                } else {
                    ll_government_sector.setVisibility(View.GONE);
                }
            }
        });

    }
    /**
     * The same request as apiGovernmentSectorList but with type "2". It fills the 4-column
     * township grid or hides it.
     */
    private void apiTownshipStreetsList() {
        Map param = new HashMap<>();
        param.put("is_show", 1);
        param.put("name", "");
        param.put("type", "" + 2);
        RxHtpp.INSTANCE.rxPost("article/get_department",param, new HtppCallBack<List<BumenBtBean>>() {
            @Override
            public BaseBean<List<BumenBtBean>> onTransition(String body) {
                return GsonUtils.fromJson(body, new TypeToken<BaseBean<List<BumenBtBean>>>() {}.getType());
            }

            @Override
            public void onCall(BaseBean<List<BumenBtBean>> baseBean) {
                if(baseBean.getData()==null){
                    baseBean.setData(new ArrayList<>());
                }
                if (baseBean.getData() != null && baseBean.getData().size()>0) {
                    RecyclerView.Adapter adapter = township_streets_recycler_view.getAdapter();
                    if (adapter == null) {
                        adapter = new BumenBtAdapter((AppActivity) getActivity());
                        township_streets_recycler_view.setAdapter(adapter);
                    }
                    BumenBtAdapter btAdapter = (BumenBtAdapter) adapter;
                    btAdapter.getData().clear();
                    btAdapter.addData(baseBean.getData());
                    ll_township_streets.setVisibility(View.VISIBLE);
                } else {
                    ll_township_streets.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Requests up to 10 live items on page 1. The first item goes to tile 2 and the second to tile
     * 3, and the rest fill live_recycler_view. For example, 5 items show items 0 and 1 on the
     * tiles and put 3 rows in the list.
     */
    private void apiArticleGetLive() {
        Map param = new HashMap<>();
        param.put("is_show", 1);
        param.put("page", 1);
        param.put("limit", 10);
        RxHtpp.INSTANCE.rxPost("article/get_live",param, new HtppCallBack<List<ArticleGetLiveBean>>() {
            @Override
            public BaseBean<List<ArticleGetLiveBean>> onTransition(String body) {
                return GsonUtils.fromJson(body, new TypeToken<BaseBean<List<ArticleGetLiveBean>>>() {
                }.getType());
            }


            @Override
            public void onCall(BaseBean<List<ArticleGetLiveBean>> baseBean) {
                if(baseBean.getData()==null){
                    baseBean.setData(new ArrayList<>());
                }
                // Resets the first tile to its fixed image on every response.
                iv_live_1.setImageResource(R.mipmap.ic_live_1);

                // Hides the tile row first and shows it again only if at least one live item came
                // back. An empty response leaves the row hidden.
                ll_live_item.setVisibility(View.GONE);
                ll_live.setVisibility(View.VISIBLE);

                if (baseBean.getData() != null && baseBean.getData().size() > 0) {
                    ll_live_item.setVisibility(View.VISIBLE);
                    if(baseBean.getData().size()>=1){
                        ImageLoad.INSTANCE.load(ZzqxFragment.this, iv_live_2, baseBean.getData().get(0).getPath_value(), com.app.zzqx.R.mipmap.news_placeholder, com.app.zzqx.R.mipmap.news_placeholder);
                        iv_live_2.setTag(R.id.live_data_key, baseBean.getData().get(0));
                        iv_live_2.setVisibility(View.VISIBLE);
                    }else{
                        // INVISIBLE rather than GONE, so the tile keeps its space in the row and
                        // the other tiles do not move.
                        iv_live_2.setVisibility(View.INVISIBLE);
                    }
                    if(baseBean.getData().size()>=2){
                        ImageLoad.INSTANCE.load(ZzqxFragment.this, iv_live_3, baseBean.getData().get(1).getPath_value(), com.app.zzqx.R.mipmap.news_placeholder, com.app.zzqx.R.mipmap.news_placeholder);
                        iv_live_3.setTag(R.id.live_data_key, baseBean.getData().get(1));
                        iv_live_3.setVisibility(View.VISIBLE);
                    }else{
                        iv_live_3.setVisibility(View.INVISIBLE);
                    }
                    // The list adapter is filled only when there are more than 2 items. With 1 or
                    // 2 items, any rows from an earlier result are cleared in the else branch.
                    List<ArticleGetLiveBean> newData=new ArrayList<>();
                    //其余直播放入列表
                   if(baseBean.getData().size()>2){
                       newData.addAll(baseBean.getData().subList(2,baseBean.getData().size()));
                       if(newData.size()>0){
                           RecyclerView.Adapter adapter = live_recycler_view.getAdapter();
                           if (adapter == null) {
                               adapter = new LiveListAdapter((AppActivity) getActivity());
                               live_recycler_view.setAdapter(adapter);
                           }
                           LiveListAdapter liveListAdapter = (LiveListAdapter) adapter;
                           liveListAdapter.getData().clear();
                           liveListAdapter.addData(newData);
                       }
                   } else if (live_recycler_view.getAdapter() != null) {
                       ((LiveListAdapter) live_recycler_view.getAdapter()).getData().clear();
                       live_recycler_view.getAdapter().notifyDataSetChanged();
                   }
                }
            }
        });
    }
    /**
     * 忘忧 IP
     */
    private void initLotuIp(List<ArticleAmbitionIndex.UnawaresBean> data) {
        // Builds the unawares adapter the first time there is data and reuses it after that,
        // replacing its contents. A null or empty list hides llLotuIp.
        if (data != null && data.size() > 0) {
            RecyclerView.Adapter adapter = unawaresRecyclerView.getAdapter();
            if (adapter == null) {
                adapter = new UnawaresAdapter();
                unawaresRecyclerView.setAdapter(adapter);
            }
            UnawaresAdapter unawaresAdapter = (UnawaresAdapter) adapter;
            unawaresAdapter.getData().clear();
            unawaresAdapter.addData(data);
            llLotuIp.setVisibility(View.VISIBLE);
        } else {
            llLotuIp.setVisibility(View.GONE);
        }

    }

    /**
     * 视频
     */
    private void initVideo(List<ArticleAmbitionIndex.VideoBean> data) {
        // Creates the video adapter once, with layout fragment_zzqx3_item3, replaces its items,
        // and shows or hides ll_video.
        if (data != null && data.size() > 0) {
            RecyclerView.Adapter adapter = videoRecyclerView.getAdapter();
            if (adapter == null) {
                adapter = new VideoAdapter(R.layout.fragment_zzqx3_item3);
                videoRecyclerView.setAdapter(adapter);
            }
            VideoAdapter videoAdapter = (VideoAdapter) adapter;
            videoAdapter.getData().clear();
            videoAdapter.addData(data);
            ll_video.setVisibility(View.VISIBLE);
        }else{
            ll_video.setVisibility(View.GONE);
        }
    }

    /**
     * 项目攻坚
     */
    private void initProjectTackling(List<ArticleAmbitionIndex.ProjectTacklingBean> data) {
        // Creates the project adapter once, with layout fragment_zzqx3_item4, and replaces its
        // items on each call.
        if (data != null && data.size() > 0) {
            RecyclerView.Adapter adapter = projectTacklingRecyclerView.getAdapter();
            if (adapter == null) {
                adapter = new ProjectTacklingAdapter(R.layout.fragment_zzqx3_item4);
                projectTacklingRecyclerView.setAdapter(adapter);
            }
            ProjectTacklingAdapter projectTacklingAdapter = (ProjectTacklingAdapter) adapter;
            projectTacklingAdapter.getData().clear();
            projectTacklingAdapter.addData(data);
            ll_project_tackling.setVisibility(View.VISIBLE);
        }else{
            ll_project_tackling.setVisibility(View.GONE);
        }
    }

    /**
     * 康养晚年
     */
    private void initHealthyPension(List<ArticleAmbitionIndex.HealthyPensionBean> data) {
        // Creates the health-pension adapter once, with layout fragment_zzqx3_item5, and hides the
        // section when the list is empty.
        if (data != null && data.size() > 0) {
            RecyclerView.Adapter adapter = healthyPensionRecyclerView.getAdapter();
            if (adapter == null) {
                adapter = new HealthyPensionAdapter(R.layout.fragment_zzqx3_item5);
                healthyPensionRecyclerView.setAdapter(adapter);
            }
            HealthyPensionAdapter healthyPensionAdapter = (HealthyPensionAdapter) adapter;
            healthyPensionAdapter.getData().clear();
            healthyPensionAdapter.addData(data);
            ll_healthy_pension.setVisibility(View.VISIBLE);
        }else{
            ll_healthy_pension.setVisibility(View.GONE);
        }
    }

    /**
     * 乡村电商
     */
    private void initCountrysideEcommerce(List<ArticleAmbitionIndex.CountrysideEcommerceBean> data) {
        // Uses the same layout, fragment_zzqx3_item5, as the health-pension section, so both
        // horizontal rows look alike.
        if (data != null && data.size() > 0) {
            RecyclerView.Adapter adapter = countrysideEcommerceRecyclerView.getAdapter();
            if (adapter == null) {
                adapter = new CountrysideEcommerceAdapter(R.layout.fragment_zzqx3_item5);
                countrysideEcommerceRecyclerView.setAdapter(adapter);
            }
            CountrysideEcommerceAdapter countrysideEcommerceAdapter = (CountrysideEcommerceAdapter) adapter;
            countrysideEcommerceAdapter.getData().clear();
            countrysideEcommerceAdapter.addData(data);
            ll_countryside_ecommerce.setVisibility(View.VISIBLE);
        }else{
            ll_countryside_ecommerce.setVisibility(View.GONE);
        }
    }

    /**
     * 乡村电商
     */
    class CountrysideEcommerceAdapter extends BaseQuickAdapter<ArticleAmbitionIndex.CountrysideEcommerceBean, BaseViewHolder> {

        /**
         * An inner, non-static class, so its item taps can call the fragment's getActivity and
         * startActivity. It also passes the fragment to ImageLoad.
         */
        public CountrysideEcommerceAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, ArticleAmbitionIndex.CountrysideEcommerceBean listBean) {
            ImageView ivIcon = holder.getView(R.id.iv_zxhd_icon);
            TextView tvTitle = holder.getView(R.id.tv_zxhd_title);
            TextView tvContent = holder.getView(R.id.tv_zxhd_content);

            // The image URL is getSuffix() joined to the first cover entry. Without a cover, the
            // placeholder image is shown instead.
            if (listBean.getCover() != null && listBean.getCover().size() > 0) {
                com.app.zzqx.util.ImageLoad.INSTANCE.load(ZzqxFragment.this, ivIcon, listBean.getSuffix() + listBean.getCover().get(0), com.app.zzqx.R.mipmap.news_placeholder, com.app.zzqx.R.mipmap.news_error);
            } else {
                ivIcon.setImageResource(com.app.zzqx.R.mipmap.news_placeholder);
            }
            tvTitle.setText(listBean.getTitle());
            tvContent.setText(listBean.getIntroduce());

            // A row tap opens NewsInfoActivity with pageType 1 using plain startActivity. The home
            // lists in initEvent use pageType 2 and startActivityForResult.
            RxView.clicks(holder.itemView).throttleFirst(600, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            Intent intent = new Intent(getActivity(), NewsInfoActivity.class);
                            intent.putExtra("newsid", listBean.getId());
                            intent.putExtra("pageType", 1);
                            startActivity(intent);
                        }
                    });
        }
    }

    /**
     * 康养晚年
     */
    class HealthyPensionAdapter extends BaseQuickAdapter<ArticleAmbitionIndex.HealthyPensionBean, BaseViewHolder> {

        /**
         * Binds the same views and the same tap behaviour as CountrysideEcommerceAdapter, for
         * health-pension items.
         */
        public HealthyPensionAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, ArticleAmbitionIndex.HealthyPensionBean listBean) {
            ImageView ivIcon = holder.getView(R.id.iv_zxhd_icon);
            TextView tvTitle = holder.getView(R.id.tv_zxhd_title);
            TextView tvContent = holder.getView(R.id.tv_zxhd_content);

            // Loads the first cover with the suffix prefix, showing news_error if it fails. With
            // no cover it shows the placeholder.
            if (listBean.getCover() != null && listBean.getCover().size() > 0) {
                com.app.zzqx.util.ImageLoad.INSTANCE.load(ZzqxFragment.this, ivIcon, listBean.getSuffix() + listBean.getCover().get(0), com.app.zzqx.R.mipmap.news_placeholder, com.app.zzqx.R.mipmap.news_error);
            } else {
                ivIcon.setImageResource(com.app.zzqx.R.mipmap.news_placeholder);
            }
            tvTitle.setText(listBean.getTitle());
            tvContent.setText(listBean.getIntroduce());

            RxView.clicks(holder.itemView).throttleFirst(600, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            Intent intent = new Intent(getActivity(), NewsInfoActivity.class);
                            intent.putExtra("newsid", listBean.getId());
                            intent.putExtra("pageType", 1);
                            startActivity(intent);
                        }
                    });
        }
    }


    /**
     * 项目攻坚
     */
    class ProjectTacklingAdapter extends BaseQuickAdapter<ArticleAmbitionIndex.ProjectTacklingBean, BaseViewHolder> {

        /**
         * Binds a cover, title, intro, source name and creation time for each project item.
         */
        public ProjectTacklingAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, ArticleAmbitionIndex.ProjectTacklingBean listBean) {
            ImageView iv_zf_icon = holder.getView(R.id.iv_zf_icon);
            TextView tv_title = holder.getView(R.id.tv_title);
            TextView tv_zf_title = holder.getView(R.id.tv_zf_title);
            TextView tv_zf_from = holder.getView(R.id.tv_zf_from);
            TextView tv_zf_time = holder.getView(R.id.tv_zf_time);

            if (listBean.getCover() != null && listBean.getCover().size() > 0) {
                com.app.zzqx.util.ImageLoad.INSTANCE.load(ZzqxFragment.this, iv_zf_icon, listBean.getSuffix() + listBean.getCover().get(0), com.app.zzqx.R.mipmap.news_placeholder, com.app.zzqx.R.mipmap.news_error);
            } else {
                iv_zf_icon.setImageResource(com.app.zzqx.R.mipmap.news_placeholder);
            }
            tv_title.setText(listBean.getTitle());
            // Shows the creation time wrapped in square brackets.
            tv_zf_time.setText("[" + listBean.getCreate_time() + "]");
            tv_zf_from.setText(listBean.getShowname());
            tv_zf_title.setText(listBean.getIntroduce());
            RxView.clicks(holder.itemView).throttleFirst(600, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            Intent intent = new Intent(getActivity(), NewsInfoActivity.class);
                            intent.putExtra("newsid", listBean.getId());
                            intent.putExtra("pageType", 1);
                            startActivity(intent);
                        }
                    });
        }
    }


    /**
     * 视频
     */
    class VideoAdapter extends BaseQuickAdapter<ArticleAmbitionIndex.VideoBean, BaseViewHolder> {

        /**
         * Binds a video cover and a title. A tap opens VideoPlayerActivity with the video path and
         * the title.
         */
        public VideoAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, ArticleAmbitionIndex.VideoBean listBean) {
            TextView tvContent = holder.getView(R.id.tv_content);
            ImageView ivImg = holder.getView(R.id.iv_img);
            // Backslashes are turned into forward slashes only for loading the cover. The player
            // gets getVideo() unchanged.
            String data=  listBean.getVideo().replace("\\","/");
            ImageLoad.INSTANCE.loadVideoCover(ZzqxFragment.this, ivImg, data, com.app.zzqx.R.mipmap.news_placeholder, com.app.zzqx.R.mipmap.news_error);
            tvContent.setText(listBean.getTitle());
            RxView.clicks(holder.itemView).throttleFirst(600, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
                            intent.putExtra("videoUrl", listBean.getVideo());
                            intent.putExtra("title", listBean.getTitle());
                            startActivity(intent);
                        }
                    });
        }
    }


    /**
     * 忘忧 IP
     */
    class UnawaresAdapter extends BaseMultiItemQuickAdapter<ArticleAmbitionIndex.UnawaresBean, BaseViewHolder> {

        public UnawaresAdapter(List<ArticleAmbitionIndex.UnawaresBean> data) {
            super(data);
        }

        /**
         * Registers two layouts: item type 1 uses fragment_zzqx3_item2_1 and item type 2 uses
         * fragment_zzqx3_item2_2. The adapter picks a row's layout from the bean's getItemType.
         */
        public UnawaresAdapter() {
            super(new ArrayList<>());

            addItemType(1, R.layout.fragment_zzqx3_item2_1);
            addItemType(2, R.layout.fragment_zzqx3_item2_2);

        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, ArticleAmbitionIndex.UnawaresBean unawaresBean) {
            // Both image views are looked up for every row, whatever the item type.
            List<String> pictures = unawaresBean.getCover();
            ImageView ivImg = holder.getView(R.id.iv_img);
            ImageView ivImg1 = holder.getView(R.id.iv_img_1);
            TextView tvTitle = holder.getView(R.id.tv_title);
            TextView tv_content = holder.getView(R.id.tv_content);
            // A type 1 row shows one cover when the list has entries and hides the image
            // otherwise. A type 2 row loads cover 0 into ivImg and cover 1 into ivImg1, each with
            // the suffix prefix.
            if (unawaresBean.getItemType() == 1) {//一张图
                if (pictures != null && pictures.size() != 0) {
                    ivImg.setVisibility(View.VISIBLE);
                    ImageLoad.INSTANCE.load(ZzqxFragment.this, ivImg, unawaresBean.getSuffix() + pictures.get(0), com.app.zzqx.R.mipmap.news_placeholder, com.app.zzqx.R.mipmap.news_error);
                } else {
                    ivImg.setVisibility(View.GONE);
                }
            } else if (unawaresBean.getItemType() == 2) {//两张图
                ivImg.setVisibility(View.VISIBLE);
                ImageLoad.INSTANCE.load(ZzqxFragment.this, ivImg, unawaresBean.getSuffix() + pictures.get(0), com.app.zzqx.R.mipmap.news_placeholder, com.app.zzqx.R.mipmap.news_error);
                ImageLoad.INSTANCE.load(ZzqxFragment.this, ivImg1, unawaresBean.getSuffix() + pictures.get(1), com.app.zzqx.R.mipmap.news_placeholder, com.app.zzqx.R.mipmap.news_error);
            }
            tvTitle.setText(unawaresBean.getTitle());
            tv_content.setText(unawaresBean.getIntroduce());
            // A row tap opens NewsInfoActivity with the item id and pageType 1.
            RxView.clicks(holder.itemView).throttleFirst(600, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            Intent intent = new Intent(getActivity(), NewsInfoActivity.class);
                            intent.putExtra("newsid", unawaresBean.getId());
                            intent.putExtra("pageType", 1);
                            startActivity(intent);
                        }
                    });
        }
    }

}

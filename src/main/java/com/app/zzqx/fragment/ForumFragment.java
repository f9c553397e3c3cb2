/*
 * Shows the community screen: a pull-to-refresh list whose first page is a board header followed
 * by hot posts, with further hot-post pages loaded on scroll. A refresh resets page to 1 and
 * chains three requests in order. forum/plate_list clears the adapter and adds the header item,
 * then the advertisement request for "7" runs, then forum/hot_list appends posts and ends the
 * refresh and load-more states. Load-more increments page and calls forum/hot_list directly.
 */
package com.app.zzqx.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.zzqx.AppActivity;
import com.app.zzqx.AppFragment;
import com.app.zzqx.BBSPublishingActivity;
import com.app.zzqx.LoginActivity;
import com.app.zzqx.R;
import com.app.zzqx.adapter.ForumFragmentAdapter;
import com.app.zzqx.bean.AdwareBean;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.bean.ForumHotListBean;
import com.app.zzqx.bean.ForumPlateListBean;
import com.app.zzqx.util.AdwareManage;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.RxHtpp;
import com.app.zzqx.util.Utils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 社区fragment
 */
public class ForumFragment extends AppFragment {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back_top)
    ImageView iv_back_top;

    /**
     * 1-based page sent to forum/hot_list; 1 selects the full refresh chain, any higher value a
     * plain hot-list page.
     */
    private int page = 1;
    ForumFragmentAdapter adapter;
    AdwareManage adwareManage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds the @BindView fields here, before onViewCreated uses them.
        View inflate = inflater.inflate(R.layout.forum_fragment, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before any request, because apiAdvertisement and apiForumHotList both use it.
        adwareManage = new AdwareManage();
        initView();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before initData so the plate-list branch runs and the adapter is cleared.
                page = 1;
                initData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request; apiForumHotList steps it back on failure, so the
                // next load-more retries the same page.
                page++;
                initData();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ForumFragmentAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // Acts only when scrolling stops: if row 0 has no laid-out view it is off screen and the
        // back-to-top button shows; otherwise the button hides.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager == null || layoutManager.findViewByPosition(0) == null) {
                        if (iv_back_top.getVisibility() != View.VISIBLE) {
                            iv_back_top.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (iv_back_top.getVisibility() != View.GONE) {
                            iv_back_top.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        // throttleFirst ignores further taps for 600 ms after one is handled.
        RxView.clicks(iv_back_top).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                backTop();
            }
        });
        // Starts the first load through the refresh listener, so page is 1 and the plate-list
        // chain runs.
        refreshLayout.autoRefresh();
    }

    public void initView() {
        // INVISIBLE hides the back icon but keeps its space in the title bar.
        back.setVisibility(View.INVISIBLE);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.ic_25_28);
        tvTitle.setText("社区");
        RxView.clicks(ivRight).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                // No stored user id opens LoginActivity with request code 33333; otherwise
                // BBSPublishingActivity opens with request code 1.
                if (StringUtils.isEmpty(Utils.getUserid(getActivity()))) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 33333);
                } else {
                    Intent intent = new Intent(getActivity(), BBSPublishingActivity.class);
                    startActivityForResult(intent, 1);
                }
            }
        });

    }

    /**
     * Page 1 goes through the plate list, which then leads to the hot list; later pages fetch only
     * hot posts.
     */
    public void initData() {
        if (page == 1) {
            apiForumPlateList();
        } else {
            apiForumHotList();
        }
    }

    /**
     * refreshLayout is null before binding and after unbind, so the retry starts a refresh only
     * while the view exists.
     */
    @Override
    public void retryInitData() {
        super.retryInitData();
        if (null != refreshLayout) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 获取顶部板块
     */
    private void apiForumPlateList() {
        Map<String, Object> parameter = new HashMap<>();
        RxHtpp.INSTANCE.rxPost("forum/plate_list", parameter, new HtppCallBack<List<ForumPlateListBean>>() {
            @Override
            public BaseBean<List<ForumPlateListBean>> onTransition(String json) {
                BaseBean<List<ForumPlateListBean>> baseBean = GsonUtils.fromJson(json, new TypeToken<BaseBean<List<ForumPlateListBean>>>() {
                }.getType());
                return baseBean;
            }

            @Override
            public void onCall(BaseBean<List<ForumPlateListBean>> listBaseBean) {
                // A missing data list is replaced by an empty one, so the header item is still
                // added when there are no boards.
                if (null == listBaseBean.getData()) {
                    listBaseBean.setData(new ArrayList<>());
                }
                if (listBaseBean.getData() == null) {
                    listBaseBean.setData(new ArrayList<>());
                }
                // page is 1 whenever this chain runs from a refresh, so old items are cleared and
                // the header goes in first.
                if (page == 1) {
                    adapter.getContentBeans().clear();
                }
                if (null != listBaseBean.getData()) {
                    if (listBaseBean.getData() != null) {
                        ForumHotListBean plateListBean = new ForumHotListBean();
                        // Item type 1 marks the header row, which wraps the whole plate list in a
                        // single ForumHotListBean.
                        plateListBean.setItemType(1);
                        plateListBean.setForumPlateListBeans(listBaseBean.getData());
                        adapter.getContentBeans().add(plateListBean);
                        adapter.notifyDataSetChanged();
                    }
                }
                // Continues the chain; the hot-list request starts only from the advertisement
                // callback.
                apiAdvertisement();
            }
        });
    }

    /**
     * 获取热门贴子
     */
    private void apiForumHotList() {
        Map<String, Object> parameter = new HashMap<>();
        // Example: page 3 asks for the third block of AppActivity.PAGE_LIMIT posts.
        parameter.put("page", page);
        parameter.put("limit", AppActivity.PAGE_LIMIT);

        RxHtpp.INSTANCE.rxPost("forum/hot_list", parameter, new HtppCallBack<List<ForumHotListBean>>() {
            @Override
            public BaseBean<List<ForumHotListBean>> onTransition(String json) {
                BaseBean<List<ForumHotListBean>> baseBean = GsonUtils.fromJson(json, new TypeToken<BaseBean<List<ForumHotListBean>>>() {
                }.getType());
                return baseBean;
            }

            @Override
            public void onCall(BaseBean<List<ForumHotListBean>> listBaseBean) {
                if (null == listBaseBean.getData()) {
                    listBaseBean.setData(new ArrayList<>());
                }
                // On failure the page number is rolled back, but never below 1.
                if (!listBaseBean.isSuccessful()) {
                    if (page > 1) {
                        page--;
                    }
                }
                // The plate-list callback does not end the refresh spinner, so it is ended here
                // for both the refresh and the load-more path.
                refreshLayout.finishRefresh();
                // A successful page shorter than PAGE_LIMIT is taken as the last and turns
                // load-more off; a failed or full page leaves it on. Example: a limit of 10 with 4
                // posts returned ends paging.
                if (listBaseBean.isSuccessful() && listBaseBean.getData() != null && listBaseBean.getData().size() < AppActivity.PAGE_LIMIT) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (listBaseBean.getData() == null || listBaseBean.getData() == null) {
                    adapter.notifyDataSetChanged();
                } else {
                    // The entry returned for argument "1" is appended only when the page has more
                    // than seven posts. Example: 8 posts become 9 items, while 7 posts stay 7.
                    ForumHotListBean forumHotListBean = adwareManage.getForumHotListBeanByAdware("1");
                    if (forumHotListBean != null) {
                        if (listBaseBean.getData().size() > 7) {
                            listBaseBean.getData().add(forumHotListBean);
                        }
                    }
                    // Appends after the existing items, so the page-1 header stays on top.
                    adapter.addContentBeans(listBaseBean.getData());
                }
            }
        });
    }

    /**
     * 获取广告 和 投票
     */
    private void apiAdvertisement() {
        // The result map is not read; this callback only starts the hot-list request once
        // AdwareManage invokes it.
        adwareManage.apiAdvertisement("7", new Consumer<Map<String, List<AdwareBean>>>() {
            @Override
            public void accept(Map<String, List<AdwareBean>> map) throws Exception {
                apiForumHotList();
            }
        });
    }

    /**
     * Returns quietly if the list is unbound; otherwise it hides the button right away and jumps
     * to row 0 without animation.
     */
    public void backTop() {
        if(null == recyclerView){
            return;
        }
        if (null != iv_back_top) {
            iv_back_top.setVisibility(View.GONE);
        }
        recyclerView.scrollToPosition(0);
    }
}

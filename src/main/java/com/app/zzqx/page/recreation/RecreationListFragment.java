/*
 * Shows one paged list of places of a single server type, with a category filter, a distance
 * filter and a search entry. Pull-to-refresh resets page to 1 and load-more increments it; both
 * call apiData, which posts the page, type, filters and coordinates and adds the reply to
 * MyAdapter. The two filters share one popup list, ScreenAdapter, whose type field marks which
 * filter it shows (-1 closed, 0 category, 1 distance). Picking an entry stores the filter value
 * and triggers a refresh. Coordinates come from outside through the public log and lat fields, and
 * mOnLocation is called to ask for them when they are missing.
 */
package com.app.zzqx.page.recreation;

import android.content.Intent;
import android.graphics.Color;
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
import com.app.zzqx.R;
import com.app.zzqx.SearchActivity;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.bean.EntertainmentCategoryBean;
import com.app.zzqx.bean.EntertainmentGetListBean;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.ImageLoad;
import com.app.zzqx.util.RxHtpp;
import com.app.zzqx.util.klog.KLog;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class RecreationListFragment extends AppFragment {
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    MyAdapter adapter;
    /**
     * 1-based page number sent to the server; refresh resets it and load more advances it.
     */
    int page = 1;
    /**
     * 0 requests type 1 from the server and any other value requests type 2; set before the view
     * is created, or by the "currentTab" argument.
     */
    public int currentTab = 0;

    @BindView(R.id.iv_back_top)
    ImageView iv_back_top;

    @BindView(R.id.ll_top)
    View ll_top;
    @BindView(R.id.ll_category)
    View ll_category;
    @BindView(R.id.ll_distance)
    View ll_distance;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.iv_category)
    ImageView iv_category;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.iv_distance)
    ImageView iv_distance;

    @BindView(R.id.pup_bg)
    View pupBg;
    @BindView(R.id.pup_below)
    View pup_below;
    @BindView(R.id.screenRecyclerView)
    RecyclerView screenRecyclerView;
    private ScreenAdapter mScreenAdapter;

    @BindView(R.id.ll_search)
    View ll_search;

    /**
     * When not -1, this is an index into both mCategoryList and mCategoryNameList.
     */
    private int mCategoryIndex = -1; //选择类型的标记
    private int mDistanceIndex = -1; //选择周边的标记
    /**
     * An empty string means no distance filter; apiData then sends empty coordinates as well.
     */
    private String radius = ""; //选择周边的距离
    private String category = ""; //选择类型的id

    /**
     * Longitude and latitude as strings, written by the host activity on each location result;
     * they stay empty until the first result arrives.
     */
    public String log = "";
    public String lat = "";

    /**
     * Parallel lists: entry i of the names list is the label of entry i in mCategoryList, so a
     * popup position maps straight to a category id.
     */
    private List<EntertainmentCategoryBean> mCategoryList = new ArrayList<>();
    private List<String> mCategoryNameList = new ArrayList<>();
    /**
     * Parallel to mDistanceNameList: position i holds the radius in metres for the label at i,
     * e.g. position 1 is "1000" for "1km".
     */
    private List<String> mDistanceList = new ArrayList<>();
    private List<String> mDistanceNameList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recreation_list_fragment, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments override a value set on the field directly; a fragment created with no
        // arguments keeps whatever currentTab was assigned.
        if (getArguments() != null) {
            currentTab = getArguments().getInt("currentTab");
        }

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                apiData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                apiData();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyAdapter(R.layout.recreation_list_item_food);
        recyclerView.setAdapter(adapter);
        // Starts the first load through onRefresh, so page is set to 1 before apiData runs.
        refreshLayout.autoRefresh();

        screenRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mScreenAdapter = new ScreenAdapter(R.layout.recreation_list_text);
        screenRecyclerView.setAdapter(mScreenAdapter);

        // throttleFirst ignores further clicks for 600 ms after one is taken, so a double tap
        // cannot open and then close the popup.
        RxView.clicks(ll_category).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                showScreenPup(0);
            }
        });

        RxView.clicks(ll_distance).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                KLog.i("log====" +log);
                // While no longitude is known the popup stays closed and the host is asked to
                // locate instead; the user has to tap again after a result arrives. If no callback
                // is set, the popup opens anyway.
                if (StringUtils.isEmpty(log) && mOnLocation != null) {
                    mOnLocation.accept(true);
                } else {
                    showScreenPup(1);
                }
            }
        });

        RxView.clicks(ll_search).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("pageType",2);
                startActivityForResult(intent, 33333);
            }
        });

        RxView.clicks(pup_below).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                hidScreenPup();
            }
        });

        // Both lists are loaded up front so the first tap on either filter can usually show the
        // popup at once; this category request shows no loading dialog.
        initDistanceList();
        apiEntertainmentCategory(false);
    }

    @Override
    public void retryInitData() {
        super.retryInitData();
        // Reloads from page 1 through the same refresh path.
        refreshLayout.autoRefresh();
    }

    /**
     * Set by the host activity; called with true when the distance filter needs a location.
     */
    private Consumer<Boolean> mOnLocation = null;

    public void setmOnLocation(Consumer<Boolean> mOnLocation) {
        this.mOnLocation = mOnLocation;
    }

    private void apiData() {
        showContentPage();
        Map<String, Object> map = new HashMap<String, Object>();
        // Tab 0 asks for type 1 and any other tab for type 2; apiEntertainmentCategory uses the
        // same mapping.
        if (currentTab == 0) {
            map.put("type", 1);
        } else {
            map.put("type", 2);
        }
        map.put("page", page);
        map.put("limit", AppActivity.PAGE_LIMIT);

        map.put("radius", radius);
        map.put("category", category);
        // Coordinates are sent only with a radius; with no distance filter, log and lat go out
        // empty even when a location is known.
        if (StringUtils.isEmpty(radius)){
            map.put("log", "");
            map.put("lat", "");
        } else {
            map.put("log", log);
            map.put("lat", lat);
        }

        map.put("name", "");
        RxHtpp.INSTANCE.rxPost("entertainment/get_list", map, new HtppCallBack<List<EntertainmentGetListBean>>() {

            @Override
            public BaseBean<List<EntertainmentGetListBean>> onTransition(String result) {
                return GsonUtils.fromJson(result, new TypeToken<BaseBean<List<EntertainmentGetListBean>>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<List<EntertainmentGetListBean>> data) {
                // A null list is replaced by an empty one, so the checks below can call isEmpty()
                // and size().
                if (data.getData() == null) {
                    data.setData(new ArrayList<>());
                }

                // On the first page the old items are dropped before the new ones are added, and
                // an empty first page also switches to the no-data image.
                if (page == 1) {
                    adapter.getData().clear();
                    if (data.getData().isEmpty()) {
                        showNodataPage(R.mipmap.ic_0322_1_4);
                    }
                }

                refreshLayout.finishRefresh();
                // A page shorter than PAGE_LIMIT means the server has no more items. With a limit
                // of 20, a reply of 12 items turns load more off, while 20 items keep it on.
                if (data.getData() != null && data.getData() != null && data.getData().size() < AppActivity.PAGE_LIMIT) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (data.getData() != null && data.getData() != null) {
                    adapter.addData(data.getData());
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    class MyAdapter extends BaseQuickAdapter<EntertainmentGetListBean, BaseViewHolder> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, EntertainmentGetListBean item) {
            ImageView ivCover = baseViewHolder.getView(R.id.iv_cover);
            ImageView ivTubiao = baseViewHolder.getView(R.id.iv_tubiao);
            TextView tvName = baseViewHolder.getView(R.id.tv_name);
            TextView tvPhone = baseViewHolder.getView(R.id.tv_phone);
            TextView tvAddress = baseViewHolder.getView(R.id.tv_address);
            // The image address is the item's suffix followed by its cover path.
            ImageLoad.INSTANCE.load(ivCover, item.getSuffix() + item.getCover(), R.mipmap.news_placeholder, R.mipmap.news_error);

            // Type "1" gets the shop icon and any other type the travel icon.
            if ("1".equals(item.getType())) {
                ivTubiao.setImageResource(R.mipmap.dianpu);
            } else {
                ivTubiao.setImageResource(R.mipmap.ic_lvyou);
            }

            tvName.setText(item.getName());
            tvPhone.setText("电话：" + item.getTelephone());
            tvAddress.setText("地址：" + item.getAddress());
            // Opens the details screen for this item's id; the 600 ms throttle drops repeated
            // taps.
            RxView.clicks(baseViewHolder.itemView).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    Intent intent = new Intent(getActivity(), RecreationDetailsActivity.class);
                    intent.putExtra("id", item.getId());
                    startActivity(intent);
                }
            });
        }
    }


    private void showScreenPup(int index) {
        // Tapping the filter whose list is already open closes it. Tapping the other filter closes
        // the open list first and then shows the new one.
        if (pupBg.getVisibility() == View.VISIBLE) {
            if (index == mScreenAdapter.type) {
                hidScreenPup();
                return;
            } else {
                hidScreenPup();
            }
        }
        mScreenAdapter.getData().clear();
        if (index == 0) {
            // With no categories loaded yet, the list is fetched with a loading dialog and the
            // popup is not shown; the user must tap again once it arrives.
            if (mCategoryNameList.isEmpty()) {
                apiEntertainmentCategory(true);
                return;
            } else {
                // type is set only when data is shown, so ScreenAdapter compares rows against the
                // matching selection index.
                mScreenAdapter.type = index;
                mScreenAdapter.addData(mCategoryNameList);
                iv_category.setImageResource(R.mipmap.xiangxia_2);
            }
        } else {
            // The distance list is local, so refilling it is enough, but this tap still returns
            // without opening the popup.
            if (mDistanceNameList.isEmpty()) {
                initDistanceList();
                return;
            } else {
                mScreenAdapter.type = index;
                mScreenAdapter.addData(mDistanceNameList);
                iv_distance.setImageResource(R.mipmap.xiangxia_2);
            }
        }
        // The visibility of pupBg is the open/closed flag that both showScreenPup and hidScreenPup
        // test.
        pupBg.setVisibility(View.VISIBLE);
    }

    /**
     * Fills both lists with five fixed entries; clearing them first keeps a repeated call from
     * adding duplicates.
     */
    private void initDistanceList() {
        mDistanceList.clear();
        mDistanceList.add("500");
        mDistanceList.add("1000");
        mDistanceList.add("3000");
        mDistanceList.add("5000");
        mDistanceList.add("10000");

        mDistanceNameList.clear();
        mDistanceNameList.add("500m");
        mDistanceNameList.add("1km");
        mDistanceNameList.add("3km");
        mDistanceNameList.add("5km");
        mDistanceNameList.add("10km");
    }

    public void hidScreenPup() {
        // The host calls this on every tab's fragment, and a fragment whose views are not bound
        // has null fields, so it is skipped.
        if (pupBg == null) {
            return;
        }
        if (pupBg.getVisibility() == View.VISIBLE) {
            // The label colours show which filters are active: red when a choice is set and dark
            // grey when not.
            if (mCategoryIndex == -1) {
                tv_category.setTextColor(Color.parseColor("#333333"));
            } else {
                tv_category.setTextColor(Color.parseColor("#DF1A00"));
            }

            if (mDistanceIndex == -1) {
                tv_distance.setTextColor(Color.parseColor("#333333"));
            } else {
                tv_distance.setTextColor(Color.parseColor("#DF1A00"));
            }

            iv_distance.setImageResource(R.mipmap.xiangxia);
            iv_category.setImageResource(R.mipmap.xiangxia);
            pupBg.setVisibility(View.GONE);
            // -1 marks the popup as closed, so rows bound later get no selection colour and their
            // clicks do nothing.
            mScreenAdapter.type = -1;
        }
    }

    /**
     * Shared list for both filter popups. Rows are filled in onBindViewHolder rather than convert,
     * because the position is needed to compare against the chosen index.
     */
    class ScreenAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public int type = -1;

        public ScreenAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, String item) {

        }

        @Override
        public void onBindViewHolder(BaseViewHolder helper, int positions) {
            super.onBindViewHolder(helper, positions);
            // Header rows are subtracted so that p matches the index in the data list and in
            // mCategoryList or mDistanceList.
            int p = positions - getHeaderLayoutCount();
            String item = getItem(p);
            TextView tv_text = helper.getView(R.id.tv_text);
            ImageView iv_image = helper.getView(R.id.iv_image);
            iv_image.setVisibility(View.GONE);
            tv_text.setText(item);

            if (type == 0) {
                if (p == mCategoryIndex) {
                    tv_text.setTextColor(Color.parseColor("#DF1A00"));
                } else {
                    tv_text.setTextColor(Color.parseColor("#333333"));
                }
            } else if (type == 1) {
                if (p == mDistanceIndex) {
                    tv_text.setTextColor(Color.parseColor("#DF1A00"));
                } else {
                    tv_text.setTextColor(Color.parseColor("#333333"));
                }
            }

            RxView.clicks(helper.itemView).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    if (type == 0) {
                        // Tapping the chosen entry again clears the choice, and tapping another
                        // entry selects it. Either way the popup closes and the list reloads from
                        // page 1 with the new filter; choosing distance position 2, for example,
                        // sets radius to "3000".
                        if (mCategoryIndex == p) {
                            mCategoryIndex = -1;
                            notifyItemChanged(p);
                        } else {
                            mCategoryIndex = p;
                        }
                        hidScreenPup();
                        if (mCategoryIndex != -1) {
                            // This works because mCategoryList and mCategoryNameList hold the same
                            // items in the same order.
                            category = mCategoryList.get(mCategoryIndex).getId();
                        } else {
                            category = "";
                        }
                        refreshLayout.autoRefresh();
                    } else if (type == 1) {
                        if (mDistanceIndex == p) {
                            mDistanceIndex = -1;
                            notifyItemChanged(p);
                        } else {
                            mDistanceIndex = p;
                        }
                        hidScreenPup();
                        if (mDistanceIndex != -1) {
                            radius = mDistanceList.get(mDistanceIndex);
                        } else {
                            radius = "";
                        }
                        refreshLayout.autoRefresh();
                    }
                }
            });
        }
    }


    /**
     * 获取类型列表
     */
    private void apiEntertainmentCategory(boolean isDialog) {
        // Only the popup-driven request shows a loading dialog; the start-up call passes false.
        if (isDialog) {
            ((AppActivity) getActivity()).loadingPopup.show();
        }

        Map<String, Object> map = new HashMap<String, Object>();
        if (currentTab == 0) {
            map.put("type", 1);
        } else {
            map.put("type", 2);
        }
        map.put("page", 1);
        // A single request with a limit of 1000 fetches the category list, with no further paging.
        map.put("limit", 1000);
        RxHtpp.INSTANCE.rxPost("entertainment/category", map, new HtppCallBack<List<EntertainmentCategoryBean>>() {

            @Override
            public BaseBean<List<EntertainmentCategoryBean>> onTransition(String result) {
                return GsonUtils.fromJson(result, new TypeToken<BaseBean<List<EntertainmentCategoryBean>>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<List<EntertainmentCategoryBean>> data) {
                if (data.getData() == null) {
                    data.setData(new ArrayList<>());
                }
                // Both lists are rebuilt together, so an index into one stays valid in the other.
                mCategoryList.clear();
                mCategoryList.addAll(data.getData());
                mCategoryNameList.clear();
                for (int i = 0; i < mCategoryList.size(); i++) {
                    mCategoryNameList.add(mCategoryList.get(i).getName());
                }
                // The dialog is closed only in this reply handler.
                if (isDialog) {
                    ((AppActivity) getActivity()).loadingPopup.dismiss();
                }
            }
        });
    }
}

/*
 * Shows one ranking list, personal or unit depending on mCurrentTab, in a pull-to-refresh
 * RecyclerView. Refresh and load-more both go through apiData, which posts page and limit to the
 * chosen endpoint. The callback then resets or appends the adapter's rows and tells the refresh
 * layout whether more pages remain. page is the shared state: refresh sets it to 1, load-more
 * raises it, and the callback reads it to decide whether to clear. The request's Disposable is
 * kept so onDestroyView can cancel it before the views are unbound.
 */
package com.app.zzqx.fragment.adware;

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
import butterknife.Unbinder;

import com.app.zzqx.AppActivity;
import com.app.zzqx.AppFragment;
import com.app.zzqx.R;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.bean.PlaceRankBean;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.ImageLoad;
import com.app.zzqx.util.RxHtpp;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdwareRankingTabFragment extends AppFragment {
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.iv_back_top)
    ImageView iv_back_top;
    /**
     * 0 loads the personal ranking; any other value loads the unit ranking. The "mCurrentTab"
     * argument, when given, sets it.
     */
    public int mCurrentTab;


    /**
     * One-based page number sent with each request.
     */
    private int page = 1;
    private MyAdapter adapter;

    /**
     * Holds only the latest request; each apiData call replaces it.
     */
    Disposable mDisposable = null;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.adware_ranking_tab_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Cancelling first keeps a late response from reaching views that unbind is about to null.
     */
    @Override
    public void onDestroyView() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An argument, when present, overrides the field; without arguments the value set by
        // whoever created the fragment stays.
        if (getArguments() != null) {
            mCurrentTab = getArguments().getInt("mCurrentTab");
        }

        // Load-more raises page before the request and refresh resets it, so the callback compares
        // against the page that was actually fetched.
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

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyAdapter(R.layout.adware_ranking_list_item);
        recyclerView.setAdapter(adapter);
        // autoRefresh ends in onRefresh, so the first load also runs with page 1.
        refreshLayout.autoRefresh();
    }


    @Override
    public void retryInitData() {
        super.retryInitData();
        refreshLayout.autoRefresh();
    }

    /**
     * 接口请求数据
     */
    private void apiData() {
        showContentPage();
        final String path;
        if (mCurrentTab == 0) {
            path = "testPaper/personal_rank";
        } else {
            path = "testPaper/place_rank";
        }
        // After a refresh and two load-mores, the map carries page 3 along with
        // AppActivity.PAGE_LIMIT.
        Map map = new HashMap();
        map.put("page", this.page);
        map.put("limit", AppActivity.PAGE_LIMIT);
        mDisposable = RxHtpp.INSTANCE.rxPost(path, map, new HtppCallBack<List<PlaceRankBean>>() {
            @Override
            public BaseBean<List<PlaceRankBean>> onTransition(String json) {
                Type type = new TypeToken<BaseBean<List<PlaceRankBean>>>() {
                }.getType();
                return GsonUtils.fromJson(json, type);
            }

            @Override
            public void onCall(BaseBean<List<PlaceRankBean>> result) {

                // A missing data list is turned into an empty one, so the size checks and addData
                // below always see a list.
                if (result.getData() == null) result.setData(new ArrayList<>());

                // Page 1 replaces the rows, and an empty first page also switches to the no-data
                // page; an empty later page keeps the rows already shown.
                if (page == 1) {
                    adapter.getData().clear();
                    if (result.getData().isEmpty()) {
                        showNodataPage(R.mipmap.ic_0322_1_4);
                    }
                }
                refreshLayout.finishRefresh();
                // A page shorter than the limit is taken as the last one: with a limit of 10, a
                // page of 7 rows stops further load-more, while a full page of 10 leaves it on.
                if (result.getData() != null && result.getData() != null
                        && result.getData().size() < AppActivity.PAGE_LIMIT) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }

                if (result.getData() != null && result.getData() != null) {
                    // Rows are appended after those already held, so page 1 starts the list afresh
                    // after the clear above.
                    adapter.addData(result.getData());
                } else {
                    adapter.notifyDataSetChanged();
                }


            }
        });

    }

    /**
     * Tab entity carrying only a title; it returns 0 for both tab icons.
     */
    class MyCustomTabEntity implements CustomTabEntity {
        private String title;

        public MyCustomTabEntity(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String getTabTitle() {
            return getTitle();

        }

        @Override
        public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }

    class MyAdapter extends BaseQuickAdapter<PlaceRankBean, BaseViewHolder> {
        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, PlaceRankBean item) {
            // The rank shown is the row's position in the adapter's data plus one, found by
            // indexOf: the third row shows 3.
            int index = getData().indexOf(item) + 1;
            TextView hollowNumberItemView = helper.getView(R.id.tv_serial_number);
            ImageView item_image = helper.getView(R.id.image);
            TextView item_tv_name = helper.getView(R.id.tv_name);
            TextView item_rl_qgf = helper.getView(R.id.tv_score);
            hollowNumberItemView.setText(String.valueOf(index));

            // An empty member_id marks a unit row, shown with no avatar, the place name and
            // avg_ach; otherwise it is a person row with avatar, NAME and achievement.
            if (StringUtils.isEmpty(item.getMember_id())) {
                item_image.setVisibility(View.GONE);
                item_tv_name.setText(item.getPlace_name());
                item_rl_qgf.setText(item.getAvg_ach());
            } else {
                // A null head image URL becomes an empty string before loading, and default_head
                // serves as both the placeholder and the error image.
                if (item.getHeadimg() == null) {
                    item.setHeadimg("");
                }

                ImageLoad.INSTANCE.load(AdwareRankingTabFragment.this, item_image, item.getHeadimg(), R.mipmap.default_head, R.mipmap.default_head);
                item_image.setVisibility(View.VISIBLE);
                item_tv_name.setText(item.getNAME());
                item_rl_qgf.setText(item.getAchievement());
            }

        }


    }

}

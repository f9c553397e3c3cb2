/*
 * Shows a pull-to-refresh, paged list of test records posted for at testPaper/my_test, plus an
 * image whose visibility follows the testPaper/get_test_config reply. onViewCreated sets up the
 * list, the throttled image click and the refresh listener, then starts an automatic refresh. A
 * refresh resets page to 1 and sends both requests; a load-more raises page and fetches only the
 * list. The shared page field tells the list callback whether to replace or extend the adapter
 * data, and the reply size compared with limit decides whether more pages are offered. Tapping a
 * row opens a popup built from that row's record.
 */
package com.app.zzqx.fragment.adware;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.zzqx.AppFragment;
import com.app.zzqx.R;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.bean.TestpaperGetTestConfigBean;
import com.app.zzqx.bean.TestpaperMyTest;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.RxHtpp;
import com.app.zzqx.util.SharePageUtil;
import com.app.zzqx.view.pup.AnswerViewResultsPopupView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/*
 * 答题结果
 * */
public class AdwareResultsListFragment extends AppFragment {

    /*
     * view
     * */
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.img)
    ImageView img;
    /*
     * adapter
     * */
    MyAdapter myAdapter;
    /*
     * params
     * */
    private int page = 1;
    /**
     * Page size sent to the server and also the cut-off: a reply shorter than this ends load-more.
     */
    private int limit = 20;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.adware_results_list_fragment, container, false);
        // The @BindView fields stay null until this bind runs, and onViewCreated uses them
        // straight away.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        myAdapter = new MyAdapter();

        recycler_view.setNestedScrollingEnabled(false);
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view.setAdapter(myAdapter);

        // throttleFirst lets the first click through and drops further clicks for 600 ms, so a
        // double tap acts once.
        RxView.clicks(img)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("type", "6");
                        SharePageUtil.INSTANCE.toPageByType(getActivity(), map);
                    }
                });


        smart_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request, so the callback sees a value above 1 and
                // appends instead of replacing.
                page += 1;
                apiTestpaperMyTest();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // The config and list requests are sent back to back; the list callback does not
                // wait for the config callback.
                apiArticleGetShowConfig();
                apiTestpaperMyTest();
            }
        });

        // autoRefresh fires onRefresh, which is what loads the first page and the config.
        smart_refresh_layout.autoRefresh();

    }

    @Override
    public void retryInitData() {
        super.retryInitData();
        // A retry runs the same reset-and-load path as a manual pull.
        smart_refresh_layout.autoRefresh();
    }

    public void apiTestpaperMyTest() {
        // Called before every request, so an earlier no-data page is hidden until a reply shows it
        // again.
        showContentPage();

        Map hashMap = new HashMap();
        // paper_id is sent as an empty string; page and limit go into the raw Map as Integers.
        hashMap.put("paper_id", "");
        hashMap.put("page", page);
        hashMap.put("limit", limit);

        RxHtpp.INSTANCE.rxPost("testPaper/my_test", hashMap, new HtppCallBack<List<TestpaperMyTest>>() {
            @Override
            public BaseBean<List<TestpaperMyTest>> onTransition(String json) {
                // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson
                // builds TestpaperMyTest objects in the list instead of plain maps.
                Type type = new TypeToken<BaseBean<List<TestpaperMyTest>>>() {
                }.getType();
                return GsonUtils.fromJson(json, type);
            }

            @Override
            public void onCall(BaseBean<List<TestpaperMyTest>> net) {

                // A null data field becomes an empty list, so the size checks and addData below
                // never see null.
                if (net.getData() == null) {
                    net.setData(new ArrayList<>());
                }

                // finishRefresh is also called after a load-more reply, so whichever gesture is
                // pending is ended.
                smart_refresh_layout.finishRefresh();
                // With limit 20, a reply of 20 items keeps load-more open, while a reply of 7
                // marks the list as having no more data.
                if (net.getData().size() < limit) {
                    smart_refresh_layout.finishLoadMoreWithNoMoreData();
                } else {
                    smart_refresh_layout.finishLoadMore();
                }

                // Only the first page replaces the list; a load-more appends to it.
                if (page == 1) {
                    // The list is cleared before success is checked, so a failed first page leaves
                    // it empty. A failed reply with null data also counts as size 0 and shows the
                    // no-data page.
                    myAdapter.getData().clear();
                    if (net.getData().size() == 0) {
                        showNodataPage();
                    }
                }

                // Success is checked only after the refresh state and the no-data page have been
                // settled, so both are updated even for a failed reply.
                if (net.isSuccessful()) {
                    myAdapter.addData(net.getData());
                } else {
                    // A failed reply only redraws.
                    myAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void apiArticleGetShowConfig() {

        HashMap<String, String> map = new HashMap<>();

        // The config request is sent with an empty parameter map.
        RxHtpp.INSTANCE.rxPost("testPaper/get_test_config", map, new HtppCallBack<TestpaperGetTestConfigBean>() {
            @Override
            public BaseBean<TestpaperGetTestConfigBean> onTransition(String json) {

                Type type = new TypeToken<BaseBean<TestpaperGetTestConfigBean>>() {
                }.getType();
                return GsonUtils.fromJson(json, type);
            }

            @Override
            public void onCall(BaseBean<TestpaperGetTestConfigBean> net) {
                // The image is shown only when data is present and paper_type equals "2"; null
                // data or any other value hides it. StringUtils.equals does not throw on a null
                // paper_type.
                if (net.getData() != null && StringUtils.equals(net.getData().getPaper_type(), "2")) {
                    img.setVisibility(View.VISIBLE);
                } else {
                    img.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Binds each TestpaperMyTest to the answer_my_exam_item layout; convert runs each time a row
     * is bound.
     */
    class MyAdapter extends BaseQuickAdapter<TestpaperMyTest, BaseViewHolder> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        public MyAdapter() {
            super(R.layout.answer_my_exam_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, TestpaperMyTest listBean) {

            TextView Achievement = helper.getView(R.id.tv_achievement);
            TextView useTime = helper.getView(R.id.tv_use_time);
            TextView right = helper.getView(R.id.tv_right);
            TextView error = helper.getView(R.id.tv_error);
            TextView startTime = helper.getView(R.id.tv_start_time);

            useTime.setText("本次答题时间：" + listBean.getUse_time());

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // start_time is parsed as seconds and multiplied by 1000 to get Date's milliseconds,
            // so "86400" becomes 86,400,000 ms. Long.parseLong throws on a null or non-numeric
            // value.
            String date = format.format(new Date(Long.parseLong(listBean.getStart_time()) * 1000));
            startTime.setText("答题日期：" + date);
            right.setText(listBean.getRight());
            error.setText(listBean.getError());
            Achievement.setText(listBean.getAchievement());

            // A throttled click subscription is made on each bind, and each popup is built from
            // the record this row was bound to.
            RxView.clicks(helper.itemView)
                    .throttleFirst(600, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            AnswerViewResultsPopupView animationViewPopupView = new AnswerViewResultsPopupView(getActivity(), listBean);
                            // dismissOnTouchOutside(false) keeps the popup open when the user
                            // touches outside it.
                            new XPopup.Builder(getActivity())
                                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                                    .dismissOnTouchOutside(false)
                                    .asCustom(animationViewPopupView)
                                    .show();
                        }
                    });


        }
    }


}

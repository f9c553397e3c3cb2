/*
 * Lists departments in a grid fetched from "article/get_department", in one of two modes picked by
 * the "pageType" intent extra. The mode decides the title, the column count and the "type" sent to
 * the server. Tapping the right-hand icon opens a search popup; a search stores the text, closes
 * the popup and reloads, and the callback then shows the search bar only while a filter is active.
 * Refresh, load-more, retry and the popup all reload through initDataM, and each response replaces
 * the grid's rows.
 */
package com.app.zzqx;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.zzqx.adapter.BumenBtAdapter;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.bean.BumenBtBean;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.RxHtpp;
import com.app.zzqx.util.SpaceItemDecorationUtil;
import com.app.zzqx.view.pup.BuMenCustomPopupView;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;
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

public class BuMenListActivity extends AppActivity {


    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    BumenBtAdapter adapter;
    private BasePopupView mScreenPup;
    @BindView(R.id.pup_bg)
    View pupBg;
    private int page = 1;
    private int pageType = 0;
    @BindView(R.id.ll_bumen_sousuo)
    View ll_bumen_sousuo;
    /**
     * Sent as the "name" filter on each request; an empty value also hides the search bar after
     * the reply.
     */
    String searchText = "";

    @Override
    public String barTitleM() {
        // pageType 0 gives the first title; any other value gives the second.
        return pageType == 0 ? "政府部门" : "乡镇部门";
    }

    @Override
    public void initParameterM() {
        super.initParameterM();
        // Defaults to 0 when the extra is absent, which selects the three-column mode.
        pageType = getIntent().getIntExtra("pageType", 0);
    }

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);

        // ic_25_43 is the closed-popup icon; it is swapped for ic_25_44 while the popup is open
        // and restored on dismiss.
        ivRight.setImageResource(R.mipmap.ic_25_43);
        ivRight.setVisibility(View.VISIBLE);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initDataM();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page = page + 1;
                initDataM();
            }
        });
        // pageType 0 uses 3 columns and any other value 4; the decoration gets the same count so
        // its spacing fits the grid.
        if (pageType == 0) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerView.addItemDecoration(SpaceItemDecorationUtil.INSTANCE.getSpaceItemDecoration2(3, ConvertUtils.dp2px(15)));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            recyclerView.addItemDecoration(SpaceItemDecorationUtil.INSTANCE.getSpaceItemDecoration2(4, ConvertUtils.dp2px(15)));
        }
        adapter = new BumenBtAdapter(this);
        recyclerView.setAdapter(adapter);

        BuMenCustomPopupView basePopupView = new BuMenCustomPopupView(this);
        basePopupView.setOnClick(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Closing the popup first fires onDismiss, which restores the icon and hides pupBg
                // before the reload starts.
                basePopupView.dismiss();
                searchText = s;
                initDataM();
            }
        });
        // The popup drops down from under ll_bar with its own shadow off; pupBg dims the content
        // instead while it is open.
        mScreenPup = new XPopup.Builder(this)
                .hasShadowBg(false)
                .isLightStatusBar(true)
                .popupPosition(PopupPosition.Bottom)
                .atView(findViewById(R.id.ll_bar))
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        pupBg.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        ivRight.setImageResource(R.mipmap.ic_25_43);
                        pupBg.setVisibility(View.GONE);
                    }
                })
                .asCustom(basePopupView);
        // throttleFirst passes only the first click in each 600 ms window, so a double tap cannot
        // show the popup twice.
        RxView.clicks(ivRight)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object view) throws Exception {
                        mScreenPup.show();
                        ivRight.setImageResource(R.mipmap.ic_25_44);
                    }
                });
    }

    @Override
    public void initDataM() {
        super.initDataM();
        apiProductExchangeRecord();
    }

    @Override
    public void retryInitData() {
        super.retryInitData();
        initDataM();
    }

    private void apiProductExchangeRecord() {
        loadingPopup.show();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("is_show", 0);
        map.put("name", searchText);
        // HashMap.put replaces the earlier value, so pageType 1 sends type 2 and every other
        // pageType sends type 1.
        map.put("type", 1);
        if (pageType == 1) {
            map.put("type", 2);
        }
        RxHtpp.INSTANCE.rxPost("article/get_department", map, new HtppCallBack<List<BumenBtBean>>() {
            @Override
            public BaseBean<List<BumenBtBean>> onTransition(String onJson) {
                return GsonUtils.fromJson(onJson, new TypeToken<BaseBean<List<BumenBtBean>>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<List<BumenBtBean>> baseBean) {
                // A null data field becomes an empty list, so the checks below never throw and an
                // empty reply reaches the no-data branch.
                if (baseBean.getData() == null) {
                    baseBean.setData(new ArrayList<>());
                }
                loadingPopup.dismiss();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // StringUtils.isEmpty treats null and "" alike, so the search bar stays hidden
                // until a non-empty search has been made.
                if (StringUtils.isEmpty(searchText)) {
                    ll_bumen_sousuo.setVisibility(View.GONE);
                } else {
                    ll_bumen_sousuo.setVisibility(View.VISIBLE);
                }

                // Clearing first makes each response replace the rows rather than append.
                adapter.getData().clear();
                if (baseBean.getData() != null && baseBean.getData().size() > 0) {
                    showContentPage();

                    adapter.addData(baseBean.getData());
                } else {
                    // The list was cleared behind the adapter's back, so this notifies the
                    // RecyclerView before the no-data page shows.
                    adapter.notifyDataSetChanged();
                    showNodataPage(R.mipmap.ic_0322_1_8, "暂无数据");
                }

            }
        });
    }


    @Override
    public int initVariableIdM() {
        return R.layout.bumen_list_activity;
    }

    @Override
    public boolean isShowBackM() {
        return true;
    }
}

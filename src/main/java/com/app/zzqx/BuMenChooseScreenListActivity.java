/*
 * Shows a three-column grid of entries from the "testPaper/get_place_work" endpoint, lets the user
 * search by name through a popup and pick one entry, and returns the picked id and name to the
 * calling screen. The id and search text arrive as intent extras in initParameterM and are used by
 * initViewM, which sets up the grid, the adapter, the search popup and the confirm button.
 * initDataM, pull-to-refresh, load-more and a popup search all run apiProductExchangeRecord, whose
 * callback replaces the adapter's rows. The adapter holds the selection state, and the confirm
 * click reads it back into the result intent.
 */
package com.app.zzqx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.zzqx.adapter.BumenBtChooseAdapter;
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

public class BuMenChooseScreenListActivity extends AppActivity {


    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    /**
     * Holds the current selection (id, index, name); the request callback restores it on each
     * reload and the confirm click reads it.
     */
    BumenBtChooseAdapter adapter;
    private BasePopupView mScreenPup;
    @BindView(R.id.pup_bg)
    View pupBg;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.ll_bumen_sousuo)
    View ll_bumen_sousuo;

    /**
     * Sent as the "name" filter on every request; replaced by whatever the search popup reports.
     */
    String searchText = "";
    String chooseId = "";


    @Override
    public void initParameterM() {
        super.initParameterM();
        // initViewM passes chooseId to the adapter, so this must run first for the earlier choice
        // to be preselected.
        chooseId = getIntent().getStringExtra("chooseId");
        searchText = getIntent().getStringExtra("searchText");
    }

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);

        // Refresh and load-more both reload the same full list, because the request always asks
        // for page 1 with no practical limit.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initDataM();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                initDataM();
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Spacing is given in dp and converted to pixels; the column count 3 matches the
        // GridLayoutManager so the gaps line up per column.
        recyclerView.addItemDecoration(SpaceItemDecorationUtil.INSTANCE.getSpaceItemDecoration2(3, ConvertUtils.dp2px(15)));
        adapter = new BumenBtChooseAdapter(this);
        adapter.setChooseId(chooseId);
        recyclerView.setAdapter(adapter);

        BuMenCustomPopupView basePopupView = new BuMenCustomPopupView(this);
        // A search from the popup stores the text and reloads at once, so the next request carries
        // the new filter.
        basePopupView.setOnClick(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                searchText = s;
                apiProductExchangeRecord();
            }
        });
        // The popup drops down from under ll_bar with its own shadow turned off; pupBg is shown
        // and hidden by the callback to dim the content instead.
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
                        pupBg.setVisibility(View.GONE);
                    }
                })
                .asCustom(basePopupView);
        // Clicks on the search area open the search popup.
        RxView.clicks(ll_bumen_sousuo)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object view) throws Exception {
                        mScreenPup.show();
                    }
                });

        // throttleFirst lets only the first click in each 600 ms window through, so a quick double
        // tap sets the result and finishes once.
        RxView.clicks(tv_confirm)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object view) throws Exception {
                        Intent intent = new Intent();
                        // Whatever the adapter holds at this moment is returned; if nothing was
                        // picked the extras carry the adapter's current values unchanged.
                        intent.putExtra("chooseId", adapter.getChooseId());
                        intent.putExtra("chooseName", adapter.getChooseName());
                        setResult(RESULT_OK, intent);
                        finish();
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

    /**
     * Asks for page 1 with limit Integer.MAX_VALUE, i.e. the whole filtered list in one response,
     * so paging is never needed here.
     */
    private void apiProductExchangeRecord() {
        loadingPopup.show();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", 1);
        map.put("name", searchText);
        map.put("limit", Integer.MAX_VALUE);
        RxHtpp.INSTANCE.rxPost("testPaper/get_place_work", map, new HtppCallBack<List<BumenBtBean>>() {
            @Override
            public BaseBean<List<BumenBtBean>> onTransition(String onJson) {
                return GsonUtils.fromJson(onJson, new TypeToken<BaseBean<List<BumenBtBean>>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<List<BumenBtBean>> baseBean) {
                // A null data field becomes an empty list, so the size checks below cannot throw
                // and a null reply takes the no-data branch.
                if (baseBean.getData() == null) {
                    baseBean.setData(new ArrayList<>());
                }
                loadingPopup.dismiss();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Clearing before adding makes each response replace the rows instead of appending
                // to them.
                adapter.getData().clear();
                if (baseBean.getData() != null && baseBean.getData().size() > 0) {
                    showContentPage();

                    // Looks up where the chosen id falls in the fresh list so its index and
                    // name can be restored; the first match wins.
                    if (!StringUtils.isEmpty(adapter.getChooseId())) {
                        for (int i = 0; i < baseBean.getData().size(); i++) {
                            BumenBtBean bumenBtBean = baseBean.getData().get(i);
                            if (StringUtils.equals(bumenBtBean.getId(), adapter.getChooseId())) {
                                adapter.setChooseIndex(i);
                                adapter.setChooseName(bumenBtBean.getName());
                                break;
                            }
                        }
                    }
                    // Index and name are set before the rows are added, so the adapter already
                    // knows which row is chosen when it binds them.
                    adapter.addData(baseBean.getData());
                } else {
                    // The backing list was cleared directly, which the RecyclerView is not told
                    // about, so this call removes the stale rows before the no-data page shows.
                    adapter.notifyDataSetChanged();
                    showNodataPage(R.mipmap.ic_0322_1_8, "暂无数据");
                }

            }
        });
    }


    @Override
    public String barTitleM() {
        return "选择单位";
    }

    @Override
    public int initVariableIdM() {
        return R.layout.bumen_choose_screen_list_activity;
    }

    @Override
    public boolean isShowBackM() {
        return true;
    }
}

/*
 * Lets the user pick one work unit from a three-column grid and returns its id and name to the
 * caller with RESULT_OK. The list comes from the get_place_work endpoint in a single request. An
 * id passed in as chooseId is marked as selected when it appears in the result. A search popup
 * opens BuMenChooseScreenListActivity with request code 1003, and a choice made there is forwarded
 * straight to this activity's caller. Both paths end in complete, which sets the result and
 * finishes.
 */
package com.app.zzqx;

import android.app.Activity;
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
import com.blankj.utilcode.util.ToastUtils;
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

public class BuMenChooseListActivity extends AppActivity {


    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;



    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    @BindView(R.id.iv_right)
    ImageView ivRight;

@BindView(R.id.tv_confirm)
    TextView tv_confirm;



@BindView(R.id.pup_bg)
    View pupBg;

@BindView(R.id.ll_bumen_sousuo)
    View ll_bumen_sousuo;

               @BindView(R.id.iv_shaixuan)
    ImageView iv_shaixuan;



    @Override
    public boolean isShowBackM() {
        return true;
    }

    @Override
    public String barTitleM() {
        return "选择单位";
    }

    @Override
    public int initVariableIdM() {
        return R.layout.bumen_choose_list_activity;
    }


    /**
     * searchText is sent as the name filter. chooseId starts as the id passed in, which is null if
     * the extra is absent.
     */
    String searchText = "";
    String chooseId = "";

    BumenBtChooseAdapter adapter;




    /**
     * The search popup is built once in initViewM and shown each time the search bar is tapped.
     */
    private BasePopupView mScreenPup;

    @Override
    public void initParameterM() {
        super.initParameterM();
        chooseId = getIntent().getStringExtra("chooseId");
    }

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);




        // Pull to refresh and load more both run the same full reload, since the request always
        // asks for page 1 with no practical limit; the list is replaced, not extended.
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


        // Three columns, with 15 dp converted to pixels as the spacing between items.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(SpaceItemDecorationUtil.INSTANCE.getSpaceItemDecoration2(3, ConvertUtils.dp2px(15)));

        adapter = new BumenBtChooseAdapter(this);

        //单个选择 存唯一内容

        adapter.setChooseId(chooseId);

        recyclerView.setAdapter(adapter);


        BuMenCustomPopupView basePopupView = new BuMenCustomPopupView(this);
        basePopupView.setNeedEmpty(true);
        // An empty search text keeps the popup open and shows a toast. Otherwise the popup closes
        // and the search screen gets the text and the current selection, so it can show the same
        // unit as chosen.
        basePopupView.setOnClick(new Consumer<String>() {
            @Override
            public void accept(String string) throws Exception {
                if (StringUtils.isEmpty(string)) {
                    ToastUtils.showShort("请输入单位名称");
                } else {
                    basePopupView.dismiss();

                    Intent intent = new Intent(BuMenChooseListActivity.this, BuMenChooseScreenListActivity.class);
                    intent.putExtra("searchText", string);

                    intent.putExtra("chooseId", adapter.getChooseId());

                    startActivityForResult(intent, 1003);

                }
            }
        });
        // The popup opens below the title bar without its own shadow. pupBg serves as the
        // backdrop: it is shown when the popup opens and hidden when it is dismissed.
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
                }).asCustom(basePopupView);


        RxView.clicks(ll_bumen_sousuo).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

                mScreenPup.show();

            }
        });

        RxView.clicks(tv_confirm).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {


                // Returns the adapter's current id and name as they stand; no check is made here
                // that a unit was picked.
                complete(adapter.getChooseId(),adapter.getChooseName());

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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK reply to request 1003 that carries data is acted on; a cancelled search
        // leaves this screen open so the user can still choose from the grid.
        if (1003 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                if (data != null) {
                    // complete also finishes this activity, so the choice from the search screen
                    // goes back to this screen's caller in one step.
                    complete( data.getStringExtra("chooseId"),data.getStringExtra("chooseName"));



                }
            }
        }

    }

    /**
     * Packs id and name under the same keys this screen reads from the search screen, so callers
     * read one format whichever path was taken.
     */
    public void complete(String id,String name) {



        Intent data = new Intent();
        data.putExtra("chooseId",id);
        data.putExtra("chooseName",name);


        setResult(Activity.RESULT_OK,data);
        finish();
    }



    /**
     * 获取数据
     */
    private void apiProductExchangeRecord() {
        loadingPopup.show();
        Map<Object, Object> map = new HashMap<>();


        map.put("page", 1);
        map.put("name", searchText);
        // Integer.MAX_VALUE as the limit asks for every unit on one page, which is why load more
        // just repeats this request.
        map.put("limit", Integer.MAX_VALUE);


        RxHtpp.INSTANCE.rxPost("testPaper/get_place_work", map, new HtppCallBack<List<BumenBtBean>>() {

            @Override
            public BaseBean<List<BumenBtBean>> onTransition(String json) {
                return GsonUtils.fromJson(json, new TypeToken<BaseBean<List<BumenBtBean>>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<List<BumenBtBean>> bean) {


                // A null list is replaced by an empty one, so the size check below takes the
                // no-data branch instead of failing.
                if (bean.getData() == null) bean.setData(new ArrayList<>());
                loadingPopup.dismiss();
                // Both are finished because either a refresh or a load more may have started this
                // request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                // Clearing first makes each response replace the grid. The list is cleared
                // directly, so the empty branch calls notifyDataSetChanged to redraw.
                adapter.getData().clear();


                if(bean.getData()!=null&&bean.getData().size() > 0) {
                    showContentPage();


                    // Example: with chooseId "12" and units whose ids are 10, 12 and 15, index 1
                    // and that unit's name are stored on the adapter before the data is added.
                    if(!StringUtils.isEmpty(adapter.getChooseId())){





                        // Finds the chosen id's position and name; stops at the first match,
                        // and nothing is marked if no id matches.
                        for (int i=0;i<bean.getData().size();i++){

                            BumenBtBean bumenBtBean=bean.getData().get(i);
                            if( StringUtils.equals(bumenBtBean.getId(),adapter.getChooseId())){
                                adapter.setChooseIndex(i);

                                adapter.setChooseName(bumenBtBean.getName());
                                break;
                            }

                        }

                    }


                    adapter.addData(bean.getData());
                }else{


                    adapter.notifyDataSetChanged();
                    showNodataPage(R.mipmap.ic_0322_1_8, "暂无数据");
                }

            }
        });

    }


}

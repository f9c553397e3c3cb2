/*
 * Shows one exchange order, named by the "id" intent extra, and reloads it on pull-to-refresh.
 * initViewM ends with autoRefresh, which fires onRefresh, then initDataM, then
 * apiProductExchangeDetail. The first load and every manual refresh therefore take the same path.
 * The reply fills the recipient, the address, the first product image, the product name, points,
 * status and creation time. The waybill row is shown only when a number exists.
 */
package com.app.zzqx;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.bean.OrderDeBean;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.ImageLoad;
import com.app.zzqx.util.RxHtpp;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的订单详情
 */
public class OrderDetailsActivity extends AppActivity {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.iv_img)
    RoundedImageView iv_img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_integral_num)
    TextView tv_integral_num;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.tv_waybill_num)
    TextView tv_waybill_num;
    @BindView(R.id.ll_waybill_num)
    View ll_waybill_num;

    /**
     * The exchange id sent as exchange_id; getStringExtra leaves null here when the extra is
     * absent.
     */
    String id = "";

    @Override
    public int initVariableIdM() {
        return R.layout.order_details_activity;
    }

    @Override
    public String barTitleM() {
        return "订单详情";
    }

    @Override
    public boolean isShowBackM() {
        return true;
    }

    @Override
    public void initParameterM() {
        super.initParameterM();
        if (getIntent() != null) {
            id = getIntent().getStringExtra("id");
        }
    }

    @Override
    public void initViewM(Bundle saveInstantState) {
        super.initViewM(saveInstantState);

        // Load-more is switched off, so pull-down refresh is the gesture that reloads the order.
        refreshLayout.setEnableLoadMore(false);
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
        //初次刷新
        refreshLayout.autoRefresh();
    }

    @Override
    public void initDataM() {
        super.initDataM();
        apiProductExchangeDetail();
    }


    /**
     * Each call fetches the whole order again with no paging, and a reply overwrites every shown
     * field.
     */
    private void apiProductExchangeDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("exchange_id", id);
        RxHtpp.INSTANCE.rxPost("product/exchange_detail", map, new HtppCallBack<OrderDeBean>() {
            @Override
            public BaseBean<OrderDeBean> onTransition(String json) {
                return GsonUtils.fromJson(json, new TypeToken<BaseBean<OrderDeBean>>() {
                }.getType());

            }

            @Override
            public void onCall(BaseBean<OrderDeBean> bean) {
                // 关闭刷新
                refreshLayout.finishRefresh();

                if (bean.getData() != null && bean.getData() != null) {
                    OrderDeBean orderDeBean = bean.getData();

                    tv_user_name.setText(orderDeBean.getName());
                    tv_phone.setText(orderDeBean.getPhone());
                    tv_address.setText(orderDeBean.getAddress());

                    String img = "";
                    // img may hold several comma-separated URLs, and only the first is shown.
                    // Example: "a.jpg,b.jpg" loads "a.jpg". An empty value leaves img as "", and
                    // the loader gets the placeholder and error drawables.
                    if (!StringUtils.isEmpty(orderDeBean.getImg())) {
                        img = orderDeBean.getImg().split(",")[0];
                    }
                    ImageLoad.INSTANCE.load(OrderDetailsActivity.this, iv_img, img, R.mipmap.news_placeholder, R.mipmap.news_error);

                    tv_name.setText(orderDeBean.getProduct_name());
                    tv_integral_num.setText(orderDeBean.getExchange_integral());
                    tv_state.setText(orderDeBean.getStatus());
                    tv_create_time.setText(orderDeBean.getCreate_time());
                    // Both branches set visibility, so a refresh that loses the waybill number
                    // hides a row that an earlier load showed.
                    if (!StringUtils.isEmpty(orderDeBean.getWaybill_num())) {
                        tv_waybill_num.setText(orderDeBean.getWaybill_num());
                        ll_waybill_num.setVisibility(View.VISIBLE);
                    } else {
                        ll_waybill_num.setVisibility(View.GONE);
                    }
                } else {
                    //获取失败
                    ToastUtils.showShort(bean.getErrmsg() + "");
                }
            }
        });
    }
}

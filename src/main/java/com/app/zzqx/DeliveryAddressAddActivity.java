/*
 * Collects a recipient's name, phone, region and street address, saves it to the server and, when
 * the screen was opened with a goods id, goes on to exchange that item for the saved address.
 * During setup the form is prefilled from the member's current address. The region picker, or that
 * prefill, supplies the province, city and county ids that go into the save request. The confirm
 * button runs validation and the save call, and a successful save chains into the exchange call,
 * which opens the success screen. The loading popup shown before the save stays up through the
 * exchange and is dismissed by whichever callback ends the flow.
 */
package com.app.zzqx;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.app.zzqx.bean.AddressBean;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.RxHtpp;
import com.app.zzqx.view.addressSelector.widget.BottomDialog;
import com.app.zzqx.view.addressSelector.widget.OnAddressSelectedListener;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.lljjcoder.bean.CustomCityData;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.KeyboardUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 收货地址:添加
 */
public class DeliveryAddressAddActivity extends AppActivity {
    /**
     * Item to exchange, read from the launching intent. When it is empty the screen only saves the
     * address; otherwise a successful save also triggers an exchange for this item.
     */
    private String goods_id;

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.et_detailed_address)
    EditText et_detailed_address;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    private BottomDialog bottomDialog;
    /**
     * Region ids sent with the save request. They are set by the picker or by the prefill from the
     * existing address, whichever ran last.
     */
    private String provinceId;
    private String cityId;
    private String countyId;

    @Override
    public int initVariableIdM() {
        return R.layout.delivery_address_add_activity;
    }

    @Override
    public String barTitleM() {
        return "收货地址";
    }

    @Override
    public boolean isShowBackM() {
        return true;
    }

    @Override
    public void initParameterM() {
        super.initParameterM();
        if (getIntent() != null) {
            goods_id = getIntent().getStringExtra("goods_id");
        }
    }

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);

        bottomDialog = new BottomDialog(this);
        bottomDialog.setHierarchy(3);
        // throttleFirst keeps only the first tap in each 600 ms window, so a quick double tap
        // opens the picker once.
        RxView.clicks(tv_area).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                KeyboardUtils.hideSoftInput(getWindow());
                bottomDialog.show();
            }
        });
        bottomDialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(CustomCityData province, CustomCityData city, CustomCityData county, CustomCityData street) {
                // Only province, city and county are kept and the street argument is ignored. The
                // displayed text joins the three names with single spaces, for example "A B C".
                provinceId = province.getId();
                cityId = city.getId();
                countyId = county.getId();
                tv_area.setText(province.getName() + " " + city.getName() + " " + county.getName());
            }
        });

        // Taps within 600 ms of an accepted tap are dropped, so a fast double tap sends one save
        // request.
        RxView.clicks(tv_confirm).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                KeyboardUtils.hideSoftInput(getWindow());
                // With a goods id, the address is saved only after the user confirms a dialog
                // warning that the order cannot be cancelled after the exchange. Dismissing the
                // dialog does nothing. Without a goods id, the save runs straight away.
                if (!StringUtils.isEmpty(goods_id)) {
                    new XPopup.Builder(DeliveryAddressAddActivity.this)
                            .isDestroyOnDismiss(true)
                            .asConfirm("", "兑换后不能取消订单", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    apiMemberAddAddress();
                                }
                            }).show();
                } else {
                    apiMemberAddAddress();
                }
            }
        });

        // Loads the member's existing address so the form starts prefilled.
        apiMemberMyAddress();
    }

    /**
     * 获取我的收货地址。
     */
    private void apiMemberMyAddress() {
        loadingPopup.show();

        // The request is sent with an empty parameter map.
        Map<String, String> map = new HashMap<>();
        RxHtpp.INSTANCE.rxPost("member/my_address", map, new HtppCallBack<AddressBean>() {
            @Override
            public BaseBean<AddressBean> onTransition(String s) {
                return GsonUtils.fromJson(s, new TypeToken<BaseBean<AddressBean>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<AddressBean> bean) {
                loadingPopup.dismiss();
                // The region text is built up step by step: the province alone, then " city", then
                // " county", each only if present. For example, province A with no city and county
                // C gives "A C". The ids of missing levels keep their previous values.
                if (bean.isSuccessful() && bean.getData() != null) {
                    et_name.setText(bean.getData().getName());
                    et_phone.setText(bean.getData().getPhone());
                    if (bean.getData().getProvince() != null) {
                        provinceId = bean.getData().getProvince().getId();
                        tv_area.setText("" + bean.getData().getProvince().getName());
                        if (bean.getData().getCity() != null) {
                            cityId = bean.getData().getCity().getId();
                            tv_area.setText("" + tv_area.getText() + " " + bean.getData().getCity().getName());
                        }
                        if (bean.getData().getCounty() != null) {
                            countyId = bean.getData().getCounty().getId();
                            tv_area.setText("" + tv_area.getText() + " " + bean.getData().getCounty().getName());
                        }
                    }
                    et_detailed_address.setText(bean.getData().getAddress());
                } else {
                    // On failure, a toast appears only when the server sent a non-empty message.
                    if (!StringUtils.isEmpty(bean.getErrmsg()))
                        ToastUtils.showShort(bean.getErrmsg());
                }
            }
        });
    }

    //---------------------------------------------------网络请求

    /**
     * 添加收货地址
     */
    private void apiMemberAddAddress() {
        String name = et_name.getText().toString();
        String phone = et_phone.getText().toString();
        String area = tv_area.getText().toString();
        String address = et_detailed_address.getText().toString();


        // Fields are checked in form order and only the first empty one is reported. The region
        // check looks at the displayed text, not at the stored ids.
        if (StringUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入收货人姓名。");
            return;
        }
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入收货人手机号。");
            return;
        }
        if (StringUtils.isEmpty(area)) {
            ToastUtils.showShort("请选择省/市/县。");
            return;
        }
        if (StringUtils.isEmpty(address)) {
            ToastUtils.showShort("请输入详细地址。");
            return;
        }
        // Dismissed only on a failed save or in the exchange callback, so one popup covers both
        // chained requests.
        loadingPopup.show();

        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("province", provinceId);
        map.put("city", cityId);
        map.put("county", countyId);
        map.put("address", address);
        map.put("name", name);
        RxHtpp.INSTANCE.rxPost("member/add_address", map, new HtppCallBack<List<String>>() {
            @Override
            public BaseBean<List<String>> onTransition(String s) {
                return GsonUtils.fromJson(s, new TypeToken<BaseBean<List<String>>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<List<String>> bean) {
                // A null list is replaced by an empty one so that the size check below treats a
                // missing payload as a failure.
                if (bean.getData() == null) {
                    bean.setData(new ArrayList<String>());
                }

                if (bean.isSuccessful() && bean.getData() != null && bean.getData().size() > 0) {
                    // The first list element is the new address id, which the exchange call needs.
                    String address_id = bean.getData().get(0);
                    // Without a goods id the flow ends here: the server message is shown and the
                    // screen closes.
                    if (StringUtils.isEmpty(goods_id)) {
                        ToastUtils.showShort(bean.getErrmsg());
                        finish();
                    } else {
                        apiProductExchangeGoods(address_id);
                    }
                } else {
                    loadingPopup.dismiss();
                    ToastUtils.showShort(bean.getErrmsg());
                }
            }
        });
    }

    /**
     * 兑换商品
     *
     * @param address_id : 地址id
     */
    private void apiProductExchangeGoods(String address_id) {
        // Pairs the item id from the intent with the address id returned by the save.
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", goods_id);
        map.put("address_id", address_id);
        RxHtpp.INSTANCE.rxPost("product/exchange_goods", map, new HtppCallBack<List<String>>() {
            @Override
            public BaseBean<List<String>> onTransition(String s) {
                return GsonUtils.fromJson(s, new TypeToken<BaseBean<List<String>>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<List<String>> bean) {
                if (bean.getData() == null) {
                    bean.setData(new ArrayList<String>());
                }
                // Dismissed before branching so the popup closes on both outcomes. Success opens
                // the mall success screen and closes this one, while failure shows the server
                // message and leaves the form open.
                loadingPopup.dismiss();
                if (bean.isSuccessful()) {
                    Intent intent = new Intent(DeliveryAddressAddActivity.this, IntegralMallSuccessfulActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.showShort(bean.getErrmsg());
                }
            }
        });
    }
}

/*
 * Receives the picked address levels once the dialog finishes; levels past its hierarchy arrive as
 * null.
 */
package com.app.zzqx.view.addressSelector.widget;

import com.lljjcoder.bean.CustomCityData;

/**
 * 地址选择完成：省、市、区县、街道（层级不足时为 null）。
 */
public interface OnAddressSelectedListener {
    void onAddressSelected(CustomCityData province, CustomCityData city, CustomCityData county, CustomCityData street);
}

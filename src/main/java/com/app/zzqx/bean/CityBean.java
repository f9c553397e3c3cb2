/*
 * Wraps the city list as CustomCityData entries in the tabulation field, with only a getter and a
 * setter.
 */
package com.app.zzqx.bean;

import com.lljjcoder.bean.CustomCityData;

import java.util.List;

/**
 * 城市列表数据 javabean
 */

public class CityBean {

    private List<CustomCityData> tabulation;
    public List<CustomCityData> getTabulation() {
        return tabulation;
    }

    public void setTabulation(List<CustomCityData> tabulation) {
        this.tabulation = tabulation;
    }
}

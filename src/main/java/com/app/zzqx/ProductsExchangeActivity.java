/*
 * Product exchange screen with a back button and the title "商品兑换"; its content comes from the
 * products_exchange_activity layout, and its view and data hooks only call the base class.
 */
package com.app.zzqx;

import android.os.Bundle;

public class ProductsExchangeActivity extends AppActivity {


    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);
    }

    @Override
    public void initDataM() {
        super.initDataM();

    }


    @Override
    public String barTitleM() {
        return "商品兑换";
    }

    @Override
    public int initVariableIdM() {
        return R.layout.products_exchange_activity;
    }

    @Override
    public boolean isShowBackM() {
        return true;
    }


}

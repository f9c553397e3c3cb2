/*
 * Success screen shown after a points exchange. It makes the right-hand toolbar icon visible with
 * its own image, and both that icon and the "my order" area lead to the order list.
 */
package com.app.zzqx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class IntegralMallSuccessfulActivity extends AppActivity {
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.ll_myorder)
    View ll_myorder;
    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.mipmap.ic_03092);

        // Only the first tap within 600 ms is handled, so a double tap cannot open the order list
        // twice.
        RxView.clicks(iv_right).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object click) throws Exception {
                Intent intent = new Intent(IntegralMallSuccessfulActivity.this, OrderListActivity.class);
                startActivity(intent);
                // Finishing here takes this screen off the back stack, so pressing back in the
                // order list does not return to it.
                finish();
            }
        });

        // This does the same as the icon's handler, giving a second way into the order list.
        RxView.clicks(ll_myorder).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object click) throws Exception {
                Intent intent = new Intent(IntegralMallSuccessfulActivity.this, OrderListActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public int initVariableIdM() {
        return R.layout.integral_mall_successful_activity;
    }

    @Override
    public boolean isShowBackM() {
        return true;
    }

    @Override
    public String barTitleM() {
        return "商品兑换";
    }
}

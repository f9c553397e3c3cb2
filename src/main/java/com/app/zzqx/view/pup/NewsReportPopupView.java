/*
 * A centred report dialog offers nine toggleable problem labels and a text field for the reason.
 * It checks that at least one label is selected and a reason is filled in, then hands both to
 * onClick as a map. The tvClicks handlers share the selection state in problemList, which confirm
 * reads. All wiring happens in doAfterShow, after the show has finished.
 */
package com.app.zzqx.view.pup;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.zzqx.R;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 新闻举报弹框
 */

public class NewsReportPopupView extends CenterPopupView {

    /**
     * This holds the set of selected label texts, each stored as both key and value. A key is
     * present only while its label is toggled on.
     */
    private HashMap<String, String> problemList;
    private Consumer<Map<Object, Object>> onClick;
    public NewsReportPopupView(Context context, Consumer<Map<Object, Object>> onClick) {
        super(context);
        this.onClick = onClick;
        problemList = new HashMap<>();

    }

    public void setOnClick(Consumer<Map<Object, Object>> onClick) {
        this.onClick = onClick;
    }

    @Override
    protected void doAfterShow() {
        super.doAfterShow();
        ImageView iv_close = findViewById(R.id.iv_close);
        TextView tv_1 = findViewById(R.id.tv_1);
        TextView tv_2 = findViewById(R.id.tv_2);
        TextView tv_3 = findViewById(R.id.tv_3);
        TextView tv_4 = findViewById(R.id.tv_4);
        TextView tv_5 = findViewById(R.id.tv_5);
        TextView tv_6 = findViewById(R.id.tv_6);
        TextView tv_7 = findViewById(R.id.tv_7);
        TextView tv_8 = findViewById(R.id.tv_8);
        TextView tv_9 = findViewById(R.id.tv_9);
        TextView tv_confirm = findViewById(R.id.tv_confirm);

        tvClicks(tv_1);
        tvClicks(tv_2);
        tvClicks(tv_3);
        tvClicks(tv_4);
        tvClicks(tv_5);
        tvClicks(tv_6);
        tvClicks(tv_7);
        tvClicks(tv_8);
        tvClicks(tv_9);

        RxView.clicks(iv_close).throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object unit) throws Exception {
                        dismiss();
                    }
                });

        RxView.clicks(tv_confirm).throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object unit) throws Exception {
                        confirm();

                    }
                });
    }

    private void confirm(){
        TextView et_content = findViewById(R.id.et_content);
        // The checks run in order: first for no selected problem, then for an empty reason. Each
        // check shows its own toast and leaves the dialog open.
        if (problemList.isEmpty()){
            ToastUtils.showShortToast(getContext(), "请选择反馈内容问题");
            return;
        }
        if (StringUtils.isEmpty(et_content.getText().toString())){
            ToastUtils.showShortToast(getContext(), "请填写举报理由");
            return;
        }
        StringBuffer problemStr = new StringBuffer();
        // The keys are joined with commas in HashMap iteration order, not in the order they were
        // tapped. For example, two selected labels "x" and "y" give either "x,y" or "y,x".
        for (String key : problemList.keySet()){
            if (problemStr.length() != 0) {
                problemStr.append(",");
            }
            // A label that contains either of these two keywords is sent as only that keyword, and
            // every other label is sent unchanged.
            if (key.contains("赌博")){
                problemStr.append("赌博");
            }else if (key.contains("诈骗")){
                problemStr.append("诈骗");
            }else {
                problemStr.append(key);
            }

        }
        KeyboardUtils.hideSoftInput(this);
        Map<Object, Object> map = new HashMap<>();
        map.put("problem", problemStr.toString());
        map.put("reason", et_content.getText().toString());
        // The dialog is dismissed before the callback runs, and any exception from onClick is
        // printed and swallowed.
        dismiss();
        try {
            onClick.accept(map);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void tvClicks(TextView tv){
        RxView.clicks(tv).throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object unit) throws Exception {
                        String str = tv.getText().toString();
                        // Each tap toggles the label. A present key is removed and its text colour
                        // reset, and a missing key is added and its text highlighted.
                        if (problemList.get(str) != null){
                            problemList.remove(str);
                            tv.setTextColor(Color.parseColor("#ff333333"));
                        }else {
                            problemList.put(str, str);
                            tv.setTextColor(Color.parseColor("#ffDF1A00"));
                        }
                    }
                });
    }
    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected int getMaxWidth() {
        // A maxWidth of 0 falls back to 95% of the app width, for example 1080 px becomes 1026.
        // Any other configured value is used as given.
        return popupInfo.maxWidth == 0 ? (int) (XPopupUtils.getAppWidth(getContext()) * 0.95f) : popupInfo.maxWidth;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.news_report_pup;
    }
}

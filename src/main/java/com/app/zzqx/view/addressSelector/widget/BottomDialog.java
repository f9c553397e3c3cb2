/*
 * Bottom dialog for picking an address level by level. show clears the choices and loads level 1
 * under parent id "0". Each tap stores the item in chosen at the level given by the first empty
 * slot. It then either loads the next level under that item's id or, once hierarchy levels are
 * filled, dismisses and reports all four slots. items holds the ids behind the adapter's names,
 * row for row.
 */
package com.app.zzqx.view.addressSelector.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.zzqx.R;
import com.app.zzqx.bean.YqtbCityBean;
import com.app.zzqx.util.Api;
import com.google.gson.Gson;
import com.lljjcoder.bean.CustomCityData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 底部地址选择框：逐级（省、市、区县、街道）从 region/gain_tabulation 取列表，选满 hierarchy 级后回调。
 */
public class BottomDialog extends Dialog {
    private final Activity activity;
    /**
     * 1 to 4; choose finishes as soon as the current level reaches it.
     */
    private int hierarchy = 4;
    private OnAddressSelectedListener listener;
    /**
     * Slot i holds the pick for level i + 1; levels not yet chosen stay null.
     */
    private final CustomCityData[] chosen = new CustomCityData[4];
    /**
     * Kept in step with adapter, so a list position maps to the same row's id.
     */
    private final List<CustomCityData> items = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private final TextView tvSelected;

    public BottomDialog(Activity activity) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        tvSelected = new TextView(activity);
        tvSelected.setPadding(30, 30, 30, 30);
        tvSelected.setText("请选择");
        root.addView(tvSelected);
        ListView listView = new ListView(activity);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> choose(position));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** 选择的级数：1 省，2 省市，3 省市区县，4 到街道 */
    public void setHierarchy(int hierarchy) {
        this.hierarchy = hierarchy;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        // Clearing here lets the same dialog be shown again for a fresh pick.
        for (int i = 0; i < chosen.length; i++) chosen[i] = null;
        tvSelected.setText("请选择");
        load(1, "0");
    }

    private void choose(int position) {
        CustomCityData data = items.get(position);
        // With a province and a city chosen, level() is 3, so this item fills chosen[2].
        int grade = level();
        chosen[grade - 1] = data;
        StringBuilder text = new StringBuilder();
        for (CustomCityData c : chosen) {
            if (c != null) text.append(c.getName()).append(' ');
        }
        tvSelected.setText(text.toString().trim());
        if (grade >= hierarchy) {
            dismiss();
            // With hierarchy 2, the listener gets province, city, null, null after the city is
            // picked.
            if (listener != null) listener.onAddressSelected(chosen[0], chosen[1], chosen[2], chosen[3]);
        } else {
            // The current list stays on screen until the next level's reply replaces it.
            load(grade + 1, data.getId());
        }
    }

    /** 当前正在选择的级别 */
    private int level() {
        int grade = 1;
        while (grade <= chosen.length && chosen[grade - 1] != null) grade++;
        return grade;
    }

    private void load(int grade, String parentId) {
        Map<Object, Object> map = new HashMap<>();
        map.put("grade", grade);
        map.put("parent_id", parentId);
        Api.apiPost(activity, "region/gain_tabulation", map, new com.app.zzqx.util.MyCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(() -> {
                    // Undoes the pick that started this load, so the next tap lands on that same
                    // level while its list is still shown; a failed city load clears the province.
                    if (grade > 1) chosen[grade - 2] = null;
                    StringBuilder text = new StringBuilder();
                    for (CustomCityData c : chosen) {
                        if (c != null) text.append(c.getName()).append(' ');
                    }
                    tvSelected.setText(text.length() > 0 ? text.toString().trim() : "请选择");
                    Toast.makeText(activity, "加载失败，请重试", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onResponse(String json) {
                // Parsing happens before the switch to the UI thread, where the list updates run.
                YqtbCityBean bean = new Gson().fromJson(json, YqtbCityBean.class);
                activity.runOnUiThread(() -> {
                    // An error reply or missing data leaves the previous list in place.
                    if (bean == null || bean.getErrno() != 0 || bean.getData() == null) return;
                    // Both lists are rebuilt together, so positions in items match adapter rows.
                    items.clear();
                    adapter.clear();
                    for (YqtbCityBean.DataBean.TabulationBean t : bean.getData().getTabulation()) {
                        items.add(new CustomCityData(String.valueOf(t.getId()), t.getName()));
                        adapter.add(t.getName());
                    }
                });
            }
        });
    }
}

// Stand-in for the lljjcoder city picker (not served by any registry): a bottom dialog listing the app's items; confirm reports the picked one.
package com.lljjcoder.style.citycustome;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCustomCityPickerItemClickListener;
import com.lljjcoder.bean.CustomCityData;
import com.lljjcoder.citywheel.CustomConfig;

import java.util.List;

public class CustomCityPicker {

    private static final int ROW_DP = 44;

    private final Context context;
    private CustomConfig config = new CustomConfig.Builder().build();
    private OnCustomCityPickerItemClickListener listener;
    private int selected;

    public CustomCityPicker(Context context) {
        this.context = context;
    }

    public void setCustomConfig(CustomConfig config) {
        this.config = config;
    }

    public void setOnCustomCityPickerItemClickListener(OnCustomCityPickerItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        // The list is read now, not at setup: callers fill it after building the config.
        final List<CustomCityData> items = config.getCityData();
        selected = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getName() != null && items.get(i).getName().equals(config.getDefaultProvinceName())) {
                selected = i;
            }
        }
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor(config.getTitleBackgroundColor()));
        TextView cancel = barText(config.getCancelText(), config.getCancelTextSize(), config.getCancelTextColor());
        TextView title = barText(config.getTitle(), config.getTitleTextSize(), config.getTitleTextColor());
        title.setGravity(Gravity.CENTER);
        TextView confirm = barText(config.getConfirmText(), config.getConfirmTextSize(), config.getConfirmTextColor());
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(ROW_DP)));

        // The items are shown as a plain ListView where a tap only highlights a row until confirm
        // is pressed; the library's picker shows them on a scrolling wheel instead.
        final ListView list = new ListView(context);
        list.setDivider(new ColorDrawable(Color.parseColor(config.getLineColor())));
        list.setDividerHeight(config.getLineHeigh());
        list.setVerticalFadingEdgeEnabled(config.isDrawShadows());
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = convertView != null ? convertView : newRow(parent);
                TextView text = config.getCustomItemLayout() != 0 && config.getCustomItemTextViewId() != 0
                        ? (TextView) row.findViewById(config.getCustomItemTextViewId()) : (TextView) row;
                text.setText(items.get(position).getName());
                row.setBackgroundColor(position == selected ? Color.parseColor("#E9E9E9") : Color.TRANSPARENT);
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            selected = position;
            adapter.notifyDataSetChanged();
        });
        list.setSelectionFromTop(selected, dp(ROW_DP) * (Math.max(1, config.getVisibleItemsCount()) / 2));
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                dp(ROW_DP) * Math.max(1, config.getVisibleItemsCount())));

        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onSelected(selected < items.size() ? items.get(selected) : null, null, null);
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!config.isShowBackground()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog.show();
    }

    private View newRow(ViewGroup parent) {
        if (config.getCustomItemLayout() != 0 && config.getCustomItemTextViewId() != 0) {
            return LayoutInflater.from(context).inflate(config.getCustomItemLayout(), parent, false);
        }
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setMinHeight(dp(ROW_DP));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return text;
    }

    private TextView barText(String text, int sizeSp, String color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(Color.parseColor(color));
        view.setPadding(dp(16), 0, dp(16), 0);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}

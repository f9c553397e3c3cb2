// Stand-in for Android-PickerView (not served by any registry): a bottom dialog with a wheel per date field, bounded by the range; confirm reports the date.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * This stub shows a platform Dialog pinned to the bottom, with one NumberPicker per shown field.
 * The library, by default, adds its own wheel views to the activity's decor view instead.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder options;
    private final Calendar current = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private Dialog dialog;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        if (options.date != null) {
            current.setTimeInMillis(options.date.getTimeInMillis());
        }
        clamp();
    }

    public void setDate(Calendar date) {
        current.setTimeInMillis(date.getTimeInMillis());
        clamp();
        refresh();
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        refresh();
        dialog.show();
    }

    private Dialog createDialog() {
        Context context = options.context;
        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        TextView cancel = text(options.cancelText, 16);
        TextView title = text(options.titleText, options.titleSize);
        title.setGravity(Gravity.CENTER);
        TextView submit = text(options.submitText, 16);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!options.type[i]) {
                continue;
            }
            final int index = i;
            NumberPicker wheel = new NumberPicker(context);
            wheel.setWrapSelectorWheel(false);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize,
                    context.getResources().getDisplayMetrics()));
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> select(index, newVal));
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (options.centerLabel && options.labels[i] != null && !options.labels[i].isEmpty()) {
                row.addView(text(options.labels[i], options.contentTextSize));
            }
        }
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(v -> d.dismiss());
        submit.setOnClickListener(v -> {
            d.dismiss();
            if (options.listener != null) {
                // Here the listener receives the confirm button; the library passes the view given
                // to show(View), which this stub's show() does not accept.
                options.listener.onTimeSelect(current.getTime(), v);
            }
        });
        d.setContentView(root);
        d.setCanceledOnTouchOutside(options.outSideCancelable);
        Window window = d.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return d;
    }

    /** Sets one field, keeping the day inside the new month and the whole date inside the range. */
    private void select(int index, int value) {
        int field = FIELDS[index];
        if (field == Calendar.DAY_OF_MONTH) {
            current.set(field, value);
        } else {
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(field, value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        clamp();
        refresh();
    }

    private void clamp() {
        if (options.startDate != null && current.before(options.startDate)) {
            current.setTimeInMillis(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null && current.after(options.endDate)) {
            current.setTimeInMillis(options.endDate.getTimeInMillis());
        }
    }

    /** Gives each shown wheel the bounds allowed by the range for the fields above it, and the current value. */
    private void refresh() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] == null) {
                continue;
            }
            int field = FIELDS[i];
            int min;
            int max;
            if (field == Calendar.YEAR) {
                min = options.startDate != null ? options.startDate.get(field) : 1900;
                max = options.endDate != null ? options.endDate.get(field) : 2100;
            } else {
                min = current.getActualMinimum(field);
                max = current.getActualMaximum(field);
                if (options.startDate != null && sameAbove(options.startDate, i)) {
                    min = Math.max(min, options.startDate.get(field));
                }
                if (options.endDate != null && sameAbove(options.endDate, i)) {
                    max = Math.min(max, options.endDate.get(field));
                }
            }
            // Items carry their label unless it is shown once beside the wheel; months count from 1.
            String label = options.centerLabel ? "" : options.labels[i];
            String[] items = new String[max - min + 1];
            for (int k = 0; k < items.length; k++) {
                items[k] = (field == Calendar.MONTH ? min + k + 1 : min + k) + label;
            }
            wheels[i].setDisplayedValues(null);
            wheels[i].setMinValue(min);
            wheels[i].setMaxValue(max);
            wheels[i].setDisplayedValues(items);
            wheels[i].setValue(current.get(field));
        }
    }

    private boolean sameAbove(Calendar bound, int index) {
        for (int i = 0; i < index; i++) {
            if (bound.get(FIELDS[i]) != current.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }

    private TextView text(String value, int sizeSp) {
        TextView view = new TextView(options.context);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(Color.parseColor("#585858"));
        view.setPadding(dp(16), 0, dp(16), 0);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * options.context.getResources().getDisplayMetrics().density);
    }
}

// Stand-in for BottomBarLayout (not served by any registry): one tab of the bottom bar, an icon over a label.
package com.chaychan.library;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Built from the standard attributes android:src (the icon), android:text (the label),
 * android:textColor and android:textSize; the icon is drawn at a tab icon's size. The bar marks
 * the current tab as selected, so a selector drawable or color list with state_selected shows
 * which tab is on.
 */
public class BottomBarItem extends LinearLayout {
    /** Sorted by attribute id, as obtainStyledAttributes requires. */
    private static final int[] ATTRS = {
            android.R.attr.textSize, android.R.attr.textColor, android.R.attr.src, android.R.attr.text};

    /** A tab icon's size, so that icon and label fit the bar. */
    private static final int ICON_DP = 24;

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        Drawable icon = a.getDrawable(2);
        CharSequence text = a.getText(3);
        if (icon != null) {
            ImageView iconView = new ImageView(context);
            iconView.setImageDrawable(icon);
            iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ICON_DP, getResources().getDisplayMetrics());
            addView(iconView, new LayoutParams(size, size));
        }
        if (text != null) {
            TextView textView = new TextView(context);
            textView.setText(text);
            ColorStateList color = a.getColorStateList(1);
            if (color != null) {
                textView.setTextColor(color);
            }
            if (a.hasValue(0)) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(0, 0));
            }
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        a.recycle();
    }
}

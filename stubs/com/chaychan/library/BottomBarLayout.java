// Stand-in for BottomBarLayout (not served by any registry): a row of BottomBarItems that selects one tab and keeps a ViewPager in step.
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The BottomBarItems among the children are the tabs, in order; the first is selected at start.
 * Tapping a tab selects it and tells the listener (tapping the current tab tells it too, with the
 * same previous and current position). With a ViewPager set, a tap also turns the pager to that
 * page, and a page turned by other means selects its tab.
 */
public class BottomBarLayout extends LinearLayout {
    private final List<BottomBarItem> mItems = new ArrayList<>();
    private int mCurrentItem;
    private ViewPager mViewPager;
    private OnItemSelectedListener mOnItemSelectedListener;

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BottomBarItem) {
                int position = mItems.size();
                mItems.add((BottomBarItem) child);
                child.setOnClickListener(v -> onItemClick(position));
            }
        }
        updateSelection();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    private void onItemClick(int position) {
        if (position == mCurrentItem) {
            if (mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onItemSelected(mItems.get(position), position, position);
            }
            return;
        }
        select(position);
        if (mViewPager != null && mViewPager.getCurrentItem() != position) {
            mViewPager.setCurrentItem(position, false);
        }
    }

    private void select(int position) {
        if (position == mCurrentItem || position < 0 || position >= mItems.size()) {
            return;
        }
        int previous = mCurrentItem;
        mCurrentItem = position;
        updateSelection();
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(mItems.get(position), previous, position);
        }
    }

    private void updateSelection() {
        for (int i = 0; i < mItems.size(); i++) {
            mItems.get(i).setSelected(i == mCurrentItem);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }
}

/*
 * Image view that slides itself half past its parent's right edge.
 */
package com.app.zzqx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 首页悬浮按钮，可收到右侧边缘只露出一半
 */
public class DragFloatActionButton extends AppCompatImageView {

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 向右滑动，收起一半到屏幕外
     */
    public void animateRight() {
        View parent = (View) getParent();
        if (parent == null) return;
        // X is measured from the parent's left edge: a 1080 px parent and a 120 px button give
        // 1020, leaving 60 px visible.
        float x = parent.getWidth() - getWidth() / 2f;
        animate().x(x).setDuration(300).start();
    }
}

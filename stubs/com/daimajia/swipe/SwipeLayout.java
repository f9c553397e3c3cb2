// Stand-in for AndroidSwipeLayout (not served by any registry): a row whose top view slides left to uncover the view beneath.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The first child is the bottom view, laid out against the right edge; the last child is the
 * surface on top. Dragging the surface sideways moves it left by up to the bottom view's width;
 * on release it settles open if dragged past half of that, else closed. Taps that do not drag
 * reach the children as usual.
 */
public class SwipeLayout extends FrameLayout {
    private final int mTouchSlop;
    /** How far the surface is moved left, from 0 (closed) to the bottom view's width (open). */
    private int mOffset;
    private float mDownX;
    private float mDownY;
    private int mDownOffset;
    private boolean mDragging;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public enum Status {
        Middle,
        Open,
        Close
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public Status getOpenStatus() {
        if (mOffset == 0) {
            return Status.Close;
        }
        return mOffset == getDragRange() ? Status.Open : Status.Middle;
    }

    public void close() {
        setOffset(0);
    }

    private View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int getDragRange() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getWidth();
    }

    private void setOffset(int offset) {
        View surface = getSurfaceView();
        if (surface != null && offset != mOffset) {
            surface.offsetLeftAndRight(mOffset - offset);
            mOffset = offset;
            invalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View bottomView = getBottomView();
        if (bottomView != null) {
            int end = right - left - getPaddingRight();
            bottomView.layout(end - bottomView.getMeasuredWidth(), bottomView.getTop(), end, bottomView.getBottom());
        }
        mOffset = Math.min(mOffset, getDragRange());
        View surface = getSurfaceView();
        if (surface != null) {
            surface.offsetLeftAndRight(-mOffset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownOffset = mOffset;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (!mDragging && getBottomView() != null
                        && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onInterceptTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    onInterceptTouchEvent(ev);
                }
                if (mDragging) {
                    int offset = mDownOffset - (int) (ev.getX() - mDownX);
                    setOffset(Math.max(0, Math.min(getDragRange(), offset)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    setOffset(mOffset * 2 > getDragRange() ? getDragRange() : 0);
                }
                return true;
            default:
                return true;
        }
    }
}

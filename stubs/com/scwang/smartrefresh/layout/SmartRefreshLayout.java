// Stand-in for SmartRefreshLayout 1.x (not served by any registry): a frame around one content view with pull-to-refresh and load-more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Holds one content child (a RecyclerView, ScrollView, ...). Pulling down while the content is at
 * its top shows a header and, past the header's height, starts a refresh; pulling up while the
 * content is at its end (or scrolling into its end) starts a load-more. Each start calls the
 * listener, and the finish calls end the state and fold the header or footer away after showing
 * the result for a moment. Once there is no more data, load-more no longer starts until a
 * successful refresh or resetNoMoreData.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int NONE = 0;
    private static final int REFRESH_PENDING = 1;
    private static final int REFRESHING = 2;
    private static final int LOADING = 3;
    /** Time the header takes to come down on autoRefresh before the refresh starts. */
    private static final int AUTO_REFRESH_DELAY = 300;
    /** Time the finished state stays on screen before the header or footer folds away. */
    private static final int FINISH_SHOW_TIME = 500;

    /**
     * The header and footer are always plain TextViews built here with fixed texts, whereas the
     * library takes them from setRefreshHeader and setRefreshFooter, its default creators or
     * header and footer children declared in the layout XML.
     */
    private final TextView mHeader;
    private final TextView mFooter;
    private final int mHeaderHeight;
    private final int mFooterHeight;
    private final int mTouchSlop;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData;
    private int mState = NONE;
    /** Above 0: the header is shown this high; below 0: the footer is shown this high. */
    private int mOffset;

    private float mDownY;
    private int mDragDirection;

    /**
     * Only the inflation constructor exists here; the library also offers
     * SmartRefreshLayout(Context) for creating the layout in code.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (60 * density);
        mFooterHeight = (int) (50 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = makeStatusView(context);
        mFooter = makeStatusView(context);
        addView(mHeader);
        addView(mFooter);
    }

    private static TextView makeStatusView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#666666"));
        view.setTextSize(14);
        return view;
    }

    /**
     * These setters and the finish methods return nothing here, while the library's versions
     * return the layout so calls can be chained.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    /**
     * Brings the header down and starts a refresh a moment later (once the view is attached), so a
     * listener set right after this call still receives it. Does nothing while busy or disabled.
     */
    public void autoRefresh() {
        // The library's autoRefresh returns a boolean telling whether the refresh was started;
        // here the call gives no result, so a caller cannot see this early return.
        if (mState != NONE || !mEnableRefresh) {
            return;
        }
        mState = REFRESH_PENDING;
        postDelayed(() -> {
            if (mState == REFRESH_PENDING) {
                mState = NONE;
                startRefresh();
            }
        }, AUTO_REFRESH_DELAY);
    }

    public void finishRefresh() {
        finishRefresh(true);
    }

    /** Ends a running refresh; a successful one also clears the no-more-data mark. */
    public void finishRefresh(boolean success) {
        if (mState != REFRESHING) {
            return;
        }
        mState = NONE;
        if (success) {
            mNoMoreData = false;
        }
        mHeader.setText(success ? "刷新完成" : "刷新失败");
        foldLater();
    }

    public void finishRefreshWithNoMoreData() {
        finishRefresh(true);
        mNoMoreData = true;
    }

    public void finishLoadMore() {
        endLoadMore(true, false);
    }

    public void finishLoadMore(boolean success) {
        endLoadMore(success, false);
    }

    public void finishLoadMore(int delayed) {
        finishLoadMore(delayed, true, false);
    }

    public void finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        postDelayed(() -> endLoadMore(success, noMoreData), delayed);
    }

    public void finishLoadMoreWithNoMoreData() {
        endLoadMore(true, true);
    }

    public void resetNoMoreData() {
        mNoMoreData = false;
    }

    private void endLoadMore(boolean success, boolean noMoreData) {
        if (noMoreData) {
            mNoMoreData = true;
        }
        if (mState != LOADING) {
            return;
        }
        mState = NONE;
        mFooter.setText(noMoreData ? "没有更多数据了" : success ? "加载完成" : "加载失败");
        foldLater();
    }

    private void startRefresh() {
        if (mState != NONE || !mEnableRefresh) {
            return;
        }
        mState = REFRESHING;
        mHeader.setText("正在刷新...");
        setOffset(mHeaderHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    private void startLoadMore() {
        if (mState != NONE || !canLoadMore()) {
            return;
        }
        mState = LOADING;
        mFooter.setText("正在加载...");
        setOffset(-mFooterHeight);
        mLoadMoreListener.onLoadMore(this);
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && mLoadMoreListener != null && !mNoMoreData;
    }

    /** Folds the header or footer away after the result has been shown, unless a new state began. */
    private void foldLater() {
        postDelayed(() -> {
            if (mState == NONE) {
                setOffset(0);
            }
        }, FINISH_SHOW_TIME);
    }

    private void setOffset(int offset) {
        if (mOffset != offset) {
            mOffset = offset;
            requestLayout();
        }
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0 && mState == NONE) {
                    float dy = ev.getY() - mDownY;
                    View content = getContent();
                    if (dy > mTouchSlop && mEnableRefresh
                            && (content == null || !content.canScrollVertically(-1))) {
                        mDragDirection = 1;
                    } else if (dy < -mTouchSlop && mEnableLoadMore && mLoadMoreListener != null
                            && (content == null || !content.canScrollVertically(1))) {
                        mDragDirection = -1;
                    }
                }
                break;
            default:
                break;
        }
        return mDragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    onInterceptTouchEvent(ev);
                }
                if (mDragDirection > 0) {
                    int pull = (int) Math.max(0, (ev.getY() - mDownY) / 2);
                    mHeader.setText(pull >= mHeaderHeight ? "释放立即刷新" : "下拉可以刷新");
                    setOffset(pull);
                } else if (mDragDirection < 0) {
                    int pull = (int) Math.max(0, (mDownY - ev.getY()) / 2);
                    mFooter.setText(mNoMoreData ? "没有更多数据了"
                            : pull >= mFooterHeight ? "释放立即加载" : "上拉加载更多");
                    setOffset(-pull);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = mDragDirection;
                mDragDirection = 0;
                if (direction > 0 && mOffset >= mHeaderHeight) {
                    startRefresh();
                } else if (direction < 0 && -mOffset >= mFooterHeight && canLoadMore()) {
                    startLoadMore();
                } else if (mState == NONE) {
                    setOffset(0);
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Nested scrolling here only starts a load-more when the content overscrolls its end; in the
     * library it also drags the header and footer, so a pull inside a nested-scrolling child moves
     * them as a touch drag does.
     */
    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    /** The content scrolled into its end with distance left over: that starts a load-more. */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (dyUnconsumed > 0 && mState == NONE && canLoadMore()) {
            startLoadMore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContent();
        int width = getPaddingLeft() + getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            width += content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height += content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int measuredWidth = resolveSize(width, widthMeasureSpec);
        int measuredHeight = resolveSize(height, heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
        int headerHeight = Math.max(0, mOffset);
        int footerHeight = Math.max(0, -mOffset);
        mHeader.measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        mFooter.measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        mHeader.layout(0, 0, width, mHeader.getMeasuredHeight());
        mFooter.layout(0, height - mFooter.getMeasuredHeight(), width, height);
        View content = getContent();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin + mOffset;
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}

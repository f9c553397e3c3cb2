/*
 * A bottom comment bar with a "write a comment" prompt and optional buttons for comment count,
 * like, favourite and share, whose clicks are passed on as callbacks from the host screen. Setters
 * store state in fields and repaint the widgets once inflation has found them, and initView copies
 * those fields onto the widgets once the layout exists. Tapping the prompt checks for a logged-in
 * user, then opens a CommentPopupView whose confirmed text goes to the onConfirm consumer. The
 * view never changes its own like or favourite state on a click; the host must call setCollection
 * or setGiveNumber with the new values.
 */
package com.app.zzqx.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.app.zzqx.LoginActivity;
import com.app.zzqx.R;
import com.app.zzqx.util.Utils;
import com.app.zzqx.view.pup.CommentPopupView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class CommentView extends RelativeLayout {
    private NestedScrollView nestedScrollView;
    private View commentsRootView;
    private TextView tv_comments_content;
    private View ll_comments_content;
    private boolean isCollection = false;  // 标记是否被收藏，默认否
    /**
     * Comment count shown beside the comment icon; values above 999 display as 999+.
     */
    private long number = 0;  // 默认0
    private LinearLayout ll_comments_number;
    private View ll_comments_uncollect;
    private ImageView iv_comments_uncollect;
    private View ll_comments_share;
    private ImageView iv_comments_share;
    private ImageView iv_comments_number;
    private TextView tv_comments_number;
    private LinearLayout ll_comments_give;
    private ImageView iv_comments_give;
    private TextView tv_comments_give;
    private long giveNumber = 0;
    private boolean isGive = false;
    private Consumer<Boolean> onCollectionCall;
    private Consumer<Boolean> onClickShare;
    private Consumer<String> onConfirm;
    /**
     * Hint handed to the next popup; reset to contentHintDf whenever the prompt bar is tapped or a
     * popup closes.
     */
    private String contentHint = "";
    private String contentHintDf = "快来发表你的观点";
    private Consumer<Boolean> onClickGive;
    /**
     * Set to 0 each time the prompt bar opens the popup; otherwise only stored and returned for
     * callers.
     */
    private int type = 0;

    /**
     * All four constructors route through initView; only those given an AttributeSet apply the
     * visibility flags.
     */
    public CommentView(Context context) {
        super(context);
        initView(context, null);
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public CommentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * Both views must be given together, because goCommentsSection reads commentsRootView whenever
     * nestedScrollView is non-null.
     */
    public void setNestedScrollView(NestedScrollView nestedScrollView, View commentsRootView) {
        this.nestedScrollView = nestedScrollView;
        this.commentsRootView = commentsRootView;
    }

    /**
     * Updates both the prompt's visible hint and the hint the next popup will use.
     */
    public void setContentHintDf(String contentHintDf) {
        this.contentHintDf = contentHintDf;
        contentHint = "" + contentHintDf;
        if(tv_comments_content != null) {
            tv_comments_content.setHint(contentHint);
        }
    }

    public void setOnClickShare(Consumer<Boolean> onClickShare) {
        this.onClickShare = onClickShare;
    }

    public void setOnConfirm(Consumer<String> onConfirm) {
        this.onConfirm = onConfirm;
    }

    public boolean isCollection() {
        return isCollection;
    }

    /**
     * Only stores the flag and swaps the icon; it does not call onCollectionCall.
     */
    public void setCollection(boolean collection) {
        isCollection = collection;

        if(iv_comments_uncollect != null) {
            if(collection) {
                iv_comments_uncollect.setImageResource(R.mipmap.collect);
            }else {
                iv_comments_uncollect.setImageResource(R.mipmap.uncollect);
            }
        }
    }

    public void setOnCollectionCall(Consumer<Boolean> onCollectionCall) {
        this.onCollectionCall = onCollectionCall;
    }


    /**
     * Stores the count and, when hint is non-empty, the popup hint. Tapping the prompt bar
     * overwrites the hint with contentHintDf, so this hint reaches the popup only when
     * showCommentPopupView is called directly. Display: 0 shows nothing, 42 shows 42, 1500 shows
     * 999+.
     */
    public void setAttribute(long number, String hint) {
        // 默认是0 999 +存在
        this.number = number;
        if(!StringUtils.isEmpty(hint)) {
            contentHint = hint;
        }

        if(tv_comments_number != null) {
            if(number == 0) {
                tv_comments_number.setText("");
            }else {
                if(number > 999) {
                    tv_comments_number.setText("999+");
                }else {
                    tv_comments_number.setText("" + number);
                }
            }
        }

    }

    /**
     * Uses the same 0 / 999+ display rule as setAttribute and also picks the like icon from
     * isGive.
     */
    public void setGiveNumber(long num, boolean isGive) {
        // 默认是0 999 +存在
        this.giveNumber = num;
        this.isGive = isGive;

        if(tv_comments_give != null) {
            if(num == 0) {
                tv_comments_give.setText("");
            }else {
                if(num > 999) {
                    tv_comments_give.setText("999+");
                }else {
                    tv_comments_give.setText("" + num);
                }
            }
        }

        if(iv_comments_give != null) {
            if(isGive) {
                iv_comments_give.setImageResource(R.mipmap.dianzan_1);
            }else {
                iv_comments_give.setImageResource(R.mipmap.dianzan_0);
            }
        }

    }

    public void setOnClickGive(Consumer<Boolean> onClickGive) {
        this.onClickGive = onClickGive;
    }

    public Consumer<Boolean> getOnClickGive() {
        return onClickGive;
    }

    public long getGiveNumber() {
        return giveNumber;
    }

    public boolean isGive() {
        return isGive;
    }

    public void setType(int type) {
        this.type = type;
    }


    public int getType() {
        return type;
    }

    /**
     * Inflates with attachToRoot true so the children become part of this RelativeLayout and
     * findViewById can reach them.
     */
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.comment_view,  this,true);
        tv_comments_content = findViewById(R.id.tv_comments_content);

        ll_comments_number = findViewById(R.id.ll_comments_number);
        iv_comments_number = findViewById(R.id.iv_comments_number);
        tv_comments_number = findViewById(R.id.tv_comments_number);

        iv_comments_uncollect = findViewById(R.id.iv_comments_uncollect);
        iv_comments_share = findViewById(R.id.iv_comments_share);

        ll_comments_uncollect = findViewById(R.id.ll_comments_uncollect);
        ll_comments_share = findViewById(R.id.ll_comments_share);
        ll_comments_content = findViewById(R.id.ll_comments_content);

        ll_comments_give = findViewById(R.id.ll_comments_give);
        iv_comments_give = findViewById(R.id.iv_comments_give);
        tv_comments_give = findViewById(R.id.tv_comments_give);


        if(attrs != null) {
            // Flags are read by raw index, so these indices must match the attribute order of the
            // CommentView styleable. Each button defaults to shown and hide defaults to false.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommentView);
            boolean showNumber = typedArray.getBoolean(2, true);
            boolean showUncollect = typedArray.getBoolean(4, true);
            boolean showShare = typedArray.getBoolean(3, true);
            boolean showGive = typedArray.getBoolean(0, true);
            boolean hide = typedArray.getBoolean(1, false);
            typedArray.recycle();

            if(!showUncollect) {
                ll_comments_uncollect.setVisibility(GONE);
            }

            if(!showShare) {
                ll_comments_share.setVisibility(GONE);
            }

            if(!showNumber) {
                ll_comments_number.setVisibility(GONE);
            }

            if(!showGive) {
                ll_comments_give.setVisibility(GONE);
            }

            // hide overrides the individual flags and removes all four buttons, leaving only the
            // prompt bar.
            if(hide) {
                ll_comments_uncollect.setVisibility(GONE);
                ll_comments_share.setVisibility(GONE);
                ll_comments_number.setVisibility(GONE);
                ll_comments_give.setVisibility(GONE);
            }

        }

        // The setters skip widget updates while views are null, so these calls are what first make
        // the icons and counts match the fields.
        setAttribute(number, contentHint);
        setGiveNumber(giveNumber, isGive);
        setCollection(isCollection);

        //防止在规定时间内重复点击
        RxView.clicks(ll_comments_uncollect).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // throttleFirst lets the first click through and drops further clicks within the
                // next 600 ms. The callback gets the state before the click; the host decides the
                // new state and calls setCollection.
                if(onCollectionCall != null) {
                    onCollectionCall.accept(isCollection);
                }
            }
        });


        //防止在规定时间内重复点击
        RxView.clicks(ll_comments_share).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if(onClickShare != null) {
                    // Always passes true; the value carries no state.
                    onClickShare.accept(true);
                }
            }
        });


        //防止在规定时间内重复点击
        RxView.clicks(ll_comments_content).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Runs before every prompt tap, so any custom hint or type set earlier is
                // discarded.
                contentHint = "" + contentHintDf;
                type = 0;
                showCommentPopupView();
            }
        });

        //防止在规定时间内重复点击
        RxView.clicks(ll_comments_number).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                goCommentsSection();
            }
        });

        //防止在规定时间内重复点击
        RxView.clicks(ll_comments_give).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Gets the current like state; the count and icon change only when the host calls
                // setGiveNumber.
                if(onClickGive != null) {
                    onClickGive.accept(isGive);
                }
            }
        });

    }


    /**
     * 跳转评论区
     */
    public void goCommentsSection() {
        // Does nothing until setNestedScrollView has been called.
        if(nestedScrollView != null) {
            // Posting runs the scroll after pending layout, so commentsRootView.getTop() gives its
            // laid-out position.
            nestedScrollView.post(new Runnable() {
                @Override
                public void run() {
                    // getTop is measured within commentsRootView's own parent, so the scroll
                    // target matches the section only when that parent is the scroll view's
                    // content child.
                    nestedScrollView.scrollTo(0, commentsRootView.getTop());
                }
            });
        }
    }


    /**
     * 显示评论弹窗
     */
    public void showCommentPopupView() {

        // Uses the top activity rather than this view's context, so the login screen starts from
        // whichever activity is in front.
        Activity currentAct = ActivityUtils.getTopActivity();
        String userid = Utils.getUserid(currentAct);
        if (StringUtils.isEmpty(userid)) {
            // With no user id, opens the login screen for a result with the same code and returns
            // without a popup; the user has to tap again after logging in.
            currentAct.setResult(33333);
            currentAct.startActivityForResult(new Intent(currentAct, LoginActivity.class),33333);
            return;
        }

        initCommentPopupView();

    }


    private void initCommentPopupView() {
        // A new popup is built on every call, and isDestroyOnDismiss(true) frees it when it
        // closes.
        CommentPopupView commentPopupView = new CommentPopupView(getContext());
        commentPopupView.setContentHint(contentHint);
        // Passes the confirmed text to onConfirm; if no consumer is set, the text is dropped.
        commentPopupView.setOnConfirm(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if(onConfirm != null) {
                    onConfirm.accept(s);
                }
            }
        });

        new XPopup.Builder(getContext())
                .isDestroyOnDismiss(true)
                .autoFocusEditText(false)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {

                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        // Restores the default hint so the next popup does not reuse a one-off
                        // hint.
                        contentHint = "" + contentHintDf;
                    }

                    @Override
                    public void beforeShow(BasePopupView popupView) {

                    }

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {

                    }

                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        // Returning false leaves back-press handling to the popup library's
                        // default behaviour.
                        return false;
                    }

                    @Override
                    public void onKeyBoardStateChanged(BasePopupView popupView, int height) {

                    }

                    @Override
                    public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {

                    }

                    @Override
                    public void onCreated(BasePopupView popupView) {

                    }

                    @Override
                    public void onClickOutside(BasePopupView popupView) {

                    }

                }).asCustom(commentPopupView).show();
    }


}

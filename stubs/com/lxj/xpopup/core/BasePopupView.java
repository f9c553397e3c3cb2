// Stand-in for XPopup (not served by any registry): base popup; show() adds it to the activity's window, dismiss() removes it.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lxj.xpopup.interfaces.XPopupCallback;
import com.lxj.xpopup.util.KeyboardUtils;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean created = false;
    private boolean showing = false;
    private Runnable afterDismiss;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
        // The popup covers the window: a click that reaches this view fell outside the content.
        setOnClickListener(v -> {
            XPopupCallback callback = popupInfo.xPopupCallback;
            if (callback != null) {
                callback.onClickOutside(this);
            }
            if (popupInfo.dismissOnTouchOutside) {
                dismiss();
            }
        });
    }

    /** A popup is the root of its own window, as in the library, whatever view it is laid over here. */
    @Override
    public View getRootView() {
        return this;
    }

    /** Lays the popup over the window; the first time it builds the content (initPopupContent) and calls onCreate(). */
    public BasePopupView show() {
        if (showing) {
            return this;
        }
        XPopupCallback callback = popupInfo.xPopupCallback;
        if (!created) {
            initPopupContent();
            created = true;
            onCreate();
            if (callback != null) {
                callback.onCreated(this);
            }
        }
        ViewGroup decor = (ViewGroup) findActivity(getContext()).getWindow().getDecorView();
        setBackgroundColor(popupInfo.hasShadowBg ? 0x80000000 : Color.TRANSPARENT);
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        beforeShow();
        if (callback != null) {
            callback.beforeShow(this);
        }
        requestFocus();
        EditText editText = popupInfo.autoFocusEditText ? findEditText(this) : null;
        if (editText != null) {
            editText.requestFocus();
            if (popupInfo.autoOpenSoftInput) {
                KeyboardUtils.showSoftInput(editText);
            }
        }
        doAfterShow();
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        XPopupCallback callback = popupInfo.xPopupCallback;
        if (callback != null) {
            callback.beforeDismiss(this);
        }
        if (getParent() != null) {
            KeyboardUtils.hideSoftInput(this);
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
        if (callback != null) {
            callback.onDismiss(this);
        }
        Runnable runnable = afterDismiss;
        afterDismiss = null;
        if (runnable != null) {
            runnable.run();
        }
        if (popupInfo.isDestroyOnDismiss) {
            destroy();
        }
    }

    /** Dismisses after the delay, then runs the runnable; nothing happens if the popup is not showing by then. */
    public void delayDismissWith(long delay, Runnable runnable) {
        handler.postDelayed(() -> {
            if (showing) {
                afterDismiss = runnable;
                dismiss();
            }
        }, delay);
    }

    public boolean isShow() {
        return showing;
    }

    /** Removes the popup and its content; a later show() builds the content again. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        if (getParent() != null) {
            showing = false;
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        created = false;
        onDestroy();
    }

    /** Adds the content holder (child 0) and inflates the popup's own layout into it. */
    protected void initPopupContent() {
        FrameLayout content = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int size = MeasureSpec.getSize(widthMeasureSpec);
                int fixed = getPopupWidth();
                int max = getMaxWidth();
                if (fixed > 0) {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(fixed, size), MeasureSpec.EXACTLY);
                } else if (max > 0 && max < size) {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.getMode(widthMeasureSpec));
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        content.setClickable(true);
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), content, true);
        }
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Largest content width in pixels; 0 means no limit. */
    protected int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    /** Fixed content width in pixels; 0 means the content's own width. */
    protected int getPopupWidth() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void beforeShow() {
    }

    /** Runs once the popup is on screen: calls onShow() and the callback's onShow. */
    protected void doAfterShow() {
        onShow();
        XPopupCallback callback = popupInfo.xPopupCallback;
        if (callback != null) {
            callback.onShow(this);
        }
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    /** A showing popup takes the back key: the callback may keep it, else dismissOnBackPressed decides. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (super.dispatchKeyEvent(event)) {
            return true;
        }
        if (!showing || event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            XPopupCallback callback = popupInfo.xPopupCallback;
            boolean kept = callback != null && callback.onBackPressed(this);
            if (!kept && popupInfo.dismissOnBackPressed) {
                dismiss();
            }
        }
        return true;
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("A popup needs an Activity context to show");
    }
}

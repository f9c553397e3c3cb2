// Stand-in for XPopup (not served by any registry): the builder's confirm / input-confirm popup, built in code, whose buttons call the listeners.
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

class ConfirmPopupView extends CenterPopupView {
    CharSequence title;
    CharSequence content;
    CharSequence cancelText;
    CharSequence confirmText;
    boolean isHideCancel;
    OnConfirmListener confirmListener;
    OnCancelListener cancelListener;
    /** Set for an input popup: the field shows inputContent and hint, confirm hands over the typed text. */
    boolean isInput;
    CharSequence inputContent;
    CharSequence hint;
    OnInputConfirmListener inputConfirmListener;

    ConfirmPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        getChildAt(0).getLayoutParams().width = LayoutParams.MATCH_PARENT;
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(10 * density);
        box.setBackground(background);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(0xFF333333);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(padding, padding, padding, 0);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        box.addView(titleView);

        TextView contentView = new TextView(context);
        contentView.setText(content);
        contentView.setTextSize(15);
        contentView.setTextColor(0xFF666666);
        contentView.setPadding(padding, padding, padding, 0);
        contentView.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
        box.addView(contentView);

        EditText inputView = new EditText(context);
        inputView.setText(inputContent);
        inputView.setHint(hint);
        inputView.setVisibility(isInput ? VISIBLE : GONE);
        LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inputParams.setMargins(padding, padding, padding, 0);
        box.addView(inputView, inputParams);

        LinearLayout buttons = new LinearLayout(context);
        TextView cancelView = button(TextUtils.isEmpty(cancelText) ? "取消" : cancelText, 0xFF666666, padding);
        cancelView.setVisibility(isHideCancel ? GONE : VISIBLE);
        cancelView.setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
        TextView confirmView = button(TextUtils.isEmpty(confirmText) ? "确定" : confirmText, 0xFF1E88E5, padding);
        confirmView.setOnClickListener(v -> {
            String text = inputView.getText().toString();
            // Dismisses on every confirm, before the listeners run, unlike XPopup, which calls the
            // listener first and dismisses only while its autoDismiss setting is on; that setting
            // has no builder method here.
            dismiss();
            if (isInput && inputConfirmListener != null) {
                inputConfirmListener.onConfirm(text);
            }
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
        buttons.addView(cancelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirmView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        box.addView(buttons);

        ((ViewGroup) getChildAt(0)).addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView button(CharSequence text, int color, int padding) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}

/*
 * A bottom sheet lets the user write a comment, switching between the soft keyboard and an emoji
 * panel. Each call to onShow binds the views, builds the EmojiPopup over the text field and opens
 * the keyboard. It also wires the toggle, cancel and confirm clicks and a text watcher that
 * recolours the confirm button. Cancel and a confirm with non-empty text both close through hint.
 * Confirm collapses runs of blank lines before passing the text to onConfirm.
 */
package com.app.zzqx.view.pup;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.zzqx.R;
import com.blankj.utilcode.util.StringUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.KeyboardUtils;
import com.vanniktech.emoji.EmojiPopup;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommentPopupView extends BottomPopupView {
    private EmojiPopup emojiPopup;
    private Consumer<String> onConfirm;
    /**
     * This defaults to an empty string in the constructor and is applied as the text field's hint
     * every time the popup is shown.
     */
    private String contentHint;
    public CommentPopupView(Context context) {
        super(context);
        emojiPopup = null;
        contentHint = "";
    }

    public void setOnConfirm(Consumer<String> onConfirm) {
        this.onConfirm = onConfirm;
    }

    public void setContentHint(String contentHint) {
        this.contentHint = contentHint;
    }

    @Override
    protected void onShow() {
        super.onShow();
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        EditText et_content = findViewById(R.id.et_content);
        ImageView iv_emo = findViewById(R.id.iv_emo);
        ImageView iv_input_method = findViewById(R.id.iv_input_method);
        RelativeLayout right_view = findViewById(R.id.rl_switch);
        et_content.setHorizontallyScrolling(false); //设置EditText可以多行输入
        et_content.setHint(contentHint);


        // The emoji panel is created here rather than in the constructor, so hint depends on
        // onShow having run first.
        emojiPopup = EmojiPopup.Builder.
                fromRootView(getRootView()).
                build(et_content);

        KeyboardUtils.showSoftInput(et_content);

        RxView.clicks(right_view).throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object unit) throws Exception {

                        // The toggle flips between the two input modes. While the emoji panel is
                        // open, the keyboard icon is shown so the user can switch back, and the
                        // reverse happens while typing.
                        if (emojiPopup.isShowing()){
                            iv_input_method.setVisibility(GONE);
                            iv_emo.setVisibility(VISIBLE);
                            KeyboardUtils.showSoftInput(et_content);
                            emojiPopup.dismiss();
                        }else {
                            iv_input_method.setVisibility(VISIBLE);
                            iv_emo.setVisibility(GONE);
                            emojiPopup.show();
                        }

                    }
                });

        RxView.clicks(tv_cancel).throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object unit) throws Exception {
                        hint(et_content);
                    }
                });

        RxView.clicks(tv_confirm).throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object unit) throws Exception {
                        String content = et_content.getText().toString();
                        // Two or more line breaks, with optional whitespace-only lines between
                        // them, collapse into a single CRLF. For example, "a\n\n  \nb" becomes
                        // "a\r\nb", while a lone "\n" does not match and is kept as is.
                        String content1 = "(\r?\n(\\s*\r?\n)+)";
                        Pattern p = Pattern.compile(content1);
                        Matcher matcher = p.matcher(content);
                        String result_str = matcher.replaceAll("\r\n");
                        // Only text that is non-empty after collapsing closes the sheet and
                        // reaches onConfirm. For empty input, the tap does nothing.
                        if (!StringUtils.isEmpty(result_str)){
                            hint(et_content);
                            if (null != onConfirm){
                                onConfirm.accept(result_str);
                            }
                        }
                    }
                });
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The confirm button is drawn in the active colour while the field has text and in
                // grey when it is empty.
                if (s != null && !StringUtils.isEmpty(s.toString())){
                    tv_confirm.setTextColor(Color.parseColor("#D42022"));
                }else {
                    tv_confirm.setTextColor(Color.parseColor("#999999"));
                }
            }

        });
    }

    /**
     * The emoji panel and the keyboard are closed before the popup itself is dismissed.
     */
    private void hint(EditText et_content){
        emojiPopup.dismiss();
        KeyboardUtils.hideSoftInput(et_content);
        dismiss();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.comments_pup;
    }
}

/*
 * A bottom sheet built on XPopup's BottomPopupView, with a comment field and a send button.
 * Tapping send with non-blank text sets isSend and dismisses; the caller then reads isSend and
 * getComment to decide whether to post. The hint setters use the EditText found in onCreate, so
 * they work only after the popup has been created.
 */
package com.app.zzqx.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.app.zzqx.R;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;

public class CustomEditTextBottomPopup extends BottomPopupView {

    private EditText mEtComment;
    /**
     * Set to true only by the send button and never reset, so a reused instance keeps reporting
     * true.
     */
    private boolean isSend = false;
    private Context context;

    public CustomEditTextBottomPopup(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mEtComment = findViewById(R.id.et_comments_reply_content);
        findViewById(R.id.btn_comments_reply_send).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // 对评论内容进行判空
                if (mEtComment.getText().toString().trim().isEmpty()) {
                    ToastUtils.showLongToast(context, "请输入评论内容");
                    return;
                }
                // Reached only with non-blank text; getComment still returns the text untrimmed.
                isSend = true;
                dismiss();
            }
        });

        // 拦截按键事件
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes every key event sent to this listener, so none reach default key
                // handling.
                return true;
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    /**
     * Read after dismissal to tell a send apart from a plain close.
     */
    public boolean isSend() {
        return isSend;
    }

    public void setComment() {
        mEtComment.setHint("发表你的观点");
    }

    public void setCommentReply(String NickName) {
        mEtComment.setHint("回复@" + NickName);
    }

    public String getComment() {
        return mEtComment.getText().toString();
    }

    @Override
    protected int getImplLayoutId() {
        // The layout must contain et_comments_reply_content and btn_comments_reply_send, which
        // onCreate looks up.
        return R.layout.custom_edittext_bottom_popup;
    }
}

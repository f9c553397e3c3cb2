// Stand-in for the RichEditor library (not served by any registry): the tool bar under the editor whose materials menu offers image, video and emoji.
package com.yyp.editor.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yyp.editor.RichEditor;
import com.yyp.editor.bean.MaterialsMenuBean;
import com.yyp.editor.interfaces.OnMaterialsItemClickListener;

public class EditorOpMenuView extends LinearLayout {

    private final TextView toggle;
    private final LinearLayout materials;
    private final TextView emojiItem;
    private RichEditor editor;
    private OnMaterialsItemClickListener listener;

    public EditorOpMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F7F7F7"));
        toggle = item("＋");
        toggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean show = materials.getVisibility() != VISIBLE;
                displayMaterialsMenuView(show);
                if (editor != null) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (show) {
                        imm.hideSoftInputFromWindow(editor.getWindowToken(), 0);
                    } else {
                        editor.focusEditor();
                    }
                }
            }
        });
        addView(toggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        materials = new LinearLayout(context);
        materials.setOrientation(HORIZONTAL);
        materials.setVisibility(GONE);
        addMaterial(new MaterialsMenuBean(MaterialsMenuBean.MenuId.LOCAL_IMAGE, "图片"));
        addMaterial(new MaterialsMenuBean(MaterialsMenuBean.MenuId.LOCAL_VIDEO, "视频"));
        emojiItem = addMaterial(new MaterialsMenuBean(MaterialsMenuBean.MenuId.EMOJI, "表情"));
        addView(materials, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRichEditor(RichEditor editor) {
        this.editor = editor;
    }

    public void setOnMaterialsItemClickListener(OnMaterialsItemClickListener listener) {
        this.listener = listener;
    }

    public void displayMaterialsMenuView(boolean show) {
        materials.setVisibility(show ? VISIBLE : GONE);
        toggle.setText(show ? "收起" : "＋");
    }

    /** The emoji panel is open: its item now leads back to the keyboard. */
    public void setEmoji2Input() {
        emojiItem.setText("键盘");
    }

    public void setInput2Emoji() {
        emojiItem.setText("表情");
    }

    private TextView addMaterial(final MaterialsMenuBean bean) {
        TextView view = item(bean.getName());
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMaterialsItemClick(bean);
                }
            }
        });
        materials.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return view;
    }

    private TextView item(String text) {
        TextView view = new TextView(getContext());
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setText(text);
        return view;
    }
}

// Stand-in for ExpandableTextView (not served by any registry): a TextView that turns [text](target) into tappable links and folds long text behind 展开/收起.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ctetin.expandabletextviewlibrary.app.LinkType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpandableTextView extends AppCompatTextView {

    public interface OnLinkClickListener {
        void onLinkClickListener(LinkType type, String content, String selfContent);
    }

    private static final Pattern SELF_LINK = Pattern.compile("\\[([^\\[\\]]*)\\]\\(([^()]*)\\)");
    /**
     * The collapsed height is fixed at four lines and the constructors read no attributes, whereas
     * the library lets the collapsed line count and toggle labels be set.
     */
    private static final int FOLDED_LINES = 4;

    private OnLinkClickListener linkClickListener;
    private CharSequence full = "";
    private boolean expanded;
    private boolean folded;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLinkClickListener(OnLinkClickListener listener) {
        linkClickListener = listener;
    }

    public void setContent(String content) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        String source = content == null ? "" : content;
        Matcher m = SELF_LINK.matcher(source);
        int last = 0;
        // Only [text](target) links become clickable in this stub; the library also detects plain
        // web links and @mentions, which stay plain text here.
        while (m.find()) {
            text.append(source, last, m.start());
            final String shown = m.group(1);
            final String target = m.group(2);
            int start = text.length();
            text.append(shown);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (linkClickListener != null) {
                        linkClickListener.onLinkClickListener(LinkType.SELF, shown, target);
                    }
                }
            }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            last = m.end();
        }
        text.append(source, last, source.length());
        full = text;
        expanded = false;
        folded = false;
        setText(full);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        if (expanded || folded || layout == null || layout.getLineCount() <= FOLDED_LINES) {
            return;
        }
        // Too long: keep the first lines, leaving room on the last one for the toggle.
        int end = Math.max(0, layout.getLineEnd(FOLDED_LINES - 1) - 4);
        SpannableStringBuilder shortText = new SpannableStringBuilder(full, 0, end);
        shortText.append("…");
        folded = true;
        setText(appendToggle(shortText, "展开"));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Taps on a link or on the toggle are handled here; other taps fall through to the parent. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ClickableSpan span = spanAt(event);
        if (span != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                span.onClick(this);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private ClickableSpan spanAt(MotionEvent event) {
        Layout layout = getLayout();
        if (layout == null || !(getText() instanceof Spanned)) {
            return null;
        }
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = layout.getLineForVertical(y);
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = ((Spanned) getText()).getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }

    private CharSequence appendToggle(SpannableStringBuilder text, String label) {
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                expanded = !expanded;
                folded = false;
                setText(expanded ? appendToggle(new SpannableStringBuilder(full).append(" "), "收起") : full);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}

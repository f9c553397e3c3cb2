// Stand-in for the RichEditor library (not served by any registry): an editable text view holding text, images and videos, read and written as HTML.
package com.yyp.editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

import com.yyp.editor.interfaces.OnEditorFocusListener;
import com.yyp.editor.interfaces.OnTextChangeListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichEditor extends EditText {

    private static final String VIDEO_ATTRS = " x5-video-player-fullscreen=\"true\" controlslist=\"nodownload\""
            + " style=\"max-width: 100%;display: block; margin-left: auto; margin-right: auto;\""
            + " controls=\"controls\" preload=\"metadata\">";
    private static final Pattern TOKEN = Pattern.compile(
            "(<img\\s[^>]*>)|(<video\\s[^>]*>.*?</video>)|(<br\\s*/?>|</p>|</div>)|(<[^>]*>)",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern SRC = Pattern.compile("\\ssrc=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern POSTER = Pattern.compile("\\sposter=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    private OnEditorFocusListener focusListener;
    private OnTextChangeListener textChangeListener;

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChangeListener != null) {
                    textChangeListener.onTextChange(getHtml());
                }
            }
        });
    }

    public void setPlaceholder(String placeholder) {
        setHint(placeholder);
    }

    public void setEditorFontSize(int size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setOnEditorFocusListener(OnEditorFocusListener listener) {
        focusListener = listener;
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        textChangeListener = listener;
    }

    /** While the given field has focus the editor counts as unfocused, so its listener hides the tools. */
    public void hideWhenViewFocused(EditText view) {
        view.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && focusListener != null) {
                    focusListener.onEditorFocus(false);
                }
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focusListener != null) {
            focusListener.onEditorFocus(focused);
        }
    }

    public void focusEditor() {
        setFocusableInTouchMode(true);
        requestFocus();
    }

    /**
     * Only img, video, br and closing p or div tags survive parsing here; any other tag is dropped
     * and raw line breaks are removed, so formatting is lost on a round trip through getHtml,
     * unlike the library's WebView editor, which keeps the markup in its page.
     */
    public void setHtml(String html) {
        setText(parse(html == null ? "" : html));
        setSelection(getText().length());
    }

    public void insertHtml(String html) {
        insert(parse(html));
    }

    public void insertImage(String url, String alt) {
        // The alt text only labels the grey placeholder box and is left out of the tag, and the
        // picture is never loaded; the library's editor writes alt into the img tag and shows the
        // image.
        String html = "<img src=\"" + attr(url) + "\">";
        insert(media(html, alt == null || alt.isEmpty() ? "图片 " + lastSegment(url) : alt).append('\n'));
    }

    public void insertVideo(String videoUrl, String posterUrl) {
        // The video appears as a labelled box and never plays, whereas the library's page renders
        // the inserted video element.
        String html = "<video poster=\"" + attr(posterUrl) + "\"" + VIDEO_ATTRS
                + "<source src=\"" + attr(videoUrl) + "\" type=\"video/mp4\"></video>";
        insert(media(html, "视频 " + lastSegment(videoUrl)).append('\n'));
    }

    /** Text is escaped, line breaks become br tags and every image or video writes the tag it was inserted with. */
    public String getHtml() {
        Editable text = getText();
        StringBuilder html = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            MediaSpan[] spans = text.getSpans(i, i + 1, MediaSpan.class);
            if (spans.length > 0 && text.getSpanStart(spans[0]) == i) {
                html.append(spans[0].html);
                i = Math.max(text.getSpanEnd(spans[0]), i + 1);
                continue;
            }
            char c = text.charAt(i++);
            switch (c) {
                case '&': html.append("&amp;"); break;
                case '<': html.append("&lt;"); break;
                case '>': html.append("&gt;"); break;
                case '"': html.append("&quot;"); break;
                case '\n': html.append("<br>"); break;
                case '\uFFFC': break;
                default: html.append(c);
            }
        }
        return html.toString();
    }

    private void insert(CharSequence content) {
        Editable text = getText();
        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
        text.replace(start, end, content);
        setSelection(Math.min(start + content.length(), text.length()));
    }

    private SpannableStringBuilder parse(String html) {
        SpannableStringBuilder out = new SpannableStringBuilder();
        Matcher m = TOKEN.matcher(html);
        int last = 0;
        while (m.find()) {
            out.append(unescape(html.substring(last, m.start())));
            last = m.end();
            if (m.group(1) != null) {
                String src = find(SRC, m.group(1));
                out.append(media("<img src=\"" + src + "\">", "图片 " + lastSegment(src)));
            } else if (m.group(2) != null) {
                String tag = m.group(2);
                String poster = find(POSTER, tag.substring(0, tag.indexOf('>') + 1));
                String src = find(SRC, tag.substring(tag.indexOf('>') + 1));
                out.append(media("<video poster=\"" + poster + "\"" + VIDEO_ATTRS
                        + "<source src=\"" + src + "\" type=\"video/mp4\"></video>", "视频 " + lastSegment(src)));
            } else if (m.group(3) != null) {
                out.append('\n');
            }
        }
        out.append(unescape(html.substring(last)));
        return out;
    }

    private SpannableStringBuilder media(String html, String label) {
        SpannableStringBuilder one = new SpannableStringBuilder("\uFFFC");
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            width = getResources().getDisplayMetrics().widthPixels / 2;
        }
        one.setSpan(new MediaSpan(html, new LabelDrawable(label, width, getTextSize())), 0, 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return one;
    }

    private static String find(Pattern pattern, String tag) {
        Matcher m = pattern.matcher(tag);
        return m.find() ? m.group(1) : "";
    }

    private static String attr(String value) {
        return value == null ? "" : value.replace("\"", "%22");
    }

    private static String lastSegment(String url) {
        if (url == null) {
            return "";
        }
        return url.substring(url.lastIndexOf('/') + 1);
    }

    private static String unescape(String text) {
        return text.replaceAll("[\\r\\n]", "").replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
    }

    /** One inserted image or video: shown as a labelled box, written back as its HTML tag. */
    private static class MediaSpan extends ImageSpan {
        final String html;

        MediaSpan(String html, Drawable drawable) {
            super(drawable);
            this.html = html;
        }
    }

    private static class LabelDrawable extends Drawable {
        private final String label;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        LabelDrawable(String label, int width, float textSize) {
            this.label = label;
            paint.setTextSize(textSize);
            setBounds(0, 0, width, width * 9 / 16);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            paint.setColor(Color.parseColor("#EEEEEE"));
            canvas.drawRect(b, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(label, b.left + paint.getTextSize(), b.exactCenterY(), paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.OPAQUE;
        }
    }
}

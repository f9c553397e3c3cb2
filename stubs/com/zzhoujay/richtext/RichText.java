// Stand-in for RichText (not served by any registry): renders HTML into a TextView with Html.fromHtml, loads its images into a cache dir, reports link taps.
package com.zzhoujay.richtext;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.zzhoujay.richtext.callback.OnUrlClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RichText {

    private static File cacheDir;
    private static ExecutorService loader;
    // What each text view shows now, so a finished download re-renders only a view still showing its HTML.
    private static final Map<TextView, RichText> SHOWN = Collections.synchronizedMap(new WeakHashMap<>());

    private final String html;
    private OnUrlClickListener urlClickListener;

    private RichText(String html) {
        this.html = html;
    }

    /** Images of rendered HTML are downloaded into this app's cache; without it they are left out. */
    public static void initCacheDir(Context context) {
        cacheDir = new File(context.getCacheDir(), "richText");
        cacheDir.mkdirs();
    }

    /** Stops image downloads still running. */
    public static synchronized void recycle() {
        if (loader != null) {
            loader.shutdownNow();
            loader = null;
        }
    }

    public static RichText from(String html) {
        return new RichText(html);
    }

    public RichText urlClick(OnUrlClickListener listener) {
        urlClickListener = listener;
        return this;
    }

    public void into(final TextView textView) {
        SHOWN.put(textView, this);
        Spanned spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, source -> image(source, textView), null);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        for (final URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openUrl(widget.getContext(), span.getURL());
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(text);
    }

    private void openUrl(Context context, String url) {
        if (urlClickListener != null && urlClickListener.urlClicked(url)) {
            return;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException ignored) {
            // Nothing on the device opens this link.
        }
    }

    /** A cached image at the text view's width, or an empty one while it downloads (the text is then rendered again). */
    private Drawable image(String source, TextView textView) {
        Drawable empty = new ColorDrawable(0);
        if (cacheDir == null || source == null || !source.startsWith("http")) {
            return empty;
        }
        File file = new File(cacheDir, Integer.toHexString(source.hashCode()));
        if (!file.exists()) {
            download(source, file, textView);
            return empty;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            return empty;
        }
        BitmapDrawable drawable = new BitmapDrawable(textView.getResources(), bitmap);
        int max = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        int width = max > 0 && bitmap.getWidth() > max ? max : bitmap.getWidth();
        drawable.setBounds(0, 0, width, bitmap.getHeight() * width / Math.max(1, bitmap.getWidth()));
        return drawable;
    }

    private void download(final String source, final File file, final TextView textView) {
        synchronized (RichText.class) {
            if (loader == null) {
                loader = Executors.newSingleThreadExecutor();
            }
            loader.execute(() -> {
                File part = new File(file.getPath() + ".part");
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        connection.disconnect();
                    }
                    if (part.renameTo(file)) {
                        textView.post(() -> {
                            if (SHOWN.get(textView) == this) {
                                into(textView);
                            }
                        });
                    }
                } catch (Exception e) {
                    part.delete();
                }
            });
        }
    }
}

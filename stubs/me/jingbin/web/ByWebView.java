// Stand-in for ByWebView (not served by any registry): a real android WebView with a load-progress bar, put into the given parent.
package me.jingbin.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public class ByWebView {

    private final FrameLayout holder;
    private final WebView webView;
    private final LoadJsHolder loadJsHolder;

    @SuppressLint("SetJavaScriptEnabled")
    private ByWebView(Builder b) {
        Activity activity = b.activity;
        holder = new FrameLayout(activity);
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        holder.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final ProgressBar progress;
        if (b.progressColor != null) {
            progress = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            progress.setMax(100);
            progress.setProgressTintList(ColorStateList.valueOf(b.progressColor));
            int height = Math.round(2 * activity.getResources().getDisplayMetrics().density);
            holder.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            progress = null;
        }

        final OnByWebClientCallback client = b.clientCallback != null ? b.clientCallback : new OnByWebClientCallback();
        final OnTitleProgressCallback title = b.titleCallback;
        final boolean self = b.isSelf;
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                client.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                client.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (!client.onReceivedSslError(view, handler, error)) {
                    handler.cancel();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A page of its own (setmIsSelf) follows web links itself; anything else goes to the app.
                if (self && (url.startsWith("http://") || url.startsWith("https://"))) {
                    return false;
                }
                return client.isOpenThirdApp(url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progress != null) {
                    progress.setProgress(newProgress);
                    progress.setVisibility(newProgress >= 100 ? ProgressBar.GONE : ProgressBar.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String t) {
                if (title != null) {
                    title.onReceivedTitle(t);
                }
            }
        });
        for (int i = 0; i < b.jsNames.size(); i++) {
            webView.addJavascriptInterface(b.jsObjects.get(i), b.jsNames.get(i));
        }
        if (b.parent != null) {
            b.parent.addView(holder, b.params != null ? b.params
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        loadJsHolder = new LoadJsHolder(webView);
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public WebView getWebView() {
        return webView;
    }

    public LoadJsHolder getLoadJsHolder() {
        return loadJsHolder;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void loadHtml(String html) {
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /** Goes one page back in the WebView's history; false when there is none. */
    public boolean isBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void onDestroy() {
        ViewGroup parent = (ViewGroup) holder.getParent();
        if (parent != null) {
            parent.removeView(holder);
        }
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
    }

    public static class Builder {

        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams params;
        private Integer progressColor;
        private OnTitleProgressCallback titleCallback;
        private OnByWebClientCallback clientCallback;
        private boolean isSelf;
        private final List<String> jsNames = new ArrayList<>();
        private final List<Object> jsObjects = new ArrayList<>();

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return this;
        }

        public Builder useWebProgress(int color) {
            progressColor = color;
            return this;
        }

        public Builder setOnTitleProgressCallback(OnTitleProgressCallback callback) {
            titleCallback = callback;
            return this;
        }

        public Builder setOnByWebClientCallback(OnByWebClientCallback callback) {
            clientCallback = callback;
            return this;
        }

        public Builder setmIsSelf(boolean isSelf) {
            this.isSelf = isSelf;
            return this;
        }

        @SuppressLint("JavascriptInterface")
        public Builder addJavascriptInterface(String name, Object object) {
            jsNames.add(name);
            jsObjects.add(object);
            return this;
        }

        public ByWebView get() {
            return new ByWebView(this);
        }
    }
}

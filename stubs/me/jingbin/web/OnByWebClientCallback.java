// Stand-in for ByWebView (not served by any registry): page-load callbacks that ByWebView's WebViewClient forwards.
package me.jingbin.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

public class OnByWebClientCallback {

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    /** Returns true when the error was handled; otherwise the page load is cancelled. */
    public boolean onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        return false;
    }

    /** Asked for a link the WebView would not load itself; true means the app took care of it. */
    public boolean isOpenThirdApp(String url) {
        return false;
    }
}

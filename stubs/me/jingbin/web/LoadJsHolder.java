// Stand-in for ByWebView (not served by any registry): runs JavaScript in the page of a ByWebView.
package me.jingbin.web;

import android.webkit.WebView;

public class LoadJsHolder {

    private final WebView webView;

    LoadJsHolder(WebView webView) {
        this.webView = webView;
    }

    /** Takes a script with or without the "javascript:" prefix. */
    public void loadJs(String js) {
        String script = js.startsWith("javascript:") ? js.substring("javascript:".length()) : js;
        webView.evaluateJavascript(script, null);
    }
}

// Stand-in for ByWebView (not served by any registry): page-title callback that ByWebView's WebChromeClient forwards.
package me.jingbin.web;

public class OnTitleProgressCallback {

    public void onReceivedTitle(String title) {
    }
}

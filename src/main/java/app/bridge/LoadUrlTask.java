/*
 * Runnable that shows a waiting title on the given web view and then loads the URL into its inner
 * view, which must already exist.
 */
package app.bridge;

import org.go3k.utilities.ZYWebView;

public class LoadUrlTask implements Runnable {
    final ZYWebView webView;
    private final String url;

    public LoadUrlTask(final ZYWebView zywebview, final String url) {
        webView = zywebview;
        this.url = url;
    }

    @Override
    public void run() {
        ZYWebView.setTitle(webView, "Xin chờ...");
        webView.webView.loadUrl(url);
    }
}

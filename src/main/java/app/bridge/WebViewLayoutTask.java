package app.bridge;

import android.graphics.Color;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import org.go3k.utilities.ZYWebView;

/**
 * Shows and places the ZYWebView's web view. Each run sets a fixed title, then creates the
 * container and WebView only if absent, keeping them on the ZYWebView for reuse. It then applies
 * margins, size, a white background, no-cache loading, JavaScript, a WebViewCallbacks client and
 * the ZYWebView as key listener.
 */
public class WebViewLayoutTask implements Runnable {
    final ZYWebView view;
    private final int leftMargin;
    private final int topMargin;
    private final int width;
    private final int height;

    public WebViewLayoutTask(ZYWebView webview, int left, int top, int w, int h) {
        view = webview;
        leftMargin = left;
        topMargin = top;
        width = w;
        height = h;
    }

    @Override
    public void run() {
        ZYWebView.setTitle(view, "Xin chờ...");
        // Create the container and the web view lazily on first use
        if (view.layout == null) {
            view.layout = new LinearLayout(ZYWebView.activity);
            // The container fills the content area, and the margins below place the web view inside
            // it.
            ZYWebView.activity.addContentView(view.layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // This is checked separately from the container, so a web view that was cleared while its
        // container remains is recreated inside that container.
        if (view.webView == null) {
            view.webView = new WebView(ZYWebView.activity);
            view.layout.addView(view.webView);
        }
        // The cast holds because addView without params gives the child LinearLayout.LayoutParams
        // from its LinearLayout parent.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.webView.getLayoutParams();
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        params.width = width;
        params.height = height;
        // Setting the params back makes the view lay out again with the new margins and size;
        // editing the object alone does not.
        view.webView.setLayoutParams(params);
        view.webView.setBackgroundColor(Color.WHITE);
        view.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        view.webView.getSettings().setJavaScriptEnabled(true);
        // Both the client and the key listener are replaced on every run, so the callbacks get the
        // newest task instance.
        view.webView.setWebViewClient(new WebViewCallbacks(this));
        view.webView.setOnKeyListener(view);
    }
}

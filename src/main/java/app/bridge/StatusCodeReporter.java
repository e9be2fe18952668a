package app.bridge;

import android.webkit.WebResourceResponse;

import org.go3k.utilities.ZYWebView;

class StatusCodeReporter implements Runnable {
    final WebViewCallbacks owner;
    private final WebResourceResponse response;

    StatusCodeReporter(WebViewCallbacks handler, WebResourceResponse response) {
        this.owner = handler;
        this.response = response;
    }

    @Override
    public void run() {
        // Passes the response's HTTP status code to the owning web view.
        ZYWebView.access$7(this.owner.owner.view, this.response.getStatusCode());
    }
}

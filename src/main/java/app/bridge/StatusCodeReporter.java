/*
 * Passes the HTTP status code of a WebResourceResponse to ZYWebView.setStatusCode for the view
 * reached through owner.owner.view.
 */
package app.bridge;

import android.webkit.WebResourceResponse;

import org.go3k.utilities.ZYWebView;

class StatusCodeReporter implements Runnable {
    final WebViewCallbacks owner;
    private final WebResourceResponse response;

    StatusCodeReporter(WebViewCallbacks owner, WebResourceResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        ZYWebView.setStatusCode(this.owner.owner.view, this.response.getStatusCode());
    }
}

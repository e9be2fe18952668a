/*
 * Web view client that keeps the owner's ZYWebView title and back flag in step with the page. It
 * hands finished loads and HTTP errors to the GL thread through RefreshTask and
 * StatusCodeReporter. Market links are sent to a store app, falling back to the store website when
 * no app handles them.
 */
package app.bridge;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.go3k.utilities.ZYWebView;

class WebViewCallbacks extends WebViewClient{
    final WebViewLayoutTask owner;

    WebViewCallbacks(WebViewLayoutTask owner) {
        this.owner = owner;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        ZYWebView.setTitle(this.owner.view, webView.getTitle());
        this.owner.view.setCanGoBack(webView.canGoBack());
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        ZYWebView.setTitle(this.owner.view, webView.getTitle());
        this.owner.view.setCanGoBack(webView.canGoBack());
        ZYWebView.activity.runOnGLThread(new RefreshTask(this));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returns false for any scheme other than market, so the web view loads the URL itself.
        if (!"market".equalsIgnoreCase(Uri.parse(url).getScheme()))
            return false;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            ((Activity) webView.getContext()).startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Uri uri = Uri.parse(url);
            if ("search".equalsIgnoreCase(uri.getHost()))
                webView.loadUrl("http://play.google.com/store/search?" + uri.getQuery());
            else
                webView.loadUrl("http://play.google.com/store/apps/" + uri.getHost() + "?" + uri.getQuery());
            return true;
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        // The platform reports HTTP errors for every resource, including subresources, and each
        // one replaces the title with the error text.
        ZYWebView.setTitle(this.owner.view, "Không thể thực hiện tải web.");
        this.owner.view.setCanGoBack(webView.canGoBack());
        ZYWebView.activity.runOnGLThread(new StatusCodeReporter(this, webResourceResponse));
    }
}

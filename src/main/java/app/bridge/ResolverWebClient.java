package app.bridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Once the page has loaded, collects its "al:" meta tags and hands them to the result bridge.
 */
class ResolverWebClient extends WebViewClient {
    final AppLinkResolver resolver;

    ResolverWebClient(AppLinkResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        view.loadUrl("javascript:boltsWebViewAppLinkResolverResult.setValue(JSON.stringify(Array.prototype.map.call("
                + "document.querySelectorAll('meta[property^=\"al:\"]'), function(tag) {"
                + " var entry = {}; entry[tag.getAttribute('property')] = tag.getAttribute('content'); return entry; })))");
    }
}

/*
 * Loads the HTML from htmlTask into an offscreen WebView with JavaScript on, the network flagged
 * unavailable and baseUri as the base URL. It returns a task that completes only when the page's
 * script calls the "boltsWebViewAppLinkResolverResult" interface, served by ResultBridge. then()
 * lets this run as a continuation and ignores the incoming task. WebView requires creation on the
 * main thread.
 */
package app.bridge;

import android.net.Uri;
import android.webkit.WebView;

import org.json.JSONArray;

class AppLinkResolver implements Continuation<Void, Task<JSONArray>>
{
    final ActivityHolder activity;
    final ValueSource<String> userAgentTask;
    final Uri baseUri;
    final ValueSource<String> htmlTask;

    AppLinkResolver(ActivityHolder activity, ValueSource<String> userAgentTask, Uri baseUri, ValueSource<String> htmlTask)
    {
        this.activity = activity;
        this.userAgentTask = userAgentTask;
        this.baseUri = baseUri;
        this.htmlTask = htmlTask;
    }

    public Task<JSONArray> resolve(Task<Void> resolveLinkTaskFromHTML)
    {
        final Task.TaskCompletionSource completionSource = Task.newCompletionSource();
        WebView webView = new WebView(activity.context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setNetworkAvailable(false);
        webView.setWebViewClient(new ResolverWebClient(this));
        webView.addJavascriptInterface(new ResultBridge(this, completionSource), "boltsWebViewAppLinkResolverResult");

        // Only the text before the first ';' is kept, e.g. "text/html; charset=utf-8" becomes
        // "text/html". It fills the MIME type slot of loadDataWithBaseURL, where null means
        // WebView's default.
        final String userAgentAfterSplit = userAgentTask.get() != null ? userAgentTask.get().split(";")[0] : null;

        webView.loadDataWithBaseURL(baseUri.toString(), htmlTask.get(), userAgentAfterSplit, null, null);
        return completionSource.getTask();
    }



    @Override
    public Task<JSONArray> then(Task<Void> resolveLinkTaskFromHTML)
    {
        return resolve(resolveLinkTaskFromHTML);
    }
}

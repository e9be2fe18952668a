package app.bridge;

import android.webkit.JavascriptInterface;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The object the resolver's page script calls with the app-link tags it found, as a JSON array.
 */
class ResultBridge {
    final AppLinkResolver resolver;
    private final Task.TaskCompletionSource<JSONArray> completionSource;

    ResultBridge(AppLinkResolver resolver, Task.TaskCompletionSource<JSONArray> completionSource) {
        this.resolver = resolver;
        this.completionSource = completionSource;
    }

    @JavascriptInterface
    public void setValue(String json) {
        try {
            completionSource.setResult(new JSONArray(json));
        } catch (JSONException e) {
            completionSource.setError(e);
        }
    }
}

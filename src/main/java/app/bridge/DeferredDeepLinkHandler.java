/*
 * Receives the result of a deferred app link fetch and saves its target URI as a string under the
 * "deeplinkurl" preference key.
 */
package app.bridge;

import com.facebook.applinks.AppLinkData;

import vn.fenrotix.gamebai.MainActivity;

public class DeferredDeepLinkHandler implements AppLinkData.CompletionHandler {
    final MainActivity activity;
    
    public DeferredDeepLinkHandler(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
        // A null result stores nothing, leaving any earlier saved value in place.
        if (appLinkData != null) {
            // Store the deferred deep link target URL
            PrefsStore.putString(MainActivity.appContext,
                    "deeplinkurl", 
                    appLinkData.getTargetUri().toString());
        }
    }
}

/*
 * Fetches the id and name of the Facebook user behind an access token and reports the login
 * outcome to FacebookServiceAndroid. With a token, it first invokes a static method by reflection
 * with the tag, then runs a Graph "me" request on the current thread and leaves MeRequestCallback
 * to report the result. Without a token, it reports CD_ERROR at once. Any throwable is rethrown
 * without being wrapped.
 */
package app.bridge;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;

import vn.fenrotix.gamebai.FacebookServiceAndroid;

class FacebookLoginRunnable implements Runnable {
    private final AccessToken accessToken;
    final FacebookLoginListener owner;
    private final String tag;

    FacebookLoginRunnable(FacebookLoginListener facebookLoginListener, AccessToken accessToken, String tag) {
        this.owner = facebookLoginListener;
        this.accessToken = accessToken;
        this.tag = tag;
    }

    @Override
    public void run() {
        try {
            // Without a token no Graph call is made, and an error is reported straight away.
            if (this.accessToken != null) {
                // ERMFLaj is reached by reflection; failures surface as their underlying cause
                try {
                    ReflectiveClassLoaderProxy.loadClass("o.ERMFLaj").getMethod("lRDKPMm", String.class).invoke(null, this.tag);
                } catch (Throwable e) {
                    // When the reflective invoke fails with InvocationTargetException, its cause
                    // is the exception thrown inside the invoked method.
                    throw e.getCause();
                }
                GraphRequest newMeRequest = GraphRequest.newMeRequest(this.accessToken, new MeRequestCallback(this, this.accessToken));
                Bundle bundle = new Bundle();
                bundle.putString("fields", "id,name");
                newMeRequest.setParameters(bundle);
                // Blocks the running thread until the request completes and MeRequestCallback has
                // been called.
                newMeRequest.executeAndWait();
                return;
            }
            FacebookServiceAndroid.onFBLogin(FacebookServiceAndroid.CD_ERROR);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Casting to an unchecked type parameter lets a checked Throwable leave run(), which declares
     * none. The method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

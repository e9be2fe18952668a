package app.bridge;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;

import vn.fenrotix.gamebai.FacebookServiceAndroid;

class FacebookLoginRunnable implements Runnable {
    private final AccessToken accessToken;
    final FacebookLoginListener owner;
    private final String rawToken;

    FacebookLoginRunnable(FacebookLoginListener facebookLoginListener, AccessToken accessToken, String rawToken) {
        this.owner = facebookLoginListener;
        this.accessToken = accessToken;
        this.rawToken = rawToken;
    }

    @Override
    public void run() {
        try {
            // Without a token no Graph call is made, and status 1 is reported straight away.
            if (this.accessToken != null) {
                // ERMFLaj is reached by reflection; failures surface as their underlying cause
                try {
                    Object[] args = {this.rawToken};
                    ReflectiveClassLoaderProxy.loadClass("o.ERMFLaj").getMethod("lRDKPMm", String.class).invoke(null, args);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                GraphRequest newMeRequest = GraphRequest.newMeRequest(this.accessToken, new MeRequestCallback(this, this.accessToken));
                Bundle bundle = new Bundle();
                // Only id and name are requested, which are the two fields MeRequestCallback
                // reads.
                bundle.putString("fields", "id,name");
                newMeRequest.setParameters(bundle);
                // Blocks the calling thread until the request finishes. MeRequestCallback reports
                // the login result.
                newMeRequest.executeAndWait();
                return;
            }
            FacebookServiceAndroid.onFBLogin(1);
        } catch (Throwable th) {
            // Rethrows any throwable, checked ones included, unchanged and unwrapped, even though
            // run() declares none.
            throw sneakyThrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

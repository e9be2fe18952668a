/*
 * Graph callback for the "me" request that FacebookLoginRunnable starts. It turns the JSON
 * response into one onFBLogin call on every path.
 */
package app.bridge;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONException;
import org.json.JSONObject;

import vn.fenrotix.gamebai.FacebookServiceAndroid;

class MeRequestCallback implements GraphRequest.GraphJSONObjectCallback {
    private final AccessToken accessToken;
    final FacebookLoginRunnable owner;

    MeRequestCallback(FacebookLoginRunnable facebookLoginRunnable, AccessToken accessToken) {
        this.owner = facebookLoginRunnable;
        this.accessToken = accessToken;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        // Success sends id, token and name. Any Graph error, or a missing "id" or "name" field,
        // reports an error instead.
        if (response.getError() == null) {
            try {
                // The token string comes from the AccessToken kept since the request, not from the
                // response, and the last argument is passed as null.
                FacebookServiceAndroid.onFBLogin(FacebookServiceAndroid.CD_SUCCESS, object.getString("id"), this.accessToken.getToken(), object.getString("name"), null);
                return;
            } catch (JSONException e) {
                // The stack trace is only printed; the caller still receives CD_ERROR, so a parse
                // failure is reported like a Graph error.
                e.printStackTrace();
                FacebookServiceAndroid.onFBLogin(FacebookServiceAndroid.CD_ERROR);
                return;
            }
        }
        FacebookServiceAndroid.onFBLogin(FacebookServiceAndroid.CD_ERROR);
    }
}

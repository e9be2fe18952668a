/*
 * Handles the outcome of a Facebook login, always reporting back on the Cocos2dx GL thread. On
 * success the access token and callbackTag go to a FacebookLoginRunnable. Error and cancel send
 * the matching code to FacebookServiceAndroid.onFBLogin.
 */
package app.bridge;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import org.cocos2dx.lib.Cocos2dxActivity;

import vn.fenrotix.gamebai.FacebookServiceAndroid;

public class FacebookLoginListener implements FacebookCallback {
   private final Cocos2dxActivity activity;
   private final String callbackTag; // Immutable


    public FacebookLoginListener(Cocos2dxActivity activity, String callbackTag)
    {
        this.activity = activity;
        this.callbackTag = callbackTag;
    }

    @Override
    public void onSuccess(Object loginResult)
    {
        // FacebookCallback is used raw, so the result arrives as Object. Anything other than a
        // LoginResult throws ClassCastException here.
        handleLoginResult((LoginResult)loginResult);
    }


    public void handleLoginResult(final com.facebook.login.LoginResult result)
    {
        final AccessToken accessToken = result.getAccessToken();
        // The token is read now, while the report itself runs later on the GL thread.
        activity.runOnGLThread(new FacebookLoginRunnable(this, accessToken, callbackTag));
    }

    /**
     * Both outcomes are reported to the game on the GL thread.
     */
    @Override
    public void onError(FacebookException facebookexception)
    {
        activity.runOnGLThread(() -> FacebookServiceAndroid.onFBLogin(FacebookServiceAndroid.CD_ERROR));
    }

    @Override
    public void onCancel() {
        activity.runOnGLThread(() -> FacebookServiceAndroid.onFBLogin(FacebookServiceAndroid.CD_CANCEL));
    }
}

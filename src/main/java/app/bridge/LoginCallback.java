package app.bridge;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Facebook login callback that moves each outcome onto the Cocos2d-x GL thread through
 * runOnGLThread, giving each runnable this callback. Success schedules a FriendListFetcher with
 * the login's access token and the stored settings, an error schedules LoginErrorTask, and a
 * cancel schedules FriendListRunnable.
 */
public class LoginCallback implements FacebookCallback {
    private final Cocos2dxActivity activity;
    private final String tag;
    private final boolean forceRequest;
    private final int limit;

    public LoginCallback(Cocos2dxActivity cocos2dxActivity, String tag, boolean forceRequest, int limit) {
        activity = cocos2dxActivity;
        this.tag = tag;
        this.forceRequest = forceRequest;
        this.limit = limit;
    }

    @Override
    public void onSuccess(Object result) {
        // The raw result is cast to LoginResult, so any other type throws ClassCastException here.
        onLoginResult((LoginResult) result);
    }

    public void onLoginResult(LoginResult loginResult) {
        AccessToken token = loginResult.getAccessToken();
        // tag, forceRequest and limit pass through unchanged to the fetch.
        activity.runOnGLThread(new FriendListFetcher(this, token, tag, forceRequest, limit));
    }

    @Override
    public void onError(FacebookException exc) {
        activity.runOnGLThread(new LoginErrorTask(this));
    }

    @Override
    public void onCancel() {
        activity.runOnGLThread(new FriendListRunnable(this));
    }
}

package app.bridge;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Every login outcome is queued with runOnGLThread, so the follow-up work runs on the GL thread,
 * not on the caller's thread.
 */
public class LoginCallback implements FacebookCallback {
    private final Cocos2dxActivity activity;
    private final String tag;
    private final boolean flag;
    private final int requestCode;

    public LoginCallback(Cocos2dxActivity cocos2dxActivity, String tag, boolean flag, int requestCode) {
        activity = cocos2dxActivity;
        this.tag = tag;
        this.flag = flag;
        this.requestCode = requestCode;
    }

    @Override
    public void onSuccess(Object result) {
        // The callback is raw, so the result arrives as Object; the cast assumes only LoginResult
        // is delivered.
        onLoginResult((LoginResult) result);
    }

    public void onLoginResult(LoginResult loginResult) {
        AccessToken token = loginResult.getAccessToken();
        // tag, flag and requestCode pass through unchanged to the fetch.
        activity.runOnGLThread(new FriendListFetcher(this, token, tag, flag, requestCode));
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

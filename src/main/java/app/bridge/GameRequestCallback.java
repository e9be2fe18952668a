package app.bridge;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.widget.GameRequestDialog;

import org.cocos2dx.lib.Cocos2dxActivity;

import vn.fenrotix.gamebai.FacebookServiceAndroid;

/**
 * Game-request callback. Each outcome is reported to the game on the GL thread: the invited ids
 * on success, code 2 on cancel and code 1 on error.
 */
public class GameRequestCallback implements FacebookCallback<GameRequestDialog.Result> {
    private final Cocos2dxActivity activity;

    public GameRequestCallback(Cocos2dxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GameRequestDialog.Result result) {
        activity.runOnGLThread(new FriendInviteRunnable(this, result));
    }

    @Override
    public void onCancel() {
        activity.runOnGLThread(new FriendInviteTask(this));
    }

    @Override
    public void onError(FacebookException error) {
        activity.runOnGLThread(() -> FacebookServiceAndroid.onFBFriendInvited(FacebookServiceAndroid.CD_ERROR, null));
    }
}

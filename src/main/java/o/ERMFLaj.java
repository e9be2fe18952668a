package o;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.bridge.FacebookLoginListener;
import app.bridge.GameRequestCallback;
import app.bridge.LoginCallback;
import app.bridge.PrefsStore;
import vn.fenrotix.gamebai.FacebookServiceAndroid;
import vn.fenrotix.gamebai.MainActivity;

/**
 * The Facebook work that FacebookServiceAndroid reaches by name. Login, friends and invites finish
 * through the activity's onActivityResult and the callback manager, then report to the game
 * through FacebookServiceAndroid's native callbacks.
 */
public class ERMFLaj {
    private static final List<String> READ_PERMISSIONS = Arrays.asList("public_profile", "user_friends");

    /**
     * Logs in; FacebookLoginListener reports the outcome.
     */
    public static void lRDKPMm(String tag, CallbackManager callbackManager, Cocos2dxActivity activity) {
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginListener(activity, tag));
        LoginManager.getInstance().logInWithReadPermissions(activity, READ_PERMISSIONS);
    }

    /**
     * Lets the player pick the friends to invite.
     */
    public static void lRDKPMm(String tag, boolean shouldInviteAll, int invitePerDay, CallbackManager callbackManager, Cocos2dxActivity activity) {
        invite(new ArrayList<>(), callbackManager, activity);
    }

    /**
     * Invites the given friends.
     */
    public static void lRDKPMm(String tag, String[] fbIds, CallbackManager callbackManager, Cocos2dxActivity activity) {
        invite(Arrays.asList(fbIds), callbackManager, activity);
    }

    private static void invite(List<String> recipients, CallbackManager callbackManager, Cocos2dxActivity activity) {
        GameRequestDialog dialog = new GameRequestDialog(activity);
        dialog.registerCallback(callbackManager, new GameRequestCallback(activity));
        dialog.show(new GameRequestContent.Builder().setMessage("Come and play with me!").setRecipients(recipients).build());
    }

    /**
     * Fetches one page of friends, size at most, after the paging cursor (none for the first).
     * Without a token that holds user_friends it logs in first, and LoginCallback fetches then.
     */
    public static void lRDKPMm(String tag, boolean forceRequest, String paging, int size) throws Throwable {
        if (!FacebookServiceAndroid.hasGrantedUserFriends(tag)) {
            Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity.getContext();
            LoginManager.getInstance().registerCallback(MainActivity.callbackManager, new LoginCallback(activity, tag, forceRequest, size));
            LoginManager.getInstance().logInWithReadPermissions(activity, READ_PERMISSIONS);
            return;
        }
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,picture");
        parameters.putString("limit", String.valueOf(size));
        if (paging != null && !paging.isEmpty()) {
            parameters.putString("after", paging);
        }
        GraphRequest request = GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(), "me/friends", ERMFLaj::reportFriends);
        request.setParameters(parameters);
        request.executeAndWait();
    }

    /**
     * Reports the ids, names and avatar urls, with the cursor of the next page when there is one.
     */
    private static void reportFriends(GraphResponse response) {
        if (response.getError() != null) {
            FacebookServiceAndroid.onFBFriendListReturn(FacebookServiceAndroid.CD_ERROR);
            return;
        }
        try {
            JSONArray data = response.getJSONObject().getJSONArray("data");
            String[] ids = new String[data.length()];
            String[] names = new String[data.length()];
            String[] avatarUrls = new String[data.length()];
            for (int i = 0; i < data.length(); i++) {
                JSONObject friend = data.getJSONObject(i);
                ids[i] = friend.getString("id");
                names[i] = friend.optString("name");
                JSONObject picture = friend.optJSONObject("picture");
                avatarUrls[i] = picture == null ? null : picture.getJSONObject("data").optString("url");
            }
            JSONObject pages = response.getJSONObject().optJSONObject("paging");
            String next = pages != null && pages.has("next") ? pages.getJSONObject("cursors").getString("after") : null;
            FacebookServiceAndroid.onFBFriendListReturn(FacebookServiceAndroid.CD_SUCCESS, ids, names, avatarUrls, next);
        } catch (JSONException e) {
            FacebookServiceAndroid.onFBFriendListReturn(FacebookServiceAndroid.CD_ERROR);
        }
    }

    /**
     * The current access token, or null when logged out.
     */
    public static AccessToken lRDKPMm(String tag) {
        return AccessToken.getCurrentAccessToken();
    }

    /**
     * The login-from value kept for the tag, 0 when none was set.
     */
    public static int lRDKPMm(String tag, Cocos2dxActivity activity) {
        return Integer.parseInt(PrefsStore.getString(activity, FacebookServiceAndroid.FACEBOOK_LOGIN_FROM_KEY + tag, "0"));
    }

    public static void lRDKPMm(String tag, int loginFrom, Cocos2dxActivity activity) {
        PrefsStore.putString(activity, FacebookServiceAndroid.FACEBOOK_LOGIN_FROM_KEY + tag, String.valueOf(loginFrom));
    }
}

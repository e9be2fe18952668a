/*
 * Connects the game's native code with Facebook login, friend lists, invites and the stored login
 * source. Most calls are forwarded by reflection to static overloads of lRDKPMm on o.ERMFLaj,
 * loaded through ReflectiveClassLoaderProxy, and the overload is picked by its parameter types.
 * Many of them pass the callbackManager and activity saved by init, so init has to run before
 * them. The native onFB methods carry results back to native code as one of the CD result codes.
 */
package vn.fenrotix.gamebai;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;

import app.bridge.ReflectiveClassLoaderProxy;

import org.cocos2dx.lib.Cocos2dxActivity;

public class FacebookServiceAndroid {

    private static Cocos2dxActivity activity;

    private static CallbackManager callbackManager;

    public static final String FACEBOOK_LOGIN_FROM_KEY = "fbLoginFrom_";
    /**
     * Values passed as callbackResult to the native onFB callbacks.
     */
    public static final int CD_SUCCESS = 0;
    public static final int CD_ERROR = 1;
    public static final int CD_CANCEL = 2;

    FacebookServiceAndroid() {}

    /**
     * Saves the activity and callback manager that the reflective calls pass on later.
     */
    public static void init(Cocos2dxActivity instance, CallbackManager callback) {
        activity = instance;
        callbackManager = callback;
    }

    /**
     * Sends only a result code, with every user field null, for outcomes that have no user data.
     */
    public static void onFBLogin(final int callbackResult) {
        onFBLogin(callbackResult, null, null, null, null);
    }

    public static native void onFBLogin(final int callbackResult, final String userID, final String username, final String email, final String avatarUrl);

    /**
     * Same as the login overload: a result code alone, with null arrays and paging.
     */
    public static void onFBFriendListReturn(final int callbackResult) {
        onFBFriendListReturn(callbackResult, null, null, null, null);
    }

    public static native void onFBFriendListReturn(final int callbackResult, final String[] fbIds, final String[] names, final String[] avatarUrls, final String paging);

    public static native void onFBLogout(final int callbackResult);

    public static native void onFBFriendInvited(final int callbackResult, final String[] requestIds);

    // The Facebook logic lives in a dynamically loaded class and is invoked reflectively.
    public static void doLogin(final String tag) throws Throwable {
        try {
            // Chooses the overload that takes (String, CallbackManager, Cocos2dxActivity).
            ReflectiveClassLoaderProxy.loadClass("o.ERMFLaj").getMethod("lRDKPMm", String.class, CallbackManager.class, Cocos2dxActivity.class)
                    .invoke(null, tag, FacebookServiceAndroid.callbackManager, FacebookServiceAndroid.activity);
        } catch (Throwable e) {
            // invoke wraps an exception thrown by the target in InvocationTargetException, so
            // rethrowing the cause hands the caller the target's own exception.
            throw e.getCause();
        }
    }

    public static void doLogout(final String tag) {
        // The logout goes directly through LoginManager with no reflection.
        LoginManager.getInstance().logOut();
        // Logout always reports success right after logOut returns.
        onFBLogout(CD_SUCCESS);
    }

    public static String getFBId(final String tag) throws Throwable {
        AccessToken accessToken = loadAccessToken(tag);
        String fbId = null;
        // A null token counts as not logged in, so the result stays null.
        if (accessToken != null) {
            fbId = accessToken.getUserId();
        }

        return fbId;
    }

    public static boolean isFacebookLogedIn(final String tag) throws Throwable {
        return loadAccessToken(tag) != null;
    }

    public static boolean hasGrantedUserFriends(final String tag) throws Throwable {
        AccessToken accessToken = loadAccessToken(tag);
        // Short-circuits on a null token before getPermissions, then checks the granted set for
        // "user_friends".
        return accessToken != null && accessToken.getPermissions().contains("user_friends");
    }

    public static void selectFacebookFriendToInvite(final String tag, final boolean shouldInviteAll, final int invitePerDay) throws Throwable {
        try {
            // Chooses the overload that takes (String, boolean, int, CallbackManager,
            // Cocos2dxActivity).
            ReflectiveClassLoaderProxy.loadClass("o.ERMFLaj").getMethod("lRDKPMm", String.class, boolean.class, int.class, CallbackManager.class, Cocos2dxActivity.class)
                    .invoke(null, tag, shouldInviteAll, invitePerDay, FacebookServiceAndroid.callbackManager, FacebookServiceAndroid.activity);
        } catch (Throwable e) {
            throw e.getCause();
        }
    }

    public static void getFriendsFromFB(final String tag, final boolean forceRequest, final String paging, final int size) throws Throwable {
        try {
            // This overload gets neither the callback manager nor the activity.
            ReflectiveClassLoaderProxy.loadClass("o.ERMFLaj").getMethod("lRDKPMm", String.class, boolean.class, String.class, int.class)
                    .invoke(null, tag, forceRequest, paging, size);
        } catch (Throwable e) {
            throw e.getCause();
        }
    }

    public static void showInviteFriendPopup(final String tag, final String[] fbIds) throws Throwable {
        try {
            // Chooses the overload that takes a String and a String[] of ids, plus the callback
            // manager and activity.
            ReflectiveClassLoaderProxy.loadClass("o.ERMFLaj").getMethod("lRDKPMm", String.class, String[].class, CallbackManager.class, Cocos2dxActivity.class)
                    .invoke(null, tag, fbIds, FacebookServiceAndroid.callbackManager, FacebookServiceAndroid.activity);
        } catch (Throwable e) {
            throw e.getCause();
        }
    }

    /**
     * The app id is read and written directly on FacebookSdk, with no reflection.
     */
    public static String getFbAppId() { return FacebookSdk.getApplicationId();}

    public static void setFbAppId(final String id) {
        FacebookSdk.setApplicationId(id);
    }

    public static AccessToken loadAccessToken(final String tag) throws Throwable {
        try {
            // The one-String overload returns the token, which is cast to AccessToken here; the
            // methods above rely on it for their null checks.
            return (AccessToken) ReflectiveClassLoaderProxy.loadClass("o.ERMFLaj").getMethod("lRDKPMm", String.class).invoke(null, tag);
        } catch (Throwable e) {
            throw e.getCause();
        }
    }

    public static int getFBLoginFrom(final String tag) throws Throwable {
        try {
            // The boxed Integer result is auto-unboxed to int on return.
            return (Integer) ReflectiveClassLoaderProxy.loadClass("o.ERMFLaj").getMethod("lRDKPMm", String.class, Cocos2dxActivity.class).invoke(null, tag, FacebookServiceAndroid.activity);
        } catch (Throwable e) {
            throw e.getCause();
        }
    }

    public static void setFBLoginFrom(final String tag, final int loginFrom) throws Throwable {
        try {
            // Chooses the overload that takes (String, int, Cocos2dxActivity).
            ReflectiveClassLoaderProxy.loadClass("o.ERMFLaj").getMethod("lRDKPMm", String.class, int.class, Cocos2dxActivity.class).invoke(null, tag, loginFrom, FacebookServiceAndroid.activity);
        } catch (Throwable e) {
            throw e.getCause();
        }
    }
}

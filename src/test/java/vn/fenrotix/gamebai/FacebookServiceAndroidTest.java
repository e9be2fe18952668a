/*
 * Tests FacebookServiceAndroid and HTMLContentLoader over a MainActivity started for each test.
 * Setup clears the current token and fills GraphRequest's in-memory graph: user 42 ("An") has
 * friends 1, 2 and 3. A bridge call either answers at once, or starts a login or game-request
 * activity for a result; answer then completes that activity by feeding the result back through
 * the activity's onActivityResult. Whatever reaches the game is recorded as strings in
 * NativeCalls.CALLS, and the result code comes first: 0 for success, 1 for an error and 2 for a
 * cancel.
 */
package vn.fenrotix.gamebai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.bridge.PrefsStore;
import gamestub.GameServer;
import gamestub.NativeCalls;

/**
 * The Facebook bridge and the HTML content loader, driven from the started MainActivity. Login,
 * friends and invites finish when the activity gets the result of what they started.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookServiceAndroidTest {
    private MainActivity activity;

    @Before
    public void start() {
        // The current token is process-wide static state, so it is reset before the activity
        // starts and again after each test.
        AccessToken.setCurrentAccessToken(null);
        GraphRequest.USERS.clear();
        GraphRequest.FRIENDS.clear();
        GraphRequest.USERS.put("42", "An");
        GraphRequest.USERS.put("1", "Binh");
        GraphRequest.USERS.put("2", "Chi");
        GraphRequest.USERS.put("3", "Dung");
        GraphRequest.FRIENDS.put("42", Arrays.asList("1", "2", "3"));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Cleared after setup, so anything recorded while the activity starts is not compared by
        // assertCalls.
        NativeCalls.CALLS.clear();
    }

    @After
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    /**
     * putStringArrayListExtra takes an ArrayList, so the varargs are copied into one.
     */
    private static ArrayList<String> list(String... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /**
     * Builds the extras the test treats as a successful login reply: the token "token-" plus the
     * id, the user id, and the granted permissions.
     */
    private static Intent login(String userId, String... permissions) {
        return new Intent().putExtra("access_token", "token-" + userId).putExtra("user_id", userId)
                .putStringArrayListExtra("permissions", list(permissions));
    }

    /**
     * Answers what the bridge started last, as the login or game-request screen would.
     */
    private ShadowActivity.IntentForResult answer(int resultCode, Intent data) {
        // Takes the activity most recently started for a result and replies under its request
        // code, so the callback registered for that code runs. If nothing was started, started is
        // null and this throws a NullPointerException.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        activity.onActivityResult(started.requestCode, resultCode, data);
        return started;
    }

    /**
     * Compares the whole list in order, so an extra, missing or reordered call fails the test.
     */
    private static void assertCalls(String... calls) {
        assertEquals(Arrays.asList(calls), NativeCalls.CALLS);
    }

    @Test
    public void logsInAndReportsTheUser() throws Throwable {
        FacebookServiceAndroid.doLogin("menu");
        ShadowActivity.IntentForResult started = answer(Activity.RESULT_OK, login("42", "public_profile"));
        // The bridge asks for user_friends as well as public_profile. The reply grants only
        // public_profile, which is why hasGrantedUserFriends is false below.
        assertEquals(Arrays.asList("public_profile", "user_friends"), started.intent.getStringArrayListExtra("permissions"));
        assertCalls("onFBLogin[0, 42, token-42, An, null]");
        assertTrue(FacebookServiceAndroid.isFacebookLogedIn("menu"));
        assertEquals("42", FacebookServiceAndroid.getFBId("menu"));
        assertFalse(FacebookServiceAndroid.hasGrantedUserFriends("menu"));
    }

    @Test
    public void reportsALoginThatFails() throws Throwable {
        FacebookServiceAndroid.doLogin("menu");
        answer(Activity.RESULT_CANCELED, null);
        FacebookServiceAndroid.doLogin("menu");
        answer(Activity.RESULT_OK, new Intent().putExtra("error", "network"));
        FacebookServiceAndroid.doLogin("menu");
        answer(Activity.RESULT_OK, login("99"));
        // The three outcomes, traced: a cancel gives 2; an "error" extra gives 1; a login as user
        // 99 also gives 1, because 99 is not in USERS and the "me" request answers with an
        // invalid-token error.
        assertCalls("onFBLogin[2, null, null, null, null]", "onFBLogin[1, null, null, null, null]",
                "onFBLogin[1, null, null, null, null]");
        // A cancel delivered off the main thread reaches the game only on the GL thread.
        NativeCalls.CALLS.clear();
        FacebookServiceAndroid.doLogin("menu");
        Thread delivery = new Thread(() -> answer(Activity.RESULT_CANCELED, null));
        delivery.start();
        delivery.join();
        assertCalls();
        // The cancel from the other thread only queues the call; idling the main looper is what
        // delivers it in this test.
        shadowOf(Looper.getMainLooper()).idle();
        assertCalls("onFBLogin[2, null, null, null, null]");
    }

    @Test
    public void logsOut() throws Throwable {
        // The token is installed directly, with no login flow, and it grants user_friends.
        AccessToken.setCurrentAccessToken(new AccessToken("token-42", "42", list("user_friends")));
        assertTrue(FacebookServiceAndroid.hasGrantedUserFriends("menu"));
        FacebookServiceAndroid.doLogout("menu");
        assertFalse(FacebookServiceAndroid.isFacebookLogedIn("menu"));
        assertNull(FacebookServiceAndroid.getFBId("menu"));
        assertFalse(FacebookServiceAndroid.hasGrantedUserFriends("menu"));
        assertCalls("onFBLogout[0]");
    }

    @Test
    public void pagesThroughTheFriendsList() throws Throwable {
        AccessToken.setCurrentAccessToken(new AccessToken("token-42", "42", list("user_friends")));
        FacebookServiceAndroid.getFriendsFromFB("lobby", false, "", 2);
        FacebookServiceAndroid.getFriendsFromFB("lobby", false, "2", 2);
        // Paging traced: an empty cursor with limit 2 returns friends 1 and 2 and the next cursor
        // "2". Passing "2" returns only friend 3. The last value is null on that page because
        // GraphRequest adds no next link once the list ends.
        assertCalls("onFBFriendListReturn[0, [1, 2], [Binh, Chi], [https://graph.facebook.com/1/picture, "
                        + "https://graph.facebook.com/2/picture], 2]",
                "onFBFriendListReturn[0, [3], [Dung], [https://graph.facebook.com/3/picture], null]");
    }

    @Test
    public void logsInForTheFriendsPermissionFirst() throws Throwable {
        AccessToken.setCurrentAccessToken(new AccessToken("token-42", "42", list("public_profile")));
        // The token lacks user_friends and the second argument is true, so a login starts before
        // the friend list is fetched. After the login, a single call returns all three friends,
        // since the limit of 5 covers them.
        FacebookServiceAndroid.getFriendsFromFB("lobby", true, "", 5);
        answer(Activity.RESULT_OK, login("42", "public_profile", "user_friends"));
        assertEquals(1, NativeCalls.CALLS.size());
        assertTrue(NativeCalls.CALLS.get(0).startsWith("onFBFriendListReturn[0, [1, 2, 3], [Binh, Chi, Dung]"));
    }

    @Test
    public void reportsAFriendsListThatFails() throws Throwable {
        FacebookServiceAndroid.getFriendsFromFB("lobby", false, "", 5);
        answer(Activity.RESULT_CANCELED, null);
        FacebookServiceAndroid.getFriendsFromFB("lobby", false, "", 5);
        answer(Activity.RESULT_OK, new Intent().putExtra("error", "network"));
        FacebookServiceAndroid.getFriendsFromFB("lobby", false, "", 5);
        answer(Activity.RESULT_OK, login("42"));
        AccessToken.setCurrentAccessToken(new AccessToken("token-99", "99", list("user_friends")));
        // With no current token, each of the first three calls starts a login even though the
        // second argument is false. A login that grants no permissions still ends in failure (1).
        // The fourth call holds a token for user 99, whom the graph rejects, so it also fails.
        FacebookServiceAndroid.getFriendsFromFB("lobby", false, "", 5);
        String failed = "onFBFriendListReturn[1, null, null, null, null]";
        assertCalls("onFBFriendListReturn[2, null, null, null, null]", failed, failed, failed);
    }

    @Test
    public void invitesFriends() throws Throwable {
        FacebookServiceAndroid.showInviteFriendPopup("lobby", new String[]{"1", "3"});
        ShadowActivity.IntentForResult started = answer(Activity.RESULT_OK, new Intent().putStringArrayListExtra("to", list("1", "3")));
        assertEquals(list("1", "3"), started.intent.getStringArrayListExtra("to"));
        // Asking to pick friends starts the game-request screen with an empty "to" list. The
        // preset ids from showInviteFriendPopup appear only in the first request.
        FacebookServiceAndroid.selectFacebookFriendToInvite("lobby", true, 10);
        started = answer(Activity.RESULT_CANCELED, null);
        assertEquals(list(), started.intent.getStringArrayListExtra("to"));
        FacebookServiceAndroid.selectFacebookFriendToInvite("lobby", false, 10);
        answer(Activity.RESULT_OK, new Intent().putExtra("error", "network"));
        assertCalls("onFBFriendInvited[0, [1, 3]]", "onFBFriendInvited[2, null]", "onFBFriendInvited[1, null]");
    }

    @Test
    public void keepsTheLoginFromValueAndTheAppId() throws Throwable {
        assertEquals(0, FacebookServiceAndroid.getFBLoginFrom("lobby"));
        FacebookServiceAndroid.setFBLoginFrom("lobby", 3);
        // The value is kept per first argument: "lobby" keeps 3 while "menu" still reads the
        // default 0.
        assertEquals(3, FacebookServiceAndroid.getFBLoginFrom("lobby"));
        assertEquals(0, FacebookServiceAndroid.getFBLoginFrom("menu"));
        assertFalse(FacebookServiceAndroid.getFbAppId().isEmpty());
        FacebookServiceAndroid.setFbAppId("1234");
        assertEquals("1234", FacebookServiceAndroid.getFbAppId());
    }

    @Test
    public void loadsContentFromTheGameServer() throws Throwable {
        GameServer server = new GameServer();
        try {
            // The loader finds the GameServer through the server address stored in preferences, so
            // the address must be set before any load.
            PrefsStore.setServerIp(activity, server.address());
            server.pages.put("event tet", "<h1>Tết</h1>");
            server.info.put("hotline", "19001234");
            assertEquals("<h1>Tết</h1>", HTMLContentLoader.getHtmlContent("event tet"));
            assertEquals("19001234", HTMLContentLoader.getServerInformation("hotline"));
            assertThrows(FileNotFoundException.class, () -> HTMLContentLoader.getHtmlContent("missing"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void splitsStringsAndReadsManifestTags() throws Throwable {
        // Empty pieces are kept, including the trailing one, and "." is matched literally.
        // String.split with the regex "." would instead match every character and return an empty
        // array.
        assertArrayEquals(new String[]{"a", "b", "", "c", ""}, HTMLContentLoader.getComponentFromString("a.b..c.", "."));
        assertEquals("none", HTMLContentLoader.getTagValue("channel", "none"));
        Bundle metaData = new Bundle();
        metaData.putString("channel", "store");
        // No meta-data is present at first, so the default is returned. The Bundle is then put
        // straight into the installed package's ApplicationInfo, where getTagValue reads it.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = metaData;
        assertEquals("store", HTMLContentLoader.getTagValue("channel", "none"));
    }
}

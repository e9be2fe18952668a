/*
 * Tests the static bridge methods of MainActivity as the game calls them: preferences, telephony,
 * device identity, file storage, date formatting, outgoing intents, analytics, GameServer
 * requests, device services and the native ad. The static methods act through the started
 * activity, so their effects are read from that activity's shadow and system services. Setup
 * clears the recorded analytics events, sets a deferred deep link, starts a GameServer and stores
 * its address in preferences; teardown clears the link and stops the server.
 */
package vn.fenrotix.gamebai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.TimeZone;

import app.bridge.PrefsStore;
import gamestub.GameServer;

/**
 * The static bridge methods of MainActivity, called on the started activity as the game calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private GameServer server;

    @Before
    public void start() throws Exception {
        AppEventsLogger.LOGGED.clear();
        // Set before the activity is built, so the link is in place whenever the activity fetches
        // it.
        AppLinkData.deferredTargetUri = Uri.parse("gamebai://table/7");
        server = new GameServer();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Stored after setup; the requests to the server happen later, inside the tests.
        PrefsStore.setServerIp(activity, server.address());
    }

    @After
    public void stop() {
        // The deferred link is static, so it is cleared to keep it from reaching later tests.
        AppLinkData.deferredTargetUri = null;
        server.stop();
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startsUnderItsOwnPackageName() {
        assertFalse(activity.isFinishing());
        assertEquals("vn.fenrotix.gamebai", MainActivity.getAppId());
    }

    @Test
    public void storesAndReadsPreferences() throws Throwable {
        // Before anything is stored, the sub provider reads null and the provider id reads -1.
        assertEquals(null, MainActivity.getSubContentProvider());
        assertEquals(-1, MainActivity.getContentProviderId());
        PrefsStore.setSubcp(activity, "sub7");
        PrefsStore.setCpId(activity, 12);
        MainActivity.storePreference("username", "an");
        assertEquals("sub7", MainActivity.getSubContentProvider());
        assertEquals(12, MainActivity.getContentProviderId());
        // storePreference writes to the same preferences that PrefsStore.getString reads.
        assertEquals("an", PrefsStore.getString(activity, "username", null));
    }

    @Test
    public void keepsTheDeferredDeepLink() {
        assertEquals("gamebai://table/7", MainActivity.loadDeelLinkURL());
    }

    @Test
    public void tellsWhetherAPackageIsInstalled() throws Throwable {
        // The answer is an int flag, 1 or 0, not a boolean; the app's own package counts as
        // installed.
        assertEquals(1, MainActivity.isInstalled("vn.fenrotix.gamebai"));
        assertEquals(0, MainActivity.isInstalled("com.example.absent"));
    }

    @Test
    public void readsTheNetworkOperator() throws Throwable {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setNetworkOperator("45204");
        shadowOf(telephony).setNetworkOperatorName("Viettel");
        shadowOf(telephony).setNetworkCountryIso("vn");
        // The operator code is split after its third digit: "45204" gives the MCC "452" and the
        // MNC "04". An empty operator gives empty strings for both.
        assertEquals("452", MainActivity.getTelcoMCC());
        assertEquals("04", MainActivity.getTelcoMNC());
        assertEquals("45204", MainActivity.getTelcoMCCMNC());
        assertEquals("vn", MainActivity.getTelcoIsoMCC());
        assertEquals("Viettel", MainActivity.getTelcoName());
        shadowOf(telephony).setNetworkOperator("");
        assertEquals("", MainActivity.getTelcoMCC());
        assertEquals("", MainActivity.getTelcoMNC());
    }

    @Test
    public void identifiesTheClient() throws Throwable {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        assertEquals("a1b2", MainActivity.getClientId());
        String mac = MainActivity.getMacAddress();
        // The info is a semicolon-joined list: the ANDROID_ID, a run of empty fields, the MAC
        // address, then the second and third arguments.
        assertEquals("a1b2;;;;;;;;;;;;" + mac + ";3;1.1.2", MainActivity.getClientInfo(0, 3, "1.1.2"));
        // Empty with no account on the device; once an account is added, its name is returned.
        assertEquals("", MainActivity.getEmailAddress());
        shadowOf(AccountManager.get(activity)).addAccount(new Account("an@example.com", "com.google"));
        assertEquals("an@example.com", MainActivity.getEmailAddress());
    }

    @Test
    public void keepsTextInTheStorageDir() throws Throwable {
        // Reading before anything is written gives an empty string.
        assertEquals("", MainActivity.readFromStorageDir());
        MainActivity.writeToStorageDir("level=3");
        assertEquals("level=3", MainActivity.readFromStorageDir());
    }

    @Test
    public void formatsUnixSeconds() {
        TimeZone zone = TimeZone.getDefault();
        // Fixing the default zone to UTC makes the result independent of the machine running the
        // test. Worked example: 1615795200 seconds is 2021-03-15 08:00 UTC, and the .9 fraction
        // does not show at minute precision. The finally block restores the JVM zone for the other
        // tests.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            assertEquals("2021-03-15 08:00", MainActivity.systemFormatDate(1615795200.9, "yyyy-MM-dd HH:mm"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void startsTheIntentsOfEachAction() throws Throwable {
        // Each call starts one intent, read back in order. The two store methods differ:
        // navigateToGoogleMarket uses a market: URI, while openToGoogleMarket uses the Play web
        // URL.
        MainActivity.openUrl("https://example.com/news");
        assertEquals("https://example.com/news", nextStarted().getDataString());
        MainActivity.navigateToGoogleMarket("com.example.game");
        assertEquals("market://details?id=com.example.game", nextStarted().getDataString());
        MainActivity.openToGoogleMarket("com.example.game");
        assertEquals("https://play.google.com/store/apps/details?id=com.example.game", nextStarted().getDataString());
        MainActivity.sendMail("help me");
        Intent mail = nextStarted();
        assertEquals("mailto:", mail.getDataString());
        assertEquals("help me", mail.getStringExtra(Intent.EXTRA_TEXT));
        MainActivity.sendtn("8088", "NAP 10");
        Intent sms = nextStarted();
        assertEquals("smsto:8088", sms.getDataString());
        assertEquals("NAP 10", sms.getStringExtra("sms_body"));
        // Support calls open the dialer with ACTION_DIAL, not ACTION_CALL.
        MainActivity.callSupporter("19001234");
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:19001234", dial.getDataString());
    }

    @Test
    public void logsAnalyticsEvents() throws Throwable {
        MainActivity.logEvent("open");
        MainActivity.logEventWithPara(2.5, "win", "table", "7");
        MainActivity.logEventWithPara("play", "game", "tlmn");
        MainActivity.logEventWithPara("play", "a", "1", "b", "2");
        MainActivity.logEventWithPara("play", "a", "1", "b", "2", "c", "3");
        MainActivity.logEventWithPara("play", "a", "1", "b", "2", "c", "3", "d", "4");
        MainActivity.logPurchase(1.99, "USD");
        // Each overload records the event name, then its value if given, then its parameter pairs
        // in the order passed. The overloads cover one to four pairs.
        assertEquals(Arrays.asList("open", "win 2.5 {table=7}", "play {game=tlmn}", "play {a=1, b=2}",
                "play {a=1, b=2, c=3}", "play {a=1, b=2, c=3, d=4}", "purchase 1.99 USD"), AppEventsLogger.LOGGED);
    }

    @Test
    public void talksToTheGameServer() throws Throwable {
        MainActivity.postBaotriToServer(2, "bàn 7 bị lỗi & treo");
        // Vietnamese letters and the ampersand arrive intact, so the report text survives encoding
        // to the server.
        assertEquals(Arrays.asList("2: bàn 7 bị lỗi & treo"), server.reports);
        server.viewsUnderReview.add(3);
        // 1 when the id is in the server's set of views under review, 0 otherwise.
        assertEquals(1, MainActivity.isReviewByHuman(3, "invite"));
        assertEquals(0, MainActivity.isReviewByHuman(4, "invite"));
    }

    @Test
    public void vibratesAndChecksTheNetwork() {
        MainActivity.vibrate();
        assertEquals(500, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertTrue(MainActivity.networkAvailable());
        // With no active network info, networkAvailable turns false.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(MainActivity.networkAvailable());
    }

    @Test
    public void showsAndHidesTheNativeAd() {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        activity.showNativeAd(50, 40, 60, 20);
        assertEquals(View.VISIBLE, activity.templateContainer.getVisibility());
        View template = activity.templateContainer.getChildAt(0);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) template.getLayoutParams();
        // The arguments are percentages of the screen, and x and y mark the centre. On a
        // 480-pixel-wide screen, the left margin is 240 - 144 = 96 and the width is 288. The
        // icon's width comes from the ad's height: 20 * height / 140.
        assertEquals(50 * size.x / 100 - 60 * size.x / 200, params.leftMargin);
        assertEquals(40 * size.y / 100 - 20 * size.y / 200, params.topMargin);
        assertEquals(60 * size.x / 100, params.width);
        assertEquals(20 * size.y / 100, params.height);
        assertEquals(20 * size.y / 140, template.findViewById(R.id.native_ad_icon).getLayoutParams().width);
        assertEquals("Placement YOUR_PLACEMENT_ID", ((TextView) template.findViewById(R.id.native_ad_body)).getText().toString());
        activity.hideNativeAd();
        // Hiding leaves the container INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.templateContainer.getVisibility());
    }
}

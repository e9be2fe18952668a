package vn.fenrotix.gamebai;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.bridge.PrefsStore;
import gamestub.GameServer;

/**
 * Starts the app as the README's start command does: MainActivity launched under Robolectric,
 * pointed at the game server stand-in on loopback, then one call through the native bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Throwable {
        GameServer server = new GameServer();
        try {
            PrefsStore.setServerIp(RuntimeEnvironment.getApplication(), server.address());
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertFalse("the package check closed the app", activity.isFinishing());
            System.out.println("MainActivity started as " + MainActivity.getAppId() + ", game server at " + server.address());
            FacebookServiceAndroid.doLogout("start");
        } finally {
            server.stop();
        }
    }
}

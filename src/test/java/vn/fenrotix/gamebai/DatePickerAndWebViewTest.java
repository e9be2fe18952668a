/*
 * Tests CMDatePicker and ZYWebView, the picker and the web view laid over a MainActivity built
 * fresh for each test under Robolectric. Both views are placed through LinearLayout margins and
 * sizes, so most checks read the layout params. Real layout positions appear only after the main
 * looper is idled. Page events are simulated by calling the WebViewClient that ZYWebView installs
 * directly, and its effects are read back from the view's public fields and from the activity's
 * started intents.
 */
package vn.fenrotix.gamebai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import org.go3k.utilities.ZYWebView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The date picker and the web view that the game shows over the started activity.
 */
@RunWith(RobolectricTestRunner.class)
public class DatePickerAndWebViewTest {
    private MainActivity activity;

    @Before
    public void start() {
        // CMDatePicker keeps its container and picker in static fields, which outlive a test's
        // activity. Clearing them before the activity is built keeps each test from reusing views
        // tied to an earlier activity.
        CMDatePicker.container = null;
        CMDatePicker.datePicker = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Checks the requested layout params, not the laid-out bounds. The view must carry
     * LinearLayout.LayoutParams, or the cast throws ClassCastException.
     */
    private static void assertPlaced(View view, int left, int top, int width, int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        assertEquals(left, params.leftMargin);
        assertEquals(top, params.topMargin);
        assertEquals(width, params.width);
        assertEquals(height, params.height);
    }

    @Test
    public void showsMovesAndHidesThePicker() {
        CMDatePicker.setVisible(true);
        assertEquals(View.VISIBLE, CMDatePicker.container.getVisibility());
        CMDatePicker.setViewRect(10, 20, 300, 150);
        assertPlaced(CMDatePicker.datePicker, 10, 20, 300, 150);
        // getLeft and getWidth are filled in only by a layout pass. Idling the main looper runs
        // the pending layout, so the checks below see the second rect (30, 40, 200, 100) and not
        // the first.
        shadowOf(Looper.getMainLooper()).idle();
        CMDatePicker.setViewRect(30, 40, 200, 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, CMDatePicker.datePicker.getLeft());
        assertEquals(200, CMDatePicker.datePicker.getWidth());
        CMDatePicker.setVisible(false);
        // Hiding leaves the container INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, CMDatePicker.container.getVisibility());
    }

    @Test
    public void setsAndReadsTheDate() {
        CMDatePicker.setDate("15/03/2021", "dd/MM/yyyy");
        assertEquals("2021-03-15", CMDatePicker.getDate("yyyy-MM-dd"));
        // A string that does not parse leaves the earlier date in place, so the read-back still
        // gives 2021-03-15.
        CMDatePicker.setDate("not a date", "dd/MM/yyyy");
        assertEquals("2021-03-15", CMDatePicker.getDate("yyyy-MM-dd"));
    }

    @Test
    public void showsMovesAndLoadsTheWebView() {
        ZYWebView view = new ZYWebView();
        view.setRect(1, 2, 3, 4);
        // The rect passed to show wins over the earlier setRect, so the params hold 10, 20, 300,
        // 200 and not 1, 2, 3, 4.
        view.show(10, 20, 300, 200);
        assertPlaced(view.webView, 10, 20, 300, 200);
        view.setRect(5, 6, 100, 50);
        assertPlaced(view.webView, 5, 6, 100, 50);
        view.loadUrl("http://127.0.0.1/news");
        assertEquals("Xin chờ...", view.title);
        assertEquals("http://127.0.0.1/news", shadowOf(view.webView).getLastLoadedUrl());
        // The shadow reports that the WebView cannot go back until this is set. The shadow then
        // counts the single goBack that reaches the WebView.
        shadowOf(view.webView).setCanGoBack(true);
        view.goBack();
        assertEquals(1, shadowOf(view.webView).getGoBackInvocations());
        view.reload();
        assertEquals(1, view.loadsFinished);
    }

    @Test
    public void reportsWhatThePageDoes() {
        ZYWebView view = new ZYWebView();
        view.show(0, 0, 300, 200);
        WebView webView = view.webView;
        // The client that ZYWebView registered is taken from the shadow, and its callbacks are
        // invoked directly, as the WebView would invoke them while a page loads.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageFinished(webView, "http://127.0.0.1/news");
        assertEquals(1, view.loadsFinished);
        assertFalse(view.canGoBack);
        // A 404 response is stored as the status code and replaces the title with the load-failure
        // text.
        client.onReceivedHttpError(webView, null, new WebResourceResponse("text/html", "utf-8", 404, "Not Found", null, null));
        assertEquals(404, view.statusCode);
        assertEquals("Không thể thực hiện tải web.", view.title);
        // An http URL returns false, so the WebView loads it itself. A market: URL returns true
        // and is instead handed to the activity as a started intent.
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://127.0.0.1/next"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "market://details?id=com.example.game"));
        assertEquals("market://details?id=com.example.game", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}

/*
 * Keeps one native date picker inside a full-screen linear layout laid over the Cocos2d-x
 * activity, and gives static calls to show it, place it, and set or read its date. initClass must
 * run first, and setVisible, setViewRect and setDate quietly do nothing until it has. Those three
 * hand the work to bridge tasks run on the UI thread, while getDate reads the shared datePicker
 * field on whatever thread calls it.
 */
package vn.fenrotix.gamebai;

import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.bridge.DatePickerVisibilityTask;
import app.bridge.DateUpdateTask;
import app.bridge.LayoutUpdateTask;

import org.cocos2dx.lib.Cocos2dxActivity;

public class CMDatePicker {
    public static DatePicker datePicker = null;
    public static LinearLayout container = null;
    private static Cocos2dxActivity activity;

    public static void initClass(Cocos2dxActivity activity) {
        CMDatePicker.activity = activity;
    }

    /**
     * Uses activity with no null check, so initClass must come first; each call adds another
     * container and overwrites both static fields.
     */
    public static void createDatePicker() {
        container = new LinearLayout(activity);
        datePicker = new DatePicker(activity);
        container.addView(datePicker);
        activity.addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
    }

    public static void setVisible(boolean show) {
        if (activity == null)
            return;
        activity.runOnUiThread(new DatePickerVisibilityTask(show));
    }

    public static void setViewRect(int x, int y, int width, int height) {
        if (activity == null)
            return;
        activity.runOnUiThread(new LayoutUpdateTask(x, y, width, height));
    }

    public static void setDate(String date, String dateFormat) {
        if (activity == null)
            return;
        activity.runOnUiThread(new DateUpdateTask(dateFormat, date));
    }

    public static String getDate(String formatStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr, Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        // With no picker yet, today's date is formatted instead.
        if (datePicker != null) {
            int year = datePicker.getYear();
            int month = datePicker.getMonth();
            int day = datePicker.getDayOfMonth();
            // DatePicker months are zero-based like Calendar's, so they pass straight through,
            // e.g. March is 2 in both; the time of day stays from getInstance.
            calendar.set(year, month, day);
        }
        return sdf.format(calendar.getTime());
    }
}

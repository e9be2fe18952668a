/*
 * Runs under Robolectric, setting shadow Build and telephony values, to check how
 * DeviceUtils.getDeviceName formats names and how buildDeviceInfo writes only the flagged fields.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/**
 * The device name and the device info line that the game server receives.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {
    @Test
    public void namesTheDevice() {
        ShadowBuild.setManufacturer("lg");
        ShadowBuild.setModel("nexus 5x");
        // The model does not start with the manufacturer, so the capitalised manufacturer is put
        // in front and the model is kept as given.
        assertEquals("Lg nexus 5x", DeviceUtils.getDeviceName());
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("samsung galaxy s5");
        // When the model already begins with the manufacturer, it is used alone with each word
        // capitalised.
        assertEquals("Samsung Galaxy S5", DeviceUtils.getDeviceName());
        ShadowBuild.setManufacturer("htc");
        ShadowBuild.setModel("One");
        // 'htc' becomes 'HTC', not 'Htc'.
        assertEquals("HTC One", DeviceUtils.getDeviceName());
    }

    @Test
    public void writesTheFlaggedFieldsInPlace() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("Viet tel");
        ShadowBuild.setModel("Pixel;8");
        ShadowBuild.setHardware("tensor");
        int flags = 1 << DeviceInfoFlags.MODEL | 1 << DeviceInfoFlags.HARDWARE | 1 << DeviceInfoFlags.OPERATOR_NAME;
        // The id comes first, then one slot for each bit 0 to 10 in order, then the trimmed last
        // argument. Unflagged slots stay empty, and ';' and spaces are dropped from values, so
        // 'Pixel;8' becomes 'Pixel8' and 'Viet tel' becomes 'Viettel'.
        assertEquals("id;;Pixel8;;;;;;;;tensor;Viettel;02:00", DeviceUtils.buildDeviceInfo(context, flags, "id", " 02:00 "));
        // Flags of -1, with every bit set, still give eleven empty slots.
        assertEquals("id;;;;;;;;;;;;02:00", DeviceUtils.buildDeviceInfo(context, -1, "id", "02:00"));
    }
}

package app.bridge;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Utility methods for system level info
 */
public class DeviceUtils {
    /**
     * Per process; after a successful load, later calls return at once.
     */
    private static boolean nativeLoaded = false;

    public static void loadNativeLibrary(final Context context) {
        if (nativeLoaded) {
            return;
        }
        // The first run copies libgame.so from assets into the files dir and loads that copy; an
        // IOException leaves nativeLoaded false, so a later call tries again.
        try {
            final String path = context.getFilesDir().getAbsolutePath() + "/" + "libgame.so";
            final File so = new File(path);
            // An existing copy is loaded as is, with no comparison against the asset.
            if (so.exists()) {
                System.load(path);
                nativeLoaded = true;
                return;
            }
            final InputStream in = context.getAssets().open("libgame.so");
            final OutputStream out = new FileOutputStream(path);
            int rc;
            final byte[] buffer = new byte[1024];
            while ((rc = in.read(buffer)) != -1) {
                out.write(buffer, 0, rc);
            }
            in.close();
            out.flush();
            out.close();
            System.load(path);
            nativeLoaded = true;
        } catch (final IOException e) {
            // ignore
        }
    }

    public static String getDeviceName() {
        final String manufacturer = Build.MANUFACTURER;
        final String model = Build.MODEL;
        // The case-sensitive prefix check avoids repeating the manufacturer in the name. HTC stays
        // uppercase instead of going through capitalizeWords.
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else if (manufacturer.equalsIgnoreCase("HTC")) {
            return "HTC " + model;
        }
        return capitalizeWords(manufacturer) + " " + model;
    }

    /**
     * Uppercases the first letter after the start or after whitespace; a leading digit does not
     * use up the capital, so "lg nexus 5x" becomes "Lg Nexus 5X". Null and empty input come back
     * unchanged.
     */
    private static String capitalizeWords(final String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        final char[] arr = text.toCharArray();
        boolean capitalize = true;
        String phrase = "";
        for (final char c : arr) {
            if (capitalize && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalize = false;
            } else {
                if (Character.isWhitespace(c)) {
                    capitalize = true;
                }
                phrase += c;
            }
        }
        return phrase;
    }

    public static boolean isPackageInstalled(final Context context, final String packageName) {
        try {
            // Flags 0 are enough because only existence is checked.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (final PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Always produces 13 fields with 12 ';' separators; a disabled field stays empty, so positions
     * never shift. Field values have ';' removed, but deviceId is appended as is. A negative
     * appFlags disables every flagged field.
     */
    public static String buildDeviceInfo(final Context context, final int appFlags, final String deviceId, final String macAddr) {
        final StringBuilder output = new StringBuilder();
        String temp;
        TelephonyManager telephonyManager;
        output.append(deviceId);
        output.append(";");
        if (appFlags >= 0) {
            // DeviceInfoFlags values are bit positions: the shift binds tighter than &, so this
            // tests bit FINGERPRINT of appFlags.
            if ((1 << DeviceInfoFlags.FINGERPRINT & appFlags) != 0) {
                temp = Build.FINGERPRINT;
                output.append(temp == null ? "" : temp.trim().replace(";", ""));
            }
        }
        output.append(";");
        if (appFlags >= 0) {
            if ((1 << DeviceInfoFlags.MODEL & appFlags) != 0) {
                temp = Build.MODEL;
                output.append(temp == null ? "" : temp.trim().replace(";", ""));
            }
        }
        output.append(";");
        if (appFlags >= 0) {
            if ((1 << DeviceInfoFlags.MANUFACTURER & appFlags) != 0) {
                temp = Build.MANUFACTURER;
                output.append(temp == null ? "" : temp.trim().replace(";", ""));
            }
        }
        output.append(";");
        if (appFlags >= 0) {
            if ((1 << DeviceInfoFlags.BRAND & appFlags) != 0) {
                temp = Build.BRAND;
                output.append(temp == null ? "" : temp.trim().replace(";", ""));
            }
        }
        output.append(";");
        if (appFlags >= 0) {
            if ((1 << DeviceInfoFlags.DEVICE & appFlags) != 0) {
                temp = Build.DEVICE;
                output.append(temp == null ? "" : temp.trim().replace(";", ""));
            }
        }
        output.append(";");
        if (appFlags >= 0) {
            if ((1 << DeviceInfoFlags.PRODUCT & appFlags) != 0) {
                temp = Build.PRODUCT;
                output.append(temp == null ? "" : temp.trim().replace(";", ""));
            }
        }
        output.append(";");
        if (appFlags >= 0) {
            if ((1 << DeviceInfoFlags.DEVICE_ID & appFlags) != 0) {
                telephonyManager = ((TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE));
                temp = telephonyManager.getDeviceId();
                output.append(temp == null ? "" : temp.trim().replace(";", ""));
            }
        }
        output.append(";");
        if (appFlags >= 0) {
            if ((1 << DeviceInfoFlags.ANDROID_ID & appFlags) != 0) {
                temp = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                output.append(temp == null ? "" : temp.trim().replace(";", ""));
            }
        }
        output.append(";");
        if (appFlags >= 0) {
            if ((1 << DeviceInfoFlags.OS_VERSION & appFlags) != 0) {
                temp = System.getProperty("os.version");
                output.append(temp == null ? "" : temp.trim().replace(";", ""));
            }
        }
        output.append(";");
        if (appFlags >= 0) {
            if ((1 << DeviceInfoFlags.HARDWARE & appFlags) != 0) {
                temp = Build.HARDWARE;
                output.append(temp == null ? "" : temp.trim().replace(";", ""));
            }
        }
        output.append(";");
        if (appFlags >= 0) {
            if ((1 << DeviceInfoFlags.OPERATOR_NAME & appFlags) != 0) {
                telephonyManager = ((TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE));
                // All spaces are removed, not just the outer ones, e.g. "A B" becomes "AB".
                temp = telephonyManager.getNetworkOperatorName().trim()
                        .replace(" ", "");
                output.append(temp == null ? "" : temp.trim().replace(";", ""));
            }
        }
        output.append(";");
        // The MAC is appended regardless of appFlags and must be non-null.
        output.append(macAddr.trim().replace(";", ""));
        return output.toString();
    }
}

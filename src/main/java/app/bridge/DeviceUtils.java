/*
 * Static helpers the game calls for device and platform services. They load a native library
 * copied out of the assets, report device identity strings and telephony codes, read and write
 * files in external app storage, and format times. They also start view, dial, mail and message
 * intents, forward events and purchases to the Facebook app-events logger, and make plain HTTP
 * calls to the game server at the address stored in PrefsStore. Most methods stand alone:
 * getClientInfo builds on buildDeviceInfo and getMacAddress, the telco getters share
 * getTelcoMCCMNC, and both server calls go through requestServer. The only state kept is the
 * nativeLoaded flag.
 */
package app.bridge;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.facebook.appevents.AppEventsLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;

/**
 * Utility methods for system level info
 */
public class DeviceUtils {
    /**
     * Set only after System.load succeeds, so a failed attempt is tried again on the next call.
     */
    private static boolean nativeLoaded = false;

    public static void loadNativeLibrary(final Context context) {
        if (nativeLoaded) {
            return;
        }
        // Any IOException while copying is swallowed and leaves nativeLoaded false; errors thrown
        // by System.load itself are not caught here.
        try {
            // The library lives in the app's private files directory, and a copy left by an
            // earlier run is loaded directly without opening the assets.
            final String path = context.getFilesDir().getAbsolutePath() + "/" + "libgame.so";
            final File so = new File(path);
            if (so.exists()) {
                System.load(path);
                nativeLoaded = true;
                return;
            }
            // The copy takes the library's name only once it is whole, so a copy cut off midway is
            // made again rather than loaded.
            final File part = new File(path + ".part");
            // Streams the asset in 1 KB chunks; both streams close at the end of this block,
            // before the rename, so the file on disk is complete.
            try (InputStream in = context.getAssets().open("libgame.so");
                 OutputStream out = new FileOutputStream(part)) {
                int rc;
                final byte[] buffer = new byte[1024];
                while ((rc = in.read(buffer)) != -1) {
                    out.write(buffer, 0, rc);
                }
            }
            part.renameTo(so);
            System.load(path);
            nativeLoaded = true;
        } catch (final IOException e) {
            // ignore
        }
    }

    /**
     * A model that starts with the exact manufacturer string (case-sensitive) is returned alone,
     * capitalized, so the maker is not repeated. Otherwise the capitalized manufacturer and the
     * model are joined by a space, except for one manufacturer matched ignoring case, which is
     * written in upper case.
     */
    public static String getDeviceName() {
        final String manufacturer = Build.MANUFACTURER;
        final String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else if (manufacturer.equalsIgnoreCase("HTC")) {
            return "HTC " + model;
        }
        return capitalizeWords(manufacturer) + " " + model;
    }

    /**
     * Upper-cases the first letter at the start and after any whitespace; digits and punctuation
     * do not use up the capital. For example, "galaxy s9 plus" becomes "Galaxy S9 Plus" and "9x
     * note" becomes "9X Note"; empty or null text is returned as is.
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

    /**
     * Returns false only on NameNotFoundException; any other exception from the package manager
     * reaches the caller.
     */
    public static boolean isPackageInstalled(final Context context, final String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (final PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Builds a semicolon-separated record: deviceId, then eleven optional fields, then the MAC
     * address, always 13 fields with 12 separators. Each optional field is filled only when its
     * bit (1 << the DeviceInfoFlags constant) is set in appFlags, and a negative appFlags leaves
     * all eleven empty. Semicolons inside values are stripped so the field count cannot change;
     * deviceId is appended as given.
     */
    public static String buildDeviceInfo(final Context context, final int appFlags, final String deviceId, final String macAddr) {
        final StringBuilder output = new StringBuilder();
        String temp;
        TelephonyManager telephonyManager;
        output.append(deviceId);
        output.append(";");
        if (appFlags >= 0) {
            // For example, a flag constant of 2 means this field is filled only when appFlags has
            // the bit with value 4 set.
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
                // getDeviceId may return null, and a null value becomes an empty field.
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
                // All spaces are removed from the operator name before the shared trim and
                // semicolon strip.
                temp = telephonyManager.getNetworkOperatorName().trim()
                        .replace(" ", "");
                output.append(temp == null ? "" : temp.trim().replace(";", ""));
            }
        }
        output.append(";");
        // macAddr must be non-null and is appended whatever appFlags holds.
        output.append(macAddr.trim().replace(";", ""));
        return output.toString();
    }

    public static String getMacAddress(final Context context) {
        final WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo().getMacAddress();
    }

    private static TelephonyManager telephony(final Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * The network operator is the MCC (3 digits) followed by the MNC (2 or 3); both are empty when
     * there is no operator.
     */
    public static String getTelcoMCC(final Context context) {
        final String operator = getTelcoMCCMNC(context);
        return operator.length() < 3 ? "" : operator.substring(0, 3);
    }

    /**
     * Everything after the three-digit MCC, so two or three digits; e.g. an operator of "00101"
     * gives MCC "001" and MNC "01".
     */
    public static String getTelcoMNC(final Context context) {
        final String operator = getTelcoMCCMNC(context);
        return operator.length() < 3 ? "" : operator.substring(3);
    }

    /**
     * A null operator becomes "" so that the two getters above can test its length.
     */
    public static String getTelcoMCCMNC(final Context context) {
        final String operator = telephony(context).getNetworkOperator();
        return operator == null ? "" : operator;
    }

    public static String getTelcoIsoMCC(final Context context) {
        return telephony(context).getNetworkCountryIso();
    }

    public static String getTelcoName(final Context context) {
        return telephony(context).getNetworkOperatorName();
    }

    public static String getClientId(final Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The first Google account's name, or "" when the device has none.
     */
    public static String getEmailAddress(final Context context) {
        final Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
        return accounts.length == 0 ? "" : accounts[0].name;
    }

    /**
     * buildDeviceInfo's 13 fields with identity as the flags, then the client and the version.
     */
    public static String getClientInfo(final Context context, final int identity, final String clientId, final int client, final String ver) {
        // getMacAddress runs the Wi-Fi lookup on every call; client and ver are appended as fields
        // 14 and 15.
        return buildDeviceInfo(context, identity, clientId, getMacAddress(context)) + ";" + client + ";" + ver;
    }

    /**
     * Reads a text file in the app's external storage directory; a missing file reads as "".
     */
    public static String readFromStorageDir(final Context context, final String fileName) throws IOException {
        // getExternalFilesDir(null) is the app-specific directory on external storage; the content
        // is decoded as UTF-8.
        final File file = new File(context.getExternalFilesDir(null), fileName);
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
    }

    public static void writeToStorageDir(final Context context, final String fileName, final String content) throws IOException {
        // Creates the file, or replaces its contents, with the UTF-8 bytes of content.
        Files.write(new File(context.getExternalFilesDir(null), fileName).toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    public static String systemFormatDate(final long unixSeconds, final String pattern) {
        // The input is in seconds and Date takes milliseconds, so 90 seconds becomes 90000 ms
        // before formatting in the default locale.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(unixSeconds * 1000L));
    }

    public static void openUrl(final Activity activity, final String url) {
        // Starts from the activity itself, so unlike the helpers below it adds no new-task flag.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * The market: scheme opens the store app; openToGoogleMarket opens the store's web address
     * instead.
     */
    public static void navigateToGoogleMarket(final Context context, final String pkg) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
    }

    public static void openToGoogleMarket(final Context context, final String pkg) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
    }

    public static void sendMail(final Context context, final String message) {
        // mailto: with no address leaves the recipient to the user; the message is passed as
        // EXTRA_TEXT.
        start(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_TEXT, message));
    }

    public static void sendtn(final Context context, final String recipient, final String content) {
        // smsto: carries the recipient, and the sms_body extra holds the prefilled text.
        start(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + recipient)).putExtra("sms_body", content));
    }

    public static void callSupporter(final Context context, final String phoneNumber) {
        // ACTION_DIAL only fills in the dialer; the user still places the call.
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    private static void start(final Context context, final Intent intent) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context such as the application context start
        // an activity. If no app handles the intent, ActivityNotFoundException reaches the caller.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void logEvent(final AppEventsLogger logger, final String eventName) {
        logger.logEvent(eventName);
    }

    public static void logEventWithPara(final AppEventsLogger logger, final double valueToSum, final String eventName, final String name, final String value) {
        // valueToSum goes to the logger as the event's value to sum, alongside the single
        // parameter.
        logger.logEvent(eventName, valueToSum, parameters(name, value));
    }

    public static void logEventWithPara(final AppEventsLogger logger, final String eventName, final String name, final String value) {
        logger.logEvent(eventName, parameters(name, value));
    }

    public static void logEventWithPara(final AppEventsLogger logger, final String eventName, final String name, final String value,
                                        final String name2, final String value2) {
        logger.logEvent(eventName, parameters(name, value, name2, value2));
    }

    public static void logEventWithPara(final AppEventsLogger logger, final String eventName, final String name, final String value,
                                        final String name2, final String value2, final String name3, final String value3) {
        logger.logEvent(eventName, parameters(name, value, name2, value2, name3, value3));
    }

    public static void logEventWithPara(final AppEventsLogger logger, final String eventName, final String name, final String value,
                                        final String name2, final String value2, final String name3, final String value3,
                                        final String name4, final String value4) {
        logger.logEvent(eventName, parameters(name, value, name2, value2, name3, value3, name4, value4));
    }

    private static Bundle parameters(final String... namesAndValues) {
        final Bundle parameters = new Bundle();
        // Pairs consecutive arguments as a name and then a value, stored as string extras; callers
        // must pass an even count, and a repeated name keeps the later value.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            parameters.putString(namesAndValues[i], namesAndValues[i + 1]);
        }
        return parameters;
    }

    public static void logPurchase(final AppEventsLogger logger, final double purchaseAmount, final String currency) {
        // currency must be an ISO 4217 code, or Currency.getInstance throws
        // IllegalArgumentException; BigDecimal.valueOf uses the double's shortest string form.
        logger.logPurchase(BigDecimal.valueOf(purchaseAmount), Currency.getInstance(currency));
    }

    public static void postBaotriToServer(final Context context, final int category, final String comment) throws IOException {
        // Sends a form POST to /baotri; only comment is URL-encoded, since category is a number.
        requestServer(context, "/baotri", "category=" + category + "&comment=" + URLEncoder.encode(comment, "UTF-8"));
    }

    /**
     * Asks the game server whether the view is under review by a person; it answers true or false.
     */
    public static boolean isReviewByHuman(final Context context, final int view, final String description) throws IOException {
        // parseBoolean yields true only for "true", ignoring case, so any other body counts as
        // false.
        return Boolean.parseBoolean(requestServer(context, "/review?view=" + view + "&description="
                + URLEncoder.encode(description, "UTF-8"), null).trim());
    }

    /**
     * Calls the game server at the address kept in the prefs: a GET, or a form POST when form is
     * given. Returns the body; an error status throws an IOException.
     */
    public static String requestServer(final Context context, final String pathAndQuery, final String form) throws IOException {
        // Plain http to the host stored in the prefs; pathAndQuery must start with a slash and
        // already be encoded.
        final HttpURLConnection connection = (HttpURLConnection) new URL("http://" + PrefsStore.getServerIp(context) + pathAndQuery).openConnection();
        try {
            // Writing a body turns the request into a POST; when form is null the request stays a
            // GET.
            if (form != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            // Runs on success and on failure, so the connection is always released.
            connection.disconnect();
        }
    }
}

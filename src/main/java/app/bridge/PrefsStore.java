/*
 * Each method opens the same private preferences file anew and reads or writes one key, so no call
 * order is needed between them. Setters use commit and return whether the write succeeded. When a
 * key is absent, getters return fixed defaults: a built-in value for the server IP, null for
 * getSubcp and getRecommender, and -1 for getCpId. putString and getString take any key, letting
 * other classes share the file.
 */
package app.bridge;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes values in the "ArcherPrefsFile" shared preferences.
 */
public class PrefsStore {

    /**
     * commit blocks the calling thread until the write finishes; apply would return at once but
     * give no result.
     */
    public static boolean setServerIp(Context context, String ip) {
        SharedPreferences prefs = context.getSharedPreferences(PrefsConstants.PREFS_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PrefsConstants.Keys.FSIP, ip);
        return  editor.commit();
    }

    public static String getServerIp(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PrefsConstants.PREFS_FILE_NAME, Context.MODE_PRIVATE);
        // Returns the built-in default until setServerIp has stored a value.
        return prefs.getString(PrefsConstants.Keys.FSIP, "203.0.113.10");
    }
    
    public static boolean setSubcp(Context context, String subcp) {
        SharedPreferences prefs = context.getSharedPreferences(PrefsConstants.PREFS_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PrefsConstants.Keys.SUBCP, subcp);
        return  editor.commit();
    }

    public static String getSubcp(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PrefsConstants.PREFS_FILE_NAME, Context.MODE_PRIVATE);
        return prefs.getString(PrefsConstants.Keys.SUBCP, null);
    }
    
    public static boolean setRecommender(Context context, String recommender) {
        SharedPreferences prefs = context.getSharedPreferences(PrefsConstants.PREFS_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PrefsConstants.Keys.RECOMMENDER, recommender);
        return  editor.commit();
    }

    public static String getRecommender(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PrefsConstants.PREFS_FILE_NAME, Context.MODE_PRIVATE);
        return prefs.getString(PrefsConstants.Keys.RECOMMENDER, null);
    }
    
    /**
     * Stored as an int, so it must be read with getInt; reading this key with getString would
     * throw ClassCastException.
     */
    public static boolean setCpId(Context context, int cpId) {
        SharedPreferences prefs = context.getSharedPreferences(PrefsConstants.PREFS_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(PrefsConstants.Keys.CP_ID, cpId);
        return  editor.commit();
    }

    /**
     * Only ever writes true; this class offers no way to set the flag back to false.
     */
    public static boolean markLoginSuccess(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PrefsConstants.PREFS_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PrefsConstants.Keys.IS_LOGINED_SUCCESS, true);
        return  editor.commit();
    }

    public static int getCpId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PrefsConstants.PREFS_FILE_NAME, Context.MODE_PRIVATE);
        // -1 means setCpId has never stored a value, as on a fresh install.
        return prefs.getInt(PrefsConstants.Keys.CP_ID, -1);
    }

    /**
     * Keys are free-form; passing a null value removes the key instead of storing anything.
     */
    public static boolean putString(Context context, String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences(PrefsConstants.PREFS_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        return  editor.commit();
    }

    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(PrefsConstants.PREFS_FILE_NAME, Context.MODE_PRIVATE);
        return prefs.getString(key, defaultValue);
    }
}

/*
 * Collects the string keys for stored app preferences under Keys, plus the name of the preferences
 * file that holds them.
 */
package app.bridge;

public class PrefsConstants {
    /**
     * Stored values are found by exact string match, including case, as in "isLoginedSuccess".
     * Renaming a key leaves data written under the old string unreachable.
     */
    public static class Keys {
        public static final String SET_DISALLOW_CHAT = "setdisallowchat";
        public static final String CLIENT_REG_ID = "client_reg_ID";
        public static final String FSIP = "fsip";
        public static final String CP_ID = "cpid";
        public static final String IS_LOGINED_SUCCESS = "isLoginedSuccess";
        public static final String RECOMMENDER = "recommender";
        public static final String SET_SOUND = "setsound";
        public static final String SET_VIBRATOR = "setvibrator";
        public static final String INSTALL = "install";
        public static final String SERVER_REG_ID = "server_reg_ID";
        public static final String INFORM = "inform";
        public static final String SET_GUIDE = "setguide";
        public static final String USERNAME = "username";
        public static final String SET_NOTIFICATION = "setnotification";
        public static final String SHOW_POPUP_EVENT = "showPopupEvent";
        public static final String SUBCP = "subcp";
        public static final String PASSWORD = "password";
    }
    /**
     * This name selects the file that holds all the keys above, so changing it starts from an
     * empty set.
     */
    public static final String PREFS_FILE_NAME = "ArcherPrefsFile";
}

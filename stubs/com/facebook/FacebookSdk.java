/*
 * Stand-in for the Facebook SDK's entry point (an outside sign-in service, not rebuilt here): it
 * keeps the application id.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static String applicationId;

    public static void sdkInitialize(Context context) {
    }

    public static String getApplicationId() {
        return applicationId;
    }

    public static void setApplicationId(String id) {
        applicationId = id;
    }
}

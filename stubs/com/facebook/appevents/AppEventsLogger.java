/*
 * Stand-in for Facebook's analytics logger (an outside service, not rebuilt here): each event is
 * kept in LOGGED as one line, the name, then the value to sum where given, then the parameters.
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AppEventsLogger {
    public static final List<String> LOGGED = Collections.synchronizedList(new ArrayList<>());

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public static void activateApp(Context context) {
    }

    public static void deactivateApp(Context context) {
    }

    public void logEvent(String eventName) {
        LOGGED.add(eventName);
    }

    public void logEvent(String eventName, Bundle parameters) {
        LOGGED.add(eventName + " " + describe(parameters));
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        LOGGED.add(eventName + " " + valueToSum + " " + describe(parameters));
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
        LOGGED.add("purchase " + purchaseAmount + " " + currency.getCurrencyCode());
    }

    private static String describe(Bundle parameters) {
        Map<String, Object> sorted = new TreeMap<>();
        for (String key : parameters.keySet()) {
            sorted.put(key, parameters.get(key));
        }
        return sorted.toString();
    }
}

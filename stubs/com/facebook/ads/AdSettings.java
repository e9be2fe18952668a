/*
 * Stand-in for the Audience Network settings: the stand-in serves the same plain ad to every
 * device, so test devices need no registering.
 */
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}

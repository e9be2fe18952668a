/*
 * Stand-in for the Audience Network's internal video player type, which the app's video view
 * only holds.
 */
package com.facebook.ads.internal.h;

public class l {
}

/*
 * Stand-in for an Audience Network ad (an outside ad service, not rebuilt here).
 */
package com.facebook.ads;

public interface Ad {
}

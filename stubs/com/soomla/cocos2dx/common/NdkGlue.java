/*
 * Stand-in for the Soomla Cocos2d-x glue, which the app only starts: one shared instance.
 */
package com.soomla.cocos2dx.common;

public class NdkGlue {
    private static final NdkGlue INSTANCE = new NdkGlue();

    public static NdkGlue getInstance() {
        return INSTANCE;
    }
}

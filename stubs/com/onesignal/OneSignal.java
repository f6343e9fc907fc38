/*
 * Stand-in for the OneSignal push SDK, which no registry here serves: it keeps the settings it is
 * given and sends nothing.
 */
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public enum LOG_LEVEL { NONE, VERBOSE }

    private static LOG_LEVEL logLevel = LOG_LEVEL.NONE;
    private static LOG_LEVEL visualLogLevel = LOG_LEVEL.NONE;
    private static String appId;

    public static void setLogLevel(LOG_LEVEL inLogCatLevel, LOG_LEVEL inVisualLogLevel) {
        logLevel = inLogCatLevel;
        visualLogLevel = inVisualLogLevel;
    }

    public static void init(Context context, String googleProjectNumber, String oneSignalAppId) {
        appId = oneSignalAppId;
    }
}

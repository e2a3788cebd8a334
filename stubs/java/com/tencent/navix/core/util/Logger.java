// Stand-in for the navigation SDK's com.tencent.navix.core.util.Logger (not served by any registry): the navigator's log; lines go to logcat.
package com.tencent.navix.core.util;

import android.util.Log;

import com.tencent.navix.core.common.jce.navcore.LogEvent;

public class Logger {
    private static final String TAG = "navix";
    private static final Logger INSTANCE = new Logger();

    public static Logger getInstance() {
        return INSTANCE;
    }

    public static void beginTrace(String name) {
        android.os.Trace.beginSection(name);
    }

    public static void endTrace(String name) {
        android.os.Trace.endSection();
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message, LogEvent event) {
        Log.i(TAG, event + ": " + message);
    }

    public static void error(String message, LogEvent event) {
        Log.e(TAG, event + ": " + message);
    }
}

// Stand-in for the fusion-location SDK's internal logger c.t.m.ga.j8 (not served by any registry): debug lines go to logcat.
package c.t.m.ga;

import android.util.Log;

public class j8 {
    /** Whether debug logging is on. */
    public static boolean a() {
        return Log.isLoggable("TencentLocation", Log.DEBUG);
    }

    public static void c(String tag, String message) {
        Log.d(tag, message);
    }
}

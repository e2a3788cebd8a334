// Stand-in for the Aliyun network library (anet.channel.util.Utils): the process's application context.
package anet.channel.util;

import android.content.Context;

public class Utils {
    public static Context context = currentApplication();

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}

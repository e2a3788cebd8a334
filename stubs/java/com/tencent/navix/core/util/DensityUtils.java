// Stand-in for the navigation SDK's com.tencent.navix.core.util.DensityUtils (not served by any registry): dp to pixels on the device's screen.
package com.tencent.navix.core.util;

import android.content.Context;
import android.content.res.Resources;

public class DensityUtils {
    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static float dpToPx(Context context, float dp) {
        return dpToPxFloat(context, dp);
    }

    public static int dpToPxInt(float dp) {
        return dpToPx(dp);
    }

    public static float dpToPxFloat(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float spToPx(Context context, float sp) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}

// Stand-in for the navigation SDK's com.tencent.navix.core.util.BackgroundDrawables (not served by any registry): the SDK's drawables and colours.
package com.tencent.navix.core.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

public class BackgroundDrawables {
    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    /** The drawable with its corner radii (top left, top right, bottom right, bottom left); a plain drawable when all are 0. */
    public static Drawable create(Context context, int resId, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        Drawable drawable = getDrawable(context, resId);
        if (drawable instanceof GradientDrawable && (topLeft != 0 || topRight != 0 || bottomRight != 0 || bottomLeft != 0)) {
            GradientDrawable rounded = (GradientDrawable) drawable.mutate();
            rounded.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
            return rounded;
        }
        return drawable;
    }

    public static Drawable createRounded(Context context, int resId, float radius) {
        return create(context, resId, radius, radius, radius, radius);
    }

    /** The resource of the current day/night look; the resources have one look, so resId itself. */
    public static int getDrawableResId(Context context, int resId) {
        return resId;
    }

    /** The resource of the current day/night look; the resources have one look, so resId itself. */
    public static int getColorResId(Context context, int resId) {
        return resId;
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }
}

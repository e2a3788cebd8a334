// Stand-in for the navigation SDK's com.tencent.navix.core.util.ResourceBitmaps (not served by any registry): a drawable resource drawn into a bitmap of a given size.
package com.tencent.navix.core.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.tencent.navix.api.NavigatorZygote;

public class ResourceBitmaps {
    public static Bitmap createScaledBitmap(int resId, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Drawable drawable = ContextCompat.getDrawable(NavigatorZygote.applicationContext, resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawable.draw(new Canvas(bitmap));
        }
        return bitmap;
    }
}

// Stand-in for the navigation SDK's com.tencent.navix.core.util.TypefaceLoader (not served by any registry): fonts loaded from the app's assets, once each; the default font when missing.
package com.tencent.navix.core.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class TypefaceLoader {
    private static final Map<String, Typeface> CACHE = new HashMap<>();

    public static synchronized Typeface load(Context context, String assetName) {
        Typeface typeface = CACHE.get(assetName);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), assetName);
            } catch (RuntimeException e) {
                typeface = Typeface.DEFAULT;
            }
            CACHE.put(assetName, typeface);
        }
        return typeface;
    }
}

// Stand-in for the navigation SDK's com.tencent.navix.api.model.NavLaneInfo (not served by any registry): a lane guide with its day and night pictures.
package com.tencent.navix.api.model;

import android.graphics.Bitmap;

import java.util.List;

public class NavLaneInfo {
    private final Bitmap bitmap;
    private final Bitmap nightBitmap;
    private final List<NavLaneItem> items;

    public NavLaneInfo(Bitmap bitmap, Bitmap nightBitmap, List<NavLaneItem> items) {
        this.bitmap = bitmap;
        this.nightBitmap = nightBitmap;
        this.items = items;
    }

    public int getNum() {
        return items.size();
    }
}

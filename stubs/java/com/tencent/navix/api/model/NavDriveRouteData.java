// Stand-in for the navigation SDK's com.tencent.navix.api.model.NavDriveRouteData (not served by any registry): the next turn of a driving route.
package com.tencent.navix.api.model;

import android.graphics.Bitmap;

public class NavDriveRouteData {
    private String nextRoadName;
    private int nextIntersectionRemainingDistance;
    private Bitmap nextIntersectionBitmap;

    public String getNextRoadName() {
        return nextRoadName;
    }

    public int getNextIntersectionRemainingDistance() {
        return nextIntersectionRemainingDistance;
    }

    public Bitmap getNextIntersectionBitmap() {
        return nextIntersectionBitmap;
    }
}

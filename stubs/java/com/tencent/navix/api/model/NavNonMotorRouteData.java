// Stand-in for the navigation SDK's com.tencent.navix.api.model.NavNonMotorRouteData (not served by any registry): the next turn of a riding or walking route.
package com.tencent.navix.api.model;

import android.graphics.Bitmap;

public class NavNonMotorRouteData {
    private String nextRoadName;
    private int nextIntersectionRemainingDistance;
    private Bitmap nextIntersectionBitmap;

    private String currRoadName;
    private String nextRoadNameOrigin;
    private String action;
    private String auxiliaryScene;
    private int actionKind;
    private int nextIntersectionType;
    private int nextFacilityType;
    private boolean specialPoi;

    public String getCurrRoadName() {
        return currRoadName;
    }

    public String getNextRoadNameOrigin() {
        return nextRoadNameOrigin;
    }

    public String getAction() {
        return action;
    }

    public String getAuxiliaryScene() {
        return auxiliaryScene;
    }

    public int getActionKind() {
        return actionKind;
    }

    public int getNextIntersectionType() {
        return nextIntersectionType;
    }

    public int getNextFacilityType() {
        return nextFacilityType;
    }

    public boolean isSpecialPoi() {
        return specialPoi;
    }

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

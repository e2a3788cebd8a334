// Stand-in for the navigation SDK's com.tencent.navix.core.location.LocationCache (not served by any registry): the recent locations sent along with a reroute; no location engine feeds it here.
package com.tencent.navix.core.location;

import com.tencent.navix.core.common.jce.navcore.JCLocation;

import java.util.ArrayList;

public class LocationCache {
    private final ArrayList<JCLocation> locations = new ArrayList<>();

    /** A copy of the cached locations, oldest first. */
    public synchronized ArrayList<JCLocation> getCachedLocationStream() {
        return new ArrayList<>(locations);
    }
}

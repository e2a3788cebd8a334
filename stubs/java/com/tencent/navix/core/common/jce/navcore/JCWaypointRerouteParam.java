// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.JCWaypointRerouteParam (not served by any registry): a new-waypoints reroute request.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public class JCWaypointRerouteParam extends JceStruct {
    public int reroute_reason_;
    public ArrayList<JCLocation> history_loc_info_;
    public ArrayList<JCSearchPoint> waypoints_;
}

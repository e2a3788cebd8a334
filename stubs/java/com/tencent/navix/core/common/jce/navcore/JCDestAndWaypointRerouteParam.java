// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.JCDestAndWaypointRerouteParam (not served by any registry): a new destination and waypoints reroute request.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public class JCDestAndWaypointRerouteParam extends JceStruct {
    public int reroute_reason_;
    public ArrayList<JCLocation> history_loc_info_;
    public JCSearchPoint dest_;
    public ArrayList<JCSearchPoint> waypoints_;
}

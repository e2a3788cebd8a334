// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.JCOffRouteWithParamUpdate (not served by any registry): an off-route reroute request with new route points.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public class JCOffRouteWithParamUpdate extends JceStruct {
    public int reroute_reason_;
    public ArrayList<JCLocation> history_loc_info_;
    public ArrayList<JCLocation> route_points_;
}

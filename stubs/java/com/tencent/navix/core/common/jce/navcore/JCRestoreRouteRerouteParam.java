// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.JCRestoreRouteRerouteParam (not served by any registry): a restore-route reroute request.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public class JCRestoreRouteRerouteParam extends JceStruct {
    public int reroute_reason_;
    public ArrayList<JCLocation> history_loc_info_;
    public JCSearchPoint dest_;
    public String route_id_;
    public String ws_request_id_;
}

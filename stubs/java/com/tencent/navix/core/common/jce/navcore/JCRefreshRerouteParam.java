// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.JCRefreshRerouteParam (not served by any registry): a refresh reroute request.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public class JCRefreshRerouteParam extends JceStruct {
    public int reroute_reason_;
    public ArrayList<JCLocation> history_loc_info_;
}

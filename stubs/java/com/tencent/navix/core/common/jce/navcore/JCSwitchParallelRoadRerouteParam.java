// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.JCSwitchParallelRoadRerouteParam (not served by any registry): a switch-to-parallel-road reroute request.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public class JCSwitchParallelRoadRerouteParam extends JceStruct {
    public int reroute_reason_;
    public ArrayList<JCLocation> history_loc_info_;
    public int user_hint_type_;
}

// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.JCSearchPreferenceRerouteParam (not served by any registry): a reroute request with route preferences.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public class JCSearchPreferenceRerouteParam extends JceStruct {
    public int reroute_reason_;
    public ArrayList<JCLocation> history_loc_info_;
    public int highway_;
    public int no_highway_;
    public int traffic_;
    public int no_toll_;
    public int big_road_;
    public int short_time_;
}

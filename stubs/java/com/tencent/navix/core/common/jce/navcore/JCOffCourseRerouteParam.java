// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.JCOffCourseRerouteParam (not served by any registry): an off-course reroute request.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public class JCOffCourseRerouteParam extends JceStruct {
    public int reroute_reason_;
    public ArrayList<JCLocation> history_loc_info_;
}

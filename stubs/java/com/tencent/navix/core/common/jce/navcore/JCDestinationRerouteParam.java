// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.JCDestinationRerouteParam (not served by any registry): a new-destination reroute request.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public class JCDestinationRerouteParam extends JceStruct {
    public int reroute_reason_;
    public ArrayList<JCLocation> history_loc_info_;
    public JCSearchPoint dest_;
}

// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.JCDriverRoutePlan (not served by any registry): a driving route plan answer.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public class JCDriverRoutePlan extends JceStruct {
    public String custom_route_reason_;
    public ArrayList<JCDriveRoute> drive_routes_;
    public int end_adsorb_ext_len_;
    public boolean is_chengkexuanlu_working;
    public String session_id_;
}

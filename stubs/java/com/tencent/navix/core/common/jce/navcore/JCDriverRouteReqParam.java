// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.JCDriverRouteReqParam (not served by any registry): a driving route request.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

public class JCDriverRouteReqParam extends JceStruct {
    public JCSearchPoint start_;
    public JCSearchPoint dest_;
}

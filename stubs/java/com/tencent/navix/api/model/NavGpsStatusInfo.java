// Stand-in for the navigation SDK's com.tencent.navix.api.model.NavGpsStatusInfo (not served by any registry): a change of the GPS signal.
package com.tencent.navix.api.model;

public class NavGpsStatusInfo {
    public enum ChangeStatus {
        GPSNormal,
        ShortTermGPSWeak,
        LongTermGPSWeak
    }

    private final ChangeStatus changeStatus;

    public NavGpsStatusInfo(ChangeStatus changeStatus) {
        this.changeStatus = changeStatus;
    }

    public ChangeStatus getChangeStatus() {
        return changeStatus;
    }
}

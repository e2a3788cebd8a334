// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.DriveRspInfoType (not served by any registry): the kind of a driving answer.
package com.tencent.navix.core.common.jce.navcore;

public class DriveRspInfoType {
    private final int value;

    public DriveRspInfoType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}

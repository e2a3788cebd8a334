/*
 * Component-side lane guidance callbacks; DriveNavListener invokes hideLaneGuide through the
 * component listener registry.
 */
package com.tencent.navix.core.lane;

import com.tencent.navix.core.common.jce.navcore.JCLaneInfo;
import com.tencent.navix.core.jni.BaseJniListener;

public interface LaneGuideListener extends BaseJniListener {
    void hideLaneGuide();

    void showLaneGuide(JCLaneInfo jCLaneInfo);
}

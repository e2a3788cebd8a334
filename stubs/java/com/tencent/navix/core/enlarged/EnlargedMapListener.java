// Stand-in for the navigation SDK's com.tencent.navix.core.enlarged.EnlargedMapListener (not served by any registry): a UI component showing enlarged junction maps.
package com.tencent.navix.core.enlarged;

import com.tencent.navix.core.common.jce.navcore.JCNavEnlargedMapInfo;
import com.tencent.navix.core.jni.BaseJniListener;

public interface EnlargedMapListener extends BaseJniListener {
    void showEnlargedMap(JCNavEnlargedMapInfo info);

    void hideEnlargedMap(JCNavEnlargedMapInfo info);
}

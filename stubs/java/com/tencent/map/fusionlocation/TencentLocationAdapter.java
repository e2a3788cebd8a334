// Stand-in for the fusion-location SDK's com.tencent.map.fusionlocation.TencentLocationAdapter (not served by any registry): the fusion engine's direction listeners.
package com.tencent.map.fusionlocation;

import com.tencent.map.geolocation.TencentDirectionListener;

import java.util.ArrayList;
import java.util.List;

public class TencentLocationAdapter {
    private final List<TencentDirectionListener> directionListeners = new ArrayList<>();

    public void addNaviDirectionListener(TencentDirectionListener listener) {
        if (!directionListeners.contains(listener)) {
            directionListeners.add(listener);
        }
    }

    public void removeNaviDirectionListener(TencentDirectionListener listener) {
        directionListeners.remove(listener);
    }
}

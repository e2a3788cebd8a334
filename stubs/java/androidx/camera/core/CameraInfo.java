// Stand-in for CameraX camera-core's androidx.camera.core.CameraInfo (not served by any registry).
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public interface CameraInfo {
    /** 0 torch off, 1 on; no value until the camera is open. */
    LiveData<Integer> getTorchState();
}

// Stand-in for CameraX camera-core's androidx.camera.core.CameraControl (not served by any registry).
package androidx.camera.core;

public interface CameraControl {
    void enableTorch(boolean torch);
}

// Stand-in for CameraX camera-core's androidx.camera.core.ImageInfo (not served by any registry).
package androidx.camera.core;

public interface ImageInfo {
    /** How far the frame must be turned clockwise to stand upright. */
    int getRotationDegrees();
}

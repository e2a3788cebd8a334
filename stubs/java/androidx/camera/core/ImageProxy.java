// Stand-in for CameraX camera-core's androidx.camera.core.ImageProxy (not served by any registry).
package androidx.camera.core;

import android.media.Image;

/** One camera frame. */
public interface ImageProxy extends AutoCloseable {
    Image getImage();

    ImageInfo getImageInfo();

    @Override
    void close();
}

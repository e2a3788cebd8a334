// Stand-in for CameraX camera-core's androidx.camera.core.ImageAnalysis (not served by any registry): only its Analyzer is used.
package androidx.camera.core;

public final class ImageAnalysis {

    /** Gets each camera frame; the frame must be closed before the next one comes. */
    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    private ImageAnalysis() {
    }
}

// Stand-in for CameraX camera-view's androidx.camera.view.LifecycleCameraController (not served by any registry); frames come from deliverFrame, as there is no camera.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;

import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.Executor;

/**
 * The camera, opened while the bound lifecycle is at least started. The camera itself is the
 * device: each picture it takes is handed in through deliverFrame, which gives the analyzer a
 * YUV_420_888 frame of it, as a camera would.
 */
public class LifecycleCameraController {
    private final MutableLiveData<Integer> torchState = new MutableLiveData<>();
    private LifecycleOwner lifecycleOwner;
    private Executor analyzerExecutor;
    private ImageAnalysis.Analyzer analyzer;

    public LifecycleCameraController(Context context) {
    }

    public void bindToLifecycle(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        torchState.setValue(0);
    }

    public void setImageAnalysisAnalyzer(Executor executor, ImageAnalysis.Analyzer analyzer) {
        this.analyzerExecutor = executor;
        this.analyzer = analyzer;
    }

    public CameraControl getCameraControl() {
        return torch -> torchState.setValue(torch ? 1 : 0);
    }

    public CameraInfo getCameraInfo() {
        return () -> torchState;
    }

    /**
     * The camera took picture: the analyzer gets it as a frame (on its executor) if the camera
     * is open. Returns whether the frame was handed on.
     */
    public boolean deliverFrame(Bitmap picture) {
        if (analyzer == null || lifecycleOwner == null
                || !lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return false;
        }
        Frame frame = new Frame(picture);
        ImageAnalysis.Analyzer target = analyzer;
        analyzerExecutor.execute(() -> target.analyze(frame));
        return true;
    }

    /** A camera frame of an upright picture. */
    private static final class Frame implements ImageProxy, ImageInfo {
        private final YuvImage image;

        Frame(Bitmap picture) {
            image = new YuvImage(picture);
        }

        @Override
        public Image getImage() {
            return image;
        }

        @Override
        public ImageInfo getImageInfo() {
            return this;
        }

        @Override
        public int getRotationDegrees() {
            return 0;
        }

        @Override
        public void close() {
            image.close();
        }
    }

    /** The picture in YUV_420_888: full-size luminance plane, half-size neutral chroma planes. */
    private static final class YuvImage extends Image {
        private final int width;
        private final int height;
        private final long timestamp = System.nanoTime();
        private final Plane[] planes;

        YuvImage(Bitmap picture) {
            width = picture.getWidth();
            height = picture.getHeight();
            int[] pixels = new int[width * height];
            picture.getPixels(pixels, 0, width, 0, 0, width, height);
            byte[] luminance = new byte[width * height];
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                luminance[i] = (byte) ((((p >> 16) & 0xFF) * 299 + ((p >> 8) & 0xFF) * 587 + (p & 0xFF) * 114) / 1000);
            }
            int chromaWidth = (width + 1) / 2;
            byte[] chroma = new byte[chromaWidth * ((height + 1) / 2)];
            Arrays.fill(chroma, (byte) 128);
            planes = new Plane[]{plane(luminance, width), plane(chroma, chromaWidth), plane(chroma.clone(), chromaWidth)};
            mIsImageValid = true;
        }

        private static Plane plane(byte[] data, int rowStride) {
            ByteBuffer buffer = ByteBuffer.wrap(data);
            return new Plane() {
                @Override
                public int getRowStride() {
                    return rowStride;
                }

                @Override
                public int getPixelStride() {
                    return 1;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return buffer;
                }
            };
        }

        @Override
        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            return planes;
        }

        @Override
        public void close() {
            mIsImageValid = false;
        }
    }
}

// Stand-in for ML Kit's com.google.mlkit.vision.barcode.BarcodeScanner (not served by any registry): ZXing reads the codes.
package com.google.mlkit.vision.barcode;

import android.media.Image;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** Finds the barcodes and QR codes in the luminance plane of a camera image. */
public class BarcodeScanner {

    BarcodeScanner() {
    }

    /** The codes in image (an empty list when there is none); listeners are called on the main thread. */
    public Task<List<Barcode>> process(InputImage image) {
        try {
            return Tasks.forResult(scan(image));
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    /** Nothing native is held here. */
    public void close() {
    }

    private static List<Barcode> scan(InputImage input) {
        Image image = input.getMediaImage();
        Image.Plane plane = image.getPlanes()[0];
        int width = image.getWidth(), height = image.getHeight();
        ByteBuffer buffer = plane.getBuffer();
        byte[] luminance = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                luminance[y * width + x] = buffer.get(y * plane.getRowStride() + x * plane.getPixelStride());
            }
        }
        int rotation = ((input.getRotationDegrees() % 360) + 360) % 360;
        if (rotation == 90 || rotation == 270) {
            luminance = rotate(luminance, width, height, rotation);
            int swap = width;
            width = height;
            height = swap;
        } else if (rotation == 180) {
            luminance = rotate(luminance, width, height, rotation);
        }
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        List<Barcode> barcodes = new ArrayList<>();
        try {
            for (Result result : new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(bitmap, hints)) {
                barcodes.add(new Barcode(result.getText()));
            }
        } catch (NotFoundException e) {
            // no code in this image
        }
        return barcodes;
    }

    /** The w x h luminance turned clockwise by degrees (90, 180 or 270). */
    private static byte[] rotate(byte[] data, int w, int h, int degrees) {
        byte[] out = new byte[data.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                byte v = data[y * w + x];
                if (degrees == 90) out[x * h + (h - 1 - y)] = v;
                else if (degrees == 180) out[(h - 1 - y) * w + (w - 1 - x)] = v;
                else out[(w - 1 - x) * h + y] = v;
            }
        }
        return out;
    }
}

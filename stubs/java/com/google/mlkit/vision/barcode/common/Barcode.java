// Stand-in for ML Kit's com.google.mlkit.vision.barcode.common.Barcode (not served by any registry).
package com.google.mlkit.vision.barcode.common;

/** One code found in an image. */
public class Barcode {
    private final String rawValue;

    public Barcode(String rawValue) {
        this.rawValue = rawValue;
    }

    /** The text the code holds. */
    public String getRawValue() {
        return rawValue;
    }
}

// Stand-in for ML Kit's com.google.mlkit.vision.barcode.BarcodeScannerOptions (not served by any registry).
package com.google.mlkit.vision.barcode;

/** Scanner settings; built without formats, the scanner looks for every format. */
public class BarcodeScannerOptions {

    private BarcodeScannerOptions() {
    }

    public static class Builder {
        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions();
        }
    }
}

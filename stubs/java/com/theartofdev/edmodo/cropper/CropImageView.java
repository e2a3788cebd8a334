// Stand-in for Android-Image-Cropper's com.theartofdev.edmodo.cropper.CropImageView (not served by any registry): only its Guidelines setting is used.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    /** When the crop guidelines are drawn. */
    public enum Guidelines { ON }

    private CropImageView() {
    }
}

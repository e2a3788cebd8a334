// Stand-in for MNImageBrowser's com.maning.imagebrowserlibrary.ImageEngine (not served by any registry).
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/** Loads one image of the browser into its view; progressView shows until the engine hides it. */
public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView, View progressView);
}

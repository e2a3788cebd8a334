// Stand-in for MNImageBrowser's com.maning.imagebrowserlibrary.model.ImageBrowserConfig (not served by any registry).
package com.maning.imagebrowserlibrary.model;

import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.listeners.OnClickListener;

import java.util.ArrayList;

/** What one image browser shows: the images, where it starts, how it loads and what a tap does. */
public class ImageBrowserConfig {

    public enum ScreenOrientationType { ScreenOrientation_Portrait }

    public ArrayList<String> imageList = new ArrayList<>();
    public int currentPosition;
    public ImageEngine imageEngine;
    public OnClickListener onClickListener;
    public ScreenOrientationType screenOrientationType;
}

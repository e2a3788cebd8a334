/*
 * Opens a portrait-locked image viewer over picUrls, starting at position, with Glide loading each
 * image. The viewer is shown from gvPic, and a click inside the viewer closes it.
 */
package com.evsatro.util

import android.content.Context
import android.widget.GridView
import com.evsatro.image.GlideImageEngine
import com.maning.imagebrowserlibrary.MNImageBrowser
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig

class PicUtils {
    companion object {
        fun openImageBrowser(
            context: Context,
            picUrls: ArrayList<String>,
            gvPic: GridView,
            position: Int
        ) {
            MNImageBrowser.with(context).setCurrentPosition(position)
                .setImageEngine(GlideImageEngine())
                .setImageList(picUrls)
                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                .setOnClickListener { _, _, _, _ ->
                    MNImageBrowser.finishImageBrowser()
                }
                .show(gvPic)
        }
    }
}

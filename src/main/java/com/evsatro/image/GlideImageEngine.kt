/*
 * Lets the image browser load its pictures through Glide: each url is loaded fitCenter into the
 * given ImageView, and a request listener hides the optional progress view whether the load
 * succeeds or fails, so the spinner does not stay up after an error.
 */
package com.evsatro.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.maning.imagebrowserlibrary.ImageEngine

/**
 * Loads the pictures of MNImageBrowser with Glide and hides the browser's progress view once the
 * picture is there or has failed.
 */
class GlideImageEngine : ImageEngine {

    override fun loadImage(context: Context, url: String, imageView: ImageView, progressView: View?) {
        Glide.with(context)
            .load(url)
            .fitCenter()
            .listener(object : RequestListener<Drawable> {
                // A null progressView is skipped in both callbacks.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    progressView?.visibility = View.GONE
                    // Returning false leaves Glide's normal handling in place, so the error
                    // drawable or the loaded picture is still set on the target; the listener only
                    // hides the spinner.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    progressView?.visibility = View.GONE
                    return false
                }
            })
            .into(imageView)
    }
}

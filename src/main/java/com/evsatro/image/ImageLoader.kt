/*
 * Loads images into ImageView targets through Glide, with one overload bound to a Context and one
 * to a Fragment, so Glide ties each request to that owner's lifecycle. Each method returns quietly
 * when the target is null or the context fails isValidContext. Each method also catches exceptions
 * from the Glide call and prints them.
 */
package com.evsatro.image

import android.content.Context
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.evsatro.util.isValidContext
import com.qingyun.distributor.R

object ImageLoader {
    @JvmStatic
    fun loadImageFromHttp(context: Context, url: String?, placeholder: Int, target: ImageView?) {
        if (target == null) {
            return
        }
        if (!context.isValidContext()) {
            return
        }
        try {
            Glide.with(context)
                .load(
                    if ((url ?: "").contains("http")) {
                        url
                    } else {
                        context.resources.getString(R.string.pic_base_url) + url
                    }
                )
                .dontAnimate()
                .placeholder(placeholder)
                .into(
                    target
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun loadImageFromHttp(fragment: Fragment, url: String?, placeholder: Int, target: ImageView?) {
        if (target == null) {
            return
        }
        // The fragment's activity is checked because a detached fragment has none. Glide is still
        // called with the fragment itself, not with the activity.
        val activity: Context? = fragment.activity
        if (activity == null || !activity.isValidContext()) {
            return
        }
        try {
            Glide.with(fragment)
                .load(
                    if ((url ?: "").contains("http")) {
                        url
                    } else {
                        fragment.resources.getString(R.string.pic_base_url) + url
                    }
                )
                .dontAnimate()
                .placeholder(placeholder)
                .into(
                    target
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun loadImageFromRes(context: Context, res: Int, placeholder: Int, target: ImageView?) {
        if (target == null) {
            return
        }
        if (!context.isValidContext()) {
            return
        }
        try {
            // A resource id is loaded directly, with no base URL handling.
            Glide.with(context)
                .load(res)
                .dontAnimate()
                .placeholder(placeholder)
                .into(target)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

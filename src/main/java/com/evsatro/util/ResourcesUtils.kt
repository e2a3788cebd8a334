package com.evsatro.util

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat

/*
 * Resource lookups through the application context, so they also work where no view or activity
 * is at hand (companion objects, view models).
 */

fun colorResources(@ColorRes id: Int, theme: Resources.Theme? = null): Int =
    ResourcesCompat.getColor(Utils.app.resources, id, theme)

@JvmName("colorResourcesOf")
fun Int.colorResources(): Int = colorResources(this)

fun drawableResources(@DrawableRes id: Int, theme: Resources.Theme? = null): Drawable? =
    ResourcesCompat.getDrawable(Utils.app.resources, id, theme)

@JvmName("drawableResourcesOf")
fun Int.drawableResources(): Drawable? = drawableResources(this)

fun stringResources(@StringRes id: Int): String = Utils.app.getString(id)

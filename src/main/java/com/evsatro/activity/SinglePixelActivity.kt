/*
 * Shrinks its own window to one pixel in the top-left corner and registers itself with
 * ScreenManager when created.
 */
package com.evsatro.activity

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import com.evsatro.util.ScreenManager

/**
 * The one-pixel window ScreenManager shows while the screen is off.
 */
class SinglePixelActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // START|TOP gravity anchors the window so x=0 and y=0 place it at the corner.
        window.setGravity(Gravity.START or Gravity.TOP)
        window.attributes = window.attributes.apply {
            x = 0
            y = 0
            width = 1
            height = 1
        }
        // The safe call skips registration if getInstance returns null.
        ScreenManager.getInstance()?.setSingleActivity(this)
    }
}

package com.evsatro.views

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.widget.ProgressBar

/**
 * The progress dialog the screens show while a request runs: only a spinner, styled by the theme
 * passed in (R.style.loading_dialog).
 */
class LoadingDialog(context: Context, theme: Int) : ProgressDialog(context, theme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ProgressBar(context))
    }
}

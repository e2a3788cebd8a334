package com.evsatro.pic

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface

object AndroidClass {
    /** A dialog builder that lists items under title; a tap reports the item's index. */
    fun getListDialogBuilder(
        activity: Activity,
        items: Array<String>,
        title: String,
        listener: DialogInterface.OnClickListener
    ): AlertDialog.Builder {
        return AlertDialog.Builder(activity)
            .setTitle(title)
            .setItems(items, listener)
    }
}

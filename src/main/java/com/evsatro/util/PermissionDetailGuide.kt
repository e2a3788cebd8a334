/*
 * Shows modal prompts from a FragmentActivity that send the user to system settings when a
 * permission or location service is unavailable. Each dialog is built with SimpleDialog, and its
 * positive button runs an action before dismissing the dialog passed to the click lambda. By
 * default that action is goToAppDetail, which opens this app's details page in system settings.
 * showLocationGuide instead opens the location source settings screen.
 */
package com.evsatro.util

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.evsatro.views.SimpleDialog

object PermissionDetailGuide {

    /**
     * Single-button form. The message embeds the permission text directly, so a null permission
     * shows up as the word null.
     */
    fun showGuide(permission: String?, activity: FragmentActivity) {
        SimpleDialog.Builder()
            .setTitle("提示")
            .setMessage("未获取到${permission}权限，请前往设置")
            .setPositiveButton("去设置") {
                goToAppDetail(activity)
                it!!.dismiss()
            }
            .show(activity)
    }


    /**
     * Fully configurable two-button form. The default positiveListener captures the activity
     * argument, so omitting it still opens this app's details page.
     */
    fun showGuide(
        permission: String?, title: String,
        message: String,
        positiveText: String,
        negativeText: String,
        activity: FragmentActivity,
        positiveListener : () -> Unit = {
            goToAppDetail(activity)
        },
        negativeListener : () -> Unit = {}
    ) {
        SimpleDialog.Builder()
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText) {
                positiveListener()
                it?.dismiss()
            }
            .setNegativeButton(negativeText) {
                negativeListener()
                it?.dismiss()
            }
            .show(activity)
    }

    /**
     * The package: URI names the calling app. The no-history and exclude-from-recents flags keep
     * the settings page out of the back stack and the recent tasks list.
     */
    private fun goToAppDetail(activity: FragmentActivity) {
        try {
            val intent = Intent()
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            val uri = Uri.parse("package:" + activity.packageName)
            intent.data = uri
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            activity.startActivity(intent)
        } catch (e: Exception) {

        }

    }

    fun showLocationGuide(activity: FragmentActivity) {
        SimpleDialog.Builder()
            .setTitle("提示")
            .setMessage("检测到手机未开启定位功能，请前往设置")
            .setPositiveButton("去设置") {
                activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                it!!.dismiss()
            }
            .show(activity)

    }
}

/*
 * A settings menu with two entries. One opens KeepAliveSettingActivity and the other opens the
 * system notification settings for this app's package.
 */
package com.evsatro.activity

import android.content.Intent
import android.provider.Settings
import android.widget.ImageButton
import android.widget.TextView
import com.evsatro.base.BaseActivity
import com.qingyun.distributor.R

/**
 * Phone settings that keep orders coming in: the keep-alive guide and the system notification
 * settings of this app.
 */
class PhoneSettingActivity : BaseActivity() {

    override fun initView() {
        setContentView(R.layout.activity_phone_setting)
        findViewById<ImageButton>(R.id.btn_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = "手机设置"
        findViewById<TextView>(R.id.tvKeepAliveSetting).setOnClickListener {
            startActivity(Intent(this, KeepAliveSettingActivity::class.java))
        }
        findViewById<TextView>(R.id.tvNotificationSetting).setOnClickListener {
            // ACTION_APP_NOTIFICATION_SETTINGS with EXTRA_APP_PACKAGE opens the settings for
            // packageName. That action exists from Android 8.0 (API 26).
            startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            )
        }
    }

    override fun initVariables() {
    }

    override fun fetchData() {
    }
}

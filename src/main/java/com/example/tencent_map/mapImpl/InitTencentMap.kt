package com.example.tencent_map.mapImpl

import android.content.Context
import com.tencent.navix.api.NavigatorConfig
import com.tencent.navix.api.NavigatorZygote

/**
 * 腾讯地图初始化，由 KeloopMapFactory 反射创建并调用 initMap
 */
class InitTencentMap(
    private val context: Context,
    private val deviceId: String,
    private val key: String
) {

    fun initMap() {
        // 定位与路线规划由导航SDK提供，用户已在启动页同意隐私协议
        NavigatorZygote.with(context).init(
            NavigatorConfig.builder()
                .setUserAgreedPrivacy(true)
                .setDeviceId(deviceId)
                .setDeveloperKey(key)
                .build()
        )
        NavigatorZygote.with(context).start()
    }
}

package com.evsatro.util

import android.content.Context
import com.example.core_map.factroy.KeloopMapFactory
import com.example.runfastpeisong.BuildConfig

/**
 * Sets the map up once per process, with the map key StartActivity fetched from the server.
 */
fun checkMapInit(context: Context) {
    if (KeloopMapFactory.isInit) return
    KeloopMapFactory.initMap(
        BuildConfig.isTencent,
        SharedPreferenceUtil.getString(if (BuildConfig.isTencent) "tencent_update_key" else "amap_update_key"),
        context.applicationContext,
        CommonUtils.getDeviceId()
    )
}

package com.evsatro.map

import android.app.Activity
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import com.evsatro.normalMode.MainScreenTestSupport.collect
import com.evsatro.normalMode.MainScreenTestSupport.roots
import com.tencent.tencentmap.mapsdk.maps.PlainMapView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** What the map tests share: the phone's GPS fix, the map's drawing, the map SDK's key. */
object MapTestSupport {

    /** The GPS reports the phone at "longitude,latitude". */
    fun gpsFix(tag: String) {
        val (lng, lat) = tag.split(",").map { it.trim().toDouble() }
        val app = ApplicationProvider.getApplicationContext<Application>()
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lng
            time = System.currentTimeMillis()
            // A fix carries its clock time: the location manager drops one that comes less than the listener's interval after the last.
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(fix)
        ShadowLooper.idleMainLooper()
    }

    /**
     * The map SDK key of the installed app (read by the SDK's search from the manifest's
     * TencentMapSDK meta-data), and the search's web service answered by the server stand-in.
     */
    fun mapSearchHost(baseUrl: String) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!
        if (info.metaData == null) info.metaData = Bundle()
        info.metaData.putString("TencentMapSDK", "stub-tencent-key")
        ShadowURLNetImpl.baseUrl = baseUrl
    }

    /** The map the screen draws on (the plain renderer on this host). */
    fun plainMap(activity: Activity): PlainMapView =
        roots(activity).flatMap { root -> collect(root) { it is PlainMapView } }.first() as PlainMapView
}

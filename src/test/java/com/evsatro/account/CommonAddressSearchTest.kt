package com.evsatro.account

import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.evsatro.account.AccountTestSupport.gpsFix
import com.evsatro.account.AccountTestSupport.login
import com.evsatro.account.AccountTestSupport.nextStarted
import com.evsatro.account.AccountTestSupport.open
import com.evsatro.account.AccountTestSupport.settleUntil
import com.evsatro.account.AccountTestSupport.shows
import com.evsatro.account.AccountTestSupport.startServer
import com.evsatro.account.AccountTestSupport.tapText
import com.evsatro.activity.PersonalInfoActivity
import com.evsatro.map.ShadowURLNetImpl
import com.evsatro.searchAddress.MapSearchAddressActivity
import com.evsatro.stubserver.StubServer
import com.evsatro.util.checkMapInit
import com.qingyun.distributor.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** 常用地址: a place found by name is confirmed once the map has moved to it and listed what lies there. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp", shadows = [ShadowURLNetImpl::class],
    instrumentedPackages = ["com.tencent.map.tools.net.adapter"])
class CommonAddressSearchTest {

    @Before
    fun courier() {
        startServer()
        ShadowURLNetImpl.baseUrl = AccountTestSupport.baseUrl
        val app = ApplicationProvider.getApplicationContext<Application>()
        val info: ApplicationInfo = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!
        if (info.metaData == null) info.metaData = Bundle()
        info.metaData.putString("TencentMapSDK", "stub-tencent-key")
        checkMapInit(app)
        login()
    }

    @After
    fun stop() = StubServer.stop()

    @Test
    fun aPlaceFoundByNameIsConfirmedAsTheCommonAddress() {
        val profile = open<PersonalInfoActivity>()
        shows(profile, "杭州市上城区望江路18号")
        for ((keyword, place) in listOf("面馆" to "老街面馆", "奶茶" to "阿芳奶茶")) {
            // The courier stands far from both places: nothing is listed around him.
            gpsFix("120.210000,30.280000")
            profile.findViewById<View>(R.id.tv_common_address).performClick()
            val search = open<MapSearchAddressActivity>(nextStarted())
            gpsFix("120.210000,30.280000")
            search.findViewById<EditText>(R.id.et_search).setText(keyword)
            tapText(search, place)
            // 确定 comes back on once the places where the camera stopped are in.
            val confirm = search.findViewById<View>(R.id.btn_confirm)
            assertTrue(settleUntil { confirm.isEnabled })
            confirm.performClick()
            shows(profile, place)
        }
    }
}

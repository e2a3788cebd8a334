package com.evsatro.account

import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.evsatro.account.AccountTestSupport.collect
import com.evsatro.account.AccountTestSupport.gpsFix
import com.evsatro.account.AccountTestSupport.login
import com.evsatro.account.AccountTestSupport.nextStarted
import com.evsatro.account.AccountTestSupport.open
import com.evsatro.account.AccountTestSupport.settleUntil
import com.evsatro.account.AccountTestSupport.shows
import com.evsatro.account.AccountTestSupport.startServer
import com.evsatro.account.AccountTestSupport.tapText
import com.evsatro.account.AccountTestSupport.toastSays
import com.evsatro.activity.FileInfoActivity
import com.evsatro.activity.PersonalInfoActivity
import com.evsatro.map.ShadowURLNetImpl
import com.evsatro.searchAddress.MapSearchAddressActivity
import com.evsatro.stubserver.AccountApi
import com.evsatro.stubserver.StubServer
import com.evsatro.util.checkMapInit
import com.qingyun.distributor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A1/A2: the profile and the dossier, edited on their screens and kept by the server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp", shadows = [ShadowURLNetImpl::class],
    instrumentedPackages = ["com.tencent.map.tools.net.adapter"])
class ProfileTest {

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

    /** The address is picked on the map search, the profile is saved, and a new visit shows what the server holds. */
    @Test
    fun profileEditIsSavedAndShownAgain() {
        val profile = open<PersonalInfoActivity>()
        shows(profile, "浙江省-杭州市-上城区", "杭州市上城区望江路18号")
        profile.findViewById<View>(R.id.tv_common_address).performClick()
        gpsFix("120.165100,30.245700")
        val search = open<MapSearchAddressActivity>(nextStarted())
        gpsFix("120.165100,30.245700")
        shows(search, "阿芳奶茶")
        tapText(search, "阿芳奶茶")
        search.findViewById<View>(R.id.btn_confirm).performClick()
        shows(profile, "阿芳奶茶")
        AccountTestSupport.quietToasts()
        profile.findViewById<View>(R.id.btn_save).performClick()
        assertTrue(toastSays("配送员信息修改成功"))
        val saved = StubServer.state().courier("1001")
        assertEquals("阿芳奶茶", saved.getString("address"))
        assertEquals("120.1652,30.2458", saved.getString("tag"))
        assertTrue(profile.isFinishing)

        // The next visit loads the courier from the server (GET_INFO), as after a restart.
        com.evsatro.global.GlobalVariables.user = null
        val again = open<PersonalInfoActivity>()
        shows(again, "阿芳奶茶")
    }

    /** Saving needs every field: a courier whose address has no coordinates yet is refused. */
    @Test
    fun profileWithoutCoordinatesIsRefused() {
        StubServer.state().courier("1001").put("tag", "")
        login()
        val profile = open<PersonalInfoActivity>()
        shows(profile, "浙江省-杭州市-上城区")
        profile.findViewById<View>(R.id.btn_save).performClick()
        assertTrue(toastSays("请将信息填写完整"))
    }

    /** A2: the dossier lists the team's fields; an empty one stops the save, a full one is stored. */
    @Test
    fun dossierIsFilledAndStored() {
        val files = open<FileInfoActivity>()
        shows(files, "紧急联系人", "紧急联系电话")
        val inputs = collect(files.window.decorView) { it is EditText }.map { it as EditText }
        inputs[0].setText("张父")
        tapText(files, "保存")
        shows(files, "请先将信息填写完整才能保存")
        tapText(files, "确定")
        inputs[1].setText("13600136000")
        tapText(files, "保存")
        assertTrue(toastSays("保存成功"))
        assertEquals("13600136000", AccountApi.data(StubServer.state()).files["1001"]!!["2"])
        val again = open<FileInfoActivity>()
        assertTrue(settleUntil { collect(again.window.decorView) { it is EditText && it.text.toString() == "张父" }.isNotEmpty() })
    }

    /** 常用地址: a place found by name is confirmed once the map has moved to it and listed what lies there. */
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
            // The places come with the map SDK's search answer: waited for like any other answer.
            shows(search, place)
            tapText(search, place)
            // 确定 comes back on once the places where the camera stopped are in.
            val confirm = search.findViewById<View>(R.id.btn_confirm)
            assertTrue(settleUntil { confirm.isEnabled })
            confirm.performClick()
            shows(profile, place)
        }
    }
}

/*
 * Opens the address search from the profile, taps its city field and builds the city chooser from
 * the intent that tap started. Typing "杭" and pressing search filters the chooser's list, and
 * tapping "杭州市" must close the chooser and set the search screen's city field to that city. The
 * server runs once for the class, and location, login and map setup happen before each test.
 */
package com.evsatro.map

import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.evsatro.normalMode.MainScreenTestSupport.allowLocation
import com.evsatro.normalMode.MainScreenTestSupport.isShown
import com.evsatro.normalMode.MainScreenTestSupport.login
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.normalMode.MainScreenTestSupport.shownTexts
import com.evsatro.normalMode.MainScreenTestSupport.startServer
import com.evsatro.normalMode.MainScreenTestSupport.tapText
import com.evsatro.searchAddress.MapSearchAddressActivity
import com.evsatro.searchAddress.SearchAddressCityActivity
import com.evsatro.stubserver.StubServer
import com.evsatro.util.checkMapInit
import com.qingyun.distributor.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Choosing the city the address search looks in. */
@RunWith(RobolectricTestRunner::class)
class SearchAddressCityActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = startServer()
        @AfterClass @JvmStatic fun stop() = StubServer.stop()
    }

    @Before
    fun courier() {
        allowLocation()
        login()
        // The main screen has set the map up before it opens this one.
        checkMapInit(ApplicationProvider.getApplicationContext())
    }

    @Test
    fun aSearchedCityBecomesTheCityOfTheAddressSearch() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MapSearchAddressActivity::class.java)
            .putExtra("from", "PersonalInfoActivity")
        val search = Robolectric.buildActivity(MapSearchAddressActivity::class.java, intent).setup().get()
        search.findViewById<TextView>(R.id.tv_city).performClick()
        // nextStartedActivity hands back the intent the tap started, so building the chooser from
        // it passes on whatever extras the search screen put in.
        val cities = Robolectric.buildActivity(SearchAddressCityActivity::class.java, shadowOf(search).nextStartedActivity).setup().get()
        assertTrue(shownTexts(cities).toString(), settleUntil { isShown(cities, "宁波市") })

        val field = cities.findViewById<EditText>(R.id.etSearch)
        field.setText("杭")
        // onEditorAction with IME_ACTION_SEARCH is how the field's search is triggered here after
        // setText.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // "宁波市" disappearing shows the list now holds only matches for "杭".
        assertTrue(settleUntil { !isShown(cities, "宁波市") })
        tapText(cities, "杭州市")

        assertTrue(cities.isFinishing)
        assertTrue(settleUntil { search.findViewById<TextView>(R.id.tv_city).text == "杭州市" })
    }
}

/*
 * Drives the order search screen by typing into et_search and calling onEditorAction with
 * IME_ACTION_SEARCH, as the keyboard's search key would, then checks which customers are listed.
 * The first test expects one customer to match the keyword and two others to stay hidden. The
 * second runs a search with no result first, which must show the empty view ll_no_order. It then
 * runs a matching search, which must set that view back to GONE. Each test logs in before building
 * the activity, and the class shares one stub server.
 */
package com.evsatro.normalMode

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.evsatro.normalMode.MainScreenTestSupport.isShown
import com.evsatro.normalMode.MainScreenTestSupport.login
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.normalMode.MainScreenTestSupport.shownTexts
import com.evsatro.normalMode.MainScreenTestSupport.startServer
import com.evsatro.normalMode.activities.SearchOrderActivity
import com.evsatro.stubserver.StubServer
import com.qingyun.distributor.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Searching the courier's orders on the way by keyword. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class SearchOrderTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = startServer()
        @AfterClass @JvmStatic fun stop() = StubServer.stop()
    }

    @Test
    fun aSearchByKeywordListsOnlyTheMatchingOrders() {
        login()
        val activity = Robolectric.buildActivity(SearchOrderActivity::class.java).setup().get()
        val search = activity.findViewById<EditText>(R.id.et_search)
        search.setText("中山")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        assertTrue(shownTexts(activity).toString(), settleUntil { isShown(activity, "王先生") })
        // The courier's other orders on the way do not match.
        assertFalse(shownTexts(activity).toString(), isShown(activity, "林女士"))
        assertFalse(shownTexts(activity).toString(), isShown(activity, "郑女士"))
    }

    @Test
    fun aSearchWithResultsAfterAnEmptyOneHidesTheEmptyView() {
        login()
        val activity = Robolectric.buildActivity(SearchOrderActivity::class.java).setup().get()
        val search = activity.findViewById<EditText>(R.id.et_search)
        val empty = activity.findViewById<View>(R.id.ll_no_order)
        search.setText("无此订单")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The empty view must become visible first; otherwise the later GONE check would pass
        // without the empty state ever having been shown.
        assertTrue(settleUntil { empty.visibility == View.VISIBLE })

        search.setText("中山")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(shownTexts(activity).toString(), settleUntil { isShown(activity, "王先生") })
        // Checked once, not waited for: by the time the matching row is drawn the empty view has
        // to be hidden already.
        assertEquals(View.GONE, empty.visibility)
    }
}

package com.evsatro.normalMode

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.alibaba.fastjson.JSON
import com.evsatro.global.GlobalVariables
import com.evsatro.model.User
import com.evsatro.normalMode.fragments.GroupListFragment
import com.evsatro.normalMode.fragments.OrdersFragment
import com.evsatro.stubserver.StubServer
import com.evsatro.util.KtBus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.ToastCenterUtils
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * What the main-screen tests share: a logged-in courier, letting the server stand-in answer, and
 * finding what the screen shows.
 */
object MainScreenTestSupport {

    /** Where the server stand-in listens while a test class runs. */
    var baseUrl = "http://localhost:${StubServer.DEFAULT_PORT}"

    /** Starts the server stand-in with a fresh state from its seed. */
    fun startServer() {
        baseUrl = StubServer.start()
        freshBus()
    }

    /**
     * An empty event bus. The bus outlives the app in this JVM, and the collectors of earlier tests'
     * screens, whose resumptions went with their main looper's queue, would keep its buffer full.
     */
    fun freshBus() {
        val flow = MutableSharedFlow<Any>(extraBufferCapacity = 64)
        for ((name, value) in listOf("_events" to flow, "events" to flow.asSharedFlow())) {
            KtBus::class.java.getDeclaredField(name).apply { isAccessible = true }.set(KtBus.instance, value)
        }
    }

    /**
     * Logs the courier in at the server stand-in and keeps the session the way the login screen
     * does (token and courier in memory and in preferences), so the main screen starts signed in.
     */
    fun login(tel: String = "13800138000", password: String = "123456") {
        val body = FormBody.Builder()
            .add("tel", tel)
            .add("password", password)
            .add("login_type", "1")
            .build()
        val request = Request.Builder().url("$baseUrl/courier/courier/login").post(body).build()
        val text = OkHttpClient().newCall(request).execute().use { it.body()!!.string() }
        val data = JSON.parseObject(text).getJSONObject("data")
        val token = data.getString("token")
        GlobalVariables.token = token
        GlobalVariables.user = JSON.parseObject(data.getString("courier"), User::class.java)
        SharedPreferenceUtil.putString("user", data.getString("courier"))
        SharedPreferenceUtil.putString("token", token)
        SharedPreferenceUtil.putString("state", GlobalVariables.user?.state ?: "")
    }

    /**
     * Location is on and allowed, as on a courier's phone, and no fix is taken yet: the app reuses one younger
     * than two seconds, which an earlier test class may have left.
     */
    fun allowLocation() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setLocationEnabled(true)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        GlobalVariables.recordLatitudeAndLongitudeTime = 0
    }

    /** Sounds play: every raw sound the app loads is a short clip. */
    fun allowSound() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
    }

    /**
     * The courier stands at "longitude,latitude": a location lookup within a second or so takes this
     * fix (the app reuses one younger than two seconds); a later one asks the GPS, which
     * OrdersTestSupport.settleAt keeps reporting.
     */
    fun standAt(tag: String) {
        val (lng, lat) = tag.split(",").map { it.trim().toDouble() }
        GlobalVariables.longitude = lng
        GlobalVariables.latitude = lat
        GlobalVariables.recordLatitudeAndLongitudeTime = System.currentTimeMillis() / 1000
    }

    /**
     * Runs the main looper while the server stand-in answers on its own threads, until [done]
     * holds or the time is up.
     */
    fun settleUntil(timeoutMs: Long = 8000, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(30)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }

    /** Lets pending answers arrive for a while. */
    fun settle(ms: Long = 1500) {
        settleUntil(ms)
    }

    /** The screen's window and the dialogs over it, newest first. */
    fun roots(activity: Activity): List<View> {
        val roots = ArrayList<View>()
        val dialogs = ShadowDialog.getShownDialogs()
        for (i in dialogs.indices.reversed()) {
            val d = dialogs[i]
            if (d.isShowing && d.window != null) roots.add(d.window!!.decorView)
        }
        roots.add(activity.window.decorView)
        return roots
    }

    /** Every view under [root] (shown or not) that [test] accepts. */
    fun collect(root: View, test: (View) -> Boolean): List<View> {
        val out = ArrayList<View>()
        fun walk(v: View) {
            if (test(v)) out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** The texts shown on screen (views the user can see). */
    fun shownTexts(activity: Activity): List<String> =
        roots(activity).flatMap { root -> collect(root) { it is TextView && it.isShown } }
            .map { (it as TextView).text.toString() }

    fun isShown(activity: Activity, text: String): Boolean = shownTexts(activity).any { it.contains(text) }

    /**
     * The shown view whose own text [matches], searched in dialogs first; on the screen itself the
     * last one, since popups are laid over the content at the end of the window.
     */
    fun viewWithText(activity: Activity, matches: (String) -> Boolean): View? {
        for (root in roots(activity)) {
            val found = collect(root) { it is TextView && it.isShown && matches(it.text.toString()) }
            if (found.isNotEmpty()) return found.last()
        }
        return null
    }

    /** Taps the shown view with exactly this text, or its nearest clickable parent. */
    fun tapText(activity: Activity, text: String) = tapText(activity, text) { it == text }

    /** Taps the shown view whose text [matches], or its nearest clickable parent. */
    fun tapText(activity: Activity, what: String, matches: (String) -> Boolean) {
        var v: View? = viewWithText(activity, matches)
        assertTrue("nothing shows \"$what\"; shown: ${shownTexts(activity)}", v != null)
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        assertTrue("\"$what\" cannot be tapped", v != null)
        v!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Every fragment of the activity, nested ones included. */
    fun fragments(activity: FragmentActivity): List<Fragment> {
        val out = ArrayList<Fragment>()
        fun walk(fm: FragmentManager) {
            for (f in fm.fragments) {
                out.add(f)
                if (f.isAdded) walk(f.childFragmentManager)
            }
        }
        walk(activity.supportFragmentManager)
        return out
    }

    /** The order list of one tab: OrdersFragment of that "type" (2 指派单, 3 待取单, 4 配送中). */
    fun ordersTab(activity: FragmentActivity, type: Int): View? =
        fragments(activity).firstOrNull { it is OrdersFragment && it.arguments?.getInt("type") == type }?.view

    /** The 群抢单 list (GroupListFragment). */
    fun groupList(activity: FragmentActivity): View? =
        fragments(activity).firstOrNull { it is GroupListFragment }?.view

    /** The texts under [root]: its own views and every row of its lists, laid out or not. */
    fun textsIn(root: View?): List<String> {
        if (root == null) return emptyList()
        val out = collect(root) { it is TextView && it.visibility == View.VISIBLE }.map { (it as TextView).text.toString() }.toMutableList()
        for (rv in collect(root) { it is RecyclerView }) {
            for (i in 0 until ((rv as RecyclerView).adapter?.itemCount ?: 0)) out.addAll(rowTexts(rv, i))
        }
        return out
    }

    /** The texts row [position] of a list shows, bound on a fresh holder. */
    @Suppress("UNCHECKED_CAST")
    fun rowTexts(rv: RecyclerView, position: Int): List<String> {
        val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = adapter.createViewHolder(rv, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return collect(holder.itemView) { it is TextView && it.visibility == View.VISIBLE }.map { (it as TextView).text.toString() }
    }

    fun listShows(root: View?, text: String): Boolean = textsIn(root).any { it.contains(text) }

    /**
     * The order card (a RecyclerView row) under [root] that mentions [text]; its buttons act on
     * that order.
     */
    fun orderRow(root: View, text: String): View? {
        for (rv in collect(root) { it is RecyclerView }) {
            rv as RecyclerView
            for (i in 0 until (rv.adapter?.itemCount ?: 0)) {
                if (rowTexts(rv, i).none { it.contains(text) }) continue
                // Brings the row on screen, so it is laid out and its buttons can be tapped.
                rv.scrollToPosition(i)
                shadowOf(Looper.getMainLooper()).idle()
                rv.measure(
                    View.MeasureSpec.makeMeasureSpec(rv.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rv.height, View.MeasureSpec.EXACTLY)
                )
                rv.layout(rv.left, rv.top, rv.right, rv.bottom)
                return rv.findViewHolderForAdapterPosition(i)?.itemView
            }
        }
        return null
    }

    /** Taps the shown view with exactly [buttonText] inside the card of the order that mentions [orderText]. */
    fun tapInRow(root: View?, orderText: String, buttonText: String, taps: Int = 1) {
        val row = root?.let { orderRow(it, orderText) }
        assertTrue("no order card shows \"$orderText\"; list: ${textsIn(root)}; ${listSizes(root)}", row != null)
        var v: View? = collect(row!!) { it is TextView && it.isShown && it.text.toString() == buttonText }.firstOrNull()
        assertTrue("the card of \"$orderText\" has no \"$buttonText\"", v != null)
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        repeat(taps) { v!!.performClick() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** For failure messages: each list's size, children and adapter rows. */
    fun listSizes(root: View?): String =
        if (root == null) "no list" else collect(root) { it is RecyclerView }.joinToString { rv ->
            rv as RecyclerView
            "${rv.width}x${rv.height} shown=${rv.isShown} children=${rv.childCount} rows=${rv.adapter?.itemCount} root=${root.width}x${root.height}"
        }

    /** Taps the view with this id inside the card of the order that mentions [orderText]. */
    fun tapIdInRow(root: View?, orderText: String, id: Int) {
        val row = root?.let { orderRow(it, orderText) }
        assertTrue("no order card shows \"$orderText\"; list: ${textsIn(root)}", row != null)
        val v = row!!.findViewById<View>(id)
        assertTrue("the card of \"$orderText\" shows no such button", v != null && v.isShown)
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Lets the next toast show: the app shows at most one toast in 2 s (wall clock) and keeps its
     * toast helper across tests, so it is pointed at this test's application again.
     */
    fun readyForToast() {
        ToastCenterUtils.init(ApplicationProvider.getApplicationContext<Application>())
        ToastCenterUtils.cancel()
        Thread.sleep(2100)
    }

    /** The text of the newest toast, plain or with the app's own centred view. */
    fun latestToast(): String? {
        val toast = ShadowToast.getLatestToast() ?: return null
        ShadowToast.getTextOfLatestToast()?.let { if (it.isNotEmpty()) return it }
        val view = toast.view ?: return null
        return collect(view) { it is TextView }.joinToString(" ") { (it as TextView).text }
    }
}

package com.evsatro.services

import android.app.Application
import android.app.Service
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.evsatro.normalMode.MainScreenTestSupport.collect
import com.evsatro.util.DetectionUtils
import com.evsatro.util.JobSchedulerManager
import com.evsatro.util.ScreenManager
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/** What the service tests share besides MainScreenTestSupport (server, login, settling). */
object ServicesTestSupport {

    val app: Application get() = ApplicationProvider.getApplicationContext()

    fun now() = System.currentTimeMillis() / 1000

    /** The window a service added over other apps (the newest one). */
    fun serviceWindow(service: Service): View? {
        val wm = service.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return Shadow.extract<ShadowWindowManagerImpl>(wm).views.lastOrNull()
    }

    /** The texts a window shows. */
    fun textsOf(root: View?): List<String> =
        if (root == null) emptyList()
        else collect(root) { it is TextView && it.visibility == View.VISIBLE }.map { (it as TextView).text.toString() }

    /**
     * DetectionUtils is one object for the process and asks the server at most once in 5 s; a test
     * starts as a freshly started app that has not asked yet.
     */
    fun freshDetection() {
        val field = DetectionUtils::class.java.getDeclaredField("lastCallTime")
        field.isAccessible = true
        field.setLong(DetectionUtils.getInstance(), 0L)
    }

    /**
     * JobSchedulerManager and ScreenManager keep the first context they were given for the
     * process; a test starts as a fresh process, whose main screen creates them again.
     */
    fun freshKeepAlive() {
        val field = JobSchedulerManager::class.java.getDeclaredField("instance")
        field.isAccessible = true
        field.set(null, null)
        ScreenManager.release()
    }
}

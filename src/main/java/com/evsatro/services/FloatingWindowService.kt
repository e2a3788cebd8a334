package com.evsatro.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.FloatingIconLayoutBinding
import com.evsatro.base.BaseCheckServiceRunningService
import com.evsatro.global.GlobalVariables
import com.evsatro.http.UrlConstants
import com.evsatro.model.MessageEvent
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.util.CommonUtils
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import okhttp3.Call

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The order-count bubble shown over other apps while this app is in the background (started by
 * RunFastApplication when the app goes to the background and the "float_window_arrive_order_statistics"
 * setting is on, stopped when it comes back). It shows whether the courier is resting or taking
 * orders, how many new orders wait and how many are to be picked up; a push with an order posts
 * MessageEvent("refreshOrder") and the counts are fetched again. A tap opens the main screen.
 */
class FloatingWindowService : BaseCheckServiceRunningService() {
    private lateinit var mWindowManager: WindowManager
    private var binding: FloatingIconLayoutBinding? = null

    override fun onCreate() {
        super.onCreate()
        mWindowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        EventBus.getDefault().register(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (binding == null) {
            binding = FloatingIconLayoutBinding.inflate(LayoutInflater.from(this))
            binding?.root?.setOnClickListener {
                val mainIntent = Intent(this, NormalModeActivity::class.java)
                // A service context needs a new task to start an activity.
                mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                startActivity(mainIntent)
            }
            // If addView throws (no overlay permission), the service keeps running without a window.
            try {
                mWindowManager.addView(binding?.root, createWindowParams())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        showWorkState()
        getOrderCount()
        return Service.START_NOT_STICKY
    }

    private fun createWindowParams(): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        params.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        params.format = PixelFormat.TRANSLUCENT
        params.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        return params
    }

    /** state "-1" (or no user) is resting; any other state is taking orders. */
    private fun showWorkState() {
        val resting = (GlobalVariables.user?.state ?: "-1") == "-1"
        binding?.llRest?.visibility = if (resting) View.VISIBLE else View.GONE
        binding?.llWroking?.visibility = if (resting) View.GONE else View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        if ("refreshOrder" == messageEvent.action) {
            showWorkState()
            getOrderCount()
        }
    }

    /** data.order_count: new_order_count (waiting to be taken) and wait_order_count (to be picked up). */
    private fun getOrderCount() {
        OkHttpUtils.get().url(UrlConstants.GET_COURIER_ORDER_MARK_COUNT).headers(CommonUtils.getHeader())
            .tag(FloatingWindowService::class.java)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                }

                override fun onResponse(response: String?, id: Int) {
                    try {
                        val jsonObject = JSON.parse(response) as JSONObject
                        if (jsonObject.getIntValue("code") == 200) {
                            val orderCount = jsonObject.getJSONObject("data")?.getJSONObject("order_count")
                            binding?.tvWaitNum?.text = orderCount?.getString("new_order_count") ?: "0"
                            binding?.tvGetNum?.text = orderCount?.getString("wait_order_count") ?: "0"
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            })
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        OkHttpUtils.getInstance().cancelTag(FloatingWindowService::class.java)
        binding?.root?.let {
            try {
                if (it.isAttachedToWindow) {
                    mWindowManager.removeView(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        binding = null
    }
}

/*
 * Hosts a merchant fragment and a station fragment in one container and switches between them,
 * either from the two top tabs or from "top" and "tab" extras delivered through onNewIntent. At
 * start it reads the global user and schedules the background location service to start or stop
 * five seconds later, depending on courier_position_upload. It also sets push tags and registers a
 * battery-change receiver. A GET_SELF_COURIER response replaces the global user, stores its JSON
 * and reruns that same user setup. The fragments array and lastShowFragment are shared by
 * initVariables, switchFragment and onNewIntent, so initFragments must run before any switch.
 * onDestroy undoes the setup: it clears pending posts, stops location, unregisters the receiver
 * and cancels tagged requests.
 */
package com.evsatro.campus.activities

import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityCampusMainBinding
import com.evsatro.activity.NewMineCenterActivity
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.campus.fragments.MerchantFragment
import com.evsatro.campus.fragments.StationFragment
import com.evsatro.global.GlobalVariables
import com.evsatro.http.HttpMethod
import com.evsatro.http.UrlConstants
import com.evsatro.model.User
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.receivers.BatteryReceiver
import com.evsatro.services.BackgroundLocationService
import com.evsatro.util.AliLogSaveUtil
import com.evsatro.util.CommonUtils
import com.evsatro.util.PushHelper
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.ToastUtils
import com.evsatro.util.colorResources
import com.evsatro.util.drawableResources
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils

class CampusMainActivity : BaseViewBindActivity<ActivityCampusMainBinding>(), View.OnClickListener {

    /**
     * Request flags passed to doHttp and compared in onHttpRequest; only GET_SELF_COURIER has a
     * success branch there.
     */
    private val GET_SELF_COURIER: Int = 1
    private val UPDATE_COURIER_TRUE = 2//开工
    private val UPDATE_COURIER_FALSE = 3//收摊

    private var merchantFragment: MerchantFragment? = null//商户Fragment
    private var stationFragment: StationFragment? = null//驿站Fragment
    /**
     * Index 0 is the merchant fragment and index 1 the station fragment; switchFragment uses its
     * mode argument directly as this index, so the order matters.
     */
    private var fragments = arrayOf<Fragment>()//所有Fragment管理 Merchant Station
    /**
     * Index in fragments of the fragment now on screen; switchFragment hides it and returns early
     * when asked to show it again.
     */
    private var lastShowFragment: Int = 0//上次显示的Fragment

    private var user: User? = null
    /**
     * Time of the last back press that only raised the exit toast, used by onKeyDown's two-second
     * window.
     */
    private var exitTime: Long = 0
    private var mBatteryReceiver: BatteryReceiver? = null
    /**
     * Holds the delayed location start/stop posts so onDestroy can remove them.
     */
    private val handler = Handler()

    override fun getViewBinding(inflater: LayoutInflater) = ActivityCampusMainBinding.inflate(inflater)

    override fun initView() {
        binding.tvTop1.setOnClickListener(this)
        binding.tvTop2.setOnClickListener(this)
        binding.btnCenter.setOnClickListener(this)
        binding.btnCollect.setOnClickListener(this)
        initVariables()
    }

    private fun initVariables() {
        loadUserInfo()
        registerBatteryReceiver()

        initFragments()
        lastShowFragment = 0

        // After recreation the FragmentManager may already hold both fragments, so the merchant
        // fragment is added only if missing and an already added station fragment is hidden before
        // the merchant one is shown.
        supportFragmentManager
            .beginTransaction()
            .apply {
                if (!this@CampusMainActivity.fragments[0].isAdded) add(R.id.fl_content, this@CampusMainActivity.fragments[0])
                if (this@CampusMainActivity.fragments[1].isAdded) hide(this@CampusMainActivity.fragments[1])
            }
            .show(fragments[0])
            .commit()
    }

    /**
     * 初始化用户 忙闲 上传定位
     */
    private fun loadUserInfo() {
        user = GlobalVariables.user
        //当前用户可能是忙闲配送
        if(GlobalVariables.user?.courier_position_upload == "0") {
            // Runs 5000 ms later; onDestroy removes it if the activity goes away first.
            handler.postDelayed(Runnable {
                startLocationService()
            }, 5000)
        } else if(GlobalVariables.user?.courier_position_upload ?: "" == "-1") {
            handler.postDelayed(Runnable {
                stopLocationService()
            }, 5000)
        }

        //绑定标签
        PushHelper.setTags()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // A missing "top" extra gives 0, which returns early when the merchant fragment is already
        // shown.
        switchFragment(intent.getIntExtra("top", 0))

        // The tab switch goes to the merchant fragment whichever fragment ends up visible; a
        // missing "tab" gives 0.
        changeMerchantFragmentTab(intent.getIntExtra("tab", 0))
    }

    private fun changeMerchantFragmentTab(tab: Int) {
        // Relies on initFragments having set merchantFragment during initView.
        merchantFragment!!.switchTab(tab)
    }

    private fun initFragments() {
        // Fragments already held by the FragmentManager (for example after recreation) are reused
        // so a second copy is not added; otherwise a new one is built with an empty argument.
        merchantFragment = supportFragmentManager.fragments.filterIsInstance<MerchantFragment>().firstOrNull() ?: MerchantFragment.newInstance("")
        stationFragment = supportFragmentManager.fragments.filterIsInstance<StationFragment>().firstOrNull() ?: StationFragment.newInstance("")
        // Both entries are non-null because of the elvis fallbacks above, so the array always has
        // two elements.
        this.fragments = arrayOf(this.merchantFragment, this.stationFragment).filterNotNull().toTypedArray()
    }

    private fun switchFragment(mode: Int) {
        // Because lastShowFragment starts at 0, calling this with 0 at startup restyles nothing
        // and the tab look comes from the layout.
        if (lastShowFragment == mode){
            //当前已经是要显示的Fragment
            return
        }

        if (mode == 0){
            binding.tvTop1.setTextColor(colorResources(R.color.transit_blue))
            binding.tvTop1.background = drawableResources(R.drawable.bg_corner_left_5dp_solid_white, null)

            binding.tvTop2.setTextColor(colorResources(R.color.text_disabled))
            binding.tvTop2.background = drawableResources(R.drawable.bg_corner_right_5dp_stroke_grey)

            // The collect button, which opens CollectMerchantActivity, is shown only on the
            // merchant tab.
            binding.btnCollect.visibility = View.VISIBLE
        }
        if (mode == 1){
            binding.tvTop2.setTextColor(colorResources(R.color.transit_blue))
            binding.tvTop2.background = drawableResources(R.drawable.bg_corner_right_5dp_solid_white)

            binding.tvTop1.setTextColor(colorResources(R.color.text_disabled))
            binding.tvTop1.background = drawableResources(R.drawable.bg_corner_left_5dp_stroke_grey)

            binding.btnCollect.visibility = View.GONE
        }
        // One transaction hides the old fragment, adds the target on its first use and shows it;
        // commit runs inside apply.
        supportFragmentManager.beginTransaction().hide(this.fragments[lastShowFragment]).apply {
            if (!this@CampusMainActivity.fragments[mode].isAdded){
                this.add(R.id.fl_content, this@CampusMainActivity.fragments[mode])
            }
            this.show(this@CampusMainActivity.fragments[mode])
            .commit()
        }

        // Recorded only after the commit so the next call hides the right fragment.
        lastShowFragment = mode
    }

    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        // A null response is reported as a network error; a non-200 code shows the server's
        // message.
        if (res == null){
            CommonUtils.toast("网络异常")
            return
        }

        if (res.getIntValue("code") != 200){
            CommonUtils.toast(res.getString("message"))
        } else { //成功

            // Other flags have no success handling here.
            if (flag == GET_SELF_COURIER) {
                // The raw data string is saved under "user" and loadUserInfo runs again, so a
                // changed courier_position_upload schedules a fresh location start or stop.
                GlobalVariables.user = JSON.parseObject(res.getString("data"), User::class.java)
                val str = res.getString("data")
                SharedPreferenceUtil.putString("user", str)
                loadUserInfo()
            }
        }

    }

    /**
     * true sends state "0" and false sends "-1", the same values loadUserInfo checks on
     * courier_position_upload.
     */
    private fun updateCourier(state: Boolean) {
        val params: HashMap<String, String> = HashMap()
        if (state) {
            params["state"] = "0"
            doHttp(
                UPDATE_COURIER_TRUE, HttpMethod.POST,
                UrlConstants.UPDATE_COURIER, params,
                NormalModeActivity::class.java
            )
        } else {
            params["state"] = "-1"
            doHttp(UPDATE_COURIER_FALSE,
                HttpMethod.POST, UrlConstants.UPDATE_COURIER,
                params, NormalModeActivity::class.java)
        }
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.btn_center -> {
                val intent = Intent(this, NewMineCenterActivity::class.java)
                    .apply {
                    // Passes mode 1 to the mine centre screen.
                    this.putExtra("mode", 1)
                }
                startActivity(intent)
            }
            R.id.btn_collect -> {
                startActivity(Intent(this, CollectMerchantActivity::class.java))
            }
            R.id.tv_top1 -> switchFragment(0)
            R.id.tv_top2 -> switchFragment(1)
        }
    }

    private fun startLocationService() {
        // Started through the application context; any exception is printed and swallowed.
        try {
            val intent = Intent(
                this@CampusMainActivity,
                BackgroundLocationService::class.java
            )
            applicationContext.startService(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun stopLocationService() {
        try {
            val intent = Intent(
                this@CampusMainActivity,
                BackgroundLocationService::class.java
            )
            applicationContext.stopService(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AliLogSaveUtil.saveLog("CampusMainActivity onDestroy")
        // Removing pending posts first stops a delayed start from running after destruction; the
        // following stop is applied whatever the user's setting.
        handler.removeCallbacksAndMessages(null)
        stopLocationService()
        unregisterBatteryReceiver()
        // Cancels OkHttpUtils requests tagged with this class.
        OkHttpUtils.getInstance().cancelTag(CampusMainActivity::class.java)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Example: with exitTime 0, a press at 10000 ms differs by more than 2000, so it toasts,
        // stores 10000 and consumes the key; a press at 11500 differs by 1500, so it finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - exitTime > 2000L) {
                ToastUtils.toast("再按一次退出程序")
                exitTime = System.currentTimeMillis()
                return true
            } else {
                finish()
            }
        }
        // Other keys and the finishing back press both reach the default handling.
        return super.onKeyDown(keyCode, event)
    }

    private fun registerBatteryReceiver() { //注册电量变化广播监听
        mBatteryReceiver = BatteryReceiver()
        // On Android 13 and above registerReceiver takes an export flag, and RECEIVER_EXPORTED is
        // passed there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                mBatteryReceiver,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED),
                RECEIVER_EXPORTED
            )
        } else {
            registerReceiver(
                mBatteryReceiver,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            )
        }
    }

    private fun unregisterBatteryReceiver() {
        // Null only if registration never ran.
        val receiver = mBatteryReceiver
        if (receiver != null) {
            unregisterReceiver(receiver)
        }
    }

}

/*
 * Builds the main order screen once the user's profile arrives from the server. The set of order
 * tabs depends on the user's is_transfer flag. A batch-notify button is shown only when the
 * received-orders tab is selected and at least one order is selected. The selected-order count
 * arrives as "selectOrderNum" EventBus events, and the button posts "batchNotifyCustomer" back
 * onto the bus. The activity is registered on the bus in initView and unregistered in onDestroy,
 * and the tag list is fetched alongside the profile and stored globally.
 */
package com.evsatro.center.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.flyco.tablayout.SlidingTabLayout
import com.evsatro.activity.NewMineCenterActivity
import com.evsatro.base.BaseActivity
import com.evsatro.center.fragment.MerchantFragment
import com.evsatro.center.fragment.OrdersFragment
import com.evsatro.center.fragment.StationFragment
import com.evsatro.center.model.Tag
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.MessageEvent
import com.evsatro.model.User
import com.evsatro.util.CommonUtils
import com.evsatro.util.PushHelper
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.ToastUtils
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.qingyun.distributor.R
import com.yanzhenjie.permission.AndPermission
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CenterMainActivity : BaseActivity(), View.OnClickListener {
    /**
     * Set from the current page when the pager is built and updated whenever a page is selected.
     */
    private var pagerSelectReceiveOrder = false
    /**
     * Time of the last first back press; starting at 0 means the first press is always more than
     * two seconds past it.
     */
    private var exitTime: Long = 0

    private lateinit var pager: ViewPager
    private lateinit var btnCenter: ImageButton
    private lateinit var btnScan: ImageButton
    private lateinit var etSearch: EditText
    private lateinit var ivDelete: ImageView
    private lateinit var btnSendMessage: Button
    private lateinit var tabLayout1: SlidingTabLayout
    private lateinit var tabLayout2: SlidingTabLayout

    /**
     * Last count reported by a "selectOrderNum" event; starting at 0 keeps the send button hidden
     * until an event reports more.
     */
    private var selectOrderNum = 0

    /**
     * Views must be bound here because setViewPager and setSendButtonState use them later from
     * network and bus callbacks; the bus registration pairs with the unregister in onDestroy.
     */
    override fun initView() {
        setContentView(R.layout.activity_center_main)
        EventBus.getDefault().register(this)
        btnCenter = findViewById(R.id.btn_center)
        btnCenter.setOnClickListener(this)
        etSearch = findViewById(R.id.et_search)
        ivDelete = findViewById(R.id.iv_delete)
        ivDelete.setOnClickListener(this)
        btnSendMessage = findViewById(R.id.btn_send_message)
        btnSendMessage.setOnClickListener(this)
        tabLayout1 = findViewById(R.id.tab_layout_1)
        tabLayout2 = findViewById(R.id.tab_layout_2)
        pager = findViewById(R.id.pager);
        btnScan = findViewById(R.id.btn_scan)
        btnScan.setOnClickListener(this)
    }

    override fun initVariables() {
    }

    /**
     * Both requests run concurrently and may finish in either order; only a successful getInfo
     * builds the pager.
     */
    override fun fetchData() {
        getInfo()
        getAllTag()
    }

    /**
     * On code 200 it stores the user globally, saves the raw data JSON under "user" and the state
     * (or an empty string) under "state", refreshes push tags, then builds the pager; on an error
     * or a non-200 code it only toasts, so the pager gets no adapter.
     */
    private fun getInfo() {
        OkHttpUtils.get().url(UrlConstants.GET_INFO).headers(CommonUtils.getHeader()).build().execute(object : JSONCallBack() {
            override fun onError(call: Call, e: Exception, id: Int) {
                ToastUtils.toast("获取用户信息失败")
            }

            override fun onResponse(response: JSONObject?, id: Int) {
                if (response != null && response.getIntValue("code") == 200) {
                    val json = response.getString("data")
                    val user = JSON.parseObject(json, User::class.java)
                    GlobalVariables.user = user
                    GlobalVariables.userTel = user.tel
                    SharedPreferenceUtil.putString("user", json)
                    SharedPreferenceUtil.putString("state", user.state ?: "")
                    PushHelper.setTags()
                    // Only is_transfer == 1 selects the two-tab layout; a null user or any other
                    // value gives the five-tab layout.
                    setViewPager(GlobalVariables.user?.is_transfer == 1)
                } else {
                    ToastUtils.toast("获取用户信息失败")
                }
            }
        })
    }

    /**
     * Failures are ignored, so GlobalVariables.tags keeps whatever value it had before.
     */
    private fun getAllTag() {
        OkHttpUtils.get().url(UrlConstants.GET_ALL_TAG).headers(CommonUtils.getHeader()).build().execute(object : JSONCallBack() {
            override fun onError(call: Call, e: Exception, id: Int) {
            }

            override fun onResponse(response: JSONObject?, id: Int) {
                if (response != null && response.getIntValue("code") == 200) {
                    GlobalVariables.tags = JSON.parseArray(response.getString("data"), Tag::class.java)
                }
            }
        })
    }

    /**
     * Each bundle carries an int "type" that the fragment receives as its arguments;
     * OrdersFragment is reused with types 1, 2 and 3.
     */
    private fun setViewPager(isTransfer: Boolean) {
        val waitBundle = Bundle()
        waitBundle.putInt("type", 4)
        val receivedBundle = Bundle()
        receivedBundle.putInt("type", 1)
        val stationBundle = Bundle()
        stationBundle.putInt("type", 0)
        val finishedBundle = Bundle()
        finishedBundle.putInt("type", 2)
        val historyBundle = Bundle()
        historyBundle.putInt("type", 3)
        // Transfer users get received at index 0 and station at index 1; the others get five tabs
        // with received at index 1.
        val adapter = if (isTransfer) {
            FragmentPagerItemAdapter(supportFragmentManager, FragmentPagerItems.with(this)
                    .add("收单订单", OrdersFragment::class.java, receivedBundle)
                    .add("站点订单", StationFragment::class.java, stationBundle)
                    .create())
        } else {
            FragmentPagerItemAdapter(supportFragmentManager, FragmentPagerItems.with(this)
                    .add("待收订单", MerchantFragment::class.java, waitBundle)
                    .add("收单订单", OrdersFragment::class.java, receivedBundle)
                    .add("站点订单", StationFragment::class.java, stationBundle)
                    .add("已完成", OrdersFragment::class.java, finishedBundle)
                    .add("历史订单", OrdersFragment::class.java, historyBundle)
                    .create())
        }
        pager.adapter = adapter
        // onPageSelected is not called for the starting page, so the flag is set here; with a
        // fresh adapter at item 0, the transfer layout starts true and the other layout false.
        pagerSelectReceiveOrder = if (isTransfer) pager.currentItem == 0 else pager.currentItem == 1
        setSendButtonState()
        // Only the strip matching the chosen layout is made visible and bound to the pager.
        if (isTransfer) {
            tabLayout2.visibility = View.VISIBLE
            tabLayout2.setViewPager(pager)
            tabLayout2.tabPadding = 0f
        } else {
            tabLayout1.visibility = View.VISIBLE
            tabLayout1.setViewPager(pager)
            tabLayout1.tabPadding = 0f
        }
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // The "received orders" tab sits at a different index depending on the layout
                pagerSelectReceiveOrder = if (isTransfer) {
                    position == 0
                } else {
                    position == 1
                }
                setSendButtonState()
            }
        })
    }

    /**
     * Both conditions must hold: with 3 orders selected, the button shows on the received tab and
     * hides on the station tab, and it shows again on return because the count is kept.
     */
    private fun setSendButtonState() {
        if (pagerSelectReceiveOrder && selectOrderNum > 0) {
            btnSendMessage.visibility = View.VISIBLE
        } else {
            btnSendMessage.visibility = View.GONE
        }
    }

    /**
     * The center button opens NewMineCenterActivity with mode 5; scan opens MultiScanActivity only
     * if camera and storage permissions are granted, and a denial does nothing here.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_center -> {
                val intent = Intent(this, NewMineCenterActivity::class.java)
                intent.putExtra("mode", 5)
                startActivity(intent)
            }
            R.id.btn_scan -> {
                AndPermission.with(this).runtime().permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).onGranted {
                    startActivity(Intent(this, MultiScanActivity::class.java))
                }.start()
            }
            R.id.iv_delete -> {
                etSearch.setText("")
            }
            R.id.btn_send_message -> {
                // Sends the current count to other subscribers; this activity's own subscriber
                // ignores the action because it reacts only to "selectOrderNum".
                EventBus.getDefault().post(MessageEvent("batchNotifyCustomer", selectOrderNum))
            }
        }
    }

    /**
     * Runs on the main thread so it can change view visibility; it receives every MessageEvent and
     * acts only on "selectOrderNum".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectOrderNum(e: MessageEvent) {
        if (e.action == "selectOrderNum") {
            selectOrderNum = e.i
            setSendButtonState()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back must be pressed twice within two seconds to exit
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            // For example, a first press toasts, records the time and consumes the key; a second
            // press within 2000 ms finishes, while one after 2000 ms restarts the window.
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtils.toast("再按一次退出程序")
                exitTime = System.currentTimeMillis()
                return true
            } else {
                // After finish, the call still falls through to the default back handling below.
                finish()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops bus events from reaching this destroyed activity and its views.
        EventBus.getDefault().unregister(this)
    }
}

/*
 * Shows the device in use in a separate header view and the other recent login devices in a list.
 * initView binds the list to dataSource, fills the header with this device's brand, model and
 * today's date, and then requests the device list. A successful response replaces the contents of
 * dataSource. It moves the entry whose device_id matches this device into the header and then
 * refreshes the adapter. The adapter and the response handler share one list instance, so the list
 * shows whatever the last successful response held.
 */
package com.evsatro.activity

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityLoginDeviceBinding
import com.example.runfastpeisong.databinding.ItemLoginDeviceBinding
import com.evsatro.base.BaseCommonAdapter
import com.evsatro.base.BaseCommonViewHolder
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.http.UrlConstants
import com.evsatro.util.CommonUtils
import com.evsatro.util.dp2px
import com.evsatro.util.throttleClicks
import com.evsatro.util.yyyymmddFormat
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import java.util.Date

import okhttp3.Call

/**
 * 最近登录的设备
 */
class LoginDeviceActivity : BaseViewBindActivity<ActivityLoginDeviceBinding>() {
    /**
     * The adapter holds this same list by reference. It is changed in place and never reassigned,
     * so notifyDataSetChanged picks up each update.
     */
    private val dataSource = mutableListOf<LoginDeviceBean>()

    override fun getViewBinding(inflater: LayoutInflater): ActivityLoginDeviceBinding{
        return ActivityLoginDeviceBinding.inflate(inflater)
    }

    override fun initView() {
        binding.headBar.btnBack.throttleClicks { finish() }
        binding.headBar.tvTitle.text = "最近登录设备"
        binding.rvLoginDevice.layoutManager = LinearLayoutManager(this)
        binding.rvLoginDevice.adapter = object : BaseCommonAdapter<LoginDeviceBean>(R.layout.item_login_device, dataSource) {
            override fun convert(holder: BaseCommonViewHolder, item: LoginDeviceBean?) {
                super.convert(holder, item)
                val itemBinding = holder.binding as ItemLoginDeviceBinding
                itemBinding.loginDeviceBean = item
                // Hides the divider under the last row only. indexOf does a linear search for each
                // bound row, so with three items only the item at index 2 becomes INVISIBLE.
                itemBinding.vLine.visibility = if (dataSource.indexOf(item) == dataSource.size - 1) View.INVISIBLE else View.VISIBLE
            }
        }.apply {
            // Full-size text label registered as the adapter's empty view, indented by 15 dp
            // converted to pixels.
            val emptyView = TextView(this@LoginDeviceActivity)
            emptyView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            emptyView.text = "暂无登录设备"
            emptyView.setPadding(15.dp2px(), 0, 0, 0)
            emptyView.setTextSize(13f)
            this.setEmptyView(emptyView)
        }
        // Placeholder built from local device data with an empty first field. It fills the header
        // before the request returns and stays there if the request fails.
        binding.inLoginDevice.loginDeviceBean = LoginDeviceBean("", Build.BRAND, Build.MODEL, Date().yyyymmddFormat())
        getLoginDeviceList()
    }

    /**
     * Fetches the device list with the common headers; the result is applied later in onResponse.
     */
    private fun getLoginDeviceList() {
        OkHttpUtils.get()
            .url(UrlConstants.GET_DEVICE_LIST)
            .headers(CommonUtils.getHeader())
            .build()
            .execute(object : StringCallback() {
                // Failures are ignored, leaving the placeholder header and any list already shown
                // unchanged.
                override fun onError(call: Call?, e: Exception?, id: Int) {}
                override fun onResponse(response: String, id: Int) {
                    // Only a body whose code field is 200 updates the screen; the body is parsed a
                    // second time to read data.
                    if (JSONObject.parseObject(response).getIntValue("code") == 200) {
                        val mutableList = JSONObject.parseObject(response).getJSONArray("data").toJavaList(LoginDeviceBean::class.java)
                        // Clearing and then adding keeps the list instance the adapter holds.
                        dataSource.clear()
                        dataSource.addAll(mutableList)
                        val androidId = CommonUtils.getDeviceId()
                        // The current device is shown separately, not in the list
                        val isCurrentLoginDevice = dataSource.find { it.device_id == androidId }
                        // find returns the first match; if no entry matches, every entry stays in
                        // the list.
                        if (isCurrentLoginDevice != null) dataSource.remove(isCurrentLoginDevice)
                        // Falls back to the locally built placeholder when the server returns no
                        // entry for this device.
                        binding.inLoginDevice.loginDeviceBean = isCurrentLoginDevice ?: LoginDeviceBean("", Build.BRAND, Build.MODEL, Date().yyyymmddFormat())
                        // A full refresh is used because entries may have been both added and
                        // removed.
                        binding.rvLoginDevice.adapter?.notifyDataSetChanged()
                    }
                }
            })
    }

}

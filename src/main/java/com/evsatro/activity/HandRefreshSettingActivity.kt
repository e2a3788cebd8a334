/*
 * Shows a radio group with two options, whose selection swaps a preview image and is saved to the
 * server. initView wires the buttons and installs the change listener, then checks the option
 * stored in the cached user's hand_refresh_group_order. Saving posts 0 or 1. On a 200 code it
 * updates the cached user, posts a getUserInfo event on EventBus and closes the screen.
 */
package com.evsatro.activity

import android.view.LayoutInflater
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityHandRefreshSettingBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.MessageEvent
import com.evsatro.model.User
import com.evsatro.themeUI.ThemeUIManager
import com.evsatro.util.CommonUtils
import com.evsatro.util.DisplayUtils
import com.evsatro.util.changeImageViewMatrix
import com.evsatro.util.dp2px
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call
import okhttp3.Request
import org.greenrobot.eventbus.EventBus

class HandRefreshSettingActivity : BaseViewBindActivity<ActivityHandRefreshSettingBinding>() {

    override fun getViewBinding(inflater: LayoutInflater): ActivityHandRefreshSettingBinding {
        return ActivityHandRefreshSettingBinding.inflate(inflater)
    }

    override fun initView() {
        binding.btnBack.setOnClickListener { finish() }
        binding.tvTitle.setText("群抢单排版模式")
        binding.btnSave.setOnClickListener { save() }
        // The listener is installed before fetchData checks a button, so that check can draw the
        // first preview. If it were installed later, the initial selection would show no image.
        initVariables()
        fetchData()
    }

    fun initVariables() {
        // The default theme uses the hand_refresh drawables and any other theme uses the wz_
        // variants. Both are resolved once here and captured by the listener.
        val refresh0Res = if (ThemeUIManager.isDefaultUI()) R.drawable.hand_refresh_0 else R.drawable.wz_hand_refresh_0
        val refresh1Res = if (ThemeUIManager.isDefaultUI()) R.drawable.hand_refresh_1 else R.drawable.wz_hand_refresh_1


        binding.rgSetting.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_hand_refresh_0 -> {
                    // The preview is fitted to the screen width minus 40dp. For example, if
                    // dp2px(40) gives 120 on a 1080-px-wide screen, the image gets 960 px.
                    changeImageViewMatrix(binding.imageView , refresh0Res, DisplayUtils.getScreenWidth() - dp2px(40))
                }
                R.id.rb_hand_refresh_1 -> {
                    changeImageViewMatrix(binding.imageView , refresh1Res, DisplayUtils.getScreenWidth() - dp2px(40))
                }
            }
        }
    }

    fun fetchData(){
        loadHandRefreshStatus()
    }

    private fun loadHandRefreshStatus() {
        val user = GlobalVariables.getUser()
        // A missing user, or any value other than 1, falls back to option 0.
        if (user != null && user.hand_refresh_group_order == 1) {
            binding.rgSetting.check(R.id.rb_hand_refresh_1)
        } else {
            binding.rgSetting.check(R.id.rb_hand_refresh_0)
        }
    }

    private fun save() {
        // Anything but option 0 is sent as 1, including the case where no button is checked (-1).
        val handRefreshGroupOrder = if (binding.rgSetting.checkedRadioButtonId == R.id.rb_hand_refresh_0) 0 else 1
        OkHttpUtils.post()
            .url(UrlConstants.SET_REFRESH_GROUP_ORDER)
            .headers(CommonUtils.getHeader())
            .addParams("hand_refresh_group_order", handRefreshGroupOrder.toString())
            .build()
            .execute(object : JSONCallBack() {
                override fun onBefore(request: Request, id: Int) {
                    super.onBefore(request, id)
                    showProgressDialog()
                }

                // Dismisses the dialog opened in onBefore.
                override fun onAfter(id: Int) {
                    super.onAfter(id)
                    dismissProgressDialog()
                }

                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    // Only code 200 counts as success. Otherwise the server's message is shown and
                    // the screen stays open, so the user can try again.
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                    } else {
                        CommonUtils.toast("修改成功")
                        // Updating the cached user keeps loadHandRefreshStatus in step with the
                        // saved value. If there is no cached user, this step is skipped.
                        GlobalVariables.getUser()?.hand_refresh_group_order = handRefreshGroupOrder
                        // Notifies any subscriber on the default EventBus with a getUserInfo
                        // event.
                        EventBus.getDefault().post(MessageEvent("getUserInfo"))
                        finish()
                    }
                }
            })
    }
}

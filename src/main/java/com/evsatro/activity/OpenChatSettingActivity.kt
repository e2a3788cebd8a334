/*
 * Lets the user pick one of two options for an online chat entry, previews the choice with a
 * theme-dependent image, and sends it to the server. initView wires the back and save buttons,
 * installs the radio group listener and then preselects the option stored on the cached user. That
 * preselection passes through the listener, so the preview image is shown from the start. A
 * successful save updates the cached user, posts an event and closes the screen.
 */
package com.evsatro.activity

import android.view.LayoutInflater
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityOpenChatSettingBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.MessageEvent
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

class OpenChatSettingActivity: BaseViewBindActivity<ActivityOpenChatSettingBinding>()  {

    override fun getViewBinding(inflater: LayoutInflater): ActivityOpenChatSettingBinding {
       return ActivityOpenChatSettingBinding.inflate(inflater)
    }
    override fun initView() {
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.tvTitle.text = "在线聊天入口"
        binding.btnSave.setOnClickListener {
            save()
        }
        // The listener must be installed before fetchData checks a button, or the initial
        // selection would not render its preview image.
        initVariables()
        fetchData()
    }

    fun initVariables() {
        // The drawables are resolved once, when the listener is set up, so a theme change after
        // that is not picked up by this screen.
        val chat0Res = if (ThemeUIManager.isDefaultUI()) R.drawable.open_chat_0 else R.drawable.wz_open_chat_0
        val chat1Res = if (ThemeUIManager.isDefaultUI()) R.drawable.open_chat_1 else R.drawable.wz_open_chat_1
        binding.rgSetting.setOnCheckedChangeListener {
                _, checkedId ->
            when (checkedId) {
                R.id.rb_open_chat_0 -> {
                    // The preview is scaled to the screen width minus 40dp; for example, on a
                    // 1080px screen where dp2px(40) gives 120, the image is fitted to 960px.
                    binding.imageView.changeImageViewMatrix(chat0Res, DisplayUtils.getScreenWidth()- dp2px(40))
                }

                R.id.rb_open_chat_1 -> {
                    binding.imageView.changeImageViewMatrix(chat1Res, DisplayUtils.getScreenWidth()- dp2px(40))
                }

            }

        }
    }

    fun fetchData() {
        loadOpenChat()
    }

    private fun loadOpenChat() {
        val user = GlobalVariables.getUser()
        // A missing user, or any value other than 1, selects the first option.
        if (user?.open_chat_func == 1) {
            binding.rgSetting.check(R.id.rb_open_chat_1)
        } else {
            binding.rgSetting.check(R.id.rb_open_chat_0)
        }
    }


    private fun save() {
       var openChatFunc = 0
        // Any checked id other than rb_open_chat_0 maps to 1, including -1 when no button is
        // checked.
        if (binding.rgSetting.checkedRadioButtonId == R.id.rb_open_chat_0) {
            openChatFunc = 0
        } else {
            openChatFunc = 1
        }

        OkHttpUtils.post()
            .url(UrlConstants.SET_COURIER_CONFIG)
            .headers(CommonUtils.getHeader())
            .addParams("open_chat_func", openChatFunc.toString())
            .build()
            .execute(object : JSONCallBack() {
                // The progress dialog shown here is dismissed in onAfter.
                override fun onBefore(request: Request, id: Int) {
                    super.onBefore(request, id)
                    showProgressDialog()
                }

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
                    // Only code 200 counts as success; any other code shows the server's message.
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                    } else {
                        CommonUtils.toast("修改成功")
                        val user = GlobalVariables.getUser()
                        // Updating the cached user keeps loadOpenChat consistent when the screen
                        // is opened again.
                        user?.open_chat_func = openChatFunc
                        EventBus.getDefault().post(MessageEvent("getUserInfo"))
                        finish()
                    }
                }

            })

    }

}

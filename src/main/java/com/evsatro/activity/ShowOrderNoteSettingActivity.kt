/*
 * Lets the courier choose whether order notes are shown, with a preview image that follows the
 * radio selection. The preview drawables depend on the active theme, and the initial choice comes
 * from GlobalVariables.user. Saving posts the choice to the courier config endpoint. On a 200 code
 * the global user is updated, a getUserInfo event is posted on EventBus and the screen closes;
 * otherwise it stays open.
 */
package com.evsatro.activity

import android.view.LayoutInflater
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityShowOrderNoteSettingBinding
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

/**
 * 订单备注设置
 */
class ShowOrderNoteSettingActivity : BaseViewBindActivity<ActivityShowOrderNoteSettingBinding>() {

    override fun getViewBinding(inflater: LayoutInflater) =
        ActivityShowOrderNoteSettingBinding.inflate(inflater)

    override fun initView() {
        binding.btnBack.setOnClickListener { finish() }
        binding.tvTitle.text = "订单备注设置"
        binding.btnSave.setOnClickListener { save() }
        // initVariables must run before fetchData, because the radio check in loadShowNote fires
        // the change listener, and that listener draws the first preview.
        initVariables()
        fetchData()
    }

    private fun initVariables() {
        // The default and KD themes share one image pair; every other theme uses the wz_ variants.
        val defPic = if (ThemeUIManager.isDefaultUI || ThemeUIManager.isKDUI) {
            R.drawable.show_note_0
        } else {
            R.drawable.wz_show_note_0
        }
        val opPic = if (ThemeUIManager.isDefaultUI || ThemeUIManager.isKDUI) {
            R.drawable.show_note_1
        } else {
            R.drawable.wz_show_note_1
        }
        // Both branches draw at the same width, the screen width less 40 dp; any other id leaves
        // the image unchanged.
        binding.rgSetting.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_show_note_0 ->
                    changeImageViewMatrix(
                        binding.imageView,
                        defPic,
                        DisplayUtils.getScreenWidth() - dp2px(40)
                    )

                R.id.rb_show_note_1 ->
                    changeImageViewMatrix(
                        binding.imageView,
                        opPic,
                        DisplayUtils.getScreenWidth() - dp2px(40)
                    )

                else -> {}
            }
        }
    }

    private fun fetchData() {
        loadShowNote()
    }

    /**
     * 加载是否显示备注
     */
    private fun loadShowNote() {
        // Without a user or a stored value, the screen falls back to option 0, which hides notes.
        if (GlobalVariables.user == null || GlobalVariables.user?.is_show_order_note == null) {
            binding.rgSetting.check(R.id.rb_show_note_0)
            return
        }
        // Only 1 selects the show option; any other value, such as 2, is treated as 0.
        if (GlobalVariables.user?.is_show_order_note == 1)
            binding.rgSetting.check(R.id.rb_show_note_1)
        else
            binding.rgSetting.check(R.id.rb_show_note_0)
    }

    /**
     * 保存
     */
    private fun save() {
        // loadShowNote always checks one button, so this yields 0 or 1 for the request.
        val isShowOrderNote: Int =
            if (binding.rgSetting.checkedRadioButtonId == R.id.rb_show_note_0) 0 else 1
        OkHttpUtils.post()
            .url(UrlConstants.SET_COURIER_CONFIG)
            .headers(CommonUtils.getHeader())
            .addParams("is_show_order_note", isShowOrderNote.toString())
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    CommonUtils.toast("网络异常")
                }

                // onBefore and onAfter wrap the request with the progress dialog, so it closes
                // after either a response or an error.
                override fun onBefore(request: Request?, id: Int) {
                    super.onBefore(request, id)
                    showProgressDialog()
                }

                override fun onAfter(id: Int) {
                    super.onAfter(id)
                    dismissProgressDialog()
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    // A non-200 code shows the server's message and keeps the screen open for
                    // another try.
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                    } else {
                        CommonUtils.toast("修改成功")
                        // The in-memory user is updated so that reopening the screen shows the
                        // saved choice without a new fetch.
                        GlobalVariables.user?.is_show_order_note = isShowOrderNote
                        EventBus.getDefault().post(MessageEvent("getUserInfo"))
                        finish()
                    }
                }
            })
    }
}

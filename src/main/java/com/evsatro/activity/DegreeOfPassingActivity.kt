/*
 * Lets the courier choose whether the degree-of-passing display is on, using two radio buttons
 * with a preview image for each. On open, the listener is registered first, and then the stored
 * choice from showDegreeOfPassing() is checked, which fires the listener and draws the preview.
 * Saving posts 1 or 0 as show_order_way_percent. On a code 200 reply, the cached user is updated,
 * a getUserInfo event is posted on EventBus and the activity closes.
 */
package com.evsatro.activity

import android.view.LayoutInflater
import android.widget.RadioGroup
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityDegreeOfPassingBinding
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
import com.evsatro.util.showDegreeOfPassing
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call
import okhttp3.Request
import org.greenrobot.eventbus.EventBus

class DegreeOfPassingActivity : BaseViewBindActivity<ActivityDegreeOfPassingBinding>() {
    override fun getViewBinding(inflater: LayoutInflater): ActivityDegreeOfPassingBinding {
        return  ActivityDegreeOfPassingBinding.inflate(inflater)
    }

    override fun initView() {
        getBinding().btnBack.setOnClickListener {
            finish()
        }
        getBinding().btnSave.setOnClickListener {
            save()
        }
        getBinding().tvTitle.text = "配送订单顺路度展示"
        // initVariables must run before fetchData, because checking a button with no listener
        // attached would leave the preview image empty on open.
        initVariables()
        fetchData()
    }

    fun initVariables() {
        // The drawables are chosen once from ThemeUIManager.isDefaultUI when the listener is set
        // up, so each option keeps the theme that was active at that moment.
        val image0Res = if (ThemeUIManager.isDefaultUI) R.drawable.rb_degree_of_passing_0 else R.drawable.wz_rb_degree_of_passing_0
        val image1Res = if (ThemeUIManager.isDefaultUI) R.drawable.rb_degree_of_passing_1 else R.drawable.wz_rb_degree_of_passing_1;
        getBinding().rgSetting.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { radioGroup, checkedId ->
            when (checkedId) {
                R.id.rb_degree_of_passing_0 -> {
                    // The target width is the screen width minus dp2px(40), the same width
                    // CommonSettingSelectTagActivity uses for its preview.
                    getBinding().imageView.changeImageViewMatrix(image0Res, DisplayUtils.getScreenWidth() - dp2px(40))
                }
                R.id.rb_degree_of_passing_1 -> {
                    getBinding().imageView.changeImageViewMatrix(image1Res, DisplayUtils.getScreenWidth() - dp2px(40))
                }
                else -> {}
            }
        })
    }

    fun fetchData() {
        loadDegreeOfPassing()
    }

    private fun loadDegreeOfPassing() {
        // True checks option 1 and false checks option 0, the same mapping save() uses to build
        // the request value.
        if (showDegreeOfPassing()) {
            getBinding().rgSetting.check(R.id.rb_degree_of_passing_1)
        } else {
            getBinding().rgSetting.check(R.id.rb_degree_of_passing_0)
        }
    }

    private fun save() {
        getBinding().rgSetting.checkedRadioButtonId
        // Any id other than rb_degree_of_passing_1, including -1 when nothing is checked, sends 0.
        val showOrderWayPercent = if (getBinding().rgSetting.checkedRadioButtonId == R.id.rb_degree_of_passing_1) 1 else 0
        OkHttpUtils.post().url(UrlConstants.SET_COURIER_CONFIG)
                .headers(CommonUtils.getHeader()).addParams("show_order_way_percent",showOrderWayPercent.toString()).tag(
                DegreeOfPassingActivity::class.java).build()
                .execute(object : JSONCallBack() {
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

                    // A null body is reported as a network error. A code other than 200 shows the
                    // server message and keeps the screen open, so the choice can be saved again.
                    override fun onResponse(response: JSONObject?, id: Int) {
                        if (response == null) {
                            CommonUtils.toast("网络异常")
                            return
                        }
                        if (response.getIntValue("code") != 200) {
                            CommonUtils.toast(response.getString("message"))
                        } else {
                            CommonUtils.toast("修改成功")
                            val user: User? = GlobalVariables.getUser()
                            if (user != null) {
                                user.show_order_way_percent = showOrderWayPercent
                            }
                            EventBus.getDefault().post(MessageEvent("getUserInfo"))

                            // The radio selection is re-applied from showDegreeOfPassing() before
                            // the activity closes with finish().
                            loadDegreeOfPassing()
                            finish()
                        }
                    }
                })
    }

}

/*
 * Lets a courier view and change how each push notification kind is announced, and shows the state
 * of the push connection and alias. On open, it registers for EventBus and wires every control,
 * then requests the saved config from the server and fills the UI from it. A change updates the
 * control first, then after 700 ms posts every setting at once. After the post ends, the config is
 * fetched again so the screen matches the server. Push status labels change only when MessageEvent
 * broadcasts arrive on the main thread.
 */
package com.evsatro.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.jpush.android.api.JPushInterface

import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityMsgRingSettingNewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.common.base.Objects
import com.evsatro.application.RunFastApplication
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.MessageEvent
import com.evsatro.push.jpush.TagAliasOperatorHelper
import com.evsatro.util.colorResources
import com.evsatro.util.CommonUtils
import com.evsatro.util.PushHelper
import com.evsatro.util.SharedPreferenceUtil
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils

import java.util.HashMap

import okhttp3.Call
import okhttp3.Request

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MsgRingSettingNewActivity : BaseViewBindActivity<ActivityMsgRingSettingNewBinding>() {
    override fun getViewBinding(inflater: LayoutInflater): ActivityMsgRingSettingNewBinding {
        return ActivityMsgRingSettingNewBinding.inflate(inflater)
    }

    /**
     * Both header rows open the same PushSettingActivity. initVariables must run before fetchData
     * so that EventBus events and clicks are already handled when the requests finish.
     */
    override fun initView() {
        binding.rlHeader.tvTitle.text = "消息与铃声设置"
        binding.rlHeader.btnBack.setOnClickListener {
            finish()
        }
        binding.clPushSetting.setOnClickListener {
            goToPushSetting()
        }
        binding.clPushAliasSetting.setOnClickListener {
            goToPushSetting()
        }
        binding.tvSpeakInfo.setOnClickListener { startActivity(Intent(this, SpeakInfoActivity::class.java)) }
        //初始
        initVariables()
        //数据获取
        fetchData()
    }

    fun initVariables() {
        EventBus.getDefault().register(this)
        addListeners()
    }

    /**
     * Starts three independent actions in sequence; none waits for another, and only getPushConfig
     * changes the settings UI directly.
     */
    fun fetchData() {
        //设置连接状态
        getPushConnectionStatus()
        //设置标签记录
        getAllTags()
        //获取配置
        getPushConfig()
    }

    /**
     * Only calls JPushInterface.getConnectionState; tvPushStatus itself changes only when a
     * "setPushConnectState" event arrives.
     */
    private fun getPushConnectionStatus() {//设置连接状态
        JPushInterface.getConnectionState(this.applicationContext)
    }

    private fun goToPushSetting() {
        startActivity(Intent(this, PushSettingActivity::class.java))
    }

    /**
     * Passes a TagAliasBean with action 5 and aliasAction set, plus sequence 100, to
     * TagAliasOperatorHelper, using the application instance as context.
     */
    private fun getAllTags() {
        //设置标签
        val tagAliasBean: TagAliasOperatorHelper.TagAliasBean =
            TagAliasOperatorHelper.TagAliasBean()
        tagAliasBean.action = 5
        tagAliasBean.aliasAction = true
        TagAliasOperatorHelper.getInstance().handleAction(
            RunFastApplication.getInstance(),
            100,
            tagAliasBean
        )
    }

    /**
     * Loads the saved notification config and applies it through loadSwitchStatus. Also called
     * after every save, which lets a failed or rejected change fall back to what the server holds.
     */
    private fun getPushConfig() {
        OkHttpUtils
            .get()
            .url(UrlConstants.GET_COURIER_PUSH_CONFIG)
            .headers(CommonUtils.getHeader())
            .tag(this@MsgRingSettingNewActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                // Shows the progress dialog when the request starts; onAfter hides it again
                // whether the request succeeded or failed.
                public override fun onBefore(request: Request, id: Int) {
                    super.onBefore(request, id)
                    this@MsgRingSettingNewActivity.showProgressDialog()
                }

                public override fun onAfter(id: Int) {
                    super.onAfter(id)
                    this@MsgRingSettingNewActivity.dismissProgressDialog()
                }

                public override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("网络异常")
                }

                // A null body is treated like a network failure. Any code other than 200 shows the
                // server's message and leaves the UI unchanged.
                public override fun onResponse(response: JSONObject?, id: Int) {
                    Log.i("BELLTAG", "onResponse: " + response)
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    if (response!!.getIntValue("code") != 200) {
                        CommonUtils.toast(response!!.getString("message"))
                        return
                    }
                    // On success the "data" object is applied to the UI, kept in GlobalVariables
                    // and stored under "pushConfig" in shared preferences, all three as the same
                    // JSON.
                    this@MsgRingSettingNewActivity.loadSwitchStatus(response!!.getJSONObject("data"))
                    GlobalVariables.setPushConfig(response!!.getJSONObject("data").toJSONString())
                    SharedPreferenceUtil.putString(
                        "pushConfig",
                        response!!.getJSONObject("data").toJSONString()
                    )
                }
            })
    }

    /**
     * Turns a label's shown text into the code the server uses: "关闭" gives "0", "播放两次" gives "2",
     * "播放三次" gives "3", and any other text, including "播放一次", gives "1".
     */
    private fun getType(textView: TextView): String {
        var code: String
        if (textView.text == "关闭") {
            code = "0"
        } else if (textView.text == "播放两次") {
            code = "2"
        } else if (textView.text == "播放三次") {
            code = "3"
        } else {
            code = "1"
        }
        return code
    }

    /**
     * Reverse of getType: "0", "2" and "3" map to their labels, and any other value, including a
     * missing key, shows "播放一次". Example: a config with no "chat_notice" key shows "播放一次" for
     * switchC21, and the next save sends "1" for it.
     */
    private fun setType(textView: TextView, data: JSONObject, key: String) {
        when (data!!.getString(key)) {
            "0" -> textView.setText("关闭")
            "2" -> textView.setText("播放两次")
            "3" -> textView.setText("播放三次")
            else -> textView.setText("播放一次")
        }
    }

    /**
     * Sends the full config, not just the changed item: two speak toggles as "1"/"0" and eleven
     * label codes read back from the current UI. Callers change the control before calling, so the
     * new value is already in the request. setTag asks for PushHelper.setTags after the request;
     * dialog, textView and content let a failure restore the old label, where content is the text
     * it had before the change.
     */
    private fun setPushConfig(setTag: Boolean, dialog: BottomSheetDialog?, textView: TextView?, content: String) {
        var groupVoiceType: String = if (binding.switchGroupSpeak.isChecked()) "1" else "0"
        var acceptVoiceType: String = if (binding.switchZhipaiSpeak.isChecked()) "1" else "0"

        var groupVoice: String = getType(binding.switchGroupVoice)
        var acceptVoice: String = getType(binding.switchAcceptVoice)
        var autoSendCourier: String = getType(binding.switchC11)
        var teamCancelOrder: String = getType(binding.switchC2c7)
        var arriveTimeoutNotice: String = getType(binding.switchC17)
        var overTimeoutNotice: String = getType(binding.switchC18)
        var transferOrder: String = getType(binding.switchC10)
        var transferDeny: String = getType(binding.switchC3)
        var chatNotice: String = getType(binding.switchC21)
        var preparedOrderVoice: String = getType(binding.switchC22)
        var workStateVoice: String = getType(binding.switchC13)
        val param: HashMap<String, String> = HashMap<String, String>()
        param.put("group_voice_type", groupVoiceType)//小组播放
        param.put("accept_voice_type", acceptVoiceType)// 指派播放
        param.put("group_voice", groupVoice)//组内抢单通知
        param.put("accept_voice", acceptVoice)//待接单订单通知
        param.put("auto_send_courier", autoSendCourier)//自动派送通知
        param.put("team_cancel_order", teamCancelOrder)//团队成员取消订单
        param.put("arrive_timeout_notice", arriveTimeoutNotice)//到店超时提醒
        param.put("over_timeout_notice", overTimeoutNotice)//超时预警提醒
        param.put("transfer_order", transferOrder)//订单转让
        param.put("transfer_deny", transferDeny)//订单转让拒绝通知
        param.put("chat_notice", chatNotice)//与会员的聊天期间订单的订单播报
        param.put("prepared_order_voice", preparedOrderVoice)//预接单订单提醒
        param.put("work_state_voice", workStateVoice)//上下班状态提醒
        OkHttpUtils.post().url(UrlConstants.SET_COURIER_PUSH_CONFIG)
            .headers(CommonUtils.getHeader())
            .params(param)
            .tag(this@MsgRingSettingNewActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                // After success or failure, the config is fetched again; that fetch's onAfter is
                // what hides the progress dialog the click handler showed, because this request
                // has no onBefore or onAfter dismiss of its own.
                public override fun onAfter(id: Int) {
                    super.onAfter(id)
                    this@MsgRingSettingNewActivity.getPushConfig()
                    if (setTag) {
                        PushHelper.setTags()
                    }
                }

                // On a network failure the sheet closes and the label goes back to its previous
                // text, so the screen does not show a value the server never received.
                public override fun onError(call: Call, e: Exception, id: Int) {
                    if (dialog != null) dialog!!.dismiss()
                    if (textView != null) textView!!.setText(content)
                    CommonUtils.toast("网络异常")
                }

                // The sheet is closed before the body is checked, so it closes on every outcome.
                // Null and non-200 replies restore the label just as onError does.
                public override fun onResponse(response: JSONObject?, id: Int) {
                    if (dialog != null) dialog!!.dismiss()
                    if (response == null) {
                        if (textView != null) textView!!.setText(content)
                        CommonUtils.toast("网络异常")
                        return
                    }
                    if (response!!.getIntValue("code") != 200) {
                        if (textView != null) textView!!.setText(content)
                        CommonUtils.toast(response!!.getString("message"))
                        return
                    }
                    CommonUtils.toast("修改成功")
                }
            })
    }

    /**
     * Ties one label TextView to its own bottom sheet, so a single class serves all eleven labels.
     */
    private inner class SwitchClickListener(private val textView: TextView) :
        View.OnClickListener {
        public override fun onClick(v: View) {
            this@MsgRingSettingNewActivity.showBottomDiaLog(textView)
        }
    }

    /**
     * Builds a new sheet on each tap. The four options differ only in the label they set; btnClear
     * closes the sheet without changing anything.
     */
    private fun showBottomDiaLog(textView: TextView) {
        val dialog: BottomSheetDialog =
            BottomSheetDialog(this, R.style.BottomSheetDialog)
        val view: View =
            LayoutInflater.from(this).inflate(R.layout.bottom_choese_dialog, null)
        val btnOne: LinearLayout = view.findViewById(R.id.btnOne) as LinearLayout
        val btnTwo: LinearLayout = view.findViewById(R.id.btnTwo) as LinearLayout
        val btnThree: LinearLayout = view.findViewById(R.id.btnThree) as LinearLayout
        val btnFour: LinearLayout = view.findViewById(R.id.btnFour) as LinearLayout
        val btnClear: LinearLayout = view.findViewById(R.id.btnClear) as LinearLayout
        dialog.setContentView(view)
        // Keeps the old text for rollback, shows the new text at once, then waits 700 ms on
        // mHandler before saving. setTag is true only for the switch_group_voice label.
        btnOne.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val text = textView.text as String
                textView.setText("播放一次")
                showProgressDialog()
                mHandler.postDelayed(
                    {
                        setPushConfig(textView.getId() == R.id.switch_group_voice, dialog, textView, text)
                    },
                    700
                )
            }
        })
        // Same flow as btnOne, with "播放两次", which getType turns into "2".
        btnTwo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val text = textView.text as String
                textView.setText("播放两次")
                showProgressDialog()
                mHandler.postDelayed(
                    {
                        setPushConfig(textView.getId() == R.id.switch_group_voice, dialog, textView, text)
                    },
                    700
                )
            }
        })
        // Same flow as btnOne, with "播放三次", which getType turns into "3".
        btnThree.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val text = textView.text as String
                textView.setText("播放三次")
                showProgressDialog()
                mHandler.postDelayed(
                    {
                        setPushConfig(textView.getId() == R.id.switch_group_voice, dialog, textView, text)
                    },
                    700
                )
            }
        })
        // Same flow as btnOne, with "关闭", which getType turns into "0".
        btnFour.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val text = textView.text as String
                textView.setText("关闭")
                showProgressDialog()
                mHandler.postDelayed(
                    {
                        setPushConfig(textView.getId() == R.id.switch_group_voice, dialog, textView, text)
                    },
                    700
                )
            }
        })
        // Cancel option: nothing is sent and the label stays as it was.
        btnClear.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Two compound switches save on click; the eleven labels open the choice sheet instead.
     */
    private fun addListeners() {
        // A switch's checked state has already flipped when its click listener runs, so
        // setPushConfig reads the new value. No textView is passed, so a failed save is undone
        // only by the getPushConfig reload in onAfter.
        binding.switchGroupSpeak.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showProgressDialog()
                mHandler.postDelayed(
                    {
                        setPushConfig(binding.switchGroupSpeak.getId() == R.id.switch_group_voice, null, null, "")
                    },
                    700
                )
            }
        })
        // Sends the same full config as the group switch; only accept_voice_type differs because
        // switchZhipaiSpeak was toggled.
        binding.switchZhipaiSpeak.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showProgressDialog()
                mHandler.postDelayed(
                    {
                        setPushConfig(binding.switchGroupSpeak.getId() == R.id.switch_group_voice, null, null, "")
                    },
                    700
                )
            }
        })
        // Each label's view is also the TextView that the sheet changes and that getType reads.
        binding.switchGroupVoice.setOnClickListener(SwitchClickListener(binding.switchGroupVoice))
        binding.switchAcceptVoice.setOnClickListener(SwitchClickListener(binding.switchAcceptVoice))
        binding.switchC11.setOnClickListener(SwitchClickListener(binding.switchC11))
        binding.switchC2c7.setOnClickListener(SwitchClickListener(binding.switchC2c7))
        binding.switchC17.setOnClickListener(SwitchClickListener(binding.switchC17))
        binding.switchC18.setOnClickListener(SwitchClickListener(binding.switchC18))
        binding.switchC10.setOnClickListener(SwitchClickListener(binding.switchC10))
        binding.switchC3.setOnClickListener(SwitchClickListener(binding.switchC3))
        binding.switchC21.setOnClickListener(SwitchClickListener(binding.switchC21))
        binding.switchC22.setOnClickListener(SwitchClickListener(binding.switchC22))
        binding.switchC13.setOnClickListener(SwitchClickListener(binding.switchC13))
    }

    /**
     * Objects.equal is null-safe, so a missing or null type key leaves that switch unchecked
     * without throwing.
     */
    private fun loadSwitchStatus(data: JSONObject) {
        //status
        binding.switchGroupSpeak.isChecked = Objects.equal(data!!.getString("group_voice_type"), "1")
        binding.switchZhipaiSpeak.isChecked = Objects.equal(data!!.getString("accept_voice_type"), "1")
        //status
        setType(binding.switchGroupVoice, data, "group_voice")
        setType(binding.switchAcceptVoice, data, "accept_voice")
        setType(binding.switchC11, data, "auto_send_courier")
        setType(binding.switchC2c7, data, "team_cancel_order")
        setType(binding.switchC17, data, "arrive_timeout_notice")
        setType(binding.switchC18, data, "over_timeout_notice")
        setType(binding.switchC10, data, "transfer_order")
        setType(binding.switchC3, data, "transfer_deny")
        setType(binding.switchC21, data, "chat_notice")
        setType(binding.switchC22, data, "prepared_order_voice")
        setType(binding.switchC13, data, "work_state_voice")
    }

    /**
     * EventBus delivers every MessageEvent to all three subscribers in this class, so each one
     * checks its own action string and ignores the rest.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setPushConnectState(e: MessageEvent) {
        // On failure, e.s1 is appended to the connection label.
        if (e.action == "setPushConnectState") {
            if (e.b == true) {
                binding.tvPushStatus.text = "连接正常"
                binding.tvPushStatus.setTextColor(colorResources(R.color.text_green))
            } else {
                binding.tvPushStatus.text = "连接异常:" + e.s1
                binding.tvPushStatus.setTextColor(colorResources(R.color.text_red))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setPushAliasState(e: MessageEvent) {
        // Gives a plain alias result with no detail text, unlike reconnectComplete.
        if (e.action == "setPushAliasState") {
            if (e.b == true) {
                binding.tvAliasStatus.text = "设置正常"
                binding.tvAliasStatus.setTextColor(colorResources(R.color.text_green))
            } else {
                binding.tvAliasStatus.text = "设置异常"
                binding.tvAliasStatus.setTextColor(colorResources(R.color.text_red))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reconnectComplete(e: MessageEvent) {
        // Updates the same alias label as setPushAliasState, but a failure also shows a toast and
        // includes e.s1 in the text.
        if (e.action == "reconnectComplete") {
            if (e.b == true) {
                binding.tvAliasStatus.text = "设置正常"
                binding.tvAliasStatus.setTextColor(colorResources(R.color.text_green))
            } else {
                CommonUtils.toast("设置异常(" + e.s1 + ")")
                binding.tvAliasStatus.text = "设置异常(" + e.s1 + ")"
                binding.tvAliasStatus.setTextColor(colorResources(R.color.text_red))
            }
        }
    }

    /**
     * Drops saves still waiting on mHandler, so none of them runs against a destroyed activity,
     * and stops EventBus delivery before the base teardown.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Though written last, this is set up while the activity is built, before initView, so every
     * click handler can post to it. It runs on the main looper, so the delayed saves may touch
     * views.
     */
    private val mHandler = Handler(Looper.getMainLooper())
}

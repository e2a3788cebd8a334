/*
 * Shows the push service's alias and connection status and lets the user retry either one.
 * initView registers with EventBus and starts an alias query and a connection-state query. The
 * status labels change only when a MessageEvent with a matching action string arrives on the main
 * thread. The reconnect and reset buttons show one shared progress dialog, start the retry, and
 * queue a handler message that closes the dialog after 60 seconds if no event has closed it first;
 * onDestroy drops those queued timeouts and unregisters from EventBus.
 */
package com.evsatro.activity

import android.app.ProgressDialog
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import cn.jpush.android.api.JPushInterface
import com.example.runfastpeisong.databinding.ActivityPushSettingBinding
import com.evsatro.application.RunFastApplication
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.model.MessageEvent
import com.evsatro.push.PushUtils
import com.evsatro.push.jpush.TagAliasOperatorHelper
import com.evsatro.util.CommonUtils
import com.evsatro.util.PushHelper
import com.evsatro.util.colorResources
import com.qingyun.distributor.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PushSettingActivity: BaseViewBindActivity<ActivityPushSettingBinding>(), View.OnClickListener{

    /**
     * Created once in initView and reused by both retry buttons; each handler or subscriber that
     * finds it showing dismisses it, so closing twice is harmless.
     */
    private var progressDialog: ProgressDialog? = null
    override fun getViewBinding(inflater: LayoutInflater) = ActivityPushSettingBinding.inflate(inflater)

    // Closes the progress dialog once a reconnect or alias reset has timed out
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                STOP_SET_ALIAS, STOP_CONNECT -> {
                    if(null != progressDialog && progressDialog!!.isShowing)
                        progressDialog!!.dismiss()
                }
            }
        }
    }

    override fun initView() {
        // Registered before the two queries start, so any MessageEvent posted while they run can
        // reach the subscribers; onDestroy undoes this.
        EventBus.getDefault().register(this)
        binding.head.btnBack.setOnClickListener(this)
        binding.head.tvTitle.text = "推送设置"
        binding.btnResetAlias.setOnClickListener(this)
        binding.btnIntoSetting.setOnClickListener(this)
        binding.btnReconnect.setOnClickListener(this)
        progressDialog = ProgressDialog(this)
        getAlias()
        getConnectionState()
    }

    private fun getAlias() {
        val bean = TagAliasOperatorHelper.TagAliasBean()
        bean.action = 5
        bean.aliasAction = true
        // The helper receives the application context rather than this activity.
        TagAliasOperatorHelper.getInstance().handleAction(RunFastApplication.getInstance(), 100, bean)
    }

    private fun getConnectionState() {
        JPushInterface.getConnectionState(applicationContext)
    }

    /**
     * EventBus hands every MessageEvent to all three subscribers in this class, so each one checks
     * the action string and ignores events meant for the others.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setPushAliasState(e: MessageEvent) {
        if (e.action == "setPushAliasState") {
            if (e.b) {
                binding.tvAliasState.text = "设置正常"
                binding.tvAliasState.setTextColor(colorResources(R.color.text_green))
            } else {
                binding.tvAliasState.text = "设置失败(${e.s1})"
                binding.tvAliasState.setTextColor(colorResources(R.color.text_red))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reconnectComplete(e: MessageEvent) {
        if (e.action == "reconnectComplete") {
            // A reconnect result closes the dialog early; the delayed STOP_CONNECT message stays
            // queued, and when it fires the handler finds the dialog already hidden and does
            // nothing.
            if (progressDialog!=null && progressDialog!!.isShowing)
                progressDialog!!.dismiss()
            if (e.b) {
                binding.tvAliasState.text = "设置正常"
                binding.tvAliasState.setTextColor(colorResources(R.color.text_green))
            } else {
                CommonUtils.toast("设置失败(${e.s1})")
                binding.tvAliasState.text = "设置失败(${e.s1})"
                binding.tvAliasState.setTextColor(colorResources(R.color.text_red))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setPushConnectState(e: MessageEvent) {
        if (e.action == "setPushConnectState") {
            if (progressDialog!=null && progressDialog!!.isShowing)
                progressDialog!!.dismiss()
            if (e.b) {
                binding.tvConnectionState.text = "连接正常"
                binding.tvConnectionState.setTextColor(colorResources(R.color.text_green))
            } else {
                binding.tvConnectionState.text = "连接异常:${e.s1}"
                binding.tvConnectionState.setTextColor(colorResources(R.color.text_red))
            }
        }
    }

    companion object {
        /**
         * Message codes for the two timeouts; mHandler treats both the same, and onDestroy removes
         * each by its code.
         */
        val STOP_SET_ALIAS = 111
        val STOP_CONNECT = 222
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> {
                finish()
            }
            R.id.btn_into_setting -> {
                startActivity(Intent(this, KeepAliveSettingActivity::class.java))
            }

            R.id.btn_reconnect -> {
                // Compares against the exact text setPushConnectState writes on success, so
                // changing that label text means changing it here too.
                if(binding.tvConnectionState.text.toString() == "连接正常") {
                    CommonUtils.toast("当前状态正常")
                    return
                }
                progressDialog?.setMessage("重新连接中……")
                progressDialog?.show()
                val message = Message()
                message.what = STOP_CONNECT
                PushUtils.initPush(RunFastApplication.getInstance())
                // Tags are set again 10 seconds after push is reinitialised, well inside the
                // 60-second timeout queued next.
                mHandler.postDelayed({
                    PushHelper.setTags()
                }, 10*1000)
                mHandler.sendMessageDelayed(message, 60*1000)
            }

            R.id.btn_reset_alias -> {
                // Relies on the exact success text written to the alias label by the subscribers
                // above.
                if(binding.tvAliasState.text.toString() == "设置正常") {
                    CommonUtils.toast("当前状态正常")
                    return
                }
                progressDialog?.setMessage("重新设置中……")
                progressDialog?.show()
                val message = Message()
                message.what = STOP_SET_ALIAS
                PushHelper.setTags()
                mHandler.sendMessageDelayed(message, 60*1000)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the queued timeouts keeps the handler from touching the dialog after this
        // activity is destroyed.
        mHandler.removeMessages(STOP_CONNECT)
        mHandler.removeMessages(STOP_SET_ALIAS)
        EventBus.getDefault().unregister(this)
    }
}

/*
 * Shows one reward/punish log record, lets the user call the numbers on it and start an appeal.
 * initView reads the record id from the launching intent and calls getLog, which fetches the
 * record over HTTP, stores it in rewardPunishLog and hands off to loadLog to fill the views. When
 * appeals are open, loadLog starts a countdown to the appeal deadline, and the appeal button is
 * disabled when it runs out. The activity registers with EventBus in initView, unregisters in
 * onDestroy, and closes itself when an appeal submission event arrives.
 */
package com.evsatro.activity

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityRewardPunishDetailBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.MessageEvent
import com.evsatro.model.RewardPunishLog
import com.evsatro.util.CommonUtils
import com.evsatro.util.CountDownTimer
import com.evsatro.util.colorResources
import com.evsatro.util.drawableResources
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

class RewardPunishDetailActivity :
    BaseViewBindActivity<ActivityRewardPunishDetailBinding>(),
    View.OnClickListener {
    /**
     * Null until getLog gets a code-200 response; loadLog, countDownTimer and the phone-number
     * clicks dereference it with !! and so depend on that load having finished.
     */
    private var rewardPunishLog: RewardPunishLog? = null
    private var log_id: String? = ""
    /**
     * Created at most once by countDownTimer() and reused afterwards; cancelled in onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun getViewBinding(inflater: LayoutInflater): ActivityRewardPunishDetailBinding {
        return ActivityRewardPunishDetailBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Pairs with the unregister in onDestroy; EventBus accepts this class because it has the
        // @Subscribe method appealSubmit.
        EventBus.getDefault().register(this)
        binding.head.btnBack.setOnClickListener(this)
        binding.tvCustomerTel.setOnClickListener(this)
        binding.tvGetTel.setOnClickListener(this)
        binding.btnAppeal.setOnClickListener(this)
        binding.head.tvTitle.text = "违规详情"
        // Id of the record to show; getLog sends it unchanged as the log_id query parameter.
        log_id = intent.getStringExtra("log_id")
        getLog()
    }

    /**
     * Fetches the record with the shared request headers; the progress dialog shown here is
     * dismissed in both callbacks, whichever one runs.
     */
    private fun getLog() {
        showProgressDialog()
        OkHttpUtils
            .get()
            .url(UrlConstants.GET_LOG)
            .headers(CommonUtils.header)
            .addParams("log_id",log_id)
            .tag(
                RewardPunishDetailActivity::class.java
            )
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(
                    call: Call,
                    e: Exception,
                    id: Int
                ) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(
                    response: JSONObject?,
                    id: Int
                ) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    // Any code other than 200 shows the server's message and leaves llContent in
                    // its layout visibility; only success reveals it and parses the data field.
                    if (response.getIntValue("code")
                        != 200
                    ) {
                        CommonUtils.toast(response.getString("message"))
                    } else {
                        binding.llContent.visibility = View.VISIBLE
                        rewardPunishLog = JSON.parseObject(
                            response.getString("data"),
                            RewardPunishLog::class.java
                        )
                        loadLog()
                    }
                }
            })
    }

    /**
     * Chooses which order or comment blocks to show from the record and copies its fields into the
     * views; it runs only after rewardPunishLog is set.
     */
    private fun loadLog() {
        binding.llPenaltyInfo.visibility = View.VISIBLE
        // Records whose catgory is "14" or "15" hide the trade number, order info and comment,
        // whatever show_order holds.
        val ss = arrayOf("14", "15")
        if (ss.contains(rewardPunishLog!!.catgory)) {
            binding.llTradeNo.visibility = View.GONE
            binding.clOrderInfo.visibility = View.GONE
            binding.llComment.visibility = View.GONE
        } else {
            // A show_order of "1" shows the trade number and order block; any other value,
            // including null, shows the comment instead.
            if (rewardPunishLog!!.show_order == "1") {
                binding.llTradeNo.visibility = View.VISIBLE
                binding.tvTradeNo.text = rewardPunishLog!!.trade_no
                binding.clOrderInfo.visibility = View.VISIBLE
                binding.llComment.visibility = View.GONE
            } else {
                binding.llTradeNo.visibility = View.GONE
                binding.clOrderInfo.visibility = View.GONE
                binding.llComment.visibility = View.VISIBLE
                binding.tvComment.text = rewardPunishLog!!.comment
            }
        }
        // Empty or null names and addresses display "-", while empty phone numbers display an
        // empty string.
        binding.tvGetName.text =
            if (TextUtils.isEmpty(rewardPunishLog!!.get_name)) "-" else rewardPunishLog!!.get_name
        binding.tvGetTel.text =
            if (TextUtils.isEmpty(rewardPunishLog!!.get_tel)) "" else rewardPunishLog!!.get_tel
        binding.tvGetAddress.text =
            if (TextUtils.isEmpty(rewardPunishLog!!.get_address)) "-" else rewardPunishLog!!.get_address
        binding.tvCustomerName.text =
            if (TextUtils.isEmpty(rewardPunishLog!!.customer_name)) "-" else rewardPunishLog!!.customer_name
        binding.tvCustomerTel.text =
            if (TextUtils.isEmpty(rewardPunishLog!!.customer_tel)) "" else rewardPunishLog!!.customer_tel
        binding.tvCustomerAddress.text =
            if (TextUtils.isEmpty(rewardPunishLog!!.customer_address)) "-" else rewardPunishLog!!.customer_address
        binding.tvCreateTime.text = rewardPunishLog!!.create_time
        binding.tvMoney.text = rewardPunishLog!!.money
        binding.tvDesc.text = rewardPunishLog!!.desc
        // Both flags "1" shows the button and starts the countdown; either flag "0" hides it; any
        // other combination, such as a null flag with no "0", leaves the button's visibility
        // unchanged.
        if (rewardPunishLog!!.can_appeal == "1" && rewardPunishLog!!.courier_punish_statement_switch == "1") {
            countDownTimer()
            binding.btnAppeal.visibility = View.VISIBLE
        } else if (rewardPunishLog!!.can_appeal == "0" || rewardPunishLog!!.courier_punish_statement_switch == "0") {
            binding.btnAppeal.visibility = View.GONE
        }
    }

    /**
     * Shows the time left to appeal until last_statement_time, read as seconds and converted to
     * milliseconds.
     */
    private fun countDownTimer() {
        val endTime =
            (rewardPunishLog!!.last_statement_time ?: "0").toLong() * 1000 //结束的毫秒数
        // A missing deadline falls back to "0", giving 0 here, which hides the deadline row and
        // starts no timer.
        if (endTime == 0L) {
            binding.llPunishStatementTime.visibility = View.GONE
            return
        }
        binding.llPunishStatementTime.visibility = View.VISIBLE
        // The timer's duration is fixed when it is first built; later calls only restart the same
        // object.
        if (countDownTimer == null) {
            countDownTimer =
                object : CountDownTimer(endTime - System.currentTimeMillis(), 1000) { //总时长,计时的时间间隔
                    override fun onTick(millisUntilFinished: Long) { //计时过程显示
                        // Example: 90,061,000 ms left gives day 1, hour 1, minute 1 and second 1,
                        // shown as days and hours only.
                        val day = millisUntilFinished / (24 * 60 * 60 * 1000) //单位天
                        val hour = (millisUntilFinished / (60 * 60 * 1000) % 24) //单位时
                        val minute = (millisUntilFinished / (60 * 1000) % 60) //单位分
                        val second = (millisUntilFinished / 1000 % 60) //单位秒
                        if (abs(day) >= 1) {
                            binding.tvPunishStatementTime.text = day.toString() + "天" + hour + "时"
                            binding.tvPunishStatementTime.setTextColor(colorResources(R.color.green_text))
                        } else {
                            if (hour == 0L && minute == 0L) {
                                binding.tvPunishStatementTime.setTextColor(colorResources(R.color.green_text))
                                binding.tvPunishStatementTime.text = second.toString() + "秒"
                            } else if (hour == 0L) {
                                binding.tvPunishStatementTime.setTextColor(colorResources(R.color.green_text))
                                binding.tvPunishStatementTime.text =
                                    minute.toString() + "分" + second + "秒"
                            } else {
                                binding.tvPunishStatementTime.setTextColor(colorResources(R.color.green_text))
                                binding.tvPunishStatementTime.text =
                                    hour.toString() + "时" + minute + "分" + second + "秒"
                            }
                        }
                    }

                    // Once the deadline passes, the label turns red and the appeal button is
                    // greyed and disabled, though it stays visible.
                    override fun onFinish() { //计时完毕
                        binding.tvPunishStatementTime.text = "已过申述时效"
                        binding.tvPunishStatementTime.setTextColor(colorResources(R.color.text_red))
                        binding.btnAppeal.background = drawableResources(R.drawable.bg_corner_25dp_grey)
                        binding.btnAppeal.isEnabled = false
                    }
                }
        }
        countDownTimer!!.start()
    }

    /**
     * Does nothing before the record has loaded; otherwise passes the whole record to
     * AppealPunishActivity under the extra key "log".
     */
    fun appeal() {
        if (rewardPunishLog == null) {
            return
        }
        val intent = Intent(this, AppealPunishActivity::class.java)
        intent.putExtra("log", rewardPunishLog)
        startActivity(intent)
    }

    /**
     * Delivered on the main thread; only events whose action is "AppealSubmit" close this screen,
     * and all others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun appealSubmit(event: MessageEvent) {
        if ("AppealSubmit" == event.action) {
            finish()
        }
    }

    /**
     * The two phone fields dial the number held in the loaded record, not the text shown in the
     * view.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_customer_tel -> CommonUtils.call(
                this,
                rewardPunishLog!!.customer_tel
            )
            R.id.tv_get_tel -> CommonUtils.call(this, rewardPunishLog!!.get_tel)
            R.id.btn_appeal -> appeal()
            R.id.btn_back -> finish()
        }
    }

    /**
     * Cancelling stops further ticks from updating views of the destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(countDownTimer!=null){
            countDownTimer!!.cancel()
        }
        EventBus.getDefault().unregister(this)
    }
}

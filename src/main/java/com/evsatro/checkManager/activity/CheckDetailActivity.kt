/*
 * Shows one check record loaded by CheckDetailViewModel for the "applyId" intent extra, together
 * with its penalty, any appeal and its photos. initView reads the extras and sets the title,
 * fetchData registers the LiveData observers, and onResume asks the view model to load the record.
 * Each non-null record goes through initData, which fills every section, swaps the three image
 * lists and may start the appeal-deadline countdown. Clicks on the image links and the appeal
 * button come back to this activity's onClick, and the shared timer is cancelled in onDestroy.
 */
package com.evsatro.checkManager.activity

import android.content.Intent
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.alibaba.fastjson.JSON
import com.example.runfastpeisong.databinding.ActivityCheckDetailBinding
import com.evsatro.activity.AppealPunishActivity
import com.evsatro.base.BaseActivity
import com.evsatro.checkManager.model.CheckLog
import com.evsatro.checkManager.viewModel.CheckDetailViewModel
import com.evsatro.image.GlideImageEngine
import com.evsatro.model.RewardPunishLog
import com.evsatro.util.CountDownTimer
import com.evsatro.util.colorResources
import com.evsatro.util.drawableResources
import com.evsatro.util.throttleClicks
import com.evsatro.util.yyyymmddhhmmssFormat
import com.maning.imagebrowserlibrary.MNImageBrowser
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig
import com.qingyun.distributor.R
import kotlin.math.abs

/**
 * Serves as its own click listener: initData attaches it to the three image links and the appeal
 * button, and onClick tells them apart by view id.
 */
class CheckDetailActivity : BaseActivity(), View.OnClickListener {

    override fun initVariables() {

    }

    private val binding by lazy {
        ActivityCheckDetailBinding.inflate(
            layoutInflater
        )
    }
    private val viewModel: CheckDetailViewModel by viewModels()
    /**
     * The three image lists are replaced on every initData call, so onClick always opens the
     * photos of the most recently loaded record.
     */
    private var checkImgList = arrayListOf<String>()
    private var appealImgList = arrayListOf<String>()
    private var refuseImgList = arrayListOf<String>()
    /**
     * Built at most once per activity instance and reused on later refreshes; onDestroy cancels it
     * and sets it to null.
     */
    private var mCountDownTimer: CountDownTimer? = null

    // 页面类型： 0 = 检测详情    1 = 违规详情    2 = 申述详情
    private var pageType = "0"

    override fun initView() {
        setContentView(binding.root)
        // A missing extra leaves an empty id, which is still handed to the view model unchanged.
        viewModel.applyId = intent.getStringExtra("applyId") ?: ""
        pageType = intent.getStringExtra("type") ?: "0"
        // Unknown or missing type values fall back to the same title as "0".
        binding.head.tvTitle.text = when(pageType) {
            "1" -> "违规详情"
            "2" -> "申述详情"
            "0" -> "检测详情"
            else -> "检测详情"
        }
        binding.head.btnBack.throttleClicks {
            finish()
        }
    }

    override fun fetchData() {
        obsever()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the screen after returning from the appeal page, and
        // each load runs initData again.
        viewModel.getApplyDetail()
    }

    override fun onDestroy() {
        mCountDownTimer?.cancel()
        mCountDownTimer = null
        super.onDestroy()
    }

    /**
     * Fills every section from one record; it can run repeatedly for the same activity, so each
     * view it touches is set explicitly.
     */
    private fun initData(detail: CheckLog) {
        val status = detail.status
        var str = "待审核"
        var color = R.color.color_ff9000
        // "-1" shows red failure and "1" shows green success; any other status keeps the orange
        // pending text set just above.
        when (status) {
            "-1" -> {
                str = "检测失败"
                color = R.color.color_fe2c1d
            }

            "1" -> {
                str = "检测成功"
                color = R.color.color_45BC90
            }
        }
        binding.tvCheckStatus.text = str
        binding.tvCheckStatus.setTextColor(colorResources(color))
        // 时间
        val createDate = java.sql.Date(detail.createTime.toLong() * 1000)
        binding.tvCheckTime.text = createDate.yyyymmddhhmmssFormat()
        // 申请理由
        binding.tvApplyReason.text = detail.applyReason.ifEmpty { "--" }
        // 检测阶段
        binding.tvCheckPhase.text = when (detail.courierStateCheckStage) {
            "0" -> "下线休息"
            "1" -> "上线接单"
            "2" -> "在线配送"
            else -> ""
        }

        // 申请信息
        binding.llApplyInfo.isVisible = status == "-1"
        // An empty update time leaves the apply-time view with whatever text it already has.
        if (detail.updateTime.isNotEmpty()) {
            val updateDate = java.sql.Date(detail.updateTime.toLong() * 1000)
            binding.tvCheckApplyTime.text = updateDate.yyyymmddhhmmssFormat()
        }
        // Joins the penalties, e.g. isForceReset "1" and money "5" give "强行下线、-5元"; with neither,
        // the text is empty.
        val ruleList = mutableListOf<String>()
        val state = detail.isForceReset
        if (state == "1") {
            ruleList.add("强行下线")
        }
        if (detail.money != "0") {
            ruleList.add("-${detail.money}元")
        }
        binding.tvRule.text = ruleList.joinToString("、")
        binding.tvCheckFailReason.text = detail.rejectReason

        // 申诉信息
        binding.llAppealInfo.isVisible = (status == "-1" && detail.appealStatus == "1")
        val punish = detail.punish
        val appealStatus = punish.state ?: ""
        // A null, empty or "0" punish state skips all appeal fields.
        if (appealStatus.isNotEmpty() && appealStatus != "0") {
            var appealStatusStr = "审核驳回"
            var appealColor = R.color.color_fe2c1d
            // "1" means approved (green) and "2" means pending (orange); every other non-zero
            // state is shown as rejected in red.
            when (appealStatus) {
                "1" -> {
                        appealStatusStr = "审核通过"
                        appealColor = R.color.color_45BC90
                }
                "2" -> {
                        appealStatusStr = "待审核"
                        appealColor = R.color.color_ff9000
                }
                else -> {
                        appealStatusStr = "审核驳回"
                        appealColor = R.color.color_fe2c1d
                }
            }
            binding.tvAppealStatus.text = appealStatusStr
            binding.tvAppealStatus.setTextColor(colorResources(appealColor))
            if (punish.appealTime.isNullOrEmpty().not()) {
                val appealDate = java.sql.Date(punish.appealTime!!.toLong() * 1000)
                binding.tvAppealTime.text = appealDate.yyyymmddhhmmssFormat()
            }
            // An audit time of "0" counts as absent, so its row and divider are hidden.
            if (!punish.auditTime.isNullOrEmpty() && punish.auditTime != "0") {
                binding.llAppealCheckTime.isVisible = true
                binding.vAppealCheckTime.isVisible = true
                val auditDate = java.sql.Date(punish.auditTime!!.toLong() * 1000)
                binding.tvAppealCheckTime.text = auditDate.yyyymmddhhmmssFormat()
            } else {
                binding.llAppealCheckTime.isVisible = false
                binding.vAppealCheckTime.isVisible = false
            }
            binding.tvAppealReason.text = punish.backup
            if (punish.refuseReason.isNullOrEmpty()) {
                binding.llOverReason.isVisible = false
                binding.vOverReason.isVisible = false
            } else {
                binding.llOverReason.isVisible = true
                binding.vOverReason.isVisible = true
            }
            binding.tvOverReason.text = punish.refuseReason
            // The rejection-evidence row appears only for state "3".
            binding.llRefuseImg.isVisible = appealStatus == "3"
            binding.vRefuseImg.isVisible = appealStatus == "3"
        }

        val imgList = arrayListOf<String>()
        if (detail.photoList.isNotEmpty()) {
            // photoList holds a JSON array of image URL strings; an empty string skips parsing and
            // leaves no images.
            val imgs = JSON.parseArray(detail.photoList, String::class.java)
            imgList.addAll(imgs)
        }
        checkImgList = imgList
        // One underlined "点击查看" span is reused for all three links; an empty list shows "--"
        // instead.
        val spanString = SpannableString("点击查看")
        spanString.setSpan(UnderlineSpan(), 0, spanString.length, 0)
        binding.tvCheckLookImg.text = if (imgList.isEmpty()) "--" else spanString
        binding.tvCheckLookImg.setOnClickListener(this)

        // 申诉凭证
        appealImgList = punish.backupImg ?: arrayListOf()
        binding.tvAppealLook.text = if (appealImgList.isEmpty()) "--" else spanString
        binding.tvAppealLook.setOnClickListener(this)
        // 驳回凭证
        refuseImgList = punish.refuseImg ?: arrayListOf()
        binding.tvRefuseImg.text = if (refuseImgList.isEmpty()) "--" else spanString
        binding.tvRefuseImg.setOnClickListener(this)

        // 申诉开关
        val isShowAppealBtn = status == "-1"
                && detail.appealStatus == "0"
                && detail.money != "0"
                && detail.courierPunishStatementSwitch == "1"
        // The button needs all four conditions: a failed check, appealStatus "0", a non-zero fine
        // and courierPunishStatementSwitch "1".
        binding.tvAppealBtn.isVisible = isShowAppealBtn
        if (isShowAppealBtn) {
            countDownTimer(detail)
        }
        // The listener is attached even when the button is hidden.
        binding.tvAppealBtn.setOnClickListener(this)
    }

    /**
     * Shows the time left to appeal and greys out the appeal button once that time runs out.
     */
    private fun countDownTimer(detail: CheckLog) {
        // 申诉资格截止时间
        val statementTime = detail.lastStatementTime.toLong() * 1000
        // A deadline of "0" hides the countdown row and starts no timer.
        if (statementTime == 0L) {
            binding.llPunishStatementTime.isVisible = false
            return
        }
        binding.llPunishStatementTime.isVisible = true

        // *********************申诉时间倒计时*********************
        if (mCountDownTimer == null) {
            // The duration is the deadline minus the current time, measured on the first call
            // only, with one tick per second.
            mCountDownTimer = object : CountDownTimer(statementTime - System.currentTimeMillis(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Example: 3,725,000 ms gives day 0, hour 1, minLess 2 and sec 5, so the text
                    // is "1时2分5秒".
                    val day = millisUntilFinished / (24L * 60 * 60 * 1000)
                    val hour = millisUntilFinished / (60L * 60 * 1000) % 24
                    val min = millisUntilFinished / (60L * 1000)
                    val minLess = min % 60
                    val sec = millisUntilFinished / 1000 % 60
                    // At one day or more only days and hours are shown, e.g. 90,061,000 ms shows
                    // "1天1时"; below an hour the hour part is dropped, and below a minute only
                    // seconds remain.
                    if (abs(day).toDouble() >= 1) {
                        binding.tvPunishStatementTime.text = "${day}天${hour}时"
                        binding.tvPunishStatementTime.setTextColor(colorResources(R.color.green_text))
                    } else if (hour == 0L && minLess == 0L) {
                        binding.tvPunishStatementTime.setTextColor(colorResources(R.color.green_text))
                        binding.tvPunishStatementTime.text = "${sec}秒"
                    } else if (hour == 0L) {
                        binding.tvPunishStatementTime.setTextColor(colorResources(R.color.green_text))
                        binding.tvPunishStatementTime.text = "${minLess}分${sec}秒"
                    } else {
                        binding.tvPunishStatementTime.setTextColor(colorResources(R.color.green_text))
                        binding.tvPunishStatementTime.text = "${hour}时${minLess}分${sec}秒"
                    }
                }

                // When time runs out, the button gets a grey background and is disabled so no
                // appeal can be started.
                override fun onFinish() {
                    binding.tvPunishStatementTime.text = "已过申述时效"
                    binding.tvPunishStatementTime.setTextColor(colorResources(R.color.text_red))
                    binding.tvAppealBtn.background = drawableResources(R.drawable.bg_corner_25dp_grey)
                    binding.tvAppealBtn.isEnabled = false
                }
            }
        }
        // start is called on every refresh, including when the timer built earlier is reused.
        mCountDownTimer?.start()
    }

    /**
     * Both observers are bound to this activity's lifecycle, so they stop updating the views once
     * it is destroyed.
     */
    private fun obsever() {

        viewModel.isRequest.observe(this) {
            if (it) {
                showProgressDialog()
            } else {
                dismissProgressDialog()
            }
        }

        viewModel.detailInfo.observe(this) {
            // Null values are ignored, so the views keep the last record that was shown.
            it ?: return@observe
            initData(it)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // 检测图片查看
            R.id.tvCheckLookImg -> lookImg(checkImgList, binding.tvCheckLookImg)

            // 申诉凭证查看
            R.id.tvAppealLook -> lookImg(appealImgList, binding.tvAppealLook)

            // 驳回凭证查看
            R.id.tvRefuseImg -> lookImg(refuseImgList, binding.tvRefuseImg)

            // 去申诉
            R.id.tvAppealBtn -> goAppeal()
        }
    }

    private fun lookImg(list: ArrayList<String>, v: View) {
        // The links still get click events when they show "--", so an empty list must open
        // nothing.
        if (list.isEmpty()) return
        // Opens the browser at the first image in portrait orientation, using v as the view it
        // opens from.
        MNImageBrowser.with(this)
            .setCurrentPosition(0)
            .setImageEngine(GlideImageEngine())
            .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
            .setImageList(list)
            .show(v)
    }

    private fun goAppeal() {
        val intent = Intent(this, AppealPunishActivity::class.java)
        val log = RewardPunishLog()
        log.desc = "人脸/着装检测违规"
        // If no record is loaded yet or it has no punish logId, an empty id is sent to the appeal
        // page.
        log.log_id = viewModel.detailInfo.value?.punish?.logId ?: ""
        intent.putExtra("log", log)
        startActivity(intent)
    }

}

/*
 * Shows the details of one courier activity, looked up by an id passed in the Intent, and lets the
 * user join it. fetchData reads the extras and calls getInfo. The view model's success callback
 * passes the item to bindView, which fills every view and stores the item in info. For basic
 * activities (activityType "0") that callback also starts a countdown to the end time. goJoin
 * depends on info, so joining only makes sense after a bind. Both back paths end in goBack, which
 * returns RESULT_OK with refreshId: the joined activity id, or "0" if nothing was joined.
 */
package com.evsatro.activity.joinActivity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.example.runfastpeisong.databinding.ActivityCourierActivitiesDetailBinding
import com.google.gson.reflect.TypeToken
import com.evsatro.base.BaseActivity
import com.evsatro.center.dialog.BigImageDialogFragment
import com.evsatro.model.ActivityItem
import com.evsatro.model.PopupType
import com.evsatro.model.RewardStage
import com.evsatro.model.RewardStageData
import com.evsatro.model.TeamActivityModel
import com.evsatro.pop.ActivityRulePop
import com.evsatro.util.ImgCacheUtil
import com.evsatro.util.colorResources
import com.evsatro.util.convertTimestampToString
import com.evsatro.util.dp2px
import com.evsatro.util.throttleClicks
import com.evsatro.util.tickerFlow
import com.evsatro.views.RewardBottomSheetDialog
import com.qingyun.distributor.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Handles the header back button itself through onClick; every other control gets a throttled
 * click handler inside bindView.
 */
class CourierActivitiesDetailActivity : BaseActivity(),View.OnClickListener {

    private val viewModel: CourierActivitiesViewModel by viewModels()
    val binding by lazy { ActivityCourierActivitiesDetailBinding.inflate(layoutInflater) }
    private var info : ActivityItem? = null
    /**
     * Id read from the "id" extra; "0" when the extra is absent.
     */
    private var activityId = "0"
    /**
     * Read from the "type" extra, default 1; bindView shows the join-time row only when this is 1.
     */
    private var type = 1
    /**
     * Stays "0" until a join succeeds, and is handed back to the caller by goBack.
     */
    private var refreshId = "0"
    override fun initVariables() {

    }
    /**
     * Kept so that a second getInfo, such as after joining, cancels the old ticker before starting
     * a new one.
     */
    private var countDownJob: Job? = null
    /**
     * The click listener and title are set on the lazily inflated binding before setContentView,
     * which works because inflation happens on first access. The back callback is tied to this
     * activity's lifecycle.
     */
    override fun initView() {
        binding.head.btnBack.setOnClickListener(this)
        binding.head.tvTitle.text = "活动详情"
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun fetchData() {
        activityId = intent.getStringExtra("id") ?: "0"
        type = intent.getIntExtra("type", 1)
        getInfo()
    }

    private fun getInfo() {
        // The first callback is left empty, so that path changes nothing on screen.
        viewModel.getActivityInfo(activityId, { },{
            bindView(it)
            // Only basic activities count down; long-term activities (type "1") never start the
            // ticker.
            if(it.activityType == "0") countDownTime(it.endTime)
        })
    }

    /**
     * 计算倒计时
     */
    private fun countDownTime(endTime: String) {
        try {
            countDownJob?.cancel()
            // A non-numeric endTime throws here, the catch below swallows it, and no countdown
            // runs.
            val endTimeLong = endTime.toLong()
            countDownJob = tickerFlow()
                .onEach {
                    // endTime is treated as seconds. For example, 90061 seconds left gives
                    // 90061/86400 = 1 day, 3661/3600 = 1 hour, 61/60 = 1 minute and 1 second.
                    val timeDiff = endTimeLong - (System.currentTimeMillis()/1000)
                    if (timeDiff >= 0) {
                        val day = timeDiff/86400
                        val hour = timeDiff%86400/3600
                        val minute = timeDiff%3600/60
                        val second = timeDiff%60
                        binding.tvCountDown.text = "${day}天${hour}时${minute}分${second}秒"
                    } else {
                        binding.tvStatus.text = "已结束"
                        binding.tvStatus.setTextColor(colorResources(R.color.color_666666))
                        countDownJob?.cancel()
                    }
                }
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .launchIn(lifecycleScope)

        } catch (e:Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 去参加活动
     */
    private fun goJoin() {
        showProgressDialog()
        // If no item has been bound yet, id "0" is sent. The first callback is the only place the
        // progress dialog is dismissed.
        viewModel.goJoinActivity(info?.id ?: "0", { dismissProgressDialog() },{
            getInfo()
            // refreshId is set right after getInfo is started, so it uses the id from the current
            // info, not from the reloaded item.
            refreshId = info?.id ?: "0"
        }, )
    }
    /**
     * Stores the item for goJoin and sets visibility, texts and click handlers. Each handler
     * captures this item, so a later bind replaces them with ones for the new data.
     */
    private fun bindView(item: ActivityItem) {
        info = item
        // The ranking rewards block needs the rank-reward flag "1" and a basic activity.
        binding.llRankingRewards.visibility =
            if(item.rankRewardStatus == "1" && item.activityType == "0") View.VISIBLE else View.GONE
        binding.llActivityRules.visibility = if(item.activityType == "0") View.VISIBLE else View.GONE//规则提示  活动时间  参与人数仅基本活动显示
        binding.llActivityTips.visibility = if(item.activityType == "0") View.VISIBLE else View.GONE
        binding.tvRewardTitle.text = if (item.activityType == "0") "奖励进度" else "奖励"
        binding.tvJoinNum.visibility = if(item.activityType == "0") View.VISIBLE else View.GONE

        //正在进行中(status = 1) 或 已结束（status = 10）或 已报名战队被删除并且活动正在比赛中（status = 9, isStart = 1）
        binding.llMyRankingRewards.visibility = if (
            item.status == "1" || item.status == "10"
            || (item.status == "9" && item.isStart == "1")) View.VISIBLE else View.GONE
        // Uses the same status rule as the my-ranking row above, so the divider and the row appear
        // together.
        binding.lineRankingRewards.visibility = if (
            item.status == "1" || item.status == "10"
            || (item.status == "9" && item.isStart == "1")) View.VISIBLE else View.GONE

        val myRankRewardInfo = item.selfRankRewardInfo_2
        // Rank "0" is shown as no ranking; any other value is put into the rank label as-is.
        if(myRankRewardInfo.rank == "0") {
            binding.tvMyRankingRewards.text = "无排名"
        } else {
            binding.tvMyRankingRewards.text = "第%s名".format(myRankRewardInfo.rank)
        }
        //查看我的排名和奖励详情
        binding.llMyRankingRewards.throttleClicks {
            // The list is copied before the user's own entry is inserted at index 0, so
            // item.rankRewardList_2 itself is not changed.
            RewardBottomSheetDialog(this, PopupType.MyRANK, TeamActivityModel(
                rankRewardList = ArrayList(item.rankRewardList_2).apply {
                    add(0,item.selfRankRewardInfo_2)
                }
            )) {
                BigImageDialogFragment.newInstance(it)
                    .show(supportFragmentManager, "BigImageDialog")
            }.show()
        }
        //查看战队奖励规则
        binding.llRankingRewardsRule.throttleClicks {
            // A rankRewardType of "1" opens the money-style popup; every other value uses the
            // generic style.
            RewardBottomSheetDialog(this,
                if (item.rankRewardType == "1") PopupType.MONEY else PopupType.OTHER,
                TeamActivityModel(
                    rankRewardRule = item.rankRewardRule_2
                )
            ) {
                BigImageDialogFragment.newInstance(it)
                    .show(supportFragmentManager, "BigImageDialog")
            }.show()
        }


        binding.tvGoJoin.visibility = if(item.status == "2") View.VISIBLE else View.GONE//立即参加
        // The handler is attached even when the button is hidden; the button is only visible for
        // status "2".
        binding.tvGoJoin.throttleClicks {
            goJoin()
        }
        // The status row and the join button exclude each other: status "2" shows the button, and
        // any other status shows the row.
        binding.llStatus.visibility = if(item.status != "2") View.VISIBLE else View.GONE//活动状态
        binding.llTimeRemaining.visibility = if(item.status == "1" && item.activityType == "0") View.VISIBLE else View.GONE //倒计时
        //活动类型 0-基本活动1-长期活动
        binding.tvType.text = if(item.activityType == "0"){
            when(item.rewardType) {
                "1" -> {"活动类型：完单量奖励"}
                "2" -> {"活动类型：时段完单量奖励"}
                else -> ""
            }
        } else if(item.activityType == "1") "活动类型：长期活动" else ""

        // Status "2", and any code not listed here, leaves tvStatus with whatever text and colour
        // it had before.
        when(item.status){
            "1" -> {//进行中
                binding.tvStatus.text = "活动中"
                binding.tvStatus.setTextColor(colorResources(R.color.color_F89200))
            }
            "3" -> {//待开始
                binding.tvStatus.text = "待开始"
                binding.tvStatus.setTextColor(colorResources(R.color.color_00B578))
            }
            "4" -> {//待报名
                binding.tvStatus.text = "待报名"
                binding.tvStatus.setTextColor(colorResources(R.color.color_00B578))
            }
            "5" -> {//战队驳回
                binding.tvStatus.text = "团队驳回"
                binding.tvStatus.setTextColor(colorResources(R.color.color_FD2D41))
            }
            "9" -> {//战队已删除
                binding.tvStatus.text = "团队删除"
                binding.tvStatus.setTextColor(colorResources(R.color.color_FD2D41))
            }
            "10" -> {//已结束
                binding.tvStatus.text = "已结束"
                binding.tvStatus.setTextColor(colorResources(R.color.color_666666))
            }
        }

        binding.tvName.text = item.activityName
        binding.tvJoinNum.text = "参与人数:" + item.joinNum + "人"
        //活动时间
        binding.llActivityTime.visibility = if(item.activityType == "0") View.VISIBLE else View.GONE
        //长期活动 订单类型
        binding.tvOrderType.visibility = if(item.activityType == "1") View.VISIBLE else View.GONE
        // This text is always set, but the row is visible only for long-term activities.
        binding.tvOrderType.text = when(item.effectiveOrderType) {
            "1" -> {"订单类型：送达未超时订单"}
            "2" -> {"订单类型：全部送达订单"}
            else -> ""
        }
        //是否显示参与时间
        binding.llJoinTime.visibility =
            if(item.joinStartTime != "0" && item.joinEndTime != "0" && type == 1) View.VISIBLE else View.GONE
        // The join-time text is built even when the row above is hidden.
        val joinStartTime = convertTimestampToString(item.joinStartTime, "yyyy-MM-dd HH:mm")
        val joinEndTime = convertTimestampToString(item.joinEndTime, "yyyy-MM-dd HH:mm")
        binding.tvJoinTime.text = joinStartTime + "——" + joinEndTime

        val startTime = convertTimestampToString(item.startTime, "yyyy-MM-dd HH:mm")
        val endTime = convertTimestampToString(item.endTime, "yyyy-MM-dd HH:mm")
        binding.tvActivityTime.text = startTime + "——" + endTime

        /**
        rewardStepType 1是达标 2是阶梯 3不设限
        rewardType 1是完单量奖励 2时段完单量奖励
         */
        var content = ""
        // Picks the rule text from both fields. For example, rewardStepType "2" with rewardType
        // "1" gives the highest-stage-reward text, and any unmatched pair gives an empty string.
        when {
            item.rewardStepType =="1" && item.rewardType == "1" -> content = "每完成一个阶段目标可获得对应奖励；"
            item.rewardStepType =="1" && item.rewardType == "2" -> content = "时段内每完成一个阶段目标可获得对应奖励；"
            item.rewardStepType =="2" && item.rewardType == "1" -> content = "完成阶段目标后可获得最高阶段奖励；"
            item.rewardStepType =="2" && item.rewardType == "2" -> content = "时段内完成阶段目标后可获得最高阶段奖励；"
            item.rewardStepType =="3" && item.rewardType == "1" -> content = "每完成一单可获得对应奖励；"
            item.rewardStepType =="3" && item.rewardType == "2" -> content = "时段内每完成一单可获得对应奖励；"
            else -> content = ""
        }
        binding.tvRules.text = content
        // Passes both codes to the rule popup, which builds its own content from them.
        binding.tvTips.throttleClicks {
            ActivityRulePop(this, item.rewardType, item.rewardStepType).apply { show() }
        }
        //活动说明
        binding.tvInterpretation.text = item.activityDesc

        // rewardRule holds a JSON array of reward stages. A parse failure is swallowed, and the
        // progress view then keeps whatever it showed before.
        if(item.rewardRule.isNotEmpty()) {
            try { //json解析
                // The anonymous TypeToken subclass keeps the generic List<RewardStageData> type,
                // so Gson can build stage objects instead of plain maps.
                val t = object : TypeToken<List<RewardStageData>>() {}
                val rewardList = ImgCacheUtil.gson.fromJson(item.rewardRule, t.type) as List<RewardStageData>

                if(item.activityType == "1") {  //长期活动奖励
                    // Long-term activities use the long-term layout with 15 passed in, and get top
                    // padding added.
                    binding.eventRewardProgressView.renderLongTermView(rewardList, 15)
                    binding.eventRewardProgressView.setPadding(0,dp2px(15),0,0)
                } else { //活动详情-奖励进度
                    // Basic activities render stage progress; tapping a stage opens its
                    // rewardOtherImage in the large-image dialog.
                    binding.eventRewardProgressView.renderOutsideView(
                        list = rewardList,
                        rewardWay = item.rewardWay,
                        rewardStepType = item.rewardStepType,
                        rewardType = item.rewardType
                    ) {
                        BigImageDialogFragment.newInstance(it.rewardOtherImage)
                            .show(supportFragmentManager, "BigImageDialog")
                    }
                }

            }catch (e:Exception) {}
        }

    }



    /**
     * Used by both the header button and the system back gesture, so the caller gets the same
     * result either way.
     */
    private fun goBack() {
        val returnIntent = Intent()
        returnIntent.putExtra("id", refreshId)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    /**
     * Created enabled and never disabled, so every system back press goes through goBack rather
     * than the default finish.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            goBack()
        }
    }

    override fun onClick(v: View) {
        // Only the header back button is registered with this listener.
        when(v.id) {
            R.id.btn_back -> {
                //返回
                goBack()
            }
        }
    }

    /**
     * Needs no cleanup of its own: the countdown job lives in lifecycleScope and ends along with
     * it.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}

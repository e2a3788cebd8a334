/*
 * Turns taps on the mine page into navigation. Menu callbacks named on…Click forward to to…
 * methods. Those open a page in one of three ways: they start an activity by class through start,
 * call a GoOtherPage helper, or open SKeloopWebActivity with a title and a path through toWeb. A
 * few entries do more. The location pass-back page receives the last location status from
 * MinePublicViewModel, logout asks for confirmation first, and the mode dialog lets the user pick
 * a delivery mode that MinePublicViewModel applies before the matching home opens. Every page is
 * opened from the context given to the constructor.
 */
package com.evsatro.themeUI.fragment.mine.helper

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.evsatro.activity.AccountBalanceActivity
import com.evsatro.activity.CooperationTeamActivity
import com.evsatro.activity.LevelCenterActivityNew
import com.evsatro.activity.LocationPassBackActivity
import com.evsatro.activity.MyAppealActivity
import com.evsatro.activity.PersonalInfoActivity
import com.evsatro.activity.PromoteUsersActivity
import com.evsatro.activity.RankingActivity
import com.evsatro.activity.ReceiptPaymentNewActivity
import com.evsatro.activity.RewardPunishCenterActivity
import com.evsatro.activity.ScanCodeActivity
import com.evsatro.activity.SchedulingSignUpSchemeActivity
import com.evsatro.activity.SendStatisticsActivity
import com.evsatro.activity.SettingActivity
import com.evsatro.activity.TeamMemberStatActivity
import com.evsatro.activity.WorkingTodayScheduleActivity
import com.evsatro.activity.XinZhiJieSuanActivity
import com.evsatro.activity.historyOrder.NewHistoryOrderActivity
import com.evsatro.activity.joinActivity.CourierActivitiesListActivity
import com.evsatro.activity.userReviews.UserReviewsActivity
import com.evsatro.activity.verified.VerifiedActivity
import com.evsatro.activity.web.InsuranceWebActivity
import com.evsatro.activity.web.SKeloopWebActivity
import com.evsatro.campus.activities.CampusMainActivity
import com.evsatro.center.activity.CenterMainActivity
import com.evsatro.center.activity.early_warning.WarningNewActivity
import com.evsatro.checkManager.activity.CheckManagerListActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.normalMode.activities.NewHeatMapActivity
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.normalMode.activities.ScanGetOrdersActivity
import com.evsatro.normalMode.activities.SortManageActivity
import com.evsatro.themeUI.viewModel.MinePublicViewModel
import com.evsatro.util.CommonUtils
import com.evsatro.util.DialogUtils
import com.evsatro.util.GoOtherPage
import com.evsatro.util.show
import com.qingyun.distributor.R

/**
 * 我的页面的点击事件：菜单项（MineCenterItemFactory 的 on…Click）和布局里的入口（to…）都从这里跳转。
 */
class MineCenterClickHelper(
    private val context: Context,
    private val viewModel: MinePublicViewModel
) {

    // ── 菜单项 ────────────────────────────────────────

    fun onLevelCenterClick() = toLevelCenterActivityNew()

    /**
     * The on…Click entries hold no logic of their own. To change where an item goes, change the
     * to… method it forwards to.
     */
    fun onRewardRecordClick() = toRewardPunishCenterActivity()

    fun onAppealClick() = toMyAppealActivity()

    fun onStatisticsClick() = toSendStatisticsActivity()

    fun onBalanceClick() = toAccountBalanceActivity()

    fun onCollectionClick() = toReceiptPaymentNewActivity()

    /**
     * This is not a plain start: GoOtherPage.toDepositActivity decides how the page opens.
     */
    fun onDepositClick() = toDepositActivity()

    fun onOfflineSettlementClick() = toXinZhiJieSuanActivity()

    fun onRankClick() = toRankingActivity()

    fun onRealNameClick() = toVerifiedActivity()

    fun onInsuranceClick() = toInsuranceWebActivity()

    /**
     * This opens the web page with the path /partner rather than an activity of its own.
     */
    fun onPartnerClick() = toPartnerWebActivity()

    fun onHeatMapClick() = toHeatMapActivity()

    fun onStudyCenterClick() = toStudyCenterActivity()

    fun onCardCheckClick() = toAuthCheckPage()

    fun onOnlineSignClick() = toOnlineSignActivity()

    fun onPromoteUsersClick() = toPromoteUsers()

    fun onRatingClick() = toUserReviewsActivity()

    fun onGroupMembersClick() = toGroupDataActivity()

    fun onCooperationTeamClick() = toCooperationTeamActivity()

    fun onAssayManagementClick() = toCheckManagerListActivity()

    fun onHistoryOrderClick() = toHistoryOrderActivity()

    fun onOrderQrCodeClick() = toScanCodeActivity()

    fun onMyTaskClick() = toWorkingTodayScheduleActivity()

    fun onWarningCenterClick() = toWarningCenterActivity()

    /**
     * 排序管理
     */
    fun onSortClick() = start(SortManageActivity::class.java)

    /**
     * 排班报名
     */
    fun onSchedulingSignUpClick() = start(SchedulingSignUpSchemeActivity::class.java)

    /**
     * 自主录单
     */
    fun onTranscriptionClick(viewModel: MinePublicViewModel) {
        // This checks the viewModel passed in, not the one from the constructor. When
        // isShowSelfOrder is false, the tap does nothing.
        if (viewModel.isShowSelfOrder) toSelfEntryActivity()
    }

    // ── 页面入口 ────────────────────────────────────────

    fun toLevelCenterActivityNew() = start(LevelCenterActivityNew::class.java)

    fun toRewardPunishCenterActivity() = start(RewardPunishCenterActivity::class.java)

    fun toMyAppealActivity() = start(MyAppealActivity::class.java)

    fun toSendStatisticsActivity() = start(SendStatisticsActivity::class.java)

    fun toAccountBalanceActivity() = start(AccountBalanceActivity::class.java)

    fun toReceiptPaymentNewActivity() = start(ReceiptPaymentNewActivity::class.java)

    fun toXinZhiJieSuanActivity() = start(XinZhiJieSuanActivity::class.java)

    fun toVerifiedActivity() = start(VerifiedActivity::class.java)

    fun toInsuranceWebActivity() = start(InsuranceWebActivity::class.java)

    fun toHeatMapActivity() = start(NewHeatMapActivity::class.java)

    fun toPromoteUsers() = start(PromoteUsersActivity::class.java)

    fun toUserReviewsActivity() = start(UserReviewsActivity::class.java)

    /** 组员数据 */
    fun toGroupDataActivity() = start(TeamMemberStatActivity::class.java)

    fun toCooperationTeamActivity() = start(CooperationTeamActivity::class.java)

    /** 检测管理 */
    fun toCheckManagerListActivity() = start(CheckManagerListActivity::class.java)

    fun toHistoryOrderActivity() = start(NewHistoryOrderActivity::class.java)

    /** 下单二维码 */
    fun toScanCodeActivity() = start(ScanCodeActivity::class.java)

    /** 今日任务 */
    fun toWorkingTodayScheduleActivity() = start(WorkingTodayScheduleActivity::class.java)

    fun toWarningCenterActivity() = start(WarningNewActivity::class.java)

    fun toCourierActivitiesListActivity() = start(CourierActivitiesListActivity::class.java)

    fun toPersonalInfoActivity() = start(PersonalInfoActivity::class.java)

    fun toSettingActivity() = start(SettingActivity::class.java)

    /** 快捷收单 */
    fun toGetOrderActivity() = start(ScanGetOrdersActivity::class.java)

    /**
     * This and the next three methods go through GoOtherPage with the constructor context.
     */
    fun toDepositActivity() = GoOtherPage.toDepositActivity(context)

    fun toStudyCenterActivity() = GoOtherPage.toStudyCenterActivity(context)

    fun toOnlineSignActivity() = GoOtherPage.toOnlineSignActivity(context)

    /** 证件认证 */
    fun toAuthCheckPage() = GoOtherPage.toAuthCheckPage(context)

    fun toRankingActivity() = start(RankingActivity::class.java)

    /** 推广中心 */
    fun toPartnerWebActivity() = toWeb("推广中心", "/partner")

    /**
     * onTranscriptionClick reaches this only when isShowSelfOrder is true. Being public, it opens
     * without that check when called directly.
     */
    fun toSelfEntryActivity() = toWeb("自主录单", "/selfEntry")

    /**
     * 定位回传：带上最近一次查询到的定位状态
     */
    fun toLocationPassBackActivity() {
        context.startActivity(Intent(context, LocationPassBackActivity::class.java).apply {
            // With no location status loaded, tagState falls back to 0 and tagRemind is put as
            // null.
            putExtra("tagState", viewModel.locationStatus.value?.tagState ?: 0)
            putExtra("tagRemind", viewModel.locationStatus.value?.tag_remind)
        })
    }

    /**
     * 联系组长：拨打团队联系电话
     */
    fun toContactGroupLeader() {
        // The team phone is null when the user or the team is missing, and it is passed to the pop
        // as it is.
        DialogUtils.telBottomPop(context, GlobalVariables.user?.team?.team_contact_tel)
    }

    /**
     * This finishes only when the context is an Activity. With any other context the call does
     * nothing.
     */
    fun finished() {
        (context as? Activity)?.finish()
    }

    fun logoOut() {
        // CommonUtils.logout runs only as confirmCb, so nothing happens until the user confirms.
        show(context, "提示", "确定退出登录吗？", "取消", "确定", confirmCb = { CommonUtils.logout() })
    }

    /**
     * 切换配送模式：选中一项后确定，服务端切换成功再进入该模式的首页
     */
    fun showChangeModeDialog() {
        // The layout is inflated with a null parent because the Dialog supplies its own window.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_change_mode, null)
        val ivTrans = view.findViewById<ImageView>(R.id.ivTrans)
        val ivNormal = view.findViewById<ImageView>(R.id.ivNormal)
        val ivCenter = view.findViewById<ImageView>(R.id.ivCenter)
        val dialog = Dialog(context)
        dialog.setContentView(view)
        // Pre-selects the row for the current mode. Mode 1 maps to index 0 (ivTrans), 5 maps to 2
        // (ivCenter), and anything else, null included, maps to 1 (ivNormal). The indices are
        // rows, not mode codes.
        viewModel.modeSelect(
            when (viewModel.mode.value) { 1 -> 0; 5 -> 2; else -> 1 }, ivTrans, ivNormal, ivCenter
        )
        // Each row runs modeSelect again with its own index and all three icons.
        view.findViewById<View>(R.id.llTrans).setOnClickListener { viewModel.modeSelect(0, ivTrans, ivNormal, ivCenter) }
        view.findViewById<View>(R.id.llNormal).setOnClickListener { viewModel.modeSelect(1, ivTrans, ivNormal, ivCenter) }
        view.findViewById<View>(R.id.llCenter).setOnClickListener { viewModel.modeSelect(2, ivTrans, ivNormal, ivCenter) }
        view.findViewById<View>(R.id.tvConfirm).setOnClickListener {
            // The dialog closes before changeMode runs, so it is gone whatever the result is.
            dialog.dismiss()
            // The callback gets the mode as a String. 1 opens CampusMainActivity, 5 opens
            // CenterMainActivity, and any other value opens NormalModeActivity.
            viewModel.changeMode(ivTrans, ivNormal, ivCenter) { mode ->
                val main = when (mode) {
                    "1" -> CampusMainActivity::class.java
                    "5" -> CenterMainActivity::class.java
                    else -> NormalModeActivity::class.java
                }
                context.startActivity(Intent(context, main).apply {
                    // NEW_TASK together with CLEAR_TASK empties the task, so the new home becomes
                    // its only activity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                })
            }
        }
        dialog.show()
    }

    /**
     * url is a path such as /partner and is put into the intent as given, next to the title.
     */
    private fun toWeb(title: String, url: String) {
        context.startActivity(Intent(context, SKeloopWebActivity::class.java).apply {
            putExtra("title", title)
            putExtra("url", url)
        })
    }

    /**
     * This is shared by every entry that opens an activity by class, and it adds no extras or
     * flags.
     */
    private fun start(cls: Class<*>) {
        context.startActivity(Intent(context, cls))
    }
}

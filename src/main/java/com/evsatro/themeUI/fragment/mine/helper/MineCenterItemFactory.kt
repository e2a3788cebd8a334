/*
 * Builds the entry list for the "mine" center grid in three variants: a default layout, a Wz
 * layout and a XIUXIU layout. Each builder appends items in a fixed order. It adds some items only
 * when a flag on MinePublicViewModel is true, copies status strings from the view model or
 * GlobalVariables.user into the badge fields, and binds each tap to a method on
 * MineCenterClickHelper. Every builder then passes its list through reorderByBackendSort, which
 * may reorder it by the id list in GlobalVariables.orderConfig. Flags and strings are read when
 * the list is built, so later changes show only after a builder is called again.
 */
package com.evsatro.themeUI.fragment.mine.helper

import com.evsatro.global.GlobalVariables
import com.evsatro.themeUI.fragment.mine.model.MineCenterItem
import com.evsatro.themeUI.viewModel.MinePublicViewModel
import com.evsatro.util.drawableResources
import com.qingyun.distributor.R

/**
 * 我的中心功能项构建工厂。
 *
 * 职责：根据配置构建各模板的功能列表，支持后端排序
 */
object MineCenterItemFactory {

    /**
     * 获取默认模板的功能列表
     *
     * @param viewModel 视图模型，提供配置和权限数据
     * @param mineCenterClickHelper 点击事件处理助手
     * @return 构建好的功能列表
     */
    fun getDefaultList(
        viewModel: MinePublicViewModel,
        mineCenterClickHelper: MineCenterClickHelper
    ): ArrayList<MineCenterItem> = ArrayList<MineCenterItem>().apply {
        // 等级中心
        add(MineCenterItem(
            id = "1",
            title = "等级中心",
            icon = drawableResources(R.drawable.ic_info_menu_grade),
            clickFunction = { mineCenterClickHelper.onLevelCenterClick() }
        ))
        // 奖惩记录
        add(MineCenterItem(
            id = "2",
            title = "奖惩记录",
            icon = drawableResources(R.drawable.ic_info_menu_record),
            clickFunction = { mineCenterClickHelper.onRewardRecordClick() }
        ))
        // 我的申诉
        add(MineCenterItem(
            id = "3",
            title = "我的申诉",
            icon = drawableResources(R.drawable.ic_info_menu_representations),
            clickFunction = { mineCenterClickHelper.onAppealClick() }
        ))
        // 送单统计
        add(MineCenterItem(
            id = "4",
            title = "送单统计",
            icon = drawableResources(R.drawable.ic_statistics),
            clickFunction = { mineCenterClickHelper.onStatisticsClick() }
        ))
        // 账户余额
        if (viewModel.isShowAccountBalance) {
            // Whether id "5" exists depends on isShowAccountBalance at build time. When the flag
            // is false the item is absent, and a "5" in the backend sort string then matches
            // nothing and has no effect on the result.
            add(MineCenterItem(
                id = "5",
                title = "账户余额",
                icon = drawableResources(R.drawable.ic_info_menu_balance),
                clickFunction = { mineCenterClickHelper.onBalanceClick() }
            ))
        }
        // 代收款项
        add(MineCenterItem(
            id = "6",
            title = "代收款项",
            icon = drawableResources(R.drawable.ic_info_menu_collection),
            clickFunction = { mineCenterClickHelper.onCollectionClick() }
        ))
        // 保证金
        add(MineCenterItem(
            id = "7",
            title = GlobalVariables.user?.deposit_name?.ifEmpty { "保证金" },
            icon = drawableResources(R.drawable.ic_info_menu_bond),
            clickFunction = { mineCenterClickHelper.onDepositClick() }
        ))
        // 线下结算
        add(MineCenterItem(
            id = "8",
            title = "线下结算",
            icon = drawableResources(R.drawable.ic_info_menu_offline),
            clickFunction = { mineCenterClickHelper.onOfflineSettlementClick() }
        ))
        // 排行榜
        add(MineCenterItem(
            id = "9",
            title = "排行榜",
            icon = drawableResources(R.drawable.ic_info_menu_rank),
            clickFunction = { mineCenterClickHelper.onRankClick() }
        ))
        // 实名认证
        val realNameStatus = viewModel.riderRealNameStatus
        // Added without any flag, unlike the gated entries. The badge text is the status string
        // itself, and showRedTips is derived from it so that an empty status gives no badge. For
        // example, status "" gives redTips "" and showRedTips false, while any non-empty text sets
        // showRedTips true.
        add(MineCenterItem(
            id = "10",
            title = "实名认证",
            icon = drawableResources(R.drawable.ic_info_menu_verified),
            redTips = realNameStatus,
            showRedTips = realNameStatus.isNotEmpty(),
            clickFunction = { mineCenterClickHelper.onRealNameClick() }
        ))
        // 保障中心
        if (viewModel.isShowInsuredStatus) {
            // When user is null or insure_title is null, the elvis operator gives "". This keeps
            // the value non-null for isNotEmpty below and leaves the badge switched off.
            val insureTitle = GlobalVariables.user?.insure_title ?: ""
            // The label stays fixed; the insurance title only feeds redTips. A user whose
            // insure_title is empty therefore sees the entry without a badge.
            add(MineCenterItem(
                id = "11",
                title = "保障中心",
                icon = drawableResources(R.drawable.ic_info_menu_insurance),
                redTips = insureTitle,
                showRedTips = insureTitle.isNotEmpty(),
                clickFunction = { mineCenterClickHelper.onInsuranceClick() }
            ))
        }
        // 排序管理
        add(MineCenterItem(
            id = "-1",
            title = "排序管理",
            icon = drawableResources(R.drawable.ic_info_menu_sort),
            clickFunction = { mineCenterClickHelper.onSortClick() }
        ))
        // 推广中心
        if (viewModel.isShowPartnerMaster) {
            // Id "13" is appended after the sort entry "-1" and before "14". With backend sorting
            // off, this source order is exactly the order returned to the caller.
            add(MineCenterItem(
                id = "13",
                title = "推广中心",
                icon = drawableResources(R.drawable.ic_info_menu_partner),
                clickFunction = { mineCenterClickHelper.onPartnerClick() }
            ))
        }
        // 热力图
        add(MineCenterItem(
            id = "14",
            title = "热力图",
            icon = drawableResources(R.drawable.ic_heat_map),
            clickFunction = { mineCenterClickHelper.onHeatMapClick() }
        ))
        // 学习中心
        add(MineCenterItem(
            id = "12",
            title = "学习中心",
            icon = drawableResources(R.drawable.icon_study_center),
            clickFunction = { mineCenterClickHelper.onStudyCenterClick() }
        ))
        // 证件认证
        if (viewModel.isShowCardCheck) {
            // cardAuthStatus is read once into a local, so redTips and showRedTips come from the
            // same value. The item keeps that snapshot until the list is rebuilt.
            val riderCardStatus = viewModel.cardAuthStatus
            // A badge here needs both isShowCardCheck to be true and a non-empty status. When the
            // flag is false the entry is absent, so no status text is shown anywhere.
            add(MineCenterItem(
                id = "15",
                title = "证件认证",
                icon = drawableResources(R.drawable.icon_auth_check),
                redTips = riderCardStatus,
                showRedTips = riderCardStatus.isNotEmpty(),
                clickFunction = { mineCenterClickHelper.onCardCheckClick() }
            ))
        }
        // 在线签约
        if (viewModel.isShowOnlineSign) {
            // This follows the same snapshot pattern as the other status entries: the string read
            // here fixes both badge fields for the life of this item.
            val onlineSignStatus = viewModel.onlineSignStatus
            add(MineCenterItem(
                id = "16",
                title = "在线签约",
                icon = drawableResources(R.drawable.icon_sign),
                redTips = onlineSignStatus,
                showRedTips = onlineSignStatus.isNotEmpty(),
                clickFunction = { mineCenterClickHelper.onOnlineSignClick() }
            ))
        }
        // 排班报名
        add(MineCenterItem(
            id = "17",
            title = "排班报名",
            icon = drawableResources(R.drawable.ic_scheduling_sign_up),
            clickFunction = { mineCenterClickHelper.onSchedulingSignUpClick() }
        ))
        // 推广用户
        if (viewModel.isShowPromoteUsers) {
            // Ids need not follow the source order: "19" is appended before "18" here. Only this
            // sequence or the backend sort decides positions, never the numeric value of an id.
            add(MineCenterItem(
                id = "19",
                title = "推广用户",
                icon = drawableResources(R.drawable.icon_promotion_user),
                clickFunction = { mineCenterClickHelper.onPromoteUsersClick() }
            ))
        }
        // 评分评价
        if (viewModel.isShowRating) {
            // The rating entry carries no badge fields, so it is shown or hidden purely by
            // isShowRating.
            add(MineCenterItem(
                id = "18",
                title = "评分评价",
                icon = drawableResources(R.drawable.icon_user_reviews),
                clickFunction = { mineCenterClickHelper.onRatingClick() }
            ))
        }
        // 组员数据
        if (viewModel.isGroupLeader) {
            // Only group leaders get id "25". It is the last item appended, so with sorting off it
            // is the final entry, and with sorting on it moves only if "25" appears in
            // component_sort.
            add(MineCenterItem(
                id = "25",
                title = "组员数据",
                icon = drawableResources(R.drawable.icon_group_members),
                clickFunction = { mineCenterClickHelper.onGroupMembersClick() }
            ))
        }
    }.let { reorderByBackendSort(it) }

    /**
     * 获取 Wz 模板的功能列表
     */
    fun getWzList(
        viewModel: MinePublicViewModel,
        mineCenterClickHelper: MineCenterClickHelper
    ): ArrayList<MineCenterItem> = ArrayList<MineCenterItem>().apply {
        // 合作团队
        if (viewModel.isShowCooperationTeam) {
            // The Wz list starts with the cooperation team entry when isShowCooperationTeam is
            // true. Otherwise the level center entry "1" becomes the first item.
            add(MineCenterItem(
                id = "27",
                title = "合作团队",
                icon = drawableResources(R.drawable.icon_team),
                clickFunction = { mineCenterClickHelper.onCooperationTeamClick() }
            ))
        }
        // 等级中心
        add(MineCenterItem(
            id = "1",
            title = "等级中心",
            icon = drawableResources(R.drawable.icon_level_center),
            clickFunction = { mineCenterClickHelper.onLevelCenterClick() }
        ))
        // 保障中心
        if (viewModel.isShowInsuredStatus) {
            // This uses the same empty-string fallback as getDefaultList: a missing user or
            // insurance title yields no badge.
            val insureTitle = GlobalVariables.user?.insure_title ?: ""
            add(MineCenterItem(
                id = "11",
                title = "保障中心",
                icon = drawableResources(R.drawable.icon_safeguard_center),
                redTips = insureTitle,
                showRedTips = insureTitle.isNotEmpty(),
                clickFunction = { mineCenterClickHelper.onInsuranceClick() }
            ))
        }
        // 账户余额
        if (viewModel.isShowAccountBalance) {
            // This is the same id "5" as in the other builders, and every feature shared between
            // builders keeps one id across them. One component_sort string therefore positions it
            // the same way whichever builder runs; only the icon differs.
            add(MineCenterItem(
                id = "5",
                title = "账户余额",
                icon = drawableResources(R.drawable.icon_balance),
                clickFunction = { mineCenterClickHelper.onBalanceClick() }
            ))
        }
        // 自主录单
        add(MineCenterItem(
            id = "24",
            title = "自主录单",
            icon = drawableResources(R.drawable.icon_transcription),
            clickFunction = { mineCenterClickHelper.onTranscriptionClick(viewModel) }
        ))
        // 保证金
        add(MineCenterItem(
            id = "7",
            title = GlobalVariables.user?.deposit_name?.ifEmpty { "保证金" },
            icon = drawableResources(R.drawable.icon_bond),
            clickFunction = { mineCenterClickHelper.onDepositClick() }
        ))
        // 线下结算
        add(MineCenterItem(
            id = "8",
            title = "线下结算",
            icon = drawableResources(R.drawable.icon_offline_settlement),
            clickFunction = { mineCenterClickHelper.onOfflineSettlementClick() }
        ))
        // 代收款项
        add(MineCenterItem(
            id = "6",
            title = "代收款项",
            icon = drawableResources(R.drawable.icon_pending_payments),
            clickFunction = { mineCenterClickHelper.onCollectionClick() }
        ))
        // 实名认证
        val realNameStatus = viewModel.riderRealNameStatus
        // Real-name verification is added without a flag in all three builders, so id "10" is
        // present in every list they return.
        add(MineCenterItem(
            id = "10",
            title = "实名认证",
            icon = drawableResources(R.drawable.icon_real_name_authentication),
            redTips = realNameStatus,
            showRedTips = realNameStatus.isNotEmpty(),
            clickFunction = { mineCenterClickHelper.onRealNameClick() }
        ))
        // 检测管理
        add(MineCenterItem(
            id = "21",
            title = "检测管理",
            icon = drawableResources(R.drawable.icon_assay_management),
            clickFunction = { mineCenterClickHelper.onAssayManagementClick() }
        ))
        // 排行榜
        add(MineCenterItem(
            id = "9",
            title = "排行榜",
            icon = drawableResources(R.drawable.icon_leaderboard),
            clickFunction = { mineCenterClickHelper.onRankClick() }
        ))
        // 推广中心
        if (viewModel.isShowPartnerMaster) {
            // The partner entry gets its Wz icon here; the id and click handler match the other
            // builders.
            add(MineCenterItem(
                id = "13",
                title = "推广中心",
                icon = drawableResources(R.drawable.icon_promotion_center),
                clickFunction = { mineCenterClickHelper.onPartnerClick() }
            ))
        }
        // 历史订单
        add(MineCenterItem(
            id = "20",
            title = "历史订单",
            icon = drawableResources(R.drawable.icon_history_order),
            clickFunction = { mineCenterClickHelper.onHistoryOrderClick() }
        ))
        // 热力图
        add(MineCenterItem(
            id = "14",
            title = "热力图",
            icon = drawableResources(R.drawable.ic_heat_map),
            clickFunction = { mineCenterClickHelper.onHeatMapClick() }
        ))
        // 排序管理
        add(MineCenterItem(
            id = "-1",
            title = "排序管理",
            icon = drawableResources(R.drawable.ic_info_menu_sort),
            clickFunction = { mineCenterClickHelper.onSortClick() }
        ))
        // 下单二维码
        if (viewModel.isShowOrderQrCode) {
            // The order QR code entry appears only in the Wz and XIUXIU builders, behind
            // isShowOrderQrCode.
            add(MineCenterItem(
                id = "26",
                title = "下单二维码",
                icon = drawableResources(R.drawable.icon_qr),
                clickFunction = { mineCenterClickHelper.onOrderQrCodeClick() }
            ))
        }
        // 学习中心
        add(MineCenterItem(
            id = "12",
            title = "学习中心",
            icon = drawableResources(R.drawable.icon_study_center_wz),
            clickFunction = { mineCenterClickHelper.onStudyCenterClick() }
        ))
        // 证件认证
        if (viewModel.isShowCardCheck) {
            // The status is captured here at build time. A later change to cardAuthStatus does not
            // update an item that was already created.
            val riderCardStatus = viewModel.cardAuthStatus
            // Only the icon differs from the default builder, so the badge rule is identical: the
            // badge appears only when the status is non-empty.
            add(MineCenterItem(
                id = "15",
                title = "证件认证",
                icon = drawableResources(R.drawable.icon_auth_check_wz),
                redTips = riderCardStatus,
                showRedTips = riderCardStatus.isNotEmpty(),
                clickFunction = { mineCenterClickHelper.onCardCheckClick() }
            ))
        }
        // 在线签约
        if (viewModel.isShowOnlineSign) {
            // The online-sign status is read once, so both badge fields agree even if the view
            // model changes afterwards.
            val onlineSignStatus = viewModel.onlineSignStatus
            add(MineCenterItem(
                id = "16",
                title = "在线签约",
                icon = drawableResources(R.drawable.wz_icon_sign),
                redTips = onlineSignStatus,
                showRedTips = onlineSignStatus.isNotEmpty(),
                clickFunction = { mineCenterClickHelper.onOnlineSignClick() }
            ))
        }
        // 推广用户
        if (viewModel.isShowPromoteUsers) {
            // In this builder "19" again precedes "18". With sorting off, the caller sees promote
            // users before rating.
            add(MineCenterItem(
                id = "19",
                title = "推广用户",
                icon = drawableResources(R.drawable.icon_promotion_user),
                clickFunction = { mineCenterClickHelper.onPromoteUsersClick() }
            ))
        }
        // 评分评价
        if (viewModel.isShowRating) {
            add(MineCenterItem(
                id = "18",
                title = "评分评价",
                icon = drawableResources(R.drawable.icon_user_reviews_wz),
                clickFunction = { mineCenterClickHelper.onRatingClick() }
            ))
        }
        // 组员数据
        if (viewModel.isGroupLeader) {
            // This is the final item of the Wz list, which then goes to reorderByBackendSort
            // through let.
            add(MineCenterItem(
                id = "25",
                title = "组员数据",
                icon = drawableResources(R.drawable.icon_group_members),
                clickFunction = { mineCenterClickHelper.onGroupMembersClick() }
            ))
        }
    }.let { reorderByBackendSort(it) }

    /**
     * 获取 XIUXIU 模板的功能列表
     */
    fun getXIUXIUList(
        viewModel: MinePublicViewModel,
        mineCenterClickHelper: MineCenterClickHelper
    ): ArrayList<MineCenterItem> = ArrayList<MineCenterItem>().apply {
        // 历史订单
        add(MineCenterItem(
            id = "20",
            title = "历史订单",
            icon = drawableResources(R.drawable.icon_history_order_xiuxiu),
            clickFunction = { mineCenterClickHelper.onHistoryOrderClick() }
        ))
        // 检测管理
        add(MineCenterItem(
            id = "21",
            title = "检测管理",
            icon = drawableResources(R.drawable.icon_assay_management_xiuxiu),
            clickFunction = { mineCenterClickHelper.onAssayManagementClick() }
        ))
        // 送单统计
        add(MineCenterItem(
            id = "4",
            title = "送单统计",
            icon = drawableResources(R.drawable.icon_order_delivery_statistics_xiuxiu),
            clickFunction = { mineCenterClickHelper.onStatisticsClick() }
        ))
        // 奖惩记录
        add(MineCenterItem(
            id = "2",
            title = "奖惩记录",
            icon = drawableResources(R.drawable.ic_info_menu_record_xiuxiu),
            clickFunction = { mineCenterClickHelper.onRewardRecordClick() }
        ))
        // 我的任务
        add(MineCenterItem(
            id = "22",
            title = "我的任务",
            icon = drawableResources(R.drawable.icon_scheduling_xiuxiu),
            clickFunction = { mineCenterClickHelper.onMyTaskClick() }
        ))
        // 推广中心
        if (viewModel.isShowPartnerMaster) {
            // In XIUXIU the partner entry comes after five unconditional items, so its default
            // position shifts only when isShowPartnerMaster is true.
            add(MineCenterItem(
                id = "13",
                title = "推广中心",
                icon = drawableResources(R.drawable.icon_promotion_center_xiuxiu),
                clickFunction = { mineCenterClickHelper.onPartnerClick() }
            ))
        }
        // 保障中心
        if (viewModel.isShowInsuredStatus) {
            // A null user or title again collapses to "", which keeps the badge switched off.
            val insureTitle = GlobalVariables.user?.insure_title ?: ""
            add(MineCenterItem(
                id = "11",
                title = "保障中心",
                icon = drawableResources(R.drawable.icon_safeguard_center_xiuxiu),
                redTips = insureTitle,
                showRedTips = insureTitle.isNotEmpty(),
                clickFunction = { mineCenterClickHelper.onInsuranceClick() }
            ))
        }
        // 代收款项
        add(MineCenterItem(
            id = "6",
            title = "代收款项",
            icon = drawableResources(R.drawable.icon_pending_payments_xiuxiu),
            clickFunction = { mineCenterClickHelper.onCollectionClick() }
        ))
        // 保证金
        add(MineCenterItem(
            id = "7",
            title = GlobalVariables.user?.deposit_name?.ifEmpty { "保证金" },
            icon = drawableResources(R.drawable.icon_bond_xiuxiu),
            clickFunction = { mineCenterClickHelper.onDepositClick() }
        ))
        // 我的申诉
        add(MineCenterItem(
            id = "3",
            title = "我的申述",
            icon = drawableResources(R.drawable.icon_representations_xiuxiu),
            clickFunction = { mineCenterClickHelper.onAppealClick() }
        ))
        // 实名认证
        val realNameStatus = viewModel.riderRealNameStatus
        add(MineCenterItem(
            id = "10",
            title = "实名认证",
            icon = drawableResources(R.drawable.icon_real_name_authentication_xiuxiu),
            redTips = realNameStatus,
            showRedTips = realNameStatus.isNotEmpty(),
            clickFunction = { mineCenterClickHelper.onRealNameClick() }
        ))
        // 下单二维码
        if (viewModel.isShowOrderQrCode) {
            // The QR entry sits between real-name "10" and offline settlement "8" in this
            // template's source order.
            add(MineCenterItem(
                id = "26",
                title = "下单二维码",
                icon = drawableResources(R.drawable.icon_qr_xiuxiu),
                clickFunction = { mineCenterClickHelper.onOrderQrCodeClick() }
            ))
        }
        // 线下结算
        add(MineCenterItem(
            id = "8",
            title = "线下结算",
            icon = drawableResources(R.drawable.icon_offline_settlement_xiuxiu),
            clickFunction = { mineCenterClickHelper.onOfflineSettlementClick() }
        ))
        // 账户余额
        if (viewModel.isShowAccountBalance) {
            // The balance entry is gated as in the other builders. The empty-list case never
            // arises here, because many entries are added unconditionally.
            add(MineCenterItem(
                id = "5",
                title = "账户余额",
                icon = drawableResources(R.drawable.icon_balance_xiuxiu),
                clickFunction = { mineCenterClickHelper.onBalanceClick() }
            ))
        }
        // 排序管理
        add(MineCenterItem(
            id = "-1",
            title = "排序管理",
            icon = drawableResources(R.drawable.ic_info_menu_sort_xiuxiu),
            clickFunction = { mineCenterClickHelper.onSortClick() }
        ))
        // 合作团队
        if (viewModel.isShowCooperationTeam) {
            // Here the cooperation team entry follows the sort entry, whereas getWzList places it
            // first. Under backend sorting both builders position it by component_sort, or among
            // the unlisted leading items if it is missing from that string.
            add(MineCenterItem(
                id = "27",
                title = "合作团队",
                icon = drawableResources(R.drawable.icon_team_xiuxiu),
                clickFunction = { mineCenterClickHelper.onCooperationTeamClick() }
            ))
        }
        // 预警中心
        add(MineCenterItem(
            id = "23",
            title = "预警中心",
            icon = drawableResources(R.drawable.icon_warning_center_xiuxiu),
            clickFunction = { mineCenterClickHelper.onWarningCenterClick() }
        ))
        // 热力图
        add(MineCenterItem(
            id = "14",
            title = "热力图",
            icon = drawableResources(R.drawable.ic_heat_map_xiuxiu),
            clickFunction = { mineCenterClickHelper.onHeatMapClick() }
        ))
        // 自主录单
        add(MineCenterItem(
            id = "24",
            title = "自主录单",
            icon = drawableResources(R.drawable.icon_transcription_xiuxiu),
            clickFunction = { mineCenterClickHelper.onTranscriptionClick(viewModel) }
        ))
        // 证件认证
        if (viewModel.isShowCardCheck) {
            // The status snapshot is taken at build time, as in the other templates.
            val riderCardStatus = viewModel.cardAuthStatus
            add(MineCenterItem(
                id = "15",
                title = "证件认证",
                icon = drawableResources(R.drawable.icon_auth_check_xiuxiu),
                redTips = riderCardStatus,
                showRedTips = riderCardStatus.isNotEmpty(),
                clickFunction = { mineCenterClickHelper.onCardCheckClick() }
            ))
        }
        // 在线签约
        if (viewModel.isShowOnlineSign) {
            // The same read-once rule applies: the string read here sets both redTips and
            // showRedTips.
            val onlineSignStatus = viewModel.onlineSignStatus
            add(MineCenterItem(
                id = "16",
                title = "在线签约",
                icon = drawableResources(R.drawable.xxyd_icon_sign),
                redTips = onlineSignStatus,
                showRedTips = onlineSignStatus.isNotEmpty(),
                clickFunction = { mineCenterClickHelper.onOnlineSignClick() }
            ))
        }
        // 排班报名
        add(MineCenterItem(
            id = "17",
            title = "排班报名",
            icon = drawableResources(R.drawable.ic_scheduling_sign_up_xiuxiu),
            clickFunction = { mineCenterClickHelper.onSchedulingSignUpClick() }
        ))
        // 学习中心
        add(MineCenterItem(
            id = "12",
            title = "学习中心",
            icon = drawableResources(R.drawable.icon_study_center_xiuxiu),
            clickFunction = { mineCenterClickHelper.onStudyCenterClick() }
        ))
        // 推广用户
        if (viewModel.isShowPromoteUsers) {
            // The promote users entry is gated by the same flag in all three builders.
            add(MineCenterItem(
                id = "19",
                title = "推广用户",
                icon = drawableResources(R.drawable.icon_promotion_user_xiuxiu),
                clickFunction = { mineCenterClickHelper.onPromoteUsersClick() }
            ))
        }
        // 评分评价
        if (viewModel.isShowRating) {
            add(MineCenterItem(
                id = "18",
                title = "评分评价",
                icon = drawableResources(R.drawable.icon_user_reviews_xiuxiu),
                clickFunction = { mineCenterClickHelper.onRatingClick() }
            ))
        }
        // 组员数据
        if (viewModel.isGroupLeader) {
            // This is the last entry of the XIUXIU list. The caller may receive a new, reordered
            // list from reorderByBackendSort rather than this one.
            add(MineCenterItem(
                id = "25",
                title = "组员数据",
                icon = drawableResources(R.drawable.icon_group_members),
                clickFunction = { mineCenterClickHelper.onGroupMembersClick() }
            ))
        }
    }.let { reorderByBackendSort(it) }

    // ==================== 排序支持 ====================

    /**
     * 根据后端配置排序，并排除 id == "-1" 的项
     *
     * 排序规则：
     * - 只有 component_sort_type == "1" 且 component_sort 非空时才进行排序
     * - 根据 component_sort 中的 ID 顺序重新排列
     *
     * @param list 待排序的功能列表
     * @return 排序后的列表
     */
    fun reorderByBackendSort(list: ArrayList<MineCenterItem>): ArrayList<MineCenterItem> {
        // 仅当后端排序类型为 "1" 时执行排序
        if (GlobalVariables.orderConfig?.component_sort_type != "1") return list

        // A null orderConfig never reaches this point, because null is not equal to "1" and the
        // check above returns the list as built.
        val orderIdString = GlobalVariables.orderConfig?.component_sort
        // A missing or empty id string also returns the input unchanged. In both early returns the
        // sort entry "-1" stays in the list.
        if (orderIdString.isNullOrEmpty()) return list
        // The string is split on commas without trimming, so each piece must equal an item id
        // exactly; " 1" with a leading space does not match "1". If an id appears twice, indexOf
        // uses its first position.
        val orderIds = orderIdString.split(",")

        // Items whose id is absent from orderIds get index -1, so they sort ahead of every listed
        // item and keep their source order because sortedBy is stable. Example: with source ids
        // 1,2,3,4,5,-1 and component_sort "5,1,3", "-1" is dropped and the keys become 1→1, 2→-1,
        // 3→2, 4→-1, 5→0, giving 2,4,5,1,3. The result is wrapped in a new ArrayList to match the
        // return type.
        return ArrayList(
            list.filterNot { it.id == "-1" }
                .sortedBy { orderIds.indexOf(it.id) }
        )
    }
}

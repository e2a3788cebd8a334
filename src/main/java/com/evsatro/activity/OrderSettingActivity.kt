/*
 * Shows a screen listing order-related settings, where each row shows the current value of one
 * setting and tapping the row opens a separate activity that edits it. The shown values come from
 * GlobalVariables.user fields, GlobalVariables flags, SharedPreferenceUtil keys and the
 * showDegreeOfPassing helper. onResume re-reads all of them, so a change made in a child screen
 * appears when the user comes back. The arrive, leave and over button-style rows all open
 * CommonSettingSelectTagActivity, each with a CommonSettingSelectBean built when the activity is
 * constructed. The loaders for those three rows also write their resolved swipe flag back into
 * GlobalVariables.
 */
package com.evsatro.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import com.example.runfastpeisong.databinding.ActivityOrderSettingBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.themeUI.ThemeUIManager
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.showDegreeOfPassing
import com.qingyun.distributor.R

/**
 * 订单相关设置
 */
class OrderSettingActivity : BaseViewBindActivity<ActivityOrderSettingBinding>(), View.OnClickListener {

    /**
     * The drawable is chosen once, from ThemeUIManager.isDefaultUI at construction, so a later
     * theme change does not update it. This property must stay declared above arriveSelectBean
     * because Kotlin runs property initializers in textual order; if it were moved below, the bean
     * would receive the default Int 0 instead of a drawable id.
     */
    var iv_arrive_order_click = if (ThemeUIManager.isDefaultUI) {
        R.drawable.iv_arrive_order_click
    } else {
        R.drawable.wz_iv_arrive_order_click
    }
    var iv_arrive_order_swipe = if (ThemeUIManager.isDefaultUI) {
        R.drawable.iv_arrive_order_swipe
    } else {
        R.drawable.wz_iv_arrive_order_swipe
    }
    /**
     * The bean holds the preference key "arrive_order_type" and the two option tags.
     * loadArriveOrder compares the stored value against "arrive_order_swipe_type", so these tag
     * strings must match the ones in that loader exactly.
     */
    private val arriveSelectBean = createCommonSettingSelectBean("到店取货",
        "arrive_order_type",
        "点击到店",
        "arrive_order_click_type",
        iv_arrive_order_click,
        "滑动到店",
        "arrive_order_swipe_type",
        iv_arrive_order_swipe)

    /**
     * This follows the same theme rule and the same declaration-order constraint as the arrive
     * images: it must stay declared above leaveSelectBean.
     */
    var iv_leave_order_click = if (ThemeUIManager.isDefaultUI) {
        R.drawable.iv_leave_order_click
    } else {
        R.drawable.wz_iv_leave_order_click
    }
    var iv_leave_order_swipe = if (ThemeUIManager.isDefaultUI) {
        R.drawable.iv_leave_order_swipe
    } else {
        R.drawable.wz_iv_leave_order_swipe
    }
    private val leaveSelectBean = createCommonSettingSelectBean("离店配送",
        "leave_order_type",
        "点击离店",
        "leave_order_click_type",
        iv_leave_order_click,
        "滑动离店",
        "leave_order_swipe_type",
        iv_leave_order_swipe)

    /**
     * This follows the same theme rule as the other images and must stay declared above
     * overSelectBean for the same initialization-order reason.
     */
    var iv_over_order_click = if (ThemeUIManager.isDefaultUI) {
        R.drawable.iv_over_order_click
    } else {
        R.drawable.wz_iv_over_order_click
    }
    var iv_over_order_swipe = if (ThemeUIManager.isDefaultUI) {
        R.drawable.iv_over_order_swipe
    } else {
        R.drawable.wz_iv_over_order_swipe
    }
    private val overSelectBean = createCommonSettingSelectBean("确认送达",
        "over_order_type",
        "点击送达",
        "over_order_click_type",
        iv_over_order_click,
        "滑动送达",
        "over_order_swipe_type",
        iv_over_order_swipe)

    override fun getViewBinding(inflater: LayoutInflater): ActivityOrderSettingBinding {
        return ActivityOrderSettingBinding.inflate(inflater)
    }

    /**
     * Every row routes to the single onClick below, which tells rows apart by view id. Only the
     * header back button has its own lambda, which simply finishes the screen.
     */
    override fun initView() {
        binding.rlHeader.tvTitle.text = "订单相关设置"
        binding.rlHeader.btnBack.setOnClickListener { finish() }

        //设置商家接单列表样式
        binding.llSetGroupListStyle.setOnClickListener(this)
        //设置抢单按钮样式
        binding.llSetGrabButtonStyle.setOnClickListener(this)
        //配送单显示
        binding.llDeliveryOrderTimeDisplay.setOnClickListener(this)
        //手动刷新
        binding.llHandRefresh.setOnClickListener(this)
        //商家单排序
        binding.llGroupOrder.setOnClickListener(this)
        //商家群排序
        binding.llGroupGroup.setOnClickListener(this)
        //配送单排序
        binding.llCourierOrder.setOnClickListener(this)
        //是否显示订单备注
        binding.llShowOrderNote.setOnClickListener(this)
        //打开聊天
        binding.llOpenChat.setOnClickListener(this)
        //到店取货
        binding.llArriveOrderStyle.setOnClickListener(this)
        //离店配送
        binding.llLeaveOrderStyle.setOnClickListener(this)
        //确认送达
        binding.llOverOrderStyle.setOnClickListener(this)
        //码收单
        binding.llCodeReceipt.setOnClickListener(this)
        //超时程度缺省值
        binding.llDegreeOfPassing.setOnClickListener(this)

    }

    /**
     * The values are loaded here rather than in initView so that they refresh each time the user
     * returns from an editor screen. Each loader writes only its own text view, so no loader
     * depends on another's result.
     */
    override fun onResume() {
        super.onResume()

        loadHandRefreshStatus()

        loadGroupListStyle()
        loadGrabSwipeButton()
        loadDegreeOfPassing()
        loadDeliveryOrderTimeDisplay()
        loadGroupOrder()
        loadCourierOrder()
        loadShowOrderNote()
        loadOpenChat()
        loadArriveOrder()
        loadLeaveOrder()
        loadOverOrder()
        loadCodeReceipt()
        loadGroupOrderSort()
    }

    //加载确认送达订单
    private fun loadOverOrder() {
        // When the key is absent the default is the click tag, so a fresh install resolves to
        // false. Only the exact swipe tag gives true, and any other stored string is treated as
        // click. The result is also stored in GlobalVariables for other code to read.
        GlobalVariables.isOverSwipeButton = SharedPreferenceUtil.getString(
            "over_order_type",
            "over_order_click_type") == "over_order_swipe_type"
        if (GlobalVariables.isOverSwipeButton) {
            binding.tvOverOrderButtonStyle.text = "滑动送达"
        } else {
            binding.tvOverOrderButtonStyle.text = "点击送达"
        }
    }

    //加载离店配送订单
    private fun loadLeaveOrder() {
        // This uses the same rule as loadOverOrder: the "leave_order_type" value must equal
        // "leave_order_swipe_type" for the flag to become true, and a missing key falls back to
        // the click tag.
        GlobalVariables.isLeaveSwipeButton = SharedPreferenceUtil.getString(
            "leave_order_type",
            "leave_order_click_type") == "leave_order_swipe_type"
        if (GlobalVariables.isLeaveSwipeButton) {
            binding.tvLeaveOrderButtonStyle.text = "滑动离店"
        } else {
            binding.tvLeaveOrderButtonStyle.text = "点击离店"
        }
    }

    //加载到店取货订单
    private fun loadArriveOrder() {
        // This uses the same rule for "arrive_order_type". The tags compared here must match those
        // passed into arriveSelectBean.
        GlobalVariables.isArriveSwipeButton = SharedPreferenceUtil.getString(
            "arrive_order_type",
            "arrive_order_click_type") == "arrive_order_swipe_type"
        if (GlobalVariables.isArriveSwipeButton) {
            binding.tvArriveOrderButtonStyle.text = "滑动到店"
        } else {
            binding.tvArriveOrderButtonStyle.text = "点击到店"
        }
    }

    //手动刷新
    private fun loadHandRefreshStatus() {
        // A null user makes the safe call yield null, which is not equal to 1, so a missing user
        // shows the "not shown" label.
        if (GlobalVariables.user?.hand_refresh_group_order == 1) {
            binding.tvHandRefreshStatus.text = "显示"
        } else {
            binding.tvHandRefreshStatus.text = "不显示"
        }
    }

    //加载商家接单列表样式
    private fun loadGroupListStyle() {
        // A value outside 0..2 matches no branch and leaves the text as it was. This differs from
        // the string-keyed loaders, which fall back through else.
        when (SharedPreferenceUtil.getInt("group_list_style", 0)) {
            0 -> {
                binding.tvGroupListStyle.text = "按单显示"
            }
            1 -> {
                binding.tvGroupListStyle.text = "按群显示"
            }
            2 -> {
                binding.tvGroupListStyle.text = "按商家显示"
            }
        }
    }

    //加载抢单按钮类型
    private fun loadGrabSwipeButton() {
        // This only reads the global flag and does not consult preferences itself, unlike the
        // arrive, leave and over loaders.
        if (GlobalVariables.isGrabSwipeButton) {
            binding.tvGrabButtonStyle.text = "滑动抢单"
        } else {
            binding.tvGrabButtonStyle.text = "点击抢单"
        }
    }

    //加载超时程度缺省值
    private fun loadDegreeOfPassing() {
        if (showDegreeOfPassing()) {
            binding.tvDegreeOfPassing.text = "显示"
        } else {
            binding.tvDegreeOfPassing.text = "不显示"
        }
    }

    //加载配送单时间显示形式
    private fun loadDeliveryOrderTimeDisplay() {
        if (GlobalVariables.isDeliveryTime) {
            binding.tvDeliveryOrderTimeDisplay.text = "按送达时间点展示"
        } else {
            binding.tvDeliveryOrderTimeDisplay.text = "按送单时长展示"
        }
    }

    //商家单排序方式
    private fun loadGroupOrder() {
        // A null user or an unlisted code falls to else, which shows the same label as "0". For
        // example, group_order "3" shows the nearest-to-me label.
        when (GlobalVariables.user?.group_order) {
            "0" -> {
                binding.tvGroupOrder.text = "最新优先"
            }
            "1" -> {
                binding.tvGroupOrder.text = "最早优先"
            }
            "2" -> {
                binding.tvGroupOrder.text = "配送最近优先"
            }
            "3" -> {
                binding.tvGroupOrder.text = "距我最近优先"
            }
            "4" -> {
                binding.tvGroupOrder.text = "顺路优先"
            }
            else -> {
                binding.tvGroupOrder.text = "最新优先"
            }
        }
    }

    //商家群排序方式
    private fun loadGroupOrderSort() {
        // Only the string "1" selects order-count priority. A null user or any other value selects
        // join-time priority.
        if (GlobalVariables.user?.group_order_sort == "1") {
            binding.tvGroupGroup.text = "单量优先"
        } else {
            binding.tvGroupGroup.text = "入群时间优先"
        }
    }

    //配送单排序方式
    private fun loadCourierOrder() {
        // These codes differ from group_order. Here "0" and else share the status-newest label,
        // while "2" means newest. A null user or an unknown code, such as "9", therefore shows the
        // same text as "0".
        when (GlobalVariables.user?.courier_order) {
            "0" -> {
                binding.tvCourierOrder.text = "状态最新优先"
            }
            "1" -> {
                binding.tvCourierOrder.text = "最早优先"
            }
            "2" -> {
                binding.tvCourierOrder.text = "最新优先"
            }
            "3" -> {
                binding.tvCourierOrder.text = "配送最近优先"
            }
            "4" -> {
                binding.tvCourierOrder.text = "超时优先"
            }
            "5" -> {
                binding.tvCourierOrder.text = "距我最近优先"
            }
            else -> {
                binding.tvCourierOrder.text = "状态最新优先"
            }
        }
    }

    //是否显示订单备注
    private fun loadShowOrderNote() {
        // A value of 1 shows the note as on. A null user or any other value shows "not shown".
        if (GlobalVariables.user?.is_show_order_note == 1) {
            binding.tvShowOrderNote.text = "显示"
        } else {
            binding.tvShowOrderNote.text = "不显示"
        }
    }

    //打开聊天
    private fun loadOpenChat() {
        // This uses the same rule: only open_chat_func == 1 gives "显示".
        if (GlobalVariables.user?.open_chat_func == 1) {
            binding.tvOpenChat.text = "显示"
        } else {
            binding.tvOpenChat.text = "不显示"

        }
    }

    //码收单
    private fun loadCodeReceipt() {
        // A value of 1 selects choosing from a list. Anything else, including a null user, selects
        // entering an identifier.
        if (GlobalVariables.user?.scan_collect_order_type == 1) {
            binding.tvCodeReceipt.text = "列表选择订单"
        } else {
            binding.tvCodeReceipt.text = "输入标识号选择订单"
        }
    }

    /**
     * Each branch only starts an editor screen and expects no result back. The new value is picked
     * up by the loaders in onResume. The three button-style rows share one target activity and
     * differ only in the bean passed under the extra key "commonSelectBean".
     */
    override fun onClick(v: View) {
        when (v.id) {
            //设置商家接单列表样式
            R.id.ll_set_group_list_style -> startActivity(Intent(this,
                SetGroupListStyleActivity::class.java))
            //设置抢单按钮样式
            R.id.ll_set_grab_button_style -> startActivity(Intent(this,
                GrabSwipeButtonSettingActivity::class.java))
            //配送单时间展示
            R.id.ll_delivery_order_time_display -> startActivity(Intent(this,
                DeliveryOrderTimeDisplayActivity::class.java))
            //手动刷新
            R.id.ll_hand_refresh -> startActivity(Intent(this,
                HandRefreshSettingActivity::class.java))
            //商家单排序
            R.id.ll_group_order -> startActivity(Intent(this, GroupOrderSettingActivity::class.java))
            //商家群排序
            R.id.ll_group_group -> startActivity(Intent(this,
                GroupOrderGroupSettingActivity::class.java))
            //配送单排序
            R.id.ll_courier_order -> startActivity(Intent(this,
                CourierOrderSettingActivity::class.java))
            //是否开启订单备注
            R.id.ll_show_order_note -> startActivity(Intent(this,
                ShowOrderNoteSettingActivity::class.java))
            //打开聊天
            R.id.ll_open_chat -> startActivity(Intent(this, OpenChatSettingActivity::class.java))

            //到店取货
            R.id.ll_arrive_order_style -> startActivity(Intent(this,
                CommonSettingSelectTagActivity::class.java).putExtra("commonSelectBean",
                arriveSelectBean))

            //离店配送
            R.id.ll_leave_order_style -> startActivity(Intent(this,
                CommonSettingSelectTagActivity::class.java).putExtra("commonSelectBean",
                leaveSelectBean))

            //确认送达
            R.id.ll_over_order_style -> startActivity(Intent(this,
                CommonSettingSelectTagActivity::class.java).putExtra("commonSelectBean",
                overSelectBean))

            //扫码接单
            R.id.ll_code_receipt -> startActivity(Intent(this, CodeReceiptActivity::class.java))

            //超时程度缺省
            R.id.ll_degree_of_passing -> startActivity(Intent(this, DegreeOfPassingActivity::class.java))
        }
    }

    /**
     * This builds a two-option selection description. For the arrive row it gives name "到店取货" and
     * key "arrive_order_type", with options ("点击到店", "arrive_order_click_type", click image) and
     * ("滑动到店", "arrive_order_swipe_type", swipe image). Argument order matters because both names
     * and both tags are plain Strings, so swapping them would still compile.
     */
    private fun createCommonSettingSelectBean(
        name: String,
        tag: String,
        bean1Name: String,
        bean1Tag: String,
        bean1Img: Int,
        bean2Name: String,
        bean2Tag: String,
        bean2Img: Int,
    ): CommonSettingSelectBean {

        val itemBean1 =
            ItemCommonSettingSelectBean(bean1Name, "", bean1Tag, bean1Img)
        val itemBean2 =
            ItemCommonSettingSelectBean(bean2Name, "", bean2Tag, bean2Img)
        return CommonSettingSelectBean(name, tag, itemBean1, itemBean2)
    }
}

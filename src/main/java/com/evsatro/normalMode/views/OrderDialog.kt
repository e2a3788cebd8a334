/*
 * Shows one delivery order in a dialog and lets the courier grab or accept it with a swipe button.
 * initVariables reads the Order from the fragment arguments. fetchData then fills the list header
 * and the dialog's own views from that order, parses the order's custom JSON into ExpandInfo rows
 * that the inner Adapter draws under the header, and sets up the button according to the order
 * status. For status "2", up to two countdown timers gray out the button until they finish, and
 * both are cancelled when the dialog is cancelled or dismissed. Button and image clicks go to the
 * host through IOrderDialogClick, and elapsed delay seconds go through the setDelayTime callback.
 */
package com.evsatro.normalMode.views

import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.example.runfastpeisong.databinding.DialogOrderBinding
import com.example.runfastpeisong.databinding.HeaderOrderDialogBinding
import com.evsatro.base.BaseDialogFragment
import com.evsatro.global.GlobalVariables
import com.evsatro.image.GlideImageEngine
import com.evsatro.model.ExpandInfo
import com.evsatro.model.Order
import com.evsatro.normalMode.activities.NewDaoHangActivity
import com.evsatro.pop.CommonTipsPop
import com.evsatro.util.CommonUtils
import com.evsatro.util.CountDownTimer
import com.evsatro.util.MapUtil
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.colorResources
import com.evsatro.util.dp2px
import com.evsatro.util.drawableResources
import com.evsatro.util.grabOrderIsSwipe
import com.evsatro.util.throttleClicks
import com.lxj.xpopup.core.BasePopupView
import com.maning.imagebrowserlibrary.MNImageBrowser
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig
import com.qingyun.distributor.R
import kotlin.math.ceil

/**
 * initViews, initVariables and fetchData are overrides of BaseDialogFragment hooks. fetchData
 * needs _order to be set first, because it reads everything through the non-null order getter.
 */
class OrderDialog : BaseDialogFragment() {
    private var _binding: DialogOrderBinding? = null
    /**
     * Every use goes through safe calls. The timer callbacks therefore do nothing for views once
     * the binding is null.
     */
    private val binding: DialogOrderBinding? get() = _binding
    private var _order: Order? = null
    /**
     * Throws a NullPointerException if it is read before initVariables has assigned _order.
     */
    private val order: Order get() = _order!!
    /**
     * Filled only by fetchData from order.custom. The Adapter reads this list directly, so it must
     * be changed before notifyDataSetChanged is called.
     */
    private val expandInfos: MutableList<ExpandInfo<*>> = mutableListOf()
    private var adapter: Adapter? = null
    /**
     * Counts down the remaining part of the user's delayed_grab_order seconds. It is only created
     * when that delay has not already run out for this order.
     */
    private var timer: CountDownTimer? = null
    /**
     * Counts down order.count_down seconds. It is only created when that value is positive.
     */
    private var countDownTimer: CountDownTimer? = null
    private var listener: IOrderDialogClick? = null
    /**
     * Called with the number of delay seconds already elapsed. When the delay finishes it is
     * called with the full delay.
     */
    private var delayTimeListener: ((time: Int) -> Unit)? = null
    /**
     * Inflated on first access in initViews. The same header instance is filled later by
     * fetchData.
     */
    private val headView by lazy {
        HeaderOrderDialogBinding.inflate(layoutInflater)
    }

    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        _binding = DialogOrderBinding.inflate(inflater, container, false)
        view = binding!!.root
        // Gives the window a transparent background, 15dp of padding on each side, full width and
        // a height that wraps the content.
        dialog!!.window!!.apply {
            setBackgroundDrawableResource(R.color.transparent)
            decorView.setPadding(CommonUtils.dp2px(15f), 0, CommonUtils.dp2px(15f), 0)
            val attributes = attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            setAttributes(attributes)
        }
        // Closes the dialog on the back key and consumes the event. Any other key returns false,
        // so normal handling continues.
        dialog!!.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        // The order details sit in a list header, so they scroll together with the custom rows.
        binding?.listView?.addHeaderView(headView.root)
    }

    override fun initVariables() {
        // The order is passed as a Serializable under the key "order". An empty Order is
        // substituted before dismissing, so the getter never returns null.
        _order = requireArguments().getSerializable("order") as Order
        if (_order == null) {
            _order = Order()
            dismiss()
            return
        }
        adapter = Adapter()
        binding?.listView?.adapter = adapter
        // Fixes the swipe handle at 60dp by 60dp.
        binding?.mainSwipeBtn?.swipeBtn?.setImageButtonSize(dp2px(60), dp2px(60))
    }

    override fun fetchData() {
        // Skips all binding once the fragment is no longer attached.
        if (!isAdded)
            return
        binding?.tvSendTime?.text = order.send_time_desc
        // pre_times of 0 marks an immediate order, shown with a green label. A positive value is a
        // scheduled order in orange-red, and is_urgent "1" picks the prefer label. A negative
        // value leaves the label and colour unchanged.
        if (order.pre_times == 0L) {
            binding?.ivSendTimeType?.setImageResource(R.drawable.current_label)
            binding?.tvSendTime?.setTextColor(colorResources(R.color.text_green))
        } else if (order.pre_times > 0) {
            if (order.is_urgent == "1") {
                binding?.ivSendTimeType?.setImageResource(R.drawable.prefer_label)
            } else {
                binding?.ivSendTimeType?.setImageResource(R.drawable.pre_label)
            }
            binding?.tvSendTime?.setTextColor(colorResources(R.color.text_orange_red))
        }
        // Runs after the label logic above, so a special-delivery order replaces that label and
        // colour.
        doSpeciallyUiStyle(order)
        headView.tvGetName.text = if (TextUtils.isEmpty(order.get_name)) "未命名" else order.get_name
        headView.tvGetAddress.text = order.get_address
        // A null distance or "-1" means no distance is known. The distance row is hidden and a
        // placeholder view is shown in its place.
        if (order.merchant_distance == null || order.merchant_distance == "-1") {
            headView.llGetDistance.visibility = View.GONE
            headView.noGetDistanceView.visibility = View.VISIBLE
        } else {
            headView.llGetDistance.visibility = View.VISIBLE
            headView.tvGetDistance.text = order.merchant_distance
            headView.noGetDistanceView.visibility = View.GONE
        }
        if (order.distance == null || order.distance == "-1") {
            headView.llCustomerDistance.visibility = View.GONE
            headView.noCustomerDistanceView.visibility = View.VISIBLE
        } else {
            headView.llCustomerDistance.visibility = View.VISIBLE
            headView.tvCustomerDistance.text = order.distance
            headView.noCustomerDistanceView.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(order.order_note)) {
            headView.llNote.visibility = View.VISIBLE
            headView.tvNote.text = order.order_note
        } else {
            headView.llNote.visibility = View.GONE
        }
        // Only when both the customer name and the address are empty does the row show a grey
        // prompt to look at the order photo. In the other branch the placeholder is INVISIBLE
        // instead of GONE, so it still takes up its space.
        if (TextUtils.isEmpty(order.customer_name) && TextUtils.isEmpty(order.customer_address)) {
            headView.llCustomerAddress.visibility = View.GONE
            headView.noCustomerAddressView.visibility = View.VISIBLE
            headView.tvCustomerName.text = "未能识别到收货地址，请点击查看图片"
            headView.tvCustomerName.setTextColor(colorResources(R.color.text_grey2))
            headView.viewNameBottom.visibility = View.VISIBLE
            headView.viewNameTop.visibility = View.VISIBLE
        } else {
            headView.llCustomerAddress.visibility = View.VISIBLE
            headView.noCustomerAddressView.visibility = View.INVISIBLE
            headView.tvCustomerName.text = if (TextUtils.isEmpty(order.customer_name)) "未命名" else order.customer_name
            headView.tvCustomerName.setTextColor(colorResources(R.color.text_grey))
            headView.viewNameBottom.visibility = View.GONE
            headView.viewNameTop.visibility = View.GONE
            headView.tvCustomerAddress.text = order.customer_address
        }
        // The price area is only visible when the logged-in user's showCourierFee returns true.
        // With no user it is hidden.
        if (GlobalVariables.user?.showCourierFee() == true) {
            binding?.llPrice?.visibility = View.VISIBLE
        } else {
            binding?.llPrice?.visibility = View.GONE
        }
        // need_calc_status "1" means the price is calculated after delivery. In that case the tip
        // text is left untouched. Otherwise, for example, pay_fee "12" with courier_tip "3" shows
        // "￥12" and "含3元小费". An empty tip or "0" clears the tip text.
        val needCalcStatus = "1" == order.need_calc_status
        if (needCalcStatus) {
            binding?.tvPayFee?.text = "送达后计价"
        } else {
            binding?.tvPayFee?.text = if (TextUtils.isEmpty(order.pay_fee)) "" else "￥" + order.pay_fee
            if (TextUtils.isEmpty(order.courier_tip) || order.courier_tip == "0") {
                binding?.tvTip?.text = ""
            } else {
                binding?.tvTip?.text = String.format("含%s元小费", order.courier_tip)
            }
        }
        // 订单来源
        if (order.order_from_detail.isNullOrEmpty()) {
            headView.tvFrom.visibility = View.GONE
        } else {
            headView.tvFrom.visibility = View.VISIBLE
            headView.tvFrom.text = "来源：" + order.order_from_detail
        }
        if (TextUtils.isEmpty(order.order_time)) {
            headView.tvTime.visibility = View.GONE
        } else {
            headView.tvTime.visibility = View.VISIBLE
            headView.tvTime.text = "下单：" + order.order_time
        }
        if (TextUtils.isEmpty(order.order_no)) {
            headView.tvTradeNo.visibility = View.GONE
        } else {
            headView.tvTradeNo.visibility = View.VISIBLE
            headView.tvTradeNo.text = "单号：" + order.order_no
        }
        if (TextUtils.isEmpty(order.order_content)) {
            headView.tvOrderContent.visibility = View.GONE
        } else {
            headView.tvOrderContent.visibility = View.VISIBLE
            headView.tvOrderContent.text = "内容：" + order.order_content
        }
        // Shows the photo link only when order.photo is set. When photos is null or empty, the
        // browser opens that single URL; otherwise it opens the whole photos list at index 0. In
        // both cases the host is told through onDialogImageBrowser.
        if (TextUtils.isEmpty(order.photo)) {
            headView.llOrderPhoto.visibility = View.GONE
        } else {
            headView.llOrderPhoto.visibility = View.VISIBLE
            headView.tvPhoto.setOnClickListener {
                if (order.photos == null || order.photos?.isEmpty() == true) {
                    MNImageBrowser.with(mActivity)
                        .setCurrentPosition(0)
                        .setImageEngine(GlideImageEngine())
                        .setImageUrl(order.photo)
                        .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                        .setOnClickListener { _: FragmentActivity?, _: View?, _: Int, _: String? ->
                            MNImageBrowser.finishImageBrowser() //关闭
                        }
                        .show(headView.tvPhoto) //显示
                    listener?.onDialogImageBrowser()
                } else {
                    MNImageBrowser.with(mActivity)
                        .setCurrentPosition(0)
                        .setImageEngine(GlideImageEngine())
                        .setImageList((order.photos ?: ArrayList()) as ArrayList<String>)
                        .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                        .setOnClickListener { _: FragmentActivity?, _: View?, _: Int, _: String? ->
                            MNImageBrowser.finishImageBrowser() //关闭
                        }
                        .show(headView.tvPhoto) //显示
                    listener?.onDialogImageBrowser()
                }

            }
        }
        // Appends to the rows instead of replacing them, so another call to fetchData would add
        // the same rows again.
        expandInfos.addAll(JSON.parseArray(order.custom, ExpandInfo::class.java))
        adapter!!.notifyDataSetChanged()
        // The measured content height decides whether the down arrow appears. For example, at
        // density 1 a 200px header with three 40px rows gives 320px, which is more than 280dp, so
        // the arrow is shown.
        if (getTotalHeightofListView(binding?.listView) > CommonUtils.dp2px(280f)) {
            binding?.ivDown?.visibility = View.VISIBLE
        } else {
            binding?.ivDown?.visibility = View.GONE
        }

        // Status "2" is a grabbable order. Its button state depends on the user's
        // delayed_grab_order and on order.count_down.
        if (order.status == "2") {
            if ((GlobalVariables.user?.delayed_grab_order ?: 0) != 0) {
                // order.delayTime is how much of the delay has already passed. For example, a
                // delay of 10 with delayTime 3 leaves 7 seconds. When the result is exactly 0, the
                // button is made grabbable at once.
                val remainSeconds = (GlobalVariables.user?.delayed_grab_order ?: 0) - order.delayTime
                if (remainSeconds == 0) {
                    binding?.mainSwipeBtn?.setSwipeBtnBackground(
                        R.drawable.drawable_grab_order,
                        R.drawable.drawable_grab_order_btn
                    )
                    binding?.mainSwipeBtn?.swipeBtn?.text = "抢单"
                    binding?.mainSwipeBtn?.setOnOverResultListener {
                        listener?.onDialogGrab(order)
                    }
                } else {
                    // Counts 7000ms in 1000ms steps for that example.
                    timer = object : CountDownTimer((remainSeconds * 1000).toLong(), 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            // Rounds up, so 6500ms remaining shows as 7 seconds. A tick at 0 makes
                            // no change and leaves the final state to onFinish.
                            val seconds = ceil(millisUntilFinished.toFloat() / 1000).toInt()
                            // Reports elapsed delay seconds. With a delay of 10 and 7 seconds left
                            // this is 3.
                            delayTimeListener?.invoke((GlobalVariables.user?.delayed_grab_order ?: 0) - seconds)
                            if (seconds == 0) {
                                return
                            }
                            // View.post runs these view updates on the UI thread. Because of the
                            // safe calls, nothing happens if the binding is gone.
                            binding?.root?.post {
                                binding?.mainSwipeBtn?.swipeBtn?.text = "延时抢单：${seconds}秒"
                                binding?.mainSwipeBtn?.setSwipeBtnBackground(
                                    R.drawable.grey_grab_order_disable,
                                    R.drawable.grey_grab_order_disable
                                )
                                binding?.mainSwipeBtn?.setDisabled(true)
                            }
                        }

                        override fun onFinish() {
                            binding?.root?.post {
                                binding?.mainSwipeBtn?.swipeBtn?.text = "抢单"
                                binding?.mainSwipeBtn?.setSwipeBtnBackground(
                                    R.drawable.drawable_grab_order,
                                    R.drawable.drawable_grab_order_btn
                                )
                                // Reports the full delay at the end, which marks the wait as
                                // complete for the host.
                                delayTimeListener?.invoke(GlobalVariables.user?.delayed_grab_order ?: 0)
                                binding?.mainSwipeBtn?.setDisabled(false)
                                binding?.mainSwipeBtn?.setOnOverResultListener { listener?.onDialogGrab(order) }
                                doSpeciallySwipeStyle(order)
                            }
                        }
                    }
                    timer!!.start()
                }
            }
            // The user's grab setting chooses between a click and a swipe for grabbing.
            binding?.mainSwipeBtn?.setIsClickModel(!grabOrderIsSwipe())
            // Both timers can be running at once, since they write to the same button. Whichever
            // callback runs last sets the text and the disabled state.
            if (order.count_down > 0) {
                countDownTimer = object : CountDownTimer((order.count_down * 1000).toLong(), 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        val seconds = ceil(millisUntilFinished.toFloat() / 1000).toInt()
                        if (seconds == 0) {
                            return
                        }
                        binding?.root?.post {
                            binding?.mainSwipeBtn?.swipeBtn?.text = "抢单倒计时：" + seconds + "秒"
                            binding?.mainSwipeBtn?.setSwipeBtnBackground(
                                R.drawable.grey_grab_order_disable,
                                R.drawable.grey_grab_order_disable
                            )
                            binding?.mainSwipeBtn?.setDisabled(true)
                        }
                    }

                    override fun onFinish() {
                        binding?.root?.post {
                            binding?.mainSwipeBtn?.swipeBtn?.text = "抢单"
                            binding?.mainSwipeBtn?.setSwipeBtnBackground(
                                R.drawable.drawable_grab_order,
                                R.drawable.drawable_grab_order_btn
                            )
                            binding?.mainSwipeBtn?.setDisabled(false)
                            binding?.mainSwipeBtn?.setOnOverResultListener { listener?.onDialogGrab(order) }
                            doSpeciallySwipeStyle(order)
                        }
                    }
                }
                countDownTimer!!.start()
            } else {
                // This branch also runs when a delay timer was just started above. The first tick
                // of that timer then grays the button out again.
                binding?.mainSwipeBtn?.setSwipeBtnBackground(
                    R.drawable.drawable_grab_order,
                    R.drawable.drawable_grab_order_btn
                )
                binding?.mainSwipeBtn?.setDisabled(false)
                binding?.mainSwipeBtn?.setOnOverResultListener { listener?.onDialogGrab(order) }
                doSpeciallySwipeStyle(order)
            }
            // Reapplies the grabbable style only when there is no count-down, a user exists and
            // the delay is exactly 0. A null user skips this block.
            if (order.count_down <= 0 && GlobalVariables.user != null && GlobalVariables.user?.delayed_grab_order == 0) {
                binding?.mainSwipeBtn?.setSwipeBtnBackground(
                    R.drawable.drawable_grab_order,
                    R.drawable.drawable_grab_order_btn
                )
                binding?.mainSwipeBtn?.setDisabled(false)
                binding?.mainSwipeBtn?.setOnOverResultListener { listener?.onDialogGrab(order) }
                doSpeciallySwipeStyle(order)
            }
        } else if (order.status == "3") {
            binding?.mainSwipeBtn?.setIsClickModel(true)
            binding?.mainSwipeBtn?.setSwipeBtnBackground(
                R.drawable.drawable_grab_order,
                R.drawable.drawable_grab_order
            )
            binding?.mainSwipeBtn?.swipeBtn?.text = "接单"
            binding?.mainSwipeBtn?.setOnOverResultListener { listener?.onDialogAccept(order) }
        }
        binding?.btnClose?.setOnClickListener { dismiss() }
    }


    /**
     * Stops both timers so they no longer post button updates after the dialog closes. onDismiss
     * does the same for a programmatic dismiss.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        timer?.cancel()
        countDownTimer?.cancel()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        timer?.cancel()
        countDownTimer?.cancel()
    }

    fun setDelayTime(delayTimeListener: ((time: Int) -> Unit)?) {
        this.delayTimeListener = delayTimeListener
    }

    fun setOnOrderDialogClick(listener: IOrderDialogClick?) {
        this.listener = listener
    }

    /**
     * Because the header was added before the adapter was set, the ListView returns an adapter
     * that wraps the header. The count and the heights therefore include the header row. A null
     * adapter returns 0.
     */
    private fun getTotalHeightofListView(listView: ListView?): Int {
        val mAdapter = listView!!.adapter
            ?: // pre-condition
            return 0
        var totalHeight = 0
        // UNSPECIFIED specs let each row report its natural size, without the width limit of the
        // list.
        val desiredWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        for (i in 0 until mAdapter.count) {
            // A new view is built for every row, because convertView is passed as null.
            val mView = mAdapter.getView(i, null, listView)
            mView.measure(
                desiredWidth, View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                )
            )
            totalHeight += mView.measuredHeight
        }
        val params = listView.layoutParams
        // Gives the list a fixed height equal to all rows plus a divider between each pair. For
        // example, with 4 rows and 1px dividers that is the sum plus 3px. The returned value
        // leaves the dividers out.
        params.height = (totalHeight
                + listView.dividerHeight * (mAdapter.count - 1))
        listView.layoutParams = params
        listView.requestLayout()
        return totalHeight
    }

    private fun doSpeciallySwipeStyle(order: Order) {
        // The special style applies only to a special-delivery order whose count-down is not
        // positive. The else branch puts back the white, non-bold text and clears the icon filter,
        // which undoes a style left from earlier.
        if (order.is_special_delivery ?: "0" == "1" && order.count_down <= 0) {
            binding?.mainSwipeBtn?.swipeBtn?.setTextBold(true)
            binding?.mainSwipeBtn?.swipeBtn?.text = "接单(专人直送)"
            binding?.mainSwipeBtn?.swipeBtn?.setTextColor(colorResources(R.color.color_6a3603))
            binding?.mainSwipeBtn?.setSwipeBtnBackground(
                R.drawable.bg_gradient_specially_person,
                R.drawable.orange_btn_white
            )
            binding?.mainSwipeBtn?.swipeBtn?.setButtonImgColorFilter(colorResources(R.color.color_6a3603))
        } else {
            binding?.mainSwipeBtn?.swipeBtn?.setButtonImgColorFilter(colorResources(R.color.transparent))
            binding?.mainSwipeBtn?.swipeBtn?.setTextColor(colorResources(com.example.tencent_map.R.color.white))
            binding?.mainSwipeBtn?.swipeBtn?.setTextBold(false)
        }
    }

    private fun doSpeciallyUiStyle(order: Order) {
        // Shows the question icon for special-delivery orders. Tapping it opens a one-button tip
        // that only closes itself.
        if (order.is_special_delivery ?: "0" == "1") {
            binding?.ivQuestion?.visibility = View.VISIBLE
            binding?.ivQuestion?.throttleClicks {
                CommonTipsPop(
                    requireContext(),
                    "提示",
                    "该订单专人直送订单，接单后，为保证订单配送，直至订单完成前，您将无法无法转单及接新单",
                    false,
                    false,
                    "知道了",
                    null,
                    { popup: BasePopupView? -> popup?.dismiss() },
                    null,
                    null
                ).show()
            }
            binding?.ivSendTimeType?.setImageResource(R.drawable.specially_label)
            binding?.tvSendTime?.setTextColor(colorResources(R.color.color_6a3603))
        } else {
            binding?.ivQuestion?.visibility = View.GONE
        }
    }

    interface IOrderDialogClick {
        fun onDialogAccept(order: Order)
        fun onDialogGrab(order: Order)
        fun onDialogImageBrowser()
        fun onClose()
    }

    /**
     * Draws the ExpandInfo rows. The type string chooses the layout: "2" is an address that can be
     * navigated to, "3" is a list of images, and any other non-empty type shows "name：value".
     */
    private inner class Adapter : BaseAdapter() {
        override fun getCount() = expandInfos.size

        override fun getItem(position: Int) = expandInfos[position]

        override fun getItemId(position: Int) = position.toLong()

        /**
         * Reuses convertView together with the ViewHolder stored in its tag, so findViewById runs
         * only when a row view is first inflated.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val holder: ViewHolder
            val view: View
            if (convertView == null) {
                holder = ViewHolder()
                view = LayoutInflater.from(mActivity).inflate(R.layout.item_order_dialog, null)
                holder.llItem = view.findViewById(R.id.ll_item)
                holder.tvTitle = view.findViewById(R.id.tv_title)
                holder.tvContent = view.findViewById(R.id.tv_content)
                holder.tvPhoto = view.findViewById(R.id.tv_photo)
                view.tag = holder
            } else {
                view = convertView
                holder = view.tag as ViewHolder
            }
            val expandInfo = expandInfos[position]
            val type = expandInfo.type
            val name = expandInfo.name
            val value = expandInfo.value
            // With a null or empty type, no field of the holder is set. The row keeps whatever it
            // was bound to before.
            if (type != null && type.isNotEmpty()) {
                when (type) {
                    "1" -> {
                        holder.llItem!!.visibility = View.VISIBLE
                        holder.tvPhoto!!.visibility = View.GONE
                        holder.tvTitle!!.text = "$name：$value"
                    }

                    "2" -> {
                        holder.llItem!!.visibility = View.VISIBLE
                        holder.tvPhoto!!.visibility = View.GONE
                        // The value is a JSON object. Its "address" key is shown and its "tag" key
                        // holds the coordinates. If parsing gives null, the title and content are
                        // not set.
                        val jsonObject = JSON.parseObject(value)
                        if (jsonObject != null) {
                            val address = jsonObject.getString("address")
                            val tag = jsonObject.getString("tag")
                            holder.tvTitle!!.text = "$name："
                            holder.tvContent!!.text = address
                            val drawable: Drawable? = drawableResources(R.drawable.dingwei_20)
                            // setCompoundDrawables needs explicit bounds, so the pin icon is given
                            // its natural size before it is placed to the right of the address.
                            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                            holder.tvTitle!!.text = "$name："
                            holder.tvContent!!.text = address
                            holder.tvContent!!.setCompoundDrawables(
                                null,
                                null,
                                drawable,
                                null
                            )
                            holder.tvContent!!.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    var lat = 0.0
                                    var lng = 0.0
                                    // tag holds "lng,lat"
                                    if (tag != null && tag.isNotEmpty()) {
                                        // Trailing empty parts are removed, so "113.2,23.1," gives
                                        // two numbers. When the tag is empty, lat and lng both
                                        // stay 0.0.
                                        val ll = tag.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                        lng = ll[0].toDouble()
                                        lat = ll[1].toDouble()
                                    }
                                    // The user's navigation choice is stored under
                                    // "select_daohang_type", and 4 is used when nothing is saved.
                                    val navSelect = SharedPreferenceUtil.getInt("select_daohang_type", 4)
                                    // When navigateWithPreference returns true, the request has
                                    // been handled there and the in-app navigation page is not
                                    // opened.
                                    if (MapUtil.navigateWithPreference(mActivity, lat, lng, address, navSelect)) return
                                    // Coordinates of 0,0 mean none were given, so the page gets
                                    // the address text to look up instead.
                                    if (lat == 0.0 && lng == 0.0) {
                                        val intent = Intent(mActivity, NewDaoHangActivity::class.java)
                                        intent.putExtra("isgetorder", 2)
                                        intent.putExtra("address", address)
                                        intent.putExtra("routeType", navSelect)
                                        mActivity.startActivity(intent)
                                    } else {
                                        val intent = Intent(mActivity, NewDaoHangActivity::class.java)
                                        // The extras are keyed "lo" for longitude and "ln" for
                                        // latitude.
                                        intent.putExtra("lo", lng)
                                        intent.putExtra("ln", lat)
                                        intent.putExtra("isgetorder", 2)
                                        intent.putExtra("routeType", navSelect)
                                        mActivity.startActivity(intent)
                                    }
                                }
                            })
                        }
                    }

                    "3" -> {
                        // The value is a comma-separated list of image URLs. An empty value hides
                        // the whole row.
                        if (TextUtils.isEmpty(value)) {
                            holder.llItem!!.visibility = View.GONE
                        } else {
                            holder.llItem!!.visibility = View.VISIBLE
                            holder.tvTitle!!.text = "$name："
                            holder.tvPhoto!!.visibility = View.VISIBLE
                            holder.tvPhoto!!.setOnClickListener {
                                if (value != null && value.isNotEmpty()) {
                                    // For example, "a.jpg,b.jpg," becomes the list [a.jpg, b.jpg],
                                    // opened at the first image.
                                    val urls = ArrayList(listOf(*value.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()))
                                    MNImageBrowser.with(mActivity)
                                        .setCurrentPosition(0) //初始化默认的索引
                                        .setImageEngine(GlideImageEngine())
                                        .setImageList(urls) //设置图片集合
                                        .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait) //方向类型(默认竖向)
                                        .setOnClickListener { _: FragmentActivity?, _: View?, _: Int, _: String? -> MNImageBrowser.finishImageBrowser() } //关闭
                                        .show(holder.tvPhoto) //显示
                                    listener?.onDialogImageBrowser()
                                }
                            }
                        }
                    }

                    "4" -> {
                        // Types "4" to "7" and unknown types all use the same single-line
                        // "name：value" display as type "1".
                        holder.llItem!!.visibility = View.VISIBLE
                        holder.tvPhoto!!.visibility = View.GONE
                        holder.tvTitle!!.text = "$name：$value"
                    }

                    "5" -> {
                        holder.llItem!!.visibility = View.VISIBLE
                        holder.tvPhoto!!.visibility = View.GONE
                        holder.tvTitle!!.text = "$name：$value"
                    }

                    "6" -> {
                        holder.llItem!!.visibility = View.VISIBLE
                        holder.tvPhoto!!.visibility = View.GONE
                        holder.tvTitle!!.text = "$name：$value"
                    }

                    "7" -> {
                        holder.llItem!!.visibility = View.VISIBLE
                        holder.tvPhoto!!.visibility = View.GONE
                        holder.tvTitle!!.text = "$name：$value"
                    }

                    else -> {
                        holder.llItem!!.visibility = View.VISIBLE
                        holder.tvPhoto!!.visibility = View.GONE
                        holder.tvTitle!!.text = "$name：$value"
                    }
                }
            }
            return view
        }

        /**
         * Filled once when the row view is inflated, then kept in the view's tag so recycled rows
         * can reuse it.
         */
        inner class ViewHolder {
            var llItem: LinearLayout? = null
            var tvTitle: TextView? = null
            var tvContent: TextView? = null
            var tvPhoto: TextView? = null
        }
    }
}

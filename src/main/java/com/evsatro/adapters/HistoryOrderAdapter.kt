/*
 * Binds a list of delivery history orders to RecyclerView rows, each built from the
 * ItemHistoryOrderBinding layout. onBindViewHolder fills one row from one Order: text fields,
 * status and dispatch labels, an amount-due panel, delivery duration, up to three Glide-loaded
 * photo thumbnails, and a cupboard pickup section. Tapping a thumbnail opens MNImageBrowser on the
 * order's full photo list. Tapping the row starts OrderDetailNewActivity. The return and
 * pay-on-delivery buttons call the listener stored through setOnOrderViewsClick, which is read
 * only when a button is tapped.
 */
package com.evsatro.adapters

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.example.runfastpeisong.databinding.ItemHistoryOrderBinding
import com.evsatro.activity.OrderDetailNewActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.image.GlideImageEngine
import com.evsatro.model.Order
import com.evsatro.util.colorResources
import com.maning.imagebrowserlibrary.MNImageBrowser
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig
import com.qingyun.distributor.R

/**
 * Rows are indexed straight into orders, and getItemCount reports its size. mContext is used to
 * inflate rows, load images and start the detail activity.
 */
class HistoryOrderAdapter(private val orders: List<Order>, private val mContext: Context) :
    RecyclerView.Adapter<HistoryOrderAdapter.ViewHolder>() {

    // 定义一个针对所有View方法的回调方法
    private var listener: HistoryOrderViewsClick? = null

    /**
     * Can be called before or after rows are bound, because click handlers look up this field only
     * when they fire.
     */
    fun setOnOrderViewsClick(listener: HistoryOrderViewsClick?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row gets its layout params.
        val binding = ItemHistoryOrderBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val order = orders[position]
        val binding = holder.binding
        binding.tvOrderNo.setText("#" + order.order_mark)
        binding.tvOrderFrom.setText(order.order_from)
        // TextUtils.isEmpty is true for both null and "", so either shows the 未命名 placeholder.
        binding.tvGetName.setText(if (TextUtils.isEmpty(order.get_name)) "未命名" else order.get_name)
        binding.tvGetAddress.setText(order.get_address)
        // The name or its placeholder comes first, then a tab, then the phone. For example, an
        // empty name with user_tel "123" gives "未命名\t123".
        binding.tvCustomerName.text =
            (if (TextUtils.isEmpty(order.customer_name)) "未命名" + "\t" else order.customer_name + "\t") + order.user_tel
        binding.tvCustomerAddress.setText(order.customer_address)
        // "-1" marks an unknown distance. Any other value is shown in km, so "2.5" becomes
        // "距离：2.5km".
        binding.tvDistance.text = if (order.distance == "-1") "距离：未知" else "距离：" + order.distance + "km"
        binding.tvOrderTime.text = String.format("下单：%s", order.order_time)
        binding.tvUpdateTime.setText(order.update_time)
        // Status codes are compared as strings. "7" means revoked, and bring_back "1" adds the
        // returned-order note. "5" means completed. Any other code shows an empty label.
        binding.tvStatus.text =
            if (order.status == "7") {
                if (order.bring_back == "1") {
                    "已撤销（返还订单）"
                } else {
                    "已撤销"
                }
            } else if (order.status == "5") {
                "已完成"
            } else {
                ""
            }
        // The click handler is set on every bind, but it can only be tapped when bring_back_status
        // is "1", because otherwise the button is GONE.
        binding.btnReturnSend.visibility =
            if (order.bring_back_status == "1") View.VISIBLE else View.GONE
        binding.btnReturnSend.setOnClickListener { v -> listener?.returnOrderSend(order) }

        // The photo count decides how many of the three thumbnail slots are visible and clickable.
        if (order.photos != null && order.photos!!.isNotEmpty()) {
            binding.llPhotos.visibility = View.VISIBLE
            // Unused slots are made INVISIBLE rather than GONE, so the visible thumbnails keep
            // their positions.
            when (order.photos!!.size) {
                1 -> {
                    binding.ivPhoto1.visibility = View.VISIBLE
                    binding.ivPhoto2.visibility = View.INVISIBLE
                    binding.ivPhoto3.visibility = View.INVISIBLE
                    binding.tvNum.visibility = View.GONE
                    binding.ivPhoto1.isClickable = true
                    binding.ivPhoto2.isClickable = false
                    binding.ivPhoto3.isClickable = false

                    Glide.with(mContext)
                        .load(order.photos!![0])
                        .placeholder(R.drawable.ic_loading)
                        .into(binding.ivPhoto1)
                }

                2 -> {
                    binding.ivPhoto1.visibility = View.VISIBLE
                    binding.ivPhoto2.visibility = View.VISIBLE
                    binding.ivPhoto3.visibility = View.INVISIBLE
                    binding.tvNum.visibility = View.GONE
                    binding.ivPhoto1.isClickable = true
                    binding.ivPhoto2.isClickable = true
                    binding.ivPhoto3.isClickable = false
                    Glide.with(mContext)
                        .load(order.photos!![0])
                        .placeholder(R.drawable.ic_loading)
                        .into(binding.ivPhoto1)
                    Glide.with(mContext)
                        .load(order.photos!![1])
                        .placeholder(R.drawable.ic_loading)
                        .into(binding.ivPhoto2)
                }

                3 -> {
                    binding.ivPhoto1.visibility = View.VISIBLE
                    binding.ivPhoto2.visibility = View.VISIBLE
                    binding.ivPhoto3.visibility = View.VISIBLE
                    binding.tvNum.visibility = View.GONE
                    binding.ivPhoto1.isClickable = true
                    binding.ivPhoto2.isClickable = true
                    binding.ivPhoto3.isClickable = true
                    Glide.with(mContext)
                        .load(order.photos!![0])
                        .placeholder(R.drawable.ic_loading)
                        .into(binding.ivPhoto1)
                    Glide.with(mContext)
                        .load(order.photos!![1])
                        .placeholder(R.drawable.ic_loading)
                        .into(binding.ivPhoto2)
                    Glide.with(mContext)
                        .load(order.photos!![2])
                        .placeholder(R.drawable.ic_loading)
                        .into(binding.ivPhoto3)
                }

                else -> {
                    // Four or more photos fill all three slots and show the total count. Five
                    // photos, for example, give "共5张".
                    binding.ivPhoto1.visibility = View.VISIBLE
                    binding.ivPhoto2.visibility = View.VISIBLE
                    binding.ivPhoto3.visibility = View.VISIBLE
                    binding.tvNum.visibility = View.VISIBLE
                    binding.ivPhoto1.isClickable = true
                    binding.ivPhoto2.isClickable = true
                    binding.ivPhoto3.isClickable = true
                    Glide.with(mContext)
                        .load(order.photos!![0])
                        .placeholder(R.drawable.ic_loading)
                        .into(binding.ivPhoto1)
                    Glide.with(mContext)
                        .load(order.photos!![1])
                        .placeholder(R.drawable.ic_loading)
                        .into(binding.ivPhoto2)
                    Glide.with(mContext)
                        .load(order.photos!![2])
                        .placeholder(R.drawable.ic_loading)
                        .into(binding.ivPhoto3)
                    binding.tvNum.text = "共" + order.photos!!.size + "张"
                }
            }
        } else {
            // Clearing the three Glide targets keeps a recycled row from showing, or later
            // receiving, images from the order it last displayed.
            binding.llPhotos.visibility = View.GONE
            Glide.with(mContext).clear(binding.ivPhoto1)
            Glide.with(mContext).clear(binding.ivPhoto2)
            Glide.with(mContext).clear(binding.ivPhoto3)
        }
        // Handlers are installed on every bind, but a thumbnail can only be tapped while visible.
        // The cast needs photos to be an ArrayList at run time.
        binding.ivPhoto1.setOnClickListener {
            MNImageBrowser.with(mContext)
                .setCurrentPosition(0) //当前的位置
                .setImageEngine(GlideImageEngine())
                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                .setImageList(order.photos as ArrayList<String?>)
                .show(binding.ivPhoto1);
        }
        // Index 1 opens the browser at the second photo, matching this thumbnail's slot.
        binding.ivPhoto2.setOnClickListener {
            MNImageBrowser.with(mContext)
                .setCurrentPosition(1) //当前的位置
                .setImageEngine(GlideImageEngine())
                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                .setImageList(order.photos as ArrayList<String?>)
                .show(binding.ivPhoto2)
        }
        // Index 2 opens the browser at the third photo.
        binding.ivPhoto3.setOnClickListener {
            MNImageBrowser.with(mContext)
                .setCurrentPosition(2) //当前的位置
                .setImageEngine(GlideImageEngine())
                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                .setImageList(order.photos as ArrayList<String?>)
                .show(binding.ivPhoto3)
        }
        if (order.is_special_delivery != null && order.is_special_delivery == "1") {
            binding.ivSpecially.setVisibility(View.VISIBLE)
        } else {
            binding.ivSpecially.visibility = View.GONE
        }
        // Maps dispatch_type to a text color and an outlined background. Any unknown value gets
        // the same blue style as type 1.
        when (order.dispatch_type) {
            1 -> {
                binding.tvDispatchType.text = "系统派单"
                binding.tvDispatchType.setTextColor(colorResources(com.example.tencent_map.R.color.blue))
                binding.tvDispatchType.setBackgroundResource(R.drawable.bg_1dp_stroke_blue)
            }

            2 -> {
                binding.tvDispatchType.text = "人工派单"
                binding.tvDispatchType.setTextColor(colorResources(R.color.yellow))
                binding.tvDispatchType.setBackgroundResource(R.drawable.bg_1dp_stroke_yellow)
            }

            3 -> {
                binding.tvDispatchType.text = "骑手转单"
                binding.tvDispatchType.setTextColor(colorResources(R.color.cyan_blue))
                binding.tvDispatchType.setBackgroundResource(R.drawable.bg_1dp_stroke_cyan_blue)
            }

            else -> {
                binding.tvDispatchType.text = "系统派单"
                binding.tvDispatchType.setTextColor(colorResources(com.example.tencent_map.R.color.blue))
                binding.tvDispatchType.setBackgroundResource(R.drawable.bg_1dp_stroke_blue)
            }
        }


        // The panel is hidden when need_calc_status is "1" or need_pay_price is "0". Otherwise it
        // shows the price, so "12.5" becomes "￥12.5". If anything in this block throws, the panel
        // is hidden.
        try {
            if ("1" == order.need_calc_status) {
                binding.llNeedPay.visibility = View.GONE
            } else {
                binding.llNeedPay.visibility = View.VISIBLE
                if (order.need_pay_price == "0") {
                    binding.llNeedPay.visibility = View.GONE
                } else {
                    binding.llNeedPay.visibility = View.VISIBLE
                    binding.tvNeedPay.text = "￥" + order.need_pay_price
                }
            }
        } catch (e: Exception) {
            binding.llNeedPay.visibility = View.GONE
        }
        // Runs after the dispatch_type styling. A non-empty description replaces that text but
        // keeps its color and background, while a null or empty one hides the label.
        if (order.dispatch_type_desc != null && order.dispatch_type_desc != "") {
            binding.tvDispatchType.visibility = View.VISIBLE
            binding.tvDispatchType.setText(order.dispatch_type_desc)
        } else {
            binding.tvDispatchType.visibility = View.GONE
        }
        // The refund tag is shown only for refund_status 1.
        if (order.refund_status == 1) {
            binding.tvRefundStatus.visibility = View.VISIBLE
        } else {
            binding.tvRefundStatus.visibility = View.GONE
        }
        var out_times = order.out_times

        // 计算天、小时、分钟和秒
        val days = out_times / (60 * 60 * 24)
        // The breakdown treats out_times as seconds. For example, 3725 gives 0 days, 1 hour, 2
        // minutes and 5 seconds.
        val hours = out_times / (60 * 60) % 24
        val minutes = out_times / 60 % 60
        val seconds = out_times % 60

        // 格式化成可读的时间字符串
        if (Math.abs(days.toDouble()) >= 1) {
            // Holds for any duration of 86400 seconds or more. Because of the absolute value, it
            // also holds for -86400 or less.
            binding.tvTimer.setText("配送耗时：超过一天")
        } else if (hours == 0L && minutes == 0L) {
            // Under a minute only the seconds show, so 45 gives "配送耗时：45秒".
            binding.tvTimer.setText("配送耗时：" + seconds + "秒")
        } else if (hours == 0L) {
            // Under an hour the hours are dropped, so 125 gives "2分5秒".
            binding.tvTimer.setText("配送耗时：" + minutes + "分" + seconds + "秒")
        } else {
            // With hours present every unit prints, including zeros: 3600 gives "1时0分0秒".
            binding.tvTimer.setText("配送耗时：" + hours + "时" + minutes + "分" + seconds + "秒")
        }
        // isHistory is always true here and order_id identifies the order to the detail screen.
        binding.root.setOnClickListener {
            val intent = Intent(mContext, OrderDetailNewActivity::class.java)
            intent.putExtra("order_id", order.order_id)
            intent.putExtra("isHistory", true)
            mContext.startActivity(intent)
        }
        // The receipt button needs a logged-in user with arrive_pay_code 1 and an order with
        // order_from_type 2. pay_type 2 then offers collection, pay_type 4 shows it as paid, and
        // any other pay_type hides the button.
        val user = GlobalVariables.user
        if (user !=
            null && user.arrive_pay_code == 1 && order.order_from_type == 2
        ) {
            binding.btnReceipt.visibility = View.VISIBLE
            if (order.pay_type == 2) {
                binding.btnReceipt.setBackgroundResource(R.drawable.bg_corner_2dp_blue)
                binding.btnReceipt.setText("货到付款")
                binding.btnReceipt.setTextColor(colorResources(com.example.tencent_map.R.color.white))
                // The tap is forwarded to the listener's onPayMoney with this row's order.
                binding.btnReceipt.setOnClickListener {
                    listener?.onPayMoney(
                        order
                    )
                }
            } else if (order.pay_type == 4) {
                binding.btnReceipt.setBackgroundResource(R.drawable.bg_corner_2dp_solid_light_blue_stroke_blue)
                binding.btnReceipt.setText("支付成功")
                binding.btnReceipt.setTextColor(Color.parseColor("#348EFE"))
                // The empty handler replaces any pay handler this recycled row held from an
                // earlier pay_type 2 order.
                binding.btnReceipt.setOnClickListener { }
            } else {
                binding.btnReceipt.visibility = View.GONE
            }
        } else {
            binding.btnReceipt.visibility = View.GONE
        }
        //柜子相关的
        val integer = order.cupboard_info?.box_status
        // box_status -1 hides the cupboard section, 0 shows it as awaiting pickup, and 1 shows it
        // as picked up. A missing cupboard_info makes integer null, which takes the final else
        // branch and hides the section.
        if (integer == -1) {
            binding.llCupboardInfo.visibility = View.GONE
        } else if (integer == 0) {
            binding.llCupboardInfo.visibility = View.VISIBLE
            binding.tvBoxName.text = order.cupboard_info?.box_name
            binding.tvGetCode.text = order.cupboard_info?.get_code
            binding.tvBoxStatus.text = "待取餐"
        } else if (integer == 1) {
            binding.llCupboardInfo.visibility = View.VISIBLE
            binding.tvBoxName.text = order.cupboard_info?.box_name
            binding.tvGetCode.text = order.cupboard_info?.get_code
            binding.tvBoxStatus.text = "已取餐"
        } else {
            binding.llCupboardInfo.visibility = View.GONE
        }
    }

    override fun getItemCount() = orders.size

    inner class ViewHolder(val binding: ItemHistoryOrderBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * returnOrderSend is called from the return button, and onPayMoney only from the receipt
     * button while it shows pay-on-delivery for pay_type 2.
     */
    interface HistoryOrderViewsClick {
        fun returnOrderSend(order: Order)
        fun onPayMoney(order: Order)
    }
}

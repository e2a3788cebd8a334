/*
 * Shows the details of one delivery order, chosen by the "order_id" fragment argument, and lets
 * the courier mark or clear an exception on it. onViewCreated wires the views and calls fetchData,
 * which GETs the order, parses it into the order field and calls setOrderInfo to fill the layout.
 * Two dialogs call back into this fragment: ExceptionDialog through onMark or onCancel, and
 * MarkStationDialog through onMarkSuccessfully. Each successful action reloads the order through
 * the same fetchData path. Every view access goes through the nullable binding, so callbacks that
 * arrive after onDestroyView do nothing to the UI.
 */
package com.evsatro.campus.fragments

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.FragmentOrderInfoBinding
import com.google.gson.Gson
import com.evsatro.campus.views.MarkStationDialog
import com.evsatro.http.UrlConstants
import com.evsatro.image.GlideImageEngine
import com.evsatro.model.ExpandInfo
import com.evsatro.model.Order
import com.evsatro.transit.adapters.ExceptionTransAdapter
import com.evsatro.transit.adapters.OrderContentAdapter
import com.evsatro.transit.model.Abnormal_log
import com.evsatro.transit.views.ExceptionDialog
import com.evsatro.util.CommonUtils
import com.evsatro.util.ExpandAdapter
import com.evsatro.util.colorResources
import com.evsatro.util.isNotNullOrEmpty
import com.evsatro.views.LoadingDialog
import com.maning.imagebrowserlibrary.MNImageBrowser
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

class OrderInfoFragment : Fragment(), ExceptionDialog.IExceptionDialog,SwipeRefreshLayout.OnRefreshListener, MarkStationDialog.IMark {
    /**
     * Read once from the arguments in initVariables; fetchData and the two exception posts send it
     * as the "order_id" parameter.
     */
    private var orderId: String? = null
    /**
     * Kept from onAttach and used only as the tag of the order GET request.
     */
    private var mActivity: Activity? = null
    /**
     * The order from the last successful fetch; null until then, and every click action is ignored
     * while it is null.
     */
    private var order: Order? = null
    private var _binding: FragmentOrderInfoBinding? = null
    /**
     * The last ExceptionDialog shown, kept so a mark or cancel response can dismiss it.
     */
    private var dialog: ExceptionDialog? = null
    private var exceptionTransAdapter: ExceptionTransAdapter? = null
    /**
     * Shared with exceptionTransAdapter through setDatas, so setOrderInfo refills this same list
     * in place instead of replacing it.
     */
    private val abnormalLogs: MutableList<Abnormal_log> = ArrayList()

    /**
     * Created lazily by showProgressDialog and reused for every exception request.
     */
    private var loadingDialog: ProgressDialog? = null
    private var markStationDialog: MarkStationDialog? = null


    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding

    /**
     * Keeps the host activity, which serves only as a request tag.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mActivity = activity
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The binding is created here and cleared in onDestroyView; the non-null assertion is safe
        // only at this point.
        _binding = FragmentOrderInfoBinding.inflate(inflater, container, false)
        val root: View = binding!!.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initVariables must run before fetchData, because fetchData needs orderId and the refresh
        // layout's listener.
        initVariables()
        fetchData()
    }

    private fun initVariables() {
        // 获取参数
        orderId = arguments?.getString("order_id")
        // 异常信息
        exceptionTransAdapter = ExceptionTransAdapter()
        // The adapter holds the abnormalLogs list itself, so a later notifyDataSetChanged shows
        // whatever setOrderInfo copied into it.
        exceptionTransAdapter!!.setDatas(abnormalLogs)
        binding?.lvException?.setAdapter(exceptionTransAdapter)

        // 获取控件
        binding?.tvGetTel?.setOnClickListener(onClickListener)
        // Both phone labels share onClickListener, which dials the matching number once an order
        // has loaded.
        binding?.tvCustomerTel?.setOnClickListener(onClickListener)

        // The exception and mark-station buttons also go through onClickListener, which picks the
        // action by view id.
        binding?.btnException?.setOnClickListener(onClickListener)
        binding?.btnMarkStation?.setOnClickListener(onClickListener)

        // 初始化
        binding?.refreshLayout?.setColorSchemeColors(
                resources.getColor(android.R.color.holo_blue_dark),
                resources.getColor(android.R.color.holo_green_dark),
                resources.getColor(android.R.color.holo_red_dark),
                resources.getColor(android.R.color.holo_orange_dark)
        )
        // Pulling the layout calls onRefresh, which simply calls fetchData again.
        binding?.refreshLayout?.setOnRefreshListener(this)
    }


    /**
     * Starts the spinner, GETs the order with the common headers and, on code 200, stores the
     * parsed Order and renders it.
     */
    private fun fetchData() {
        // 开启刷新
        binding?.refreshLayout?.measure(0, 0)
        // Shows the refresh spinner from code, not from a pull gesture; every response or error
        // path below turns it off again.
        binding?.refreshLayout?.isRefreshing = true

        // Without an id no request is sent.
        if (orderId != null) {
            OkHttpUtils.get().url(UrlConstants.GET_ORDER)
                    .headers(CommonUtils.getHeader())
                    .addParams("order_id", orderId!!)
                    .tag(mActivity?.javaClass)
                    .build()
                    .execute(object : StringCallback() {
                        // A transport failure only stops the spinner; the order and the views keep
                        // whatever they showed before.
                        override fun onError(call: Call?, e: Exception?, id: Int) {
                            CommonUtils.toast("网络异常")
                            binding?.refreshLayout?.isRefreshing = false
                        }
                        override fun onResponse(response: String, id: Int) {
                            try {
                                // The fastjson cast assumes the body is a JSON object; bad JSON
                                // throws JSONException and is handled by the catch below.
                                val jsonObject = JSON.parseObject(response) as JSONObject
                                binding?.refreshLayout?.isRefreshing = false
                                // Once any parsed response arrives, pull-to-refresh is switched
                                // off, so later reloads come only from the calls in
                                // onMarkSuccessfully, onMark and onCancel.
                                binding?.refreshLayout?.setEnabled(false)
                                if (jsonObject.getIntValue("code") == 200) {
                                    // The "data" member is read as a string and parsed a second
                                    // time into Order.
                                    order  = JSON.parseObject(jsonObject.getString("data"),Order::class.java)
                                    setOrderInfo()

                                } else {
                                    // Any code other than 200 shows the server's "message" and
                                    // leaves the previous order in place.
                                    CommonUtils.toast(jsonObject.getString("message"))
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                CommonUtils.toast("网络异常")
                                binding?.refreshLayout?.isRefreshing = false
                            }
                        }
                    })
        }
    }


    /**
     * Copies every field of order into the layout, using "-" or a hidden row for empty values. It
     * runs again after each reload, so each branch sets visibility explicitly to undo the state
     * left by the last run.
     */
    private fun setOrderInfo() {
        if(order != null){
            // 头部
            binding?.tvTradeNo?.setText("配送单号：%s".format(order!!.trade_no))


            // 配送费
            val payFee = order!!.pay_fee
            // A fee that is null, empty or exactly "0.00" shows a black "-". Any other string is
            // passed through CommonUtils.subZeroAndDot and shown in red after a yuan sign.
            if (payFee != null && isNotNullOrEmpty(payFee) && payFee != "0.00") {
                binding?.tvPayFee?.setTextColor(colorResources(R.color.text_red))
                binding?.tvPayFee?.text = "￥%s".format(CommonUtils.subZeroAndDot(payFee))
            } else {
                binding?.tvPayFee?.setTextColor(colorResources(R.color.text_black))
                binding?.tvPayFee?.text = "-"
            }

            // 发货时间
            val sendTime: CharSequence = if (order!!.send_time_desc.isNullOrEmpty()) {
                "-"
            } else {
                // Removes the "预约送达：" label wherever it appears, so "预约送达：12:00" is shown as
                // "12:00".
                order!!.send_time_desc!!.replace("预约送达：", "")
            }
            binding?.tvOrderSend?.setText(sendTime)

            // 代收款
            if (order!!.need_pay_price == "0") {
                binding?.tvPayOffline?.text = "无需代收"
                binding?.tvDealPayFeePrice?.setTextColor(colorResources(R.color.text_black))
                binding?.tvDealPayFeePrice?.text = "-"
            } else {
                binding?.tvPayOffline?.text = "需线下代收"
                binding?.tvDealPayFeePrice?.setTextColor(colorResources(R.color.text_red))
                binding?.tvDealPayFeePrice?.text = "￥%s".format(order!!.need_pay_price)
            }

            // A null or empty contact field is shown as "-". The same fallback applies to the five
            // lines below.
            binding?.tvGetName?.setText(order!!.get_name.takeIf { !it.isNullOrEmpty() } ?: "-")
            binding?.tvGetTel?.setText(order!!.get_tel.takeIf { !it.isNullOrEmpty() } ?: "-")
            binding?.tvGetAddress?.setText(order!!.get_address.takeIf { !it.isNullOrEmpty() } ?: "-")

            binding?.tvCustomerName?.setText(order!!.customer_name.takeIf { !it.isNullOrEmpty() } ?: "-")
            binding?.tvCustomerTel?.setText(order!!.customer_tel.takeIf { !it.isNullOrEmpty() } ?: "-")
            binding?.tvCustomerAddress?.setText(order!!.customer_address.takeIf { !it.isNullOrEmpty() } ?: "-")

            // 订单来源
            if (order!!.order_from.isNullOrEmpty()) {
                // The optional rows here and below are hidden when their field is null or empty,
                // and made visible again when a later order fills it.
                binding?.llFrom?.setVisibility(View.GONE)
            } else {
                binding?.llFrom?.setVisibility(View.VISIBLE)
                binding?.tvFrom?.setText(order!!.order_from)
            }

            // 订单时间
            if (order!!.order_time.isNullOrEmpty()) {
                binding?.llOrderTime?.setVisibility(View.GONE)
            } else {
                binding?.llOrderTime?.setVisibility(View.VISIBLE)
                binding?.tvOrderTime?.setText(order!!.order_time)
            }

            // 订单号
            if (order!!.order_no.isNullOrEmpty()) {
                binding?.llOrderNo?.setVisibility(View.GONE)
            } else {
                binding?.llOrderNo?.setVisibility(View.VISIBLE)
                binding?.tvOrderNo?.setText(order!!.order_no)
            }

            if (order!!.order_mark.isNullOrEmpty()) {
                binding?.llOrderMark?.setVisibility(View.GONE)
            } else {
                binding?.llOrderMark?.setVisibility(View.VISIBLE)
                binding?.tvOrderMark?.setText(order!!.order_mark)
            }

            // 订单照片
            if (order!!.order_photo.isNullOrEmpty()) {
                binding?.llPhoto?.setVisibility(View.GONE)
            } else {
                binding?.llPhoto?.setVisibility(View.VISIBLE)
                // Captures the current order in the click listener, so the listener uses the order
                // that was rendered even if the field is later replaced.
                val orderData = order!!
                binding?.tvPhoto?.setOnClickListener(View.OnClickListener {
                    // A non-empty photos list opens the browser on the whole list, starting at the
                    // first image; otherwise only the single photo URL is shown.
                    if (!orderData.photos.isNullOrEmpty()) {
                        MNImageBrowser.with(requireActivity())
                                .setCurrentPosition(0) //设置默认选中第几张图片
                                .setImageEngine(GlideImageEngine()) //图片加载引擎
                                .setImageList(ArrayList(orderData.photos))
                                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait) //屏幕方向
                                .setOnClickListener { _, _, _, _ -> MNImageBrowser.finishImageBrowser() }
                                .show(binding?.tvPhoto)
                    } else {
                        MNImageBrowser.with(requireActivity())
                                .setCurrentPosition(0) //设置默认选中第几张图片
                                .setImageEngine(GlideImageEngine()) //图片加载引擎
                                .setImageUrl(orderData.photo)
                                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait) //屏幕方向
                                .setOnClickListener { _, _, _, _ -> MNImageBrowser.finishImageBrowser() }
                                .show(binding?.tvPhoto)
                    }
                })
            }


            // 订单备注
            if (order!!.order_note.isNullOrEmpty()) {
                binding?.llNote?.setVisibility(View.GONE)
            } else {
                binding?.llNote?.setVisibility(View.VISIBLE)
                binding?.tvNote?.setText(order!!.order_note)
            }


            // 自定义拓展项
            if (!order!!.custom.isNullOrEmpty()) {
                // custom is a JSON array string. Each element is turned back into JSON text and
                // read by Gson as an ExpandInfo, and the list adapter is then built from those
                // objects.
                val expands = JSON.parseArray(order!!.custom)
                val expandInfos = ArrayList<ExpandInfo<*>>()
                if (!expands.isEmpty()) {
                    for (i in 0 until expands.size) {
                        val expandInfo = Gson().fromJson(expands.getJSONObject(i).toString(), ExpandInfo::class.java)
                        expandInfos.add(expandInfo)
                    }
                }

                // tvExpand1 is hidden in both branches; only the list's visibility depends on
                // whether any entries were parsed.
                if (!expandInfos.isEmpty()) {
                    val adapter = ExpandAdapter(requireActivity(), expandInfos)
                    binding?.tvExpand1?.setVisibility(View.GONE)
                    binding?.lvExpand1?.setVisibility(View.VISIBLE)
                    binding?.lvExpand1?.setDividerHeight(0)
                    binding?.lvExpand1?.setAdapter(adapter)
                } else {
                    binding?.tvExpand1?.setVisibility(View.GONE)
                    binding?.lvExpand1?.setVisibility(View.GONE)
                }
            }

            // 商品总价格
            if (!order!!.order_price.isNullOrEmpty()) {
                binding?.tvOrderPrice?.setText("￥%s".format(CommonUtils.subZeroAndDot(order!!.order_price!!)))
            } else {
                binding?.tvOrderPrice?.setVisibility(View.GONE)
            }

            // 支付状态
            if (!order!!.pay_status.isNullOrEmpty()) {
                // "0" shows the paid text; any other non-empty value shows cash on delivery.
                binding?.tvPayStatus?.setText (if (order!!.pay_status == "0") "-已经支付" else "-货到付款")
            } else {
                binding?.tvPayStatus?.setVisibility(View.GONE)
            }

            // 异常记录
            if (order!!.abnormal_log !== null && !order!!.abnormal_log!!.isEmpty()) {
                abnormalLogs.clear()
                abnormalLogs.addAll(order!!.abnormal_log!!)
                exceptionTransAdapter?.notifyDataSetChanged()
            }

            // Statuses 0 and 2 give a red "标记异常" button; every other status gives a green "解除异常"
            // button. ExceptionDialog receives the same status when it opens.
            if (order!!.abnormal_status == 0 || order!!.abnormal_status == 2) {
                binding?.btnException?.setBackgroundResource(R.drawable.bg_corner_30dp_gradient_red)
                binding?.btnException?.setText("标记异常")
            } else {
                binding?.btnException?.setBackgroundResource(R.drawable.bg_corner_30dp_gradient_green_light)
                binding?.btnException?.setText("解除异常")
            }

            // 商品列表
            if (order!!.order_content_arr.isNullOrEmpty()) {
                val orderContent = order!!.order_content
                binding?.lvContent?.setVisibility(View.GONE)
                if (isNotNullOrEmpty(orderContent)) {
                    binding?.tvContent?.setText("内容：%s".format(orderContent))
                } else {
                    binding?.tvContent?.setVisibility(View.GONE)
                }
            } else {
                binding?.lvContent?.setVisibility(View.VISIBLE)
                // A new adapter is built on every render, so a reload replaces the item list
                // rather than appending to it.
                val adapter = OrderContentAdapter()
                adapter.setDatas(order!!.order_content_arr)
                binding?.lvContent?.setAdapter(adapter)
            }

        }
    }

    /**
     * Dispatches by view id. Every action checks that an order has loaded, because all of them
     * read fields from order.
     */
    private val onClickListener = View.OnClickListener { v ->
        when (v.getId()) {
            R.id.btn_exception -> if (order != null) {
                // The dialog reports back through setOnExceptionListener to onMark or onCancel
                // below.
                dialog = ExceptionDialog.newInstance(order!!.abnormal_status)
                dialog?.setOnExceptionListener(this@OrderInfoFragment)
                dialog?.show(childFragmentManager,
                    "ExceptionDialog")
            }
            R.id.btn_mark_station -> if (order != null) {
                val bundle = Bundle()
                // Passes the loaded order's order_id, not the fragment argument, to the station
                // dialog.
                bundle.putString("order_id", order!!.order_id)
                markStationDialog = MarkStationDialog.newInstance(
                    bundle
                )
                markStationDialog?.mListener = this@OrderInfoFragment
                markStationDialog?.show(
                    childFragmentManager,
                    "MarkStationDialog"
                )
            }
            R.id.tv_customer_tel -> if (order != null) {
                // The raw customer_tel value is handed to CommonUtils.call, even when the label is
                // showing "-".
                CommonUtils.call(requireActivity(), order!!.customer_tel)
            }
            R.id.tv_get_tel -> if (order != null) {
                CommonUtils.call(requireActivity(), order!!.get_tel)
            }
        }
    }

    /**
     * Called from the pull gesture while it is enabled, and directly by onMarkSuccessfully.
     */
    override fun onRefresh() {
        fetchData()
    }

    override fun onMarkSuccessfully() {
        // Closes the station dialog before the reload starts.
        markStationDialog?.dismiss()
        onRefresh()
    }

    // 标记异常
    override fun onMark(desc: String) {
        // Posts the description with orderId and the common headers. On code 200 it reloads the
        // order and closes the dialog; on another code it shows the message and closes the dialog.
        showProgressDialog()
        if (orderId != null) {
            OkHttpUtils.post().url(UrlConstants.MARK_ABNORMAL_ORDER)
                    .headers(CommonUtils.getHeader())
                    .addParams("order_id", orderId!!)
                    .addParams("desc", desc)
                    .tag(OrderInfoFragment::class.java)
                    .build()
                    .execute(object : StringCallback() {
                        // On a transport error only the progress dialog closes; the exception
                        // dialog stays open.
                        override fun onError(call: Call?, e: Exception?, id: Int) {
                            CommonUtils.toast("网络异常")
                            dismissProgressDialog()
                        }

                        override fun onResponse(response: String, id: Int) {
                            // The progress dialog closes before parsing, so a parse failure does
                            // not leave it showing.
                            dismissProgressDialog()
                            try {
                                // A body that is not valid JSON shows the network toast and keeps
                                // the exception dialog open.
                                val jsonObject = JSON.parseObject(response)
                                if (jsonObject.getIntValue("code") == 200) {
                                    CommonUtils.toast( "标记成功")
                                    fetchData()
                                    dialog?.dismiss()
                                } else {
                                    CommonUtils.toast(jsonObject.getString("message"))
                                    dialog?.dismiss()
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                CommonUtils.toast("网络异常")
                            }
                        }
                    })
        }
    }

    // 解除异常
    override fun onCancel(desc: String) {
        // Same flow as onMark, but it posts to the cancel endpoint and shows the release toast on
        // success.
        showProgressDialog()
        if (orderId != null) {
            OkHttpUtils.post().url(UrlConstants.CANCEL_ABNORMAL_ORDER)
                    .headers(CommonUtils.getHeader())
                    .addParams("order_id", orderId!!)
                    .addParams("desc", desc)
                    .tag(OrderInfoFragment::class.java)
                    .build()
                    .execute(object : StringCallback() {
                        // Here the progress dialog closes before the toast, unlike onMark; the
                        // result is the same.
                        override fun onError(call: Call?, e: Exception?, id: Int) {
                            dismissProgressDialog()
                            CommonUtils.toast("网络异常")
                        }

                        override fun onResponse(response: String, id: Int) {
                            dismissProgressDialog()
                            try {
                                val jsonObject = JSON.parseObject(response)
                                if (jsonObject.getIntValue("code") == 200) {
                                    CommonUtils.toast("解除成功")
                                    fetchData()
                                    dialog?.dismiss()
                                } else {
                                    CommonUtils.toast(jsonObject.getString("message"))
                                    dialog?.dismiss()
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                CommonUtils.toast("网络异常")
                            }
                        }
                    })
        }
    }

    /**
     * Creates the LoadingDialog only on first use, so it needs an attached activity at that
     * moment. Later calls reshow the same instance.
     */
    private fun showProgressDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(requireActivity(),
                    R.style.loading_dialog)
            loadingDialog!!.setCanceledOnTouchOutside(false)
        }
        loadingDialog?.show()
    }

    /**
     * Safe to call before any dialog exists, because of the null-safe call.
     */
    private fun dismissProgressDialog() {
        loadingDialog?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding makes any later network callback skip its view updates.
        _binding = null
        // Cancels the requests tagged with this fragment's class, which are the mark and cancel
        // posts.
        OkHttpUtils.getInstance().cancelTag(OrderInfoFragment::class.java)
    }



}

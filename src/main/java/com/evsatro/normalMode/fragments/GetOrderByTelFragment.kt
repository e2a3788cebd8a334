/*
 * Lets a courier find orders by typing the last four digits of a customer's phone number on an
 * on-screen keypad, and then collect them. Digit and asterisk buttons fill four slots in tvs, and
 * filling the last slot sends the search. The reply arrives in onHttpRequest and replaces the
 * shared orders list, which the RecyclerView adapter, the mark popup and batch collection all
 * read. Depending on the user's scan_collect_order_type and the number of matches, one order is
 * accepted at once, several are listed for batch collection, or a popup asks for an order mark to
 * narrow them. Each successful acceptance empties the slots and orders so a new search can start.
 */
package com.evsatro.normalMode.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.PopRepeatOrderTipsBinding
import com.google.common.base.Joiner
import com.evsatro.base.BaseFragment
import com.evsatro.global.GlobalVariables
import com.evsatro.http.HttpMethod
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.Order
import com.evsatro.model.User
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.pop.InputOrderListDialog
import com.evsatro.util.CommonUtils
import com.evsatro.util.DisplayUtils
import com.evsatro.util.InsuranceUtils
import com.evsatro.util.RecyclerViewNoBugLinearLayoutManager
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.ToastUtils
import com.evsatro.util.drawableResources
import com.evsatro.util.show
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils

import java.lang.ref.WeakReference

import okhttp3.Call
import okhttp3.Request

/**
 * 用电话尾号查询获取订单
 */
class GetOrderByTelFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set only between onAttach and onDetach and held weakly. Callers check get() for null, so
     * dialogs, keyboard calls and row inflation are skipped once the fragment is detached.
     */
    private var mActivityRef: WeakReference<Context>? = null

    private var tvTips: TextView? = null


    private var mRecyclerView: RecyclerView? = null

    private var adapter: Adapter? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivityRef = WeakReference(context)
    }

    /**
     * Clears the reference so later callbacks find null instead of a stale context.
     */
    override fun onDetach() {
        super.onDetach()
        mActivityRef?.clear()
        mActivityRef = null
    }

    /**
     * Finds all views and wires the keypad. Digit and asterisk buttons write into the first empty
     * slot of tvs, so input grows left to right, and presses do nothing once all four slots are
     * full. The search starts from tv4's text watcher, not from a button.
     */
    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        view = inflater.inflate(R.layout.fragment_get_order_by_tel, container, false)

        tv1 = view?.findViewById(R.id.tv_1)
        tv2 = view?.findViewById(R.id.tv_2)
        tv3 = view?.findViewById(R.id.tv_3)
        tv4 = view?.findViewById(R.id.tv_4)

        tvTips = view?.findViewById(R.id.tv_tips)

        mRecyclerView = view?.findViewById(R.id.recycler_view)

        btn1 = view?.findViewById(R.id.btn_1)
        btn2 = view?.findViewById(R.id.btn_2)
        btn3 = view?.findViewById(R.id.btn_3)
        btn4 = view?.findViewById(R.id.btn_4)
        btn5 = view?.findViewById(R.id.btn_5)
        btn6 = view?.findViewById(R.id.btn_6)
        btn7 = view?.findViewById(R.id.btn_7)
        btn8 = view?.findViewById(R.id.btn_8)
        btn9 = view?.findViewById(R.id.btn_9)

        btnAsterisk = view?.findViewById(R.id.btn_asterisk)
        btn0 = view?.findViewById(R.id.btn_0)

        btnDelete = view?.findViewById(R.id.btn_delete)
        btnDelete!!.setOnClickListener(this)
        btnGetAllOrder = view?.findViewById(R.id.btn_get_all_order)
        btnGetAllOrder!!.setOnClickListener(this)
        llNum = view?.findViewById(R.id.ll_num)

        // Index i holds button i, so the loop below can use its index as the digit.
        val btns = arrayOf(btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9)
        // tvs keeps the slots in entry order tv1 to tv4; the keypad, delete and reset loops all
        // depend on this order.
        arrayOf(tv1, tv2, tv3, tv4).copyInto(tvs)

        for (i in 0..9) {
            // Each listener captures its own i, so button 7 always writes "7".
            btns[i]!!.setOnClickListener {
                val num = i.toString()
                for (textView in tvs) {
                    if (textView!!.text.toString().isEmpty()) {
                        textView.text = num
                        break
                    }
                }
            }
        }

        // The asterisk fills the next empty slot the same way a digit does.
        btnAsterisk!!.setOnClickListener {
            for (textView in tvs) {
                if (textView!!.text.toString().isEmpty()) {
                    textView.text = "*"
                    break
                }
            }
        }

        // Fires the search whenever the fourth slot gets text. Clearing tv4 through delete or a
        // reset yields empty content, so no request is sent.
        tv4!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val content = s.toString()
                if (content.isNotEmpty()) {
                    val tel1 = tv1!!.text.toString()
                    val tel2 = tv2!!.text.toString()
                    val tel3 = tv3!!.text.toString()
                    var tel_code = tel1 + tel2 + tel3 + content
                    // An asterisk is sent as a comma. For example, the slots 1, *, 3, 4 give
                    // tel_code "1,34".
                    tel_code = tel_code.replace("*", ",")
                    val map = HashMap<String, Any>()
                    map["tel_code"] = tel_code
                    showProgressDialog()
                    // The reply comes back in onHttpRequest with flag GET_ORDER_BY_TEL_CODE.
                    doHttp(
                        GET_ORDER_BY_TEL_CODE,
                        HttpMethod.GET,
                        UrlConstants.GET_ORDER_BY_TEL_CODE,
                        map,
                        this@GetOrderByTelFragment.javaClass
                    )
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        mRecyclerView!!.layoutManager = RecyclerViewNoBugLinearLayoutManager(context)
    }

    /**
     * Relies on initViews having set mRecyclerView; the !! throws otherwise.
     */
    override fun initVariables() {
        adapter = Adapter()
        mRecyclerView!!.adapter = adapter
    }


    /**
     * Handles the replies to both doHttp requests, routed by flag. The progress dialog is
     * dismissed first in every case. A null reply or a code other than 200 only shows a toast and
     * leaves the slots and the list unchanged.
     */
    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        dismissProgressDialog()
        if (res == null) {
            CommonUtils.toast("网络异常")
            return
        }
        if (res.getIntValue("code") != 200) {
            CommonUtils.toast(res.getString("message"))
            return
        }
        if (flag == GET_ORDER_BY_TEL_CODE) {

            orders.clear()
            // orders is reassigned rather than refilled. The adapter reads the fragment's orders
            // property on every call, so notifyDataSetChanged shows the new list.
            orders = JSON.parseArray(res.getString("data"), Order::class.java)
            adapter!!.notifyDataSetChanged()
            tvTips!!.text = "该手机尾号共查询出${orders.size}条记录，请核实后收单"
            mRecyclerView!!.visibility = View.VISIBLE

            val user = GlobalVariables.user
            // When scan_collect_order_type is 1, the list stays visible. No match hides the batch
            // button. Exactly one match is accepted at once after the insurance check. Two or more
            // matches reveal the batch button for getAllOrder.
            if (user != null && user.scan_collect_order_type == 1) {
                when {
                    orders.isEmpty() -> {
                        btnGetAllOrder!!.visibility = View.GONE
                    }
                    orders.size == 1 -> {
                        InsuranceUtils.checkInsuranceBeforeOrder(requireContext()) {
                            val params = HashMap<String, Any>()
                            params["order_id"] = orders[0].order_id
                            showProgressDialog()
                            doHttp(
                                ACCEPT_ORDER_BY_TEL_CODE,
                                HttpMethod.POST,
                                UrlConstants.ACCEPT_ORDER_BY_TEL_CODE,
                                params,
                                javaClass
                            )
                        }
                    }
                    else -> {
                        btnGetAllOrder!!.visibility = View.VISIBLE
                    }
                }
            } else {
                // For other users, or when no user is loaded: no match empties the slots, one
                // match is accepted through getOrder, and several open the mark popup from
                // showTips, which hides the list.
                orders.clear()
                orders = JSON.parseArray(res.getString("data"), Order::class.java)
                when {
                    orders.isEmpty() -> {
                        clearText()
                        ToastUtils.toast("没有识别到订单")
                    }
                    orders.size == 1 -> {
                        tvTips!!.text = "该手机尾号共查询出1条记录，请核实后收单"
                        getOrder(orders[0].order_id)
                    }
                    else -> {
                        tvTips!!.text = "该手机尾号共查询出${orders.size}条记录，请核实后收单"
                        showTips()

                    }
                }
            }
        } else if (flag == ACCEPT_ORDER_BY_TEL_CODE) {
            // After a single acceptance the screen returns to its initial state: empty slots, an
            // empty list, the default tip and no batch button. Emptying tv4 here does not trigger
            // another search.
            CommonUtils.toast("收单成功")
            for (textView in tvs) {
                textView!!.text = ""
            }
            orders.clear()
            adapter!!.notifyDataSetChanged()
            tvTips!!.text = "请根据小票上的客户信息\n录入客户手机号码的最后四位查找订单"
            btnGetAllOrder!!.visibility = View.GONE
        }

    }

    /**
     * Refreshes the user from the server and caches it in preferences. success runs only on code
     * 200. A null response, another code or a failure shows a message without calling it.
     */
    private fun getInfo(success: (() -> Unit)? = null) {
        // The request is tagged with NormalModeActivity's class rather than with this fragment's
        // class.
        OkHttpUtils.get().url(UrlConstants.GET_INFO)
            .headers(CommonUtils.getHeader())
            .tag(NormalModeActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    if (response.getIntValue("code") == 200) {
                        // The same data string is parsed into GlobalVariables.user and also stored
                        // raw under "user". A null state is stored as an empty string.
                        GlobalVariables.user = JSON.parseObject(response.getString("data"), User::class.java)
                        GlobalVariables.userTel = GlobalVariables.user?.tel
                        val userObj = response.getString("data")
                        SharedPreferenceUtil.putString("user", userObj)
                        val state = GlobalVariables.user?.state ?: ""
                        SharedPreferenceUtil.putString("state", state)

                        success?.invoke()
                    } else {
                        CommonUtils.toast(response.getString("message"))
                    }
                }

                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("网络异常")
                }
            })
    }

    /**
     * Refreshes the user first, so the permission check reads the current scan_collect_mode. Mode
     * 0 shows a refusal. Otherwise, if the fragment is still attached, a dialog shows the order
     * count and, on confirm, sends every id in one batch.
     */
    private fun getAllOrder() {
        getInfo {
            val user = GlobalVariables.user
            if (user != null && user.scan_collect_mode == 0) {
                CommonUtils.toast("您的团队未对您开放收单权限")
            } else {
                val activity = mActivityRef?.get()
                if (activity != null) {
                    show(activity, "提示", "共计${orders.size}单，是否确认收单", "取消", "确定",
                        {
                            it?.dismiss()
                        },
                        {
                            it?.dismiss()
                            val ids = ArrayList<String>()
                            for (order in orders) {
                                ids.add(order.order_id)
                            }
                            // Ids are comma-joined with nulls skipped. For example, orders 11 and
                            // 12 give "11,12".
                            batchCollectOrdersByTelCode(
                                Joiner.on(",")
                                    .skipNulls()
                                    .join(ids).trim()
                            )
                        })
                }
            }
        }
    }

    /**
     * @param order_ids 多个订单id用","分割
     */
    private fun batchCollectOrdersByTelCode(order_ids: String) {
        // The request is built only after InsuranceUtils.checkInsuranceBeforeOrder calls back.
        // courier_tag sends the current position as "longitude,latitude".
        InsuranceUtils.checkInsuranceBeforeOrder(requireContext()) {
            OkHttpUtils.post().url(UrlConstants.BATCH_COLLECT_ORDERS_BY_TEL_CODE)
                .headers(CommonUtils.getHeader())
                .addParams("order_id", order_ids)
                .addParams("courier_tag", "${GlobalVariables.longitude},${GlobalVariables.latitude}")
                .build()
                .execute(object : JSONCallBack() {
                    // The progress dialog is tied to the request's onBefore and onAfter callbacks,
                    // not to the response handlers.
                    override fun onBefore(request: Request, id: Int) {
                        super.onBefore(request, id)
                        showProgressDialog()
                    }

                    override fun onAfter(id: Int) {
                        super.onAfter(id)
                        dismissProgressDialog()
                    }

                    override fun onError(call: Call, e: Exception, id: Int) {
                        CommonUtils.toast("网络异常")
                    }

                    override fun onResponse(response: JSONObject?, id: Int) {
                        if (response == null) {
                            CommonUtils.toast("网络异常")
                            return
                        }
                        if (response.getIntValue("code") != 200) {
                            CommonUtils.toast(response.getString("message"))
                        } else {
                            // data must carry success_count and fail_count. The toast shows them
                            // on two lines, for example 2 collected and 1 failed.
                            val data = response.getJSONObject("data")
                            val result = """
                            收单成功${data.getString("success_count")}单
                            收单失败${data.getString("fail_count")}单
                            """.trimIndent()
                            CommonUtils.toast(result)
                            // Resets the screen the same way a single acceptance does in
                            // onHttpRequest.
                            for (textView in tvs) {
                                textView!!.text = ""
                            }
                            orders.clear()
                            adapter!!.notifyDataSetChanged()
                            tvTips!!.text = "请根据小票上的客户信息\n录入客户手机号码的最后四位查找订单"
                            btnGetAllOrder!!.visibility = View.GONE
                        }
                    }
                })
        }
    }

    private var llNum: LinearLayout? = null

    private var tv1: TextView? = null

    private var tv2: TextView? = null

    private var tv3: TextView? = null

    private var tv4: TextView? = null

    private var btn1: Button? = null

    private var btn2: Button? = null

    private var btn3: Button? = null

    private var btn4: Button? = null

    private var btn5: Button? = null

    private var btn6: Button? = null

    private var btn7: Button? = null

    private var btn8: Button? = null

    private var btn9: Button? = null

    private var btnAsterisk: Button? = null

    private var btn0: Button? = null

    private var btnDelete: ImageButton? = null

    private var btnGetAllOrder: Button? = null

    /**
     * The four entry slots in order. The array is public and is filled by initViews.
     */
    var tvs = arrayOfNulls<TextView>(4)

    /**
     * Request flags passed to doHttp and returned as flag in onHttpRequest, where they pick the
     * handler.
     */
    private val GET_ORDER_BY_TEL_CODE = 1

    private val ACCEPT_ORDER_BY_TEL_CODE = 2

    /**
     * The latest search result, shared by the adapter, the mark popup and batch collection. A new
     * search replaces it, and every acceptance empties it.
     */
    private var orders = mutableListOf<Order>()

    override fun onClick(v: View) {
        when (v.id) {
            // Clears the last filled slot. If the first empty slot is i, slot i-1 is cleared. If
            // all four are filled, slot 3 is cleared. If none are filled, nothing happens. For
            // example, with "1","2","","" the loop stops at index 2 and clears index 1.
            R.id.btn_delete -> {
                for (i in tvs.indices) {
                    val tv = tvs[i]
                    if (tv!!.text.toString().isEmpty()) {
                        if (i == 0) {
                            return
                        }
                        val tvPre = tvs[i - 1]
                        tvPre!!.text = ""
                        return
                    }
                    if (i == 3) {
                        val tvPre = tvs[3]
                        tvPre!!.text = ""
                        return
                    }
                }

            }

            R.id.btn_get_all_order -> {
                getAllOrder()
            }
            else -> {}
        }
    }

    /**
     * Empties all four slots. The emptied tv4 does not start a search.
     */
    private fun clearText() {
        tv1!!.text = ""
        tv2!!.text = ""
        tv3!!.text = ""
        tv4!!.text = ""
    }

    /**
     * Accepts one order. The reply is handled in onHttpRequest under ACCEPT_ORDER_BY_TEL_CODE,
     * which resets the screen.
     */
    private fun getOrder(orderId: String) {
        val params = HashMap<String, Any>()
        params["order_id"] = orderId
        showProgressDialog()
        doHttp(ACCEPT_ORDER_BY_TEL_CODE, HttpMethod.POST, UrlConstants.ACCEPT_ORDER_BY_TEL_CODE, params, javaClass)
    }

    /**
     * Closes the keyboard using tv4's window token. Does nothing once the fragment is detached.
     */
    private fun hideSoftInput() {
        val context = this.mActivityRef?.get()
        if (context != null) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(tv4!!.windowToken, 0)
        }
    }

    private var xpopView: BasePopupView? = null

    /**
     * Hides the list and shows a popup that asks for an order mark. The popup is built on the
     * first call and cached in xpopView. Later calls only show it again, until onDestroyView drops
     * it.
     */
    fun showTips() {
        mRecyclerView!!.visibility = View.GONE

        val context = mActivityRef?.get()

        if (context != null) {
            if (xpopView == null) {
                xpopView = XPopup.Builder(context)
                    .dismissOnTouchOutside(true)// 点击阴影关闭弹窗
                    .dismissOnBackPressed(true)// 按返回键关闭弹窗
                    .hasShadowBg(true)// 是否有阴影
                    .setPopupCallback(object : SimpleCallback() {//弹窗的回调
                        // Before each dismissal, resets the input to "#" with the cursor after it,
                        // clears focus and closes the keyboard, so the next show starts clean.
                        // This also replaces the empty text set by the cancel button.
                        override fun beforeDismiss(popupView: BasePopupView?) {
                            if (popupView != null) {
                                val popViewBinding = PopRepeatOrderTipsBinding.bind(popupView.popupImplView)
                                popViewBinding.tvContent.setText("#")
                                popViewBinding.tvContent.setSelection(1)
                                popViewBinding.tvContent.clearFocus()

                                val context = mActivityRef?.get() ?: return
                                val imm =
                                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                //隐藏软键盘
                                imm.hideSoftInputFromWindow(popViewBinding.tvContent.windowToken, 0)
                            }
                        }
                    })
                    .asCustom(object : CenterPopupView(context) {

                        override fun getImplLayoutId() = R.layout.pop_repeat_order_tips

                        // Returns 80 percent of the screen width; for example, 1080 px gives 864.
                        override fun getPopupWidth(): Int {
                            val screenWidth = DisplayUtils.screenWidth
                            return (screenWidth * 0.8).toInt()
                        }

                        override fun onCreate() {
                            val binding = PopRepeatOrderTipsBinding.bind(popupImplView)
                            // The input starts with a leading "#" and the cursor behind it. OK
                            // strips that first character before matching.
                            binding.tvContent.setText("#")
                            binding.tvContent.setSelection(1)
                            binding.tvContent.addTextChangedListener(AfterTextChangedWatcher(binding))

                            binding.tvOk.setOnClickListener {
                                val content = binding.tvContent.text.toString()
                                if (TextUtils.isEmpty(content)) {
                                    CommonUtils.toast("请重新输入标识")
                                    return@setOnClickListener
                                }
                                // Drops the first character, so "#A3" becomes "A3", which must
                                // equal order_mark exactly. The mark is matched against every
                                // order from the last search.
                                val temp = content.subSequence(1, content.length).toString()

                                val filterOrders = orders.filter { order ->
                                    order.order_mark == temp
                                }
                                if (filterOrders.isEmpty()) {
                                    CommonUtils.toast("请重新输入标识")
                                    return@setOnClickListener
                                }
                                // One match is accepted directly. Several matches open
                                // InputOrderListDialog, whose chosen order is accepted the same
                                // way, and the keyboard is closed.
                                if (filterOrders.size == 1) {
                                    getOrder(filterOrders[0].order_id)
                                } else if (filterOrders.size > 1) {
                                    val list = ArrayList<Order>()
                                    list.addAll(filterOrders)
                                    val bundle = Bundle()
                                    val inputOrderListDialog = InputOrderListDialog.newInstance(bundle, list)
                                    inputOrderListDialog.getOrder { order ->
                                        getOrder(order.order_id)
                                    }
                                    inputOrderListDialog.show(childFragmentManager, "InputOrderListDialog")
                                    hideSoftInput()
                                }
                            }

                            // Cancel empties the four slots and the input, then dismisses.
                            // beforeDismiss then puts the "#" back.
                            binding.tvCancel.setOnClickListener {
                                tv1!!.text = ""
                                tv2!!.text = ""
                                tv3!!.text = ""
                                tv4!!.text = ""
                                binding.tvContent.setText("")
                                dismiss()
                            }
                        }
                    })
            }

            xpopView?.show()
        }
    }

    private class AfterTextChangedWatcher(val popViewBinding: PopRepeatOrderTipsBinding) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * Dismisses and forgets the cached popup, so showTips builds a fresh one for the next view.
     * Also detaches the adapter and removes the root view from its parent before the base class
     * runs.
     */
    override fun onDestroyView() {
        xpopView?.dismiss()
        xpopView = null
        mRecyclerView?.adapter = null
        if (view != null) {
            val parent = view?.parent
            (parent as? ViewGroup)?.removeView(view)
            view = null
        }
        super.onDestroyView()
    }


    /**
     * Renders orders. Every call reads the fragment's current list, so the adapter keeps no copy
     * of its own.
     */
    private inner class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {
        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): Adapter.ViewHolder {
            // Inflates item_get_order with the attached context when one is available.
            val context = mActivityRef?.get()
            if (context != null) {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_get_order, viewGroup, false)
                return ViewHolder(view)
            } else {
                return ViewHolder(TextView(this@GetOrderByTelFragment.context))
            }
        }

        /**
         * Binds one order. A null or empty order_mark shows as empty text, and the name and phone
         * share one line, separated by a space.
         */
        override fun onBindViewHolder(viewHolder: Adapter.ViewHolder, i: Int) {
            val order = orders[i]
            viewHolder.tvOrderMark.text = if (order.order_mark.isNullOrEmpty()) "" else order.order_mark

            viewHolder.tvGetName.text = order.get_name
            viewHolder.tvNameAndTel.text = order.customer_name + " " + order.customer_tel
            viewHolder.tvAddress.text = order.customer_address
            // The row button accepts this row's order after the insurance check. The reply goes to
            // onHttpRequest like any single acceptance.
            viewHolder.btnGetOrder.setOnClickListener {
                InsuranceUtils.checkInsuranceBeforeOrder(requireContext()) {
                    val map = HashMap<String, Any>()
                    map["order_id"] = order.order_id
                    showProgressDialog()
                    doHttp(
                        ACCEPT_ORDER_BY_TEL_CODE,
                        HttpMethod.POST,
                        UrlConstants.ACCEPT_ORDER_BY_TEL_CODE,
                        map,
                        this@GetOrderByTelFragment.javaClass
                    )
                }
            }

            // A null flag counts as "0", and only "1" adds the label drawable at the end of the
            // name. setCompoundDrawables draws nothing unless bounds are set, so the bounds are
            // set to the drawable's minimum size.
            val is_special_delivery = order.is_special_delivery ?: "0"
            if (is_special_delivery == "1") {
                val tvGetNameDrawable = drawableResources(R.drawable.iv_specially_label)
                tvGetNameDrawable?.setBounds(
                    0,
                    0,
                    tvGetNameDrawable.minimumWidth,
                    tvGetNameDrawable.minimumHeight
                )
                viewHolder.tvGetName.setCompoundDrawables(null, null, tvGetNameDrawable, null)
            } else {
                // Holders are recycled, so the label must be removed here. Otherwise a row reused
                // from a special order would keep it.
                viewHolder.tvGetName.setCompoundDrawables(null, null, null, null)
            }
        }

        override fun getItemCount(): Int {
            return orders.size
        }

        /**
         * Looks up the row's views once per holder, so binding needs no lookups.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            var tvOrderMark: TextView
            var tvGetName: TextView
            var ll1: LinearLayout
            var tvNameAndTel: TextView
            var tvAddress: TextView
            var btnGetOrder: Button

            init {
                tvOrderMark = itemView.findViewById(R.id.tv_order_mark)
                tvGetName = itemView.findViewById(R.id.tv_get_name)
                ll1 = itemView.findViewById(R.id.ll_1)
                tvNameAndTel = itemView.findViewById(R.id.tv_name_and_tel)

                tvAddress = itemView.findViewById(R.id.tv_address)

                btnGetOrder = itemView.findViewById(R.id.btn_get_order)
            }
        }
    }

    override fun fetchData() {
    }
}

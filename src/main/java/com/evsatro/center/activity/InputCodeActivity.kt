/*
 * Lets the user type a code, looks up matching orders with a GET request, and lists them with an
 * action button on each row. getOrder sends the field's current text; a successful reply with
 * order_type 1 opens ScanResultNoInfoActivity, and any other successful reply fills the shared
 * orders list that OrderAdapter reads. Each row's button calls createOrder or sendOrder depending
 * on order_status, and a successful action reruns getOrder and posts EventBus messages so other
 * screens can refresh. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy; between those calls its subscriber reruns the lookup on request.
 */
package com.evsatro.center.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityCenterInputCodeBinding
import com.example.runfastpeisong.databinding.ItemCenterInputOrderBinding
import com.evsatro.base.BaseActivity
import com.evsatro.center.model.CenterOrder
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.MessageEvent
import com.evsatro.util.CommonUtils
import com.evsatro.util.RecyclerViewNoBugLinearLayoutManager
import com.zhy.http.okhttp.OkHttpUtils
import java.io.Serializable
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InputCodeActivity : BaseActivity() {

    private lateinit var binding: ActivityCenterInputCodeBinding
    private lateinit var adapter: OrderAdapter
    /**
     * Backing list for OrderAdapter, read by position; getOrder is the only place that replaces
     * its contents, and it must call notifyDataSetChanged right after changing it so the
     * RecyclerView does not read stale positions.
     */
    private val orders = ArrayList<CenterOrder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this registration inputCodeGetOrder never receives events; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        binding = ActivityCenterInputCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.recyclerView.layoutManager = RecyclerViewNoBugLinearLayoutManager(this)

        // The lookup always uses whatever text is in the field at click time.
        binding.tvConfirm.setOnClickListener { getOrder() }

        binding.ivClose.setOnClickListener {
            // Clearing the text fires afterTextChanged below, which then hides this close icon
            // again.
            binding.etInput.setText("")
        }

        binding.rlHeader.btnBack.setOnClickListener { finish() }

        binding.rlHeader.tvTitle.text = "校园配送收单"
    }

    /**
     * binding must already be inflated by initView here, because a lateinit binding that is still
     * unset would throw when the adapter is attached.
     */
    override fun initVariables() {
        adapter = OrderAdapter()
        binding.recyclerView.adapter = adapter

        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The close icon shows only when there is text, e.g. "" gives GONE and "A1" gives
                // VISIBLE.
                binding.ivClose.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })
    }

    override fun fetchData() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    private fun getOrder() {
        // Reruns after createOrder or sendOrder also read the field here, so they use its current
        // text and not the code of the first lookup.
        val code = binding.etInput.text.toString()
        if (TextUtils.isEmpty(code)) {
            CommonUtils.toast("请输入识别码")
            return
        }
        // Clears any error left by an earlier failed lookup before the new request starts.
        binding.tvError.text = ""
        showProgressDialog()
        OkHttpUtils.get()
            .url(UrlConstants.GET_CENTER_ORDER_BY_DESCERN_CODE)
            .headers(CommonUtils.getHeader())
            .tag(this)
            .addParams("code", code)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    val responseCode = response.getIntValue("code")
                    // A non-200 reply hides the result area and the list and shows the server
                    // message; orders keeps its old contents, but they are hidden.
                    if (responseCode != 200) {
                        binding.llResult.visibility = View.GONE
                        binding.recyclerView.visibility = View.GONE
                        binding.tvError.text = response.getString("message")
                    } else {
                        val data = response.getJSONObject("data")
                        val orderType = data.getIntValue("order_type")
                        // order_type 1 leaves the list untouched and passes the whole data object
                        // as a JSON string, together with the typed code.
                        if (orderType == 1) {
                            val intent = Intent(this@InputCodeActivity, ScanResultNoInfoActivity::class.java)
                            intent.putExtra("data", data.toJSONString())
                            intent.putExtra("code", code)
                            startActivity(intent)
                        } else {
                            // The nested "data" field is parsed as an array of CenterOrder; clear
                            // then addAll replaces the list instead of appending, and duplicate
                            // entries from the server are kept.
                            val list = JSON.parseArray(data.getString("data"), CenterOrder::class.java)
                            orders.clear()
                            orders.addAll(list)
                            adapter.notifyDataSetChanged()
                            binding.llResult.visibility = View.VISIBLE
                            binding.recyclerView.visibility = View.VISIBLE
                            // The count string gets a suffix, e.g. "3" is shown as "3条".
                            binding.tvResultNum.text = data.getString("count")+"条"
                        }
                    }
                }
            })
    }

    /**
     * Sends the order's master_order_id; failures appear in a dialog that stays until the user
     * confirms it, not in a short toast.
     */
    private fun createOrder(order: CenterOrder) {
        showProgressDialog()
        OkHttpUtils.post()
            .url(UrlConstants.CREATE_CENTER_ORDER)
            .headers(CommonUtils.getHeader())
            .tag(this)
            .addParams("master_order_id", order.master_order_id)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    showAlertDialog("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        showAlertDialog("网络异常")
                        return
                    }
                    val responseCode = response.getIntValue("code")
                    if (responseCode != 200) {
                        showAlertDialog(response.getString("message"))
                    } else {
                        CommonUtils.toast("收单成功")
                        // Rerunning the lookup redraws the rows, so each button reflects the
                        // status the server now returns.
                        getOrder()
                        EventBus.getDefault().post(MessageEvent("refreshCenterOrder"))
                    }
                }
            })
    }

    /**
     * Unlike createOrder, this sends the order's id rather than master_order_id.
     */
    private fun sendOrder(order: CenterOrder) {
        showProgressDialog()
        OkHttpUtils.post()
            .url(UrlConstants.FINISH_CENTER_ORDER)
            .headers(CommonUtils.getHeader())
            .tag(this)
            .addParams("order_id", order.id)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    showAlertDialog("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        showAlertDialog("网络异常")
                        return
                    }
                    val responseCode = response.getIntValue("code")
                    if (responseCode != 200) {
                        showAlertDialog(response.getString("message"))
                    } else {
                        CommonUtils.toast("送达成功")
                        getOrder()
                        // Posts two separate actions, so subscribers listening for either one are
                        // notified.
                        EventBus.getDefault().post(MessageEvent("insure"))
                        EventBus.getDefault().post(MessageEvent("refreshCenterOrder"))
                    }
                }
            })
    }

    private fun showAlertDialog(message: String?) {
        val builder = AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton("确认") { dialog, which -> dialog.dismiss() }
        val dialog = builder.show()
        // If the dialog has no window, it keeps its default width.
        val window = dialog.window ?: return
        val lp = window.attributes
        // Widens the dialog to 90% of the screen, e.g. 1080 px wide gives 972 px.
        lp.width = (resources.displayMetrics.widthPixels * 0.9).toInt()
        window.attributes = lp
    }

    /**
     * An inner class, so rows read the activity's orders list and call its createOrder and
     * sendOrder directly.
     */
    inner class OrderAdapter : RecyclerView.Adapter<OrderAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemCenterInputOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(orders[position])
        }

        override fun getItemCount(): Int = orders.size

        inner class ViewHolder(private val binding: ItemCenterInputOrderBinding) : RecyclerView.ViewHolder(binding.root) {

            fun bind(order: CenterOrder) {
                binding.tvMerchantName.text = order.merchant_name
                binding.tvCustomerInfo.text = order.customer_name + "\t" + order.customer_tel
                binding.tvOrderNo.text = order.order_no

                // order_status is compared as a string: "1" maps to createOrder, "2" to sendOrder,
                // and any other value blanks the button.
                if (order.order_status == "1") {
                    //收单
                    binding.button.text = "收单"
                    binding.button.setOnClickListener {
                        createOrder(order)
                    }
                } else if (order.order_status == "2") {
                    //送达
                    binding.button.text = "送达"
                    binding.button.setOnClickListener {
                        sendOrder(order)
                    }
                } else {
                    binding.button.text = ""
                    // Row views are recycled, so the listener must be cleared; otherwise a reused
                    // row would keep the action from the order it showed before.
                    binding.button.setOnClickListener(null)
                }

                // Tapping anywhere else on the row opens ScanResultWithInfoActivity and passes the
                // order as a Serializable extra.
                itemView.setOnClickListener {
                    val intent = Intent(this@InputCodeActivity, ScanResultWithInfoActivity::class.java)
                    intent.putExtra("order", order as Serializable)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Runs on the main thread because it touches views through getOrder, and it reacts only to the
     * "inputCodeGetOrder" action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun inputCodeGetOrder(e: MessageEvent) {
        if ("inputCodeGetOrder" == e.action) {
            getOrder()
        }
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching an activity that is
        // being torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}

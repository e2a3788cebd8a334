/*
 * Shows a confirmation screen for handing a batch of orders straight to the customer, and submits
 * them when the user confirms. The order IDs come from the launching Intent. initVariables reads
 * the ID list, and fetchData builds the prompt with the order count picked out in colour. The
 * confirm button posts the joined IDs and, on a 200 code, sends two EventBus messages and closes.
 * fetchData reads both orderIds and tvContent, so initView and initVariables must have run before
 * it.
 */
package com.evsatro.center.activity

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import com.alibaba.fastjson.JSONObject
import com.google.common.base.Joiner
import com.evsatro.base.BaseActivity
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.MessageEvent
import com.evsatro.util.CommonUtils
import com.evsatro.util.colorResources
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.builder.PostFormBuilder

import okhttp3.Call

import org.greenrobot.eventbus.EventBus

class BatchSendOrderToCustomerActivity : BaseActivity(), View.OnClickListener {

    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView
    private lateinit var btnBack: ImageButton
    private lateinit var btnConfirm: Button
    /**
     * IDs to send. If the "orderIds" extra is missing, the list stays empty and the prompt shows a
     * count of 0.
     */
    private var orderIds: ArrayList<String> = ArrayList()

    override fun initView() {
        setContentView(R.layout.activity_batch_send_order_to_customer)
        btnBack = findViewById(R.id.btn_back)
        btnBack.setOnClickListener(this)
        tvTitle = findViewById(R.id.tv_title)
        tvContent = findViewById(R.id.tv_content)
        btnConfirm = findViewById(R.id.btn_confirm)
        btnConfirm.setOnClickListener(this)
        tvTitle.text = "送至用户"

    }

    override fun initVariables() {
        orderIds = this.intent.getStringArrayListExtra("orderIds") ?: ArrayList();
    }

    override fun fetchData() {
        val content = "已选择${orderIds.size}单，请先确认是否准确送到顾客手中，送达用户后无法退回请谨慎操作"
        val styledContent = SpannableString(content)
        // The span starts at 3, the length of the fixed prefix before the count, and ends at 3
        // plus the number of digits in the count. For example, 12 orders give a span of 3 to 5,
        // covering just "12".
        styledContent.setSpan(object : ClickableSpan() {
            // Overrides the default link look of a ClickableSpan, so the count is bold and
            // coloured, with no underline and no shadow.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#F2513F")//设置文字颜色
                ds.isUnderlineText = false
                ds.clearShadowLayer()
                ds.typeface = Typeface.DEFAULT_BOLD
            }

            override fun onClick(widget: View) {

            }
        }, 3, orderIds.size.toString().length + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod makes the span react to touches, and the transparent highlight colour
        // stops a visible highlight from being drawn behind the count when it is pressed.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        tvContent.highlightColor =
            colorResources(android.R.color.transparent)
        tvContent.text = styledContent
    }

    private fun confirm() {
        showProgressDialog()
        // The IDs are sent as one comma-joined form field, so ["a","b"] becomes order_ids=a,b. The
        // shared headers come from CommonUtils.getHeader.
        val postFormBuilder: PostFormBuilder = OkHttpUtils.post()
            .url(UrlConstants.SEND_ORDER_TO_CUSTOMER)
        postFormBuilder.headers(CommonUtils.getHeader())
            .addParams("order_ids", Joiner.on(",").join(orderIds))
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                // The progress dialog is dismissed on every outcome. A null response gets the same
                // toast as a network error, and any code other than 200 shows the server's
                // message.
                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                    } else if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                    } else {
                        CommonUtils.toast("送达成功")
                        // Both events are posted before finish so that subscribers elsewhere in
                        // the app learn of the hand-over.
                        EventBus.getDefault().post(MessageEvent("insure"))
                        EventBus.getDefault().post(MessageEvent("refreshCenterOrder"))
                        finish()
                    }
                }

            })
    }

    /**
     * Back closes without sending. Confirm starts the request, and the screen closes only after a
     * successful response.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> {
                finish()
            }
            R.id.btn_confirm -> {
                confirm()
            }
        }
    }
}

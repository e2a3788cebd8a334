/*
 * Shows a customer's phone number with two options: send a message template or call the number.
 * initViews inflates the binding and sizes the window, initVariables reads the Order from the
 * arguments, and fetchData loads the template list but keeps only the first template of the first
 * group. The send option does no sending itself; it passes the order id, phone and template id to
 * the OnClick listener given through setOnClick. When no template can be loaded, the send option
 * and its placeholder are hidden.
 */
package com.evsatro.normalMode.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.DialogSendMessageBinding
import com.evsatro.base.BaseDialogFragment
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.Order
import com.evsatro.model.TemplateData
import com.evsatro.util.CommonUtils
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

class SendMessageNorDialog: BaseDialogFragment(), View.OnClickListener {
    /**
     * Nullable because it is created only in initViews; the safe calls let the network callbacks
     * run even without a view.
     */
    private var binding: DialogSendMessageBinding? = null
    private var listener: OnClick? = null
    private var order: Order? = null
    private var template: TemplateData? = null

    private fun showProgress() {
        binding?.progress?.visibility = View.VISIBLE
    }

    private fun dismissProgress() {
        binding?.progress?.visibility = View.GONE
    }

    override fun initViews(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        // Inflated with attachToRoot false, and the root is handed over through view instead.
        binding = DialogSendMessageBinding.inflate(inflater, container, false)
        view = binding!!.root
        // A transparent background, 15dp side padding and MATCH_PARENT width make the dialog span
        // the screen minus those margins. When there is no dialog, every window step is skipped by
        // the safe calls.
        val window = getDialog()?.window
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.decorView?.setPadding(CommonUtils.dp2px(15f), 0, CommonUtils.dp2px(15f), 0)
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = params
        binding?.tvSendMessage?.setOnClickListener(this)
        binding?.tvCallTel?.setOnClickListener(this)
    }

    override fun initVariables() {
        // The as Order? cast accepts a missing key as null, but requireArguments still throws when
        // no bundle was set.
        order = requireArguments().getSerializable("order") as Order?
        binding?.tvTel?.text = "客户电话：${order?.customer_tel}"
    }

    override fun fetchData() {
        showProgress()
        //获取模板
        OkHttpUtils.get()
            .url(UrlConstants.GET_CUSTOMER_NOTIFY_LIST)
            .headers(CommonUtils.getHeader())
            .tag(getMActivity().javaClass)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    dismissProgress()
                    CommonUtils.toast("网络异常")
                    // On every failure path the send option and its placeholder are hidden,
                    // leaving only the call option.
                    binding?.tvSendMessage?.visibility = View.GONE
                    binding?.viewPlaceholder?.visibility = View.GONE
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgress()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        binding?.tvSendMessage?.visibility = View.GONE
                        binding?.viewPlaceholder?.visibility = View.GONE
                        return
                    }
                    val code = response.getIntValue("code")
                    if (code != 200) {
                        CommonUtils.toast(response.getString("message"))
                        binding?.tvSendMessage?.visibility = View.GONE
                        binding?.viewPlaceholder?.visibility = View.GONE
                    } else {
                        val data = response.getJSONArray("data")
                        if (data.isEmpty()){
                            binding?.tvSendMessage?.visibility = View.GONE
                            binding?.viewPlaceholder?.visibility = View.GONE
                        }else{
                            // Only the first group's first template is used. For example, data
                            // [{template_data:[t1,t2]}] shows the content of t1.
                            val template_data = data.getJSONObject(0).getJSONArray("template_data")
                            if (template_data.isEmpty()){
                                binding?.tvSendMessage?.visibility = View.GONE
                                binding?.viewPlaceholder?.visibility = View.GONE
                            }else{
                                // The first element is read back as JSON text and then parsed into
                                // TemplateData, so template is non-null from here on.
                                template = JSON.parseObject(template_data.getString(0),TemplateData::class.java)
                                binding?.tvMessage?.text = template!!.content
                            }
                        }
                    }
                }
            })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_send_message -> {
                // Does nothing until the order, a template and a listener are all present. A
                // missing phone number is passed as an empty string.
                if (order == null || template == null || listener == null) return
                listener!!.sendMessage(order!!.order_id, order!!.customer_tel ?: "", template!!.id)
            }
            // Needs order to be set, and a null phone number is dialled as an empty string.
            R.id.tv_call_tel -> CommonUtils.call(getMActivity() as Context, order!!.customer_tel ?: "")
        }
    }

    //短信模板 接口回调
    interface OnClick {
        fun sendMessage(order_id: String, tel: String, template_id: String)
    }

    /**
     * Must be called before the send option is tapped, or the tap is ignored.
     */
    fun setOnClick(listener: OnClick) {
        this.listener = listener
    }
}

/*
 * Builds and sends an exception report for one order. initVariables reads the order extra and
 * binds the photo grid to selectPicList. fetchData then loads the reason options and turns each
 * one into a RadioButton in radioGroup, and submit sends the checked button's text as the reason.
 * Photos go through imageUploader with iImageUploader as the callback, which appends each uploaded
 * url to selectPicList. PicAdapter shows that same list and deletePic shrinks it, so the grid and
 * the joined picture_proof field stay in step. A successful report posts a RefreshActivityEvent
 * for OrderDetailNewActivity before the screen closes.
 */
package com.evsatro.activity

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsatro.base.BaseActivity
import com.evsatro.bean.ItemExceptionBean
import com.evsatro.event.RefreshActivityEvent
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.image.imageUploader.IImageUploader
import com.evsatro.image.imageUploader.ImageUploader
import com.evsatro.model.Order
import com.evsatro.pic.OnPicSelectListener
import com.evsatro.pic.PicAdapter
import com.evsatro.util.CommonUtils
import com.evsatro.util.KtBus
import com.evsatro.util.PicUtils
import com.evsatro.util.throttleClicks
import com.evsatro.views.MyGridView
import com.google.common.base.Joiner
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

/**
 * Reports an exception on an alliance order (order_type "4"; extra "order", from the order screen):
 * one reason from the union's options (GET_UNION_OPTIONS), a remark and up to three photos, sent
 * with UNION_REPORT. Without a reason the report is not sent.
 */
class AllianceOrderExceptionActivity : BaseActivity(), OnPicSelectListener {

    /**
     * Null until initVariables reads the extra. When the extra is null that method finishes the
     * screen and fetchData returns early, and submit's order!! relies on that check having passed.
     */
    private var order: Order? = null
    /**
     * Replaced as a whole on each successful options response, and button i in radioGroup is built
     * from options[i].
     */
    private val options = arrayListOf<ItemExceptionBean>()
    /**
     * Uploaded image urls in upload order. PicAdapter holds the same list, so every change here
     * must be followed by adapter.notifyDataSetChanged.
     */
    private val selectPicList = arrayListOf<String>()
    /**
     * Built lazily on first access, which comes from selectPics or onDestroy.
     */
    private val imageUploader: ImageUploader by lazy { ImageUploader() }
    private lateinit var radioGroup: RadioGroup
    private lateinit var etRemark: EditText
    private lateinit var gvPic: MyGridView
    private lateinit var adapter: PicAdapter

    /**
     * Upload callbacks. A progress dialog spans each upload, and only a successful upload adds a
     * url, so a failure leaves the list and the grid unchanged.
     */
    private val iImageUploader = object : IImageUploader {
        override fun onStart() {
            showProgressDialog()
        }

        override fun onFinish() {
            dismissProgressDialog()
        }

        override fun onSuccess(url: String) {
            selectPicList.add(url)
            adapter.notifyDataSetChanged()
        }

        override fun onFail(error: String) {
            CommonUtils.toast(error)
        }
    }

    override fun initView() {
        setContentView(R.layout.activity_alliance_order_exception)
        findViewById<View>(R.id.btn_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = "标记异常"
        radioGroup = findViewById(R.id.radio_group)
        etRemark = findViewById(R.id.et_remark)
        gvPic = findViewById(R.id.gv_pic)
        findViewById<Button>(R.id.btn_submit).throttleClicks { submit() }
    }

    override fun initVariables() {
        // getSerializableExtra returns null when the extra is missing, and the cast to Order?
        // keeps that null for the check below.
        order = intent.getSerializableExtra("order") as Order?
        if (order == null) {
            CommonUtils.toast("订单信息有误")
            finish()
            // Returning here skips the adapter setup, since the screen is already closing.
            return
        }
        adapter = PicAdapter(this, selectPicList, this)
        gvPic.adapter = adapter
    }

    override fun fetchData() {
        // The local copy smart-casts the nullable field, and with no order no options are
        // requested.
        val order = order ?: return
        OkHttpUtils.get()
            .url(UrlConstants.GET_UNION_OPTIONS)
            .headers(CommonUtils.getHeader())
            .addParams("order_id", order.order_id)
            .tag(AllianceOrderExceptionActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                        return
                    }
                    options.clear()
                    // data is parsed as a JSON array of ItemExceptionBean. An empty array leaves
                    // radioGroup with no buttons, so submit can only refuse.
                    options.addAll(JSON.parseArray(response.getString("data"), ItemExceptionBean::class.java))
                    // Clearing first means a repeated load never doubles the buttons.
                    radioGroup.removeAllViews()
                    options.forEachIndexed { i, item ->
                        val rb = RadioButton(this@AllianceOrderExceptionActivity)
                        // An explicit unique id lets submit resolve checkedRadioButtonId back to
                        // this button.
                        rb.id = View.generateViewId()
                        // The tag records the option index, so the third option gets "rb2".
                        rb.tag = "rb$i"
                        rb.text = item.text
                        radioGroup.addView(rb)
                    }
                }
            })
    }

    private fun submit() {
        // checkedRadioButtonId is View.NO_ID (-1) when nothing is checked. findViewById then
        // yields null and the report is refused.
        val checked = radioGroup.findViewById<RadioButton>(radioGroup.checkedRadioButtonId)
        if (checked == null) {
            CommonUtils.toast("请选择异常原因")
            return
        }
        // The dialog is dismissed in both onError and onResponse, whatever the outcome.
        showProgressDialog()
        OkHttpUtils.post()
            .url(UrlConstants.UNION_REPORT)
            .headers(CommonUtils.getHeader())
            .addParams("order_id", order!!.order_id)
            .addParams("reason", checked.text.toString())
            .addParams("desc", etRemark.text.toString().trim())
            .addParams("picture_proof", Joiner.on(",").join(selectPicList))
            .tag(AllianceOrderExceptionActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                        return
                    }
                    CommonUtils.toast("提交成功")
                    // Tells the order detail screen to refresh before this screen closes.
                    KtBus.instance.post(RefreshActivityEvent(OrderDetailNewActivity::class.java))
                    finish()
                }
            })
    }

    override fun selectPics() {
        // Only the camera is offered, and the uploader reports back through iImageUploader.
        imageUploader.uploadImageFromCamera(this, iImageUploader, "abnormal")
    }

    override fun deletePic(position: Int) {
        // position comes from PicAdapter and indexes selectPicList directly, since both hold the
        // same list.
        selectPicList.removeAt(position)
        adapter.notifyDataSetChanged()
    }

    override fun openImageBrowser(position: Int) {
        PicUtils.openImageBrowser(this, selectPicList, gvPic, position)
    }

    override fun onDestroy() {
        // The uploader is released before super.onDestroy.
        imageUploader.destroy()
        super.onDestroy()
    }
}

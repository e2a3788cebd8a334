/*
 * Loads the courier's record fields from the server and builds one editable row per field inside
 * llContent: an InputView for type "1" and an UploadPicView for type "2", followed by a save
 * button. The attestation value from each load is kept in a field, passed into every row and
 * checked by save(). save() collects each row's getData() in screen order and stops at the first
 * empty field_value. It posts the collected array as one JSON string, and a successful response
 * calls getFiles() again, so the form is rebuilt from what the server now returns.
 */
package com.evsatro.activity

import android.app.AlertDialog
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityFileInfoBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.util.CommonUtils
import com.evsatro.views.InputView
import com.evsatro.views.UploadPicView
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

/**
 * 档案信息
 */
class FileInfoActivity : BaseViewBindActivity<ActivityFileInfoBinding>() {

    /**
     * Replaced on every successful load; when it equals "2", save() refuses to collect or send
     * anything.
     */
    private var attestation = ""
    override fun getViewBinding(inflater: LayoutInflater): ActivityFileInfoBinding {
        return ActivityFileInfoBinding.inflate(inflater)
    }

    override fun initView() {
        binding.head.btnBack.setOnClickListener {
            finish()
        }
        binding.head.tvTitle.text = "档案信息"
        // The form is fetched once when the screen opens and fetched again after each successful
        // save.
        getFiles()
    }

    private fun getFiles() {
        showProgressDialog()
        OkHttpUtils
            .get()
            .url(UrlConstants.GET_COURIER_FILE)
            .headers(CommonUtils.getHeader())
            .tag(FileInfoActivity::class.java)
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
                    // Only code 200 reaches createViews, which receives the "data" member as a raw
                    // string; any other code shows the server's message and leaves the current
                    // rows unchanged.
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                    } else {
                        createViews(response.getString("data"))
                    }
                }

            })
    }

    private fun createViews(data: String) {
        // Clearing first means a reload after saving replaces the rows instead of appending a
        // second copy.
        binding.llContent.removeAllViews()
        val jo = JSON.parseObject(data)
        attestation = jo.getString("attestation")
        val array = jo.getJSONArray("list")
        for (i in 0 until array.size) {
            val obj = array.getJSONObject(i)
            // Types other than "1" and "2" create no view, so those fields are never shown and
            // never included in the saved content.
            if (obj.getString("type") == "1") {
                val tv = InputView(this)
                tv.layoutParams =
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                tv.setData(attestation, obj.getString("id"), obj.getString("field_id"), obj.getString("field_name"), obj.getString("field_value"), obj.getString("field_hint"))
                binding.llContent.addView(tv)
            }
            if (obj.getString("type") == "2") {
                val view = UploadPicView(this)
                view.layoutParams =
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                view.setData(attestation, obj.getString("id"), obj.getString("field_id"), obj.getString("field_name"), obj.getString("field_value"))
                binding.llContent.addView(view)
            }
        }
        // With an empty list no button is added, leaving a blank page with no way to call save().
        if (array.size != 0) {
            // The button is also a child of llContent, but save() only reads InputView and
            // UploadPicView children, so the loop skips it.
            val v = LayoutInflater.from(this).inflate(R.layout.button_save, null) as Button
            v.setOnClickListener {
                save()
            }
            binding.llContent.addView(v)
        }
    }

    private fun save() {
        if (attestation == "2") {
            CommonUtils.toast("已认证，无法修改")
            return
        }
        val array = JSONArray()
        // Children are read in display order, so the posted array follows the server's list order.
        // Example: with three rows where the second is empty, the first row is collected, the
        // dialog appears at the second and the method returns without sending a request.
        for (i in 0 until binding.llContent.childCount) {
            var obj = JSONObject()
            if (binding.llContent.getChildAt(i) is InputView) {
                val view = binding.llContent.getChildAt(i) as InputView
                obj = view.getData()
                if (TextUtils.isEmpty(obj.getString("field_value"))) {
                    val builder = AlertDialog.Builder(this)
                    builder.setMessage("请先将信息填写完整才能保存")
                        .setPositiveButton(
                            "确定"
                        ) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show().window?.let {
                            val layoutParams = it.attributes
                            // Widens the shown dialog to 90% of the screen, e.g. 1080 px gives 972
                            // px; the window is taken from the dialog that show() returns.
                            layoutParams.width = (resources.displayMetrics.widthPixels * .9).toInt()
                            it.attributes = layoutParams
                        }
                    return
                }
                array.add(obj)
            }
            if (binding.llContent.getChildAt(i) is UploadPicView) {
                val view = binding.llContent.getChildAt(i) as UploadPicView
                obj = view.getData()
                if (TextUtils.isEmpty(obj.getString("field_value"))) {
                    val builder = AlertDialog.Builder(this)
                    builder.setMessage("请先将信息填写完整才能保存")
                        .setPositiveButton(
                            "确定"
                        ) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show().window?.let {
                            val layoutParams = it.attributes
                            layoutParams.width = (resources.displayMetrics.widthPixels * .9).toInt()
                            it.attributes = layoutParams
                        }
                    return
                }
                array.add(obj)
            }
        }
        showProgressDialog()
        OkHttpUtils
            .post()
            .url(UrlConstants.INSERT_COURIER_FILE)
            .addParams("content", array.toJSONString())
            .headers(CommonUtils.getHeader())
            .tag(FileInfoActivity::class.java)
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
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                    } else {
                        CommonUtils.toast("保存成功")
                        // Reloading picks up the server's stored values and any new attestation
                        // state.
                        getFiles()
                    }
                }
            })
    }
}

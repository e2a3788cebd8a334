/*
 * Lets a courier mark or unmark campus merchants in a three-column grid and then save the marked
 * set. At start it shows an explanatory dialog, binds the adapter to campusMerchants and loads the
 * merchant list under a progress dialog. A tap toggles one merchant's mark between 0 and 1 in
 * memory. Nothing reaches the server until save joins the marked ids into one comma-separated
 * string and posts it. On success the screen finishes; on failure it stays open. The adapter reads
 * campusMerchants directly, so every change to that list is followed by notifyDataSetChanged.
 */
package com.evsatro.campus.activities

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityCollectMerchantBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.campus.adapters.CollectMerchantAdapter
import com.evsatro.campus.model.CampusMerchant
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.listener.IRecyclerViewItemClick
import com.evsatro.util.CommonUtils
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

class CollectMerchantActivity : BaseViewBindActivity<ActivityCollectMerchantBinding>(), View.OnClickListener, IRecyclerViewItemClick {

    /**
     * Owned by this activity and handed to the adapter by reference; it is changed in place by
     * addAll and by mark toggles, never replaced.
     */
    private val campusMerchants = mutableListOf<CampusMerchant>()
    private var adapter: CollectMerchantAdapter? = null

    override fun getViewBinding(inflater: LayoutInflater): ActivityCollectMerchantBinding = ActivityCollectMerchantBinding.inflate(inflater)

    override fun initView() {

        binding.btnBack.setOnClickListener(this)
        binding.btnSave.setOnClickListener(this)

        binding.recyclerView.layoutManager = GridLayoutManager(this,3)
        binding.tvTitle.text = "标记商户"

        initVariables()

        fetchData()
    }

    private fun initVariables() {

        // The dialog is shown immediately; its width is set only after show() so its window
        // exists, at 90% of screen width (1080 px gives 972).
        val builder = AlertDialog.Builder(this).apply {
            this.setTitle("提示")
                .setMessage("配送员可选择将固定负责收单的商户标记为常用商户。常用商户将默认展示在商户列表最前面。")
                .setPositiveButton("知道了"){ dialog, _ ->
                    dialog.dismiss()
                }
                .show().apply {
                    this.window?.let { window ->
                        val widthPixels = resources.displayMetrics.widthPixels
                        window.attributes = window.attributes.apply {
                            this.width = (widthPixels * 0.9).toInt()
                        }
                    }
                }
        }

        // Created before any data arrives, so the grid is empty until getMerchants fills the
        // shared list.
        this.adapter = CollectMerchantAdapter(campusMerchants)
        this.adapter!!.apply {
            setIRecyclerViewItemClick(this@CollectMerchantActivity)
        }
        binding.recyclerView.adapter = this.adapter
    }

    private fun fetchData() {
        // Both getMerchants callbacks dismiss this dialog.
        showProgressDialog()
        getMerchants()
    }

    private fun save() {

        val markMerchants = mutableListOf<String>().apply {
            for (merchant in campusMerchants) {
                //往商户标记集合中塞已经被标记的商户ID
                if (merchant.mark == 1) {
                    this.add(merchant.merchant_id!!)
                }
            }
        }
        var merchantIds = ""

        //拼接得到商户ID串
        if (markMerchants.isNotEmpty()) {
            // fold builds a leading comma for every id and deleteCharAt(0) drops the first one:
            // ids 12 and 34 give ",12,34" and then "12,34".
            merchantIds = markMerchants.fold(StringBuilder()) { acc, id -> acc.append(",$id") }
                .deleteCharAt(0).toString()
        }

        // With nothing marked, merchantIds stays empty and an empty merchant_ids value is posted.
        showProgressDialog()
        OkHttpUtils
            .post()
            .url(UrlConstants.MARK_MERCHANT)
            .headers(CommonUtils.getHeader())
            .addParams("merchant_ids", merchantIds)
            .tag(CollectMerchantActivity::class.java)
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

                    // On a non-200 code the server message is shown and the screen stays open for
                    // another try.
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                    } else {
                        CommonUtils.toast("标记成功")
                        finish()
                    }
                }
            })
    }

    override fun onItemClick(position: Int) {
        // Any value other than 0 becomes 0, so only 0 turns into 1; the whole grid is redrawn
        // after each tap.
        if (campusMerchants[position].mark == 0) {
            campusMerchants[position].mark = 1
            adapter!!.notifyDataSetChanged()
        } else {
            campusMerchants[position].mark = 0
            adapter!!.notifyDataSetChanged()
        }
    }

    private fun getMerchants() {
        OkHttpUtils
            .get()
            .url(UrlConstants.GET_TRANSFER_MERCHANTS)
            .headers(CommonUtils.getHeader())
            .tag(CollectMerchantActivity::class.java)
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
                        // Results are appended, not swapped in, so the list holds one copy only
                        // because this runs once from initView.
                        this@CollectMerchantActivity.campusMerchants.addAll(
                            JSON.parseArray(response.getString("data"), CampusMerchant::class.java)
                        )
                        // adapter is non-null here because initVariables runs before fetchData.
                        adapter!!.notifyDataSetChanged()
                    }
                }
            })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> finish()
            R.id.btn_save -> save()
        }
    }
}

/*
 * Lists the user's online-signing contracts and lets them sign a contract, fill in a contract form
 * or view the finished PDF. Every onResume shows a progress dialog and requests the list.
 * onHttpRequest then refills dataList, and the adapter shows a button or a status row for each
 * item according to its actionStatus. Sign and fill actions post to the server for a URL, which
 * opens in EsignWebViewActivity. The flag constants route each response. xPopView and
 * currentItemId carry the open popup and the contract being filled across requests.
 */
package com.evsatro.activity.onlineSign

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityOnlineSignBinding
import com.example.runfastpeisong.databinding.ItemOnlineSignBinding
import com.evsatro.activity.PdfActivity
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.HttpMethod
import com.evsatro.http.UrlConstants
import com.evsatro.model.OnlineSignItem
import com.evsatro.pop.CommonTipsPop
import com.evsatro.util.CommonUtils
import com.evsatro.util.DialogUtils
import com.lxj.xpopup.core.BasePopupView

class OnlineSignActivity : BaseViewBindActivity<ActivityOnlineSignBinding>() {

    companion object {
        /**
         * These flags go to doHttp and come back as the flag of onHttpRequest to pick a branch, so
         * they must stay distinct.
         */
        val GET_CONTRACT_LIST = 0      // 获取合同列表
        val GET_SIGN_URL = 1           // 获取签合同链接
        val GET_FILL_CONTENT = 2       // 获取填充合同内容链接

    }

    /**
     * Backs the adapter; each successful list response replaces it completely, and
     * updatePopAfterRefresh searches it by id.
     */
    private val dataList = ArrayList<OnlineSignItem>()
    /**
     * Only popup callbacks set this; a URL response or onDestroy dismisses it, but neither clears
     * it back to null.
     */
    private var xPopView: BasePopupView? = null
    /**
     * Only goForm sets this, and only updatePopAfterRefresh clears it; while it and xPopView are
     * both set, every list refresh reopens the popup.
     */
    private var currentItemId: String? = null  // 记录当前操作的合同ID

    override fun getViewBinding(inflater: LayoutInflater) =
        ActivityOnlineSignBinding.inflate(inflater)

    override fun initView() {
        // 设置标题栏
        binding.head.btnBack.setOnClickListener { finish() }
        binding.head.tvTitle.text = "在线签约"
        setupRecyclerView()
    }

    /**
     * Reloading here refreshes statuses after returning from the web view or PDF page, and it is
     * also what reopens the popup after a form fill.
     */
    override fun onResume() {
        super.onResume()
        showProgressDialog()
        getList()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@OnlineSignActivity)
            adapter = Adapter()
        }
    }

    /**
     * GET with no parameters; the result is handled by the GET_CONTRACT_LIST branch.
     */
    private fun getList() {
        doHttp(
            GET_CONTRACT_LIST,
            HttpMethod.GET,
            UrlConstants.GET_CONTRACT_LIST,
            null,
            OnlineSignActivity::class.java
        )
    }

    /**
     * 显示在线签署提交基础信息弹框
     */
    private fun showSignPop(onlineSignItem: OnlineSignItem) {
        val user = GlobalVariables.user
        // Only auth_status 1 counts as authenticated; a missing user or auth record counts as
        // unauthenticated.
        val isAut: Boolean = user?.real_name_auth?.auth_status == 1
        if (!isAut) {
            val is_force = GlobalVariables.user?.real_name_auth?.is_force == 1
            // The user is blocked only when is_force is 1; otherwise they type a name and ID
            // number themselves in OnlineSignInputPop.
            if (is_force) {
                // Confirm passes the current auth_status, or 0 when it is missing, to the audit
                // dialog.
                CommonTipsPop(this, "提示", "请先完成实名认证",
                    confirmText = "去认证", cancelText = "取消", confirmListener = { po ->
                        val authStatus = GlobalVariables.user?.real_name_auth?.auth_status ?: 0
                        DialogUtils.showInsuranceAuditDialog(this, authStatus, null)
                        po?.dismiss()
                    }, cancelListener = { po ->
                        po?.dismiss()
                    }).show()
            } else {
                OnlineSignInputPop(
                    this@OnlineSignActivity,
                    onlineSignItem,
                    signListener = { pop, name, idCard ->
                        this@OnlineSignActivity.xPopView = pop
                        goSign(onlineSignItem, name, idCard)
                    }, formListener = { pop, name, idCard ->
                        this@OnlineSignActivity.xPopView = pop
                        goForm(onlineSignItem, name, idCard)
                    }
                ).show()
            }
        } else {
            // Authenticated users enter no details, so goSign and goForm fall back to empty
            // strings for the name and ID card.
            OnlineSignPop(this@OnlineSignActivity, onlineSignItem, signListener = { view ->
                this@OnlineSignActivity.xPopView = view
                goSign(onlineSignItem)
            }, formListener = { view ->
                this@OnlineSignActivity.xPopView = view
                goForm(onlineSignItem)
            }).show()
        }
    }

    /**
     * All three fields are always sent, with empty strings when the caller passes no identity.
     */
    private fun goForm(onlineSignItem: OnlineSignItem, realName: String = "", idCard: String = "") {
        showProgressDialog()
        val map = hashMapOf<String, String>()
        map["id"] = onlineSignItem.id
        map["real_name"] = realName
        map["id_card"] = idCard
        // 记录当前操作的合同ID
        this@OnlineSignActivity.currentItemId = onlineSignItem.id
        // Unlike goSign, this leaves currentItemId set after the response, so the next refresh on
        // onResume reopens the popup for this contract.
        doHttp(
            GET_FILL_CONTENT,
            HttpMethod.POST,
            UrlConstants.GET_FILL_CONTENT,
            map,
            OnlineSignActivity::class.java
        )
    }

    /**
     * 刷新后更新弹框状态
     */
    private fun updatePopAfterRefresh() {
        // If the contract is gone from the refreshed list, nothing happens and both fields keep
        // their values, so later refreshes try again.
        val targetItem = dataList.find { it.id == this.currentItemId }
        if (targetItem != null) {
            // 重新展示弹框，显示最新状态
            this@OnlineSignActivity.xPopView = null
            this@OnlineSignActivity.currentItemId = null
            showSignPop(targetItem)
        }
    }

    /**
     * 跳转签署页
     */
    private fun goSign(
        onlineSignItem: OnlineSignItem,
        realName: String = "",
        idCard: String = ""
    ) {
        // This never sets currentItemId, so a sign flow never causes a reopen. Called from the "2"
        // button, no popup is involved and xPopView keeps its earlier value.
        showProgressDialog()
        val map = hashMapOf<String, String>()
        map["id"] = onlineSignItem.id
        map["real_name"] = realName
        map["id_card"] = idCard
        doHttp(
            GET_SIGN_URL,
            HttpMethod.POST,
            UrlConstants.GET_SIGN_URL,
            map,
            OnlineSignActivity::class.java
        )
    }

    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        // The dialog is dismissed before any check, so every outcome, errors included, hides it.
        dismissProgressDialog()
        // A null result is treated as a network failure.
        if (res == null) {
            CommonUtils.toast("网络异常")
            return
        }
        // Any code other than 200 shows the server message and returns, leaving the list and popup
        // state untouched.
        if (res.getIntValue("code") != 200) {
            CommonUtils.toast(res.getString("message"))
            return
        }
        when (flag) {
            GET_CONTRACT_LIST -> {
                val jsonArray = res.getJSONArray("data")
                // If the data array is missing, the old list stays on screen.
                if (jsonArray != null) {
                    dataList.clear()
                    val list = JSON.parseArray(jsonArray.toJSONString(), OnlineSignItem::class.java)
                    // A null parse result becomes an empty list, so the screen clears.
                    dataList.addAll(list ?: emptyList())
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                    // 刷新完成后，更新弹框状态
                    if (!this@OnlineSignActivity.currentItemId.isNullOrEmpty() && this@OnlineSignActivity.xPopView != null) {
                        updatePopAfterRefresh()
                    }
                }
            }

            GET_SIGN_URL -> {
                val jsonObject = res.getJSONObject("data")
                // A missing data object or sign_url becomes an empty string and is reported as a
                // failure; the popup stays open so the user can retry.
                val signUrl = jsonObject?.getString("sign_url") ?: ""
                if (signUrl.isEmpty()) {
                    CommonUtils.toast("获取签署链接失败")
                    return
                }
                // The popup closes only once a usable URL exists; the field still holds it
                // afterwards.
                xPopView?.dismiss()
                // 跳转到电子签署页面
                startActivity(
                    Intent(this, EsignWebViewActivity::class.java)
                        .putExtra("sign_url", signUrl)
                )
            }

            GET_FILL_CONTENT -> {
                val jsonObject = res.getJSONObject("data")
                // The fill URL is sent under the same "sign_url" extra, so the web view loads both
                // kinds of URL the same way.
                val fillUrl = jsonObject?.getString("fill_url") ?: ""
                if (fillUrl.isEmpty()) {
                    CommonUtils.toast("获取链接失败")
                    return
                }
                xPopView?.dismiss()
                // 跳转到电子签署页面
                startActivity(
                    Intent(this, EsignWebViewActivity::class.java)
                        .putExtra("sign_url", fillUrl)
                )
            }
        }
    }

    /**
     * 跳转协议预览pdf页
     */
    private fun goPdf(item: OnlineSignItem) {
        // Without a contract URL there is nothing to preview, so PdfActivity is not started.
        if (item.contractUrl.isNullOrEmpty()) {
            CommonUtils.toast("合同地址为空,无法查看")
            return
        }
        startActivity(
            Intent(this@OnlineSignActivity, PdfActivity::class.java)
                .putExtra("path", item.contractUrl)
                .putExtra("fileName", item.name)
                .putExtra("title", "协议内容")
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any popup still showing so it does not outlive the activity.
        xPopView?.dismiss()
        xPopView = null
    }

    /**
     * As an inner class, it reads dataList and calls the activity's actions directly;
     * setupRecyclerView creates it once.
     */
    inner class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {

        inner class ViewHolder(val binding: ItemOnlineSignBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemOnlineSignBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ViewHolder(binding)
        }

        /**
         * The text is set even when a view is hidden. For example, a null signExpireTimeDesc hides
         * tvDeadline while its text reads "签署截止日期null".
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = dataList[position]
            holder.binding.apply {
                tvProcessName.text = item.name
                tvDeadline.visibility =
                    if (item.signExpireTimeDesc.isNullOrEmpty()) View.GONE else View.VISIBLE
                tvDeadline.text = "签署截止日期" + item.signExpireTimeDesc
                tvValidity.visibility =
                    if (item.invalidTimeDesc.isNullOrEmpty()) View.GONE else View.VISIBLE
                tvValidity.text = "有效日期" + item.invalidTimeDesc

                // 根据合同状态显示不同的按钮或状态
                llStatus.visibility = View.GONE
                // Rows are recycled, so both views are hidden first; otherwise a row with an
                // unknown actionStatus could keep a previous item's button.
                btnSign.visibility = View.GONE
                when (item.actionStatus) {
                    // 需要签署
                    "1" -> {
                        btnSign.visibility = View.VISIBLE
                        btnSign.text = "去签署"
                        btnSign.setOnClickListener {
                            showSignPop(item)
                        }
                    }
                    // 签署中,待完成
                    "2" -> {
                        // Status "2" skips the popup and requests the sign URL directly with an
                        // empty name and ID card.
                        btnSign.visibility = View.VISIBLE
                        btnSign.text = "待完成"
                        btnSign.setOnClickListener {
                            goSign(item)
                        }
                    }
                    // 签署中 团队签署
                    "3" -> {
                        // Status "3" shows the same label as "4", but tapping it only shows a
                        // toast.
                        llStatus.visibility = View.VISIBLE
                        tvStatus.text = "已签署"
                        llStatus.setOnClickListener {
                            CommonUtils.toast("团队签署未完成，请稍后查看")
                        }
                    }
                    // 签署完成
                    "4" -> {
                        llStatus.visibility = View.VISIBLE
                        tvStatus.text = "已签署"
                        // 立即查看
                        llStatus.setOnClickListener {
                            // Only status "4" leads to the PDF preview.
                            goPdf(item)
                        }
                    }
                }
            }
        }

        /**
         * The count follows dataList, so notifyDataSetChanged after a refill is enough to redraw
         * the list.
         */
        override fun getItemCount(): Int = dataList.size
    }
}

/*
 * Lists the user's deposit payment records. initView wires the back button, the swipe-to-refresh
 * layout and the empty-state view, attaches the adapter, then calls onRefresh for the first load.
 * Each load GETs the log list, replaces the contents of deposits (which the inner adapter reads by
 * position) and switches between the list and the empty-state view. Swiping down and tapping the
 * empty-state view both go through onRefresh, so there is a single load path.
 */
package com.evsatro.activity

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityDepositRecordBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.Deposit
import com.evsatro.util.CommonUtils
import com.evsatro.util.RecyclerViewNoBugLinearLayoutManager
import com.evsatro.util.colorResources
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

class DepositRecordActivity : BaseViewBindActivity<ActivityDepositRecordBinding>(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Shared by the response callback and the adapter. Only the success branch of getLogs writes
     * it, clearing it before adding, so repeated refreshes replace the list rather than append to
     * it.
     */
    private val deposits: MutableList<Deposit> = ArrayList()
    /**
     * Set in initView before onRefresh is first called, which the !! in the response callback
     * depends on.
     */
    private var adapter: Adapter? = null

    override fun getViewBinding(inflater: LayoutInflater) = ActivityDepositRecordBinding.inflate(inflater)
    override fun initView() {
        binding.head.btnBack.setOnClickListener(this)
        binding.refreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW)
        binding.refreshLayout.measure(0, 0)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.llNoRecord.setOnClickListener(this)
        binding.head.tvTitle.text = "缴纳记录"
        binding.recyclerView.layoutManager = RecyclerViewNoBugLinearLayoutManager(this)
        adapter = Adapter()
        binding.recyclerView.adapter = adapter
        onRefresh()
    }

    override fun onRefresh() {
        // Set by hand because onRefresh is also called directly from initView and from the
        // empty-state tap, where no swipe has started the spinner.
        binding.refreshLayout.isRefreshing = true
        getLogs()
    }

    private fun getLogs() {
        OkHttpUtils
                .get()
                .url(UrlConstants.LIST_DEPOSIT_LOGS)
                .headers(CommonUtils.getHeader())
                .tag(DepositRecordActivity::class.java)
                .build()
                .execute(object : JSONCallBack() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        binding.refreshLayout.isRefreshing = false
                        CommonUtils.toast("网络异常")
                    }

                    override fun onResponse(response: JSONObject, id: Int) {
                        // The spinner stops on every response, before the code is checked.
                        binding.refreshLayout.isRefreshing = false
                        if (response.getIntValue("code") != 200) {
                            CommonUtils.toast(response.getString("message"))
                        } else {
                            deposits.clear()
                            // data is parsed as a JSON array of Deposit; for example, three
                            // entries give deposits.size 3 and three rows.
                            val list = JSON.parseArray(response.getString("data"), Deposit::class.java)
                            deposits.addAll(list)
                            // With no records the whole refresh layout is hidden and llNoRecord is
                            // shown; since that view calls onRefresh on click, tapping it retries
                            // the load.
                            if (deposits.isEmpty()) {
                                binding.refreshLayout.visibility = View.GONE
                                binding.llNoRecord.visibility = View.VISIBLE
                            } else {
                                adapter!!.notifyDataSetChanged()
                                binding.refreshLayout.visibility = View.VISIBLE
                                binding.llNoRecord.visibility = View.GONE
                            }
                        }
                    }

                })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> finish()
            R.id.ll_no_record -> onRefresh()
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        OkHttpUtils.getInstance().cancelTag(DepositRecordActivity::class.java)
    }

    /**
     * Inner class so it can read the activity's deposits list directly; getItemCount follows its
     * size.
     */
    private inner class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Adapter.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_deposit, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: Adapter.ViewHolder, position: Int) {
            val deposit = deposits[position]
            holder.tvTypeDesc.text = deposit.type_desc
            holder.tvTime.text = deposit.create_time
            // type "1" is shown green with a plus and "2" red with a minus, so a deposit of "50"
            // reads +50 or -50; no other type sets tvMoney's color or text.
            if (deposit.type == "1") {
                holder.tvMoney.setTextColor(colorResources(R.color.text_green))
                holder.tvMoney.text = String.format("+%s", deposit.deposit)
            } else if (deposit.type == "2") {
                holder.tvMoney.setTextColor(colorResources(R.color.text_red))
                holder.tvMoney.text = String.format("-%s", deposit.deposit)
            }
            holder.tvDesc.text = deposit.desc
        }

        override fun getItemCount(): Int {
            return deposits.size
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Each holder looks up its four TextViews once when created, so binding only sets text
             * and color.
             */
            var tvTypeDesc: TextView = itemView.findViewById<View>(R.id.tv_type_desc) as TextView
            var tvMoney: TextView = itemView.findViewById<View>(R.id.tv_money) as TextView
            var tvTime: TextView = itemView.findViewById<View>(R.id.tv_time) as TextView
            var tvDesc: TextView = itemView.findViewById<View>(R.id.tv_desc) as TextView
        }
    }
}

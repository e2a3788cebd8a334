/*
 * Loads a leaderboard for the selected period and shows the courier's own standing below it.
 * period is a pair from RankFilterPop: first is the type sent to LIST_RANK and second is the label
 * shown. getRanks runs on start and after every pick in the filter popup. A successful response
 * replaces ranks, which RankAdapter reads directly. renderOwnRank then looks up the logged-in
 * courier in the new list.
 */
package com.evsatro.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityRankingBinding
import com.example.runfastpeisong.databinding.ItemRankingBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.image.ImageLoader
import com.evsatro.model.Rank
import com.evsatro.pop.common.RankFilterPop
import com.evsatro.util.CommonUtils
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

/**
 * 排行榜：团队骑手的排名（LIST_RANK），可切换日榜、周榜、月榜，底部是自己的名次
 */
class RankingActivity : BaseViewBindActivity<ActivityRankingBinding>() {

    private val ranks = ArrayList<Rank>()
    /**
     * Bit flags OR'ed together choose the three periods the popup offers, and their order decides
     * the default.
     */
    private val periods = RankFilterPop.getList(RankFilterPop.DAILY_RANK or RankFilterPop.WEEKLY_RANK or RankFilterPop.MONTHLY_RANK)
    /**
     * Starts on the first entry of periods.
     */
    private var period = periods[0]

    override fun getViewBinding(inflater: LayoutInflater): ActivityRankingBinding {
        return ActivityRankingBinding.inflate(inflater)
    }

    override fun initView() {
        binding.tvTitle.text = "排行榜"
        binding.btnBack.setOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = RankAdapter()
        binding.llRankFilter.throttleClicks {
            // period.first marks the current choice. Picking an item dismisses the popup, stores
            // the pick and reloads.
            RankFilterPop(this, periods, period.first, { pop, _, item ->
                pop.dismiss()
                period = item
                getRanks()
            }, {}).show(binding.llRankFilter)
        }
        getRanks()
    }

    private fun getRanks() {
        // The label updates before the request, so it shows the new period even if loading fails.
        binding.tvRankFilter.text = period.second
        showProgressDialog()
        OkHttpUtils.get().url(UrlConstants.LIST_RANK)
            .headers(CommonUtils.getHeader())
            .addParams("type", period.first.toString())
            .tag(RankingActivity::class.java)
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
                    // ranks is cleared only on success, so a failed reload keeps the previous
                    // list.
                    ranks.clear()
                    // The list sits under data.list, not under data itself.
                    ranks.addAll(JSON.parseArray(response.getJSONObject("data").getString("list"), Rank::class.java))
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                    renderOwnRank()
                }
            })
    }

    /**
     * 自己的名次：不在榜上时显示“未上榜”
     */
    private fun renderOwnRank() {
        // Matched by courier_id against the logged-in user. With no user or no match, own is null
        // and the fallback texts below apply.
        val own = ranks.firstOrNull { it.courier_id == GlobalVariables.user?.courier_id }
        binding.tvOwnName.text = GlobalVariables.user?.user_name
        binding.tvOwnRank.text = own?.rank ?: "未上榜"
        binding.tvOwnValue.text = own?.value ?: "0"
        ImageLoader.loadImageFromHttp(this, GlobalVariables.user?.photo, R.drawable.avatar_default, binding.ivOwnPhoto)
    }

    inner class RankAdapter : RecyclerView.Adapter<RankAdapter.ViewHolder>() {
        /**
         * Holds the item binding so onBindViewHolder reaches its views without lookups.
         */
        inner class ViewHolder(val binding: ItemRankingBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(ItemRankingBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Reads the activity's ranks list, which the adapter never copies, so
            // notifyDataSetChanged after a reload is enough.
            val rank = ranks[position]
            holder.binding.tvRank.text = rank.rank
            holder.binding.tvName.text = rank.courier_name
            holder.binding.tvValue.text = rank.value
            ImageLoader.loadImageFromHttp(this@RankingActivity, rank.head_img, R.drawable.avatar_default, holder.binding.ivPhoto)
        }

        override fun getItemCount(): Int = ranks.size
    }

    override fun onDestroy() {
        // Cancels requests tagged with this class before the activity is torn down.
        OkHttpUtils.getInstance().cancelTag(RankingActivity::class.java)
        super.onDestroy()
    }
}

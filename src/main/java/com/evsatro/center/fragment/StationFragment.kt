/*
 * Shows a pull-to-refresh list of center stations loaded from the server. onViewCreated sets up
 * the list and the refresh control, then initVariables wraps the inner Adapter in LoadMoreWrapper
 * and calls onRefresh, which turns the spinner on and starts getStations. The network callback
 * turns the spinner off and, on a code 200 reply, refills the shared stations list, which the
 * inner Adapter reads directly, before notifying the wrapper. The adapter field must be set before
 * any reply arrives, because the callback dereferences it with !!.
 */
package com.evsatro.center.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.FragmentCenterStationBinding
import com.evsatro.base.BaseViewBindFragment
import com.evsatro.center.model.CenterStation
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.util.CommonUtils
import com.evsatro.util.LoadMoreWrapper
import com.evsatro.util.RecyclerViewNoBugLinearLayoutManager
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

class StationFragment : BaseViewBindFragment<FragmentCenterStationBinding>(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Shared between the fetch callback and the inner Adapter; it is cleared and refilled in
     * place, so the adapter always reads this same list instance.
     */
    private val stations: MutableList<CenterStation> = mutableListOf()
    /**
     * Null until initVariables runs; it is assigned before the first onRefresh, so the !! uses in
     * the response handler see it set.
     */
    private var adapter: LoadMoreWrapper? = null
    private var mRecyclerView: RecyclerView? = null
    private var mRefreshLayout: SwipeRefreshLayout? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCenterStationBinding {
        return FragmentCenterStationBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = RecyclerViewNoBugLinearLayoutManager(context)
        //设置刷新时动画的颜色，可以设置4个
        binding.refreshLayout.setColorSchemeColors(
            Color.BLUE,
            Color.GREEN,
            Color.RED,
            Color.YELLOW
        )
        binding.refreshLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        binding.refreshLayout.setOnRefreshListener(this)

        initVariables()
    }

    /**
     * 变量初始化
     */
    private fun initVariables() {
        val adapter = Adapter()
        this.adapter = LoadMoreWrapper(adapter)
        binding.recyclerView.adapter = this.adapter
        // Starts the first load right away, so the list fills without the user having to pull
        // down.
        onRefresh()
    }

    /**
     * 获取站点信息
     */
    private fun getStations() {
        OkHttpUtils.get().url(UrlConstants.GET_CENTER_SITE_ORDER)
            .headers(CommonUtils.getHeader())
            .tag(StationFragment::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    // The spinner is turned off in both callbacks, so a failed request does not
                    // leave it spinning.
                    binding.refreshLayout.isRefreshing = false
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    binding.refreshLayout.isRefreshing = false
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                    } else if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                    } else {
                        // Replaces rather than appends: with 5 stations shown and a reply holding
                        // 3, the list ends with exactly those 3.
                        stations.clear()
                        stations.addAll(JSON.parseArray(response.getString("data"), CenterStation::class.java))
                        adapter!!.notifyDataSetChanged()
                        // The request sends no page parameter, so each successful reply is the
                        // full list and the wrapper's load state is set to LOADING_END.
                        adapter!!.loadState = adapter!!.LOADING_END
                    }
                }
            })
    }

    /**
     * 下拉刷新的时候回调
     */
    override fun onRefresh() {
        // Set explicitly because this is also called from initVariables, where no pull gesture has
        // started the spinner.
        binding.refreshLayout.isRefreshing = true
        getStations()
    }

    /**
     * Declared inner so it can read the fragment's stations list directly instead of keeping its
     * own copy.
     */
    private inner class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_center_station, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Safe to index because getItemCount reports stations.size, and the list changes only
            // before notifyDataSetChanged is called.
            val station = stations[position]

            holder.tvStationName.text =
                station.site_name
            holder.tvStationAddress.text =
                station.site_address
            holder.tvSurplus.text = station.surplus
            holder.tvAcceptNum.text =
                station.accept_num
            holder.tvTransferConfirm.text =
                station.transfer_confirm
        }

        override fun getItemCount(): Int {
            return stations.size
        }

        /**
         * Looks up the five text views once for each inflated row, so later binds reuse them.
         */
        inner class ViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            var tvStationName: TextView
            var tvStationAddress: TextView
            var tvAcceptNum: TextView
            var tvTransferConfirm: TextView
            var tvSurplus: TextView

            init {
                tvStationName = itemView.findViewById(R.id.tv_station_name)
                tvStationAddress = itemView.findViewById(R.id.tv_station_address)
                tvAcceptNum = itemView.findViewById(R.id.tv_accept_num)
                tvTransferConfirm = itemView.findViewById(R.id.tv_transfer_confirm)
                tvSurplus = itemView.findViewById(R.id.tv_surplus)
            }
        }
    }
}

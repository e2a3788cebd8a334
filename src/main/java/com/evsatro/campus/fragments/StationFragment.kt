/*
 * Lists stations in a vertical RecyclerView and reloads them from the station statistics endpoint
 * each time the fragment becomes visible or is pulled down. Tapping a row opens StationActivity
 * with that station. initViews must run before initVariables, because initVariables reads the
 * lateinit mRecyclerView and would throw if it were still unset. The single stations list is
 * shared by the adapter, the response handler and the click handler.
 */
package com.evsatro.campus.fragments

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.FragmentStationBinding
import com.evsatro.base.BaseFragment
import com.evsatro.campus.activities.StationActivity
import com.evsatro.campus.adapters.StationAdapter
import com.evsatro.campus.model.Station
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.listener.IRecyclerViewItemClick
import com.evsatro.util.CommonUtils
import com.evsatro.util.RecyclerViewNoBugLinearLayoutManager
import com.zhy.http.okhttp.OkHttpUtils

import okhttp3.Call

/**
 * Use the [StationFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class StationFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, IRecyclerViewItemClick {

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mRefreshLayout: SwipeRefreshLayout
    private var argParam: String? = null
    private val stations: MutableList<Station> = ArrayList()
    /**
     * The adapter is created on first access, which is the assignment in initVariables. It wraps
     * the same stations instance, so clearing and refilling that list and then calling
     * notifyDataSetChanged is enough to redraw it.
     */
    private val adapter: StationAdapter by lazy {
        StationAdapter(stations).apply {
            setIRecyclerViewItemClick(this@StationFragment)
        }
    }

    override fun fetchData() {
    }

    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?){
        val binding = FragmentStationBinding.inflate(inflater, container, false)
        view = binding.root
        mRecyclerView = binding.recyclerView
        mRecyclerView.layoutManager = RecyclerViewNoBugLinearLayoutManager(mActivity)
        mRefreshLayout = binding.refreshLayout
        mRefreshLayout.setOnRefreshListener(this)
        mRefreshLayout.setColorSchemeColors(
            Color.BLUE,
            Color.GREEN,
            Color.RED,
            Color.YELLOW
        )
        mRefreshLayout.measure(0, 0)
    }

    /**
     * This reads the string stored by newInstance. A fragment built without arguments leaves
     * argParam null.
     */
    override fun initVariables() {
        arguments?.let {
            argParam = it.getString(ARG_PARAM)
        }
        mRecyclerView.adapter = adapter
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        if (isVisibleToUser) onRefresh()
    }

    override fun onRefresh() {
        mRefreshLayout.isRefreshing = true
        getStationStat()
    }

    private fun getStationStat() {
        OkHttpUtils
            .get()
            .url(UrlConstants.GET_STATION_STAT)
            .headers(CommonUtils.getHeader())
            .tag(StationFragment::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    mRefreshLayout.isRefreshing = false
                    CommonUtils.toast("网络异常")
                }

                // Any code other than 200 in the body toasts the server's message and keeps the
                // current rows.
                override fun onResponse(response: JSONObject?, id: Int) {
                    mRefreshLayout.isRefreshing = false
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                    } else if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                    } else {
                        // The list is replaced in place so the adapter keeps the same reference.
                        // An empty data array leaves the list empty.
                        stations.clear()
                        stations.addAll(
                            JSON.parseArray(
                                response.getString("data"),
                                Station::class.java
                            )
                        )
                        adapter.notifyDataSetChanged()
                    }
                }
            })
    }

    /**
     * position indexes stations directly, because that list is the adapter's only data.
     */
    override fun onItemClick(position: Int) {
        startActivity(
            Intent(mActivity, StationActivity::class.java)
                .putExtra("station", stations[position])
        )
    }

    companion object {
        private const val ARG_PARAM = "param_key"

        /**
         * This packs argParam into the arguments Bundle under ARG_PARAM. initVariables reads it
         * back from there.
         */
        @JvmStatic
        fun newInstance(argParam: String): StationFragment {
            val fragment = StationFragment()
            val args = Bundle()
            args.putString(ARG_PARAM, argParam)
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Shows a dialog where the user picks one station and one kep for an order, then submits the pair.
 * fetchData loads the stations into the station list and preselects the first one. Selecting a
 * station through StationAdapter refills keps, and selecting a kep through KepAdapter sets kep_id.
 * The confirm button posts order_id and kep_id, and a 200 code notifies the IMark listener. Both
 * requests show the progress view until their callback runs.
 */
package com.evsatro.campus.views

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.DialogMarkStationBinding
import com.evsatro.base.BaseDialogFragment
import com.evsatro.campus.model.Kep
import com.evsatro.campus.model.Station
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.util.CommonUtils
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

class MarkStationDialog : BaseDialogFragment() {

    /**
     * onDestroyView clears this, so adapters and late callbacks read a null binding instead of a
     * dead view.
     */
    private var _binding: DialogMarkStationBinding? = null
    internal val binding get() = _binding

    private var order_id: String? = null
    internal var kep_id: String? = null
    internal val stations = mutableListOf<Station>()
    /**
     * Lazy, so each adapter is built when initVariables attaches it. Both are given the lists the
     * dialog later fills and clears.
     */
    private val stationAdapter by lazy { StationAdapter(this, stations) }
    internal val keps = mutableListOf<Kep>()
    internal val kepAdapter by lazy { KepAdapter(this, keps) }

    var mListener: IMark? = null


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
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        _binding = DialogMarkStationBinding.inflate(inflater, container, false)
        view = binding!!.root

        binding?.btnConfirm?.setOnClickListener {
            confirm()
        }
    }

    override fun initVariables() {
        // Read from the Bundle passed to newInstance, under the key order_id.
        order_id = arguments?.getString("order_id")

        // Each row allows only one selected tag.
        binding?.flStation?.setMaxSelectCount(1)
        binding?.flStation?.adapter = stationAdapter

        binding?.flKep?.setMaxSelectCount(1)
        binding?.flKep?.adapter = kepAdapter
    }

    override fun fetchData() {
        showProgress()
        OkHttpUtils.get()
            .url(UrlConstants.GET_TEAM_STATIONS)
            .headers(CommonUtils.getHeader())
            .tag(MarkStationDialog::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgress()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgress()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    // Any body whose code is not 200 counts as a failure, and the toast shows its
                    // message field.
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                        return
                    }

                    // Parses the data field as a Station array and appends it to the list the
                    // station adapter was built with.
                    stations += JSON.parseArray(
                        response.getString("data"), Station::class.java
                    )
                    if (stations.isNotEmpty()) {
                        // Chooses the first station when the list is non-empty. An empty result
                        // leaves nothing selected.
                        stationAdapter.setSelectedList(0)
                    }
                }
            })
    }

    private fun confirm() {
        showProgress()
        // kep_id holds whatever the last kep selection set. It is null after picking a station
        // that has no keps.
        OkHttpUtils.post()
            .url(UrlConstants.MARK_ORDER_STATION)
            .headers(CommonUtils.getHeader())
            .tag(MarkStationDialog::class.java)
            .addParams("order_id", order_id)
            .addParams("kep_id", kep_id)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgress()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgress()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                        return
                    }

                    CommonUtils.toast("标记成功")
                    mListener?.onMarkSuccessfully()
                }
            })
    }

    fun setIMark(mListener: IMark) {
        this.mListener = mListener
    }

    interface IMark {
        fun onMarkSuccessfully()
    }

    /**
     * Dropping the binding stops the destroyed view from being held. Callbacks that arrive later
     * skip UI updates through the safe calls.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(arg: Bundle) = MarkStationDialog().apply {
            arguments = arg
        }
    }
}

/*
 * Shows campus merchants in a three-column grid that reloads from the server whenever the fragment
 * becomes visible or is pulled down, and narrows the grid as the user types in the search box. Two
 * lists share the work: campusMerchantsAll holds the last successful server result, and
 * campusMerchantsShow is the subset bound to the adapter, so taps and filtering both index the
 * shown list. initVariables must create the adapter before any text change or server response
 * arrives, because both dereference it with !!.
 */
package com.evsatro.campus.fragments

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.FragmentReceivingBinding
import com.evsatro.base.BaseViewBindFragment
import com.evsatro.campus.activities.MerchantActivity
import com.evsatro.campus.adapters.MerchantAdapter
import com.evsatro.campus.model.CampusMerchant
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.listener.IRecyclerViewItemClick
import com.evsatro.util.CommonUtils
import com.zhy.http.okhttp.OkHttpUtils

import okhttp3.Call

class ReceivingFragment : BaseViewBindFragment<FragmentReceivingBinding>(),
    SwipeRefreshLayout.OnRefreshListener, IRecyclerViewItemClick {

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentReceivingBinding {
        return FragmentReceivingBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setColorSchemeColors(
            Color.BLUE,
            Color.GREEN,
            Color.RED,
            Color.YELLOW
        )
        binding.refreshLayout.measure(0, 0)
        initVariables()
    }

    /**
     * Only onResponse replaces this list; searching reads it but never changes it.
     */
    private val campusMerchantsAll: MutableList<CampusMerchant> = ArrayList()
    /**
     * This is the adapter's backing list, so it is cleared and refilled in place and never
     * reassigned.
     */
    private val campusMerchantsShow: MutableList<CampusMerchant> = ArrayList()
    private var adapter: MerchantAdapter? = null
    private fun initVariables() {
        adapter = MerchantAdapter(campusMerchantsShow)
        adapter!!.setIRecyclerViewItemClick(this)
        binding.recyclerView.adapter = adapter
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // Show only merchants whose name contains the search text
                campusMerchantsShow.clear()
                for (campusMerchant in campusMerchantsAll) {
                    // Matching is a case-sensitive substring test: "Tea" keeps "Milk Tea" but
                    // drops "milk tea", and a merchant with a null name never matches here, even
                    // for empty text.
                    if (campusMerchant.merchant_name?.contains(editable) == true) {
                        campusMerchantsShow.add(campusMerchant)
                    }
                }
                adapter!!.notifyDataSetChanged()
            }
        })
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        // Each report of becoming visible triggers a full reload, so returning to this fragment
        // refetches the list and clears the search.
        if (isVisibleToUser) onRefresh()
    }

    /**
     * position comes from the adapter, which is bound to campusMerchantsShow, so the index must
     * not be applied to campusMerchantsAll.
     */
    override fun onItemClick(position: Int) {
        startActivity(
            Intent(context, MerchantActivity::class.java)
                .putExtra("campusMerchant", campusMerchantsShow[position])
        )
    }

    override fun onRefresh() {
        binding.refreshLayout.isRefreshing = true
        getMerchants()
        // The request is asynchronous, so this runs before the response. The watcher first refills
        // the shown list from the old data, and onResponse then finds the box empty and shows all
        // new merchants.
        binding.etSearch.setText("")
    }

    private fun getMerchants() {
        OkHttpUtils
            .get()
            .url(UrlConstants.GET_TRANSFER_MERCHANTS)
            .headers(CommonUtils.getHeader())
            .tag(ReceivingFragment::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    binding.refreshLayout.isRefreshing = false
                    CommonUtils.toast("网络异常")
                }

                // Success is decided by the body's code field, not by the HTTP status. For
                // example, {"code":500,...} only toasts the message and leaves both lists
                // untouched.
                override fun onResponse(response: JSONObject?, id: Int) {
                    binding.refreshLayout.isRefreshing = false
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                    } else if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                    } else {
                        // Both lists are rebuilt together. The shown list gets everything when the
                        // search text is empty, otherwise only the merchants matching it.
                        campusMerchantsShow.clear()
                        campusMerchantsAll.clear()
                        campusMerchantsAll.addAll(
                            JSON.parseArray(
                                response.getString("data"),
                                CampusMerchant::class.java
                            )
                        )
                        // The text is read when the response arrives, so text typed while the
                        // request was running still filters the fresh data. When the text is
                        // empty, merchants with null names are kept too.
                        val searchText = binding.etSearch.text
                        campusMerchantsShow.addAll(campusMerchantsAll.filter {
                            searchText.isEmpty() || it.merchant_name?.contains(searchText) == true
                        })
                        adapter!!.notifyDataSetChanged()
                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }
}

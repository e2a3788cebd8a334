/*
 * Shows one paged list of schedule plans: either the plans open for sign-up or the plans already
 * registered, chosen by an int argument. The argument is read and the sign-up launcher registered
 * before initView, which picks the adapter and wires the refresh layout, whose refresh and
 * load-more callbacks both call loadData. loadData sends a GET with page and size and hands the
 * parsed list to updateList, which replaces or appends rows and decides when no more data remains.
 * pageNum is shared state: it is reset on refresh, raised before a load-more and lowered again
 * when that load fails.
 */
package com.evsatro.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.FragmentScheduleListBinding
import com.evsatro.activity.SchedulingSignUpActivity
import com.evsatro.adapters.AvailableSchemeAdapter
import com.evsatro.adapters.RegisteredSchemeAdapter
import com.evsatro.base.BaseViewBindFragment
import com.evsatro.bean.AvailableScheme
import com.evsatro.bean.AvailableSchemeBean
import com.evsatro.bean.RegisterScheme
import com.evsatro.bean.RegisteredDayBean
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.pop.CommonTipsPop
import com.evsatro.util.CommonUtils
import com.evsatro.util.ImgCacheUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

class ScheduleListFragment : BaseViewBindFragment<FragmentScheduleListBinding>() {

    /**
     * Built on first use, either when initView picks it for the registered list or when updateList
     * fills it.
     */
    private val registeredAdapter by lazy { RegisteredSchemeAdapter() }
    /**
     * Assigned in initView, so updateList and the click path must not run before initView.
     */
    private lateinit var availableAdapter: AvailableSchemeAdapter

    /**
     * Page numbers start at 1; pageSize also serves as the threshold for detecting the last page.
     */
    private var pageNum = 1
    private val pageSize = 15

    /**
     * Overwritten from the arguments in onViewCreated; the default only applies before that.
     */
    private var pageType = TYPE_AVAILABLE

    private lateinit var signUpSchemeLauncher: ActivityResultLauncher<Intent>

    /**
     * Holds only the most recently parsed page, not the accumulated list, and is replaced on each
     * successful response of its list type.
     */
    internal var availableScheme: AvailableScheme? = null
    internal var registerScheme: RegisterScheme? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentScheduleListBinding {
        return FragmentScheduleListBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list is reloaded from page 1 whatever the result code; only SIGN_UP_SUCCESS also
        // shows the tip dialog, whose single button dismisses it.
        signUpSchemeLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                binding.refreshLayout.autoRefresh()
                if (result.resultCode == SchedulingSignUpActivity.SIGN_UP_SUCCESS) {
                    CommonTipsPop(
                        requireContext(),
                        "提示",
                        "报名成功，已报名的班次可在【已报名班次】页面查看",
                        rightStr = "知道了",
                        rightClick = { it?.dismiss() },
                        leftClick = null
                    ).show()
                }
            }

        // With no arguments, or arguments without the key (getInt then gives 0), this is
        // TYPE_AVAILABLE; any nonzero value falls through every check to the registered list.
        pageType = arguments?.getInt(ARG_TYPE) ?: TYPE_AVAILABLE

        initView()
    }

    private fun initView() {
        // Required dates are joined with commas, so ["a","b"] becomes "a,b"; a null list puts a
        // null extra.
        availableAdapter = AvailableSchemeAdapter { avb ->
            signUpSchemeLauncher.launch(
                Intent(requireContext(), SchedulingSignUpActivity::class.java)
                    .putExtra("startDate", avb.start_date)
                    .putExtra("endDate", avb.end_date)
                    .putExtra("allRequired", avb.required_date?.joinToString(","))
            )
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter is fixed here once; updateList and loadData branch on the same pageType, so
        // they always match it.
        binding.recyclerView.adapter = if (pageType == TYPE_AVAILABLE) availableAdapter else registeredAdapter

        binding.refreshLayout.setEnableNestedScroll(true)
        // Lets load-more fire even when the first page does not fill the screen, until
        // no-more-data is set.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData(false)
            }
        })
        // Triggers onRefresh, which makes the first request with page 1.
        binding.refreshLayout.autoRefresh()
    }

    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            pageNum = 1
            // Clears the end-of-data flag that an earlier short page set, so load-more works again
            // after a refresh.
            binding.refreshLayout.setNoMoreData(false)
        } else {
            // The page number is advanced before the request is sent, and given back if it fails.
            pageNum++
        }

        OkHttpUtils.get().url(
            if (pageType == TYPE_AVAILABLE) UrlConstants.GET_TEAM_PLAN_LIST
            else UrlConstants.GET_COURIER_PLAN_LIST
        ).headers(CommonUtils.getHeader())
            .addParams("page", pageNum.toString())
            .addParams("size", pageSize.toString())
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    // A failed request is handled as an answer with no body.
                    onResponse(null, id)
                }

                // Null comes from onError; the page number is given back only for load-more, since
                // a refresh always restarts at 1.
                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        if (isRefresh) {
                            binding.refreshLayout.finishRefresh()
                        } else {
                            pageNum--
                            binding.refreshLayout.finishLoadMore()
                        }
                        return
                    }

                    // getInteger may give null, which is not equal to 200 and so takes the failure
                    // branch.
                    val code = response.getInteger("code")
                    // For any other code the list is left unchanged, the refresh or load-more
                    // indicator is stopped and a load-more's page is given back.
                    if (code == 200) {
                        // The data object is reserialized to text and parsed again with Gson into
                        // the bean type for this list.
                        val jsonObject = response.getJSONObject("data")

                        if (pageType == TYPE_AVAILABLE) {
                            availableScheme = ImgCacheUtil.gson.fromJson(
                                jsonObject.toString(), AvailableScheme::class.java
                            )
                            // A missing list counts as empty: on refresh it clears the rows and,
                            // being shorter than pageSize, ends paging.
                            updateList(isRefresh, availableScheme?.list ?: emptyList())

                        } else {
                            registerScheme = ImgCacheUtil.gson.fromJson(
                                jsonObject.toString(), RegisterScheme::class.java
                            )
                            updateList(isRefresh, registerScheme?.list ?: emptyList())
                        }

                    } else {
                        if (isRefresh) {
                            binding.refreshLayout.finishRefresh()
                        } else {
                            pageNum--
                            binding.refreshLayout.finishLoadMore()
                        }
                    }
                }
            })
    }


    /**
     * Refresh replaces the adapter's rows; load-more appends them. The unchecked casts require T
     * to be the bean type matching pageType.
     */
    internal fun <T> updateList(isRefresh: Boolean, mockData: List<T>) {
        if (isRefresh) {
            if (pageType == TYPE_AVAILABLE)
                availableAdapter.setData(mockData as List<AvailableSchemeBean>)
            else {
                registeredAdapter.setData(mockData as List<RegisteredDayBean>)
            }
            binding.refreshLayout.finishRefresh(true)
        } else {
            if (pageType == TYPE_AVAILABLE)
                availableAdapter.addData(mockData as List<AvailableSchemeBean>)
            else {
                registeredAdapter.addData(mockData as List<RegisteredDayBean>)
            }
            binding.refreshLayout.finishLoadMore(true)
        }

        // With 15 items paging stays open; with 7 it ends. A final page of exactly 15 needs one
        // more request, returning 0 items, before paging stops.
        if (mockData.size < pageSize) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    companion object {
        const val TYPE_AVAILABLE = 0
        const val TYPE_REGISTERED = 1
        private const val ARG_TYPE = "type"

        /**
         * The type is stored in the arguments and read back in onViewCreated.
         */
        fun newInstance(type: Int) = ScheduleListFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_TYPE, type)
            }
        }
    }

    /**
     * Nothing is done on visibility changes; loading starts from initView's autoRefresh instead.
     */
    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {

    }
}

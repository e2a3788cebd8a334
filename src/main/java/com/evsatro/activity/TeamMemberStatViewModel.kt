/*
 * Loads team-member statistics for a date range and search term. Each getMemberStatList call
 * starts a one-off summary request, whose parsed GroupStat is posted to statData, and returns a
 * new paged flow of CourierStat rows. Because every call builds a new Pager, callers must collect
 * the flow returned by the latest call for each filter change. The summary request posts only on a
 * response code of 200 and ignores errors, so statData keeps its last successful value.
 */
package com.evsatro.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsatro.http.JSONCallBack
import com.evsatro.http.PagingDataSource
import com.evsatro.http.UrlConstants
import com.evsatro.model.CourierStat
import com.evsatro.model.GroupStat
import com.evsatro.model.PagingUiModel
import com.evsatro.model.addNoMoreFooter
import com.evsatro.util.CommonUtils
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call
import kotlinx.coroutines.flow.Flow

class TeamMemberStatViewModel : ViewModel() {
    /**
     * Written only through postValue from the network callback, which is allowed from any thread.
     */
    val statData = MutableLiveData<GroupStat>()
    
    private var currentStartTime: String = ""
    private var currentEndTime: String = ""
    private var currentSearch: String = ""

    fun getMemberStatList(
        startTime: String,
        endTime: String,
        search: String
    ): Flow<PagingData<PagingUiModel<CourierStat>>> {
        currentStartTime = startTime
        currentEndTime = endTime
        currentSearch = search
        
        // 触发拉取整体统计
        fetchSummaryStat(startTime, endTime, search)

        // initialLoadSize equals pageSize, so the first load fetches 15 rows, the same as each
        // later page. The factory builds a new PagingDataSource with the same filter map on every
        // invalidation.
        val pager = Pager(
            config = PagingConfig(
                pageSize = 15,
                enablePlaceholders = false,
                initialLoadSize = 15
            ),
            pagingSourceFactory = {
                PagingDataSource(
                    CourierStat::class.java,
                    UrlConstants.GET_GROUP_MEMBER_List,
                    mapOf(
                        "start_date" to startTime,
                        "end_date" to endTime,
                        "search" to search
                    )
                )
            }
        ).flow

        // cachedIn is applied after addNoMoreFooter, so collectors share the footer-decorated
        // stream for as long as viewModelScope is active.
        return pager.addNoMoreFooter().cachedIn(viewModelScope)
    }

    fun fetchSummaryStat(startTime: String, endTime: String, search: String) {
        // The filters go as query parameters with the shared headers, matching the keys the list
        // source uses.
        OkHttpUtils.get()
            .url(UrlConstants.GET_GROUP_MEMBER_STAT)
            .headers(CommonUtils.getHeader())
            .addParams("start_date", startTime)
            .addParams("end_date", endTime)
            .addParams("search", search)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {}
                override fun onResponse(response: JSONObject?, id: Int) {
                    // With a null response the safe call yields null, which is not equal to 200,
                    // so nothing is posted.
                    if (response?.getIntValue("code") == 200) {
                        // Serializes the "data" object back to text and parses it into GroupStat.
                        val stat = JSON.parseObject(response.getJSONObject("data").toJSONString(), GroupStat::class.java)
                        statData.postValue(stat)
                    }
                }
            })
    }
}

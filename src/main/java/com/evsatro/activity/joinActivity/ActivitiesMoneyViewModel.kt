/*
 * Exposes a cached paged stream of reward records, ten per page, filtered by reward way and a time
 * range. The filter fields are read inside the source factory, so changed values apply to the next
 * source that paging creates.
 */
package com.evsatro.activity.joinActivity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

import com.evsatro.http.PagingDataSource
import com.evsatro.http.UrlConstants
import com.evsatro.model.RewardListItem

class ActivitiesMoneyViewModel : ViewModel() {
    var type = "1"
    var startTime = ""
    var endTime = ""
    val moneyDetailList by lazy {
        Pager(config = PagingConfig(pageSize = 10, ),
            pagingSourceFactory = {
                PagingDataSource(
                    RewardListItem::class.java,
                    UrlConstants.GET_ACTIVITY_REWARD_LIST,
                    mapOf("start_time" to startTime, "end_time" to endTime, "reward_way" to type),
                )
            }).flow.cachedIn(viewModelScope)
    }
}

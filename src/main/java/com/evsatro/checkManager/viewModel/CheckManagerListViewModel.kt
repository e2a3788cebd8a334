/*
 * A MutableStateFlow holds the selected state, and flatMapLatest builds a new Pager each time it
 * changes. cachedIn keeps the latest paging data in viewModelScope. ApplyListSource gets each page
 * through loadApplyList, reads data.list into CheckLog rows, and ends paging at the first short
 * page.
 */
package com.evsatro.checkManager.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import com.alibaba.fastjson.JSON
import com.evsatro.checkManager.model.CheckLog
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.withContext

/** The apply list of the check manager, paged through loadApplyList for the state of the selected tab. */
class CheckManagerListViewModel : ViewModel() {

    /**
     * The selected state starts at 0, and each new value restarts paging through checkListData.
     */
    private val stateFlow = MutableStateFlow(0)

    val state: Int get() = stateFlow.value

    @OptIn(ExperimentalCoroutinesApi::class)
    val checkListData: Flow<PagingData<CheckLog>> = stateFlow.flatMapLatest {
        // The source gets the view model so loadApplyList can read the current state for each
        // page.
        Pager(PagingConfig(pageSize = 20, initialLoadSize = 20)) { ApplyListSource(this) }.flow
    }.cachedIn(viewModelScope)

    fun setState(state: Int) {
        stateFlow.value = state
    }

    private class ApplyListSource(val model: CheckManagerListViewModel) : PagingSource<Int, CheckLog>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CheckLog> = try {
            val page = params.key ?: 1
            // The blocking call runs on the IO dispatcher; a missing body makes the parse throw,
            // and that is caught as an Error.
            val body = withContext(Dispatchers.IO) { loadApplyList(model, page, params).body()?.string() }
            val data = JSON.parseObject(body).getJSONObject("data")
            // A missing data object or list gives an empty page, which ends paging.
            val list = data?.getJSONArray("list")?.map { Gson().fromJson(it.toString(), CheckLog::class.java) } ?: emptyList()
            // With a loadSize of 20, a page of 20 rows sets the next key to page + 1, and any
            // shorter page ends the list.
            LoadResult.Page(list, if (page == 1) null else page - 1, if (list.size < params.loadSize) null else page + 1)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }

        /**
         * A null key makes every refresh restart at page 1.
         */
        override fun getRefreshKey(state: PagingState<Int, CheckLog>): Int? = null
    }
}

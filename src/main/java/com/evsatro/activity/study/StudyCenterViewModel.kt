/*
 * Holds the filters and paged data for a study center screen. Two lazily built Pager flows load
 * study records and exam records through PagingDataSource, and a category request fills the lists
 * used to pick filters. Each Pager reads the current category and status fields whenever it builds
 * a new paging source, so callers set those fields and then trigger a refresh. Category results
 * arrive on a callback and are kept by request type.
 */
package com.evsatro.activity.study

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
import com.evsatro.model.ExamItem
import com.evsatro.model.StudyCategoryItem
import com.evsatro.model.StudyItem
import com.evsatro.util.CommonUtils
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.coroutines.flow.Flow
import okhttp3.Call

class StudyCenterViewModel : ViewModel() {
    var studyCategorizeId = "0"
    var studyStatus = "0"
    /**
     * Built on first access. The factory lambda reads the fields at call time rather than
     * capturing their values, so a refresh after changing studyCategorizeId or studyStatus queries
     * with the new values. cachedIn keeps loaded pages in viewModelScope, so a screen that
     * collects again does not reload them.
     */
    val studyList: Flow<PagingData<StudyItem>> by lazy {
        Pager(
            config = PagingConfig(pageSize = 15, initialLoadSize = 15),
            pagingSourceFactory = {
                PagingDataSource(
                    StudyItem::class.java, UrlConstants.GET_COURIER_STUDY_LOG_LIST,
                    mapOf(
                        "categorize_id" to studyCategorizeId,
                        "status" to studyStatus
                    )
                )
            }
        ).flow.cachedIn(viewModelScope)
    }
    var examCategorizeId = "0"
    var examStatus = "0"
    /**
     * Same paging setup as studyList, but the status filter is sent under the key "state" instead
     * of "status".
     */
    val examList: Flow<PagingData<ExamItem>> by lazy {
        Pager(
            config = PagingConfig(pageSize = 15, initialLoadSize = 15),
            pagingSourceFactory = {
                PagingDataSource(
                    ExamItem::class.java, UrlConstants.GET_COURIER_EXAM_LOG_LIST,
                    mapOf(
                        "categorize_id" to examCategorizeId,
                        "state" to examStatus
                    )
                )
            }
        ).flow.cachedIn(viewModelScope)
    }
    /**
     * Filled only by getCategoryList for types "1" and "3", and empty until that reply arrives.
     */
    var studyCategoryList: List<StudyCategoryItem> = ArrayList()
    var examCategoryList: List<StudyCategoryItem> = ArrayList()

    // type "1" fills the study categories, type "3" the exam categories
    fun getCategoryList(type: String, onFinish: (List<StudyCategoryItem>?) -> Unit) {
        OkHttpUtils.get().url(UrlConstants.GET_ALL_CATEGORIZE_LIST)
            .headers(CommonUtils.getHeader())
            .addParams("type", type)
            .build()
            .execute(object : JSONCallBack() {
                // On a network failure it shows a toast and reports null, so the caller can stop
                // waiting.
                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("网络异常")
                    onFinish(null)
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        onFinish(null)
                        return
                    }
                    val code = response.getIntValue("code")
                    // Any code other than 200 shows the server's message and reports null.
                    if (code != 200) {
                        CommonUtils.toast(response.getString("message"))
                        onFinish(null)
                    } else {
                        val categoryList = JSON.parseArray(
                            response.getJSONArray("data").toJSONString(),
                            StudyCategoryItem::class.java
                        )
                        // Any other type value is parsed and passed to onFinish but is not stored.
                        if (type == "1") {
                            studyCategoryList = categoryList
                        } else if (type == "3") {
                            examCategoryList = categoryList
                        }
                        onFinish(categoryList)
                    }
                }
            })
    }
}

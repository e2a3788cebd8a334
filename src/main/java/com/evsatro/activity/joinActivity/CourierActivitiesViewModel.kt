/*
 * Holds state and network calls shared by the activity-list screens: two cached paged streams of
 * ActivityItem, one for team activities and one for the general list, plus join and detail
 * requests. Both requests report through callbacks, and finish runs after every result, whether
 * error, null body or parsed response. A successful join also sets changPage to 1, which the list
 * activity observes to switch tabs.
 */
package com.evsatro.activity.joinActivity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

import com.alibaba.fastjson.JSONObject
import com.evsatro.http.JSONCallBack
import com.evsatro.http.PagingDataSource
import com.evsatro.http.UrlConstants
import com.evsatro.model.ActivityItem
import com.evsatro.util.CommonUtils
import com.evsatro.util.ImgCacheUtil
import com.zhy.http.okhttp.OkHttpUtils

import okhttp3.Call

class CourierActivitiesViewModel : ViewModel() {

    /**
     * Holds a target tab index, starting at 0; only a successful join writes to it, always with 1.
     */
    private val _changPage = MutableLiveData(0)
    val changPage: LiveData<Int> = _changPage
    /**
     * Sends no extra query parameters; each page holds 15 items, as does the first load.
     */
    val teamActivityList by lazy {
        Pager(config = PagingConfig(pageSize = 15, initialLoadSize = 15),
            pagingSourceFactory = {
                PagingDataSource(ActivityItem::class.java,
                    UrlConstants.GET_TEAM_ACTIVITY_LIST)
            }).flow.cachedIn(viewModelScope)
    }
    val activityList by lazy {
        // Built once, so every source made by the factory after a refresh reuses this same map.
        val params = hashMapOf("contain_long_type" to "1")
        Pager(config = PagingConfig(pageSize = 15, initialLoadSize = 15),
            pagingSourceFactory = {
                PagingDataSource(ActivityItem::class.java,
                    UrlConstants.GET_ACTIVITY_LIST, params)
            }).flow.cachedIn(viewModelScope)
    }

    /**
     * Posts the activity id to the join endpoint. refresh runs only when the body's code is 200;
     * any other code shows the server's message instead.
     */
    fun goJoinActivity(id: String, finish: () -> Unit, refresh: () -> Unit) {
        OkHttpUtils.post().url(UrlConstants.POST_JOIN_ACTIVITY)
            .headers(CommonUtils.getHeader())
            .addParams("id", id)
            .build().execute(
                object : JSONCallBack() {
                    override fun onError(
                        call: Call?,
                        e: Exception?,
                        id: Int,
                    ) {
                        CommonUtils.toast("网络异常")
                        finish()
                    }

                    override fun onResponse(
                        response: JSONObject?,
                        id: Int,
                    ) {
                        // A null body shows no toast but still reaches finish, so the caller can
                        // always end its waiting state.
                        if (response != null) {
                            if (response.getIntValue("code") == 200) {
                                CommonUtils.toast("报名成功")
                                _changPage.value = 1
                                refresh.invoke()
                            } else {
                                CommonUtils.toast(response.getString("message"))
                            }
                        }
                        finish()
                    }

                }
            )
    }

    /**
     * Fetches one activity by id with "contain_long_type" set to "1", and converts its data object
     * to ActivityItem with Gson before passing it to success.
     */
    fun getActivityInfo(id: String, finish: () -> Unit, success: (ActivityItem) -> Unit) {
        OkHttpUtils.get().url(UrlConstants.GET_ACTIVITY_INFO)
            .headers(CommonUtils.getHeader())
            .addParams("id", id)
            .addParams("contain_long_type", "1")
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(
                    call: Call?,
                    e: Exception?,
                    id: Int,
                ) {
                    CommonUtils.toast("网络异常")
                    finish()
                }

                override fun onResponse(
                    response: JSONObject?,
                    id: Int,
                ) {
                    if (response != null) {
                        if (response.getIntValue("code") == 200) {
                            // A failed conversion, or a missing data object whose toString call
                            // throws, is only printed: success is skipped but finish below still
                            // runs.
                            try {
                                val jsonObject = response.getJSONObject("data")
                                val item = ImgCacheUtil.gson.fromJson(
                                    jsonObject.toString(), ActivityItem::class.java
                                )
                                success(item)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            CommonUtils.toast(response.getString("message"))
                        }
                    }
                    finish()
                }
            })
    }

}

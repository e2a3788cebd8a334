/*
 * load makes a blocking GET on the IO dispatcher with page and size as parameters. It parses the
 * envelope with fastjson and each row with Gson, tagging every row with the source's type. A
 * non-200 code or any exception becomes LoadResult.Error, which the list footer shows.
 */
package com.evsatro.center.activity.early_warning

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.evsatro.util.CommonUtils
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Pages one warning list; every row is tagged with the tab type it was loaded for.
 */
class WarningPagingSource(
    private val gson: Gson,
    private val type: Int,
    private val url: String
) : PagingSource<Int, NoticeBeanWithType>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NoticeBeanWithType> {
        return try {
            // Pages are 1-based, and the first load has no key.
            val page = params.key ?: 1
            val response = withContext(Dispatchers.IO) {
                OkHttpUtils.get().url(url).headers(CommonUtils.getHeader())
                    .addParams("page", "$page")
                    .addParams("size", "${params.loadSize}")
                    .build().execute()
            }
            // A missing body makes the parse fail, and that failure is caught below as an Error.
            val body: JSONObject = JSON.parseObject(response.body()?.string())
            if (body.getIntValue("code") != 200) {
                return LoadResult.Error(Exception(body.getString("message")))
            }
            // data may be an object holding "list" or a bare array. Anything else gives an empty
            // page, which ends paging.
            val list = when (val rawData = body["data"]) {
                is JSONObject -> rawData.getJSONArray("list") ?: JSONArray()
                is JSONArray -> rawData
                else -> JSONArray()
            }
            val resultList = list.map {
                NoticeBeanWithType(type, gson.fromJson(it.toString(), NoticeBean::class.java))
            }
            LoadResult.Page(
                data = resultList,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (resultList.size < params.loadSize) null else page + 1
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, NoticeBeanWithType>): Int? {
        // A null key makes every refresh restart at page 1.
        return null
    }
}

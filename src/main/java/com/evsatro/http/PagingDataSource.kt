/*
 * Loads paged items of type T for the Paging library by sending a blocking GET on the IO
 * dispatcher, reading the JSON envelope with fastjson and mapping each element to clazz with Gson.
 * The page number is the paging key, starting at 1, and any exception, including a parse failure,
 * is returned as LoadResult.Error instead of being thrown.
 */
package com.evsatro.http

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

class PagingDataSource<T : Any>(
    val clazz: Class<T>,
    val url: String,
    val httpParams: Map<String, String>? = null // 支持外部传入自定义参数
) : PagingSource<Int, T>() {

    // 1. 加载逻辑：挂起函数
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        return try {
            // A null key means the first load, so page 1 is used. prevKey is null only for page 1,
            // and nextKey becomes null once a page returns fewer than loadSize items: with
            // loadSize 20, a page of 12 items ends paging.
            val page = params.key ?: 1

            // 2. 切换线程到 IO 执行网络请求
            val response = withContext(Dispatchers.IO) {
                OkHttpUtils.get().url(url).headers(CommonUtils.getHeader()).params(
                    mutableMapOf<String, String>("page" to "$page", "size" to "${params.loadSize}").apply {
                        // Caller params are added after page and size, so an httpParams entry
                        // named page or size replaces the computed value.
                        putAll(httpParams ?: mutableMapOf())
                    }
                ).build().execute()
            }

            val body: JSONObject = JSON.parseObject(response.body()?.string())
            val code = body.getInteger("code")
            // data may be an object that wraps list, or a bare array; any other value yields an
            // empty page.
            val rawData = body["data"]

            // 3. 解析数据结构
            val list = when (rawData) {
                is JSONObject -> rawData.getJSONArray("list")
                is JSONArray -> rawData
                else -> ArrayList<Any>()
            }

            val msg = body.getString("message")
            val reqId = body.getString("request_id")

            // 4. 转换为泛型列表 List<T>
            val resultList = ArrayList<T>()
            val gson = Gson()
            list.forEach {
                resultList.add(gson.fromJson(it.toString(), clazz))
            }

            // 5. 构造 Page 对象
            LoadResult.Page(
                data = resultList,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (resultList.size < params.loadSize) null else page + 1
            )

        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    // 6. 刷新 Key：不指定刷新位置
    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        return null // 返回 null 时从第一页重新加载
    }
}

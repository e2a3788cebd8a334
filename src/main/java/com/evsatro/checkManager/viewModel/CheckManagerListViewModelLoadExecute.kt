/*
 * Builds and runs a blocking GET for one page of the apply list, for use inside a paging load. The
 * page number and the PagingSource loadSize become the page and size parameters, and model.state
 * is sent as status. When state is -1, show_wait_task=1 is also sent. The raw OkHttp Response is
 * returned, and the caller reads it.
 */
package com.evsatro.checkManager.viewModel

import androidx.paging.PagingSource
import com.evsatro.http.UrlConstants
import com.evsatro.util.CommonUtils
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Response

internal fun loadApplyList(
    model: CheckManagerListViewModel,
    page: Int,
    params: PagingSource.LoadParams<Int>
): Response {

    // execute() with no callback blocks until the response arrives, so this must not run on the
    // main thread.
    return OkHttpUtils.get()
        .url(UrlConstants.GET_APPLY_LIST)
        .headers(CommonUtils.getHeader())
        .params(
            if(model.state == -1){
                //state 为 -1 时额外传 show_wait_task=1
                mutableMapOf(
                    "page" to page.toString(),
                    "size" to (params.loadSize).toString(),
                    "status" to model.state.toString(),
                    "show_wait_task" to "1"
                )
            }else{
                // For any state other than -1, only page, size and status are sent.
                mutableMapOf(
                    "page" to page.toString(),
                    "size" to (params.loadSize).toString(),
                    "status" to model.state.toString()
                )
            }

        )
        .build()
        .execute()

}

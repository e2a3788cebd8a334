/*
 * Holds the state of a four-tab warning list screen. Tabs 0 to 3 hold failed, successful, repealed
 * and reminder warnings. Each tab has a paged flow from WarningPagingSource and two id lists: the
 * ids of the tab's rows and the ids the user has selected. The currentTab value picks which pair
 * of lists getGetSelectDataIdSize, updateDataId and setSelectId read and write, so the tab must be
 * set before those calls; any value other than 1, 2 or 3, including null, falls to the failed tab.
 * The post methods send single or batch actions with OkHttpUtils and run the caller's callback
 * only when the response code is 200; otherwise they show the server message as a toast.
 */
package com.evsatro.center.activity.early_warning

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.util.CommonUtils
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import okhttp3.Call

class WarningNewViewModel: ViewModel() {

    /**
     * Shared by every WarningPagingSource the flows create; it is declared above the flow
     * properties, so it is set before their initializers run.
     */
    private val gson = Gson()

    /**
     * Tab index 0 to 3, matching the type each flow passes to createWarningDataFlow; it starts on
     * the failed tab.
     */
    private var _currentTab = MutableLiveData(0)
    val currentTab: MutableLiveData<Int> = _currentTab


    private var _showChooseBtn = MutableLiveData(false)
    val showChooseBtn : LiveData<Boolean> = _showChooseBtn

    /**
     * 发送类型
     */
    private val _isSendType = MutableLiveData<Int>()
    /**
     * Has no value until updateIsSendType is first called.
     */
    val isSendType : MutableLiveData<Int> = _isSendType

    fun updateIsSendType(type: Int) {
        _isSendType.value = type
    }


    /**
     * Starts at 3; within this class only setDataType changes it.
     */
    private var _dataType = MutableLiveData(3)
    val dataType: MutableLiveData<Int> = _dataType

    /**
     * 通过失败的数据
     */
    val warningFailData = createWarningDataFlow(UrlConstants.GET_WARNING_FAIL_LIST, 0)

    /**
     * 通过成功的数据
     */
    val warningSuccessData = createWarningDataFlow(UrlConstants.GET_WARNING_SUCCESS_LIST, 1)

    /**
     * 撤销的数据
     */
    val warningRepealData = createWarningDataFlow(UrlConstants.GET_WARNING_REPEAL_LIST, 2)

    /**
     * 提醒的数据
     */
    val warningReminderData = createWarningDataFlow(UrlConstants.GET_WARNING_REMINDER_LIST, 3)

    private var _cornerMark = MutableLiveData(Stat("0","0","0","0"))
    val cornerMark: LiveData<Stat> = _cornerMark

    /**
     * Selected ids per tab. Each stays null until that tab's first setSelectId or updateDataId,
     * and every reader here treats null as an empty list.
     */
    private val _selectFailId = MutableLiveData<MutableList<String>>()
    val selectFailId: MutableLiveData<MutableList<String>> = _selectFailId

    private val _selectSuccessId = MutableLiveData<MutableList<String>>()
    val selectSuccessId: MutableLiveData<MutableList<String>> = _selectSuccessId

    private val _selectRepealId = MutableLiveData<MutableList<String>>()
    val selectRepealId: MutableLiveData<MutableList<String>> = _selectRepealId

    private val _selectReminderId = MutableLiveData<MutableList<String>>()
    val selectReminderId: MutableLiveData<MutableList<String>> = _selectReminderId

    /**
     * Ids of the rows shown per tab. setSelectId compares the size of the current tab's list with
     * the incoming ids to detect a select-all, and updateDataId removes handled ids from it.
     */
    private val _failDataId = MutableLiveData<MutableList<String>>()
    val failDataId: MutableLiveData<MutableList<String>>
        get() = _failDataId

    private val _successDataId = MutableLiveData<MutableList<String>>()
    val successDataId: MutableLiveData<MutableList<String>>
        get() = _successDataId

    private val _repealDataId = MutableLiveData<MutableList<String>>()
    val repealDataId: MutableLiveData<MutableList<String>>
        get() = _repealDataId

    private val _reminderDataId = MutableLiveData<MutableList<String>>()
    val reminderDataId: MutableLiveData<MutableList<String>>
        get() = _reminderDataId

    private val _reminderData = MutableLiveData<List<NoticeBean>>()
    val reminderData: MutableLiveData<List<NoticeBean>>
        get() = _reminderData

    /**
     * Returns how many ids are selected on the current tab, or 0 when that tab's selection has
     * never been set.
     */
    fun getGetSelectDataIdSize(): Int {
        return when(currentTab.value){
            3 -> _selectReminderId.value?.size?:0
            2 -> _selectRepealId.value?.size?:0
            1 -> _selectSuccessId.value?.size?:0
            else -> _selectFailId.value?.size?:0
        }
    }

    fun setShowChooseBtn(show: Boolean) {
        _showChooseBtn.value = show
    }

    /**
     * Removes each given id from both the current tab's row-id list and its selection. Example:
     * rows [a, b, c] and selection [b] with ids [b, x] give rows [a, c] and selection []; an id
     * that is absent, like x, is skipped.
     */
    fun updateDataId(ids: List<String>) {

        val dataIds = when(currentTab.value){
            3 -> reminderDataId.value?: arrayListOf<String>()
            2 -> repealDataId.value?: arrayListOf<String>()
            1 -> successDataId.value?: arrayListOf<String>()
            else -> failDataId.value?: arrayListOf<String>()
        }

        val selectIds = when(currentTab.value){
            3 -> _selectReminderId.value?: arrayListOf<String>()
            2 -> _selectRepealId.value?: arrayListOf<String>()
            1 -> _selectSuccessId.value?: arrayListOf<String>()
            else -> _selectFailId.value?: arrayListOf<String>()
        }

        for (s in ids) {
            if (dataIds.contains(s)) {
                dataIds.remove(s)
            }

            if (selectIds.contains(s)) {
                selectIds.remove(s)
            }
        }

        // Both lists are assigned back even when they are the same objects changed in place,
        // because setValue dispatches to observers without comparing values.
        when(currentTab.value){
            3 -> {_reminderDataId.value = dataIds
                _selectReminderId.value = selectIds}
            2 -> {_repealDataId.value = dataIds
                _selectRepealId.value = selectIds}
            1 -> {_successDataId.value = dataIds
                _selectSuccessId.value = selectIds}
            else -> {_failDataId.value = dataIds
                _selectFailId.value = selectIds}
        }
    }


    /**
     * Updates the current tab's selection from a tap or a select-all. Empty ids clear the
     * selection. When ids has as many entries as the tab's row-id list, the call is treated as
     * select-all: if every id is already selected the selection is cleared, otherwise it becomes
     * exactly ids. Any other call toggles each id.
     */
    fun setSelectId(ids: List<String>) {
        val comeList = when(currentTab.value){
            3 -> _selectReminderId.value?: arrayListOf<String>()
            2 -> _selectRepealId.value?: arrayListOf<String>()
            1 -> _selectSuccessId.value?: arrayListOf<String>()
            else -> _selectFailId.value?: arrayListOf<String>()
        }


        // A fresh empty list replaces the selection rather than clearing the existing list.
        if (ids.size == 0){
            when(currentTab.value){
                3 -> _selectReminderId.value = arrayListOf<String>()
                2 -> _selectRepealId.value = arrayListOf<String>()
                1 -> _selectSuccessId.value = arrayListOf<String>()
                else -> _selectFailId.value = arrayListOf<String>()
            }
            return
        }
        val count = ids.size
        val dataSize = when(currentTab.value){
            3 -> reminderDataId.value?.size
            2 -> repealDataId.value?.size
            1 -> successDataId.value?.size
            else -> failDataId.value?.size
        }
        // Example: with 3 rows and selection [a], ids [a, b, c] select all three, and the same
        // call again clears them. If the row-id list was never set, dataSize is null and the ids
        // are toggled instead.
        if (dataSize != null && count == dataSize) {
            if (comeList.containsAll(ids)) {
                // 数据列表中的数据已经全部选中
                comeList.clear()
            } else {
                // 数据列表中的数据没有全部选中
                comeList.clear() // 先清空列表
                // The whole selection is replaced, so earlier entries not in ids are dropped.
                comeList.addAll(ids)
            }
        }else{
            // Toggle example: selection [a] and ids [a, b] with 3 rows give [b].
            for (s in ids) {
                if (comeList.contains(s)) {
                    // 当前id在已选中的数据列表中
                    comeList.remove(s) // 从列表中移除该id
                } else {
                    // 当前id不在已选中的数据列表中
                    comeList.add(s) // 将该id添加到列表中
                }
            }
        }

        when(currentTab.value){
            3 -> _selectReminderId.value = comeList
            2 -> _selectRepealId.value = comeList
            1 -> _selectSuccessId.value = comeList
            else -> _selectFailId.value = comeList
        }
    }

    /**
     * Only changes which tab the selection helpers act on; no selection is cleared.
     */
    fun setCurrentTab(tabId: Int) {
        _currentTab.value = tabId
    }



    fun setDataType(type: Int) {
        _dataType.value = type
    }



    /**
     * Marks one failed warning as handled by sending its id with is_success set to 1. The success
     * callback runs only on code 200, and a null response does nothing.
     */
    fun postWarningFailArtificial(id: String, success: () -> Unit){
        OkHttpUtils.post().url(UrlConstants.MANUAL_DEAL_NOTIFY)
            .headers(CommonUtils.getHeader())
            .params(mapOf("id" to id, "is_success" to "1"))
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response != null) {
                        // getIntValue gives 0 when code is missing, so such a response takes the
                        // toast branch.
                        if (response.getIntValue("code") == 200) {
                            success()
                        } else {
                            CommonUtils.toast(response.getString("message"))
                        }
                    }
                }
            })
    }


    /**
     * Posts one id to the manual handling endpoint. The request is started from viewModelScope on
     * Dispatchers.IO, onSuccess runs only on code 200, and a failure prints the stack trace.
     */
    fun postWarningSuccessArtificial(id: String, onSuccess: () -> Unit) {
        viewModelScope.launch (Dispatchers.IO){
            OkHttpUtils.post().url(UrlConstants.POST_WARNING_ARTIFICIAL)
                .headers(CommonUtils.getHeader())
                .addParams("id", id)
                .build().execute(object : JSONCallBack() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        e?.printStackTrace()
                    }

                    override fun onResponse(response: JSONObject?, id: Int) {
                        if (response != null) {
                            if (response.getIntValue("code") == 200) {
                                onSuccess()
                            } else {
                                CommonUtils.toast(response.getString("message"))
                            }
                        }

                    }

                })
        }
    }


    /**
     * Confirms a batch of successful warnings, and an empty list returns before any request. The
     * ids are joined with commas, so [7, 9] is sent as "7,9", and onSuccess receives the same list
     * that was sent.
     */
    fun postWarningSuccessConfirm(ids: List<String>, onSuccess: (List<String>) -> Unit) {
        if (ids.isEmpty()) {
            return
        }
        viewModelScope.launch (Dispatchers.IO){
            OkHttpUtils.post().url(UrlConstants.POST_WARNING_BATCH_SUCCESS_CONFIRM)
                .headers(CommonUtils.getHeader())
                .addParams("ids", ids.joinToString(","))
                .build().execute(object : JSONCallBack() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        CommonUtils.toast("网络异常")
                    }
                    override fun onResponse(response: JSONObject?, id: Int) {
                        if (response != null) {
                            if (response.getIntValue("code") == 200) {
                                onSuccess(ids)
                            }else{
                                CommonUtils.toast(response.getString("message"))
                            }
                        }


                    }

                })
        }

    }

    /**
     * Works like postWarningSuccessConfirm but sends the list as order_ids to the repeal endpoint;
     * a network error shows a toast.
     */
    fun postWarningRepealConfirm(orderIds: List<String>, onSuccess: (List<String>) -> Unit) {
        if (orderIds.isEmpty()) {
            return
        }

        viewModelScope.launch (Dispatchers.IO){
            OkHttpUtils.post().url(UrlConstants.POST_WARNING_BATCH_REPEAL_CONFIRM)
                .headers(CommonUtils.getHeader())
                .addParams("order_ids", orderIds.joinToString(","))
                .build().execute(object : JSONCallBack() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        CommonUtils.toast("网络异常")
                    }

                    override fun onResponse(response: JSONObject?, id: Int) {
                        if (response != null) {
                            if (response.getIntValue("code") == 200) {
                                onSuccess(orderIds)
                            }else{
                                CommonUtils.toast(response.getString("message"))
                            }
                        }


                    }

                })
        }
    }

    /**
     * Works like postWarningRepealConfirm but posts to the reminder endpoint.
     */
    fun postWarningReminderConfirm(orderIds: List<String>, onSuccess: (List<String>) -> Unit) {
        if (orderIds.isEmpty()) {
            return
        }

        viewModelScope.launch (Dispatchers.IO){
            OkHttpUtils.post().url(UrlConstants.POST_WARNING_BATCH_REMINDER_CONFIRM)
                .headers(CommonUtils.getHeader())
                .addParams("order_ids", orderIds.joinToString(","))
                .build().execute(object : JSONCallBack() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        CommonUtils.toast("网络异常")
                    }

                    override fun onResponse(response: JSONObject?, id: Int) {
                        if (response != null) {
                            if (response.getIntValue("code") == 200) {
                                onSuccess(orderIds)
                            }else{
                                CommonUtils.toast(response.getString("message"))
                            }
                        }


                    }

                })
        }
    }

    /**
     * Builds one tab's paged stream with pages of 15 rows. The first load is also 15 rather than
     * the Paging default of three pages, and there are no placeholders. cachedIn keeps loaded
     * pages in viewModelScope, so a collector that resubscribes reuses them instead of reloading.
     * Each invalidation calls the factory for a new WarningPagingSource with the same url and
     * type.
     */
    private fun createWarningDataFlow(url: String, type: Int): Flow<PagingData<NoticeBeanWithType>> {
        return Pager(PagingConfig(
            pageSize = 15,
            enablePlaceholders = false,
            initialLoadSize = 15,
        ), pagingSourceFactory = {
            WarningPagingSource(gson, type, url)
        }).flow
            .cachedIn(viewModelScope)
    }



    /**
     * Requests a voice notice for an order on one phone number. customer_tel may hold several
     * numbers, and only the part before the first underscore is sent, or, if there is no
     * underscore, the part before the first comma. Example: "111_222" sends "111", and
     * "111,222_333" sends "111,222".
     */
    fun sendMessage(order_id: String, customer_tel: String, template_id: String, onSuccess: () -> Unit) {
        var tel: String
        if (customer_tel.contains("_")) {
            tel = customer_tel.split("_".toRegex()).toTypedArray()[0]
        } else if (customer_tel.contains(",")) {
            tel = customer_tel.split(",".toRegex()).toTypedArray()[0]
        } else {
            tel = customer_tel
        }

        OkHttpUtils.post().url(UrlConstants.SEND_VOICE_NOTICE)
            .headers(CommonUtils.getHeader())
            .addParams("tel", tel)
            .addParams("template_id", template_id)
            .addParams("order_id", order_id)
            .build().execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("网络异常")
                }

                // The raw body is parsed here with fastjson. A body that fails to parse shows the
                // same toast as a network error, and on code 200 a success toast appears before
                // onSuccess runs.
                override fun onResponse(response: String, id: Int) {
                    try {
                        val obj = JSON.parseObject(response)
                        if (obj.getIntValue("code") == 200) {
                            CommonUtils.toast("发送成功")
                            onSuccess()
                        } else {
                            CommonUtils.toast(obj.getString("message"))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        CommonUtils.toast("网络异常")
                    }
                }
            })
    }


}

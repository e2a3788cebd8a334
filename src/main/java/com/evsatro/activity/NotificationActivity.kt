/*
 * Shows the notification list and reloads it from the server each time the screen resumes. Each
 * request goes through doHttp with an integer flag, and onHttpRequest branches on that flag. A
 * successful list fetch refills the shared list and toggles the empty view, while read-all and
 * delete-all-read only trigger a fresh fetch. Tapping a row opens NotificationContentActivity with
 * that row's notice id.
 */
package com.evsatro.activity

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ColorUtils
import com.example.runfastpeisong.databinding.ActivityNotificationsBinding
import com.evsatro.adapters.NotificationAdapter
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.http.HttpMethod
import com.evsatro.http.UrlConstants
import com.evsatro.listener.IRecyclerViewItemClick
import com.evsatro.model.Notification
import com.evsatro.pop.CommonTipsPop
import com.evsatro.util.CommonUtils
import com.evsatro.util.dp2px
import com.evsatro.util.RecyclerViewNoBugLinearLayoutManager
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils

class NotificationActivity : BaseViewBindActivity<ActivityNotificationsBinding>(), IRecyclerViewItemClick {
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced; notifyDataSetChanged then shows the new rows.
     */
    private val notifications = mutableListOf<Notification?>()
    private var adapter: NotificationAdapter? = null
    /**
     * Request flags passed to doHttp and matched in onHttpRequest, so they must stay distinct
     * within this activity.
     */
    private val GET_COURIER_NOTICE = 1
    private val COURIER_SET_NOTICE_STATUS = 2
    private val DEL_ALL_READ_NOTICE = 3
    private val READ_ALL_MSG = 4
    override fun getViewBinding(inflater: LayoutInflater): ActivityNotificationsBinding {
        return ActivityNotificationsBinding.inflate(inflater)
    }

    override fun initView() {
        binding.btnBack.setOnClickListener { finish() }
        binding.tvDeleteRead.throttleClicks {
            delAllReadNotice()
        }
        var bac = GradientDrawable()
        // The tint is the main color at alpha 20 out of 255, about 8% opaque, giving a faint wash
        // behind the delete-read button.
        bac.setColor(ColorUtils.setAlphaComponent(ContextCompat.getColor(this@NotificationActivity, R.color.main), 20))
        bac.cornerRadius = 22.dp2px().toFloat()
        binding.tvDeleteRead.background = bac
        binding.tvReadAll.throttleClicks {
            readAll()
        }
        binding.tvTitle.text = "通知消息"


        binding.recyclerView.layoutManager = RecyclerViewNoBugLinearLayoutManager(this@NotificationActivity)

        // This must run before any response arrives, because onHttpRequest dereferences adapter
        // with !!.
        initVariables()
    }

    override fun onResume() {
        super.onResume()
        // Fetching here rather than in initView reloads the list after returning from the detail
        // screen, where a notice may have been deleted or had its status posted.
        fetchData()
    }

    fun initVariables() {
        adapter = NotificationAdapter(notifications)
        adapter!!.setIRecyclerViewItemClick(this)
        binding.recyclerView.adapter = adapter
    }

    fun fetchData() {
        getCourierNotice()
    }

    private fun getCourierNotice() {
        showProgressDialog()
        doHttp(GET_COURIER_NOTICE, HttpMethod.GET, UrlConstants.GET_COURIER_NOTICE, null, NotificationActivity::class.java)
    }

    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        dismissProgressDialog()
        if (null != res) {
            if (res.getIntValue("code") == 200) {
                // Read-all and delete-all-read return nothing to render, so success only reloads
                // the list.
                if (flag ==READ_ALL_MSG){
                    getCourierNotice()
                }else if (flag == GET_COURIER_NOTICE) {
                    // The payload is nested: data is a JSON object whose list field holds the
                    // array of Notification records.
                    val dataObject = JSON.parseObject(res.getString("data"))
                    notifications.clear()
                    notifications.addAll(JSON.parseArray(dataObject.getString("list"), Notification::class.java))
                    // An empty result hides the RecyclerView and shows the placeholder layout; any
                    // rows reverse that.
                    if (notifications.isEmpty()){
                        binding.llNoNotification.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.GONE
                    }else{
                        binding.llNoNotification.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                    }
                    adapter!!.notifyDataSetChanged()
                }else if (flag == DEL_ALL_READ_NOTICE){
                    getCourierNotice()
                }
            } else {
                    CommonUtils.toast(res!!.getString("message"))
            }
        } else {
            CommonUtils.toast("网络异常")
        }
    }

    private fun readAll() {
        showProgressDialog()
        doHttp(READ_ALL_MSG, HttpMethod.POST, UrlConstants.READ_ALL_MSG, null, NotificationActivity::class.java)

    }

    private fun delAllReadNotice() {
        // Nothing is sent until the user confirms. The confirm handler starts the request and
        // closes the popup; the cancel handler only closes it.
        CommonTipsPop(this, "删除已读", "你确定要删除全部已读消息吗？", false, false, "确定", "取消", { pop ->
            showProgressDialog()
            doHttp(DEL_ALL_READ_NOTICE, HttpMethod.POST, UrlConstants.DEL_ALL_READ_NOTICE, null, NotificationActivity::class.java)
            pop?.dismiss()
        },{pop -> pop?.dismiss()}).show()
    }

    override fun onItemClick(position: Int) {
        // Guards against a position that no longer exists after a refill. The extra may be null if
        // the item or its id is null.
        if (notifications.size > position) {
            val intent = Intent(this@NotificationActivity, NotificationContentActivity::class.java)
            val notification = notifications[position]
            intent.putExtra("noticeId", notification?.notice_id)
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels OkHttpUtils requests tagged with this class, which is the tag every doHttp call
        // here passes.
        OkHttpUtils.getInstance().cancelTag(NotificationActivity::class.java);
    }
}

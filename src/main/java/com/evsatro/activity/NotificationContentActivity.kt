/*
 * Shows one notification in detail and lets the user step to the previous or next one, or delete
 * the one on screen. fetchData loads the id from the noticeId extra. Every load both fetches the
 * notice and posts a status update for the same id. A successful fetch replaces notification and
 * redraws through formatView. The prev and next buttons read ids from the last loaded notice, so
 * they move only after a fetch has succeeded, and a successful delete closes the screen.
 */
package com.evsatro.activity

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityNotificationContentBinding
import com.evsatro.base.BaseActivity
import com.evsatro.http.HttpMethod
import com.evsatro.http.UrlConstants
import com.evsatro.model.Notification
import com.evsatro.util.colorResources
import com.evsatro.util.CommonUtils
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R

class NotificationContentActivity : BaseActivity(){
    /**
     * Request flags passed to doHttp and matched in onHttpRequest.
     */
    private val GET_COURIER_ONE_NOTICE = 1
    private val DEL_ONE_NOTICE = 2
    private val COURIER_SET_NOTICE_STATUS = 3
    private val binding: ActivityNotificationContentBinding by lazy {
        ActivityNotificationContentBinding.inflate(layoutInflater)
    }
    /**
     * This is the id from the launching intent. It stays empty when the extra is missing, and then
     * nothing is loaded.
     */
    private var noticeId = ""
    private var notification: Notification? = null
    override fun initView() {
        setContentView(binding.root)
        binding.head.btnBack.setOnClickListener { finish() }
        binding.head.tvTitle.text = "消息详情"
        binding.ivDelBtn.throttleClicks {
            deleteNotice()
        }
        binding.ivPreBtn.throttleClicks {
            // A null or "0" id marks the end of the chain. Otherwise the adjacent notice loads
            // into this same screen, without starting a new activity.
            if (notification?.pre_id == null || notification?.pre_id == "0"){
                CommonUtils.toast("没有更多消息了")
            }else{
                getCourierOneNotice(notification!!.pre_id!!)
            }
        }
        binding.ivNextBtn.throttleClicks {
            if (notification?.next_id == null || notification?.next_id == "0"){
                CommonUtils.toast("没有更多消息了")
            }else{
                getCourierOneNotice(notification!!.next_id!!)
            }
        }
    }

    override fun fetchData() {
        noticeId = intent.getStringExtra("noticeId")?:""
        if (noticeId.isNotEmpty()){
            getCourierOneNotice(noticeId)
        }
    }

    private fun getCourierOneNotice(id:String) {
        showProgressDialog()
        val map = HashMap<String, String>()
        map.put("notice_id",id)
        doHttp(GET_COURIER_ONE_NOTICE, HttpMethod.GET, UrlConstants.GET_COURIER_ONE_NOTICE,map,null)
        // This is sent with every fetch, so each notice shown, including those reached by prev and
        // next, has its status posted. Its response only shows up as a toast when the code is not
        // 200.
        changeStatus(id)
    }
    /**
     * Only this request carries the class tag. On success the screen closes.
     */
    private fun deleteNotice(){
        showProgressDialog()
        val map = HashMap<String, String>()
        // Delete the notice currently shown, which may differ from the one opened
        map.put("notice_id",notification?.notice_id ?: noticeId)
        doHttp(DEL_ONE_NOTICE, HttpMethod.POST, UrlConstants.DEL_ONE_NOTICE,map,NotificationContentActivity::class.java)

    }

    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        // Responses that arrive while the activity is finishing or destroyed are dropped before
        // they touch views or the dialog.
        if(isFinishing || isDestroyed)return
        dismissProgressDialog()
        if (null != res) {
            if (res.getIntValue("code") == 200) {
                if (flag == GET_COURIER_ONE_NOTICE) {
                    // This replaces the notice wholesale, so the prev and next ids and the delete
                    // target all move to the newly shown notice.
                    notification = JSON.toJavaObject(JSON.parseObject(res.getString("data")), Notification::class.java)
                    formatView()
                }else if (flag == DEL_ONE_NOTICE) {
                    CommonUtils.toast("删除成功")
                    finish()
                }
            } else {
                CommonUtils.toast(res.getString("message"))
            }
        } else {
            CommonUtils.toast("网络异常")
        }
    }
    private fun changeStatus(id: String?) {
        val map = HashMap<String, String>()
        map.put("notice_id",id!!)
        doHttp(COURIER_SET_NOTICE_STATUS, HttpMethod.POST, UrlConstants.COURIER_SET_NOTICE_STATUS,map,null)
    }
    private fun formatView() {
        // Captured once so the click span opens the order of the notice that was rendered here,
        // even if a later prev or next load replaces notification.
        val currentNotification = notification ?: return
        binding.tvTime.text = notification?.create_time ?:""
        binding.tvNotificationTitle.text = notification?.title?:""
        // LinkMovementMethod routes taps to the ClickableSpan, and the transparent highlight hides
        // the press flash.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvContent.highlightColor = colorResources(R.color.transparent)
        val content = notification?.content ?: ""
        binding.tvContent.text = content
        val spanString = SpannableString(content)
        try {
            val orderFromDesc = notification!!.order_from_desc
            // Only the last match becomes clickable. For content "A1 then A1" (length 10) and
            // order_from_desc "A1", start is 8 and end is 10.
            if (!orderFromDesc.isNullOrEmpty() && content.lastIndexOf(orderFromDesc) != -1) {
                val start: Int = content.lastIndexOf(orderFromDesc)
                val end: Int = start + orderFromDesc.length
                val span: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(p0: View) {
                        val intent =
                            Intent(this@NotificationContentActivity, OrderDetailNewActivity::class.java)
                        intent.putExtra("trade_no", currentNotification.trade_no)
                        startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = colorResources(R.color.main)
                        ds.isUnderlineText = false
                        ds.clearShadowLayer()
                    }
                }
                spanString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // This runs even if building the span throws, so the content always appears, with or
            // without the link.
            binding.tvContent.text = spanString
        }
        try {
            // picture holds comma-separated entries, so "a.jpg,b.jpg" yields two entries. An empty
            // string yields one empty entry, which renderView still receives.
            val imgs = notification!!.picture.split(",")
            binding.ivPics.renderView(imgs)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Here null or "0" gives the disabled icon.
        val havePre = notification!!.pre_id != null && notification!!.pre_id != "0"
        Log.d("havePre",havePre.toString()+" -- "+notification!!.pre_id)
        binding.ivPreBtn.setImageResource(if (havePre) R.drawable.click_pre else R.drawable.disabled_pre)
        val haveNext = notification!!.next_id != null && notification!!.next_id != "0"
        binding.ivNextBtn.setImageResource(if (haveNext) R.drawable.click_next else R.drawable.disabled_next)
    }

    override fun initVariables() {
    }
    override fun onDestroy() {
        super.onDestroy()

    }
}

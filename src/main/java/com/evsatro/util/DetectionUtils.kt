/*
 * Keeps one app-wide state for online work-state checks. queryOnlineStageCheck polls the server,
 * stores the returned OnlineStageChecks and chooses between a tips pop, the detection dialog and a
 * persistent notification. showDiaLog and gotoDetecting pick WorkCheckManager's dialog or
 * NotificationAlwaysShow, creating both lazily against the current activity. applyIds,
 * isFaceCheck, isCheckPhoto and inLineDetectionDiaLogIsShowing are shared flags that steer those
 * choices. initDiaLog tears the views down and, when the check is complete, clears the stored
 * check.
 */
package com.evsatro.util

import androidx.appcompat.app.AppCompatActivity
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.evsatro.application.RunFastApplication
import com.evsatro.checkManager.activity.CheckManagerListActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.OnlineStageChecks
import com.evsatro.normalMode.views.NotificationAlwaysShow
import com.evsatro.normalMode.views.workState.WorkCheckData
import com.evsatro.normalMode.views.workState.WorkCheckManager
import com.evsatro.pop.CommonTipsPop
import com.evsatro.push.PushMediaPlayer
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import android.content.Intent
import kotlin.LazyThreadSafetyMode
import okhttp3.Call

class DetectionUtils private constructor() {
    private val gson: Gson by lazy { Gson() }
    /**
     * Latest check from the server; a null value makes showDiaLog do nothing.
     */
    var onlineStageChecks: OnlineStageChecks? = null
    /**
     * Created lazily in gotoDetecting and released in initDiaLog.
     */
    private var workCheckManager: WorkCheckManager? = null
    /**
     * Built on the current activity in gotoDetecting and cleaned up in initDiaLog.
     */
    private var notificationAlwaysShow: NotificationAlwaysShow? = null
    var inLineDetectionDiaLogIsShowing: Boolean = false  //检测弹窗是否已在显示中
    private var isFaceCheck: Boolean = false  //是否是人脸触发的检测

    private var mCommonTipsPop: CommonTipsPop? = null
    /**
     * Returns null when no activity is current, so callers use ?. on the result.
     */
    private fun getCommonTipsPop(): CommonTipsPop? {
        val mActivity = RunFastApplication.currentActivity ?: return null

        // 如果pop不存在，或者之前的activity已经被销毁或变化，则重新创建
        if (mCommonTipsPop == null || mCommonTipsPop!!.context != mActivity) {
            // 清理旧的pop（如果存在）
            mCommonTipsPop?.dismiss()

            // 创建新的pop
            mCommonTipsPop = CommonTipsPop(
                mActivity,
                "提示",
                "您已触发人脸着装检测，但查询到您还有检测未做完，建议您先去完成检测",
                false, false,
                "检测", "取消",
                {
                    // The positive button opens the check list with gotoDetection set.
                    it?.dismiss()
                    mActivity.startActivity(
                        Intent(
                            mActivity,
                            CheckManagerListActivity::class.java
                        ).putExtra("gotoDetection", true)
                    )
                },
                {
                    // Cancelling falls back to the normal detection dialog or notification.
                    it?.dismiss()
                    showDiaLog()
                }
            )
        }

        return mCommonTipsPop
    }

    /**
     * Time of the last request that was sent, in milliseconds; it is set before the response
     * arrives, so a failed request still throttles later calls.
     */
    private var lastCallTime = 0L

    /**
     * While true, showDiaLog stays silent and initDiaLog keeps the workCheckManager alive.
     */
    var isCheckPhoto: Boolean = false

    /**
     * 获取在线检测
     * */
    fun queryOnlineStageCheck() {
        val currentTime = System.currentTimeMillis()
        // Throttle: after a call at 10000 ms, a call at 13000 ms returns here, while one at 15000
        // ms goes through.
        if (lastCallTime != 0L && currentTime - lastCallTime < 5000) {
            return
        }
        lastCallTime = currentTime;
        OkHttpUtils.get()
            .headers(CommonUtils.getHeader())
            .url(UrlConstants.GET_ONLINE_STAGE_CHECK)
            .build()
            .execute(object : JSONCallBack() {
                // Errors are ignored, so the stored check and views keep their previous state.
                override fun onError(call: Call?, e: Exception?, id: Int) {

                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response != null && response.getIntValue("code") == 200) {
                        val onlineStageChecks = gson.fromJson(
                            response.getString("data"),
                            OnlineStageChecks::class.java
                        )
                        // If nothing was stored yet, the old id is null and the ids count as
                        // different.
                        val isSmaeln = onlineStageChecks.log.id == this@DetectionUtils.onlineStageChecks?.log?.id
                        if(!isSmaeln){
                            // A new check log drops the face-triggered flag so its type is used
                            // again.
                            setIsFaceCheck(false)
                        }
                        this@DetectionUtils.onlineStageChecks = onlineStageChecks
                        if (onlineStageChecks.check == "1") run {
                            // These returns leave only this block, so without a voice setting
                            // the sound is skipped and the dialog handling below still runs.
                            val pushConfig = GlobalVariables.pushConfig ?: return@run
                            val voiceType = pushConfig.getString("work_state_voice") ?: return@run
                            // A voice setting that is not numeric throws here.
                            val mediaId = voiceType.toInt()
                            PushMediaPlayer.playSoundPool(
                                RunFastApplication.appInstance,
                                R.raw.need_check,
                                mediaId
                            )
                        }
                        // With stored applyIds ["a"] and received ["a","b"] at num 2, the tips pop
                        // opens; received ["a"] falls to the next branch. An empty received list
                        // always passes containsAll.
                        if (onlineStageChecks.check == "1" && onlineStageChecks.num > 1 && !applyIds.containsAll(
                                onlineStageChecks.applyIds
                            )
                        ) {
                            // The open views get the new expiry even though the pop is shown
                            // instead.
                            if (workCheckManager?.diaLogIsVisible() == true) {
                                workCheckManager?.setExpireTime(this@DetectionUtils.onlineStageChecks?.log?.expireTime)
                            }
                            if (notificationAlwaysShow?.isVisible() == true) {
                                notificationAlwaysShow?.setExpireTime(this@DetectionUtils.onlineStageChecks?.log?.expireTime)
                            }
                            val pop = getCommonTipsPop()
                            if (pop?.isShowing() == true) {
                                return
                            }
                            pop?.show()
                            return
                        } else if (onlineStageChecks.check == "1") {
                            // Only this branch records the received ids, which later suppress the
                            // pop.
                            applyIds.addAll(onlineStageChecks.applyIds)
                            applyIds = applyIds.distinct().toMutableList()
                            showDiaLog()
                        } else {
                            if (applyIds.isNotEmpty()) {
                                applyIds.clear()
                            }
                            // With no pending check, everything is reset as complete.
                            initDiaLog(true)
                        }
                    }
                }
            })
    }

    fun showDiaLog() {
        if (onlineStageChecks == null) {
            return
        }
        if (onlineStageChecks!!.check == "1") {
            // An open dialog or notification only gets its expiry updated, so no second view
            // appears.
            if (workCheckManager?.diaLogIsVisible() == true) {
                workCheckManager?.setExpireTime(onlineStageChecks?.log?.expireTime)
                return
            }

            if (notificationAlwaysShow?.isVisible() == true) {
                notificationAlwaysShow?.setExpireTime(onlineStageChecks?.log?.expireTime)
                return
            }

            if (isCheckPhoto) {
                return
            }
            gotoDetecting()
        }
    }

    private fun gotoDetecting() {
        // expireTime is the check's end time in epoch seconds and becomes milliseconds. A
        // face-triggered check passes type 0.
        val data = WorkCheckData(
            3,
            if (!this@DetectionUtils.isFaceCheck) (onlineStageChecks?.log?.workStateCheckType ?: 0) else 0,
            null,
            null,
            (onlineStageChecks?.log?.expireTime ?: "0").toLong() * 1000,
            onlineStageChecks?.log?.id,
            onlineStageChecks?.log?.workStateCheckTypeSub ?: 0,
        )
        if (workCheckManager == null) {
            workCheckManager = WorkCheckManager()
        }
        if (notificationAlwaysShow == null) {
            // If the current activity fails isValidContext, nothing is shown.
            val mActivity = RunFastApplication.currentActivity
            if (!isValidContext(mActivity)) {
                return
            }
            notificationAlwaysShow = NotificationAlwaysShow(mActivity!!)
            notificationAlwaysShow?.attach(mActivity)
        }
        // This reads as (dialog hidden and flag false) or isCheckPhoto, so a photo check always
        // reopens the dialog.
        if (workCheckManager?.diaLogIsVisible() == false && !inLineDetectionDiaLogIsShowing || isCheckPhoto) {
            workCheckManager?.setworkCheckData(data)
            workCheckManager?.showDiaLog()
            inLineDetectionDiaLogIsShowing = true
            //自动弹起
        } else {
            // Otherwise the persistent notification is shown with the current expiry.
            notificationAlwaysShow?.setExpireTime(onlineStageChecks?.log?.expireTime)!!.show()
        }
    }


    fun initDiaLog(isComplete: Boolean = false) {
        if(isComplete){
            onlineStageChecks = null
            inLineDetectionDiaLogIsShowing = false
            isCheckPhoto = false
        }
        // The pop is always dropped so that the next call rebuilds it for the current activity.
        mCommonTipsPop?.dismiss()
        mCommonTipsPop = null
        // During a photo check the dialog survives; with isComplete the flag was already cleared,
        // so it is destroyed.
        if (workCheckManager != null && !isCheckPhoto) {
            workCheckManager?.destroyDialog()
            workCheckManager = null
        }
        notificationAlwaysShow?.cleanup()
        notificationAlwaysShow = null
    }

    /**
     * Ids already shown through showDiaLog, kept free of duplicates, and cleared when the server
     * reports no check.
     */
    var applyIds: MutableList<String> = mutableListOf()

    fun setIsFaceCheck(isFaceCheck: Boolean) {
        this.isFaceCheck = isFaceCheck
    }

    companion object {
        /**
         * Renaming the Java getter avoids a clash between the property's default getInstance()
         * getter and the explicit function below.
         */
        @get:JvmName("instance")
        val instance: DetectionUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DetectionUtils() }

        fun getInstance(): DetectionUtils = instance
    }
}

/*
 * Shows a courier's level center: the header, avatar and level name, then a server check of the
 * current cycle that compares four metrics (completed orders, on-time rate, user score, online
 * hours) with the thresholds to keep the level and to level up. initView wires the click listeners
 * and starts getCheckData. A successful response passes its "data" object to initData, which
 * parses three CheckData snapshots into the fields and fills every label. isStandard turns a
 * metric into 0, 1 or 2, and formatStandardView turns that code into a colored badge.
 */
package com.evsatro.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityLevelCenterNewBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.image.ImageLoader
import com.evsatro.model.CheckData
import com.evsatro.model.User
import com.evsatro.util.CommonUtils
import com.evsatro.util.colorResources
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

/**
 * 新等级中心
 */
class LevelCenterActivityNew : BaseViewBindActivity<ActivityLevelCenterNewBinding>(),
    View.OnClickListener {

    /**
     * These three snapshots are set only by initData, from the "now", "grading" and "level_up"
     * keys. isStandard reads checkDataNow, so it gives correct results only after initData has
     * assigned it.
     */
    private var checkDataNow :CheckData?= null
    private var checkDataGrading :CheckData?= null
    private var checkDataUp :CheckData?= null

    override fun getViewBinding(inflater: LayoutInflater): ActivityLevelCenterNewBinding {
        return ActivityLevelCenterNewBinding.inflate(inflater)
    }

    override fun initView() {
        binding.head.tvTitle.text = "等级中心"
        binding.head.tvRight.text = "等级说明"
        binding.head.tvRight.visibility = View.VISIBLE
        binding.head.tvRight.setOnClickListener(this)
        binding.head.btnBack.setOnClickListener(this)
        binding.ctCurRights.setOnClickListener(this)
        binding.ctAttaRequset.setOnClickListener(this)
        binding.llRecord.setOnClickListener(this)

        // Any exception from the avatar load is caught and ignored, so a failed load cannot stop
        // the rest of initView, including the data request.
        try{
            ImageLoader.loadImageFromHttp(this,GlobalVariables.user?.photo,com.qingyun.distributor.R.drawable.avatar_default, binding.ivAvatar)
        }catch (ex:Exception){}

        // The level name comes from the cached global user, not from the cycle-check response.
        binding.tvLevelName.text = GlobalVariables.user?.open_level_func?.level_info?.level_name

        getCheckData()
    }

    /**
     * 获取周期审核数据
     */
    private fun getCheckData() {


        // The dialog is shown before the request, and both callbacks dismiss it, so it closes on
        // success, on a server error and on a network failure.
        showProgressDialog()
        OkHttpUtils.get().url(UrlConstants.GET_CYCLE_CHECK_DATA)
            .headers(CommonUtils.getHeader())
            .tag(LevelCenterActivityNew::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(j: JSONObject, id: Int) {
                    dismissProgressDialog()
                    // Only code 200 renders data; any other code shows the server's message and
                    // leaves the labels as they were.
                    if (j.getIntValue("code") != 200) {
                        CommonUtils.toast(j.getString("message"))
                    } else {
                        val data = j.getJSONObject("data")
                        initData(data)
                    }
                }
            })
    }

    private fun initData(data: JSONObject) {
        // Each key is parsed on its own, and every read below falls back with ?: so a missing
        // snapshot shows default values.
        checkDataNow = JSON.parseObject(data.getString("now"), CheckData::class.java)
        checkDataGrading = JSON.parseObject(data.getString("grading"), CheckData::class.java)
        checkDataUp = JSON.parseObject(data.getString("level_up"), CheckData::class.java)

        // When the current level is the top one ("1"), the labels drop the level-up threshold, and
        // isStandard never reports "level-up met".
        val is_top = (checkDataNow?.is_top ?: "0") == "1"

        //type: 0非保护期 其他为保护期
        var type = data.getString("is_protected_level") ?: "0"
        // A missing flag counts as "0" (not protected) and shows extra_time; any other value shows
        // the protected-period text.
        binding.tvExtraTime.text = if(type == "0"){data.getString("extra_time")}else{"保护期"}

        //级差奖励
        val hand_order_count = checkDataGrading?.hand_order_count ?: "0"
        binding.tvOrderNum.text = "($hand_order_count)"
        // These are string comparisons. The count is hidden only when it is exactly "0", and the
        // award row only when it is exactly "0.00".
        binding.tvOrderNum.visibility = if(hand_order_count == "0"){View.GONE}else{View.VISIBLE}
        val award_money = checkDataGrading?.award_money ?: "0.00"
        binding.llLevelMoney.visibility = if(award_money == "0.00"){View.GONE}else{View.VISIBLE}
        binding.tvLevelMoney.text = "($award_money)"

        ///////////////////////////////////////////////////////////////////////
        //完成单量
        val order_count_grading = checkDataGrading?.order_count ?: 0f
        val order_count_up  = checkDataUp?.order_count ?: 0f
        val order_count_now  = checkDataNow?.order_count ?: 0f
        binding.tvOverNum.text = StringBuilder().apply {
            // The thresholds are truncated with toInt. For example, grading 30 and up 50 show
            // "完成单量（保级30单/升级50单）".
            if(is_top) {append("完成单量（保级").append(order_count_grading.toInt())}else{append("完成单量（保级").append(order_count_grading.toInt()).append("单/升级").append(order_count_up.toInt())}
            .append("单）")
        }.toString()
        binding.tvCurrentOverOrder.text = "当前已完成${order_count_now.toInt()}单"
        //1：已保级 2:已升级 0：未保级
        val finishNum = isStandard(order_count_grading,order_count_up,order_count_now)
        formatStandardView(finishNum,binding.tvIsOverNum)


        ////准时率
        val ontime_scale_grading = checkDataGrading?.ontime_scale ?: 0f
        val ontime_scale_up = checkDataUp?.ontime_scale ?: 0f
        val ontime_scale_now = checkDataNow?.ontime_scale ?: 0f
        binding.tvTime.text = StringBuilder().apply {
            // The floats are appended unformatted, so 95 appears as "95.0".
            if(is_top){append("送达准时率（保级").append(ontime_scale_grading)}else{
                append("送达准时率（保级").append(ontime_scale_grading).append("%/升级").append(ontime_scale_up)
            }
            .append("%）")
        }.toString()
        binding.tvCurrentOnTime.text = "当前准时率${ontime_scale_now}%"
        // This is the same three-way comparison as the order count, applied to the on-time
        // percentages.
        val onTime = isStandard(ontime_scale_grading,ontime_scale_up,ontime_scale_now)
        formatStandardView(onTime,binding.tvIsOnTime)


        ///////////////////////////////////////////////////////////////////////////////////////////////////////
        // 用户评分
        val comment_score_grading = checkDataGrading?.comment_score ?: 0f
        val comment_score_up = checkDataUp?.comment_score ?: 0f
        val comment_score_now = checkDataNow?.comment_score ?: 0f
        binding.tvUserReviews.text = StringBuilder().apply {
            if(is_top){append("用户评分（保级").append(comment_score_grading)}else{
                append("用户评分（保级").append(comment_score_grading).append("/升级").append(comment_score_up)
            }
            .append("）")
        }.toString()
        binding.tvCurrentUserReviews.text = "当前评分$comment_score_now"
        // A higher score is treated as better here too: reaching a threshold means it is met.
        val userReviews = isStandard(comment_score_grading,comment_score_up,comment_score_now)
        formatStandardView(userReviews,binding.tvIsUserReviews)


        ///////////////////////////////////////////////////////////////////////////////////////////////////////
        //在线时长
        val online_duration_text_grading = checkDataGrading?.online_duration_text ?: "0"
        val online_duration_text_up = checkDataUp?.online_duration_text ?: "0"
        val online_duration_text_now = checkDataNow?.online_duration_text ?: "0"
        binding.tvOnlineTime.text = StringBuilder().apply {
            if(is_top){append("在线时长（保级").append(online_duration_text_grading)}else{
                append("在线时长（保级").append(online_duration_text_grading).append("小时/升级").append(online_duration_text_up)
            }
            .append("小时）")
        }.toString()
        binding.tvCurrentOnlineTime.text = "当前在线时长${online_duration_text_now}小时"


        //用户在线时长达标为 1  为2 升级达标 都没有是0
        val online = if(checkDataUp?.online_duration_reach == "1") 2  else {
            if (checkDataGrading?.online_duration_reach ?: "0" == "1") 1 else 0
        }
        formatStandardView(online,binding.tvIsOnlineTime)

    }


    /**
     * 1：已保级  2:已升级 0：未保级
     */
    private fun formatStandardView(finishNum:Int,view : TextView){
        // Codes 1 and 2 share the green style and differ only in text. Every other value,
        // including 0, gives the red "not met" badge.
        when (finishNum) {
            1 -> {
                view.setTextColor(colorResources(com.qingyun.distributor.R.color.color_00B578))
                view.setBackgroundResource(com.qingyun.distributor.R.drawable.bg_stroke_1dp_corner_5dp_00b578)
                view.text = "保级已达标"
            }2 -> {
                view.setTextColor(colorResources(com.qingyun.distributor.R.color.color_00B578))
                view.setBackgroundResource(com.qingyun.distributor.R.drawable.bg_stroke_1dp_corner_5dp_00b578)
                view.text = "升级已达标"
            }
            else -> {
                view.setTextColor(colorResources(com.qingyun.distributor.R.color.color_FF3141))
                view.setBackgroundResource(com.qingyun.distributor.R.drawable.bg_stroke_1dp_corner_5dp_ff3141)
                view.text = "未达标"
            }
        }
    }

    /**
     * The level-up test comes first, so meeting both thresholds gives 2. For example, now 60, up
     * 50 and grading 30 give 2, or 1 if the level is top. Now 20 gives 0.
     */
    private fun isStandard(grading: Float, up: Float, now: Float): Int {
        val is_top = (checkDataNow?.is_top ?: "0") == "1"
        return if (now >= up && !is_top) 2 else if (now >= grading) 1 else 0
    }


    /**
     * Taps are routed by view id. LevelDescriptionActivity gets type "1" from the current-rights
     * card and type "2" from the requirements card.
     */
    override fun onClick(v: View) {
        when (v.id) {
            com.qingyun.distributor.R.id.btn_back -> finish()
            com.qingyun.distributor.R.id.tv_right -> startActivity(Intent(this, LevelExplanationActivity::class.java))
            com.qingyun.distributor.R.id.ctCurRights -> startActivity(Intent(this, LevelDescriptionActivity::class.java).apply { putExtra("type","1") })
            com.qingyun.distributor.R.id.ctAttaRequset -> startActivity(Intent(this, LevelDescriptionActivity::class.java).apply { putExtra("type","2") })
            com.qingyun.distributor.R.id.ll_record -> startActivity(Intent(this, LevelRecordActivity::class.java))
        }
    }

}

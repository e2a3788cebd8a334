/*
 * Shows paged check-log records in a RecyclerView, picking a plain row or a countdown row for each
 * item from its time field. getItemViewType chooses the layout, onCreateViewHolder inflates the
 * matching binding, and onBindViewHolder passes the item to that holder's bind. Countdown rows
 * share the endTimes map, which is keyed by object identity, so a row rebound after scrolling
 * resumes from the same deadline. Their timers also go into the timers set, so clearAllTimers can
 * cancel them all at once, while onViewRecycled cancels a single holder's timer before that holder
 * is reused.
 */
package com.evsatro.checkManager.adapter

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.example.runfastpeisong.databinding.AutoDetectingItemBinding
import com.example.runfastpeisong.databinding.CheckItemBinding
import com.evsatro.checkManager.activity.CheckDetailActivity
import com.evsatro.checkManager.model.CheckLog
import com.evsatro.image.GlideImageEngine
import com.evsatro.normalMode.views.workState.WorkCheckData
import com.evsatro.normalMode.views.workState.WorkCheckManager
import com.evsatro.util.CountDownTimer
import com.evsatro.util.colorResources
import com.evsatro.util.throttleClicks
import com.evsatro.util.yyyymmddhhmmssFormat
import com.maning.imagebrowserlibrary.MNImageBrowser
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig
import com.qingyun.distributor.R

import java.util.Date
import java.util.IdentityHashMap

/**
 * Paging diffs successive lists with DIFF_CALLBACK, and context is used both to start activities
 * and to open the image browser from row clicks.
 */
class CheckAdapter(
    private val context: Context
) : PagingDataAdapter<CheckLog, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    // 存储所有活动的倒计时器
    private val timers = mutableSetOf<CountDownTimer>()

    // Where each loaded check's countdown ends (elapsedRealtime ms), fixed at its first bind; a
    // reload brings new items and so new ends.
    private val endTimes = IdentityHashMap<CheckLog, Long>()

    // 添加计时器
    fun addTimer(timer: CountDownTimer) {
        // Because this is a set, adding the same timer instance a second time leaves only one
        // entry.
        timers.add(timer)
    }

    // 清除所有计时器
    fun clearAllTimers() {
        // Every registered timer is cancelled and then the set is emptied, so a later call does
        // not cancel the same timers again.
        timers.distinct().forEach { it.cancel() }
        timers.clear()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // View type 1 gets the countdown layout, and any other value, including 0, gets the plain
        // check layout.
        return when (viewType) {
            1 -> { // 自动检测状态
                val binding = AutoDetectingItemBinding.inflate(inflater, parent, false)
                AutoDetectingViewHolder(binding)
            }

            else -> {
                val binding = CheckItemBinding.inflate(inflater, parent, false)
                CheckViewHolder(binding)
            }
        }

    }

    /**
     * Stopping the old timer keeps it from writing countdown text into views that now belong to a
     * different item, though the timer stays in the timers set until clearAllTimers runs.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is AutoDetectingViewHolder) {
            holder.countDownTimer?.cancel()
        }
    }

    /**
     * When getItem returns null, nothing is bound and the holder keeps whatever it showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            when (holder) {
                is CheckViewHolder -> holder.bind(item)
                is AutoDetectingViewHolder -> holder.bind(item)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null item or a time of 0 gives type 0, and any other value gives type 1, so 90 selects
        // the countdown row and so does a negative time.
        return if ((getItem(position)?.time ?: 0L) == 0L) {
            0 // 普通状态
        } else {
            1 // 自动检测状态
        }
    }

    inner class CheckViewHolder(
        private val binding: CheckItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CheckLog) {
            // Stage codes "0", "1" and "2" each map to a label, and an unknown code clears the
            // text.
            binding.tvCheckPhase.text = when (item.courierStateCheckStage) {
                "0" -> "下线休息"
                "1" -> "上线接单"
                "2" -> "在线配送"
                else -> ""
            }

            // Status "-1" shows failure and "1" shows success, while any other value, including an
            // empty string, shows the pending style.
            when (item.status) {
                "-1" -> {
                    binding.tvStatus.text = "检测失败"
                    binding.tvStatus.setTextColor(colorResources(R.color.color_fe2c1d))
                    binding.tvStatus.setBackgroundResource(R.drawable.bg_corner_2dp_fae4e2)
                }
                "1" -> {
                    binding.tvStatus.text = "检测成功"
                    binding.tvStatus.setTextColor(colorResources(R.color.color_45BC90))
                    binding.tvStatus.setBackgroundResource(R.drawable.bg_corner_2dp_d7fadc)
                }
                else -> {
                    binding.tvStatus.text = "待审核"
                    binding.tvStatus.setTextColor(colorResources(R.color.color_ff9000))
                    binding.tvStatus.setBackgroundResource(R.drawable.bg_corner_2dp_ffecd0)
                }
            }

            // createTime 为秒级时间戳
            val date: Date = java.sql.Date(item.createTime.toLong() * 1000)
            date.yyyymmddhhmmssFormat()
            // createTime is in seconds and is multiplied by 1000 to get the milliseconds that Date
            // expects, so 1700000000 becomes 1700000000000.
            binding.tvTime.text = date.yyyymmddhhmmssFormat()
            item.appealStatus
            // An empty punishState or "0" hides the review label. "2" means pending, "3" means
            // rejected, and any other non-empty value, such as "1", shows approved.
            if (item.punishState.isNotEmpty() && item.punishState != "0") {
                binding.tvReviewStatus.visibility = View.VISIBLE
                val (text, color) = if (item.punishState == "2") {
                    "待审核" to R.color.color_ff9000
                } else if (item.punishState == "3") {
                    "审核驳回" to R.color.color_fe2c1d
                } else {
                    "审核通过" to R.color.color_45BC90
                }
                binding.tvReviewStatus.text = text
                binding.tvReviewStatus.setTextColor(colorResources(color))
            } else {
                binding.tvReviewStatus.visibility = View.GONE
            }

            // photoList holds a JSON array of URL strings, and an empty string gives an empty list
            // without calling the parser; the result is copied into an ArrayList before it is
            // handed to the browser.
            val photoList = item.photoList.let { json ->
                if (json.isEmpty()) emptyList<String>() else {
                    JSON.parseArray(json, String::class.java)
                }
            }.let { ArrayList(it) }
            val span = SpannableString("点击查看")
            span.setSpan(UnderlineSpan(), 0, span.length, 0)
            // The underlined "点击查看" link appears only when there is at least one photo, and
            // otherwise the label reads "--".
            binding.tvLookImgBtn.text = if (photoList.isEmpty()) "--" else span
            binding.tvLookImgBtn.throttleClicks {
                MNImageBrowser.with(context)
                    .setCurrentPosition(0)
                    .setImageEngine(GlideImageEngine())
                    .setImageList(photoList)
                    .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                    .setOnClickListener { _, _, _, _ ->
                        MNImageBrowser.finishImageBrowser()
                    }
                    .show(binding.tvLookImgBtn)
            }

            // Tapping the whole row opens the detail screen, passing applyId as the only extra.
            binding.root.throttleClicks {
                context.startActivity(Intent(context, CheckDetailActivity::class.java).apply {
                    putExtra("applyId", item.applyId)
                })
            }
        }
    }

    inner class AutoDetectingViewHolder(
        private val binding: AutoDetectingItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * This holds the holder's current timer, which is replaced on each bind and cancelled in
         * onViewRecycled.
         */
        var countDownTimer: CountDownTimer? = null

        fun bind(item: CheckLog) {
            binding.tvCheckPhase.text = when (item.courierStateCheckStage) {
                "0" -> "下线休息"
                "1" -> "上线接单"
                "2" -> "在线配送"
                else -> ""
            }

            when (item.status) {
                "-1" -> {
                    binding.tvStatus.text = "检测失败"
                    binding.tvStatus.setTextColor(colorResources(R.color.color_fe2c1d))
                    binding.tvStatus.setBackgroundResource(R.drawable.bg_corner_2dp_fae4e2)
                }
                "1" -> {
                    binding.tvStatus.text = "检测成功"
                    binding.tvStatus.setTextColor(colorResources(R.color.color_45BC90))
                    binding.tvStatus.setBackgroundResource(R.drawable.bg_corner_2dp_d7fadc)
                }
                else -> {
                    binding.tvStatus.text = "待审核"
                    binding.tvStatus.setTextColor(colorResources(R.color.color_ff9000))
                    binding.tvStatus.setBackgroundResource(R.drawable.bg_corner_2dp_ffecd0)
                }
            }

            // The time is the seconds left when the item was loaded, and the timer runs in
            // milliseconds to the end that gives, ticking once a second. For example, 90 ends
            // 90000 ms after the first bind, and a row rebound 30 s later counts on from 60 s.
            val endTime = endTimes.getOrPut(item) { SystemClock.elapsedRealtime() + item.time * 1000 }
            // A positive time starts or resumes the countdown, and zero or a negative time skips
            // the timer and calls refresh straight away.
            if (item.time > 0) {
                // 取消之前可能存在的倒计时器
                countDownTimer?.cancel()

                // The duration is the time left until the stored deadline, so it shrinks with each
                // rebind and can be zero or negative once the deadline has passed. A timer is
                // registered only when start returns non-null.
                countDownTimer = object : CountDownTimer(endTime - SystemClock.elapsedRealtime(), 1000L) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Whole seconds are truncated, so 59999 ms shows as 00:59.
                        binding.tvTime.text = formatTime(millisUntilFinished / 1000)
                    }

                    override fun onFinish() {
                        refresh()
                    }
                }.start()?.also { timer ->
                    addTimer(timer)
                }
            } else {
                refresh()
            }

            binding.tvBtn.throttleClicks {
                // extendTime turns the elapsedRealtime deadline into wall-clock milliseconds by
                // adding the remaining milliseconds to currentTimeMillis, so 60000 ms left gives
                // now + 60000. When workStateCheckTypeSub is null, the stage defaults to 1.
                WorkCheckManager().setworkCheckData(
                    WorkCheckData(
                        btnMode = 3,
                        checkMode = item.workStateCheckType,
                        courierStateCheckStage = item.workStateCheckTypeSub ?: 1,
                        extendTime = System.currentTimeMillis() + endTime - SystemClock.elapsedRealtime(),
                        isSyncServe = true,
                        applyId = item.applyId
                    )
                ).showDiaLog()
            }
        }
    }

    /**
     * For example, 125 seconds gives 02:05, and minutes are not capped, so 3600 seconds gives
     * 60:00.
     */
    private fun formatTime(seconds: Long): String {
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        return "检测时间限时:${String.format("%02d:%02d", minutes, remainingSeconds)}"
    }

    companion object {
        /**
         * Items count as the same when both applyId and type match, and their contents are
         * compared with CheckLog's equals. endTimes is keyed by identity rather than by this
         * equality, so fresh CheckLog instances from a reload get new deadlines.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CheckLog>() {
            override fun areItemsTheSame(
                oldItem: CheckLog,
                newItem: CheckLog
            ): Boolean {
                return oldItem.applyId == newItem.applyId && oldItem.type == newItem.type
            }

            override fun areContentsTheSame(
                oldItem: CheckLog,
                newItem: CheckLog
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}

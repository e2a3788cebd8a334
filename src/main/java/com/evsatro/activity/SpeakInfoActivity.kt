/*
 * A static screen introducing voice announcements; it only sets the header title and makes the
 * back button close the activity.
 */
package com.evsatro.activity

import android.view.LayoutInflater
import com.example.runfastpeisong.databinding.ActivitySpeakInfoBinding
import com.evsatro.base.BaseViewBindActivity

/**
 * 语音播报介绍
 */
class SpeakInfoActivity : BaseViewBindActivity<ActivitySpeakInfoBinding>() {

    override fun getViewBinding(inflater: LayoutInflater) =
        ActivitySpeakInfoBinding.inflate(inflater)

    override fun initView() {
        binding.head.tvTitle.text = "语音播报介绍"
        binding.head.btnBack.setOnClickListener { finish() }
    }
}

/*
 * Parses the team certification JSON from the "data" extra in fetchData and fills the name, status
 * and photo views. Without the extra, the views keep their layout defaults.
 */
package com.evsatro.activity

import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.evsatro.base.BaseActivity
import com.evsatro.model.TeamAuthBean
import com.evsatro.util.CommonUtils
import com.qingyun.distributor.R

/**
 * Shows the team's certification; the extra "data" is the JSON that AboutUsActivity received.
 */
class TeamAuthActivity : BaseActivity() {

    override fun initView() {
        setContentView(R.layout.activity_team_auth)
        findViewById<ImageButton>(R.id.btn_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = "团队认证"
    }

    override fun initVariables() {
    }

    override fun fetchData() {
        val data = intent.getStringExtra("data") ?: return
        val teamAuthBean = JSON.parseObject(data, TeamAuthBean::class.java)
        findViewById<TextView>(R.id.tvTeamName).text = teamAuthBean.team_name
        findViewById<TextView>(R.id.tvAuthStatus).text =
            if (teamAuthBean.status == "1") "已认证" else "未认证"
        // With no photo the image view is left as in the layout. Otherwise getImageUrl builds the
        // address and Glide crops the image to a circle.
        teamAuthBean.photo?.let {
            Glide.with(this)
                .load(CommonUtils.getImageUrl(it))
                .circleCrop()
                .into(findViewById<ImageView>(R.id.ivTeamPhoto))
        }
    }
}

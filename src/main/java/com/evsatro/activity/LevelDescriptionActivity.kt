/*
 * Shows a courier level screen that loads the level descriptions from the server once and lists
 * them either as per-level standards or as per-level awards, chosen by the "type" extra. The
 * response fills levelDescs and copies the rows flagged as the current level into
 * currentLevelDescs. Four adapters share these two lists by reference, so after the fill each one
 * is told to redraw. The adapters must exist before the request starts, because the callback calls
 * them. Award rows can open a dialog with their level's calculation details unless the user's hide
 * flag is "1".
 */
package com.evsatro.activity

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityLevelDescriptionBinding
import com.example.runfastpeisong.databinding.ItemLevelAwardBinding
import com.example.runfastpeisong.databinding.ItemLevelStandardBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.LevelDesc
import com.evsatro.util.colorResources
import com.evsatro.util.CommonUtils
import com.evsatro.views.LevelCalcDialog
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import java.io.Serializable
import okhttp3.Call

class LevelDescriptionActivity: BaseViewBindActivity<ActivityLevelDescriptionBinding>() {

    /**
     * Filled only by the request callback; the index of an item here also picks its icon in the
     * current-level lists.
     */
    private val levelDescs = mutableListOf<LevelDesc>()
    /**
     * Holds the same objects taken from levelDescs, so indexOf can find each one's position in the
     * full list.
     */
    private val currentLevelDescs = mutableListOf<LevelDesc>()
    /**
     * Full-list adapters highlight the current level's row; the current-list adapters (isCurrent
     * true) leave every row transparent.
     */
    private lateinit var standardAdapter: StandardAdapter
    private lateinit var currentStandardAdapter: StandardAdapter
    private lateinit var awardAdapter: AwardAdapter
    private lateinit var currentAwardAdapter: AwardAdapter

    /**
     * Icons are picked by row position, not by level, so each list may hold at most five rows. In
     * the current-level lists a row gets the icon of its position in the full list.
     */
    private val levelIcons = intArrayOf(
        R.drawable.new_level1,
        R.drawable.new_level2,
        R.drawable.new_level3,
        R.drawable.new_level4,
        R.drawable.new_level5,
    )

    override fun getViewBinding(inflater: LayoutInflater) =
        ActivityLevelDescriptionBinding.inflate(inflater)

    override fun initView() {
        // A missing extra counts as "1", which shows the award section; any other value shows the
        // standard section.
        val type = intent.getStringExtra("type") ?: "1"
        if (type == "1") {
            binding.llAward.visibility = View.VISIBLE
            binding.llStandard.visibility = View.GONE
            binding.head.tvTitle.text = "权益说明"
        } else {
            binding.llAward.visibility = View.GONE
            binding.llStandard.visibility = View.VISIBLE
            binding.head.tvTitle.text = "达标要求"
        }
        val user = GlobalVariables.user
        // With no logged-in user the safe call gives null, which is not "1", so both calculation
        // links stay visible.
        if (user?.is_hide_level_calc_desc == "1") {
            binding.tvLookDesc.visibility = View.GONE
            binding.tvCurrentLookDesc.visibility = View.GONE
        } else {
            binding.tvLookDesc.visibility = View.VISIBLE
            binding.tvCurrentLookDesc.visibility = View.VISIBLE
        }

        binding.head.btnBack.setOnClickListener {
            finish()
        }

        // Runs last because it starts the network request.
        initVariables()
    }

    /**
     * Each adapter keeps a reference to a shared list, so rows appended later show up after
     * notifyDataSetChanged without rebinding.
     */
    private fun initVariables() {
        standardAdapter = StandardAdapter(levelDescs, false)
        binding.lvLevelStandard.adapter = standardAdapter
        currentStandardAdapter = StandardAdapter(currentLevelDescs, true)
        binding.lvCurrentLevelStandard.adapter = currentStandardAdapter
        awardAdapter = AwardAdapter(levelDescs, false)
        binding.lvLevelReward.adapter = awardAdapter
        currentAwardAdapter = AwardAdapter(currentLevelDescs, true)
        binding.lvCurrentLevelReward.adapter = currentAwardAdapter

        // Must follow the four assignments, since the callback touches the lateinit adapters and
        // would throw if any were still unset.
        getLevelDesc()
    }

    private fun getLevelDesc() {
        // Both callbacks dismiss this dialog, so it closes on success, server error and network
        // failure alike.
        showProgressDialog()
        OkHttpUtils.get().url(UrlConstants.GET_LEVEL_DESC)
            .headers(CommonUtils.getHeader())
            .tag(LevelDescriptionActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    dismissProgressDialog()
                    response.run {
                        // On a non-200 code only the server message is shown and both lists stay
                        // empty.
                        if (getIntValue("code") != 200) {
                            CommonUtils.toast(getString("message"))
                        } else {
                            // addAll appends, so the lists are correct only because this request
                            // runs once per activity.
                            levelDescs.addAll(JSON.parseArray(getString("data"), LevelDesc::class.java))
                            // For example, with five levels where the third has is_now_level "1",
                            // the current lists show one row, drawn with levelIcons[2].
                            currentLevelDescs.addAll(levelDescs.filter { it.is_now_level == "1" })
                            standardAdapter.notifyDataSetChanged()
                            awardAdapter.notifyDataSetChanged()
                            currentStandardAdapter.notifyDataSetChanged()
                            currentAwardAdapter.notifyDataSetChanged()
                        }
                    }
                }
            })
    }

    private fun lookCalcDesc(levelDesc: LevelDesc) {
        val bundle = Bundle()
        // Both fields go into the Bundle as Serializable, so their runtime types must implement
        // it.
        bundle.putSerializable("merchantCalcDesc", levelDesc.merchant_calc_desc as Serializable)
        bundle.putSerializable("runCalcDesc", levelDesc.run_calc_desc as Serializable)
        val calcDialog = LevelCalcDialog.newsInstance(bundle)
        calcDialog.show(supportFragmentManager, "LevelCalcDialog")
    }

    /**
     * Inner so it can read the activity's levelIcons and levelDescs when binding a row.
     */
    private inner class StandardAdapter(private var levelList: List<LevelDesc> = mutableListOf(),
                                private val isCurrent: Boolean): BaseAdapter() {

        override fun getCount() = levelList.size

        override fun getItem(position: Int): Any = levelList[position]

        override fun getItemId(position: Int) = position.toLong()

        /**
         * A new row stores its holder in the root's tag; a recycled convertView gets its holder
         * back from that tag. Every field, the background included, is set on each call, so no
         * value from the row's earlier item survives.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val itemView: View
            val viewHolder: ViewHolder
            if (null == convertView) {
                viewHolder = ViewHolder(
                    ItemLevelStandardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
                val rootLayout: LinearLayout = viewHolder.binding.root
                rootLayout.tag = viewHolder
                itemView = rootLayout
            } else {
                viewHolder = convertView.tag as ViewHolder
                itemView = convertView
            }

            val item = levelList[position]
            // The icon index is the row position in the full list, so no more than five levels may be shown.
            viewHolder.binding.ivLevel.setImageResource(levelIcons[if (isCurrent) levelDescs.indexOf(item) else position])
            viewHolder.binding.tvLevelName.text = item.level_name
            viewHolder.binding.tvTargetOrderCount.text = item.target_order_count
            viewHolder.binding.tvTargetOntimeScale.text = item.target_ontime_scale
            viewHolder.binding.tvTargetUserGrade.text = item.target_user_grade
            viewHolder.binding.tvTargetOnlineDuration.text = item.target_online_duration
            // In the full list the current level stands out; in the current list every row is
            // current, so none is highlighted.
            if (item.is_now_level == "1" && !isCurrent) {
                viewHolder.binding.root.setBackgroundColor(colorResources(R.color.color_CFE8FF))
            } else {
                viewHolder.binding.root.setBackgroundColor(Color.TRANSPARENT)
            }

            return itemView
        }

        inner class ViewHolder(val binding: ItemLevelStandardBinding)
    }

    /**
     * Uses the same recycling scheme as StandardAdapter and shows the hand order count and award
     * money for each level.
     */
    private inner class AwardAdapter(private var levelList: List<LevelDesc> = mutableListOf(),
                                private val isCurrent: Boolean): BaseAdapter() {

        override fun getCount() = levelList.size

        override fun getItem(position: Int): Any = levelList[position]

        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val itemView: View
            val viewHolder: ViewHolder
            if (null == convertView) {
                viewHolder = ViewHolder(
                    ItemLevelAwardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
                val rootLayout: LinearLayout = viewHolder.binding.root
                rootLayout.tag = viewHolder
                itemView = rootLayout
            } else {
                viewHolder = convertView.tag as ViewHolder
                itemView = convertView
            }

            val item = levelList[position]
            // For the current list the icon follows the item's place in levelDescs: an item at
            // index 3 shown at position 0 uses levelIcons[3].
            viewHolder.binding.ivLevel.setImageResource(levelIcons[if (isCurrent) levelDescs.indexOf(item) else position])
            viewHolder.binding.tvLevelName.text = item.level_name
            viewHolder.binding.tvHandOrderCount.text = item.hand_order_count
            viewHolder.binding.tvAwardMoney.text = item.award_money
            if (item.is_now_level == "1" && !isCurrent) {
                viewHolder.binding.root.setBackgroundColor(colorResources(R.color.color_CFE8FF))
            } else {
                viewHolder.binding.root.setBackgroundColor(Color.TRANSPARENT)
            }
            // The hide flag is read again on every bind, under the same rule as initView.
            val user = GlobalVariables.user
            if (user?.is_hide_level_calc_desc == "1") {
                viewHolder.binding.tvLook.visibility = View.GONE
            } else {
                viewHolder.binding.tvLook.visibility = View.VISIBLE
                // The listener is replaced on each bind, so a recycled row opens the dialog for
                // the item it shows now and not for the one it showed before.
                viewHolder.binding.tvLook.setOnClickListener {
                    lookCalcDesc(item)
                }
            }


            return itemView
        }

        inner class ViewHolder(val binding: ItemLevelAwardBinding)
    }
}

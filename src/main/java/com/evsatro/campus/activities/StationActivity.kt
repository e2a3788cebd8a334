/*
 * Shows one station's orders in three pager tabs, each fragment getting the station id from the
 * "station" intent extra. The edit button runs a batch-edit mode over EventBus: entering it posts
 * a tab-specific "editOrders" message, and leaving it or switching pages posts
 * "StationActivity.cancelEdit". The button's label is the only record of that mode, so the label
 * decides which message the next tap posts. The button is hidden on the third tab.
 */
package com.evsatro.campus.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.example.runfastpeisong.databinding.ActivityStationBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.campus.fragments.CustomerTakeFragment
import com.evsatro.campus.fragments.TakedFragment
import com.evsatro.campus.fragments.WaitTakeFragment
import com.evsatro.campus.model.Station
import com.evsatro.model.MessageEvent
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.qingyun.distributor.R
import org.greenrobot.eventbus.EventBus

class StationActivity : BaseViewBindActivity<ActivityStationBinding>(),
    View.OnClickListener {
    /**
     * Null until initVariables reads the intent extra; later uses dereference it with !!.
     */
    private var station: Station? = null

    override fun getViewBinding(inflater: LayoutInflater): ActivityStationBinding {
        return ActivityStationBinding.inflate(inflater)
    }

    override fun initView() {
        binding.btnBack.setOnClickListener(this)
        binding.btnEdit.setOnClickListener(this)
        // Runs after the click listeners are set, so a missing "station" extra fails here with a
        // NullPointerException.
        initVariables()
    }

    private fun initVariables() {
        station = intent.getSerializableExtra("station") as Station?
        val bundle = Bundle()
        // One Bundle is shared by all three fragments, so each receives the same "station_id".
        bundle.putString("station_id", station!!.station_id)
        val adapter = FragmentPagerItemAdapter(
            supportFragmentManager,
            FragmentPagerItems.with(this)
                .add(
                    "待取单",
                    WaitTakeFragment::class.java, bundle
                )
                .add("已取单", TakedFragment::class.java, bundle)
                .add(
                    "顾客自取",
                    CustomerTakeFragment::class.java, bundle
                )
                .create()
        )
        binding.pager.adapter = adapter
        // Bound after the adapter is set, so the tab strip takes its tabs from the adapter's
        // pages.
        binding.tabLayout.setViewPager(binding.pager)
        binding.tvTitle.text = station!!.station_name
        binding.pager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Index 2 is the third page added below (CustomerTakeFragment).
                if (position == 2) {
                    binding.btnEdit.visibility = View.GONE
                } else {
                    binding.btnEdit.visibility = View.VISIBLE
                }
                // Any page change cancels batch edit and resets the label, so edit mode never
                // carries over to another tab.
                EventBus.getDefault().post(MessageEvent("StationActivity.cancelEdit"))
                binding.btnEdit.text = "批量"
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> {
                finish()
            }
            // The label text is compared exactly, so a new label must also be changed where the
            // label is set in onPageSelected and in both branches here.
            R.id.btn_edit -> if (binding.btnEdit.text.toString() == "批量") {
                EventBus.getDefault()
                    .post(MessageEvent(("StationActivity" + binding.tabLayout.currentTab) + ".editOrders"))
                binding.btnEdit.text = "退出"
            } else if (binding.btnEdit.text.toString() == "退出") {
                EventBus.getDefault().post(MessageEvent("StationActivity.cancelEdit"))
                binding.btnEdit.text = "批量"
            }
            else -> {}
        }
    }
}

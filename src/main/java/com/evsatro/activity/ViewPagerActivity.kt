/*
 * Shows a swipeable intro of full-screen images, one page per drawable in pics, and opens the
 * login screen when the third page is tapped. initView builds an ImageView for each drawable and
 * hands the list to StartViewPagerAdapter. It then registers this activity as the pager's
 * page-change listener, whose three callbacks are empty. Only the third view gets a click
 * listener, so onClick runs only from that page.
 */
package com.evsatro.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.example.runfastpeisong.databinding.ActivityViewpagerBinding
import com.evsatro.adapters.StartViewPagerAdapter
import com.evsatro.base.BaseViewBindActivity
import com.qingyun.distributor.R
import java.util.ArrayList

class ViewPagerActivity : BaseViewBindActivity<ActivityViewpagerBinding>(), View.OnClickListener,
    ViewPager.OnPageChangeListener {
    private var vp: ViewPager? = null
    private var vpAdapter: StartViewPagerAdapter? = null
    private var views: MutableList<View?>? = null

    private var currentIndex = 0

    override fun getViewBinding(inflater: LayoutInflater): ActivityViewpagerBinding {
        return ActivityViewpagerBinding.inflate(
            layoutInflater
        )
    }

    override fun initView() {
        views = ArrayList<View?>()
        val mParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        val length = pics.size

        for (i in 0..<length) {
            val iv = ImageView(this)
            iv.setLayoutParams(mParams)
            iv.setBackgroundResource(pics[i])
            views!!.add(iv)
        }
        // Index 2 is the third of the three drawables in pics, so it is the last page. It is the
        // only view that reacts to taps.
        val view = views!!.get(2)
        view!!.setOnClickListener(this)

        // The pager is looked up by id rather than through the binding that the base class
        // inflates.
        vp = findViewById<View>(R.id.viewpager) as ViewPager
        vpAdapter = StartViewPagerAdapter(views)
        vp!!.adapter = vpAdapter
        // 绑定回调
        vp!!.setOnPageChangeListener(this)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

    /**
     * Starts the login screen and then finishes this one, so pressing back from login does not
     * return to the intro.
     */
    override fun onClick(v: View?) {
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    companion object {
        private val pics = intArrayOf(
            R.drawable.whatsnew_00,
            R.drawable.whatsnew_01,
            R.drawable.whatsnew_02
        )
    }
}

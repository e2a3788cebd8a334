/*
 * Runs the save-meal flow in one container that switches between a scan fragment and a meal-box
 * list fragment, driven by SaveMealViewModel. The activity reads orderId and customerTel from its
 * intent and passes both to whichever fragment is shown. The view model's fragment value picks
 * which one to show (1 is scan, 2 is box list), and showProgressDialog toggles the base progress
 * dialog. Loading starts in fetchData, which stores a location tag on the view model before
 * calling getBoxList.
 */
package com.evsatro.normalMode.activities

import android.os.Bundle
import androidx.activity.viewModels
import com.example.runfastpeisong.databinding.ActivitySaveMealBinding
import com.evsatro.base.BaseActivity
import com.evsatro.normalMode.fragments.MealBoxListFragment
import com.evsatro.normalMode.fragments.SaveMealScanFragment
import com.evsatro.normalMode.viewModel.SaveMealViewModel
import com.evsatro.util.AMapTagUtil

class SaveMealActivity : BaseActivity() {
    private val binding: ActivitySaveMealBinding by lazy {
        ActivitySaveMealBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Activity-scoped, so the instance survives configuration changes.
     */
    private val viewModel: SaveMealViewModel by viewModels()
    private var orderId: String? = null
    private var customerTel: String? = null
    override fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        setContentView(binding.root)
    }

    override fun initVariables() {
        orderId = intent.getStringExtra("orderId")
        customerTel = intent.getStringExtra("customerTel")
        viewModel.showProgressDialog.observe(this, {
            if (it) {
                showProgressDialog()
            } else {
                dismissProgressDialog()
            }
        })
        // Any value other than 1 or 2 leaves the current fragment in place.
        viewModel.fragment.observe(this, {
            when (it) {
                1 -> {
                    startScan()
                }
                2 -> {
                    selectMeal()
                }
            }
        })
    }

    private fun startScan() {
        val fragment = SaveMealScanFragment()
        val bundle = Bundle()
        bundle.putSerializable("orderId", orderId)
        bundle.putSerializable("customerTel", customerTel)
        fragment.arguments = bundle
        // replace keeps a single fragment in the container and adds nothing to the back stack.
        supportFragmentManager
            .beginTransaction()
            .replace(binding.content.id, fragment)
            .commit()
    }

    private fun selectMeal() {
        val fragment = MealBoxListFragment()
        val bundle = Bundle()
        bundle.putSerializable("orderId", orderId)
        bundle.putSerializable("customerTel", customerTel)
        fragment.arguments = bundle
        supportFragmentManager
            .beginTransaction()
            .replace(binding.content.id, fragment)
            .commit()
    }

    override fun fetchData() {
        getLocation()
    }

    /**
     * getBoxList runs only after a tag arrives, because the box list request depends on
     * viewModel.tag.
     */
    private fun getLocation() {
        // Only the tag callback is passed; every other argument keeps its default
        AMapTagUtil.getInstance().getTag(success = { tag: String ->
            viewModel.tag = tag
            viewModel.getBoxList()
        })
    }

    /**
     * Removes both observers and releases the shared location helper.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.showProgressDialog.removeObservers(this)
        viewModel.fragment.removeObservers(this)
        AMapTagUtil.getInstance().destroy()
    }

}

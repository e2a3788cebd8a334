/*
 * Hosts two tabs, receiving and received, in a pager linked to a tab strip. Their fragments are
 * owned by this fragment's child fragment manager. While its view exists, the fragment is
 * registered on the default EventBus. A MessageEvent with one exact action string moves the pager
 * back to the first tab on the main thread.
 */
package com.evsatro.campus.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.runfastpeisong.databinding.FragmentMerchantBinding
import com.evsatro.base.BaseViewBindFragment
import com.evsatro.model.MessageEvent
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.qingyun.distributor.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MerchantFragment : BaseViewBindFragment<FragmentMerchantBinding>() {

    /**
     * The base class calls this to create the binding exposed as binding.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMerchantBinding =
        FragmentMerchantBinding.inflate(inflater, container, false)
    private var argParam: String? = null

    companion object {
        private const val ARG_PARAM = "param_key"

        /**
         * The value, which may be null, is stored in the arguments bundle, so it survives fragment
         * recreation.
         */
        fun newInstance(argParam: String?): MerchantFragment {
            val fragment = MerchantFragment()
            val args = Bundle().apply {
                putString(ARG_PARAM, argParam)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initVariables()
    }

    /** 变量初始化 **/
    private fun initVariables() {
        // Registration is undone in onDestroyView.
        EventBus.getDefault().register(this)

        // The order of these lines sets the tab indices: 0 is receiving and 1 is received, and
        // switchTab uses these indices.
        val items = FragmentPagerItems.with(context)
            .add(R.string.receiving, ReceivingFragment::class.java)
            .add(R.string.received, ReceivedFragment::class.java)
            .create()
        val adapter = FragmentPagerItemAdapter(childFragmentManager, items)
        binding.pager.adapter = adapter
        binding.tabLayout.setViewPager(binding.pager)
    }

    override fun onDestroyView() {
        // Registration runs on each view creation, so this matching unregister lets a recreated
        // view register again; EventBus rejects a duplicate registration.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * This runs on the main thread because it changes the pager view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeTab(e: MessageEvent) {
        // Only this exact action string is handled; all other events are ignored.
        if (e.action == "MerchantFragment.changeTab(0)") {
            switchTab(0)
        }
    }

    fun switchTab(i: Int) {
        binding.pager.currentItem = i
    }
}

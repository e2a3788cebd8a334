/*
 * Shows a list of groups parsed from the "groups" JSON argument, lets the user pick one, and
 * transfers the order to that group through the view model shared with the host activity.
 * groupsAll keeps the full parsed list, and groupsShow is the filtered list the adapter renders.
 * Search and clear-selection MessageEvents arrive over EventBus between onViewCreated and
 * onDestroyView. The chosen group is held only in group_id, and every row compares itself against
 * it when bound. A successful transfer closes the order detail screen, asks the main screen to
 * refresh, and finishes this activity.
 */
package com.evsatro.normalMode.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.alibaba.fastjson.JSON
import com.example.runfastpeisong.databinding.FragmentTransferBinding
import com.example.runfastpeisong.databinding.ItemZhuandanBinding
import com.google.android.flexbox.FlexboxLayoutManager
import com.evsatro.activity.OrderDetailNewActivity
import com.evsatro.base.BaseCommonAdapter
import com.evsatro.base.BaseCommonViewHolder
import com.evsatro.base.BaseViewBindFragment
import com.evsatro.event.CloseActivityEvent
import com.evsatro.event.MainRefreshEvent
import com.evsatro.model.Groups
import com.evsatro.model.MessageEvent
import com.evsatro.normalMode.activities.TransferActivityViewModel
import com.evsatro.util.KtBus
import com.qingyun.distributor.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TransferGroupFragment : BaseViewBindFragment<FragmentTransferBinding>() {

    /**
     * Created in onViewCreated, so it is null before the view exists.
     */
    private var groupAdapter: ZhuandanAdapter? = null
    /**
     * The adapter is built over this same list object, so search changes its contents in place and
     * then notifies the adapter.
     */
    private val groupsShow: MutableList<Groups?> = ArrayList()
    private val groupsAll: MutableList<Groups?> = ArrayList()
    /**
     * Id of the selected group; the empty string means nothing has been picked yet.
     */
    private var group_id: String? = ""
    private var order_id: String? = ""
    private val viewModel: TransferActivityViewModel by activityViewModels()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTransferBinding {
        return FragmentTransferBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Receives the search and clear-selection MessageEvents. Unregistered in onDestroyView.
        EventBus.getDefault().register(this)
        binding.btnConfirm.setOnClickListener {
            confirm()
        }
        binding.btnCancel.setOnClickListener {
            activity?.finish()
        }
        val json = if (arguments != null) requireArguments().getString("groups") else ""
        order_id = requireArguments().getString("order_id")
        val parseArray = JSON.parseArray(json, Groups::class.java)
        groupsAll.addAll(parseArray)
        groupsShow.addAll(groupsAll)
        groupAdapter = ZhuandanAdapter()
        val flexboxLayoutManager = FlexboxLayoutManager(requireContext())
        binding.gridView.layoutManager = flexboxLayoutManager
        binding.gridView.adapter = groupAdapter
    }

    private fun confirm() {
        // group_id is sent as it stands, so if no row was tapped it is the empty string; the
        // progress dialog wraps the request through before and after.
        viewModel.transfer(requireActivity(), "", order_id!!, group_id!!, "0", "0", "",
            before = { showProgressDialog() },
            after = { dismissProgressDialog() },
            callBack = {
                if (it) {
                    // Only a true callback result closes the order detail screen, triggers the
                    // main refresh and finishes the activity; on false the user stays on this
                    // screen.
                    KtBus.getInstance().post(CloseActivityEvent(OrderDetailNewActivity::class.java))
                    KtBus.getInstance().post(MainRefreshEvent())
                    activity?.finish()
                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun search(event: MessageEvent) {
        // Both subscribers receive every MessageEvent, so each one acts only on its own action
        // string.
        if ("TransferSearch1" == event.action) {
            groupsShow.clear()
            for (item in groupsAll) {
                // The match is a case-sensitive substring test, so "A" matches "Team A" but not
                // "team a", and an empty s1 keeps every group.
                if (item?.group_name!!.contains(event.s1)) {
                    groupsShow.add(item)
                }
            }
            groupAdapter!!.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun clearCheck(event: MessageEvent) {
        if ("transfer.clearCheck" == event.action) {
            // Clearing the id leaves any row with a non-empty group_id unchecked on the next bind.
            group_id = ""
            groupAdapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    inner class ZhuandanAdapter :
        BaseCommonAdapter<Groups?>(R.layout.item_zhuandan, groupsShow) {

        override fun convert(holder: BaseCommonViewHolder, item: Groups?) {
            super.convert(holder, item)
            val binding = holder.binding as ItemZhuandanBinding
            binding.zhuandanCheck.text = item?.group_name
            // The checked state is recomputed on every bind because row views are recycled between
            // items.
            binding.zhuandanCheck.isChecked = item?.group_id == group_id
            binding.root.setOnClickListener {
                // A null id is stored as ""; redrawing the whole list unchecks the previous row,
                // so only one group is selected at a time.
                group_id = item?.group_id ?: ""
                notifyDataSetChanged()
            }
        }

    }

}

/*
 * Shows a courier picker for handing an order to another courier: couriers who can take it appear
 * in a three-column grid, and couriers who cannot appear as a wrapping row of names. The
 * activity-scoped TransferActivityViewModel owns the lists, the selected courier id and the
 * confirm-button state. The fragment copies each LiveData list into its own ArrayList, which the
 * inner adapters read, and redraws whenever a list or the selection changes. Search and
 * clear-selection requests arrive as MessageEvent posts on the main thread while the view exists.
 * Confirming calls viewModel.transfer, and on success the fragment posts close and refresh events
 * on KtBus and finishes the activity.
 */
package com.evsatro.normalMode.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.runfastpeisong.databinding.FragmentTransferCourierBinding
import com.example.runfastpeisong.databinding.ItemTransferCourierBinding
import com.example.runfastpeisong.databinding.ItemZhuandanCourierBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.evsatro.activity.OrderDetailNewActivity
import com.evsatro.base.BaseViewBindFragment
import com.evsatro.event.CloseActivityEvent
import com.evsatro.event.MainRefreshEvent
import com.evsatro.model.MessageEvent
import com.evsatro.normalMode.activities.TransferActivityViewModel
import com.evsatro.normalMode.activities.TransferCourierBean
import com.evsatro.pop.TooltipPop
import com.evsatro.util.GridSpaceItemDecoration
import com.evsatro.util.KtBus
import com.evsatro.util.colorResources
import com.evsatro.util.dp2px
import com.qingyun.distributor.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TransferCourierFragment : BaseViewBindFragment<FragmentTransferCourierBinding>() {
    /**
     * Created lazily in showTooltip and then reused. It is dismissed on drag, on a selection
     * change, on search and when the view is destroyed.
     */
    private var tooltipPop: TooltipPop? = null
    private var courierAdapter: TransferCourierAdapter? = null
    private var unableCourierAdapter: ZhuandanAdapter? = null
    /**
     * TransferCourierAdapter holds this same instance, so the list must be changed in place with
     * clear and addAll rather than replaced. The same applies to unableCouriersShow and
     * ZhuandanAdapter.
     */
    private val couriersShow: ArrayList<TransferCourierBean> = ArrayList<TransferCourierBean>()
    private val unableCouriersShow: ArrayList<TransferCourierBean> = ArrayList<TransferCourierBean>()
    /**
     * Scoped to the hosting activity, so the lists and the selection are shared with that activity
     * rather than owned by this fragment.
     */
    val viewModel: TransferActivityViewModel by activityViewModels()
    /**
     * The last search text. An empty value chooses the default empty message and allows the unable
     * section to show.
     */
    private var currentQuery: String = ""

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentTransferCourierBinding {
        return FragmentTransferCourierBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration lasts until onDestroyView, so search and clearCheck events are received for
        // the whole view lifetime.
        EventBus.getDefault().register(this)
        viewModel.initCourierData()

        binding.btnConfirm.setOnClickListener { confirm() }
        binding.btnCancel.setOnClickListener { activity?.finish() }

        // 创建适配器
        courierAdapter = TransferCourierAdapter(couriersShow)
        unableCourierAdapter = ZhuandanAdapter(unableCouriersShow)
        // 设置可转单适配器
        binding.gridView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.gridView.addItemDecoration(GridSpaceItemDecoration(3, 10.dp2px(), 10.dp2px()))
        binding.gridView.adapter = courierAdapter
        // Dragging the grid moves the anchored cell away, so the tooltip is closed as soon as a
        // drag starts.
        binding.gridView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    dismissTooltip()
                }
            }
        })

        // 设置不可转单适配器
        binding.unableTransferGridView.layoutManager =
            FlexboxLayoutManager(requireContext()).apply {
                flexWrap = FlexWrap.WRAP
                flexDirection = FlexDirection.ROW
            }
        binding.unableTransferGridView.adapter = unableCourierAdapter

        viewModel.couriersShow.observe(viewLifecycleOwner) { courierList ->
            couriersShow.clear()
            couriersShow.addAll(courierList)
            courierAdapter?.notifyDataSetChanged()
            updateEmptyState()
        }
        viewModel.unableCouriersShow.observe(viewLifecycleOwner) { unableCourierList ->
            unableCouriersShow.clear()
            unableCouriersShow.addAll(unableCourierList)
            unableCourierAdapter?.notifyDataSetChanged()
            updateEmptyState()
            // Each new unable list shows the section if the list is non-empty, whatever the
            // current query is.
            changeUnableShowStatus(true)
        }
        // Binding reads transferId.value, so both lists are redrawn to move the highlight to the
        // newly selected courier.
        viewModel.transferId.observe(viewLifecycleOwner) {
            dismissTooltip()
            courierAdapter?.notifyDataSetChanged()
            unableCourierAdapter?.notifyDataSetChanged()
        }
        viewModel.isCourierConfirmEnabled.observe(viewLifecycleOwner) { enabled ->
            binding.btnConfirm.isEnabled = enabled
            // The button is dimmed to half alpha as the visible disabled cue, and it is also made
            // unclickable.
            binding.btnConfirm.alpha = if (enabled) 1.0f else 0.5f
            binding.btnConfirm.isClickable = enabled
        }
        // Sets the initial visibility from hasUnableCouriers; a later unable-list update replaces
        // it.
        changeUnableShowStatus(viewModel.hasUnableCouriers)
    }

    /**
     * The empty text shows only when both lists are empty, and the search hint is hidden then. For
     * example, query "abc" with no match in either list shows the no-match text and hides
     * llSearchHint.
     */
    private fun updateEmptyState() {
        val couriersEmpty = couriersShow.isEmpty()
        val unableEmpty = unableCouriersShow.isEmpty()
        val allEmpty = couriersEmpty && unableEmpty

        binding.tvEmpty.visibility = if (allEmpty) View.VISIBLE else View.GONE
        if (allEmpty) {
            binding.llSearchHint.visibility = View.GONE
            if (currentQuery.isEmpty()) {
                binding.tvEmpty.text = "没有可转单的配送员\n可尝试其他转单方式"
            } else {
                binding.tvEmpty.text = "没有找到匹配的配送员\n试试切换关键词"
            }
        } else {
            binding.llSearchHint.visibility = View.VISIBLE
        }
    }

    /**
     * Both conditions are needed: the section stays hidden for an empty list even when isShow is
     * true.
     */
    private fun changeUnableShowStatus(isShow: Boolean) {
        binding.llUnable.visibility =
            if (isShow && !unableCouriersShow.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun confirm() {
        // A missing selection is sent as an empty id. The first two lambdas show and hide the
        // progress dialog, and the last one receives whether the transfer succeeded.
        viewModel.transfer(requireActivity(),
            viewModel.transferId.value ?: "",
            viewModel.orderId,
            "",
            "0",
            "0",
            "",
            { showProgressDialog() },
            { dismissProgressDialog() },
            { transfer ->
                if (transfer) {
                    // These run only on success. On failure the screen stays open so the user can
                    // choose again.
                    KtBus.instance.post(CloseActivityEvent(OrderDetailNewActivity::class.java))
                    KtBus.instance.post(MainRefreshEvent())
                    activity?.finish()
                }
            })
    }

    /**
     * Handles only the "TransferSearch0" action and ignores every other MessageEvent. The
     * selection is cleared before filtering, so an earlier choice does not carry into the new
     * result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun search(s: MessageEvent) {
        if (s.action == "TransferSearch0") {
            currentQuery = s.s1 ?: ""
            dismissTooltip()
            viewModel.clearSelection()
            viewModel.searchCouriers(currentQuery)
            // The unable section is shown only while no search text is active.
            changeUnableShowStatus(currentQuery.isEmpty() && viewModel.hasUnableCouriers)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun clearCheck(event: MessageEvent) {
        // Lets other screens reset the selection through the event bus without a reference to this
        // fragment.
        if (event.action == "transfer.clearCheck") {
            viewModel.clearSelection()
        }
    }

    /**
     * The optional content is shown beneath the main text; the grid passes the courier's phone
     * here.
     */
    private fun showTooltip(anchor: View, text: String, content: String? = null) {
        if (tooltipPop == null) {
            tooltipPop = TooltipPop(requireContext())
        }
        tooltipPop?.show(anchor, text, content)
    }

    private fun dismissTooltip() {
        tooltipPop?.dismiss()
    }

    inner class TransferCourierAdapter(private val mDatas: List<TransferCourierBean>) :
        RecyclerView.Adapter<TransferCourierAdapter.ViewHolder>() {

        inner class ViewHolder(val binding: ItemTransferCourierBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemTransferCourierBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val transferCourier = mDatas[position]
            holder.binding.apply {
                tvName.text = transferCourier.courier.courier_name
                tvPhone.text = transferCourier.courier.courier_tel
                val selected = transferCourier.courier.courier_id == viewModel.transferId.value
                // Disabled couriers are greyed out and their click listener is removed. Holders
                // are recycled, so a listener left by an enabled item would otherwise remain.
                if (!transferCourier.enable) {
                    llContent.setBackgroundResource(R.drawable.bg_corner_5dp_e0e0e0)
                    tvName.setTextColor(Color.parseColor("#999999"))
                    tvPhone.setTextColor(Color.parseColor("#999999"))
                    clRoot.setOnClickListener(null)
                } else {
                    llContent.setBackgroundResource(R.drawable.bg_transfer_courier_item)
                    // Sets the selected state on the content view so that its background can draw
                    // the highlight.
                    llContent.isSelected = selected
                    if (selected) {
                        tvName.setTextColor(R.color.main.colorResources())
                        tvPhone.setTextColor(R.color.main.colorResources())
                    } else {
                        tvName.setTextColor(R.color.color_333333.colorResources())
                        tvPhone.setTextColor(R.color.color_999999.colorResources())
                    }
                    clRoot.setOnClickListener { view ->
                        viewModel.selectTransferId(transferCourier.courier.courier_id ?: "")
                        // Reads transferId again after selectTransferId to learn whether this
                        // courier ended up selected. If not, the tooltip is closed.
                        if (viewModel.transferId.value == transferCourier.courier.courier_id) {
                            val textView = tvName
                            val textPaint = textView.paint
                            val text = textView.text.toString()
                            val textWidth = textPaint.measureText(text)
                            // Example: a cell 300px wide with 10px padding on each side leaves
                            // 280px, so a name measuring 320px overflows and gets the tooltip.
                            // Before layout the width is 0, and no tooltip is shown.
                            val availableWidth =
                                textView.width - textView.paddingLeft - textView.paddingRight
                            // Show the full name only when it is cut off in the cell
                            val isNameOverflow = availableWidth > 0 && textWidth > availableWidth
                            if (isNameOverflow) showTooltip(
                                view,
                                text,
                                transferCourier.courier.courier_tel
                            )
                        } else {
                            dismissTooltip()
                        }
                    }
                }
            }
        }

        override fun getItemCount(): Int = mDatas.size
    }

    /**
     * Shows only the name and sets no click listener, so unable couriers cannot be selected.
     */
    inner class ZhuandanAdapter(private val mDatas: List<TransferCourierBean>) :
        RecyclerView.Adapter<ZhuandanAdapter.ViewHolder>() {

        inner class ViewHolder(val binding: ItemZhuandanCourierBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemZhuandanCourierBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val transferCourier = mDatas[position]
            holder.binding.apply {
                tvName.text = transferCourier.courier.courier_name
            }
        }

        override fun getItemCount(): Int = mDatas.size
    }

    /**
     * Unregistering here pairs with the register call in onViewCreated. EventBus throws if an
     * object registers twice, so this keeps a recreated view from failing.
     */
    override fun onDestroyView() {
        dismissTooltip()
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}

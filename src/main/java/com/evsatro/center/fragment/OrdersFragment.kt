/*
 * Shows a swipe-refreshable list of center orders fetched for the integer "type" in the fragment
 * arguments, and lets the user narrow that list by tags to pick orders for batch work. Each
 * successful load replaces centerOrders, clears every selection and leaves filter mode. Filtering
 * keeps only the orders that carry a chosen tag and selects them all; after that, row taps toggle
 * selection, and the batch button opens either a transfer confirmation or a send dialog, both of
 * which start other activities with the selected ids. EventBus links it to other screens: it posts
 * the selected count on every recount, and it reloads or offers a bulk customer notification when
 * matching events arrive.
 */
package com.evsatro.center.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.FragmentCenterOrdersBinding
import com.example.runfastpeisong.databinding.ItemCenterOrderBinding
import com.google.common.base.Joiner
import com.evsatro.base.BaseViewBindFragment
import com.evsatro.center.activity.BatchSendOrderToCustomerActivity
import com.evsatro.center.activity.BatchSendOrderToStationActivity
import com.evsatro.center.activity.BatchTransferActivity
import com.evsatro.center.activity.OrderInfoActivity
import com.evsatro.center.dialog.BatchSendOrderDialog
import com.evsatro.center.dialog.ChangeTagDialog
import com.evsatro.center.dialog.TagFilterDialog
import com.evsatro.center.model.CenterOrder
import com.evsatro.center.model.Tag
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.MessageEvent
import com.evsatro.util.CommonUtils
import com.evsatro.util.RecyclerViewNoBugLinearLayoutManager
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment is its own swipe listener and click listener; onViewCreated wires onRefresh to the
 * refresh layout and onClick to three views.
 */
class OrdersFragment :
    BaseViewBindFragment<FragmentCenterOrdersBinding>(),
    SwipeRefreshLayout.OnRefreshListener,
    View.OnClickListener {
    /**
     * Created in initVariables, which must run before the first onRefresh because notifyOrders
     * calls into it.
     */
    private lateinit var adapter: Adapter
    /**
     * Read once from the "type" argument, and 0 when the key is absent. It is sent as the "type"
     * query parameter, and a value of 1 shows the bottom bar and each row's tag edit button.
     */
    private var type = 0
    /**
     * Backing list for the adapter. notifyOrders replaces its contents, so after filtering it
     * holds only the matching orders until the next successful load.
     */
    private val centerOrders = ArrayList<CenterOrder>()
    /**
     * True from a filter choice until the next successful load. It switches rows to selection mode
     * and turns the filter button into a reload button.
     */
    private var isFilter = false
    /**
     * Tags last filtered by, either the chosen ones or every tag in GlobalVariables.tags; they are
     * forwarded to the transfer activity.
     */
    private val filterTags = ArrayList<Tag>()
    /**
     * Index 0 holds the off icon and index 1 the on icon, in this array and in batchImgs alike.
     */
    private val filterImgs = IntArray(2)
    private val batchImgs = IntArray(2)

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCenterOrdersBinding = FragmentCenterOrdersBinding.inflate(inflater, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so a recreated view relies on that pairing.
        EventBus.getDefault().register(this)
        binding.ivFilter.setOnClickListener(this)
        binding.ivBatch.setOnClickListener(this)
        binding.noOrder.llNoOrder.setOnClickListener(this)
        binding.recyclerView.layoutManager =
            RecyclerViewNoBugLinearLayoutManager(context)
        binding.refreshLayout.setColorSchemeColors(
            Color.BLUE,
            Color.GREEN,
            Color.RED,
            Color.YELLOW
        )
        binding.refreshLayout.measure(0, 0)
        binding.refreshLayout.setOnRefreshListener(this)
        // Runs before onRefresh so the adapter exists when the reply reaches notifyOrders.
        initVariables()
        onRefresh()
    }

    private fun initVariables() {
        // requireArguments throws when the fragment has no arguments; a missing key yields 0.
        type = requireArguments().getInt("type")
        adapter = Adapter()
        binding.recyclerView.adapter = adapter
        if (type == 1) {
            binding.llBottomBar.visibility = View.VISIBLE
        } else {
            binding.llBottomBar.visibility = View.GONE
        }
        filterImgs[0] = R.drawable.filter_off
        filterImgs[1] = R.drawable.filter_on
        val user = GlobalVariables.user
        // Users whose is_transfer() is 1 get transfer icons here and the transfer confirmation in
        // batch(). Everyone else gets send icons and the send dialog.
        if (user != null && user.is_transfer() == 1) {
            batchImgs[0] = R.drawable.batch_transfer_off
            batchImgs[1] = R.drawable.batch_transfer_on
        } else {
            batchImgs[0] = R.drawable.batch_send_off
            batchImgs[1] = R.drawable.batch_send_on
        }
        binding.ivFilter.setImageResource(filterImgs[0])
        binding.ivBatch.setImageResource(batchImgs[0])
    }

    private fun getOrders() {
        // Tagged with this class so that requests from this fragment share one OkHttpUtils tag.
        // Both callbacks stop the refresh spinner started in onRefresh, whether the load fails or
        // succeeds.
        OkHttpUtils
            .get()
            .url(UrlConstants.GET_CENTER_ORDER_LIST)
            .headers(CommonUtils.getHeader())
            .tag(OrdersFragment::class.java)
            .addParams("type", type.toString())
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(
                    call: Call,
                    e: Exception,
                    id: Int
                ) {
                    binding.refreshLayout.isRefreshing = false
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(
                    response: JSONObject?,
                    id: Int
                ) {
                    binding.refreshLayout.isRefreshing = false
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    // Any code other than 200 shows the server message and leaves the current list
                    // and filter state untouched.
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                    } else {
                        // A fresh list always leaves filter mode, which is how tapping the filter
                        // button while filtering returns to the full list.
                        filterState(false)
                        val data = response.getJSONObject("data")
                        val list = JSON.parseArray(
                            data.getString("list"),
                            CenterOrder::class.java
                        )
                        notifyOrders(list)
                    }
                }
            })
    }

    /**
     * Clears the list and notifies the adapter before adding the new items. Every order starts
     * unselected, so callers that want a selection set it afterwards. An empty result shows the
     * empty view and returns before the count is posted.
     */
    private fun notifyOrders(centerOrderList: Collection<CenterOrder>) {
        centerOrders.clear()
        adapter.notifyDataSetChanged()
        centerOrders.addAll(centerOrderList)
        if (centerOrders.isEmpty()) {
            binding.noOrder.llNoOrder.visibility = View.VISIBLE
            return
        } else {
            binding.noOrder.llNoOrder.visibility = View.GONE
        }
        // Selection is reset here even for the same objects the filters pass back, which is why
        // filterOrders and filterAll set it again after this call.
        for (centerOrder in centerOrders) {
            centerOrder.isSelected = false
        }
        checkSelectedCount()
        adapter.notifyDataSetChanged()
    }

    /**
     * Opens the tag picker. A chosen set goes to filterOrders and the "all" choice goes to
     * filterAll, and the dialog is dismissed either way.
     */
    private fun filterOrder() {
        val dialog = TagFilterDialog.newInstance(null)
        dialog.setITagFilter(object : TagFilterDialog.ITagFilter {
            override fun onFilter(tags: List<Tag>?) {
                filterOrders(tags)
                dialog.dismiss()
            }

            override fun onFilterAll() {
                filterAll()
                dialog.dismiss()
            }
        })
        dialog.show(childFragmentManager, "TagFilterDialog")
    }

    /**
     * Works only on the orders currently loaded. Example: order A is tagged {t1}, order B is
     * tagged {t1, t2}, and the chosen tags are t1 and t2. B matches twice, but the set keeps the
     * same object once, so the result is A and B, both then selected. The list order follows the
     * HashSet, not the server order.
     */
    private fun filterOrders(tags: List<Tag>?) {
        filterState(true)
        filterTags.clear()
        filterTags.addAll(tags!!)
        // Built before notifyOrders clears centerOrders, so the matches survive the clear.
        val set: MutableSet<CenterOrder> = HashSet<CenterOrder>()
        for (centerOrder in centerOrders) {
            for (tag in filterTags) {
                if (isMatchTag(centerOrder, tag.tag_id)) {
                    set.add(centerOrder)
                }
            }
        }
        this.notifyOrders(set)
        for (centerOrder in centerOrders) {
            centerOrder.isSelected = true
        }
        checkSelectedCount()
    }

    /**
     * Works like filterOrders, with every global tag recorded in filterTags, but it keeps every
     * loaded order, tagged or not, and selects them all.
     */
    private fun filterAll() {
        this.filterState(true)
        this.filterTags.clear()
        this.filterTags.addAll(GlobalVariables.tags)
        // A copy is needed because notifyOrders clears centerOrders before adding; passing the
        // list itself would leave it empty.
        val set: MutableSet<CenterOrder> =
            HashSet<CenterOrder>(this.centerOrders)
        this.notifyOrders(set)
        for (centerOrder in centerOrders) {
            centerOrder.isSelected = true
        }
        this.checkSelectedCount()
    }

    private fun filterState(state: Boolean) {
        this.isFilter = state
        if (state) {
            binding.ivFilter.setImageResource(this.filterImgs[1])
        } else {
            binding.ivFilter.setImageResource(this.filterImgs[0])
        }
    }

    /**
     * Counts the selected orders, posts the count as a "selectOrderNum" event, and shows the on
     * batch icon when the count is above zero. For example, 3 of 5 selected posts 3 and uses
     * batchImgs[1], while none selected uses batchImgs[0].
     */
    private fun checkSelectedCount() {
        var selectedCount = 0
        for (centerOrder in centerOrders) {
            if (centerOrder.isSelected) {
                selectedCount++
            }
        }
        EventBus.getDefault().post(MessageEvent("selectOrderNum", selectedCount))
        if (selectedCount > 0) {
            binding.ivBatch.setImageResource(batchImgs[1])
        } else {
            binding.ivBatch.setImageResource(batchImgs[0])
        }
    }

    /**
     * Compares tag ids with Kotlin equality, so a null tag_id argument matches a null tag or a tag
     * whose tag_id is null. An order whose tags are null or empty never matches.
     */
    private fun isMatchTag(
        centerOrder: CenterOrder,
        tag_id: String?
    ): Boolean {
        val tags =
            centerOrder.tags
        for (tag in tags ?: emptyList()) {
            if (tag?.tag_id == tag_id) {
                return true
            }
        }
        return false
    }

    /**
     * Only reached from onClick once at least one order is selected.
     */
    private fun batch() {
        val user = GlobalVariables.user
        if (user != null && user.is_transfer() == 1) {
            val context = context ?: return
            val builder = AlertDialog.Builder(context)
            val dialog = builder
                .setTitle("提示")
                .setMessage("请确认手上订单是否已对应转出，转出后无法撤回")
                .setNegativeButton("取消") { di, _ ->
                    di.dismiss()
                }.setPositiveButton("确认中转") { di, _ ->
                    batchTransfer()
                    di.dismiss()
                }.show()
            // Widened after show() to 90% of the screen width; for example, 1080 px gives 972 px.
            val window = dialog.window
            if (window != null) {
                val attributes = window.attributes
                val width = resources.displayMetrics.widthPixels
                attributes.width = (width * 0.9).toInt()
                window.attributes = attributes
            }
        } else {
            // The selected count is passed to BatchSendOrderDialog under "selectedCount". Its two
            // callbacks start the customer or station activity with the selected ids.
            var selectedCount = 0
            for (centerOrder in centerOrders) {
                if (centerOrder.isSelected) {
                    selectedCount++
                }
            }
            val bundle = Bundle()
            bundle.putInt("selectedCount", selectedCount)
            val dialog = BatchSendOrderDialog.newInstance(bundle)
            dialog.setIBatchSendOrder(object : BatchSendOrderDialog.IBatchSendOrder {
                override fun onSendCustomer() {
                    batchSendOrderToCustomer()
                }

                override fun onSendStation() {
                    batchSendOrderToStation()
                }
            })
            dialog.show(childFragmentManager, "BatchSendOrderDialog")
        }
    }

    /**
     * Sends the ids of the selected orders along with filterTags, which
     * putParcelableArrayListExtra accepts because Tag is Parcelable.
     */
    private fun batchTransfer() {
        val orderIds = ArrayList<String>()
        for (centerOrder in centerOrders) {
            if (centerOrder.isSelected) {
                orderIds.add(centerOrder.id)
            }
        }
        val starter = Intent(context, BatchTransferActivity::class.java)
        starter.putStringArrayListExtra("orderIds", orderIds)
        starter.putParcelableArrayListExtra("filterTags", filterTags)
        startActivity(starter)
    }

    /**
     * Collects ids the same way as batchTransfer but sends no tags; the station variant below
     * differs only in the target activity.
     */
    private fun batchSendOrderToCustomer() {
        val orderIds = ArrayList<String>()
        for (centerOrder in centerOrders) {
            if (centerOrder.isSelected) {
                orderIds.add(centerOrder.id)
            }
        }
        val starter = Intent(context, BatchSendOrderToCustomerActivity::class.java)
        starter.putStringArrayListExtra("orderIds", orderIds)
        startActivity(starter)
    }

    private fun batchSendOrderToStation() {
        val orderIds = ArrayList<String>()
        for (centerOrder in centerOrders) {
            if (centerOrder.isSelected) {
                orderIds.add(centerOrder.id)
            }
        }
        val starter = Intent(context, BatchSendOrderToStationActivity::class.java)
        starter.putStringArrayListExtra("orderIds", orderIds)
        startActivity(starter)
    }

    /**
     * Sends the selected ids comma-joined, so ["7", "9"] becomes "7,9". Every callback dismisses
     * the progress dialog first, and a success only shows a toast without reloading the list.
     */
    private fun batchNotifyCustomer() {
        val orderIds = ArrayList<String>()
        for (centerOrder in centerOrders) {
            if (centerOrder.isSelected) {
                orderIds.add(centerOrder.id)
            }
        }
        val order_ids = Joiner.on(",").join(orderIds)
        showProgressDialog()
        OkHttpUtils
            .post()
            .url(UrlConstants.FOCUS_CUSTOMER_GET_NOTIFY)
            .headers(CommonUtils.getHeader())
            .addParams("order_ids", order_ids)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(
                    call: Call,
                    e: Exception,
                    id: Int
                ) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(
                    response: JSONObject?,
                    id: Int
                ) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                    } else {
                        CommonUtils.toast("通知成功")
                    }
                }
            })
    }

    /**
     * The dialog gets a copy of this order's tags under "selectTags" as its initial selection. The
     * callback looks the order up again by the position captured when the dialog opened.
     */
    private fun changeTag(position: Int) {
        val bundle = Bundle()
        val tagList = ArrayList<Tag>()
        val tags = centerOrders[position].tags
        tagList.addAll(tags ?: emptyList())
        bundle.putParcelableArrayList("selectTags", tagList)
        val dialog = ChangeTagDialog.newInstance(bundle)
        dialog.setIChangeTag { ids ->
            val id = centerOrders[position].id
            changeTag(id, ids!!)
            dialog.dismiss()
        }
        dialog.show(childFragmentManager, "ChangeTagDialog")
    }

    /**
     * Sends the order id and the new tag ids comma-joined. On success it reloads, which also
     * leaves filter mode and clears all selections.
     */
    private fun changeTag(
        order_id: String,
        ids: List<String>
    ) {
        showProgressDialog()
        OkHttpUtils
            .post()
            .url(UrlConstants.CHANGE_TAG)
            .headers(CommonUtils.getHeader())
            .addParams("order_id", order_id)
            .addParams("tag_ids", Joiner.on(",").join(ids))
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(
                    call: Call,
                    e: Exception,
                    id: Int
                ) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(
                    response: JSONObject?,
                    id: Int
                ) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                    } else {
                        CommonUtils.toast("修改成功")
                        onRefresh()
                    }
                }
            })
    }

    /**
     * Sets the spinner itself because code calls this too, not only a swipe; getOrders's callbacks
     * turn it off.
     */
    override fun onRefresh() {
        binding.refreshLayout.isRefreshing = true
        getOrders()
    }

    /**
     * Selections exist only after filtering, because every load resets them and rows toggle them
     * only in filter mode. The batch branch therefore effectively requires a filter first.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_filter -> {
                // While filtering, this reloads instead of opening the picker; the reload clears
                // filter mode only if it succeeds.
                if (isFilter) {
                    onRefresh()
                } else {
                    filterOrder()
                }
            }

            R.id.iv_batch -> {
                var hasSelected = false
                for (centerOrder in centerOrders) {
                    if (centerOrder.isSelected) {
                        hasSelected = true
                        break
                    }
                }
                if (hasSelected) {
                    batch()
                } else {
                    CommonUtils.toast("请筛选标签并选择订单")
                }
            }

            R.id.ll_no_order -> {
                onRefresh()
            }
        }
    }

    /**
     * EventBus delivers every MessageEvent to both subscriber methods on the main thread, and each
     * one acts only on its own action string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshCenterOrder(e: MessageEvent) {
        if ("refreshCenterOrder" == e.action) {
            onRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun batchNotifyCustomer(e: MessageEvent) {
        if ("batchNotifyCustomer" == e.action) {
            val context = context ?: return
            AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("是否批量通知" + e.i + "位用户取单")
                .setNegativeButton("取消") { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton("发起通知") { dialog, _ ->
                    batchNotifyCustomer()
                    dialog.dismiss()
                }.show()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Binds rows straight from centerOrders and reads isFilter and type at bind time, so a change
     * to either shows only after notifyDataSetChanged.
     */
    private inner class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            val binding = ItemCenterOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int
        ) {
            val centerOrder =
                centerOrders[position]
            val binding = holder.binding
            // Type "1" rows show the sequence number and hide the order mark and the address. Type
            // "2" rows show the mark prefixed with # and the customer address.
            if ("1" == centerOrder.type) {
                binding.llQrMark.visibility = View.VISIBLE
                binding.llOrderMark.visibility = View.GONE
                binding.llCustomerAddress.visibility = View.GONE
                binding.tvSuquence.text = centerOrder.suquence
            } else if ("2" == centerOrder.type) {
                binding.llQrMark.visibility = View.GONE
                binding.llOrderMark.visibility = View.VISIBLE
                binding.llCustomerAddress.visibility = View.VISIBLE
                binding.tvOrderMark.text = String.format("#%s", centerOrder.order_mark)
                binding.tvCustomerAddress.text = centerOrder.customer_address
            }
            if (centerOrder.is_collect == 1) {
                binding.ivCollection.visibility = View.VISIBLE
            } else {
                binding.ivCollection.visibility = View.GONE
            }
            binding.tvMerchantName.text = centerOrder.merchant_name
            if (TextUtils.isEmpty(centerOrder.tel)) {
                binding.llTel.visibility = View.GONE
            } else {
                binding.llTel.visibility = View.VISIBLE
                binding.tvTel.text = centerOrder.tel
            }
            // Status "1" or "2" gets the first time label; any other status gets the second.
            if ("1" == centerOrder.status || "2" == centerOrder.status) {
                binding.tvStatus.text = "收单时间"
            } else {
                binding.tvStatus.text = "送达时间"
            }
            val strs: MutableList<String> = ArrayList<String>()
            val tags =
                centerOrder.tags
            // Null tags are skipped so that only real tag names reach the tag layout.
            for (tag in tags ?: emptyList()) {
                if (tag != null) {
                    strs.add(tag.tag_name)
                }
            }
            binding.tagLayout.setTags(strs)
            binding.tvUpdateTime.text = centerOrder.update_time
            // In filter mode a row tap flips that order's selection, recounts, and rebinds every
            // row so the icon follows.
            if (isFilter) {
                binding.ivSelect.visibility = View.VISIBLE
                if (centerOrder.isSelected) {
                    binding.ivSelect.setImageResource(R.drawable.selected_on)
                } else {
                    binding.ivSelect.setImageResource(R.drawable.selected_off)
                }
                val root: LinearLayout = binding.root
                root.setOnClickListener {
                    centerOrders[position].isSelected =
                        !centerOrders[position].isSelected
                    checkSelectedCount()
                    notifyDataSetChanged()
                }
            } else {
                binding.ivSelect.visibility = View.GONE
                val root: LinearLayout = binding.root
                // Outside filter mode a row tap opens the order details with the order's qr_id.
                root.setOnClickListener {
                    val starter = Intent(context, OrderInfoActivity::class.java)
                    starter.putExtra("qr_id", centerOrder.qr_id)
                    startActivity(starter)
                }
                val btnEditTag: ImageButton = binding.btnEditTag
                // These two stay on the row in filter mode, where a recycled row shows another
                // order, so the row's order is read when the tap happens.
                btnEditTag.setOnClickListener { changeTag(holder.bindingAdapterPosition) }
                val llCustomerTel = binding.llCustomerTel
                llCustomerTel.setOnClickListener {
                    CommonUtils.call(context, centerOrders[holder.bindingAdapterPosition].tel)
                }
            }
            // The edit button shows only for type 1, whichever mode the row is in.
            if (type == 1) {
                binding.btnEditTag.visibility = View.VISIBLE
            } else {
                binding.btnEditTag.visibility = View.GONE
            }
        }

        override fun getItemCount(): Int = centerOrders.size

        inner class ViewHolder(
            val binding: ItemCenterOrderBinding
        ) : RecyclerView.ViewHolder(binding.root)
    }
}

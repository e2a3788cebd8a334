/*
 * Shows two child list fragments under one tab selector, swapping them in a single container with
 * hide/show transactions, and offers sort and list-style popups for the first tab. initView themes
 * the header, builds the tabs from the "type" argument, wires the clicks and re-checks the
 * settings bar whenever the shared user info changes. A sort choice is posted to the server and,
 * only after success, written into GlobalVariables.user and announced over EventBus. A list-style
 * choice is stored in SharedPreferences only. Badge counts arrive as MainMarkNumEvent on KtBus and
 * are formatted by returnMarkNumString, while lastShowFragment and isOpenOwnAppConfig together
 * decide whether the order-setting bar is visible.
 */
package com.evsatro.normalMode.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.FragmentMainContentBinding
import com.evsatro.base.BaseViewBindFragment
import com.evsatro.event.MainMarkNumEvent
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.MessageEvent
import com.evsatro.normalMode.activities.main.createUISelectViewBean
import com.evsatro.pop.OrderSortPop
import com.evsatro.pop.SortItemMenuBean
import com.evsatro.themeUI.ThemeUIManager
import com.evsatro.themeUI.UIValue
import com.evsatro.themeUI.viewModel.HomeUIViewModel
import com.evsatro.util.CommonUtils
import com.evsatro.util.KtBus
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.colorResources
import com.evsatro.util.dp2px
import com.evsatro.util.throttleClicks
import com.evsatro.views.ItemSingleSelectBean
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Request
import org.greenrobot.eventbus.EventBus

/**
 * Main-page content area whose section is picked by the "type" string argument, matched against
 * the constants below.
 */
class MainContentFragment : BaseViewBindFragment<FragmentMainContentBinding>() {

    companion object {
        /**
         * Only TYPE_NEW_TASK has a branch in initView and initEvent, and the other two values
         * match neither when.
         */
        const val TYPE_NEW_TASK = "0"
        const val TYPE_ORDER_WAIT = "1"
        const val TYPE_ORDER_ING = "2"
        /**
         * Hands the bundle over unchanged, so the caller must put the "type" key read by initView
         * and initEvent.
         */
        fun newInstance(arguments: Bundle?): MainContentFragment {
            return MainContentFragment().apply {
                this.arguments = arguments
            }
        }
    }

    /**
     * Index 0 holds the group list and index 1 the orders list, and these indices match the tab
     * positions given to switchFragment and the "tab0"/"tab1" tags.
     */
    private val fragmentList = ArrayList<Fragment>()
    /**
     * Index into fragmentList of the child that is currently shown.
     */
    private var lastShowFragment = 0
    private val viewModel: HomeUIViewModel by activityViewModels()
    /**
     * Caches whether the user's is_open_own_app_config equals "1". It decides where the sort style
     * is read from and whether the order-setting bar can show.
     */
    private var isOpenOwnAppConfig = false

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMainContentBinding {
        return FragmentMainContentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // The collector runs on the fragment's lifecycleScope, so it lives until the fragment is
        // destroyed, not just its view.
        initEvent()
        val currentThemeUI = ThemeUIManager.getCurrentThemeUI()
        // KD gets white backgrounds plus side and bottom padding on the selector, WZSH gets white
        // backgrounds only, and every other theme gets a transparent selector plus top padding on
        // the settings bar.
        when (currentThemeUI) {
            UIValue.KD -> {
                binding.viewTagSingleSelect.setBackgroundColor(
                    colorResources(R.color.white)
                )
                binding.viewTagSingleSelect.setPadding(dp2px(10), 0, dp2px(10), dp2px(10))
                binding.llTitle.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.white)
                )
            }

            UIValue.WZSH -> {
                binding.viewTagSingleSelect.setBackgroundColor(
                    colorResources(R.color.white)
                )
                binding.llTitle.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.white)
                )
            }

            else -> {
                binding.viewTagSingleSelect.setBackgroundColor(
                    colorResources(com.qingyun.distributor.R.color.transparent)
                )
                binding.llOrderSetting.setPadding(0, dp2px(10), 0, 0)
            }
        }
        val selectItems = ArrayList<ItemSingleSelectBean>()
        // Cleared first because onViewCreated runs again whenever the view is recreated while this
        // fragment instance survives.
        fragmentList.clear()
        when (arguments?.getString("type")) {
            TYPE_NEW_TASK -> {
                // Reuses a child already attached under its tag after view recreation or state
                // restore, so no second copy is added. New instances get int "type" 1 and 2.
                fragmentList.add(childFragmentManager.findFragmentByTag("tab0") ?: GroupListFragment().apply {
                    arguments = Bundle().apply { putInt("type", 1) }
                })
                fragmentList.add(childFragmentManager.findFragmentByTag("tab1") ?: OrdersFragment().apply {
                    arguments = Bundle().apply { putInt("type", 2) }
                })
                // The label positions 0 and 1 are the same positions that initEvent rewrites with
                // counts.
                selectItems.add(
                    createUISelectViewBean("0", "群抢单", true)
                )
                selectItems.add(
                    createUISelectViewBean("1", "指派单", true)
                )
            }
        }
        // Adds only the children that are not yet attached, then hides tab1 and shows tab0, so the
        // first tab is visible after every view creation. lastShowFragment is reset to match.
        childFragmentManager.beginTransaction().apply {
            if (!fragmentList[0].isAdded) add(R.id.fl_content, fragmentList[0], "tab0")
            if (!fragmentList[1].isAdded) add(R.id.fl_content, fragmentList[1], "tab1")
        }.hide(fragmentList[1]).show(fragmentList[0])
            .commit()
        lastShowFragment = 0
        // 设置选择栏
        binding.viewTagSingleSelect.renderView(selectItems, doFirstSelect = true) { pos, item ->
            // 切换fragment
            switchFragment(pos)
        }

        binding.llSort.throttleClicks {
            openSortPop()
        }
        binding.llLook.throttleClicks {
            openListStylePop()
        }
        // Each emission only triggers a re-read of the user's config flag and a refresh of the
        // bar's visibility. The emitted value itself is not used.
        viewModel.userInfo.observe(viewLifecycleOwner) {
            getListStyle()
        }
    }

    private fun getListStyle() {
        // TextUtils.equals accepts nulls, so a null user or field yields false.
        isOpenOwnAppConfig = TextUtils.equals(GlobalVariables.user?.is_open_own_app_config, "1")
        if (isOpenOwnAppConfig) {
            SharedPreferenceUtil.getInt("group_list_style", 0)
        } else {
            GlobalVariables.user?.group_grab_order_style
        }
        // The bar is shown only while tab 0 is visible and the own-app config is on.
        binding.llOrderSetting.visibility =
            if (lastShowFragment == 0 && isOpenOwnAppConfig) View.VISIBLE else View.GONE
    }

    /**
     * 排序
     */
    private fun openSortPop() {
        // With the own-app config on, the style is the locally stored list style chosen in
        // openListStylePop. Otherwise it is the server field, with 0 when the user is null.
        val sortStyle = if (isOpenOwnAppConfig) {
            SharedPreferenceUtil.getInt("group_list_style", 0)
        } else {
            GlobalVariables.user?.group_grab_order_style ?: 0
        }
        val groupOrderMenu = OrderSortPop.getGroupOrderMenu(sortStyle, requireContext())
        OrderSortPop(requireContext(), groupOrderMenu) { view, pos, item ->
            val id = item.id
            if (id != null) {
                // For example, sortStyle 1 sends "group_order_sort" and later sets
                // user.group_order_sort, while 0 sends "group_order" and sets user.group_order.
                val editKey = if (sortStyle == 1) "group_order_sort" else "group_order"
                // The local user field changes only inside onSuccess, which runs when the server
                // replies with code 200.
                setGroupOrder(editKey, id) {
                    val user = GlobalVariables.user
                    if (sortStyle == 1) {
                        user?.group_order_sort = id
                    } else {
                        user?.group_order = id
                    }
                }
            }
            // The popup closes whether or not an id was present, without waiting for the request.
            view?.dismiss()
        }.show()
    }

    /**
     * 列表模式
     */
    private fun openListStylePop() {
        // Item ids "0" and "1" are the values stored under "group_list_style", and the current one
        // is tinted with R.color.main.
        val sortStyle = SharedPreferenceUtil.getInt("group_list_style", 0)
        val listItem = arrayListOf(
            SortItemMenuBean("0", "列表模式", if (sortStyle == 0) R.color.main else R.color.color_333333),
            SortItemMenuBean("1", "抢单群模式", if (sortStyle == 1) R.color.main else R.color.color_333333),
        )
        OrderSortPop(requireContext(), listItem) { view, pos, item ->
            val id = item.id
            if (id != null) {
                // The ids come from the list above, so toInt parses "0" or "1".
                val newValue = id.toInt()
                // Saved locally without any server call. It then posts the same two events as a
                // successful sort change, and getListStyle refreshes the bar.
                SharedPreferenceUtil.putInt("group_list_style", newValue)
                EventBus.getDefault().post(MessageEvent("getUserInfo"))
                EventBus.getDefault().post(MessageEvent("ChangeState"))
                getListStyle()
            }
            view?.dismiss()
        }.show()
    }

    private fun setGroupOrder(paramKey: String, paramValue: String, onSuccess: () -> Unit) {
        // The class tag lets onDestroy cancel this request while it is still pending.
        OkHttpUtils.post()
            .url(UrlConstants.SET_COURIER_CONFIG)
            .headers(CommonUtils.getHeader())
            .addParams(paramKey, paramValue)
            .tag(MainContentFragment::class.java)
            .build().execute(object : JSONCallBack() {
                // The progress dialog is shown before sending and dismissed in onAfter.
                override fun onBefore(request: Request, id: Int) {
                    super.onBefore(request, id)
                    showProgressDialog()
                }

                override fun onAfter(id: Int) {
                    super.onAfter(id)
                    dismissProgressDialog()
                }

                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    // A null body is reported the same way as a transport error.
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    // Only code 200 counts as success. Any other code toasts the server's
                    // "message" field.
                    if (response.getIntValue("code") == 200) {
                        // 排序方法修改成功，改local本地数据
                        onSuccess()
                        EventBus.getDefault().post(MessageEvent("getUserInfo"))
                        EventBus.getDefault().post(MessageEvent("ChangeState"))
                    } else {
                        CommonUtils.toast(response.getString("message"))
                    }
                }
            })
    }

    private fun switchFragment(pos: Int) {
        // Reselecting the visible tab returns early, so no empty transaction is committed.
        if (lastShowFragment == pos) return
        // commitAllowingStateLoss avoids an exception when switching after state was saved, but
        // the hide/show may then be dropped on restore. A child added here has no tag.
        childFragmentManager.beginTransaction().hide(fragmentList[lastShowFragment]).apply {
            if (!fragmentList[pos].isAdded) {
                add(R.id.fl_content, fragmentList[pos])
            }
        }.show(fragmentList[pos]).commitAllowingStateLoss()
        lastShowFragment = pos
        binding.llOrderSetting.visibility =
            if (pos == 0 && isOpenOwnAppConfig) View.VISIBLE else View.GONE
    }

    private fun initEvent() {
        lifecycleScope.launch {
            // The flow carries every KtBus event, and only MainMarkNumEvent is handled.
            KtBus.getInstance().events.collect() {
                if (it is MainMarkNumEvent) {
                    when (arguments?.getString("type")) {
                        TYPE_NEW_TASK -> {
                            // For example, groupsOrderCount "5" appends "5" to the label, while
                            // "0" or null leaves the bare label.
                            binding.viewTagSingleSelect.notifyDataChangePos(
                                0, "群抢单${returnMarkNumString(it.groupsOrderCount)}"
                            )
                            binding.viewTagSingleSelect.notifyDataChangePos(
                                1, "指派单${returnMarkNumString(it.assignOrderCount)}"
                            )
                        }
                    }
                }

            }
        }
    }

    /**
     * type: 0不显示数量, >=1000显示"999+"
     */
    fun returnMarkNumString(num: String?): String {
        var str = ""
        // For example, null or "0" gives "", "42" gives "42", and "1500" gives "999+".
        if (num != null && num.toInt() != 0) {
            str = if (num.toInt() > 999) {
                "999+"
            } else {
                num.toInt().toString()
            }
        }
        return str
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every OkHttpUtils call tagged with this class, so pending sort requests stop
        // along with the fragment.
        OkHttpUtils.getInstance().cancelTag(MainContentFragment::class.java)
        fragmentList.clear()
    }

    /**
     * Item count and fragments are read straight from fragmentList, so the adapter reflects
     * whatever initView placed there.
     */
    inner class MainViewPager2Adapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {

        override fun getItemCount(): Int {
            return fragmentList.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragmentList[position]
        }
    }

}

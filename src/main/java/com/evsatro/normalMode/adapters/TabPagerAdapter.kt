/*
 * Feeds ViewPager2 pages from a mutable list of TabInfo entries, each holding a fragment, a title
 * and an integer id. The adapter keeps the list it was constructed with. Every add or remove edits
 * that list and then sends the matching RecyclerView notification. Ids act as stable item ids,
 * which FragmentStateAdapter uses to decide which fragment state to keep when pages move or are
 * removed.
 */
package com.evsatro.normalMode.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.evsatro.normalMode.model.TabInfo

class TabPagerAdapter : FragmentStateAdapter {
    /**
     * Every constructor replaces this with its argument, so the caller's list itself is used, not
     * a copy.
     */
    private var tabList: MutableList<TabInfo> = mutableListOf()
    
    // 构造函数 - 接受Fragment和标签列表
    constructor(fragment: Fragment, tabList: MutableList<TabInfo>) : super(fragment) {
        this.tabList = tabList
    }
    
    // 构造函数 - 接受FragmentActivity和标签列表
    constructor(fragmentActivity: FragmentActivity, tabList: MutableList<TabInfo>) : super(fragmentActivity) {
        this.tabList = tabList
    }
    
    // 构造函数 - 接受FragmentManager、Lifecycle和标签列表
    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle, tabList: MutableList<TabInfo>) : super(fragmentManager, lifecycle) {
        this.tabList = tabList
    }
    
    // 获取项目数量
    override fun getItemCount(): Int {
        return tabList.size
    }
    
    // 创建Fragment的回调
    override fun createFragment(position: Int): Fragment {
        return tabList[position].fragment
    }
    
    // 获取项目ID的回调
    override fun getItemId(position: Int): Long {
        // Overriding getItemId and containsItem together lets FragmentStateAdapter match pages by
        // TabInfo id instead of by position, so removing a tab does not hand its saved state to
        // another page.
        return tabList[position].id.toLong()
    }
    
    // 检查是否包含特定ID的项目
    override fun containsItem(itemId: Long): Boolean {
        return tabList.any { it.id.toLong() == itemId }
    }
    
    /**
     * 添加新的标签，已存在相同ID的标签时不添加
     * @param tab 要添加的标签
     */
    fun addTab(tab:TabInfo) {
        // A tab whose id already exists is ignored. Otherwise it is appended and reported as
        // inserted at the last index; for example, 3 tabs become 4 with the insertion at position
        // 3.
        if (tabList.indexOfFirst { it.id == tab.id }!==-1) return
        tabList.add(tab)
        notifyItemInserted(tabList.size - 1)
    }
    
    /**
     * 批量添加标签
     * @param tabs 标签列表
     */
    fun addTabs(tabs: List<TabInfo>) {
        if (tabs.isEmpty()) return
        
        // Captures the old size as the first new index; for example, 2 existing tabs plus 3 new
        // ones report positions 2 to 4. No id check is made here.
        val startPosition = tabList.size
        tabList.addAll(tabs)
        notifyItemRangeInserted(startPosition, tabs.size)
    }
    
    /**
     * 移除指定位置的Fragment
     * @param position 要移除的位置
     */
    fun removeTab(position: Int): Boolean {
        // Out-of-range positions return false without touching the list.
        if (position < 0 || position >= tabList.size) return false
        
        tabList.removeAt(position)
        notifyItemRemoved(position)
        return true
    }
    
    /**
     * 移除指定ID的Fragment
     * @param id 要移除的标签ID
     * @return 是否成功移除
     */
    fun removeTabById(id: Int): Boolean {
        val position = tabList.indexOfFirst { it.id.toLong() == id.toLong() }
        return if (position != -1) removeTab(position) else false
    }
    
    /**
     * 清除所有Fragment和标题
     */
    fun clearFragments() {
        // The size is read before clearing because the removal notification needs the count of
        // pages that existed.
        val oldSize = tabList.size
        tabList.clear()
        notifyItemRangeRemoved(0, oldSize)
    }
    
    /**
     * 获取指定位置的标题
     * @param position 标签位置
     * @return 该位置的标题
     */
    fun getTitle(position: Int): String {
        return if (position in 0 until tabList.size) {
            tabList[position].title
        } else {
            ""
        }
    }
    
    /**
     * 更新指定位置的标题
     * @param position 标签位置
     * @param newTitle 新标题
     */
    fun updateTitle(position: Int, newTitle: String) {
        if (position in 0 until tabList.size) {
            // Changes the title in place without notifying; refreshData reports a change for every
            // position.
            tabList[position].title=newTitle
        }
    }
    
    /**
     * 获取指定位置的Fragment
     * @param position Fragment位置
     * @return 该位置的Fragment
     */
    fun getFragment(position: Int): Fragment? {
        return tabList.getOrNull(position)?.fragment
    }
    
    /**
     * 获取指定位置的标题
     * @param position 页面位置
     * @return 该位置的页面标题
     */
    fun getPageTitle(position: Int): String {
        return if (position in 0 until tabList.size) {
            tabList[position].title
        } else {
            ""
        }
    }
    
    /**
     * 刷新所有标签
     * 当标题内容变化时可以调用此方法
     */
    fun refreshData() {
        notifyItemRangeChanged(0, tabList.size)
    }
}

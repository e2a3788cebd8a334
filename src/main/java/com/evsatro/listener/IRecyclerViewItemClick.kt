package com.evsatro.listener

/**
 * Only the clicked position is passed, not the item or view.
 */
interface IRecyclerViewItemClick
{
    /**
     * 点击条目时调用
     * @param position 点击的条目的位置
     */
    fun onItemClick(position: Int)
}

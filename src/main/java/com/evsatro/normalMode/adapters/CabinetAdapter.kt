/*
 * Sets up a three-column grid of meal boxes through the BRV setup DSL, showing each box's name and
 * a collection icon. Taps on the icon or on the whole item are passed to listeners registered
 * through the two setters. Rows appear only after a list is supplied through notifyDataSetChanged.
 */
package com.evsatro.normalMode.adapters

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.grid
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.example.runfastpeisong.databinding.MealBoxItemBinding
import com.evsatro.model.MealBox
import com.qingyun.distributor.R

class CabinetAdapter {

    /**
     * Both listeners are lateinit, so each must be set before its first tap, or that click throws.
     */
    private lateinit var collectionClickListener: (MealBox) -> Unit
    private lateinit var onItemClickListener: (MealBox) -> Unit

    fun setOnItemClickListener(listener: (MealBox) -> Unit) {
        onItemClickListener = listener
    }

    fun setOnCollectionClickListener(listener: (MealBox) -> Unit) {
        collectionClickListener = listener
    }

    //初始化
    fun setAdapter(recyclerView: RecyclerView) {
        recyclerView.grid(3).setup {
            addType<MealBox>(R.layout.meal_box_item)
            this.onBind {
                val binding = this.getBinding<MealBoxItemBinding>()
                val item = getModel<MealBox>()
                binding.tvName.text = item.box_name
                // Only the string "1" counts as collected, and any other value shows the off icon.
                if (item.collected == "1"){
                    binding.collectionState.setImageResource(R.drawable.collection_on)
                }else{
                    binding.collectionState.setImageResource(R.drawable.collection_off)
                }
            }
            R.id.collectionState.onClick {
                collectionClickListener(this.getModel<MealBox>())
            }
            R.id.item.onClick {
                onItemClickListener(this.getModel<MealBox>())
            }
        }
    }

    //赋值
    fun notifyDataSetChanged(near: List<MealBox>,recyclerView: RecyclerView){
        // Replaces the grid's models, so the same recyclerView must already have gone through
        // setAdapter.
        recyclerView.setModels(near)
    }



}

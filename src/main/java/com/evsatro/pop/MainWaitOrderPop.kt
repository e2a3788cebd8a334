/*
 * Shows a bottom sheet with a styled title above a list of MainHint entries, built through XPopup.
 * onCreate binds the title and gives the list, along with the popup itself, to
 * MainWaitOrderAdapter.
 */
package com.evsatro.pop

import android.content.Context
import android.text.SpannableString
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.runfastpeisong.databinding.PopMainWaitOrderBinding
import com.evsatro.model.MainHint
import com.evsatro.normalMode.activities.main.MainWaitOrderAdapter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.qingyun.distributor.R

class MainWaitOrderPop(
    val context:Context,
    val title:SpannableString,
    val dataList: List<MainHint>
) {
    fun show(){
        // An empty list shows nothing at all rather than an empty sheet.
        if(dataList.isEmpty()){
            return
        }
        XPopup.Builder(context)
            .asCustom(object: BottomPopupView(context){
                override fun getImplLayoutId(): Int {
                    return R.layout.pop_main_wait_order
                }

                override fun onCreate() {
                    val binding = PopMainWaitOrderBinding.bind(popupImplView)
                    // Assigning the SpannableString directly keeps its styling spans.
                    binding.tvTitle.text = title
                    binding.rvContent.layoutManager = LinearLayoutManager(context)
                    binding.rvContent.adapter = MainWaitOrderAdapter(dataList,this)
                }
            }).show()
    }
}

/*
 * Bottom popup that shows the pop's data as a vertical list through ExceptionSelectPopAdapter. It
 * passes itself to the adapter so that item clicks can reach this popup.
 */
package com.evsatro.pop

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.runfastpeisong.databinding.PopExceptionBinding
import com.lxj.xpopup.core.BottomPopupView
import com.qingyun.distributor.R

class ExceptionSelectPopView(private val pop: ExceptionSelectPop, context: Context) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.pop_exception

    override fun onCreate() {
        // The popup library inflates the layout id from getImplLayoutId into popupImplView, so
        // here it is bound, not inflated again.
        val binding = PopExceptionBinding.bind(popupImplView)
        binding.rvContent.layoutManager = LinearLayoutManager(context)
        binding.rvContent.adapter = ExceptionSelectPopAdapter(pop, this, pop.data)
    }

}

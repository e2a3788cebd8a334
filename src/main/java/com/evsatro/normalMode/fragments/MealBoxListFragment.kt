package com.evsatro.normalMode.fragments

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.base.BaseFragment
import com.evsatro.http.UrlConstants
import com.evsatro.normalMode.activities.PutMealActivity
import com.evsatro.normalMode.adapters.CabinetAdapter
import com.evsatro.normalMode.viewModel.SaveMealViewModel
import com.qingyun.distributor.R

/**
 * The cupboards near the courier (SaveMealViewModel.boxes) in a grid of three, for teams whose
 * cupboards are not scanned: a box opens the put-meal page, its heart marks it a favourite or
 * takes the mark away.
 */
class MealBoxListFragment : BaseFragment() {
    private val viewModel by activityViewModels<SaveMealViewModel>()
    private val cabinetAdapter = CabinetAdapter()
    private var recyclerView: RecyclerView? = null

    //用户手机号
    private var customerTel: String = ""

    //订单id
    private var orderId: String = ""

    /**
     * 放餐完成后关闭当前页面
     */
    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                activity?.finish()
            }
        }

    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        view = inflater.inflate(R.layout.fragment_meal_box_list, container, false)
        recyclerView = view?.findViewById(R.id.recycler_view)
    }

    override fun initVariables() {
        orderId = arguments?.getString("orderId", "") ?: ""
        customerTel = arguments?.getString("customerTel", "") ?: ""
        cabinetAdapter.setAdapter(recyclerView!!)
        cabinetAdapter.setOnItemClickListener { box ->
            val intent = Intent(requireContext(), PutMealActivity::class.java)
            intent.putExtra("orderId", orderId)
            intent.putExtra("box_id", box.box_id)
            intent.putExtra("box_name", box.box_name)
            intent.putExtra("customerTel", customerTel)
            startForResult.launch(intent)
        }
        // A favourite ("1") is taken back, any other box becomes one; the list reloads afterwards.
        cabinetAdapter.setOnCollectionClickListener { box ->
            viewModel.collectCupboardBox(
                if (box.collected == "1") UrlConstants.cancelCollect else UrlConstants.collectCupboar,
                box.box_id
            )
        }
        viewModel.boxes.observe(this) { boxes ->
            recyclerView?.let { cabinetAdapter.notifyDataSetChanged(boxes, it) }
        }
    }

    override fun fetchData() {
    }
}

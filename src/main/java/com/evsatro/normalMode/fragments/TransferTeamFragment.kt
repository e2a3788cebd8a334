/*
 * A confirm screen in the transfer activity: it reads the order id from its arguments and asks the
 * activity-scoped view model to transfer it, with a progress dialog shown for the request's
 * duration. Other screens learn the result only through KtBus events.
 */
package com.evsatro.normalMode.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.evsatro.activity.OrderDetailNewActivity
import com.evsatro.base.BaseFragment
import com.evsatro.event.CloseActivityEvent
import com.evsatro.event.MainRefreshEvent
import com.evsatro.normalMode.activities.TransferActivityViewModel
import com.evsatro.util.KtBus
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R

/**
 * 转单到团队: hands the order back to the team (transfer_system "1"), which assigns it again. On
 * success the order detail screen closes, the main list refreshes and this screen finishes.
 */
class TransferTeamFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so it is the view model instance the activity shares.
     */
    private val viewModel: TransferActivityViewModel by activityViewModels()
    private var orderId: String = ""

    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        view = inflater.inflate(R.layout.fragment_transfer_team, container, false)
    }

    override fun initVariables() {
        // A missing "order_id" gives an empty id, but requireArguments throws if no arguments were
        // set.
        orderId = requireArguments().getString("order_id") ?: ""
        view?.findViewById<View>(R.id.btn_confirm)?.throttleClicks {
            viewModel.transfer(requireActivity(), "", orderId, "", transfer_system = "1",
                before = { showProgressDialog() },
                after = { dismissProgressDialog() },
                callBack = {
                    if (it) {
                        // Runs only when the callback reports true; on false the screen stays
                        // open.
                        KtBus.instance.post(CloseActivityEvent(OrderDetailNewActivity::class.java))
                        KtBus.instance.post(MainRefreshEvent())
                        activity?.finish()
                    }
                })
        }
        view?.findViewById<View>(R.id.btn_cancel)?.throttleClicks {
            activity?.finish()
        }
    }

    override fun fetchData() {
    }
}

/*
 * Lets the user enter a short remark and transfer the order without choosing a group, using the
 * view model shared with the host activity. While the user types, leading spaces are removed and a
 * character count out of 20 is shown. A successful transfer closes the order detail screen,
 * refreshes the main screen and finishes the activity.
 */
package com.evsatro.normalMode.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.example.runfastpeisong.databinding.FragmentTransferOriginBinding
import com.evsatro.activity.OrderDetailNewActivity
import com.evsatro.base.BaseViewBindFragment
import com.evsatro.event.CloseActivityEvent
import com.evsatro.event.MainRefreshEvent
import com.evsatro.normalMode.activities.TransferActivityViewModel
import com.evsatro.util.KtBus
import com.evsatro.util.throttleClicks

class TransferOriginFragment : BaseViewBindFragment<FragmentTransferOriginBinding>() {

    private val viewModel: TransferActivityViewModel by activityViewModels()
    private var orderId: String? = ""

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTransferOriginBinding {
        return FragmentTransferOriginBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        orderId = requireArguments().getString("order_id")
        binding.etRemark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // setText here fires afterTextChanged again, but the trimmed text no longer starts
            // with a space, so the second pass only updates the count.
            override fun afterTextChanged(s: Editable?) {
                var str = s.toString()
                if (str.startsWith(" ")) {
                    str = str.trimStart()
                    binding.etRemark.setText(str)
                }
                // The count is taken after leading spaces are stripped and still includes trailing
                // spaces; for example, "  hi " becomes "hi " and shows "3/20".
                binding.tvWordCount.text = "${str.length}/20"
            }

        })
        binding.btnConfirm.throttleClicks {
            // The remark is trimmed at both ends before it is sent, so trailing spaces that were
            // counted on screen are not submitted.
            viewModel.transfer(requireActivity(), "", orderId!!, "", "", "1",
                binding.etRemark.text.toString().trim(),
                before = { showProgressDialog() },
                after = { dismissProgressDialog() },
                callBack = {
                    if (it) {
                        KtBus.getInstance()
                            .post(CloseActivityEvent(OrderDetailNewActivity::class.java))
                        KtBus.getInstance().post(MainRefreshEvent())
                        requireActivity().finish()
                    }
                })
        }
        binding.btnCancel.throttleClicks {
            activity?.finish()
        }
    }
}

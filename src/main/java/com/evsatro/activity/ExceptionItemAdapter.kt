/*
 * Binds one abnormal order log to a list row. The text fields are filled first, then each change
 * section is shown or hidden by comparing the log's old and new values. A changed customer or
 * pickup address opens LookAddressChangeActivity with the whole log and a flag naming which
 * address changed. The proof label opens a portrait image browser. Each visibility check sets both
 * states, so the result never depends on what the view showed before.
 */
package com.evsatro.activity

import android.content.Intent
import android.view.View
import com.example.runfastpeisong.databinding.ItemExceptionNorBinding
import com.evsatro.base.BaseCommonAdapter
import com.evsatro.base.BaseCommonViewHolder
import com.evsatro.global.GlobalVariables
import com.evsatro.image.GlideImageEngine
import com.evsatro.normalMode.activities.LookAddressChangeActivity
import com.evsatro.normalMode.model.Abnormal_order_log
import com.evsatro.util.createSpannerString
import com.maning.imagebrowserlibrary.MNImageBrowser
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig
import com.qingyun.distributor.R

class ExceptionItemAdapter(list: ArrayList<Abnormal_order_log>?) :BaseCommonAdapter<Abnormal_order_log?>(R.layout.item_exception_nor, list) {
    override fun convert(holder: BaseCommonViewHolder, data: Abnormal_order_log?) {
        // Holders must carry the item_exception_nor binding, or this cast throws.
        val binding=holder.binding as ItemExceptionNorBinding
        binding.tvTime.text=data?.create_time
        binding.tvName.text=data?.contact_name
        binding.tvTel.text=data?.contact_tel
        binding.tvExceptionType.text=data?.abnormal_txt
        // Elvis binds tighter than ==, so the section hides only when name and telephone are both
        // null or empty; for example, name null with tel "" hides it.
        if (data?.contact_name?:""==""&&data?.contact_tel?:""==""){
            binding.llExceptionUpload.visibility= View.GONE
        }else {
            binding.llExceptionUpload.visibility= View.VISIBLE
        }

        if (data?.desc.isNullOrEmpty()){
            binding.llDescription.visibility= View.GONE
        }else {
            binding.llDescription.visibility= View.VISIBLE
            binding.tvDescription.text=data?.desc
        }
        binding.tvChangeDistance.text = "${data?.new_distance}km(变更前${data?.old_distance}km)"
        // Null equals null here, so a null log hides this section; it shows when either the tag or
        // the address differs.
        if (data?.old_customer_tag==data?.new_customer_tag&&data?.old_customer_address==data?.new_customer_address){
            binding.llChangeCustomerAddress.visibility= View.GONE
        }else {
            binding.llChangeCustomerAddress.visibility= View.VISIBLE
            // The listener is reattached on every bind so the click captures this row's log;
            // putExtra accepts the log only as a Parcelable or Serializable value.
            binding.llChangeCustomerAddress.setOnClickListener {
                val intent = Intent(context, LookAddressChangeActivity::class.java)
                intent.putExtra("flag", "customer")
                intent.putExtra("abnormal_order_log",data)
                context.startActivity(intent)
            }
        }
        if (data?.old_get_tag==data?.new_get_tag&&data?.new_get_address==data?.old_get_address){
            binding.llChangeGetAddress.visibility= View.GONE
        }else {
            binding.llChangeGetAddress.visibility= View.VISIBLE
            binding.llChangeGetAddress.setOnClickListener {
                val intent = Intent(context, LookAddressChangeActivity::class.java)
                intent.putExtra("flag", "get")
                intent.putExtra("abnormal_order_log",data)
                context.startActivity(intent)
            }
        }


        //客户支付信息
        when{
            // The first matching branch wins, so is_deduct 0 hides the row whatever the fee
            // setting is; a null log yields null rather than 0 and falls through to the next
            // check.
            data?.is_deduct==0-> binding.llChangePayFee.visibility= View.GONE
            GlobalVariables.user?.showCourierFee() == true -> {
                binding.llChangePayFee.visibility= View.VISIBLE
                binding.tvChangePayFee.text = "${data?.new_pay_fee}元(变更前${data?.old_pay_fee}元)"
            }
            else -> binding.llChangePayFee.visibility= View.GONE
        }

        //仅异常类型0、2、3显示变更距离
        if (!listOf("0","2","3").contains(data?.abnormal_type)){
            binding.llChangeDistance.visibility= View.GONE
        }else {
            binding.llChangeDistance.visibility= View.VISIBLE
        }

        // The label is "-" when picture_proof is null or empty, and 查看 otherwise.
        binding.tvLookImg.createSpannerString(if (data?.picture_proof?:"" == "") "-" else "查看", "查看", false, R.color.color_3ca1ff) {
            val toImageBrowserConfig: MNImageBrowser = MNImageBrowser.with(context)
                    .setCurrentPosition(0)
                    .setImageEngine(GlideImageEngine())
            // The proof string is split on commas, so "a.jpg,b.jpg" gives two images, shown from
            // index 0.
            val imageList: ArrayList<String> = ArrayList<String>((data?.picture_proof ?: "").split(","))
            toImageBrowserConfig.setImageList(imageList)
                    .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                    .setOnClickListener { _, _, _, _ ->
                        //点击事件监听
                        MNImageBrowser.finishImageBrowser()
                    }
                    .show(binding.tvLookImg)
        }
    }

}

/*
 * Lets the user mark a team order as exceptional by attaching photos and choosing a reason from
 * radio buttons. Photos are taken with the camera and uploaded through ImageUploader. On success
 * the returned URL is appended to selectPicList, which PicAdapter shows in the grid. Opening and
 * deleting images arrive through the OnPicSelectListener callbacks as positions in that same list.
 * initView attaches the adapter and sends the options request; addRadios turns each
 * ItemExceptionBean into a divider plus a RadioButton inside radioGroup.
 */
package com.evsatro.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityTeamOrderExceptionBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.bean.ItemExceptionBean
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.image.imageUploader.IImageUploader
import com.evsatro.image.imageUploader.ImageUploader
import com.evsatro.pic.OnPicSelectListener
import com.evsatro.pic.PicAdapter
import com.evsatro.util.CommonUtils
import com.evsatro.util.PicUtils
import com.evsatro.util.colorResources
import com.evsatro.util.dp2px
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

class TeamOrderExceptionActivity : BaseViewBindActivity<ActivityTeamOrderExceptionBinding>(),
    OnPicSelectListener {
    override fun getViewBinding(inflater: LayoutInflater): ActivityTeamOrderExceptionBinding {
        return ActivityTeamOrderExceptionBinding.inflate(inflater)
    }

    private val imageUploader: ImageUploader by lazy { ImageUploader() }
    /**
     * The lazy adapter is first used in initView, so selectPicList, declared further down, is
     * already initialized when the adapter receives it.
     */
    private val adapter by lazy {
        PicAdapter(this, selectPicList, this)
    }
    private val iImageUploader by lazy {
        object : IImageUploader {
            /**
             * Each successful upload appends one URL and refreshes the grid. Failure, start and
             * finish are ignored, so a failed upload leaves the list unchanged.
             */
            override fun onSuccess(url: String) {
                selectPicList.add(url)
                adapter.notifyDataSetChanged()
            }

            override fun onFail(msg: String) {}

            override fun onStart() {}

            override fun onFinish() {}
        }
    }
    private val selectPicList = arrayListOf<String>()


    override fun initView() {
        binding.viewTop.tvTitle.text = "标记异常"
        binding.gvPic.adapter = adapter
        binding.viewTop.btnBack.throttleClicks{
            finish()
        }

        reqUnionOptions()
    }

    override fun openImageBrowser(position: Int) {
        // position indexes selectPicList, the same list the adapter shows, so grid cells and
        // browser pages stay aligned.
        PicUtils.openImageBrowser(this, selectPicList, binding.gvPic, position)
    }

    override fun deletePic(position: Int) {
        // removeAt shifts the later URLs down one index, and the grid is then redrawn from the
        // list.
        selectPicList.removeAt(position)
        adapter.notifyDataSetChanged()
    }

    override fun selectPics() {
        // Only camera capture is offered; the result comes back through iImageUploader.onSuccess.
        imageUploader.uploadImageFromCamera(this, iImageUploader, "abnormal")
    }

    private fun reqUnionOptions() {
        val items = arrayListOf<ItemExceptionBean>()
        // The radio buttons are built from items before the options request is sent, and neither
        // request callback changes the view.
        addRadios(items)
        OkHttpUtils.get()
            .url(UrlConstants.GET_UNION_OPTIONS)
            .headers(CommonUtils.getHeader())
            .tag(AllianceOrderExceptionActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {}
                override fun onResponse(response: JSONObject?, id: Int) {}
            })
    }

    /**
     * Tags "rb0", "rb1" and so on let a button be found by its item index with findViewWithTag.
     */
    private fun addRadios(arrayList: ArrayList<ItemExceptionBean>) {
        arrayList.forEachIndexed { i, item ->
            val rb = RadioButton(this)
            rb.tag = "rb$i"
            rb.text = item.text
            rb.textSize = 15f
            rb.layoutParams =
                RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT)
            rb.setTextColor(colorResources(R.color.text_black))
            // 15dp of vertical padding gives each option a taller touch area without changing its
            // width.
            rb.setPadding(0, dp2px(15), 0, dp2px(15))
            // Clearing the background removes the default button drawable, so only the text and
            // the dividers are drawn.
            rb.setBackgroundDrawable(null)
            val line = View(this)
            // Full-width, 1dp-tall divider; the view is colored with R.color.background.
            val params = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, dp2px(1))
            if (i != arrayList.size) {
                line.setBackgroundResource(R.color.background)
                line.layoutParams = params
                binding.radioGroup.addView(line)
            }
            // The divider is added before its button, so each option sits below its own line.
            binding.radioGroup.addView(rb)
        }

    }

}

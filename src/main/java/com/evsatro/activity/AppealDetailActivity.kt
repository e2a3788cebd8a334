/*
 * Shows the details of one appeal. It reads a log id from the launching intent and requests the
 * appeal record from the server in onCreate. On success it parses the response's "data" JSON into
 * an AppealLog and fills the screen from it. Two picture grids show the appeal's own images and
 * the refusal images; each is backed by a PicAdapter over a list the activity owns, and loadInfo
 * appends URLs to those lists before notifying the adapters. Tapping a thumbnail opens a portrait
 * image browser over the same list at the tapped index.
 */
package com.evsatro.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageButton
import android.widget.ImageView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.example.runfastpeisong.databinding.ActivityAppealDetailBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.HttpMethod
import com.evsatro.http.UrlConstants
import com.evsatro.image.GlideImageEngine
import com.evsatro.model.AppealLog
import com.evsatro.util.CommonUtils
import com.evsatro.util.colorResources
import com.maning.imagebrowserlibrary.MNImageBrowser
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig
import com.qingyun.distributor.R

class AppealDetailActivity : BaseViewBindActivity<ActivityAppealDetailBinding>()  {
    /**
     * Stays null until a response with code 200 is parsed; the phone click listeners and loadInfo
     * check for null, so taps before loading do nothing.
     */
    private var appealLog: AppealLog? = null

    /**
     * Set from the intent extra, with an empty string when the extra is absent, and sent as the
     * "log_id" request parameter.
     */
    private var log_id: String? = ""

    private lateinit var adapter : PicAdapter
    private lateinit var refusePicAdapter : PicAdapter
    /**
     * The same list object feeds both the grid adapter and the image browser, so a grid position
     * and a browser index refer to the same URL.
     */
    private val picUrls: ArrayList<String> = ArrayList()
    private val refusePicUrls: ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initVariables()
        fetchData()
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityAppealDetailBinding {
        return ActivityAppealDetailBinding.inflate(inflater)
    }

    override fun initView() {
        binding.rlHeader.btnBack.setOnClickListener { v: View? -> finish() }
        binding.rlHeader.tvTitle.text = "申述详情"

        // The adapter passes the tapped position i, and the browser opens on picUrls at that
        // index, with the grid as the anchor view.
        adapter = PicAdapter(picUrls) { i ->
            MNImageBrowser.with(this)
                    .setCurrentPosition(i)
                    .setImageEngine(GlideImageEngine())
                    .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                    .setImageList(picUrls)
                    .show(binding.gvPic)
        }

        // Same as above but over refusePicUrls, anchored on the refusal image grid.
        refusePicAdapter = PicAdapter(refusePicUrls) { i ->
            MNImageBrowser.with(this)
                    .setCurrentPosition(i)
                    .setImageEngine(GlideImageEngine())
                    .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                    .setImageList(refusePicUrls)
                    .show(binding.gvRefuseImg)
        }

        binding.gvPic.adapter = adapter
        binding.gvRefuseImg.adapter = refusePicAdapter

        // Dials the customer number stored in the loaded record; the tap is ignored while
        // appealLog is null.
        binding.tvCustomerTel.setOnClickListener { appealLog?.let { it1 ->
            CommonUtils.call(this, it1.customer_tel ) } }
        binding.tvGetTel.setOnClickListener { appealLog?.let { it1 -> CommonUtils.call(this, it1.get_tel) } }
    }

    private fun initVariables() {
        log_id = intent.getStringExtra("log_id") ?: ""
    }

    private fun fetchData() {
        getAppealInfo()
    }

    private fun getAppealInfo() {
        showProgressDialog()
        val submitUrl: String = UrlConstants.GET_APPEAL_INFO
        // The elvis operator is needed only because the field type is nullable; initVariables
        // already replaces a missing extra with "".
        val params: HashMap<String, String> = hashMapOf("log_id" to (log_id ?: ""))
        // Flag 0 marks this request so its response is handled by the flag 0 branch of
        // onHttpRequest.
        doHttp(0, HttpMethod.GET, submitUrl, params, this.javaClass)
    }

    /**
     * The progress dialog is closed first, whatever the outcome. A null response shows a network
     * error toast, a code other than 200 shows the server's message, and only a 200 parses the
     * record and fills the screen.
     */
    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        dismissProgressDialog()
        when (flag) {
            0 -> {
                if (res == null) {
                    CommonUtils.toast("网络异常")
                } else {
                    if (res.getIntValue("code") != 200) {
                        CommonUtils.toast(res.getString("message"))
                    } else {
                        appealLog = JSON.parseObject(res.getString("data"), AppealLog::class.java)
                        loadInfo()
                    }
                }
            }
        }
    }

    private fun loadInfo(){
        // loadInfo uses the adapters created in initView, so initView must have run before a
        // response arrives. Smart casts do not apply to a mutable property, which is why the lines
        // below use !!.
        appealLog ?: return

        binding.llContent.visibility = View.VISIBLE

        // A null or empty audit time hides the whole audit row.
        binding.llAuditTime.visibility = if (TextUtils.isEmpty(appealLog!!.audit_time)) View.GONE else View.VISIBLE
        binding.tvAuditTime.text = appealLog!!.audit_time

        // State "1" is passed, "2" is pending and "3" is refused and shows the refusal reason; any
        // other value leaves the status views as the layout defines them.
        when(appealLog!!.state){
            "1" -> {
                binding.tvStatus.text = "已通过"
                binding.tvStatus.setTextColor(colorResources(R.color.text_green))
                binding.tvStatus.setBackgroundResource(R.drawable.bg_corner_2dp_light_green)
                binding.tvInformation.text = "您的申述已通过，罚款已返还至账户"
            }
            "2" -> {
                binding.tvStatus.text = "待处理"
                binding.tvStatus.setTextColor(colorResources(R.color.text_orange))
                binding.tvStatus.setBackgroundResource(R.drawable.bg_corner_2dp_light_yellow)
                binding.tvInformation.text = "您的申述已提交，待管理员审核"
            }
            "3" -> {
                binding.tvStatus.text = "已拒绝"
                binding.tvStatus.setTextColor(colorResources(R.color.text_red))
                binding.tvStatus.setBackgroundResource(R.drawable.bg_corner_2dp_light_red)
                binding.tvInformation.text = appealLog!!.refuse_reason
            }
        }

        binding.tvAppealTime.text = appealLog!!.appeal_time
        // The courier name comes from the global logged-in user, not from the appeal record.
        binding.tvCourierName.text = GlobalVariables.user?.user_name
        binding.tvBackup.text = appealLog!!.backup

        // backup_img is a comma-separated list, so "a.jpg,b.jpg" adds two entries; the new URLs
        // are appended to picUrls and the grid is then refreshed.
        if (!TextUtils.isEmpty(appealLog!!.backup_img)) {
            picUrls.addAll(appealLog!!.backup_img.split(","))
            adapter.notifyDataSetChanged()
        }

        if (!TextUtils.isEmpty(appealLog!!.refuseImg)) {
            refusePicUrls.addAll(appealLog!!.refuseImg.split(","))
            refusePicAdapter.notifyDataSetChanged()
        }

        // Only "1" shows the trade number and order block and hides the comment; any other value
        // does the reverse.
        if (appealLog!!.show_order == "1") {
            binding.llTradeNo.visibility = View.VISIBLE
            binding.tvTradeNo.text = appealLog!!.trade_no
            binding.clOrderInfo.visibility = View.VISIBLE
            binding.llComment.visibility = View.GONE
        } else {
            binding.llTradeNo.visibility = View.GONE
            binding.clOrderInfo.visibility = View.GONE
            binding.llComment.visibility = View.VISIBLE
            binding.tvComment.text = appealLog!!.comment
        }

        // Empty names and addresses are shown as "-", while empty phone numbers are shown blank.
        binding.tvGetName.text = if (TextUtils.isEmpty(appealLog!!.get_name)) "-" else appealLog!!.get_name
        binding.tvGetTel.text = if (TextUtils.isEmpty(appealLog!!.get_tel)) "" else appealLog!!.get_tel
        binding.tvGetAddress.text = if (TextUtils.isEmpty(appealLog!!.get_address)) "-" else appealLog!!.get_address

        binding.tvCustomerName.text = if (TextUtils.isEmpty(appealLog!!.customer_name)) "-" else appealLog!!.customer_name
        binding.tvCustomerTel.text = if (TextUtils.isEmpty(appealLog!!.customer_tel)) "" else appealLog!!.customer_tel
        binding.tvCustomerAddress.text = if (TextUtils.isEmpty(appealLog!!.customer_address)) "-" else appealLog!!.customer_address

        binding.tvCreateTime.text = appealLog!!.create_time

        binding.tvMoney.text = appealLog!!.money

        binding.tvDesc.text = appealLog!!.desc
    }

    /**
     * A read-only thumbnail adapter. It keeps a reference to the caller's list, so changes to that
     * list show up after notifyDataSetChanged, and each tap reports the tapped position to
     * onItemClick.
     */
    inner class PicAdapter(private val dataList: List<String>, private val onItemClick: (Int) -> Unit
    ) : BaseAdapter() {

        override fun getCount(): Int {
            return dataList.size
        }

        override fun getItem(position: Int): Any {
            return dataList[position]
        }

        override fun getItemId(position: Int): Long {
            // The item id is simply the position.
            return position.toLong() // 使用位置作为item的ID
        }

        /**
         * A recycled row reuses the ViewHolder stored in its tag; a new row is inflated and then
         * gets a holder.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            val viewHolder: ViewHolder

            if (convertView == null) {
                val inflater = parent.context.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                convertView = inflater!!.inflate(R.layout.item_upload_pic, null)

                val ivPic = convertView.findViewById<ImageView>(R.id.iv_pic)
                val btnDelete = convertView.findViewById<ImageButton>(R.id.btn_delete)

                viewHolder = ViewHolder(ivPic, btnDelete)
                convertView.tag = viewHolder
            } else {
                viewHolder = convertView.tag as ViewHolder
            }

            // 加载图片到 ImageView
            Glide.with(parent.context)
                    .load(dataList[position])
                    .placeholder(R.drawable.ic_loading)
                    .into(viewHolder.ivPic)

            // The delete button comes from the shared upload item layout and is always hidden
            // here.
            viewHolder.btnDelete.visibility = View.GONE

            // 设置点击事件
            viewHolder.ivPic.setOnClickListener { v: View? ->
                onItemClick.invoke(position)
            }

            return convertView
        }

        // ViewHolder 模式
        inner class ViewHolder(val ivPic: ImageView, val btnDelete: ImageButton)
    }
}

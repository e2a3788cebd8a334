/*
 * Lets a courier report a problem with an order, as either a general exception or a slow-merchant
 * food delay, depending on the pageType passed in the intent. initView reads the order, page type,
 * delay-apply state and maximum delay minutes from the intent, then sets up the quick-fill tags,
 * the delay picker and the image grid. Each image taken or picked is base64-encoded and uploaded
 * on its own, and the string the server returns is appended to localImgs. PicAdapter renders
 * localImgs, and submit sends it with the description. submit first asks AMapTagUtil for a
 * location tag, then applySubmit validates the form and posts it, finishing with RESULT_FINISH on
 * success.
 */
package com.evsatro.activity

import android.app.AlertDialog
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bumptech.glide.Glide
import com.example.runfastpeisong.databinding.ActivityAbnormalFlagBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.event.RefreshActivityEvent
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.image.Base64BitmapUtil
import com.evsatro.image.GlideImageEngine
import com.evsatro.image.ImageLoader
import com.evsatro.model.Order
import com.evsatro.util.AMapTagUtil
import com.evsatro.util.CommonUtils
import com.evsatro.util.KtBus
import com.evsatro.util.PictureSelectUtils
import com.evsatro.util.colorResources
import com.evsatro.util.drawableResources
import com.evsatro.util.dp2px
import com.evsatro.util.throttleClicks
import com.maning.imagebrowserlibrary.MNImageBrowser
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig
import com.qingyun.distributor.R
import com.yanzhenjie.permission.AndPermission
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

class AbnormalFlagActivity : BaseViewBindActivity<ActivityAbnormalFlagBinding>() {

    companion object {
        /**
         * Result code set only after a successful submission, so the caller can tell it apart from
         * a plain back press.
         */
        const val RESULT_FINISH = 1000
    }

    private var order: Order? = null
    private var pageType: ExceptionType? = null
    /**
     * -1 means the extra was absent, which hides the delay row. 0 lets the user pick a delay,
     * while 1 and 2 only show a fixed message.
     */
    private var abnormalDelayTimeApplyType = -1
    var pickerViewDelayTime: OptionsPickerView<String>? = null
    private val timeList: MutableList<String> = ArrayList()
    /**
     * Count of minute options offered in the picker. -1 leaves timeList empty.
     */
    private var overDelayTime = -1
    /**
     * Index chosen in the picker, which equals the minutes because index 0 is the no-delay entry.
     * It stays 0 if nothing is picked.
     */
    private var delayTime = 0
    lateinit var adapter: PicAdapter

    override fun getViewBinding(inflater: LayoutInflater): ActivityAbnormalFlagBinding {
        return ActivityAbnormalFlagBinding.inflate(inflater)
    }

    override fun initView() {
        // Both checks finish early because the rest of the class dereferences order and pageType
        // with !!.
        order = intent.getSerializableExtra("order") as? Order
        if (order == null) {
            CommonUtils.toast("订单信息有误")
            finish()
            return
        }
        pageType = intent.getSerializableExtra("pageType") as? ExceptionType
        if (pageType == null) {
            CommonUtils.toast("页面类型有误")
            finish()
            return
        }
        abnormalDelayTimeApplyType = intent.getIntExtra("abnormalDelayTimeApplyType", -1)
        overDelayTime = intent.getIntExtra("overDelayTime", -1)
        // For example, overDelayTime 3 builds "1分钟","2分钟","3分钟", and inserting the no-delay entry
        // at 0 shifts them so each index equals its minute count.
        if (overDelayTime != -1) {
            for (i in 0 until overDelayTime) {
                timeList.add("${i + 1}分钟")
            }
            timeList.add(0, "不选择延时")
        }
        binding.rlHeader.btnBack.setOnClickListener { finish() }
        binding.btnSubmit.setOnClickListener { submit() }
        binding.rlHeader.tvTitle.text = if (pageType!!.isOtherException()) {
            "异常原因"
        } else {
            "商家出餐缓慢"
        }
        binding.llQuickTag.visibility = if (pageType!!.isOtherException()) {
            VISIBLE
        } else {
            GONE
        }
        // Each quick tag copies its own label into the reason field and updates the counter
        // directly, so the count shows the tag's length.
        binding.tvUnableToContactCustomer.throttleClicks {
            val text: String = binding.tvUnableToContactCustomer.text.toString()
            binding.etReason.setText(text)
            binding.tvWordCount.text = String.format("%d/150", text.length)
        }
        binding.tvCustomerPickUp.throttleClicks {
            val text: String = binding.tvCustomerPickUp.text.toString()
            binding.etReason.setText(text)
            binding.tvWordCount.text = String.format("%d/150", text.length)
        }
        binding.llEnableTime.visibility =
            if (pageType!!.isAbnormalMeals() && abnormalDelayTimeApplyType != -1) {
                VISIBLE
            } else {
                GONE
            }
        binding.tvEnableTimeTips.visibility =
            if (abnormalDelayTimeApplyType == 0) VISIBLE else GONE
        // Branch 0 also has side effects: it adds the arrow and a click that opens the picker. The
        // picker is built later in initView, so the null check guards clicks before that point.
        binding.tvEnableTime.text = when (abnormalDelayTimeApplyType) {
            0 -> {
                binding.tvEnableTime.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, drawableResources(R.drawable.arrow_right_grey), null
                )
                binding.tvEnableTime.compoundDrawablePadding = dp2px(5)
                binding.tvEnableTime.throttleClicks {
                    if (pickerViewDelayTime != null) {
                        pickerViewDelayTime!!.show()
                    }
                }
                "选择延时时长"
            }
            1 -> "已申请延时，不可重复申请"
            2 -> "申请次数已耗尽，不可申请"
            else -> ""
        }
        //提交
        binding.btnSubmit.throttleClicks {
            submit()
        }
        adapter = PicAdapter()
        binding.gvPic.adapter = adapter
        initEditTextWatcher()
        // options1 is the selected row index and is stored as the delay in minutes. The finally
        // block closes the picker even if updating the label throws.
        pickerViewDelayTime = OptionsPickerBuilder(this) { options1, option2, options3, v ->
            try {
                delayTime = options1
                binding.tvEnableTime.setTextColor(colorResources(R.color.color_333333))
                //返回的分别是三个级别的选中位置
                if (options1 == 0) {
                    binding.tvEnableTime.text = "不选择延时"
                } else {
                    binding.tvEnableTime.text = "${options1}分钟"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }finally {
                pickerViewDelayTime!!.dismiss()
            }
        }
            .setLayoutRes(R.layout.delay_picker_view) { v: View ->
                v.findViewById<TextView>(R.id.tv_cancel)?.throttleClicks {
                    pickerViewDelayTime?.dismiss()
                }
                v.findViewById<TextView>(R.id.tv_confirm)?.throttleClicks {
                    pickerViewDelayTime?.returnData()
                }
            }
            .build()
        // With no overDelayTime extra, the picker is given an empty list.
        pickerViewDelayTime?.setPicker(timeList)
    }

    private fun initEditTextWatcher() {
        binding.etReason.addTextChangedListener(object : TextWatcher {
            private var input: CharSequence = ""
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                input = charSequence
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                binding.tvWordCount.text = String.format("%d/150", input.length)
                // Only a warning: past 149 characters a toast appears, but the text is neither
                // trimmed nor blocked here.
                if (input.length > 149) {
                    CommonUtils.toast("您的输入已超出150字，请修改后提交。")
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })
    }

    //点击上传图片
    private fun selectPics() {
        // At most three images in total. The remaining slots are 3 minus the images already
        // uploaded.
        if (3 - localImgs.size == 0) {
            CommonUtils.toast("已经选满三张图片")
            return
        }
        // Item 2, cancel, matches no branch, so choosing it only closes the dialog.
        AlertDialog.Builder(this)
            .setItems(arrayOf<CharSequence>("拍照", "从相册选择", "取消")) { dialog, which ->
                when (which) {
                    0 -> requestCameraPermission()
                    1 -> requestStoragePermission()
                }
            }
            .create().show()
    }

    /**
     * Holds the strings returned by the upload endpoint, not local file paths. The adapter, the
     * slot limit and the picture_proof parameter all read this list, and it grows only on a
     * successful upload.
     */
    val localImgs: MutableList<String> = ArrayList()

    /*
     * 运行时申请相机与存储权限
     */
    private fun requestCameraPermission() {
        // The camera path asks for camera and storage access together. Only the granted case is
        // handled, so a denial does nothing.
        AndPermission.with(this)
            .runtime()
            .permission(
                "android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"
            )
            .onGranted { takePhoto() }
            .start()
    }

    /**
     * 拍照
     */
    private fun takePhoto() {
        try {
            // An empty path counts as a failure. Index 0 is passed because a single photo is
            // always "第1张" in error messages.
            PictureSelectUtils.openCameraCompress(this, true) { imgPath ->
                if (imgPath.isEmpty()) {
                    CommonUtils.toast("上传失败，请稍后重试…")
                } else {
                    uploadImg(imgPath, 0)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CommonUtils.toast("上传失败，请稍后重试…")
        }
    }

    //请求存储权限
    private fun requestStoragePermission() {
        AndPermission.with(this)
            .runtime()
            .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
            .onGranted { selectFromAlbum(3 - localImgs.size) }
            .start()
    }

    private fun selectFromAlbum(num: Int) {
        try {
            PictureSelectUtils.selectFromAlbum(
                this,
                num,
                true
            ) { imgPaths ->
                for (i in imgPaths.indices) {
                    uploadImg(imgPaths[i], i)
                }
                // This refresh runs before any upload finishes. The grid is refreshed again in
                // each upload's finally block.
                adapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            CommonUtils.toast("上传失败，请稍后重试…")
            e.printStackTrace()
        }
    }

    private fun uploadImg(imgPath_selected: String, i: Int) {
        showProgressDialog()
        val map = HashMap<String, String>()
        // The image is sent as a data URI with a jpg prefix, and origin marks the upload as
        // belonging to this page.
        map["stream"] = "data:image/jpg;base64," + Base64BitmapUtil.imageToBase64(imgPath_selected)
        map["origin"] = "abnormal"
        OkHttpUtils.post()
            .url(UrlConstants.UPLOAD_IMG)
            .headers(CommonUtils.header)
            .params(map)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("第" + (i + 1) + "张上传失败")
                    dismissProgressDialog()
                }

                override fun onResponse(response: String, id: Int) {
                    try {
                        val json = JSONObject.parseObject(response)
                        // Only code 200 adds the returned data string. On a parse error the
                        // exception is only logged, but the finally block still refreshes the grid
                        // and hides the dialog.
                        if (json.getIntValue("code") == 200) {
                            localImgs.add(json.getString("data"))
                        } else {
                            CommonUtils.toast("第" + (i + 1) + "张上传失败")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        adapter.notifyDataSetChanged()
                        dismissProgressDialog()
                    }
                }

            })
    }

    private fun submit() {
        // The four lambdas show progress, hide progress, submit with the obtained tag, and submit
        // without one. In the last case courier_tag is sent as an empty string.
        AMapTagUtil.instance.getTag({
            showProgressDialog()
        }, {
            dismissProgressDialog()
        }, { tag ->
            applySubmit(tag)
        }, {
            applySubmit()
        })
    }

    private fun applySubmit(tag: String = "") {
        val desc = binding.etReason.text.toString()
        // Entries are joined with commas, so two entries "a" and "b" become "a,b", and an empty
        // list gives "".
        val pictureProof = if (localImgs.isNotEmpty()) {
            localImgs.joinToString(",") { it }
        } else ""
        // A description is required on both page types. An image is required only on the slow-meal
        // page, and that check runs second.
        if (desc.isEmpty()) {
            CommonUtils.toast("请填写异常情况描述")
            return
        }
        if (pageType!!.isAbnormalMeals() && pictureProof.isEmpty()) {
            CommonUtils.toast("请上传图片凭证")
            return
        }
        showProgressDialog()
        val params = HashMap<String, String>()
        params["order_id"] = order!!.order_id
        params["desc"] = desc
        params["picture_proof"] = pictureProof
        params["courier_tag"] = tag
        // delay_time is sent only for slow meals, as the minute count chosen, or 0 when nothing
        // was picked.
        if (pageType!!.isAbnormalMeals()) {
            params["delay_time"] = "$delayTime"
        }
        val postFormBuilder = OkHttpUtils.post()
        postFormBuilder.url(
            if (pageType!!.isOtherException()) {
                UrlConstants.UPDATE_ABNORMAL_REASON
            } else {
                UrlConstants.SLOW_FOOD_MERCHANT
            }
        )
            .headers(CommonUtils.header)
            .tag(AbnormalFlagActivity::class.java)
            .params(params)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("提交失败")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    dismissProgressDialog()
                    // On a non-200 code the server's message is shown, or a fallback if it is
                    // absent. The page stays open so the user can retry.
                    if (response.getIntValue("code") != 200) {
                        val msg = response.getString("message")
                        CommonUtils.toast(msg ?: "提交失败")
                        return
                    }
                    CommonUtils.toast("提交成功")
                    // Success asks OrderDetailNewActivity to refresh through KtBus, sets
                    // RESULT_FINISH and closes the page.
                    KtBus.instance.post(RefreshActivityEvent(OrderDetailNewActivity::class.java))
                    val intent = Intent()
                    setResult(RESULT_FINISH, intent)
                    finish()
                }
            })
    }

    /**
     * Back closes the page without calling setResult, so the caller receives Android's default
     * cancelled result.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tells the shared AMapTagUtil instance to destroy itself when this page is destroyed.
        AMapTagUtil.instance.destroy()
    }

    inner class PicAdapter : BaseAdapter() {
        /**
         * Below three images an extra add tile is appended: one image gives two cells, and three
         * images give three cells with no add tile.
         */
        override fun getCount(): Int {
            return if (localImgs.size == 3) {
                localImgs.size
            } else {
                localImgs.size + 1
            }
        }

        /**
         * This reads localImgs directly, so it is valid only for image positions and not for the
         * add tile at index size.
         */
        override fun getItem(position: Int): Any {
            return localImgs[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val holder: ViewHolder
            val view: View
            // Standard holder recycling: a newly inflated row stores its holder in the view tag,
            // and reused rows read it back.
            if (convertView == null) {
                holder = ViewHolder()
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_upload_pic, null)
                holder.ivPic = view.findViewById(R.id.iv_pic)
                holder.btnDelete = view.findViewById(R.id.btn_delete)
                holder.tvState = view.findViewById(R.id.tvState)
                view.tag = holder
            } else {
                view = convertView
                holder = view.tag as ViewHolder
            }
            // The last cell is the add tile while fewer than three images exist. It hides the
            // status and delete controls and opens the picker dialog.
            if (localImgs.size != 3 && position == localImgs.size) {
                holder.tvState.visibility = GONE
                holder.ivPic.setBackgroundResource(R.color.transparent)
                Glide.with(this@AbnormalFlagActivity)
                    .load(R.drawable.upload_pic)
                    .placeholder(R.drawable.ic_loading)
                    .into(holder.ivPic)
                holder.btnDelete.visibility = GONE
                holder.ivPic.setOnClickListener { selectPics() }
            } else {
                //已经选择了照片或者加载网络图片
                holder.ivPic.setBackgroundResource(R.drawable.bg_dash_stoke_1dp_grey)
                val picUrl = localImgs[position]
                holder.tvState.visibility = VISIBLE
                holder.tvState.text = "上传成功"
                holder.tvState.setBackgroundColor(colorResources(R.color.color_0bc76a))
                ImageLoader.loadImageFromHttp(
                    this@AbnormalFlagActivity, picUrl,
                    R.drawable.ic_loading, holder.ivPic
                )

                //删除图片
                holder.btnDelete.visibility = VISIBLE
                // Removes the entry at the position bound to this row. notifyDataSetChanged then
                // rebinds every row, so the remaining positions are current again.
                holder.btnDelete.setOnClickListener {
                    localImgs.removeAt(position)
                    notifyDataSetChanged()
                }
                //点击预览大图
                holder.ivPic.setOnClickListener {
                    // Opens the preview at the tapped index over a new ArrayList built from
                    // localImgs, not localImgs itself.
                    MNImageBrowser.with(this@AbnormalFlagActivity)
                        .setCurrentPosition(position)
                        .setImageEngine(GlideImageEngine()) // 使用 Glide 加载图片
                        .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait) //竖屏
                        .setImageList(ArrayList(localImgs)).show(binding.gvPic)
                }
            }
            return view
        }

        /**
         * Fields are lateinit and are assigned only when a row is inflated, before the holder is
         * stored in the view tag.
         */
        inner class ViewHolder {
            lateinit var ivPic: ImageView
            lateinit var btnDelete: ImageButton
            lateinit var tvState: TextView
        }
    }
}

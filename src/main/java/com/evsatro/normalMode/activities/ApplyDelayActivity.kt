/*
 * Lets the user apply for a delay on an order. The user picks a scene (arrive or deliver) and a
 * number of minutes, writes a reason, and attaches up to three camera photos, then submits.
 * initView calls initVariables, which restores any draft saved for this order, wires the photo
 * grid and reason watcher, and then calls getDelayTime. That request fetches per-user minute
 * limits, which createPickerView turns into the picker. localImgs is shared by the grid adapter,
 * the uploads, the image browser and the draft. Submitting first uploads every photo not yet
 * uploaded, and the last successful upload sends the application itself.
 */
package com.evsatro.normalMode.activities

import android.app.AlertDialog
import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.example.runfastpeisong.databinding.ActivityApplyDelayBinding
import com.example.runfastpeisong.databinding.DialogRuleBinding
import com.google.common.base.Joiner
import com.google.common.collect.Lists
import com.evsatro.activity.OrderDetailNewActivity
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.event.RefreshActivityEvent
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.image.Base64BitmapUtil
import com.evsatro.image.GlideImageEngine
import com.evsatro.image.ImageLoader
import com.evsatro.image.imageUploader.IImageUploader
import com.evsatro.image.imageUploader.ImageUploader
import com.evsatro.model.MessageEvent
import com.evsatro.model.Order
import com.evsatro.model.User
import com.evsatro.util.CacheData
import com.evsatro.util.CommonUtils
import com.evsatro.util.ImgCacheData
import com.evsatro.util.ImgCacheUtil
import com.evsatro.util.KtBus
import com.evsatro.util.PictureSelectUtils
import com.maning.imagebrowserlibrary.MNImageBrowser
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import okhttp3.Call

import org.greenrobot.eventbus.EventBus

class ApplyDelayActivity : BaseViewBindActivity<ActivityApplyDelayBinding>(), View.OnClickListener {

    /**
     * Read from the "order" intent extra. Later code dereferences it with !!, so the activity
     * cannot work without that extra.
     */
    private var order: Order? = null //订单信息
    private var pickerViewDelayTime: OptionsPickerView<String>? = null

    private var reason: String = "" //延时原因
    /**
     * Stored as text. types[scene - 1] gives its label, so "1" shows 到店延时 and "2" shows 送达延时.
     */
    private var scene: String = "" //1:到店延时 2:送达延时
    /**
     * Minutes as text, always the picker's second-column index plus one.
     */
    private var delay_time: String = ""
    /**
     * The index order matters: index 0 lines up with the arrive-minute list and scene "1", and
     * index 1 with the over-minute list and scene "2".
     */
    var types: ArrayList<String> = Lists.newArrayList("到店延时","送达延时")

    /**
     * Entry states as used below: 0 means added but not uploaded, 1 means uploaded (path then
     * holds the value the server returned), 2 means the upload failed.
     */
    var localImgs = ArrayList<ImgCacheData>()
    private var imageUploader: ImageUploader? = null
    var adapter: PicAdapter? = null
    /**
     * Paths with an upload request in flight, so repeated submit taps do not upload the same photo
     * twice; a path is removed on either error or response.
     */
    private val uploadingPaths = HashSet<String>()

    override fun getViewBinding(inflater: LayoutInflater): ActivityApplyDelayBinding {
        return ActivityApplyDelayBinding.inflate(inflater)
    }

    override fun initView() {
        binding.head.btnBack.setOnClickListener(this)
        binding.llTime.setOnClickListener(this)
        binding.btnSubmit.setOnClickListener(this)
        binding.head.tvTitle.text = "申请延时"

        initVariables()
    }

    private fun initVariables() {
        order = intent.getSerializableExtra("order") as Order?
        val cache = ImgCacheUtil.getCacheById(order!!.order_id, "delay.json")
        if (cache != null) {
            reason = cache.reason
            // The cached list keeps each entry's state, so photos already uploaded before the
            // draft was saved stay at state 1 and are not uploaded again.
            localImgs = cache.imgList
            scene = cache.scene
            delay_time = cache.delay
            try {
                // For example, scene "2" with delay "5" shows "送达延时 5分钟". An empty scene makes
                // parseInt throw, and the label is then left unchanged.
                val temp = Integer.parseInt(scene)
                binding.tvSceneTime.text = types[temp - 1] + " " + delay_time + "分钟"
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }

            // The text watcher is attached afterwards, so reason already comes from the cache and
            // does not depend on the watcher here.
            binding.etReason.setText(reason)
        }

        imageUploader = ImageUploader()
        adapter = PicAdapter()
        binding.gvPic.adapter = adapter
        binding.etReason.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                // For example, 12 characters show "12/50".
                binding.tvWordCount.text = String.format("%d/50", editable.length)
                // submit validates this field, not the EditText, so the field has to track every
                // edit.
                reason = editable.toString()
            }
        })
        // The picker exists only after this request succeeds; until then pickerViewDelayTime is
        // null and tapping ll_time does nothing.
        getDelayTime()
    }

    /**
     * Builds a two-level picker whose second column depends on the first. For example,
     * arrive_delay_time 3 gives "1分钟", "2分钟", "3分钟" under 到店延时. A null limit leaves that scene's
     * minute list empty.
     */
    private fun createPickerView(user: User) {
        val arriveDelayTime = user.arrive_delay_time
        val overDelayTime = user.over_delay_time
        val arriveDelayTimes = ArrayList<String>()
        val overDelayTimes = ArrayList<String>()

        if (arriveDelayTime != null) {
            for (i in 0 until arriveDelayTime) {
                arriveDelayTimes.add("${i+1}" + "分钟")
            }
        }
        if (overDelayTime != null) {
            for (i in 0 until overDelayTime) {
                overDelayTimes.add("${i+1}" + "分钟")
            }
        }
        val options = ArrayList<ArrayList<String>>()
        options.add(arriveDelayTimes)
        options.add(overDelayTimes)

        pickerViewDelayTime = OptionsPickerBuilder(this) { options1: Int, options2: Int, _: Int, _: View? ->
            try {
                // Picker indexes are zero-based. For example, options1 1 and options2 4 give scene
                // "2", delay "5" and the label "送达延时 5分钟".
                scene = (options1 + 1).toString()
                delay_time = (options2 + 1).toString()
                binding.tvSceneTime.text = types[options1] + " " + if (options1 == 0) arriveDelayTimes[options2] else overDelayTimes[options2]
            } catch (e: Exception) {
                // Any failure while reading the choice clears both values, so submit will ask for
                // a time again rather than send a half-set choice.
                scene = ""
                delay_time = ""
                e.printStackTrace()
            } finally {
                // Dismissing in finally closes the picker whether or not the choice was stored.
                pickerViewDelayTime!!.dismiss()
            }
        }
            .setLayoutRes(R.layout.delay_picker_view) { v: View ->
                val cancelView = v.findViewById<TextView>(R.id.tv_cancel)
                val confirmView = v.findViewById<TextView>(R.id.tv_confirm)
                cancelView?.setOnClickListener { _: View? -> pickerViewDelayTime!!.dismiss() }
                // returnData makes the picker call the selection callback above; cancel only
                // dismisses and leaves the earlier choice unchanged.
                confirmView?.setOnClickListener { _: View? -> pickerViewDelayTime!!.returnData() }
            }
            .build()

        // The outer index of options must line up with types, so each scene gets its own minute
        // list.
        pickerViewDelayTime!!.setPicker(types, options)
    }

    /**
     * Checks run in order: reason, then time, then photo proof. Proof is needed only when the
     * global user's delay_apply_picture_proof is "1" and no photo was added. The check reads
     * GlobalVariables.user, not the user fetched in getDelayTime.
     */
    private fun submit() {
        if (TextUtils.isEmpty(reason)) {
            CommonUtils.toast("请输入延时原因")
            return
        }
        if (TextUtils.isEmpty(scene)) {
            CommonUtils.toast("请选择延时时间")
            return
        }
        val user = GlobalVariables.user
        if ("1" == user?.delay_apply_picture_proof && localImgs.isEmpty()) {
            CommonUtils.toast("请上传图片凭证")
            return
        }

        // Starts uploads for entries not at state 1 that are not already in flight, and returns
        // without applying. uploadImg's response handler calls applySubmit once every entry
        // reaches state 1. With no photos, this check passes and the application is sent at once.
        if (!isUploadAllSuccess) {
            // 让状态是上传失败的图片重新上传
            for (i in localImgs.indices) {
                val imgCacheData = localImgs[i]
                if (imgCacheData.state != 1 && !uploadingPaths.contains(imgCacheData.path)) {
                    uploadImg(imgCacheData.path, i)
                }
            }
        } else {
            applySubmit()
        }
    }

    fun applySubmit() {
        // Only server paths of uploaded entries are sent. For example, two uploaded photos give
        // "a,b"; none gives an empty string.
        val uploadSuccessImgPaths = ArrayList<String?>()
        for (i in localImgs.indices) {
            val imgCacheData = localImgs[i]
            if (imgCacheData.state == 1) {
                uploadSuccessImgPaths.add(imgCacheData.path)
            }
        }

        val params = HashMap<String, String>()
        params["order_id"] = order!!.order_id
        params["reason"] = reason
        params["scene"] = scene
        params["delay_time"] = delay_time
        params["apply_photo"] = Joiner.on(",").join(uploadSuccessImgPaths)
        showProgressDialog()
        OkHttpUtils.post()
            .url(UrlConstants.ORDER_DELAY_APPLY)
            .headers(CommonUtils.getHeader())
            .params(params)
            .tag(ApplyDelayActivity::class.java)
            .id(1234)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    Log.i("1234 ORDER_DELAY", id.toString())
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                    } else {
                        val code = response.getIntValue("code")
                        // On success, both order screens are told to refresh, the draft is deleted
                        // so it is not restored next time, and the activity closes. Any other code
                        // shows the server's message and keeps the form.
                        if (code == 200) {
                            when (id) {
                                1234 -> {
                                    CommonUtils.toast("申请已提交，请继续完成配送")
                                    EventBus.getDefault().post(MessageEvent("OrderInfoNorFragment.refreshOrderDetail"))
                                }
                            }
                            KtBus.getInstance().post(RefreshActivityEvent(OrderDetailNewActivity::class.java))
                            ImgCacheUtil.removeCacheById(order!!.order_id, "delay.json")
                            finish()
                        } else {
                            CommonUtils.toast(response.getString("message"))
                        }
                    }
                }
            })
    }

    /* 拍照上传 */
    private fun selectPics() {
        uploadImageFromCamera()
    }

    /* 调用相机 */
    private fun uploadImageFromCamera() {
        try {
            // The callback gets the compressed file's path, and an empty string means capture
            // failed. New entries start at state 0 and are uploaded only when the user submits.
            PictureSelectUtils.openCameraCompress(this@ApplyDelayActivity, true) { target: String ->
                if (target == "") {
                    CommonUtils.toast("上传失败，请稍后重试…")
                } else {
                    val imgCacheData = ImgCacheData(target, System.currentTimeMillis(), 0)
                    localImgs.add(imgCacheData)
                    adapter!!.notifyDataSetChanged()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CommonUtils.toast("上传失败，请稍后重试…")
        }
    }

    private fun uploadImg(path: String, index: Int) {
        // The file is sent as a base64 data URI. index locates the entry when the response
        // arrives, and each use is range-checked because deletions may have shrunk the list.
        val stream = Base64BitmapUtil.imageToBase64(path)
        val params = HashMap<String, String>()
        params["stream"] = "data:image/jpg;base64,$stream"
        params["origin"] = "abnormal"

        // Marked before the request starts, so a second submit tap skips this path.
        uploadingPaths.add(path)
        OkHttpUtils.post()
            .url(UrlConstants.UPLOAD_IMG)
            .headers(CommonUtils.getHeader())
            .params(params)
            .tag(ApplyDelayActivity::class.java)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    uploadingPaths.remove(path)
                    if (index < localImgs.size && index >= 0) {
                        localImgs[index].state = 2
                        adapter!!.notifyDataSetChanged()
                    }
                }

                override fun onResponse(response: String?, id: Int) {
                    uploadingPaths.remove(path)
                    val obj = JSON.parseObject(response)
                    val code = obj.getIntValue("code")
                    if (code == 200) {
                        if (index < localImgs.size && index >= 0) {
                            val imgCacheData = localImgs[index]
                            val data = obj.getString("data")
                            // From here on the entry's path is the server's value. That value is
                            // what applySubmit sends and what the grid loads over HTTP.
                            imgCacheData.path = data
                            localImgs[index].state = 1
                        }

                        // Only the response that leaves no entry short of state 1 sends the
                        // application.
                        if (isUploadAllSuccess) {
                            applySubmit()
                        }
                    } else {
                        if (index < localImgs.size && index >= 0) {
                            localImgs[index].state = 2
                        }
                    }
                    // Refreshes the grid in all cases so the success or failure badge appears.
                    adapter!!.notifyDataSetChanged()
                }
            })
    }

    /**
     * True when every entry is at state 1, which includes an empty list.
     */
    protected val isUploadAllSuccess: Boolean
        get() {
            val imgCacheData = ArrayList<ImgCacheData?>()
            for (item in localImgs) {
                if (item.state != 1) {
                    imgCacheData.add(item)
                }
            }
            return imgCacheData.isEmpty()
        }

    /* 从相册上传 */
    private fun uploadImageFromAlbum() {
        val imageCount = 3 - localImgs.size
        imageUploader!!.uploadImageFromAlbum(this, imageCount, iImageUploader, "abnormal")
    }

    private val iImageUploader: IImageUploader = object : IImageUploader {
        override fun onStart() {
            showProgressDialog()
        }

        override fun onSuccess(url: String) {
            val imgCacheData = ImgCacheData(url, System.currentTimeMillis(), 0)
            localImgs.add(imgCacheData)
            adapter!!.notifyDataSetChanged()
        }

        override fun onFail(error: String) {
            CommonUtils.toast(error)
        }

        override fun onFinish() {
            dismissProgressDialog()
        }
    }

    private fun deletePic(position: Int) {
        // Later entries shift down one position; the grid listeners pick up the new positions on
        // the next redraw.
        localImgs.removeAt(position)
        adapter!!.notifyDataSetChanged()
    }

    /**
     * The browser shows uploaded photos only, so the tapped grid position is converted to an index
     * among them. For example, with states [1, 0, 1], tapping position 2 gives current 1, the
     * second image shown.
     */
    private fun openImageBrowser(position: Int) {
        val images = ArrayList<String?>()
        for (item in localImgs) {
            if (item.state == 1) {
                images.add(item.path)
            }
        }
        var current = 0
        for (i in 0 until position) {
            if (localImgs[i].state == 1) {
                current++
            }
        }
        MNImageBrowser.with(this@ApplyDelayActivity)
            //当前位置
            .setCurrentPosition(current)
            //加载引擎
            .setImageEngine(GlideImageEngine())
            //图片集合，可用于设置网络图片
            .setImageList(images)
            //屏幕方向设置
            .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
            .setOnClickListener { _, _, _, _ -> MNImageBrowser.finishImageBrowser() }
            //开启
            .show(binding.gvPic)
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.btn_back) {
            // Leaving through the header button goes through the same draft prompt as the system
            // back key.
            showDialog()
        } else if (id == R.id.btn_submit) {
            submit()
        } else if (id == R.id.ll_time) {
            if (pickerViewDelayTime != null) {
                pickerViewDelayTime!!.show()
            }
        }
    }

    override fun onBackPressed() {
        showDialog()
    }

    /**
     * show() runs before the window is styled, because the dialog's window is set up by then. The
     * width is 70% of the screen, so a 1080 px screen gives 756. Both buttons close the activity;
     * 不保存 deletes the draft and 保存 stores it.
     */
    private fun showDialog() {
        val alertDialog = AlertDialog.Builder(this@ApplyDelayActivity).create()
        val dialogBinding = DialogRuleBinding.inflate(layoutInflater, null, false)
        alertDialog.show()

        alertDialog.window!!.setBackgroundDrawableResource(R.drawable.bg_corner_8dp_white)
        //设置宽度
        val p = alertDialog.window!!.attributes
        p.width = (resources.displayMetrics.widthPixels * 0.7).toInt()
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT
        alertDialog.window!!.attributes = p
        alertDialog.setContentView(dialogBinding.root)
        dialogBinding.tvTitle.text = "提示"
        dialogBinding.tvContent.text = "是否将本次编辑内容保存为草稿？"
        dialogBinding.tvNegative.visibility = View.VISIBLE
        dialogBinding.tvNegative.setOnClickListener { v: View? ->
            ImgCacheUtil.removeCacheById(order!!.order_id, "delay.json")
            alertDialog.dismiss()
            finish()
        }
        dialogBinding.tvKnow.text = "保存"
        dialogBinding.tvKnow.setOnClickListener { v1: View? ->
            setCacheData()
            alertDialog.dismiss()
            finish()
        }
    }

    private fun setCacheData() {
        // Snapshot of the current form. localImgs is stored with its states, so uploaded server
        // paths survive into the next visit.
        val cache = CacheData(order!!.order_id, reason, delay_time, scene, System.currentTimeMillis(), localImgs)
        ImgCacheUtil.setCache(cache, "delay.json")
    }

    /*
                其他
             */
    private fun getDelayTime() {
        OkHttpUtils.post()
            .url(UrlConstants.GET_INFO)
            .headers(CommonUtils.getHeader())
            .tag(ApplyDelayActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    val code = response.getIntValue("code")
                    if (code == 200) {
                        val user = JSON.parseObject(response.getString("data"), User::class.java)
                        if (user != null) {
                            createPickerView(user)
                        }
                    }
                }
            })
    }

    override fun onDestroy() {
        // Releases the uploader created in initVariables.
        if (imageUploader != null) {
            imageUploader!!.destroy()
        }
        // This cancels the requests tagged with this class, image uploads included.
        OkHttpUtils.getInstance().cancelTag(ApplyDelayActivity::class.java)
        super.onDestroy()
    }

    inner class PicAdapter : BaseAdapter() {

        override fun getCount(): Int {
            // Fewer than three photos adds one trailing add cell: 2 photos give 3 cells with the
            // last one for adding, and 3 photos give 3 cells with no add cell.
            return if (localImgs.size == 3) localImgs.size else localImgs.size + 1
        }

        override fun getItem(position: Int): Any? {
            return localImgs[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
            val view: View
            val holder: ViewHolder
            // Standard view reuse: a new row stores its holder in the tag, and a reused row reads
            // it back.
            if (convertView == null) {
                holder = ViewHolder()
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_upload_pic, null)
                holder.ivPic = view.findViewById(R.id.iv_pic)
                holder.btnDelete = view.findViewById(R.id.btn_delete)
                holder.tvState = view.findViewById(R.id.tvState)
                view.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
                view = convertView
            }
            // A photo cell is drawn unless the grid is below three photos and this is the last
            // position, the add cell.
            if (localImgs.size == 3 || position != localImgs.size) {
                holder.ivPic!!.setBackgroundResource(R.drawable.bg_dash_stoke_1dp_grey)
                val imgCacheData = localImgs[position]
                val url = imgCacheData.path
                // Uploaded photos load from the server path. Others show the local file and a
                // failure badge if the last attempt failed.
                if (imgCacheData.state == 1) {
                    holder.tvState!!.visibility = View.VISIBLE
                    holder.tvState!!.text = "上传成功"
                    holder.tvState!!.setBackgroundColor(ContextCompat.getColor(this@ApplyDelayActivity, R.color.color_0bc76a))
                    ImageLoader.loadImageFromHttp(this@ApplyDelayActivity, url, R.drawable.ic_loading, holder.ivPic)
                } else {
                    if (imgCacheData.state == 2) {
                        holder.tvState!!.visibility = View.VISIBLE
                        holder.tvState!!.text = "上传失败"
                        holder.tvState!!.setBackgroundColor(ContextCompat.getColor(this@ApplyDelayActivity, R.color.color_fb4c43))
                    } else {
                        holder.tvState!!.visibility = View.GONE
                    }
                    holder.ivPic!!.setImageURI(Uri.parse(url))
                }
                holder.btnDelete!!.visibility = View.VISIBLE
                // Listeners are rebound on every call because a reused view may now stand for a
                // different position.
                holder.btnDelete!!.setOnClickListener { v: View? -> deletePic(position) }
                holder.ivPic!!.setOnClickListener { v: View? -> openImageBrowser(position) }
            } else {
                holder.ivPic!!.setBackgroundResource(R.color.transparent)
                ImageLoader.loadImageFromRes(this@ApplyDelayActivity, R.drawable.upload_pic, R.drawable.ic_loading, holder.ivPic)
                holder.tvState!!.visibility = View.GONE
                holder.btnDelete!!.visibility = View.GONE
                // The add cell opens the camera; the adapter hides it once three photos are
                // present.
                holder.ivPic!!.setOnClickListener { v: View? -> selectPics() }
            }
            return view
        }

        inner class ViewHolder {
            var ivPic: ImageView? = null
            var btnDelete: ImageButton? = null
            var tvState: TextView? = null
        }
    }
}

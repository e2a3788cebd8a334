/*
 * Lets the user appeal a punishment record passed in the intent extra "log". The user writes a
 * reason, counted against 150 characters, and attaches up to six photos taken with the camera or
 * picked from the album. Each photo enters localImgs with state 0 and appears in the PicAdapter
 * grid, which adds an extra "add" tile. On submit, every photo not in state 1 is uploaded as
 * base64. Each upload callback replaces the entry's path with the server URL and sets state 1, or
 * sets state 2 on failure. Once every entry is in state 1, applySubmit posts log_id, the reason
 * and the comma-joined paths. The reason and photo list are kept as a draft in "apeal.json" keyed
 * by log_id: onCreate restores it, the back dialog saves or deletes it, and a successful appeal
 * deletes it.
 */
package com.evsatro.activity

import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.BaseAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.example.runfastpeisong.databinding.ActivityAppealPunishBinding
import com.example.runfastpeisong.databinding.DialogRuleBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.image.Base64BitmapUtil
import com.evsatro.image.ImageLoader
import com.evsatro.model.MessageEvent
import com.evsatro.model.RewardPunishLog
import com.evsatro.util.CacheData
import com.evsatro.util.CommonUtils
import com.evsatro.util.ImgCacheData
import com.evsatro.util.ImgCacheUtil
import com.evsatro.util.PictureSelectUtils
import com.evsatro.util.colorResources
import com.qingyun.distributor.R
import com.yanzhenjie.permission.AndPermission
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import okhttp3.Call

import org.greenrobot.eventbus.EventBus

class AppealPunishActivity:BaseViewBindActivity<ActivityAppealPunishBinding>()  {
    override fun getViewBinding(inflater: LayoutInflater): ActivityAppealPunishBinding {
        return ActivityAppealPunishBinding.inflate(inflater)
    }

    override fun initView() {
        binding.rlHeader.btnBack.setOnClickListener { showDialog() }
        // This first listener only sends when the reason is non-empty; canSubmit replaces it each
        // time the text changes.
        binding.btnSubmit.setOnClickListener { if (binding.etReason.text.toString().isNotEmpty()) submit() }
        binding.rlHeader.tvTitle.text = "申述编辑"
        val adapter = PicAdapter()
        binding.gvPic.adapter = adapter
        this.adapter = adapter
        initEditTextWatcher()
    }

    private fun initEditTextWatcher() {
        binding.etReason.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Shows the current length against the limit, e.g. 37 characters gives "37/150";
                // the toast fires once the length reaches 150.
                binding.tvWordCount.text = String.format("%d/150", s.length)
                if (s.length > 149) {
                    CommonUtils.toast("您的输入已超出150字，请修改后提交。")
                }
            }

            override fun afterTextChanged(s: Editable) {
                canSubmit(s.toString())
            }

        })
    }

    /**
     * Runs after every edit and when a draft is restored. It greys out or enables the button, and
     * it rebinds the click listener with the latest text, so the captured s always matches what
     * was last typed.
     */
    private fun canSubmit(s: String) {
        if (s.isNotEmpty()) {
            binding.btnSubmit.setBackgroundResource(R.drawable.bg_corner_25dp_blue)
            binding.btnSubmit.setTextColor(ContextCompat.getColor(binding.btnSubmit.context, com.example.tencent_map.R.color.white))
            binding.btnSubmit.isClickable = true
        } else {
            binding.btnSubmit.setBackgroundResource(R.drawable.bg_corner_25dp_grey)
            binding.btnSubmit.setTextColor(ContextCompat.getColor(binding.btnSubmit.context, R.color.text_grey2))
            binding.btnSubmit.isClickable = false
        }
        binding.btnSubmit.setOnClickListener {
            if (s.isNotEmpty()) {
                submit()
            }
        }
    }

    private fun selectPics() {
        // With six photos already held, no free slot remains, so the chooser is not shown.
        if (6 - localImgs.size == 0) {
            CommonUtils.toast("已经选满六张图片")
            return
        }

        // Index 2 ("取消") has no branch, so picking it only closes the list.
        AlertDialog.Builder(this).setItems(arrayOf("拍照", "从相册选择", "取消")) { dialog, which ->
            when (which) {
                //打开摄像头
                0 -> {
                    //申请摄像头，存储权限
                    requestCameraPermission()
                }
                //从相册中选择
                1 -> {
                    requestStoragePermission()
                }
            }
        }.create().show()
    }

    /**
     * The camera only opens after all three permissions are granted; if any is denied, nothing
     * happens.
     */
    private fun requestCameraPermission() {
        AndPermission.with(this).runtime()
            .permission(
                "android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"
            ).onGranted { takePhoto() }.start()
    }

    /**
     * 调用拍照
     */
    private fun takePhoto() {
        try {
            PictureSelectUtils.openCameraCompress(this, true) {
                // An empty path from the camera helper is treated as a failed capture and nothing
                // is added.
                if (it.isEmpty()) {
                    CommonUtils.toast("上传失败，请稍后重试…")
                } else {
                    saveImg(it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CommonUtils.toast("上传失败，请稍后重试…")
        }
    }

    /**
     * 图片本地保存，准备上传
     */
    private fun saveImg(path: String) {
        // New entries start in state 0, meaning not yet uploaded; only states 1 (uploaded) and 2
        // (failed) are set elsewhere.
        val data = ImgCacheData(path, System.currentTimeMillis(), 0)
        localImgs.add(data)
        adapter.notifyDataSetChanged()
    }

    /**
     * index is the entry's position in localImgs at the time submit started, and the callbacks use
     * it to find which entry to update.
     */
    private fun uploadImg(path: String, index: Int) {
        this.showProgressDialog()
        val params = HashMap<String, String>()
        // Sends the file as a data URI, i.e. the "data:image/jpg;base64," prefix followed by the
        // base64 text of the file at path.
        params["stream"] = "data:image/jpg;base64," + Base64BitmapUtil.imageToBase64(path)
        params["origin"] = "abnormal"
        OkHttpUtils.post().url(UrlConstants.UPLOAD_IMG)
            .headers(CommonUtils.getHeader())
            .params(params).build().execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    // getOrNull skips the update when index is no longer inside the list; only
                    // this one entry is marked failed.
                    localImgs.getOrNull(index)?.state = 2
                    adapter.notifyDataSetChanged()
                    dismissProgressDialog()

                }

                override fun onResponse(response: String, id: Int) {
                    try {
                        val responseJson = JSONObject.parseObject(response)
                        if (responseJson.getIntValue("code") == 200) {
                            val cacheImg = localImgs.getOrNull(index)
                            cacheImg?.let {
                                val url = responseJson.getString("data")
                                // From here on, path holds the server URL instead of the local
                                // file, which is what applySubmit later joins and the grid loads
                                // over HTTP.
                                it.path = url
                                it.state = 1
                            }
                            // Every upload callback checks the whole list, so only the callback
                            // that completes the last missing upload goes on to send the appeal.
                            if (isUploadAllSuccess()) {
                                applySubmit()
                            }
                        } else { //上传失败
                            val cacheImg = localImgs.getOrNull(index)
                            cacheImg?.state = 2
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    } finally {
                        adapter.notifyDataSetChanged()
                        dismissProgressDialog()
                    }

                }

            })
    }

    /**
     * all returns true for an empty list, so an appeal with no photos goes straight to
     * applySubmit.
     */
    private fun isUploadAllSuccess(): Boolean {
        return localImgs.all { it.state == 1 }
    }


    /**
     * 申请权限
     */
    private fun requestStoragePermission() {
        AndPermission.with(this).runtime()
            .permission(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"
            ).onGranted {
                //从相册中选
                selectFromAlbum(6 - localImgs.size)
            }.start()
    }

    /**
     * 调用从相册中选
     */
    private fun selectFromAlbum(num: Int) {
        try {
            PictureSelectUtils.selectFromAlbum(this, num, true) {
                it.forEach {
                    saveImg(it)
                }
                adapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            CommonUtils.toast("上传失败，请稍后重试…")
            e.printStackTrace()
        }
    }

    private fun submit() {
        // Photos in states 0 and 2 are uploaded in parallel, one request each; photos already in
        // state 1 are not sent again.
        if (!isUploadAllSuccess()) {
            localImgs.forEachIndexed { index, imgCacheData ->
                if ((imgCacheData.state != 1)) {
                    uploadImg(imgCacheData.path, index)
                }
            }
        } else {
            applySubmit()
        }
    }

    private fun applySubmit() {
        val reason = binding.etReason.text.toString()
        val logId = rewardPunishLog.log_id
        // With no photos, appeal_img is sent as an empty value; otherwise it is the paths joined
        // by commas, e.g. "u1,u2".
        val appealImg = if (localImgs.isNotEmpty()) {
            localImgs.joinToString(",") { it.path }
        } else {
            ""
        }
        this.showProgressDialog()
        // The request is tagged with this activity's class.
        OkHttpUtils.post().url(UrlConstants.APPEAL_PUNISH)
            .headers(CommonUtils.getHeader()).tag(this::class.java)
            .addParams("log_id", logId)
            .addParams("reason", reason)
            .addParams("appeal_img", appealImg)
            .build().execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    handleErrorResponse()
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    dismissProgressDialog()
                    if (response.getIntValue("code") == 200) {
                        CommonUtils.toast("申述成功")
                        // Notifies EventBus subscribers that an appeal was sent, then drops the
                        // draft for this log so it is not restored later.
                        EventBus.getDefault().post(MessageEvent("AppealSubmit"))
                        ImgCacheUtil.removeCacheById(logId, "apeal.json")
                        finish()
                    } else {
                        // Falls back to a generic failure text when the response has no message.
                        CommonUtils.toast(response.getString("message") ?: "网络异常，申述失败")
                    }
                }

            })
    }

    private fun handleErrorResponse() {
        dismissProgressDialog()
        CommonUtils.toast("网络异常，申述失败")
    }

    private lateinit var adapter: PicAdapter
    private val localImgs: MutableList<ImgCacheData> = mutableListOf()
    private lateinit var rewardPunishLog: RewardPunishLog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra, or one that is not a RewardPunishLog, closes the screen; the return
        // keeps the lateinit rewardPunishLog from being read unset.
        val serializableExtra = intent.getSerializableExtra("log")

        val actualLog = serializableExtra as? RewardPunishLog

        if (actualLog == null) {
            CommonUtils.toast("数据异常")
            finish()
            return
        }
        rewardPunishLog = actualLog
        // Restores a saved draft, including each photo's saved state and path, then updates the
        // button to match the restored reason.
        ImgCacheUtil.getCacheById(rewardPunishLog.log_id,"apeal.json")?.let {
            binding.etReason.setText(it.reason)
            localImgs.addAll(it.imgList)
            canSubmit(it.reason)
        }
        binding.tvDesc.text = "罚款原因：${rewardPunishLog.desc}"
        // The negative-review line stays in its layout default and is only filled in and shown
        // when the comment is non-null and non-empty.
        rewardPunishLog.comment?.takeIf { it.isNotEmpty() }?.let { comment ->
            binding.tvComment.text = "差评理由：$comment"
            binding.tvComment.visibility = View.VISIBLE
        }
    }

    /**
     * Back does not close the screen directly; the user must choose in the dialog to save or
     * discard the draft.
     */
    override fun onBackPressed() {
        showDialog()
    }

    private fun showDialog() {
        val dialog = AlertDialog.Builder(this).create()
        val dialogBinding = DialogRuleBinding.inflate(layoutInflater)
        // The dialog is shown before its window is styled and before its content is set. For
        // example, a 1080 px wide screen gives a dialog 756 px wide.
        dialog.show()
        dialog.window?.setBackgroundDrawableResource(R.drawable.bg_corner_8dp_white)
        val params = dialog.window?.attributes

        //dialog宽度为屏幕宽度的0.7倍
        if (params != null) {
            params.width = (resources.displayMetrics.widthPixels * 0.7).toInt()  //宽度
            //高度自适应
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        dialog.window?.attributes = params

        dialog.setContentView(dialogBinding.root)

        dialogBinding.tvTitle.text="提示"
        dialogBinding.tvContent.text="是否将本次编辑内容保存为草稿？"
        dialogBinding.tvNegative.visibility=View.VISIBLE
        dialogBinding.tvNegative.setOnClickListener {
            // Discarding deletes any earlier draft for this log, not only the current edits.
            ImgCacheUtil.removeCacheById(rewardPunishLog.log_id, "apeal.json")
            dialog.dismiss()
            finish()
        }
        dialogBinding.tvKnow.text="保存"
        dialogBinding.tvKnow.setOnClickListener {
            setCacheData()
            dialog.dismiss()
            finish()
        }
    }

    private fun setCacheData() {
        // The image list is copied into a new ArrayList, so later adds or removes in localImgs do
        // not change the saved list; the entries themselves are the same objects.
        val cacheData = CacheData(
            rewardPunishLog.log_id,
            binding.etReason.text.toString(),
            "",
            "",
            System.currentTimeMillis(),
            imgList = ArrayList(localImgs)
        )
        ImgCacheUtil.setCache(cacheData,"apeal.json")
    }


    inner class PicAdapter : BaseAdapter() {

        /**
         * Adds one cell for the add tile until six photos are held, e.g. 3 photos give 4 cells and
         * 6 photos give 6.
         */
        override fun getCount(): Int {
            return if (localImgs.size == 6) {
                localImgs.size
            } else {
                localImgs.size + 1
            }
        }

        override fun getItem(position: Int): Any {
            return localImgs[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Recycled rows reuse the ViewHolder stored in the view's tag instead of looking up
            // the child views again.
            var convertView = convertView
            val holder: ViewHolder
            if (convertView == null) {
                holder = ViewHolder()
                convertView = LayoutInflater.from(parent.context).inflate(R.layout.item_upload_pic, null)
                holder.ivPic = convertView.findViewById(R.id.iv_pic)
                holder.btnDelete = convertView.findViewById(R.id.btn_delete)
                holder.tvState = convertView.findViewById(R.id.tvState)
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }

            // The cell right after the last photo is the add tile; it never exists once six photos
            // are held.
            if (localImgs.size != 6 && position == localImgs.size) {
                //选择照片
                holder.tvState!!.visibility = View.GONE
                holder.ivPic!!.setBackgroundResource(R.color.transparent)
                Glide.with(this@AppealPunishActivity).load(R.drawable.upload_pic)
                    .placeholder(R.drawable.ic_loading).into(holder.ivPic!!)
                holder.btnDelete!!.visibility = View.GONE
                holder.ivPic!!.setOnClickListener { selectPics() }
            } else {//已选择照片
                holder.ivPic!!.setBackgroundResource(R.drawable.bg_dash_stoke_1dp_grey)
                val imgCacheData = localImgs[position]
                val imgUrl = imgCacheData.path
                // A state 1 entry's path is a server URL, so it is loaded over HTTP; otherwise the
                // path is a local file shown through a Uri.
                if (imgCacheData.state==1) {
                    holder.tvState!!.visibility = View.VISIBLE
                    holder.tvState!!.text = "上传成功"
                    holder.tvState!!.setBackgroundColor(colorResources(R.color.color_0bc76a))
                    //说明已上传成功，本地地址已经被服务器地址替换
                    ImageLoader.loadImageFromHttp(this@AppealPunishActivity,imgUrl,R.drawable.ic_loading,holder.ivPic)
                } else {
                    if (imgCacheData.state==2) {
                        holder.tvState!!.visibility = View.VISIBLE
                        holder.tvState!!.text = "上传失败"
                        holder.tvState!!.setBackgroundColor(colorResources(R.color.color_fb4c43))
                    } else {
                        holder.tvState!!.visibility = View.GONE
                    }
                    holder.ivPic!!.setImageURI(Uri.parse(imgUrl))
                }
                holder.btnDelete!!.visibility = View.VISIBLE
                //删除
                holder.btnDelete!!.setOnClickListener {
                    // position is fixed when the cell is bound; notifyDataSetChanged then rebinds
                    // all cells so the positions match the shortened list.
                    localImgs.removeAt(position)
                    notifyDataSetChanged()
                }
                // 点击已选图片不做处理
                holder.ivPic!!.setOnClickListener {

                }
            }
            return convertView!!
        }


        inner class ViewHolder {
            var ivPic: ImageView? = null
            var btnDelete: ImageButton? = null
            var tvState: TextView? = null
        }
    }
}

/*
 * Collects photo proof for one order in a dialog, uploads each photo, then posts the list of
 * uploaded addresses as the order's proof. Photos come from the camera or the album after a
 * permission check and go into localImgs. Upload answers and the add and delete actions write that
 * list to a cache keyed by order_id, and initVariables reloads it from there, so a reopened dialog
 * shows the earlier photos with their states. Pressing the button uploads every entry not in state
 * 1, and uploadPictureProof runs once all entries reach state 1. PicAdapter draws one tile per
 * photo plus an add tile while there is room.
 */
package com.evsatro.normalMode.views

import android.Manifest
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.example.runfastpeisong.databinding.ItemPicCertificateBinding
import com.evsatro.base.BaseDialogFragment
import com.evsatro.bean.ItemCommonMenuBean
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.image.Base64BitmapUtil
import com.evsatro.image.ImageLoader
import com.evsatro.pop.CommonMenuPop
import com.evsatro.pop.PermissionNotifyPop
import com.evsatro.pop.PermissionNotifyType
import com.evsatro.util.CommonUtils
import com.evsatro.util.ImgCacheData
import com.evsatro.util.ImgCacheUtil
import com.evsatro.util.PermissionDetailGuide
import com.evsatro.util.PictureSelectUtils
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R
import com.yanzhenjie.permission.AndPermission
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import java.text.SimpleDateFormat
import java.util.Date
import okhttp3.Call

class PicCertificateDialog : BaseDialogFragment() {
    private var adapter: PicAdapter? = null
    private var btnOverOrder: Button? = null
    private var gvPic: RecyclerView? = null
    private var listener: IPicCertificate? = null
    /**
     * Caps the list: the adapter hides the add tile at this count, and album selection may only
     * add the remaining slots, e.g. 9 - 6 = 3.
     */
    private var maxImgSize: Int = 9
    private var order_id: String? = null
    /**
     * When 1, pressing the button with no photos shows a toast and stays open; any other value
     * closes the dialog and reports completion without a request.
     */
    private var rule = 0
    /**
     * Sent as the "tag" parameter of the proof request.
     */
    private var tag: String? = null
    private var tvTips: TextView? = null
    private var isClick: Boolean = false
    // Image uploads sent and not yet answered.
    private var pendingUploads = 0
    /**
     * Shared by the adapter, the upload callbacks and the cache; a photo's index here is also its
     * adapter position. Entries use state 1 for uploaded and 2 for failed; new ones are built with
     * 0, so they show no label and are sent on the next press.
     */
    var localImgs: ArrayList<ImgCacheData> = ArrayList()

    /**
     * "1" or "2" from the button name; only "2" makes uploads use origin order_over, and any other
     * value, including the empty default, gives order_get.
     */
    private var buttonType: String = ""

    companion object {
        /**
         * initVariables reads order_id, tag, buttonName and rule from these arguments, and
         * requireArguments throws if they are null.
         */
        fun newInstance(args: Bundle?): PicCertificateDialog {
            val fragment = PicCertificateDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initViews(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        // initVariables dereferences btnOverOrder and gvPic with !!, so it must run after these
        // lookups.
        view = inflater.inflate(R.layout.dialog_pic_certificate, container, false)
        tvTips = view?.findViewById(R.id.tv_tips)
        btnOverOrder = view?.findViewById(R.id.btn_over_order)
        view?.findViewById<View>(R.id.ivClose)?.let {
            it.throttleClicks {
                dismiss()
            }
        }

        // 上传照片
        btnOverOrder!!.throttleClicks (500) {
            uploadPic()
        }
        gvPic = view?.findViewById(R.id.gv_pic)
        // Back and outside touches do not close the dialog, so the close icon and a finished
        // upload are the ways out.
        dialog?.setCancelable(false)
    }

    override fun initVariables() {
        // 默认为空。
        var tips = ""
        val youle: Boolean = GlobalVariables.youLePao
        // 获取传递过来的数据
        order_id = requireArguments().getString("order_id")
        tag = requireArguments().getString("tag")
        val buttonName: String? = requireArguments().getString("buttonName")
        rule = requireArguments().getInt("rule")
        btnOverOrder!!.text = buttonName
        // The button name picks the tint, the tip text and buttonType; any other name leaves
        // buttonType empty and the tip view untouched. With youLePao set, only the label changes.
        if (buttonName == "离店配送") {
            // 离店配送
            btnOverOrder!!.backgroundTintList = ContextCompat.getColorStateList(
                requireContext(), R.color.color_leave_order
            )
            btnOverOrder!!.text = if (youle) "已取货" else buttonName
            tips = GlobalVariables.orderConfig?.social_leave_note_content ?: ""
            if (tvTips != null) {
                // An empty configured note hides the tip line instead of showing a blank one.
                tvTips!!.visibility = if (tips.isNotEmpty()) View.VISIBLE else View.GONE
            }
            tvTips?.text = tips
            buttonType = "1"
        } else if (buttonName == "确认送达") {
            // 确认送达
            btnOverOrder!!.backgroundTintList = ContextCompat.getColorStateList(
                requireContext(), R.color.color_over_order
            )
            btnOverOrder!!.text = if (youle) "已送达" else buttonName
            tips = GlobalVariables.orderConfig?.social_over_note_content ?: ""
            if (tvTips != null) {
                tvTips!!.visibility = if (tips.isNotEmpty()) View.VISIBLE else View.GONE
            }
            tvTips?.text = tips
            buttonType = "2"
        }

        // Restores this order's photos, with their paths and states, from an earlier opening of
        // the dialog.
        localImgs = ImgCacheUtil.getCertImgCacheById(order_id!!, "order.json")
        adapter = PicAdapter()
        // Tiles scroll sideways in one row.
        gvPic!!.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        gvPic!!.adapter = adapter
    }

    override fun fetchData() {
    }

    interface IPicCertificate {
        fun onUploadOver()
        fun goToOtherPage()
    }

    override fun onStart() {
        super.onStart()
        // Sizes the window on each start: the width is 90% of the screen, e.g. 1080 px gives 972,
        // and the height follows the content.
        val window = dialog?.window
        window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            // DialogFragment的屏幕适配
            val params = it.attributes
            val density = resources.displayMetrics
            val width = density.widthPixels
            params.width = (width * 0.9).toInt()
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.attributes = params
        }
    }

    // 上传图片凭证
    private fun uploadPic() {
        // A press while uploads are still in flight would send the same images again.
        if (pendingUploads > 0) return
        // An empty list never reaches the upload loop or the proof request.
        if (localImgs.isEmpty()) {
            if (rule == 1) {
                CommonUtils.toast("请上传图片凭证")
            } else {
                dismiss()
                listener?.onUploadOver()
            }
            return
        }
        // Reached when every photo already has a server address, e.g. after a failed proof
        // request, so only the proof is sent again.
        if (isUploadAllSuccess()) {
            uploadPictureProof()
            return
        }

        // 将Cache中状态不是成功的图片重新上传
        for (i in localImgs.indices) {
            val data = localImgs[i]
            if (data.state == 1) continue
            uploadImg(data.path, i)
        }
    }

    private fun getCurrentTime(): String {
        val date = Date()
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // Joins the formatted local time and the epoch milliseconds with a tab.
        return simpleDateFormat.format(date) + "\t" + date.time
    }

    private fun uploadImg(s: String, index: Int) {
        // The entry is kept by reference so the callbacks can find it again by identity after
        // deletions shift the indices.
        val item = localImgs[index]
        val base64 = Base64BitmapUtil.imageToBase64(s)
        val params: MutableMap<String, String> = HashMap()
        // The file at the given path is sent inline as a base64 data URI.
        params["stream"] = "data:image/jpg;base64,$base64"
        params["origin"] = if (buttonType == "2") "order_over" else "order_get"
        showProgressDialog()
        // Counted before the request goes out, so uploadPic's guard holds from the first send.
        pendingUploads++
        OkHttpUtils.post()
            .url(UrlConstants.UPLOAD_IMG)
            .headers(CommonUtils.getHeader())
            .params(params)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call?, e: Exception, id: Int) {
                    dismissProgressDialog()
                    pendingUploads--
                    // The user can delete entries while the upload is in flight, so the photo is
                    // found again where it is now; a deleted one gives -1 and is skipped. State 2
                    // marks the entry as failed so the adapter shows it in red and the next press
                    // retries it.
                    val index = localImgs.indexOfFirst { it === item }
                    // A removed photo gives -1, so the state update and cache write are skipped
                    // for it.
                    if (index < localImgs.size && index >= 0) {
                        localImgs[index].state = 2
                        adapter!!.notifyDataSetChanged()
                        setCache()
                    }
                }

                override fun onResponse(response: String?, id: Int) {
                    dismissProgressDialog()
                    pendingUploads--
                    val index = localImgs.indexOfFirst { it === item }
                    // Every answer, including a failed parse check, decrements the counter above,
                    // so the last answer still sees zero.
                    val jsonObject = JSON.parseObject(response)
                    if (jsonObject.getIntValue("code") == 200) {
                        if (index < localImgs.size && index >= 0) {
                            val data = localImgs[index]
                            // The server's "data" value replaces the local file path; from then on
                            // the adapter loads it over http and the proof request sends it.
                            data.path = jsonObject.getString("data")
                            localImgs[index].state = 1
                        }
                        // The last answer to come checks the whole list, so the proof request is
                        // sent once, when that answer is a success.
                        if (pendingUploads == 0 && isUploadAllSuccess()) {
                            // 全部上传成功
                            uploadPictureProof()
                        }
                    } else {
                        if (index < localImgs.size && index >= 0) {
                            localImgs[index].state = 2
                        }
                    }
                    adapter!!.notifyDataSetChanged()
                    setCache()
                }
            })
    }

    // 判断所有图片是否都上传成功
    private fun isUploadAllSuccess(): Boolean {
        // Collects every entry whose state is not 1; the result is true when none is left,
        // including for an empty list.
        val remainder: MutableList<ImgCacheData> =
            ArrayList()
        for (data in localImgs) {
            if (data.state != 1) {
                remainder.add(data)
            }
        }
        return remainder.isEmpty()
    }

    // 上传订单凭证
    private fun uploadPictureProof() {
        var urls = ""

        // 将上传成功的图片照片组装成字符串
        if (localImgs.isNotEmpty()) {
            // Each path gets a leading comma and the first character is then removed, e.g. paths a
            // and b give ",a,b" and then "a,b".
            val builder = StringBuilder()
            for (data in localImgs) {
                builder.append(",").append(data.path)
            }
            urls = builder.deleteCharAt(0).toString()
        }
        showProgressDialog()
        OkHttpUtils.post()
            .url(UrlConstants.UPLOAD_PICTURE_PROOF)
            .headers(CommonUtils.getHeader())
            .tag(PicCertificateDialog::class.java)
            .addParams("order_id", order_id)
            .addParams("tag", tag)
            .addParams("picture_urls", urls)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call?, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    // A non-200 code shows the server message and keeps the dialog and cache, so
                    // the next press resends only the proof.
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                    } else {
                        dismiss()
                        // The cache entry is removed only when a listener is set.
                        listener?.let {
                            it.onUploadOver()
                            ImgCacheUtil.removeCacheById(order_id!!, "order.json")
                        }
                    }
                }
            })
    }

    // 拍照
    private fun takePhoto() {
        if(isClick){
            return
        }
        // The listener is told before the camera opens.
        listener?.goToOtherPage()
        try {
            val isSaveToAlbum = SharedPreferenceUtil.getBoolean("save_pic_to_album", false)
            PictureSelectUtils.openCameraCompress(requireContext(), true, isSaveToAlbum) { imgPath ->
                if (imgPath == "") {
                    CommonUtils.toast("上传失败，请稍后重试…")
                } else {
                    val data = ImgCacheData(imgPath, System.currentTimeMillis(), 0)
                    localImgs.add(data)
                    adapter!!.notifyDataSetChanged()
                    // The last position is the add tile while under the cap, otherwise the last
                    // photo.
                    gvPic?.scrollToPosition(adapter!!.itemCount - 1)
                    setCache()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CommonUtils.toast("上传失败")
        }
    }

    // 选择图片
    private fun chooseImg() {
        listener?.goToOtherPage()
        try {
            PictureSelectUtils.selectFromAlbum(
                requireContext(),
                maxImgSize - localImgs.size,
                true
            ) { imgsPath ->
                if (imgsPath.isEmpty()) {
                    CommonUtils.toast("选择图片失败")
                } else {
                    val cacheDatas: MutableList<ImgCacheData> = ArrayList()
                    for (img in imgsPath) {
                        // Each picked file becomes a new entry with the same starting values as a
                        // camera photo.
                        cacheDatas.add(ImgCacheData(img, System.currentTimeMillis(), 0))
                    }
                    localImgs.addAll(cacheDatas)
                    // 刷新界面上数据
                    adapter!!.notifyDataSetChanged()
                    gvPic?.scrollToPosition(adapter!!.itemCount - 1)
                    setCache()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CommonUtils.toast("选择图片失败")
        }
    }

    /**
     * 判断用户是否支持从相册选择图片上传
     */
    internal fun isSupportAlbum(): Boolean {
        // True only when a user is logged in and the flag equals 1; otherwise the add tile goes
        // straight to the camera.
        return GlobalVariables.user != null && GlobalVariables.user?.picture_proof_album_upload == 1
    }

    /**
     * 检查权限拍照
     */
    internal fun checkCameraPermissionAndTakePhoto() {
        // The notice pop is shown before the system prompt and dismissed on either outcome.
        PermissionNotifyPop.show(requireContext(), PermissionNotifyType.CAMERA_STORAGE)
        AndPermission.with(mActivity)
            .runtime()
            .permission(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .onGranted {
                PermissionNotifyPop.dismiss()
                takePhoto()
            }
            .onDenied {
                PermissionNotifyPop.dismiss()
                // On denial, a guide for the camera permission is shown instead of opening the
                // camera.
                PermissionDetailGuide.showGuide("拍照", requireActivity())
            }
            .start()
    }

    /**
     * 检查权限选择图片
     */
    internal fun checkStoragePermissionAndChooseImg() {
        PermissionNotifyPop.show(requireContext(), PermissionNotifyType.STORAGE)
        AndPermission.with(mActivity)
            .runtime()
            .permission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .onGranted {
                PermissionNotifyPop.dismiss()
                chooseImg()
            }
            .onDenied {
                PermissionNotifyPop.dismiss()
                // On denial, a guide for the storage permission is shown instead of opening the
                // album.
                PermissionDetailGuide.showGuide("存储", requireActivity())
            }
            .start()
    }

    // 设置上传回调
    fun setIPicCertificate(listener: IPicCertificate?) {
        // Both this function and the property below write the same listener field.
        this.listener = listener
    }

    var iPicCertificate: IPicCertificate?
        get() = listener
        /**
         * The JvmName keeps the property setter from clashing on the JVM with setIPicCertificate,
         * which would otherwise get the same name and signature.
         */
        @JvmName("assignIPicCertificate") set(value) { listener = value }

    //设置本地缓存
    internal fun setCache() {
        // Writes the whole list under order_id, replacing what was stored for that order.
        ImgCacheUtil.setCertImgCache(localImgs, order_id!!)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling tells the listener, as before the camera or album opens.
        listener?.goToOtherPage()
    }

    /**
     * Positions 0 to size - 1 are photos; position size is the add tile, which exists only while
     * the list is under maxImgSize.
     */
    inner class PicAdapter : RecyclerView.Adapter<PicAdapter.ViewHolder>() {
        inner class ViewHolder(var binding: ItemPicCertificateBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getItemCount(): Int {
            // E.g. 3 photos give 4 items, while 9 photos give 9 and no add tile.
            return if (localImgs.size < maxImgSize) {
                localImgs.size + 1
            } else {
                localImgs.size
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(ItemPicCertificateBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val binding = holder.binding

            // 显示最后一张上传图片 如果上传图片小于最大值
            if (localImgs.size < maxImgSize && position == localImgs.size) {
                binding.ivPic.setBackgroundResource(R.color.transparent)
                Glide.with(requireContext())
                    .load(R.drawable.upload_pic)
                    .placeholder(R.drawable.ic_loading)
                    .into(binding.ivPic)
                binding.btnDelete.visibility = View.GONE
                binding.tvState.visibility = View.GONE

                // 添加图片按钮
                binding.ivPic.throttleClicks {
                    if (isSupportAlbum()) {
                        val menus = arrayListOf(
                            ItemCommonMenuBean("拍照"),
                            ItemCommonMenuBean("相册")
                        )
                        CommonMenuPop(requireContext(), menus) { view, position, menu ->
                            view?.dismiss()
                            // Menu position 0 is the camera; any other choice opens the album.
                            if (position == 0) {
                                checkCameraPermissionAndTakePhoto()
                            } else {
                                checkStoragePermissionAndChooseImg()
                            }
                        }.show()
                    } else {
                        checkCameraPermissionAndTakePhoto()
                    }
                }
            }
            // 上传图片
            else if (position < localImgs.size) {
                binding.ivPic.setBackgroundResource(R.drawable.transparent)
                val data = localImgs[position]
                val path = data.path
                // State 1 means the path is now a server address, so it is loaded over http;
                // otherwise it is still a local file shown through its URI.
                if (data.state == 1) {
                    binding.tvState.visibility = View.VISIBLE
                    binding.tvState.text = "上传成功"
                    binding.tvState.setBackgroundColor(
                        ContextCompat.getColor(requireContext(), R.color.color_0bc76a)
                    )
                    ImageLoader.loadImageFromHttp(
                        mActivity,
                        path,
                        R.drawable.ic_loading,
                        binding.ivPic
                    )
                } else { // 未上传，或者上传失败
                    binding.ivPic.setImageURI(Uri.parse(path))
                    // State 2 shows a red failure label; new photos show none.
                    if (data.state == 2) {
                        binding.tvState.visibility = View.VISIBLE
                        binding.tvState.text = "上传失败"
                        binding.tvState.setBackgroundColor(
                            ContextCompat.getColor(requireContext(), R.color.color_fb4c43)
                        )
                    } else {
                        binding.tvState.visibility = View.GONE
                    }
                }
                binding.btnDelete.visibility = View.VISIBLE

                // 删除按钮点击事件
                binding.btnDelete.throttleClicks{
                    // The position is read at click time because earlier deletions can move this
                    // holder after it was bound.
                    val currentPosition = holder.bindingAdapterPosition
                    // 判断位置是否有效 防止IndexOutOffBounds
                    if (currentPosition != RecyclerView.NO_POSITION && currentPosition < localImgs.size) {
                        // Removal updates the list and cache before the adapter is told, so the
                        // rebinding below reads the new list.
                        localImgs.removeAt(currentPosition)
                        setCache()
                        notifyItemRemoved(currentPosition)
                        // From nine photos the add tile comes back at the end, so the count stays.
                        if (localImgs.size == maxImgSize - 1) notifyItemInserted(localImgs.size)
                        // 更新后续位置ID
                        notifyItemRangeChanged(currentPosition, itemCount)
                    }
                }

                // 图片点击事件
                binding.ivPic.throttleClicks {
                }
            }
        }
    }
}

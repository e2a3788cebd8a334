/*
 * Shows one labelled picture field of a form, lets the user pick a photo from the album or take
 * one with the camera, uploads it, and keeps the address the server returns as the field's value.
 * setData fills the field and chooses between the add placeholder and the loaded image. Tapping
 * either view opens addPic, which asks for runtime permissions and then runs chooseImg or
 * takePhone. Each of those encodes the image as base64, posts it to UPLOAD_IMG, and on code 200
 * stores the returned "data" string and swaps the placeholder for the image. getData reports the
 * latest stored value.
 */
package com.evsatro.views

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsatro.http.UrlConstants
import com.evsatro.image.Base64BitmapUtil
import com.evsatro.image.ImageLoader
import com.evsatro.pop.PermissionNotifyPop
import com.evsatro.pop.PermissionNotifyType
import com.evsatro.util.CommonUtils
import com.evsatro.util.PictureSelectUtils
import com.qingyun.distributor.R
import com.yanzhenjie.permission.AndPermission
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call
import java.util.HashMap

class UploadPicView(private val mContext: Context) : LinearLayout(mContext) {
    private var field_id: String? = null
    private var id: String? = null
    private var llAddPic: LinearLayout
    private var field_name: String? = null
    /**
     * Empty means no picture yet. It is replaced only by a successful upload, so getData keeps
     * returning the setData value until then.
     */
    private var field_value: String? = null
    private var ivPic: ImageView
    private var tvName: TextView
    /**
     * Created lazily on the first showProgressDialog call and reused after that, so later calls
     * only show the same instance again.
     */
    protected var loadingDialog: ProgressDialog? = null
    private var attestation: String? = null
    /**
     * Errors while creating or showing the dialog are printed and swallowed, so a bad window state
     * never breaks the caller.
     */
    protected fun showProgressDialog() {
        try {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(mContext, R.style.loading_dialog)
                loadingDialog!!.setCanceledOnTouchOutside(false)
            }
            loadingDialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected fun dismissProgressDialog() {
        try {
            loadingDialog?.dismiss()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Until this runs, getData puts null for id, field_id and field_value.
     */
    fun setData(attestation: String, id: String, field_id: String, field_name: String, field_value: String) {
        this.attestation = attestation
        this.id = id
        this.field_id = field_id
        this.field_name = field_name
        this.field_value = field_value
        tvName.text = field_name
        // An empty value shows only the add placeholder. Otherwise the URL is loaded into ivPic
        // with ic_loading shown while it loads.
        if (field_value.isEmpty()) {
            ivPic.visibility = GONE
            llAddPic.visibility = VISIBLE
        } else {
            llAddPic.visibility = GONE
            ivPic.visibility = VISIBLE
            ImageLoader.loadImageFromHttp(mContext, field_value, R.drawable.ic_loading, ivPic)
        }
        // "-1" and "1" allow picking, and "2" blocks it. Any other value leaves the clickable
        // state from earlier calls, which after init is clickable because setOnClickListener turns
        // clicking on.
        when (attestation) {
            "-1", "1" -> {
                llAddPic.isClickable = true
                ivPic.isClickable = true
            }
            "2" -> {
                llAddPic.isClickable = false
                ivPic.isClickable = false
            }
        }
    }

    /**
     * field_name and attestation are left out. Only the identifiers and the current picture
     * address are sent back.
     */
    fun getData(): JSONObject {
        val obj = JSONObject()
        obj["id"] = id
        obj["field_id"] = field_id
        obj["field_value"] = field_value
        return obj
    }

    /**
     * Item 0 asks for the two storage permissions before opening the album. Item 1 also asks for
     * CAMERA before opening the camera. The permission notice is shown before each request and
     * dismissed on both grant and denial, and a denial does nothing more.
     */
    private fun addPic() {
        val builder = AlertDialog.Builder(mContext)
        val arr = arrayOf("相册", "拍照")
        val dialog = builder.setTitle("选择图片").setItems(arr) { dialog, which ->
            if (which == 0) {
                PermissionNotifyPop.show(mContext, PermissionNotifyType.STORAGE)
                AndPermission.with(mContext)
                        .runtime()
                        .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                        .onGranted {
                            PermissionNotifyPop.dismiss()
                            chooseImg()
                        }
                        .onDenied {
                            PermissionNotifyPop.dismiss()
                        }
                        .start()
            }
            if (which == 1) {
                PermissionNotifyPop.show(mContext, PermissionNotifyType.CAMERA_STORAGE)
                AndPermission.with(mContext)
                        .runtime()
                        .permission("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                        .onGranted {
                            PermissionNotifyPop.dismiss()
                            takePhone()
                        }
                        .onDenied {
                            PermissionNotifyPop.dismiss()
                        }
                        .start()

            }
        }.show()
        val window = dialog.window
        if (window != null) {
            val params = window.attributes
            // The width is set after show() so the window already exists. For example, a 1080 px
            // wide screen gives 972 px.
            params.width = (resources.displayMetrics.widthPixels * 0.9).toInt()
            window.attributes = params
        }
    }

    /**
     * An empty result from the camera helper only shows a failure toast and sends nothing.
     */
    private fun takePhone() {
        try {
            PictureSelectUtils.openCameraCompress(mContext, true) {
                if (it.isEmpty()) {
                    CommonUtils.toast("失败")
                } else {
                    val stream = Base64BitmapUtil.imageToBase64(it)
                    val map = HashMap<String, String>()
                    // The image is sent as a data URI labelled jpg, tagged with origin "person".
                    map["stream"] = "data:image/jpg;base64,$stream"
                    map["origin"] = "person"
                    OkHttpUtils.post()
                            .url(UrlConstants.UPLOAD_IMG)
                            .headers(CommonUtils.getHeader())
                            .params(map)
                            .build()
                            .execute(object : StringCallback() {
                                override fun onError(call: Call, e: Exception, id: Int) {
                                    dismissProgressDialog()
                                    CommonUtils.toast("上传失败")
                                }

                                override fun onResponse(response: String, id: Int) {
                                    dismissProgressDialog()
                                    val `object` = JSON.parseObject(response)
                                    // Only code 200 counts as success. Any other code shows the
                                    // server's "message" and leaves field_value and the visible
                                    // views unchanged.
                                    if (`object`.getIntValue("code") == 200) {
                                        field_value = `object`.getString("data")
                                        llAddPic.visibility = GONE
                                        ivPic.visibility = VISIBLE
                                        ImageLoader.loadImageFromHttp(mContext, field_value, R.drawable.ic_loading, ivPic)
                                    } else {
                                        CommonUtils.toast(`object`.getString("message"))
                                    }
                                }
                            })
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CommonUtils.toast("失败")
        }
    }

    private fun chooseImg() {
        try {
            // The second argument is 1, and only the first returned item, it[0], is uploaded.
            PictureSelectUtils.selectFromAlbum(mContext, 1, true) {
                if (it.isEmpty()) {
                    CommonUtils.toast("选择图片失败")
                } else {
                    val stream = Base64BitmapUtil.imageToBase64(it[0])
                    val map = HashMap<String, String>()
                    map["stream"] = "data:image/jpg;base64,$stream"
                    map["origin"] = "person"
                    OkHttpUtils.post()
                            .url(UrlConstants.UPLOAD_IMG)
                            .headers(CommonUtils.getHeader())
                            .params(map)
                            .build()
                            .execute(object : StringCallback() {
                                override fun onError(call: Call, e: Exception, id: Int) {
                                    dismissProgressDialog()
                                    CommonUtils.toast("上传失败")
                                }

                                override fun onResponse(response: String, id: Int) {
                                    dismissProgressDialog()
                                    val `object` = JSON.parseObject(response)
                                    if (`object`.getIntValue("code") == 200) {
                                        field_value = `object`.getString("data")
                                        llAddPic.visibility = GONE
                                        ivPic.visibility = VISIBLE
                                        ImageLoader.loadImageFromHttp(mContext, field_value, R.drawable.ic_loading, ivPic)
                                    } else {
                                        CommonUtils.toast(`object`.getString("message"))
                                    }
                                }
                            })
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CommonUtils.toast("选择图片失败")
        }
    }

    /**
     * The layout is inflated into this LinearLayout itself. Both the placeholder and the shown
     * picture route to addPic, so tapping an existing picture replaces it.
     */
    init {
        val view = LayoutInflater.from(mContext).inflate(R.layout.view_upload_pic, this)
        tvName = view.findViewById(R.id.tv_name)
        llAddPic = view.findViewById(R.id.ll_add_pic)
        llAddPic.setOnClickListener {
            addPic()
        }
        ivPic = view.findViewById(R.id.iv_pic)
        ivPic.setOnClickListener {
            addPic()
        }
    }
}

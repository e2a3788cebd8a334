/*
 * Lets an Activity get a photo from the camera or the gallery, crop it to a square, upload it to a
 * server as base64 text and then post the result over EventBus. getPic shows a two-item list
 * dialog. The chosen item asks for runtime permissions and, once they are granted, hands off to
 * PictureSelectUtils. Its callback passes the path to cropPhoto, which starts the CropImage
 * activity on the host Activity. The host must forward its onActivityResult here, where a
 * successful crop stores the result uri in imageUri and setPicToView then loads it back as a
 * Bitmap and uploads it. The flag given at construction picks both the origin field that is sent
 * and the MessageEvent tag that receives the reply.
 */
package com.evsatro.pic

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import com.alibaba.fastjson.JSON
import com.evsatro.http.UrlConstants
import com.evsatro.image.Base64BitmapUtil
import com.evsatro.model.MessageEvent
import com.evsatro.pop.PermissionNotifyPop
import com.evsatro.pop.PermissionNotifyType
import com.evsatro.util.CommonUtils
import com.evsatro.util.PictureSelectUtils
import com.evsatro.util.ToastUtils
import com.evsatro.util.shortToast
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import com.yanzhenjie.permission.AndPermission
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import java.io.File
import okhttp3.Call
import org.greenrobot.eventbus.EventBus

/**
 * A null uri keeps UPLOAD_IMG as the upload address, and a null stype leaves mstype null. flag
 * defaults to 0 and is read again in setPicToView.
 */
class ChoosePic(private val mcontext: Activity, uri: String?, stype: String?, private val flag: Int = 0) : Handler.Callback {

    private var uploadUrl = UrlConstants.UPLOAD_IMG
    private var mstype: String? = null
    /**
     * The Handler is bound to the Looper of the thread that builds ChoosePic, so that thread must
     * have one, and every Message it gets ends in handleMessage.
     */
    private val upLoadhand: Handler = Handler(this)
    private val arrayString = arrayOf("拍照", "相册")
    private val title = "上传照片"
    private val filename = "照片"
    private var imageUri: Uri? = null
    private val PHOTO_REQUEST_TAKEPHOTO = 1// 请求码
    private val PHOTO_REQUEST_GALLERY = 2
    private val PHOTO_REQUEST_CUT = 3

    private var sdcardTempFile: File? = null
    private var muri = "content://media/external/images/media/36529"

    private val IMAGE_FILE_LOCATION = "file://" + Environment.getExternalStorageDirectory() + "/temp.jpg"


    init {
        if (uri != null) {
            this.uploadUrl = uri
        }
        if (stype != null) {
            this.mstype = stype
        }
    }

    /**
     * A non-null msg.obj must be a Bitmap or the cast throws; null means the upload failed.
     * Returning false lets the Handler also run its own handleMessage.
     */
    override fun handleMessage(msg: Message): Boolean {

        if (msg.obj != null) {
            val bitmap = msg.obj as Bitmap
            val d = BitmapDrawable(bitmap)
            ToastUtils.toast("获得图片并且头像上传成功")
        } else {
            ToastUtils.toast("获得图片，但是头像上传失败，请注意配置图片上传地址")
        }

        return false
    }

    fun getPic() {
        // The dialog is shown only when external storage is mounted. The order of arrayString sets
        // the which values 0 (camera) and 1 (album) seen by onDialogClick.
        if (checkSD()) {
            val dialog = AndroidClass.getListDialogBuilder(mcontext, arrayString, title, onDialogClick).show()
            val dialogWindow = dialog.window
            if (dialogWindow != null) {
                // 获取对话框当前的参数值
                val p = dialogWindow.attributes
                val d = mcontext.resources.displayMetrics //获取窗口大小
                // Widens the dialog to 90% of the screen width; for example, a 1080 px wide screen
                // gives 972 px.
                p.width = (d.widthPixels * 0.9).toInt()
                dialogWindow.attributes = p
            }
        } else {
            ToastUtils.toast("没有sd卡，请检查后再试")
        }
    }

    /**
     * The camera item needs the camera permission and both storage permissions, while the album
     * item needs only storage. The notice pop is shown before the request and dismissed whether
     * permission is granted or denied.
     */
    private val onDialogClick = DialogInterface.OnClickListener { dialog, which ->
        when (which) {
            0 -> {
                PermissionNotifyPop.show(mcontext, PermissionNotifyType.CAMERA_STORAGE)
                AndPermission.with(mcontext)
                    .runtime()
                    .permission(
                        "android.permission.CAMERA",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"
                    )
                    .onGranted {
                        PermissionNotifyPop.dismiss()
                        takePhotoDialog(dialog)
                    }
                    .onDenied {
                        PermissionNotifyPop.dismiss()
                    }
                    .start()
            }
            1 -> {
                PermissionNotifyPop.show(mcontext, PermissionNotifyType.STORAGE)
                AndPermission.with(mcontext)
                    .runtime()
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                    .onGranted {
                        PermissionNotifyPop.dismiss()
                        selectFromAlbumDialog(dialog)
                    }
                    .onDenied {
                        PermissionNotifyPop.dismiss()
                    }
                    .start()
            }
        }
    }

    /**
     * A null dialog just skips the dismiss, and the camera still opens.
     */
    fun takePhotoDialog(dialog: DialogInterface?) {
        if (dialog != null) {
            dialog.dismiss()
        }
        // 调用照相机
        takePhoto()
    }

    fun selectFromAlbumDialog(dialog: DialogInterface?) {
        if (dialog != null) {
            dialog.dismiss()
        }
        selectFromAlbum()
    }

    /**
     * 使用照相机拍照获取图片
     */
    private fun takePhoto() {
        try {
            // An empty path in the callback counts as failure. An exception thrown while opening
            // the camera is caught and shown in a toast with its message.
            PictureSelectUtils.openCameraCompress(mcontext, false) { path ->
                if (path.isNotEmpty()) {
                    cropPhoto(path)
                } else {
                    ToastUtils.toast("拍照失败")
                }
            }
        } catch (e: Exception) {
            ToastUtils.toast("拍照失败===>" + e.message)
        }
    }

    /**
     * 从相册中获取图片
     */
    private fun selectFromAlbum() {
        try {
            // Asks for at most one picture and crops only the first path returned.
            PictureSelectUtils.selectFromAlbum(mcontext, 1, false) { paths ->
                if (paths.isNotEmpty()) {
                    cropPhoto(paths[0])
                } else {
                    ToastUtils.toast("选择图片失败")
                }
            }
        } catch (e: Exception) {
            ToastUtils.toast("选择图片失败===>" + e.message)
        }
    }

    /**
     * Each crop writes to a new file in the app cache dir, named by the current time in
     * milliseconds, so successive crops do not share a name. mkdir does nothing if the dir already
     * exists.
     */
    private fun cropPhoto(path: String) {
        val tmpDir = mcontext.cacheDir
        tmpDir.mkdir()
        val destinationUri = Uri.parse(
            "file:///"
                + tmpDir.path + "/"
                + System.currentTimeMillis() + ".jpg"
        )
        // From Android 10 the camera and the album hand a content:// address rather than a file path.
        CropImage.activity(if (path.startsWith("content://")) Uri.parse(path) else Uri.fromFile(File(path)))
            .setGuidelines(CropImageView.Guidelines.ON)
            .setAspectRatio(1, 1)
            .setOutputUri(destinationUri)
            .start(mcontext)
    }

    /**
     * Decodes the full-size image behind uri through the content resolver. Any failure is logged
     * and turned into null, so callers only need a null check.
     */
    private fun getBitmapFromUri(uri: Uri?, mContext: Context): Bitmap? {
        var bitmap: Bitmap?
        try {
            bitmap = MediaStore.Images.Media.getBitmap(mContext.contentResolver, uri)
        } catch (e: Exception) {
            e.printStackTrace()
            bitmap = null
        }

        return bitmap
    }


    /**
     * Runs after a successful crop. If imageUri no longer decodes, nothing is uploaded and no
     * message is shown.
     */
    private fun setPicToView() {

        // 取得裁剪后的图片
        val photo = getBitmapFromUri(imageUri, mcontext)
        if (photo != null) {
            // 将图片转为base64并上传
            val base = Base64BitmapUtil.bitmapToBase64(photo)

            // The base64 text is sent as a data URI in the stream field, next to origin.
            val params = hashMapOf("stream" to "data:image/jpg;base64,$base")
            // Flags 0, 1 and 2 map to person, order_get and withdraw; any other flag sends an
            // empty origin.
            val origin = when (flag) {
                0 -> "person"
                1 -> "order_get"
                2 -> "withdraw"
                else -> ""
            }
            params["origin"] = origin
            OkHttpUtils.post()
                .url(uploadUrl)
                .headers(CommonUtils.getHeader())
                .params(params)
                .build()
                .execute(object : StringCallback() {
                    override fun onResponse(response: String, id: Int) {
                        // The response must be a JSON object with an integer code. Only 200 counts
                        // as success, and its data string is passed on.
                        val jsonObject = JSON.parseObject(response)
                        val code = jsonObject.getIntValue("code")
                        if (code == 200) {
                            // Each flag posts a MessageEvent with its own tag, carrying data and
                            // the local Bitmap. A flag outside 0 to 2 posts nothing, even on
                            // success.
                            when (flag) {
                                0 -> EventBus.getDefault().post(
                                    MessageEvent(
                                        "PersonalInfoActivity.setAvatar",
                                        jsonObject.getString("data"),
                                        photo
                                    )
                                )
                                1 -> {
                                    EventBus.getDefault().post(
                                        MessageEvent(
                                            "SelfEntryActivity.setBitmap",
                                            jsonObject.getString("data"),
                                            photo
                                        )
                                    )
                                }
                                2 -> EventBus.getDefault().post(
                                    MessageEvent(
                                        "WithdrawSettingActivity.updateQRCode",
                                        jsonObject.getString("data"),
                                        photo
                                    )
                                )
                            }
                        } else {
                            // For any code other than 200, the server's message field is shown as
                            // a short toast.
                            jsonObject.getString("message").shortToast()
                        }
                    }

                    override fun onError(call: Call, e: Exception, id: Int) {
                    }

                })
        }
    }

    /**
     * 检查是否存在SDCard
     */
    private fun checkSD(): Boolean {
        // Only MEDIA_MOUNTED, meaning readable and writable, returns true. Other states, such as
        // read-only, count as no card.
        val status = Environment.getExternalStorageState()
        return if (status == Environment.MEDIA_MOUNTED) {
            true
        } else
            false

    }

    /**
     * CropImage.start delivers its result to the host Activity, so the host must call this from
     * its own onActivityResult. Other request codes are ignored, and a cancelled crop matches
     * neither branch.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            when (resultCode) {
                Activity.RESULT_OK -> {
                    imageUri = result.uri
                    // The upload is posted to the current thread's queue to run 10 ms later, so it
                    // runs only after onActivityResult has returned.
                    Handler().postDelayed({
                        if (imageUri != null) {
                            setPicToView()
                        }
                    }, 10)

                }
                // A crop error only shows a toast, and imageUri keeps its earlier value.
                CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> {
                    val error = result.error
                    ToastUtils.toast("裁剪失败")
                }
            }
        }
    }

}

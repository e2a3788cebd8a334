/*
 * Shows a centered XPopup dialog where the user types a reason and attaches up to three pictures,
 * then hands the reason and picture URLs to onConfirm. picUrlList is the one list shared by the
 * grid adapter, the delete and browse actions and the upload callback, so each change to the
 * pictures is made on that list and followed by notifyDataSetChanged on adapter. The grid's
 * trailing add tile calls selectPics, which offers camera or album upload through ImageUploader.
 * show builds a new popup on every call, and binding is only assigned once that popup's onCreate
 * runs.
 */
package com.evsatro.pop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import com.example.runfastpeisong.databinding.PopReturnMealReportBinding
import com.evsatro.image.ImageLoader
import com.evsatro.image.imageUploader.IImageUploader
import com.evsatro.image.imageUploader.ImageUploader
import com.evsatro.pop.common.BasePop
import com.evsatro.util.PicUtils
import com.evsatro.util.throttleClicks
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.qingyun.distributor.R

/**
 * onConfirm receives the live popup view so the caller can close it, because confirming does not
 * dismiss the pop by itself.
 */
class ReturnMealReportPop(
    private val context: Context, val onConfirm: ((
        xpopViewLocal: BasePopupView?,
        remark: String,
        picUrls: ArrayList<String>
    ) -> Unit)? = null
) :
    BasePop(context) {

    override fun getContext(): Context {
        return context
    }

    private var binding: PopReturnMealReportBinding? = null

    private var xpopView: BasePopupView? = null

    fun show() {
        xpopView = XPopup.Builder(context)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .hasShadowBg(true)
            .asCustom(object : CenterPopupView(context) {
                override fun getImplLayoutId(): Int {
                    return R.layout.pop_return_meal_report
                }

                override fun onCreate() {
                    // Runs when the popup creates its content, so binding is still null on the
                    // first call to show.
                    binding = PopReturnMealReportBinding.bind(popupImplView).apply {
                        gvPic.adapter = adapter
                        btnConfirm.throttleClicks {
                            val reason = binding?.etReason?.getText().toString()
                            // picUrlList is passed as the same ArrayList instance, not a copy, and
                            // the reason is read at click time.
                            onConfirm?.invoke(xpopView, reason, picUrlList)
                        }
                        tvCancel.throttleClicks {
                            dismiss()
                        }
                    }
                }
            })
        // The popup is shown only while it reports being dismissed. Any binding seen here still
        // belongs to an earlier popup, because the new popup's onCreate has not run yet.
        if (xpopView != null && xpopView!!.isDismiss) {
            binding?.btnConfirm?.throttleClicks {
                val reason = binding?.etReason?.getText().toString()
                onConfirm?.invoke(xpopView, reason, picUrlList)
            }
            xpopView?.show()
        }
    }

    fun dismiss() {
        xpopView?.dismiss()
    }

    /** 打开图片浏览器 */
    fun openImageBrowser(position: Int) {
        binding?.run {
            PicUtils.openImageBrowser(context, picUrlList, gvPic as GridView, position)
        }
    }

    /**
     * Holds picture URLs in display order. The adapter wraps this same instance, so it must be
     * changed in place.
     */
    internal val picUrlList: ArrayList<String> by lazy { ArrayList<String>() }

    /** 删除图片 */
    fun deletePic(position: Int) {
        // position comes from the tapped cell. notifyDataSetChanged rebinds all cells, so the
        // remaining pictures and the add tile move to their new positions.
        picUrlList.removeAt(position)
        adapter.notifyDataSetChanged()
    }

    /** 选择图片 */
    fun selectPics() {
        // Free slots out of three. For example, with one picture stored authNum is 2, which is the
        // most the album path may select.
        val authNum: Int = 3 - picUrlList.size
        if (authNum <= 0) {
            return
        }
        UploadPicPop(
            context,
            {
                imageUploader.uploadImageFromCamera(
                    context,
                    iImageUploader,
                    "abnormal"
                )
            }, {
                imageUploader.uploadImageFromAlbum(
                    context,
                    authNum,
                    iImageUploader,
                    "abnormal"
                )
            }).show()
    }

    /**
     * Passed to both upload paths. It gets this pop, whose internal picUrlList and adapter it can
     * reach.
     */
    private val iImageUploader: IImageUploader by lazy {
        ReturnMealReportImageUploadCallback(
            pop = this
        )
    }
    private val imageUploader: ImageUploader by lazy { ImageUploader() }

    inner class ViewHolder {
        var ivPic: ImageView? = null
        var btnDelete: LinearLayout? = null
    }

    /** 图片适配器 */
    inner class ImageAdapter(
        private val context: Context, private var picUrls: ArrayList<String>
    ) : BaseAdapter() {

        override fun getCount(): Int {
            // Adds a trailing add tile until three pictures are held. For example, two pictures
            // give three cells, and three pictures give three cells with no add tile.
            return if (picUrls.size == 3) picUrls.size else picUrls.size + 1
        }

        override fun getItem(position: Int): Any {
            return picUrls[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val viewHolder: ViewHolder
            val view: View
            if (convertView == null) {
                viewHolder = ViewHolder()
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_upload_pic_two, null)
                viewHolder.ivPic = view.findViewById(R.id.iv_pic)
                viewHolder.btnDelete = view.findViewById(R.id.btn_delete)
                view.tag = viewHolder
            } else {
                viewHolder = convertView.tag as ViewHolder
                view = convertView
            }
            // The add tile is the cell just past the last picture, and it exists only below three
            // pictures.
            if (picUrls.size != 3 && position == picUrls.size) {
                ImageLoader.loadImageFromRes(
                    context,
                    R.drawable.upload_image_icon,
                    R.drawable.ic_loading,
                    viewHolder.ivPic
                )
                viewHolder.btnDelete!!.visibility = View.GONE
                // Listeners are reset on every bind because recycled cells keep the listeners from
                // their previous position.
                viewHolder.ivPic!!.setOnClickListener {
                    selectPics()
                }
            } else {
                ImageLoader.loadImageFromHttp(
                    context,
                    picUrls[position],
                    R.drawable.ic_loading,
                    viewHolder.ivPic
                )
                viewHolder.btnDelete!!.visibility = View.VISIBLE
                viewHolder.btnDelete!!.setOnClickListener {
                    deletePic(position)
                }
                viewHolder.ivPic!!.setOnClickListener {
                    openImageBrowser(position)
                }
            }
            return view
        }
    }

    internal val adapter: ImageAdapter by lazy { ImageAdapter(context, picUrlList) }
}

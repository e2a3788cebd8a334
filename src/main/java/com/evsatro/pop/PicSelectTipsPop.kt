/*
 * Collects up to three camera photos in an XPopup centred dialog and hands their upload addresses
 * to the caller. show builds a new popup on each call and binds its grid to the shared adapter.
 * The adapter's add tile calls takePhoto, whose upload callback appends to picPaths and refreshes
 * the grid, and each photo's delete button removes it again. The confirm handler copies picPaths
 * at the moment of the tap. picPaths lives as long as this object, so showing the same instance
 * again starts with the photos already taken.
 */
package com.evsatro.pop

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import com.evsatro.image.ImageLoader
import com.evsatro.image.imageUploader.IImageUploader
import com.evsatro.image.imageUploader.ImageUploader
import com.evsatro.util.CommonUtils
import com.evsatro.util.isValidContext
import com.evsatro.util.throttleClicks
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.qingyun.distributor.R

/**
 * Centred tips popup under which the courier may take up to 3 photos as proof. Confirm closes it
 * and hands the uploaded photos' addresses (possibly none) to onConfirm; cancel closes it and calls
 * onCancel.
 */
class PicSelectTipsPop(
    val context: Context,
    val title: String?,
    val content: CharSequence?,
    val confirmText: String?,
    val cancelText: String?,
    val onConfirm: (BasePopupView?, ArrayList<String>?) -> Unit,
    val onCancel: () -> Unit,
) {
    /**
     * The popup built by the last show, handed back to onConfirm so the caller can reach it.
     */
    private var xpopView: BasePopupView? = null

    /**
     * Upload addresses in the order they arrived; the adapter reads its size for the cell count
     * and the add tile's position, so every change is followed by notifyDataSetChanged.
     */
    private val picPaths = ArrayList<String>()

    fun show(dismissOnTouchOutside: Boolean = false, gravity: Int = Gravity.CENTER) {
        // An invalid context, as isValidContext judges it, shows nothing and leaves xpopView as it
        // was.
        if (!isValidContext(context)) return
        // This is the alignment of the content text, not the popup's position; onCreate reads it
        // through this local.
        val contentGravity = gravity
        xpopView = XPopup.Builder(context)
            .dismissOnTouchOutside(dismissOnTouchOutside)
            .dismissOnBackPressed(false)
            .hasShadowBg(true)
            .asCustom(object : CenterPopupView(context) {
                override fun getImplLayoutId(): Int = R.layout.pop_pic_select_tips

                override fun onCreate() {
                    findViewById<TextView>(R.id.tv_title)?.text = title
                    val tvContent = findViewById<TextView>(R.id.tv_content)
                    tvContent?.text = content
                    tvContent?.gravity = contentGravity
                    // The grid shares the adapter with takePhoto, so an upload that finishes while
                    // the popup is open shows up in the grid at once.
                    findViewById<GridView>(R.id.gv_pic)?.adapter = adapter
                    findViewById<TextView>(R.id.tv_ok)?.apply {
                        text = confirmText
                        throttleClicks {
                            dismiss()
                            // A copy is handed over, so later removals in this object do not reach
                            // the caller's list; with no photo taken the list is empty, not null.
                            onConfirm(xpopView, ArrayList(picPaths))
                        }
                    }
                    findViewById<TextView>(R.id.tv_cancel)?.apply {
                        text = cancelText
                        throttleClicks {
                            dismiss()
                            onCancel()
                        }
                    }
                }
            })
            .show()
    }

    /**
     * Asks for the camera and opens it; a photo taken is uploaded and its address joins the grid.
     */
    private fun takePhoto() {
        ImageUploader().uploadImageFromCamera(context, object : IImageUploader {
            override fun onStart() {}
            override fun onFinish() {}
            override fun onSuccess(url: String) {
                picPaths.add(url)
                adapter.notifyDataSetChanged()
            }
            // onStart and onFinish do nothing, so no progress is shown while the upload runs; an
            // empty error message is not toasted.
            override fun onFail(error: String) {
                if (error.isNotEmpty()) CommonUtils.toast(error)
            }
        }, "order_get")
    }

    /**
     * The photos, then an "add" tile while fewer than 3 are taken.
     */
    private val adapter = object : BaseAdapter() {
        // One extra cell for the add tile until three photos: 0 photos give 1 cell, 2 give 3, and
        // 3 give 3 with no add tile.
        override fun getCount(): Int = if (picPaths.size == 3) 3 else picPaths.size + 1

        override fun getItem(position: Int): Any? = picPaths.getOrNull(position)

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled view keeps the listeners it was given last time, so each branch below
            // sets or clears the click listeners it needs.
            val view = convertView ?: LayoutInflater.from(parent.context)
                .inflate(R.layout.item_upload_pic_two, parent, false)
            val ivPic = view.findViewById<ImageView>(R.id.iv_pic)
            val btnDelete = view.findViewById<View>(R.id.btn_delete)
            // The cell just past the last photo is the add tile; with three photos getCount stops
            // before it, so it is not drawn.
            if (position == picPaths.size) {
                ImageLoader.loadImageFromRes(context, R.drawable.upload_image_icon, R.drawable.ic_loading, ivPic)
                btnDelete?.visibility = View.GONE
                ivPic?.setOnClickListener { takePhoto() }
            } else {
                ImageLoader.loadImageFromHttp(context, picPaths[position], R.drawable.ic_loading, ivPic)
                btnDelete?.visibility = View.VISIBLE
                btnDelete?.setOnClickListener {
                    // The position captured at bind time still holds because notifyDataSetChanged
                    // rebinds every cell after each removal: removing 0 from [a, b] leaves [b],
                    // rebound at 0, and the add tile moves to 1.
                    picPaths.removeAt(position)
                    notifyDataSetChanged()
                }
                // Clears the takePhoto listener a recycled add-tile view may still carry.
                ivPic?.setOnClickListener(null)
            }
            return view
        }
    }
}

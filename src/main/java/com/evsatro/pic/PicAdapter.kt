/*
 * Feeds a list of up to three picture slots. Each URL in picUrls becomes a remote image with a
 * delete button, and while there are fewer than three URLs, one extra slot at the end shows an add
 * image. Clicks go to OnPicSelectListener: the add slot calls selectPics, and a picture calls
 * openImageBrowser or deletePic with its position. The adapter never changes picUrls itself.
 */
package com.evsatro.pic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.evsatro.image.ImageLoader
import com.qingyun.distributor.R

class PicAdapter(private val context: Context, private var picUrls: ArrayList<String>, private val onPicSelectListener: OnPicSelectListener) : BaseAdapter(){

    /**
     * When this is null, the add slot uses the upload_pic drawable.
     */
    private var uploadImgRes: Int? = null

    fun setUploadImgRes(uploadImgRes: Int) {
        this.uploadImgRes = uploadImgRes
    }

    override fun getCount(): Int {
        // For example, two URLs give three items (two pictures and the add slot), and three URLs
        // give three items with no add slot.
        if (picUrls.size == 3) {
            return picUrls.size
        }
        return picUrls.size + 1
    }

    override fun getItem(position: Int): Any {
        // The add slot has no URL, so asking for its position throws; with two URLs, position 2
        // throws.
        return picUrls[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        val view: View
        if (convertView == null) {
            holder = ViewHolder()
            view = LayoutInflater.from(parent.context).inflate(R.layout.item_upload_pic, null)!!
            holder.ivPic = view.findViewById(R.id.iv_pic)
            holder.btnDelete = view.findViewById(R.id.btn_delete)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }
        // The add slot is the position just past the last URL, and it exists only when the size is
        // not 3.
        if (picUrls.size != 3 && position == picUrls.size) {
            ImageLoader.loadImageFromRes(context, uploadImgRes ?: R.drawable.upload_pic, R.drawable.ic_loading, holder.ivPic)
            holder.btnDelete!!.visibility = View.GONE
            // Recycled views keep the state of their last position, so the delete button's
            // visibility and both listeners are set again on every bind.
            holder.ivPic!!.setOnClickListener { onPicSelectListener.selectPics() }
        } else {
            ImageLoader.loadImageFromHttp(this.context, picUrls[position], R.drawable.ic_loading, holder.ivPic)
            holder.btnDelete!!.visibility = View.VISIBLE
            holder.btnDelete!!.setOnClickListener { onPicSelectListener.deletePic(position) }
            holder.ivPic!!.setOnClickListener { onPicSelectListener.openImageBrowser(position) }
        }
        return view
    }

    inner class ViewHolder {
        var ivPic: ImageView? = null
        var btnDelete: ImageView? = null
    }

}

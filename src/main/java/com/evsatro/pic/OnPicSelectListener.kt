package com.evsatro.pic

/**
 * What a PicAdapter grid asks its host to do: add pictures, remove one, or show one large.
 */
interface OnPicSelectListener {
    fun selectPics()

    fun deletePic(position: Int)

    fun openImageBrowser(position: Int)
}

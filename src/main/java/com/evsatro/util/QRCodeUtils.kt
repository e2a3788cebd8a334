/*
 * Encodes a string with ZXing's QRCodeWriter and copies the resulting bit matrix, pixel by pixel,
 * into an ARGB bitmap.
 */
package com.evsatro.util

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

/** A black-on-white QR code of content, size pixels square; null for empty content. */
fun generateQRCode(content: String?, size: Int = 600): Bitmap? {
    if (content.isNullOrEmpty()) return null
    return try {
        val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints)
        // Pixels run row by row: index i is column i % size and row i / size. With size 600, index
        // 1201 is column 1, row 2.
        val pixels = IntArray(size * size) { i ->
            if (matrix.get(i % size, i / size)) Color.BLACK else Color.WHITE
        }
        Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    } catch (e: WriterException) {
        e.printStackTrace()
        null
    }
}

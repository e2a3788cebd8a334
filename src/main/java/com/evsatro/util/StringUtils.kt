/*
 * Kotlin extensions and Java-named wrappers for showing toasts, copying to the clipboard, parsing
 * decimals and building keyword-highlighted text. Each @JvmName function only forwards to its
 * extension twin, so Java callers reach the same code.
 */
package com.evsatro.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.evsatro.application.RunFastApplication
import java.math.BigDecimal

/**
 * Routes through ToastUtils.toast, so empty text, and any call within its one-second window, shows
 * nothing.
 */
fun String.shortToast() {
    ToastUtils.toast(this)
}

@JvmName("shortToastOf")
fun shortToast(msg: String) = msg.shortToast()

/**
 * Returns true whenever no exception is thrown, including when the clipboard service lookup yields
 * null and nothing is copied.
 */
fun String.copyClipBoard(context: Context) = try {
    val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
    val clipData = ClipData.newPlainText("Name", this)
    clipboardManager?.setPrimaryClip(clipData)
    true
} catch (e: Exception) {
    e.printStackTrace()
    false
}
@JvmName("copyClipBoardOf")
fun copyClipBoard(text: String, context: Context) = text.copyClipBoard(context)

fun String.replaceColon(): String = this.replace(":", "：")

/**
 * A null receiver parses as "0", and any text BigDecimal rejects also yields zero: "12.50" gives
 * 12.50 and "abc" gives 0.
 */
fun String?.toBigDecimal(): BigDecimal{
    return try {
        BigDecimal(this?:"0")
    } catch (e: Exception) {
        BigDecimal("0")
    }
}

/**
 * Matching uses the trimmed keyword and ignores case. For example, "abcAbc" with "bc" gets spans
 * [1,3) and [4,6). An empty keyword or receiver returns the text unstyled.
 */
fun String.highlight(keyword: String, @ColorRes colorRes: Int): SpannableString {
    val keyword = keyword.trim()
    val spannableString = SpannableString(this)
    if (keyword.isEmpty() || this.isEmpty()) return spannableString
    val appColor = ContextCompat.getColor(RunFastApplication.instance, colorRes)
    // 如果关键词包含整个字符串，则整个字符串都高亮显示
    if(keyword.contains(this, true)) {
        spannableString.setSpan(
            ForegroundColorSpan(appColor), 0, this.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }
    // 开始查找的位置
    var start = 0
    // 直到索引的位置等于－１的时候，就代表已经在Ｑ中找不到Ｗ这个字符串了
    while (true) {
        // 获取Ｗ这个字符串在整个Ｑ中的位置，第二个参数代表从START这个位置开始查找．
        val matchIndex = this.indexOf(keyword, start, true)
        // 等于－１的时候，退出整个循环
        if (matchIndex == -1) break
        spannableString.setSpan(
            ForegroundColorSpan(appColor), matchIndex, matchIndex + keyword.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 需要重新给START赋值，否则就会陷入一个死循环中
        start = matchIndex + keyword.length
    }
    return spannableString
}

fun isNotNullOrEmpty(text: String?): Boolean = !text.isNullOrEmpty()

@JvmName("isNotNullOrEmptyOf")
fun String?.isNotNullOrEmpty(): Boolean = isNotNullOrEmpty(this)

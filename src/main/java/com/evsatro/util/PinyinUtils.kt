/*
 * Provides case-insensitive search matching of a name, against either its raw text or its pinyin
 * initials.
 */
package com.evsatro.util

import com.github.promeg.pinyinhelper.Pinyin

/**
 * 拼音工具类
 */
object PinyinUtils {

    /**
     * 获取字符串的拼音首字母
     * @param text 需要获取拼音首字母的文本
     * @return 拼音首字母字符串
     */
    fun getPinyinInitials(text: String?): String {
        if (text.isNullOrBlank()) return ""
        
        val result = StringBuilder()
        // Each Chinese character contributes the first letter of its pinyin, and every other
        // character is copied as is. For example, "中国A1" gives "ZGA1", which is lowercased to
        // "zga1".
        text.forEach { char ->
            if (Pinyin.isChinese(char)) {
                Pinyin.toPinyin(char)?.takeIf { it.isNotEmpty() }?.let {
                    result.append(it[0])
                }
            } else {
                result.append(char)
            }
        }
        return result.toString().lowercase()
    }

    /**
     * 判断文本是否包含查询字符串（支持原文、拼音首字母）
     * @param name 名称
     * @param query 查询字符串
     * @return 是否匹配
     */
    fun matchesQuery(name: String?, query: String?): Boolean {
        // An empty or null query matches everything. A null or empty name never matches a
        // non-empty query.
        if (query.isNullOrEmpty()) return true
        if (name.isNullOrEmpty()) return false
        
        // 直接匹配原文
        if (name.lowercase().contains(query.lowercase())) return true
        
        // 拼音首字母匹配
        val pinyinInitials = getPinyinInitials(name)
        if (pinyinInitials.contains(query.lowercase())) return true
        
        return false
    }
}

/*
 * Holds strings by key in memory; getContent returns a stored value once and removes it, so each
 * read consumes its entry.
 */
package com.evsatro.util

object AgreementCache {
    private val cacheMap = mutableMapOf<String, String>()

    fun putContent(key: String, content: String): String {
        cacheMap[key] = content
        return key
    }

    fun getContent(key: String): String? {
        return cacheMap[key]
            .also { cacheMap.remove(key) }
    }
}

package com.evsatro.util

import java.security.MessageDigest

/**
 * Lowercase hex digest of the UTF-8 bytes of text, e.g. hash("abc", "SHA-256").
 */
fun hash(text: String, algorithm: String): String {
    val digest = MessageDigest.getInstance(algorithm).digest(text.toByteArray(Charsets.UTF_8))
    return digest.joinToString("") { "%02x".format(it) }
}

/** 32 lowercase hex digits; request signs are md5(md5(text)). */
fun md5(text: String): String = hash(text, "MD5")

@JvmName("md5Of")
fun String.md5(): String = md5(this)

/*
 * Holds one customer review; property names match the JSON keys directly, and each defaults to
 * empty.
 */
package com.evsatro.model

data class UserReviews(
    val comment_id: String? = "",
    val order_id: String? = "",
    val avatar: String? = "",
    val customer_name: String? = "",
    val create_time: String? = "",
    val score: String? = "",
    val content: String? = ""
)

/*
 * Serializable site record; the Gson annotations map each property to its snake_case JSON key.
 */
package com.evsatro.center.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Site(
    @SerializedName("site_id")
    val siteId: String,
    @SerializedName("site_name")
    val siteName: String,
    @SerializedName("recommend")
    val recommend: String
) : Serializable

package com.evsatro.model

import java.io.Serializable

/**
 * One agreement text; agreement_type "1" disclaimer, "2"/"4" user and privacy, "5" a custom one.
 */
data class Agreement(
    var id: String = "",
    var title: String = "",
    var content: String = "",
    var agreement_type: String? = null,
    var update_time: String = ""
) : Serializable

/*
 * Nullable content and code; integer fields scene_status and isSelected default to 0.
 */
package com.evsatro.model

data class TemplateData(
    var id: String="",
    var scene_id: String="",
    var content: String?=null,
    var code: String?=null,
    var scene_status: Int=0,
    var isSelected:Int=0
)

/*
 * Carries the settings for one work-state check: its stage, manual or automatic type, sub type,
 * expiry and apply id. WorkCheckManager reads the type fields to pick a dialog.
 */
package com.evsatro.normalMode.views.workState

/**
 * expireTime is var because WorkCheckManager.setExpireTime rewrites it in place.
 */
data class WorkCheckData(val checkStage:Int=1,
                         var workStateCheckType:Int=0,
                         val needAttendance:Int?=0,
                         val allowCourierState:Int? = 0,
                         var expireTime:Long? = 0,
                         val applyId:String?="",
                         val workStateCheckTypeSub:Int?=0,
                         val isFromManager:Boolean?=false
                         ) {
    /** The check manager's form: a check it opens for an apply, synced with the server. */
    constructor(btnMode: Int, checkMode: Int, courierStateCheckStage: Int?, extendTime: Long?, isSyncServe: Boolean?, applyId: String?) :
            this(btnMode, checkMode, null, null, extendTime, applyId, courierStateCheckStage, isSyncServe)
}

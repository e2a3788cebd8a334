/*
 * Picks one of three check dialogs from the WorkCheckData it holds and keeps references to them,
 * so countdown updates, visibility queries and teardown reach them. Call setworkCheckData first,
 * because without data the show helpers return early. Type 0 leads to the manual dialog. Type 1
 * leads to face recognition when the sub type is 2, and to the auto dialog otherwise. The face
 * dialog can report a new type through WorkCheckListener, which rebuilds the data and opens the
 * dialog for that type.
 */
package com.evsatro.normalMode.views.workState

import com.evsatro.application.RunFastApplication
import com.evsatro.normalMode.views.ManualCheckDiaLog
import com.evsatro.util.DetectionUtils

class WorkCheckManager(){
    // 0 = manual check, 1 = auto check
    private var workStateCheckType: Int=0
    private var workCheckData:WorkCheckData? = null
    //自动打卡弹窗
    private var autoCheckDiaLog: AutoCheckDiaLog? = null

    //手动打卡弹窗
    private var manualCheckDiaLog: ManualCheckDiaLog? = null

    //人脸识别弹窗
    private var aliFaceCheckDialog: AliFaceCheckDialog? = null

    /**
     * Replaces both the data and the cached type, and returns this so a call can chain into
     * showDiaLog.
     */
    fun setworkCheckData(data: WorkCheckData):WorkCheckManager{
        workCheckData = data
        workStateCheckType = data.workStateCheckType
        return this

    }

    /**
     * Takes seconds as text and stores milliseconds, so "90" becomes 90000. Null or empty gives 0,
     * and non-numeric text throws NumberFormatException before anything changes. The value then
     * goes to every dialog that exists.
     */
    fun setExpireTime(expireTime: String?){
        var expireTimeTemp:Long =0
        expireTimeTemp = if (expireTime.isNullOrEmpty()) 0 else expireTime.toLong()*1000
        workCheckData?.expireTime=expireTimeTemp
        aliFaceCheckDialog?.setCountDown(expireTimeTemp)
        manualCheckDiaLog?.setCountDown(expireTimeTemp)
        autoCheckDiaLog?.setCountDown(expireTimeTemp)
    }



    /**
     * Any type other than 0 or 1 shows nothing.
     */
    fun showDiaLog(){
        when(workStateCheckType){
            0 -> showManualCheckDiaLog()
            1 -> {
                if(workCheckData!=null){
                    // sub type 2 means face recognition
                    if(workCheckData?.workStateCheckTypeSub==2){
                        showFaceCheckDiaLog()
                    }else{
                        showAutoCheckDiaLog()
                    }
                }

            }
        }
    }

    fun destroyDialog(){
        autoCheckDiaLog?.dismiss()
        manualCheckDiaLog?.dismiss()
        aliFaceCheckDialog?.dismiss()
        autoCheckDiaLog = null
        manualCheckDiaLog = null
        aliFaceCheckDialog = null

    }

    /**
     * Reads the type from workCheckData rather than the cached field. With no data it reports on
     * the manual dialog, and a dialog never created counts as not visible.
     */
    fun diaLogIsVisible():Boolean{
        if(workCheckData?.workStateCheckType==1){
            return if(workCheckData?.workStateCheckTypeSub==2){
                aliFaceCheckDialog?.isVisible?:false
            }else{
                autoCheckDiaLog?.isVisible?:false
            }
        }else{
            return manualCheckDiaLog?.isVisible?:false
        }


    }

    private fun showAutoCheckDiaLog(){
        if(workCheckData==null) return
        val data = workCheckData
        autoCheckDiaLog = AutoCheckDiaLog()
        autoCheckDiaLog!!.setWorkCheckData(data!!)
        // With no current activity or fragment manager, the dialog is created but not shown; the
        // other two helpers behave the same way.
        autoCheckDiaLog!!.show(RunFastApplication.currentActivity?.supportFragmentManager?:return, "AutoCheckDiaLog")
    }

    private fun showFaceCheckDiaLog(){
        if(workCheckData==null) return
        val data = workCheckData
        // The listener copies whatever this object holds when it fires, including an expireTime
        // set on it later.
        val workData = data!!
        aliFaceCheckDialog = AliFaceCheckDialog()
        aliFaceCheckDialog!!.setWorkCheckData(data!!)
        aliFaceCheckDialog!!.setListener(object :WorkCheckListener{
            override fun updateCheckType(type: Int) {
                //数据已改变
                workStateCheckType = type
                workCheckData = WorkCheckData(workData.checkStage,type,workData.needAttendance,workData.allowCourierState,
                    workData.expireTime,workData.applyId,workData.workStateCheckTypeSub,workData.isFromManager)
                setworkCheckData(workCheckData!!).showDiaLog()
                // Only a switch to manual at stage 3 marks the face check in DetectionUtils.
                if(workData.checkStage==3 && type == 0){
                    DetectionUtils.getInstance().setIsFaceCheck(true)
                }

            }
        })
        aliFaceCheckDialog!!.show(RunFastApplication.currentActivity?.supportFragmentManager?:return, "AliFaceCheckDialog")

    }



    private fun showManualCheckDiaLog(){
        if(workCheckData==null) return
        val data = workCheckData
        manualCheckDiaLog = ManualCheckDiaLog()
        manualCheckDiaLog!!.setWorkCheckData(data!!)
        manualCheckDiaLog!!.show(RunFastApplication.currentActivity?.supportFragmentManager?:return, "ManualCheckDiaLog")
    }

}

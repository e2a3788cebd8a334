/*
 * Configures the JPush SDK and manages push aliases and tags for both JPush and Aliyun push.
 * initPush sets SDK options and registers a token. When registration reports back, it turns off
 * smart push and clears tags. JPush alias and tag changes are sent as
 * TagAliasOperatorHelper.TagAliasBean requests, each with an action code and a sequence number.
 * The Aliyun helpers call the cloud push service directly and log success or failure to both the
 * debug tag and AliLogSaveUtil.
 */
package com.evsatro.push

import android.content.Context
import android.os.Bundle
import android.util.Log

import cn.jiguang.api.JCoreInterface
import cn.jiguang.api.JCoreManager
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.ups.JPushUPSManager

import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.evsatro.application.RunFastApplication
import com.evsatro.push.jpush.TagAliasOperatorHelper
import com.evsatro.util.AliLogSaveUtil
import com.evsatro.util.CommonUtils
import com.qingyun.distributor.R

object PushUtils {

    fun initPush(context: Context) {
        val bundle = Bundle()
        bundle.putInt("heartbeat_interval", 30)
        /** 更改心跳周期为30s */
        JCoreManager.setSDKConfigs(context, bundle)
        // All of these switches are set before registerToken is called below: debug on, and wake,
        // link merge and app terminate off.
        JPushInterface.setDebugMode(true)
        JCoreInterface.setWakeEnable(context, false)
        JCollectionAuth.enableAutoWakeup(context, false);
        JPushInterface.setLinkMergeEnable(context, false)
        JCollectionAuth.enableAppTerminate(context, false)
        JCollectionAuth.setAuth(context, true);
        // The lambda runs when registration reports a result. Its argument is only logged, and the
        // registration id is read again for the debug log.
        JPushUPSManager.registerToken(context, context.getString(R.string.JPUSH_APPKEY), null, ""
        ) { size ->
            Log.d("[JCoreHelper]", "onResult registrationID=" + JPushInterface.getRegistrationID(context))
            AliLogSaveUtil.saveLog("JPush registerToken: $size")
            JPushInterface.setSmartPushEnable(context, false)
            JPushCleanTag()
        }
    }


    /**
     * 添加别名
     */
    fun setTopic(context: Context, alias: String) {
        // Skips empty aliases and the literal text "null", which is what a null value becomes when
        // concatenated into a string.
        if ("null" != alias && alias.isNotEmpty()) {
            CommonUtils.tag("PushUtils", "setTopic $alias")

            JPushSetAlias(alias)

        }
    }

    /**
     * 删除别名
     */
    fun unsetTopics(context: Context, alias: String) {
        CommonUtils.tag("PushUtils", "unsetTopics $alias")
        JPushDeleteAlias()
    }


    fun JPushCleanTag() {
        val bean = TagAliasOperatorHelper.TagAliasBean()
        // Tag clearing uses sequence 101 with aliasAction false, while both alias requests use
        // sequence 100 with aliasAction true.
        bean.action = 4
        bean.aliasAction = false
        TagAliasOperatorHelper.instance.handleAction(RunFastApplication.appInstance, 101, bean)
    }

    fun JPushSetAlias(alias: String) {
        val bean = TagAliasOperatorHelper.TagAliasBean()
        bean.action = 2
        bean.alias = alias
        bean.aliasAction = true
        TagAliasOperatorHelper.instance.handleAction(RunFastApplication.appInstance, 100, bean)
    }

    fun JPushDeleteAlias() {
        val bean = TagAliasOperatorHelper.TagAliasBean()
        bean.action = 3
        bean.aliasAction = true
        TagAliasOperatorHelper.instance.handleAction(RunFastApplication.appInstance, 100, bean)
    }


    fun aliPushAddAlias(alias: String){
        // The callback only logs the outcome, so a failed add is not retried here.
        PushServiceFactory.getCloudPushService().addAlias(alias, object : CommonCallback{
            override fun onSuccess(response: String) {
                CommonUtils.tag("Aliyun addAlias success\t" + response)
                AliLogSaveUtil.saveLog("AliPush  addAlias success\t" + response)
            }
            override fun onFailed(errorCode: String, errorMessage: String) {
                CommonUtils.tag("Aliyun addAlias failed\t" + errorCode + "\t" + errorMessage)
                AliLogSaveUtil.saveLog("AliPush  addAlias failed\t" + errorCode + "\t" + errorMessage)
            }
        })
    }

    fun aliPushRemoveAlias(){
        // Passes null as the alias, and the result is only logged.
        PushServiceFactory.getCloudPushService().removeAlias(null,object : CommonCallback{
            override fun onSuccess(response: String) {
                CommonUtils.tag("Aliyun removeAlias success\t" + response)
                AliLogSaveUtil.saveLog("AliPush  removeAlias success\t" + response)
            }
            override fun onFailed(errorCode: String, errorMessage: String) {
                CommonUtils.tag("Aliyun removeAlias failed\t" + errorCode + "\t" + errorMessage)
                AliLogSaveUtil.saveLog("AliPush  removeAlias failed\t" + errorCode + "\t" + errorMessage)
            }
        })
    }


}

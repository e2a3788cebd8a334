package com.evsatro.push.jpush

import android.content.Context
import cn.jpush.android.api.JPushInterface

/**
 * Hands alias and tag operations to JPush under the caller's sequence number (the results would
 * come back to a JPush receiver under that number).
 */
class TagAliasOperatorHelper private constructor() {

    class TagAliasBean {
        /** ACTION_SET, ACTION_DELETE, ACTION_CLEAN or ACTION_GET. */
        var action: Int = 0
        var alias: String? = null
        /** true for an alias operation, false for a tag operation. */
        var aliasAction: Boolean = false
    }

    companion object {
        const val ACTION_SET = 2
        const val ACTION_DELETE = 3
        const val ACTION_CLEAN = 4
        const val ACTION_GET = 5

        @get:JvmName("instance")
        val instance: TagAliasOperatorHelper by lazy { TagAliasOperatorHelper() }

        @JvmStatic
        fun getInstance(): TagAliasOperatorHelper = instance
    }

    /** The action last handed to JPush under each sequence number, for the receiver to read its result by. */
    private val actions = HashMap<Int, Int>()

    fun actionOf(sequence: Int): Int? = actions[sequence]

    fun handleAction(context: Context, sequence: Int, tagAliasBean: TagAliasBean) {
        actions[sequence] = tagAliasBean.action
        when (tagAliasBean.action) {
            ACTION_SET -> JPushInterface.setAlias(context, sequence, tagAliasBean.alias)
            ACTION_DELETE -> JPushInterface.deleteAlias(context, sequence)
            ACTION_CLEAN -> JPushInterface.cleanTags(context, sequence)
            ACTION_GET -> JPushInterface.getAlias(context, sequence)
        }
    }
}

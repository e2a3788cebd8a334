package com.evsatro.normalMode.fragments

/**
 * 获取标签成功的处理器
 */
class GetTagsSuccessHandler(private val onSuccess: (String) -> Unit) : Function1<String, Unit> {
    /**
     * Passes the tag straight to onSuccess and adds no handling of its own.
     */
    override fun invoke(tag: String) {
        onSuccess(tag)
    }
}

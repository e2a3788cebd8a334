package com.evsatro.normalMode.fragments

/**
 * 获取标签失败的处理器
 */
class GetTagsErrorHandler(private val onError: () -> Unit) : Function1<String, Unit> {
    /**
     * The error text is dropped, so onError receives no message.
     */
    override fun invoke(error: String) {
        onError()
    }
}

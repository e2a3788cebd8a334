/*
 * Provides one lazily created, lock-guarded thread pool, sized from the CPU count, for running
 * background Runnables. The proxy builds its ThreadPoolExecutor on the first execute and again
 * whenever the previous one is found shut down. execute is synchronized, so two callers cannot
 * each create a pool.
 */
package com.evsatro.util

import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 线程池管理工具类
 */
object ThreadManager {
    /**获取单例的线程池对象 */
    val threadPollProxy : ThreadPollProxy by lazy (LazyThreadSafetyMode.SYNCHRONIZED) {
        // For example, 4 processors give 4 core threads, a maximum of 8 and a 1000 ms keep-alive
        // for threads beyond the core.
        val cpuCount = Runtime.getRuntime().availableProcessors()
        val corePoolSize = cpuCount
        val maximumPoolSize = cpuCount * 2
        val keepAliveTime = 1000L
        ThreadPollProxy(corePoolSize, maximumPoolSize, keepAliveTime)
    }

    class ThreadPollProxy(
        private val corePoolSize : Int,
        private val maximumPoolSize : Int,
        private val keepAliveTime : Long,
    ) {
        private var poolExecutor : ThreadPoolExecutor? = null

        @Synchronized
        fun execute(r : Runnable) {
            val isNull = poolExecutor == null || poolExecutor!!.isShutdown

            // The queue is unbounded, and ThreadPoolExecutor starts threads beyond the core count
            // only when its queue refuses a task.
            if (isNull) {
                //线程池的参数
                poolExecutor = ThreadPoolExecutor(
                    corePoolSize,  //核心线程数：同时执行的线程数
                    maximumPoolSize,  //线程池总容量：额外线程 + 核心线程数
                    keepAliveTime,  //额外线程存活的时间间隔
                    TimeUnit.MILLISECONDS,  //时间单位
                    LinkedBlockingQueue(),  //线程任务队列
                    Executors.defaultThreadFactory() //线程工厂，给线程取名字的
                )
            }

            //通过空安全的poolExecutor的execute执行器的执行任务的方法
            poolExecutor?.execute(r)
        }
    }
}

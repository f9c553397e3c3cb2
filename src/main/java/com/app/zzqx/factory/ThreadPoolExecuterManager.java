/*
 * Wraps one lazily built ThreadPoolExecutor per manager instance, created from the constructor's
 * sizes on the first executor, submit or removeTask call. Each of these methods calls
 * getThreadPoolExecutor first, so mExecutor is non-null before use. The work queue is an unbounded
 * LinkedBlockingQueue, so tasks wait in the queue once mCorePoolSize threads exist and extra
 * threads up to mMaximumPoolSize are not started.
 */
package com.app.zzqx.factory;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolExecuterManager {

    /**
     * Null until first use; volatile so the double-checked creation below publishes a fully built
     * executor to other threads.
     */
    volatile ThreadPoolExecutor mExecutor;                 //线程池
    int mCorePoolSize = 3;                       //核心池的大小（即线程池中的线程数目大于这个参数时，提交的任务会被放进任务队列workQueue）
    int mMaximumPoolSize = 128;                           //线程池最大线程数
    /**
     * Read as milliseconds when the executor is built, so the value 3 means three milliseconds.
     */
    long mKeepAliveTime = 3;                              //表示线程没有任务执行时最多保持多久会终止

    /**
     * These values are read once, when the executor is first built; after that the executor keeps
     * its own copies.
     */
    public ThreadPoolExecuterManager(int corePoolSize, int mMaximumPoolSize, long keepAliveTime) {
        mCorePoolSize = corePoolSize;
        this.mMaximumPoolSize = mMaximumPoolSize;
        mKeepAliveTime = keepAliveTime;
    }

    private ThreadPoolExecutor getThreadPoolExecutor() {
        if (mExecutor == null) {
            // The lock is the class object, so all managers share it even though each owns its own
            // executor. mExecutor is volatile.
            synchronized (ThreadPoolExecuterManager.class) {
                if (mExecutor == null) {
                    TimeUnit unit = TimeUnit.MILLISECONDS;                //keepAliveTime的单位
                    BlockingQueue<Runnable> mWorkQueue = new LinkedBlockingQueue<>();                //任务队列
                    ThreadFactory threadfactory = Executors.defaultThreadFactory();        //线程工厂
                    RejectedExecutionHandler mHandler = new ThreadPoolExecutor.AbortPolicy();    //异常处理
                    mExecutor = new ThreadPoolExecutor(
                            mCorePoolSize,
                            mMaximumPoolSize,
                            mKeepAliveTime,
                            unit,
                            mWorkQueue,
                            threadfactory,
                            mHandler);
                }
            }
        }
        return mExecutor;
    }

    public void executor(Runnable runnable) {
        getThreadPoolExecutor();
        mExecutor.execute(runnable);
    }

    public Future<?> submit(Runnable runnable) {
        getThreadPoolExecutor();
        Future<?> submit = mExecutor.submit(runnable);
        return submit;
    }

    /**
     * ThreadPoolExecutor.remove only drops a task that is still queued. submit wraps runnables in
     * a Future, so only runnables passed to executor can match here.
     */
    public void removeTask(Runnable runnable) {
        getThreadPoolExecutor();
        mExecutor.remove(runnable);
    }
}

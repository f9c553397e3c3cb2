/*
 * Runs a blocking POST and the caller's JSON conversion on the IO scheduler, then delivers the
 * bean on the main thread.
 */
package com.app.zzqx.util

import com.app.zzqx.bean.BaseBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date

/**
 * 接口请求：后台线程 POST 并转换，主线程回调；网络或解析失败时回调 errno 为 -1 的 BaseBean。
 */
object RxHtpp {

    fun <T> rxPost(path: String, params: Map<*, *>, callBack: HtppCallBack<T>): Disposable =
        Observable.fromCallable { callBack.onTransition(Api.post(path, params)) }
            .onErrorReturn { BaseBean<T>(-1, "网络连接失败") }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { callBack.onCall(it) }

    /**
     * 客户端认证参数：秒级时间戳、应用类型与签名。
     */
    fun createToken(): Map<String, Any> {
        val time = Utils.getSecondTimestamp(Date())
        return mapOf("time" to time, "type" to 2251, "sign" to Utils.getSign(time))
    }
}

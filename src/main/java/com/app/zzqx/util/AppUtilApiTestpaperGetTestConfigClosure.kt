/*
 * Handles the reply to the test paper configuration request. onTransition logs the raw JSON and
 * parses it into a BaseBean of the configuration. onCall then closes the loading popup and either
 * passes the data to onNext or shows the server's errmsg as a short toast.
 */
package com.app.zzqx.util

import android.app.Activity
import com.app.zzqx.AppActivity
import com.app.zzqx.bean.BaseBean
import com.app.zzqx.bean.TestpaperGetTestConfigBean
import com.app.zzqx.util.klog.KLog
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import io.reactivex.functions.Consumer

/**
 * 专用于获取考卷配置信息的结果回调
 */
class AppUtilApiTestpaperGetTestConfigClosure(private val activity : Activity, private val onNext : Consumer<TestpaperGetTestConfigBean>) : HtppCallBack<TestpaperGetTestConfigBean> {

    override fun onTransition(json: String): BaseBean<TestpaperGetTestConfigBean> {
        KLog.i("TESTPAPER_GET_TEST_CONFIG", "json========${json}")
        var typeToken = AppUtilApiTestpaperGetTestConfigOnTransitionClosure1x1().type
        return GsonUtils.fromJson(json, typeToken)
    }

    override fun onCall(info: BaseBean<TestpaperGetTestConfigBean>) {
        // Only an AppActivity has the loadingPopup, so other activities skip the dismiss.
        if (activity is AppActivity)
            activity.loadingPopup.dismiss()
        if (info.isSuccessful) {
            onNext.accept(info.data!!)
        } else {
            ToastUtils.showShort(info.errmsg)
        }
    }
}

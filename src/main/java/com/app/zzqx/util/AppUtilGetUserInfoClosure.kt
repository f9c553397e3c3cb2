/*
 * Handles the user info reply that checks whether a phone number is bound. Parsing runs on the
 * callback thread, and all UI work is posted to the UI thread. Every path closes the loading popup
 * and reports false to the optional dismiss consumer. A reply with errno 0 stores the bind flag,
 * then calls onNext with true only when the flag is 1. Any other flag value opens the phone
 * binding screen with request code 1. onNext is never called with false.
 */
package com.app.zzqx.util

import android.app.Activity
import android.content.Intent
import com.app.zzqx.AppActivity
import com.app.zzqx.BindMobilePhoneActivity
import com.app.zzqx.bean.MyCenterBean
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import io.reactivex.functions.Consumer
import java.io.IOException
import okhttp3.Call

/**
 * 检测用户是否绑定了手机号时回调
 */
class AppUtilGetUserInfoClosure(private val activity : Activity, private val onLoadingPopupDismiss : Consumer<Boolean>?, private val onNext : Consumer<Boolean>) :
    MyCallBack {

    override fun onFailure(call: Call, e: IOException) {
        activity.runOnUiThread{
            if (activity is AppActivity)
                activity.loadingPopup.dismiss()
          onLoadingPopupDismiss?.accept(false)
        }
    }

    override fun onResponse(json: String) {
        val bean = Gson().fromJson(json, MyCenterBean::class.java)

        activity.runOnUiThread {
            if (activity is AppActivity)
                activity.loadingPopup.dismiss()
            if (bean.errno == 0) {
                Utils.setIsBindPhone(activity,bean.data.is_bind_phone)
                if (bean.data.is_bind_phone == 1) {
                    onNext.accept(true)
                } else {
                    //需要绑定手机号
                    val intent = Intent(activity, BindMobilePhoneActivity::class.java)
                    activity.startActivityForResult(intent, 1)
                }
                onLoadingPopupDismiss?.accept(false)
            } else {
                // A nonzero errno skips both the stored flag and onNext, and shows the server's
                // errmsg.
                onLoadingPopupDismiss?.accept(false)
                ToastUtils.showShort(bean.errmsg)
            }
        }
    }
}

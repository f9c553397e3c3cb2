/*
 * Turns the user info reply into an admin check on the UI thread. onNext gets true only when errno
 * is 0 and is_admin is 1. It gets false on a network failure, on an error code or on any other
 * flag value.
 */
package com.app.zzqx.util

import android.app.Activity
import com.app.zzqx.bean.MyCenterBean
import com.google.gson.Gson
import io.reactivex.functions.Consumer
import java.io.IOException
import okhttp3.Call

/**
 * 检测用户是否为管理员时回调
 */
class AppUtilIsAdminClosure(private val activity : Activity, private val onNext : Consumer<Boolean>) :
    MyCallBack {

    override fun onFailure(call: Call, e: IOException) {
        activity.runOnUiThread {
            onNext.accept(false)
        }
    }

    override fun onResponse(json: String) {
        val bean = Gson().fromJson(json, MyCenterBean::class.java)

        activity.runOnUiThread {
            if (bean.errno == 0) {
                if (bean.data.is_admin == 1){
                    onNext.accept(true)
                } else {
                    onNext.accept(false)
                }
            } else {
                onNext.accept(false)
            }
        }
    }
}

/*
 * Checks for an app update by posting to the startup endpoint. On the main thread, it shows a
 * GengXinPopupView when the reported version number is higher than the installed version code.
 * Confirming opens upgrade.url with an ACTION_VIEW intent.
 */
package com.app.zzqx.util

import android.content.Intent
import android.net.Uri
import com.app.zzqx.AppActivity
import com.app.zzqx.bean.BaseBean
import com.app.zzqx.bean.IndexStartupBean
import com.app.zzqx.view.pup.GengXinPopupView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup

/**
 * 版本更新：启动配置里的 upgrade 版本号高于本机时弹出更新提示，确定后打开下载地址；强制更新时不能关闭。
 */
class UpgradeCheckUtil private constructor() {

    companion object {
        private val instance = UpgradeCheckUtil()

        @JvmStatic
        fun getInstance() = instance
    }

    fun check(activity: AppActivity) {
        RxHtpp.rxPost("index/startUp", mapOf("page" to 1, "type" to 2), object : HtppCallBack<IndexStartupBean> {
            override fun onTransition(json: String): BaseBean<IndexStartupBean> =
                GsonUtils.fromJson(json, object : TypeToken<BaseBean<IndexStartupBean>>() {}.type)

            override fun onCall(bean: BaseBean<IndexStartupBean>) {
                val upgrade = bean.data?.upgrade ?: return
                // A missing or non-numeric version counts as 0 and never prompts, and a finishing
                // activity gets no dialog.
                if ((upgrade.version?.toLongOrNull() ?: 0) <= AppUtils.getAppVersionCode() || activity.isFinishing) return
                // A missing force flag is treated as 0, which leaves the dialog dismissible.
                val force = upgrade.is_force_update ?: 0
                XPopup.Builder(activity)
                    .dismissOnBackPressed(force != 1)
                    .dismissOnTouchOutside(force != 1)
                    .asCustom(GengXinPopupView(activity, upgrade.content ?: "", force) {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(upgrade.url)))
                    })
                    .show()
            }
        })
    }
}

/*
 * Handles a tap in a map app picker. The text is tested against the gaode, baidu and tencent
 * labels in that order. A match that also contains 安装 opens that app's AppUtil web link, and any
 * other match starts navigation to poiname at lat and lon. Text matching none of the labels does
 * nothing.
 */
package com.app.zzqx.util

import com.app.zzqx.AppActivity
import com.lxj.xpopup.interfaces.OnSelectListener

class AppUtilOpenMapAppClosure(private val gaode : String, private val activity: AppActivity, private val poiname : String?, private val lat :String?,private val lon:String?,private val baidu : String, private val tencent :String) :
        OnSelectListener {
        override fun onSelect(position: Int, text: String?) {
            if (text!!.contains(gaode)) {
                if (text!!.contains("安装")) {
                    AppUtil.openWebLink(activity, AppUtil.GAODE_LINK)
                } else {
                    // A null place name or coordinate is passed on as an empty string.
                    AppUtil.gaodeGuide(activity, poiname ?: "", lat ?: "", lon ?: "")
                }
            } else if (text!!.contains(baidu)) {
                if (text!!.contains("安装")) {
                    AppUtil.openWebLink(activity, AppUtil.BAIDU_LINK)
                } else {
                    AppUtil.baiduGuide(activity, poiname ?: "", lat ?: "", lon ?: "")
                }
            } else if (text!!.contains(tencent)) {
                if (text!!.contains("安装")) {
                    AppUtil.openWebLink(activity, AppUtil.TENCENT_LINK)
                } else {
                    AppUtil.tencentGuide(activity, poiname ?: "", lat ?: "", lon ?: "")
                }
            }
        }
    }

/*
 * Formats strings for display: drops text after the first space, caps view counts and turns
 * milliseconds into an HH:mm:ss countdown.
 */
package com.app.zzqx.util

import com.blankj.utilcode.util.StringUtils

//时间 切割工具
object TimeCut {

    fun cut(v: String?): String {
        if (StringUtils.isEmpty(v)) {
            return ""
        }

        val kt = v!!


        // Cuts only when the first space is past index 3: "abcd efg" becomes "abcd", but "ab cd"
        // is returned whole.
        var index = kt.indexOf(" ")
        var returnVal = kt
        if (index != -1 && index > 3) {
            returnVal = kt.substring(0, index)
        }
        return returnVal
    }

    //隐藏 大于9999的后面用+代替
    fun viewCountCut(v: String?): String {
        if (StringUtils.isEmpty(v)) {
            return "0"
        }

        // Non-numeric input is returned unchanged; 10000 becomes "9999+".
        return try {
            if (v!!.toLong() > 9999) {
                "9999+"
            } else {
                v
            }
        } catch (e: Exception) {
            v!!
        }
    }

    //毫秒值转为倒计时
    fun toCountdown(millis: Long):String {
        val millisecond =millis
        // Days are computed but left out of the result, so 90061000 ms gives "01:01:01".
        val day = millisecond / (24 * 60 * 60 * 1000)//天
        val hour = (millisecond - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000)//小时
        val minute = (millisecond - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000)//分钟
        val second = (millisecond - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000) - minute * (60 * 1000)) / (1000)//秒

        return "${if(hour<10)"0$hour" else hour}:${if(minute<10)"0$minute" else minute}:${if(second<10)"0$second" else second}"
    }
}

/*
 * Mutable question holder: toAnswerInfo rebuilds answer_info from the comma-separated answer, so
 * call it after each change to answer.
 */
package com.app.zzqx.bean

import com.app.zzqx.util.klog.KLog
import com.blankj.utilcode.util.StringUtils

class TestpaperCreateBean {
    var id: String? = null
    var paper_id: String? = null
    var sort: String? = null
    var question: String? = null
    var type: Int? = null
    var answer: String? = null
    var isChoose: Boolean = false//是否被选中
    var answer_info: HashMap<String, String> = hashMapOf()



    var show_answer: List<String>? = null






    fun toAnswerInfo() {
        KLog.i("mlzh", "answer===$answer")
        // Clearing first drops keys left from an earlier answer, and a null or empty answer leaves
        // the map empty.
        answer_info.clear()
        if (!StringUtils.isEmpty(answer)) {

            // 每个以逗号分隔的答案都作为键和值记录
            answer!!.split(",").forEach {
                // For example, "A,C" gives {A=A, C=C}, and a repeated entry collapses to one key.
                answer_info[it] = it
            }
        }
    }

    fun toAnswer() {
    }
}

/*
 * One forum review entry; id and create_time need passing explicitly, while the text fields
 * default to empty strings.
 */
package com.app.zzqx.bean

data class ForumToExamineListBean(
    var create_time: Long?,
    var id: String?,
    var name: String? = "",
    var realname: String? = "",
    var status: String? = "",
    var title: String? = "",
)

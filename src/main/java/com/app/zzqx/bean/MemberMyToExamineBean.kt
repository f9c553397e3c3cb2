/*
 * Five nullable String fields, each defaulting to "0" when omitted, with data-class equality over
 * all five.
 */
package com.app.zzqx.bean

data class MemberMyToExamineBean(var article_discuss: String? = "0",
                                 var forum: String? = "0",
                                 var forum_comment: String? = "0",
                                 var live_comment: String? = "0",
                                 var forward: String? = "0")

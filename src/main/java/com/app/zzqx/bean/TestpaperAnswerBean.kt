/*
 * Five nullable String fields with no defaults, so every constructor call must pass all five.
 */
package com.app.zzqx.bean

data class TestpaperAnswerBean(var error: String?,
                               var exam: String?,
                               var right: String?,
                               var score: String?,
                               var time: String?)

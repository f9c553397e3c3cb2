/*
 * Twelve nullable String fields, none defaulted, so all must be passed, and data-class equality
 * and copy cover every one.
 */
package com.app.zzqx.bean

data class TestpaperMyTest(
        var achievement: String?,
        var end_time: String?,
        var error: String?,
        var id: String?,
        var member_id: String?,
        var name: String?,
        var place_work: String?,
        var right: String?,
        var start_time: String?,
        var status: String?,
        var time_use: String?,
        var use_time: String?)

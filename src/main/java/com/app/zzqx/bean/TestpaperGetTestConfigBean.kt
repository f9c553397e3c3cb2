/*
 * Nine nullable fields with no defaults: number, paper_count and time are Int, paper_id is Long,
 * and the rest are String.
 */
package com.app.zzqx.bean

data class TestpaperGetTestConfigBean(

        var paper_count_value: String?,
        var name: String?,
        var place_work: String?,
        var id: String?,
        var number: Int?,
        var paper_count: Int?,
        var paper_type: String?,
        var paper_id: Long?,
        var time: Int?)

/*
 * Describes one live item with nullable fields; no field has a default, so callers pass every one,
 * null allowed.
 */
package com.app.zzqx.adapter

data class LiveDetailsInfoBean(
    var author: String?,
    var count_see: String?,
    var id: String?,
    var live_time: String?,
    var path: String?,
    var path_value: String?,
    var title: String?,
    var share_img: String?,
    var url: String?,
    var type: Int?,
    var url_type: String?,
)

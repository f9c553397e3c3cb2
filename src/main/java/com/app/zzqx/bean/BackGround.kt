/*
 * Describes one background image with separate app and PC image fields, every field nullable and
 * read-only.
 */
package com.app.zzqx.bean

data class BackGround(
    val app_image: String?,
    val back_ground_type: String?,
    val exce_time: String?,
    val id: String?,
    val pc_image: String?,
    val suffix: String?,
    val title: String?
)

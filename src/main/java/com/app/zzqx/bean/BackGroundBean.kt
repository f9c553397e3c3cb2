package com.app.zzqx.bean

/**
 * Reply of index/backGround; back_ground_type "3" turns the app grey (mourning days).
 */
data class BackGroundBean(
    val back_ground_type: String?,
)

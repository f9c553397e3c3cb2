package com.app.zzqx.bean

/**
 * One ad of an ad slot (index/getAdvertisement, start-up ads): the image to show (path_value) and
 * the page a tap opens (url). Both default to "" so Kotlin callers can use them as non-null.
 */
data class AdwareBean(
    var url: String = "",
    var path_value: String = "",
)

package com.app.zzqx.bean

/**
 * Metadata of a video file read before compressing it. width and height are 0 and codec is ""
 * when unknown; the other values are the raw metadata strings, null when absent.
 */
data class VideoEt(
    var width: Float = 0f,
    var height: Float = 0f,
    var codec: String = "",
    var bitrate: String? = null,
    var duration: String? = null,
    var rotate: String? = null,
    var frameRate: String? = null,
    var fileSize: String? = null,
    var mimeType: String? = null
)

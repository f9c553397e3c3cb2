/*
 * Wraps the FFmpeg library for three video jobs: compressing to H.264/MP3 with a downscale,
 * cutting a time range, and reading metadata with FFmpegMediaRetriever. Both compression overloads
 * first call getVideoResolution and use its width, height and codec to decide whether to encode.
 * They then build a space-separated command string, split it into tokens and pass it with the
 * input and output paths to FFmpegUtil.insert before running it through FFmpegCmd. The synchronous
 * overload returns a result code, while the listener overload and cutVideo report through
 * OnHandleListener.onEnd, sending -1 and an empty string when no command runs. Each retriever is
 * released in a finally block.
 */
package com.app.zzqx.util

import android.util.Log
import com.app.zzqx.bean.VideoEt
import com.app.zzqx.util.klog.KLog
import com.blankj.utilcode.util.FileUtils
import com.frank.ffmpeg.FFmpegCmd
import com.frank.ffmpeg.listener.OnHandleListener
import com.frank.ffmpeg.metadata.FFmpegMediaRetriever
import com.frank.ffmpeg.util.FFmpegUtil
import com.frank.ffmpeg.util.FileUtil

@Suppress("PrivatePropertyName")
object VideoUtil {

    /**
     * 压缩视频
     * @param inputPath 输入路径
     * @param outputPath 输出路径
     */
    fun transformVideo(inputPath: String, outputPath: String): Int {
        // Metadata is read first because both the encode decision and the scale divisor depend on
        // it; if reading fails, the VideoEt holds only what was set before the failure.
        val videoParamMap = VideoUtil.getVideoResolution(inputPath)
        KLog.i("mlzh", "视频信息===$videoParamMap")
        // Because && binds tighter than ||, this encodes when both sides exceed 480, or when the
        // codec value equals the literal "codec" whatever the size; otherwise it returns -1
        // without writing output.
        if (videoParamMap.width > 480 && videoParamMap.height > 480 || "codec" == videoParamMap.codec) {
            val videoParam = videoParamMap
            // Scale by the smaller of the width and height ratios
            var compressionRatio = videoParam.width / 480
            val heightRatio = videoParam.height / 480
            // Width and height are Floats, so the ratios keep fractions: 1920x1080 gives 4.0 and
            // 2.25, the smaller 2.25 is kept, and toInt below truncates it to a divisor of 2.
            if (compressionRatio > heightRatio) {
                compressionRatio = heightRatio
            }
            // The -1 in scale lets FFmpeg derive the height from the aspect ratio. The divisor is
            // clamped to at least 1, which matters on the codec branch, where a width of 320 gives
            // 0.66, then 0, then 1.
            val cmd =
                "ffmpeg -i -vcodec libx264 -acodec libmp3lame -b:v 1M -r 40 -threads 8 -preset veryfast -vf scale=iw/${
                    if (compressionRatio.toInt() < 1) {
                        1
                    } else {
                        compressionRatio.toInt()
                    }
                }:-1"
            KLog.i("mlzh", "压缩视频命令===$cmd")

            // Splitting on single spaces puts "ffmpeg" at index 0 and "-i" at index 1, so position
            // 2 passed to insert falls right after "-i"; adding a token before it, or a double
            // space, shifts that position.
            val cmds = cmd.split(" ".toRegex()).toTypedArray()
            val command = FFmpegUtil.insert(cmds, 2, inputPath, outputPath)
            if (command != null) {
                // Blocks until FFmpeg returns its result code; the -1 below means no command was
                // built.
                return FFmpegCmd.executeSync(command)
            }
            return -1
        }
        return -1
    }

    /**
     * Listener variant: same decision and scaling as the synchronous overload but with a 2M video
     * bitrate, and every outcome goes through call.onEnd instead of a return value.
     */
    fun transformVideo(inputPath: String, outputPath: String, call: OnHandleListener) {
        val videoParamMap = VideoUtil.getVideoResolution(inputPath)
        KLog.i("mlzh", "视频信息===$videoParamMap")
        // Any file already at outputPath is reused as is and reported as onEnd(0, outputPath)
        // without encoding, even though metadata was already read above.
        if (FileUtils.isFileExists(outputPath)){
            call.onEnd(0, outputPath)
            return
        }
        if (videoParamMap.width > 480 && videoParamMap.height > 480 || "codec" == videoParamMap.codec) {
            val videoParam = videoParamMap
            // Scale by the smaller of the width and height ratios
            var compressionRatio = videoParam.width / 480
            val heightRatio = videoParam.height / 480
            if (compressionRatio > heightRatio) {
                compressionRatio = heightRatio
            }
            val cmd =
                "ffmpeg -i -vcodec libx264 -acodec libmp3lame -b:v 2M -r 40 -threads 8 -preset veryfast -vf scale=iw/${
                    if (compressionRatio.toInt() < 1) {
                        1
                    } else {
                        compressionRatio.toInt()
                    }
                }:-1"

            val cmds = cmd.split(" ".toRegex()).toTypedArray()
            val command = FFmpegUtil.insert(cmds, 2, inputPath, outputPath)
            if (command != null) {
                // On this path this method does not call onEnd itself; completion is left to
                // FFmpegCmd and the listener.
                FFmpegCmd.execute(command, call)
            } else {
                call.onEnd(-1, "")
            }
        } else {
            // Videos at or below 480 on either side, such as 1280x480, are not encoded and report
            // -1 with an empty path.
            call.onEnd(-1, "")
        }
    }

    /**
     * 剪切视频
     * @param inputPath 输入路径
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param outputPath 输出路径
     */
    fun cutVideo(
        inputPath: String,
        startTime: String,
        endTime: String,
        outputPath: String,
        call: OnHandleListener
    ) {
        // Start and end strings go to FFmpegUtil.cutVideo unchanged; a null command is reported as
        // onEnd(-1, "") so the listener still gets an answer.
        val cutVideoCmd = FFmpegUtil.cutVideo(inputPath, startTime, endTime, outputPath)
        if (cutVideoCmd != null) {
            FFmpegCmd.execute(cutVideoCmd, call)
        } else {
            call.onEnd(-1, "")
        }
    }

    /**
     * 获取视频信息
     * @param path 视频路径
     */
    fun getVideoResolution(path: String): VideoEt {
        val videoEt = VideoEt()
        // Fields are assigned only after all metadata has been read, so a failure while reading
        // leaves every field unset, and a width or height that is not numeric stops at its
        // toFloat, leaving later fields unset.
        var retriever: FFmpegMediaRetriever? = null
        try {
            retriever = FFmpegMediaRetriever()
            retriever.setDataSource(path)

            // A missing width or height becomes "0", which parses to 0f and fails the size test in
            // transformVideo; a missing codec becomes an empty string.
            val widthStr =
                retriever.extractMetadata(FFmpegMediaRetriever.METADATA_KEY_VIDEO_WIDTH) ?: "0"
            val heightStr =
                retriever.extractMetadata(FFmpegMediaRetriever.METADATA_KEY_VIDEO_HEIGHT) ?: "0"
            val codecStr =
                retriever.extractMetadata(FFmpegMediaRetriever.METADATA_KEY_VIDEO_CODEC) ?: ""
            // These values stay nullable strings and are copied without parsing.
            val bitrate = retriever.extractMetadata(FFmpegMediaRetriever.METADATA_KEY__BITRATE)
            val duration = retriever.extractMetadata(FFmpegMediaRetriever.METADATA_KEY_DURATION)
            val rotate =
                retriever.extractMetadata(FFmpegMediaRetriever.METADATA_KEY_VIDEO_ROTATION)
            val frameRate =
                retriever.extractMetadata(FFmpegMediaRetriever.METADATA_KEY_FRAME_RATE)
            val fileSize = retriever.extractMetadata(FFmpegMediaRetriever.METADATA_KEY_FILE_SIZE)
            val mimeType = retriever.extractMetadata(FFmpegMediaRetriever.METADATA_KEY_MIME_TYPE)

            videoEt.width = widthStr.toFloat()
            videoEt.height = heightStr.toFloat()
            videoEt.codec = codecStr
            videoEt.bitrate = bitrate
            videoEt.duration = duration
            videoEt.rotate = rotate
            videoEt.frameRate = frameRate
            videoEt.fileSize = fileSize
            videoEt.mimeType = mimeType
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The null check covers the case where the constructor itself threw.
            retriever?.release()
        }
        return videoEt
    }


    /**
     * 检索媒体元数据。
     * @return 媒体元数据。
     */
    fun retrieveMediaMetadata(path: String): String {
        // Empty or missing paths return "" without creating a retriever; otherwise the result has
        // one "key:value" line per field the retriever returned, with null fields left out.
        if (path.isNotEmpty() && FileUtil.checkFileExist(path)) {
            var retriever: FFmpegMediaRetriever? = null
            try {
                val stringBuilder = StringBuilder()
                retriever = FFmpegMediaRetriever()
                retriever.setDataSource(path)
                val duration = retriever.extractMetadata(FFmpegMediaRetriever.METADATA_KEY_DURATION)
                if (duration != null) {
                    stringBuilder.append("duration:$duration" + "\n")
                }
                val audioCodec =
                    retriever.extractMetadata(FFmpegMediaRetriever.METADATA_KEY_AUDIO_CODEC)
                if (audioCodec != null) {
                    stringBuilder.append("audioCodec:$audioCodec" + "\n")
                }
                val videoCodec =
                    retriever.extractMetadata(FFmpegMediaRetriever.METADATA_KEY_VIDEO_CODEC)
                if (videoCodec != null) {
                    stringBuilder.append("videoCodec:$videoCodec" + "\n")
                }
                val width = retriever.extractMetadata(FFmpegMediaRetriever.METADATA_KEY_VIDEO_WIDTH)
                val height =
                    retriever.extractMetadata(FFmpegMediaRetriever.METADATA_KEY_VIDEO_HEIGHT)
                // Resolution is written only when both sides are present, as "W x H".
                if (width != null && height != null) {
                    stringBuilder.append("resolution:$width x $height" + "\n")
                }
                val frameRate =
                    retriever.extractMetadata(FFmpegMediaRetriever.METADATA_KEY_FRAME_RATE)
                if (frameRate != null) {
                    stringBuilder.append("frameRate:$frameRate" + "\n")
                }
                val sampleRate =
                    retriever.extractMetadata(FFmpegMediaRetriever.METADATA_KEY_SAMPLE_RATE)
                if (sampleRate != null) {
                    stringBuilder.append("sampleRate:$sampleRate" + "\n")
                }
                val channelCount =
                    retriever.extractMetadata(FFmpegMediaRetriever.METADATA_KEY_CHANNEL_COUNT)
                if (channelCount != null) {
                    stringBuilder.append("channelCount:$channelCount" + "\n")
                }
                val channelLayout =
                    retriever.extractMetadata(FFmpegMediaRetriever.METADATA_KEY_CHANNEL_LAYOUT)
                if (channelLayout != null) {
                    stringBuilder.append("channelLayout:$channelLayout" + "\n")
                }
                val pixelFormat =
                    retriever.extractMetadata(FFmpegMediaRetriever.METADATA_KEY_PIXEL_FORMAT)
                if (pixelFormat != null) {
                    stringBuilder.append("pixelFormat:$pixelFormat" + "\n")
                }
                // The retriever is released in finally on every path; an exception returns "".
                return stringBuilder.toString()
            } catch (e: Exception) {
                Log.e("FFmpegRetriever", "ffmpeg error=$e")
                return ""
            } finally {
                retriever?.release()
            }
        }
        return ""
    }
}

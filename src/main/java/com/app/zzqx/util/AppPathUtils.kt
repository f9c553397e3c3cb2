/*
 * Builds directory paths under the app's external cache and files directories. Each directory is
 * created if needed before its path, ending in a slash, is returned. The media and news helpers
 * share getDownloadCachePath, while the reader-temp, apk and certificate paths use the files
 * directory. getSigncerCachePath also starts an asynchronous copy of the certificate from assets
 * when it is absent.
 */
package com.app.zzqx.util

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ResourceUtils
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe

/**
 * 文件路径地址，缓存
 */
object AppPathUtils {
    /**
     * 缓存本地路径
     */
    private fun getDownloadCachePath(name: String): String {
        // For example, getNewsFilePath("42") yields the cache path plus /file/news/42/, so callers
        // can append a file name directly.
        val downloadPath = PathUtils.getExternalAppCachePath() + "/$name/"
        FileUtils.createOrExistsDir(downloadPath)
        return downloadPath
    }
    /**
     * 获取新闻文件
     */
    fun getNewsFilePath(fileId: String) = getDownloadCachePath("file/news/$fileId")

    /**
     * 获取分享图片
     */
    fun getShareImgPath() = getDownloadCachePath("file/shareImg")

    /**
     * 获取视频
     */
    fun getVideoPath() = getDownloadCachePath("file/video")

    /**
     * 获取图片
     */
    fun getImagePath() = getDownloadCachePath("file/image")

    /**
     * X5 浏览文件缓存
     */
    fun getTbsReaderTemp(): String {
        val tempPath = PathUtils.getExternalAppFilesPath() + "/TbsReaderTemp/"
        FileUtils.createOrExistsDir(tempPath)
        return tempPath
    }

    /**
     * 下载文件缓存
     */
    fun getFileApkCachePath(): String {
        val downloadPath = PathUtils.getExternalAppFilesPath() + "/apk/"
        FileUtils.createOrExistsDir(downloadPath)
        return downloadPath
    }

    /**
     * 签名证书缓存
     */
    fun getSigncerCachePath(): String {
        val downloadPath = PathUtils.getExternalAppFilesPath() + "/signcer/"
        FileUtils.createOrExistsDir(downloadPath)
        val signcer = downloadPath + "oa_sign.p12"
        // The copy runs asynchronously via RxUtils.applySchedulers and the path is returned at
        // once, so on first use the file may not exist yet.
        if (!FileUtils.isFileExists(signcer)) {
            //从 assets 复制证书
            Observable.create(ObservableOnSubscribe<Boolean> { e -> e.onNext(ResourceUtils.copyFileFromAssets("signcer", downloadPath)) })
                    .compose(RxUtils.applySchedulers())
                    .subscribe {}
        }

        return signcer
    }
}

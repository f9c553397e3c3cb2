/*
 * Wraps the WeChat open SDK to register the app, share a web page and ask for login authorization.
 * One IWXAPI handle held in this object is created by regToWx when shareWebPage or login first
 * needs it. Sharing is asynchronous: createWXMediaMessage builds the web-page message, loads a
 * thumbnail bitmap with Glide, shrinks it to fit within 100 pixels, then passes the message to a
 * Consumer that sends it. Both send paths show a toast instead of sending when WeChat is not
 * installed.
 */
package com.app.zzqx.wxapi

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.app.zzqx.util.klog.KLog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.functions.Consumer

object WXUtils {
    /**
     * Stays null until regToWx runs, so callers check for null before using it.
     */
    private var api: IWXAPI? = null
    val APP_ID = "YOUR_WECHAT_APP_ID"

    fun regToWx() {
        api = WXAPIFactory.createWXAPI(Utils.getApp(), APP_ID, true)
        api?.let {
            it.registerApp(APP_ID)
        }
    }

    /**
     * Type 0 targets a chat session and 1 the timeline; any other value leaves scene unset on the
     * request.
     */
    fun shareWebPage(type: Int, webpageUrl: String, title: String, description: String, thumbUrl: String) {
        createWXMediaMessage(webpageUrl, title, description, thumbUrl, Consumer {
            val req = SendMessageToWX.Req().apply {
                // Tags the request with the current time in milliseconds.
                transaction = TimeUtils.getNowMills().toString()
                message = it
                when (type) {
                    0 -> {
                        scene = SendMessageToWX.Req.WXSceneSession //分享到微信
                    }
                    1 -> {
                        scene = SendMessageToWX.Req.WXSceneTimeline //分享到朋友圈
                    }
                }
            }
            // Runs inside the callback, which may fire after the thumbnail loads, so the handle is
            // checked again here.
            if (api == null) regToWx()
            if (!api!!.isWXAppInstalled) {
                ToastUtils.showShort("您还没有下载微信")
            } else {
                api!!.sendReq(req)
            }
        })
    }

    /**
     *创建分享信息
     */
    private fun createWXMediaMessage(
        webpageUrl: String,
        title: String,
        description: String,
        thumbUrl: String,
        onNext: Consumer<WXMediaMessage>
    ) {
        val webPage = WXWebpageObject()
        webPage.webpageUrl = webpageUrl
        val msg = WXMediaMessage(webPage).apply {
            this.title = title
            this.description =description
        }
        // StringUtils.isEmpty is true for null or zero-length text, so either case falls back to
        // the fixed image.
        val s = if (StringUtils.isEmpty(thumbUrl)) {
            "https://images.example/storage/headimg/20220424/e9d50f14bb91a0066c1c74f116b749c9.png"
        } else {
            thumbUrl
        }
        KLog.i("msg.thumbData===createWXMediaMessage")
        // Counts load failures so the consumer is called only on the first one, and then the
        // message carries no thumbData.
        var notFindNub = 0
        Glide.with(ActivityUtils.getTopActivity())
            .asBitmap()
            .load(s)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(bmp: Bitmap, transition: Transition<in Bitmap>?) {
                    // For a 400x200 bitmap, sw is 0.25 and sh is 0.5, so it scales by 0.25 on both
                    // axes to 100x50; bitmaps no larger than 100 on each side are encoded
                    // unscaled.
                    val sw: Float = (100.0 / bmp.width).toFloat()
                    val sh: Float = (100.0 / bmp.height).toFloat()
                    KLog.i("mlzh", "sw===$sw===sh==$sh")
                    if (sw < 1 || sh < 1) {
                        if (sw < sh) {
                            msg.thumbData = ImageUtils.bitmap2Bytes(ImageUtils.scale(bmp, sw, sw))
                        } else {
                            msg.thumbData = ImageUtils.bitmap2Bytes(ImageUtils.scale(bmp, sh, sh))
                        }
                    } else {
                        msg.thumbData = ImageUtils.bitmap2Bytes(bmp)
                    }
                    KLog.i("msg.thumbData===" + msg.thumbData.size)
                    onNext.accept(msg)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    KLog.i("msg.thumbData===图片获取失败")
                    if (notFindNub == 0) {
                        onNext.accept(msg)
                    }
                    notFindNub++
                }
            })
    }

    /**
     * 登陆
     */
    fun login() {
        if (api == null) regToWx()
        if (!api!!.isWXAppInstalled) {
            ToastUtils.showShort("您还没有下载微信")
        } else {
            val req = SendAuth.Req().apply {
                // Asks for the user-info scope; WeChat sends the state string back in its
                // response.
                scope = "snsapi_userinfo"
                state = "wechat_sdk_demo_test"
            }
            api!!.sendReq(req)
        }
    }

    /**
     * Evaluates to 32768.
     */
    const val IMAGE_SIZE = 1024 * 32
}

/*
 * Loads images into an ImageView through Glide, with placeholder and error drawables that the
 * caller can override per call. Every public overload first gets a RequestManager from
 * requestManager, scoped to a Context, Activity or Fragment. It then runs the same chain: load the
 * URL, turn off animation, apply any caller RequestOptions, set the placeholder and error images,
 * and start the load into the view. The video cover variants first rewrite matching video URLs
 * into their cover image URL. No state is kept between calls.
 */
package com.app.zzqx.util

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.app.zzqx.R
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions

/**
 * A singleton holding only constants and stateless loading functions, so it can be called from any
 * screen.
 */
object ImageLoad {

    //资讯图片占位图
    const val PLACEHOLDERRES = R.mipmap.news_placeholder
    //资讯图片报错占位图
    const val ERRORRES = R.mipmap.news_error

    //Banner图片占位图
    const val PLACEHOLDERRES_BANNER = R.mipmap.banner_placeholder
    //Banner图片报错占位图
    const val ERRORRES_BANNER = R.mipmap.banner_error

    /**
     * @DESC 普通图片加载
     */
    fun load(imageView: ImageView, url: String,
             @DrawableRes placeholderRes: Int? = PLACEHOLDERRES,
             @DrawableRes errorRes: Int? = ERRORRES) {
        // The request is scoped through the view's own context. A null placeholder or error
        // becomes 0, which Android never assigns as a resource id, so that slot gets no drawable.
        requestManager(context = imageView.context)
            ?.load(url)
            ?.dontAnimate()//图片不显示动画
            ?.placeholder(placeholderRes ?: 0)
            ?.error(errorRes ?: 0)
            ?.into(imageView)
    }

    fun load(activity: Activity, imageView: ImageView, url: String,
             @DrawableRes placeholderRes: Int? = PLACEHOLDERRES,
             @DrawableRes errorRes: Int? = ERRORRES) {
        // Passing the Activity lets Glide tie the request to that Activity's lifecycle.
        requestManager(activity = activity)
            ?.load(url)
            ?.dontAnimate()//图片不显示动画
            ?.placeholder(placeholderRes ?: 0)
            ?.error(errorRes ?: 0)
            ?.into(imageView)
    }

    fun load(fragment: Fragment, imageView: ImageView, url: String,
             @DrawableRes placeholderRes: Int? = PLACEHOLDERRES,
             @DrawableRes errorRes: Int? = ERRORRES) {
        // Passing the Fragment lets Glide tie the request to that Fragment's lifecycle.
        requestManager(fragment = fragment)
            ?.load(url)
            ?.dontAnimate()//图片不显示动画
            ?.placeholder(placeholderRes ?: 0)
            ?.error(errorRes ?: 0)
            ?.into(imageView)
    }


    /**
     * @DESC 普通图片加载
     */
    fun load(imageView: ImageView, url: String, options: RequestOptions,
             @DrawableRes placeholderRes: Int? = PLACEHOLDERRES,
             @DrawableRes errorRes: Int? = ERRORRES) {
        // The options are applied before placeholder and error are set, so the placeholder and
        // error chosen here replace any that the options carry.
        requestManager(context = imageView.context)
            ?.load(url)
            ?.dontAnimate()//图片不显示动画
            ?.apply(options)
            ?.placeholder(placeholderRes ?: 0)
            ?.error(errorRes ?: 0)
            ?.into(imageView)
    }

    fun load(activity: Activity, imageView: ImageView, url: String, options: RequestOptions,
             @DrawableRes placeholderRes: Int? = PLACEHOLDERRES,
             @DrawableRes errorRes: Int? = ERRORRES) {
        requestManager(activity = activity)
            ?.load(url)
            ?.dontAnimate()//图片不显示动画
            ?.apply(options)
            ?.placeholder(placeholderRes ?: 0)
            ?.error(errorRes ?: 0)
            ?.into(imageView)
    }

    fun load(fragment: Fragment, imageView: ImageView, url: String, options: RequestOptions,
             @DrawableRes placeholderRes: Int? = PLACEHOLDERRES,
             @DrawableRes errorRes: Int? = ERRORRES) {
        requestManager(fragment = fragment)
            ?.load(url)
            ?.dontAnimate()//图片不显示动画
            ?.apply(options)
            ?.placeholder(placeholderRes ?: 0)
            ?.error(errorRes ?: 0)
            ?.into(imageView)
    }

    /**
     * @DESC 加载视频封面图（上传服务器的视频链接换成对应封面图链接）
     */
    fun loadVideoCover(imageView: ImageView, url: String,
                       @DrawableRes placeholderRes: Int? = PLACEHOLDERRES,
                       @DrawableRes errorRes: Int? = ERRORRES) {
        var videoUrl = url
        // Only URLs containing this host are rewritten. Every other URL is loaded unchanged.
        if (url.contains("upload.media.example")) {
            val start = url.substring(0, url.lastIndexOf("."))
            videoUrl = start.replace("storage/video", "storage/video_cover") + ".jpg"
        }
        requestManager(context = imageView.context)
            ?.load(videoUrl)
            ?.dontAnimate()//图片不显示动画
            ?.placeholder(placeholderRes ?: 0)
            ?.error(errorRes ?: 0)
            ?.into(imageView)
    }

    fun loadVideoCover(activity: Activity, imageView: ImageView, url: String,
                       @DrawableRes placeholderRes: Int? = PLACEHOLDERRES,
                       @DrawableRes errorRes: Int? = ERRORRES) {
        var videoUrl = url
        if (url.contains("upload.media.example")) {
            val start = url.substring(0, url.lastIndexOf("."))
            videoUrl = start.replace("storage/video", "storage/video_cover") + ".jpg"
        }
        // Same URL rewrite as the context variant, but the request follows the Activity's
        // lifecycle.
        requestManager(activity = activity)
            ?.load(videoUrl)
            ?.dontAnimate()//图片不显示动画
            ?.placeholder(placeholderRes ?: 0)
            ?.error(errorRes ?: 0)
            ?.into(imageView)
    }

    fun loadVideoCover(fragment: Fragment, imageView: ImageView, url: String,
                       @DrawableRes placeholderRes: Int? = PLACEHOLDERRES,
                       @DrawableRes errorRes: Int? = ERRORRES) {
        var videoUrl = url
        if (url.contains("upload.media.example")) {
            val start = url.substring(0, url.lastIndexOf("."))
            videoUrl = start.replace("storage/video", "storage/video_cover") + ".jpg"
        }
        // Same URL rewrite as the context variant, but the request follows the Fragment's
        // lifecycle.
        requestManager(fragment = fragment)
            ?.load(videoUrl)
            ?.dontAnimate()//图片不显示动画
            ?.placeholder(placeholderRes ?: 0)
            ?.error(errorRes ?: 0)
            ?.into(imageView)
    }


    /**
     * Returns a Glide RequestManager for whichever scope the caller supplied. If more than one is
     * given, the first non-null one wins, checked in the order context, activity, fragment.
     */
    private fun requestManager(
        context: Context? = null,
        activity: Activity? = null,
        fragment: Fragment? = null
    ): RequestManager? {
        // Every caller shown passes exactly one named argument, so a branch always matches for
        // them. The null result is still handled by the ?. chains in the callers.
        return when {
            context != null -> {
                GlideApp.with(context)
            }
            activity != null -> {
                GlideApp.with(activity)
            }
            fragment != null -> {
                GlideApp.with(fragment)
            }
            else -> null
        }
    }
}

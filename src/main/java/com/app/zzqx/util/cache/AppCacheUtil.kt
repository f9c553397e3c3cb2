/*
 * Persists a few server responses as JSON strings in the default MMKV store and reads them back,
 * with one fixed key per type. Each setter ignores null, leaving any earlier value in place. Each
 * getter returns null when its key is missing or empty, or when parsing fails, and swallows the
 * exception. Getters parse whatever JSON the matching setter wrote, so changing a bean's fields
 * means older cached JSON is read against the new shape.
 */
package com.app.zzqx.util.cache

import com.app.zzqx.bean.AdwareBean
import com.app.zzqx.bean.ArticleAmbitionIndex
import com.app.zzqx.bean.HomeDataBean
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

@Suppress("DEPRECATION")
object AppCacheUtil {

    /**
     * 缓存HomeDataBean
     */
    fun setHomeDataBean(info: HomeDataBean.DataBean?) {
        // A null argument writes nothing, so the stored key is neither cleared nor overwritten.
        info?.let {
            MMKV.defaultMMKV()
                .encode("HomeDataBean", GsonUtils.toJson(info))
        }
    }

    fun getHomeDataBean(): HomeDataBean.DataBean? {
        try {
            // A missing key decodes to null and becomes "", which skips parsing and falls through
            // to return null.
            val json = MMKV.defaultMMKV().decodeString("HomeDataBean") ?: ""
            if (!StringUtils.isEmpty(json)) {
                return GsonUtils.fromJson(
                    json,
                    HomeDataBean.DataBean::class.java
                )
            }
        } catch (e: Exception) {
        }
        // Reached for a missing key and for any parse error caught above.
        return null
    }


    /**
     * 缓存广告
     */
    fun setAdwareBean(info: Map<String, List<AdwareBean>>?) {
        info?.let {
            MMKV.defaultMMKV()
                .encode("AdwareBean", GsonUtils.toJson(info))
        }
    }

    fun getAdwareBean(): Map<String, List<AdwareBean>>? {
        try {
            val json = MMKV.defaultMMKV().decodeString("AdwareBean") ?: ""
            if (!StringUtils.isEmpty(json)) {
                // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
                // AdwareBean lists inside the map rather than untyped maps.
                return GsonUtils.fromJson<Map<String, List<AdwareBean>>>(
                    json,
                    object : TypeToken<Map<String, List<AdwareBean>>>() {}.type
                )
            }
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * 缓存 BannerTabulationBean2
     */
    fun setBannerTabulationBean2(info: List<HomeDataBean.DataBean.BannerTabulationBean2>?) {
        info?.let {
            MMKV.defaultMMKV()
                .encode("BannerTabulationBean2", GsonUtils.toJson(info))
        }
    }

    fun getBannerTabulationBean2(): List<HomeDataBean.DataBean.BannerTabulationBean2>? {
        try {
            val json = MMKV.defaultMMKV().decodeString("BannerTabulationBean2") ?: ""
            if (!StringUtils.isEmpty(json)) {
                return GsonUtils.fromJson(
                    json,
                    object :
                        TypeToken<List<HomeDataBean.DataBean.BannerTabulationBean2>>() {}.type
                )
            }
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * 缓存ArticleAmbitionIndex
     */
    fun setArticleAmbitionIndex(info: ArticleAmbitionIndex?) {
        info?.let {
            MMKV.defaultMMKV()
                .encode("ArticleAmbitionIndex", GsonUtils.toJson(info))
        }
    }

    fun getArticleAmbitionIndex(): ArticleAmbitionIndex? {
        try {
            val json = MMKV.defaultMMKV().decodeString("ArticleAmbitionIndex") ?: ""
            if (!StringUtils.isEmpty(json)) {
                return GsonUtils.fromJson(json,
                    object : TypeToken<ArticleAmbitionIndex>() {}.type)
            }
        } catch (e: Exception) {
        }
        return null
    }

}

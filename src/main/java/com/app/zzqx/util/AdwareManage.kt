/*
 * Keeps server-supplied ad slots in a map keyed by position and turns them into views or list
 * items. apiAdvertisement fetches the slots and replaces the cache. The addAdwareType methods then
 * inflate a layout for a slot's first entry and add it to a parent. The two getForumHotListBean
 * methods convert entries into ad-flagged ForumHotListBean items. Every cache read is guarded by
 * isAreData, so nothing is rendered until a fetch has filled the cache. The nested view holder
 * binds one entry for a RecyclerView and opens WebActivity when tapped.
 */
package com.app.zzqx.util

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.zzqx.R
import com.app.zzqx.WebActivity
import com.app.zzqx.bean.AdwareBean
import com.app.zzqx.bean.BaseBean
import com.app.zzqx.bean.ForumHotListBean
import com.app.zzqx.util.klog.KLog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class AdwareManage {
    /**
     * Cache of ad slots keyed by position, filled from the last successful fetch in apiAdvertisement;
     * every render method reads from it and shows nothing for a position that is missing or empty.
     */
    val adwareInfos = HashMap<String, MutableList<AdwareBean>>()

    /**
     * After clearing, isAreData returns false for every position until apiAdvertisement stores new
     * data.
     */
    fun clearAdwareInfos() = adwareInfos.clear()

    /**
     * 渲染广告位1
     * @param parentView ViewGroup 广告的父容器
     */
    fun addAdwareType1(activity: Activity, parentView: ViewGroup, position: String): String {
        // isAreData guarantees the list exists and is non-empty, so the !! and index 0 below
        // cannot fail; only the first entry of the slot is ever shown here, however many there
        // are.
        if (isAreData(position)) {
            val adwareView = View.inflate(activity, R.layout.adware_type1, null)
            val imageView = adwareView.findViewById<ImageView>(R.id.image)
            val adwareInfo = adwareInfos[position]!![0]
            ImageLoad.load(activity, imageView, adwareInfo.path_value, R.mipmap.news_placeholder, R.mipmap.news_error)
            parentView.addView(adwareView)
            // An empty string return means no view was added to parentView; otherwise the caller
            // gets the shown entry's url.
            return adwareInfo.url
        }
        return ""
    }


    /**
     * 渲染广告位2
     * @param parentView ViewGroup 广告的父容器
     */
    fun addAdwareType2(activity: Activity, parentView: ViewGroup, position: String): String {
        // Same flow as addAdwareType1, differing only in the adware_type2 layout.
        if (isAreData(position)) {
            val adwareView = View.inflate(activity, R.layout.adware_type2, null)
            val imageView = adwareView.findViewById<ImageView>(R.id.image)
            val adwareInfo = adwareInfos[position]!![0]
            ImageLoad.load(activity, imageView, adwareInfo.path_value, R.mipmap.news_placeholder, R.mipmap.news_error)
            parentView.addView(adwareView)
            return adwareInfo.url
        }
        return ""
    }

    /**
     * 渲染广告位4
     * @param parentView ViewGroup 广告的父容器
     */
    fun addAdwareType4(activity: Activity, parentView: ViewGroup, position: String): String {
        if (isAreData(position)) {
            val adwareView = View.inflate(activity, R.layout.adware_type4, null)
            val imageView = adwareView.findViewById<ImageView>(R.id.image)
            val adwareInfo = adwareInfos[position]!![0]
            ImageLoad.load(activity, imageView, adwareInfo.path_value, R.mipmap.news_placeholder, R.mipmap.news_error)

            parentView.addView(adwareView)

            // post queues the logging behind the addView call, so the width is read after layout
            // has normally run rather than as 0 on an unmeasured view.
            adwareView.post {
                KLog.i("mlzh", "广告布局的信息==width==${imageView.width}")
                KLog.i("mlzh", "广告布局的信息==width==${imageView.width}")
                KLog.i("mlzh", "广告布局的信息==layoutParams==${imageView.layoutParams}")
            }
            return adwareInfo.url
        }
        return ""
    }

    /**
     * 获取最新广告信息
     * @param call 获取成功的回调
     */
    fun apiAdvertisement(page: String, call: Consumer<Map<String, MutableList<AdwareBean>>>) {
        // type is always 2; only page varies per call.
        val params = hashMapOf<String, Any>()
        params["type"] = 2
        params["page"] = page
        RxHtpp.rxPost("index/getAdvertisement", params, object : HtppCallBack<Map<String, MutableList<AdwareBean>>> {
            // The TypeToken keeps the nested generic types, so data parses as a map from position
            // to a list of AdwareBean.
            override fun onTransition(json: String) = GsonUtils.fromJson<BaseBean<Map<String, MutableList<AdwareBean>>>>(
                    json, object : TypeToken<BaseBean<Map<String, MutableList<AdwareBean>>>>() {}.type)

            override fun onCall(info: BaseBean<Map<String, MutableList<AdwareBean>>>) {
                // A null data leaves the previous cache untouched, but call still runs, receiving
                // that null.
                info.data?.let {
                    // Clearing before putAll drops positions absent from the new response instead
                    // of keeping stale lists.
                    adwareInfos.clear()
                    adwareInfos.putAll(it)
                }
                call.accept(info.data)
            }
        })
    }

    /**
     * 在 [a, e] 区间内随机取展示的下标
     * @param a Int  最小值
     * @param e Int  最大值
     */
    fun getAdwareShowIndex(a: Int, e: Int) = if (a == e) e else (a..e).random()

    /**
     * Maps every entry of the slot, in order, to an ad-flagged item carrying its path_value and
     * url; three entries give three items, and a missing or empty slot gives an empty list.
     */
    fun getForumHotListBeanByAdwareList(position: String): MutableList<ForumHotListBean>{
        val list = mutableListOf<ForumHotListBean>()
        val adwareList = mutableListOf<AdwareBean>()
        if (isAreData(position)) adwareList.addAll(adwareInfos[position] ?: mutableListOf())

        if(adwareList.size > 0){
            //创建ForumHotListBean的广告model
            list.addAll(adwareList.map { ForumHotListBean().apply { is_adware = true;path_value= it.path_value ;url= it.url; } })
        }

        return list
    }

    fun getForumHotListBeanByAdware(position: String): ForumHotListBean? {
        var adwareInfo : AdwareBean ? = null
        val item = if (isAreData(position)){
            // For a slot of size 3 the index is a random 0, 1 or 2; for size 1
            // getAdwareShowIndex(0,0) returns 0 directly.
            adwareInfo = adwareInfos[position]!![getAdwareShowIndex(0,adwareInfos[position]!!.size-1)]
            //创建ForumHotListBean的广告model
            ForumHotListBean().apply { is_adware = true;path_value= adwareInfo.path_value ;url= adwareInfo.url; }
        }else null
        KLog.i("mlzh", "adwareInfo.path_value====${item?.path_value}")
        return item
    }

    /**
     * 判断 广告位对应的集合
     * @return Boolean  true==有数据  false == 没有数据
     */
    fun isAreData(position: String) = adwareInfos.size > 0 && adwareInfos[position] != null && (adwareInfos[position]?.size ?:0) > 0


    /**
     * View holder for the adware_type3 layout; each child view is looked up only on its first
     * access.
     */
    class ViewHolderAdwareType3(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image by lazy { itemView.findViewById<ImageView>(R.id.image) }
        val tv_name by lazy { itemView.findViewById<TextView>(R.id.tv_name) }
        val tv_look by lazy { itemView.findViewById<TextView>(R.id.tv_look) }
        val tv_time by lazy { itemView.findViewById<TextView>(R.id.tv_time) }

        fun setBean(info: AdwareBean): Unit = with(info) {
            Glide.with(image)
                    .load(path_value)
                    .placeholder(R.mipmap.news_placeholder)
                    .error(R.mipmap.news_error)
                    .into(image)
            ImageLoad.load(image, path_value, R.mipmap.news_placeholder, R.mipmap.news_error)

            // throttleFirst keeps the first tap and ignores further taps for 600 ms, so a quick
            // double tap opens one page; the page starts from the current top activity with the
            // entry's url and an empty title.
            RxView.clicks(itemView).throttleFirst(600, TimeUnit.MILLISECONDS)
                    .subscribe {
                        val intent = Intent(ActivityUtils.getTopActivity(), WebActivity::class.java)
                        intent.putExtra("url", info.url)
                        intent.putExtra("title", "")
                        ActivityUtils.getTopActivity().startActivity(intent)
                    }
        }
    }

    companion object {
        /**
         * attachToRoot is false so the RecyclerView attaches the row itself while the parent still
         * supplies layout params.
         */
        fun getViewHolderAdwareType3(parentView: ViewGroup) = ViewHolderAdwareType3(LayoutInflater.from(parentView.context).inflate(R.layout.adware_type3, parentView, false))
    }

}

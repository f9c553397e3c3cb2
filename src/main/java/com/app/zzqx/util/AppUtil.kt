/*
 * Shared helpers for activities: they send the user to an installed map app for driving
 * directions, open links and in-app pages, gate features behind login or a bound phone number, and
 * fetch and apply a window-wide grayscale mode. Network work goes through RxHtpp.rxPost or
 * Api.apiPost with a callback object. When the activity is an AppActivity, its loading popup is
 * shown before the request. The background type is cached in mBackQroundType after the first
 * response, so later calls reuse it without a request. Location sets the AMap privacy flags before
 * any client is built, then stops the client once a fix with a city code arrives.
 */
package com.app.zzqx.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.app.zzqx.AppActivity
import com.app.zzqx.LiveDetailsActivity
import com.app.zzqx.LoginActivity
import com.app.zzqx.R
import com.app.zzqx.WebActivity
import com.app.zzqx.bean.ArticleGetLiveBean
import com.app.zzqx.bean.BackGroundBean
import com.app.zzqx.bean.BaseBean
import com.app.zzqx.bean.TestpaperGetTestConfigBean
import com.app.zzqx.util.klog.KLog
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import io.reactivex.functions.Consumer
import java.io.BufferedReader
import java.io.InputStreamReader

object AppUtil {

    /**
     * Package names checked with AppUtils.isAppInstalled to decide which map apps openMapApp lists
     * as installed.
     */
    val BAIDU_PACKAGENAME = "com.baidu.BaiduMap";
    val GAODE_PACKAGENAME = "com.autonavi.minimap";
    val TENCENT_PACKAGENAME = "com.tencent.map";
    val BAIDU_LINK = "https://map.baidu.com/zt/client/index/?fr=pc_newqrcode_search";
    val GAODE_LINK = "https://wap.amap.com/?type=pcm&from=banner&src=pc";
    val TENCENT_LINK = "https://map.wap.qq.com/online/h5_activity_470/index.html?key=pcmap&referer=pcmap&channel=1600000147";

    /**
     * Entry point before opening an answer page; the private request it delegates to sends users
     * with no user id to login instead of calling onNext.
     */
    fun isGoAnswerPage(activity: Activity, onNext: Consumer<TestpaperGetTestConfigBean>) {
        apiTestpaperGetTestConfig(activity, onNext);
    }

    /**
     * Type 2 gets its own background; every other value, including 0 or negatives, gets the
     * default answer background.
     */
    fun answerPageBg(iv: ImageView, type: Int) {
        if (type == 2) {
            iv.setImageResource(R.mipmap.ic_answer_2_bg);
        }else {
            iv.setImageResource(R.mipmap.ic_answer_bg);
        }
    }

    fun openMapApp(activity: AppActivity, poiname: String, lat: String, lon: String) {
        val isGaode = AppUtils.isAppInstalled(GAODE_PACKAGENAME);
        val isBaidu = AppUtils.isAppInstalled(BAIDU_PACKAGENAME);
        val isTencent = AppUtils.isAppInstalled(TENCENT_PACKAGENAME);
        // With none of the three apps installed, only an informational confirm popup is shown and
        // no list is offered.
        if (!isGaode && !isBaidu && !isTencent) {
            XPopup.Builder(activity).isDestroyOnDismiss(true)
                    .asConfirm("请安装地图软件", "暂支持打开 高德地图、百度地图、腾讯地图。", "", "知道了", null, null, true)
                    .show();
        } else {
            // The list always has three entries in a fixed order; a missing app is still listed,
            // but with the install suffix appended, so the label itself marks which apps are
            // absent.
            val pupArray = ArrayList<String>();
            if (!isGaode) {
                pupArray.add("高德地图" + "（安装）")
            } else {
                pupArray.add("高德地图")
            }
            if (!isBaidu) {
                pupArray.add("百度地图" + "（安装）")
            } else {
                pupArray.add("百度地图")
            }
            if (!isTencent) {
                pupArray.add("腾讯地图" + "（安装）")
            } else {
                pupArray.add("腾讯地图")
            }
            // The chosen entry is handled by AppUtilOpenMapAppClosure, which receives the plain
            // labels along with the destination name and coordinates.
            XPopup.Builder(activity).isDestroyOnDismiss(true).asBottomList("", pupArray.toTypedArray(),
                    AppUtilOpenMapAppClosure("高德地图", activity, poiname, lat, lon, "百度地图", "腾讯地图")).show();
        }
    }

    // 高德地图
    internal fun gaodeGuide(context: Context, poiname: String, lat: String, lon: String) {
        // Builds a VIEW intent whose route starts at the device position and ends at the given
        // lat/lon and name; if no app handles the scheme, startActivity throws and the exception
        // is only printed.
        try {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            intent.addCategory("android.intent.category.DEFAULT")
            val uri = Uri.parse("androidamap://route?sourceApplication=softname&sname=我的位置&dlat=" + lat + "&dlon=" + lon + "&dname=" + poiname + "&dev=0&m=0&t=1")
            intent.data = uri
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // 百度地图
    internal fun baiduGuide(context: Context, poiname: String, lat: String, lon: String) {
        // Coordinates go through GpsUtils.gcj02_To_Bd09 before the intent is built, and the result
        // is written latitude first (ll[0]) then longitude (ll[1]); a non-numeric lat or lon
        // throws NumberFormatException here, outside the try block.
        val ll = GpsUtils.gcj02_To_Bd09(lat.toDouble(), lon.toDouble());
        try {
            // The intent: URI fragment fixes the scheme and target package, so only that package
            // can receive it; the app name string is sent as the source tag.
            context.startActivity(Intent.getIntent("intent://map/direction?destination=latlng:"
                    + ll[0] + "," + ll[1] + "|name:" + poiname +        //终点
                    "&mode=driving&region=" +           //出行方式：驾车
                    "&src=" + context.resources.getString(R.string.app_name) + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end"))//以应用名作为来源标记
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 腾迅
    internal fun tencentGuide(context: Context, poiname: String, lat: String, lon: String) {
        // Empty from and fromcoord leave the start point to the map app; tocoord takes latitude,
        // then longitude, separated by a comma.
        val `var` = "routeplan?type=drive&from=&fromcoord=&to=" + poiname + "&tocoord=" + lat + "," + lon + "&policy=1"
        val protocol = "qqmap://map/" + `var` + "&referer=" + context.resources.getString(R.string.app_name)//以应用名作为来源标记

        try {
            context.startActivity(Intent.parseUri(protocol, 0))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openWebLink(context: Context, link: String) {
        // If no activity handles the URI, the exception is caught and a short toast asks the user
        // to check that a browser is installed.
        try {
            val gyIntent = Intent(Intent.ACTION_VIEW);
            val contentUrl = Uri.parse(link);
            gyIntent.setData(contentUrl);
            context.startActivity(gyIntent);
        } catch (e: Exception) {
            ToastUtils.showShort("打开浏览器失败，请确定是否安装");
            e.printStackTrace();
        }
    }

    private fun apiTestpaperGetTestConfig(activity: Activity, onNext: Consumer<TestpaperGetTestConfigBean>) {
        // A missing user id stops here and opens LoginActivity for a result with request code
        // 33333, so the caller sees the outcome in onActivityResult and onNext is not called.
        if (StringUtils.isEmpty(Utils.getUserid(activity))) {
            activity.startActivityForResult(Intent(activity, LoginActivity::class.java), 33333);
            return;
        }
        // Only AppActivity has loadingPopup, so other activities show no loading indicator.
        if (activity is AppActivity) {
            activity.loadingPopup.show()
        }
        //请求参数
        val map: MutableMap<Any, Any> = HashMap();
        // Sent with an empty parameter map; the response goes to
        // AppUtilApiTestpaperGetTestConfigClosure with the caller's onNext.
        RxHtpp.rxPost("testPaper/get_test_config", map, AppUtilApiTestpaperGetTestConfigClosure(activity, onNext));
    }

    fun liveClickPage(activity: Activity, info: ArticleGetLiveBean) {
        // An empty url aborts even when url_type is 1, although that branch only passes the id.
        if (StringUtils.isEmpty(info.url)) {
            return;
        }
        // url_type 1 opens the live details screen by id, and 2 opens WebActivity with url and
        // title; any other type does nothing.
        if (info.url_type == 1) {
            val liveDetailsIntent = Intent(activity, LiveDetailsActivity::class.java);
            liveDetailsIntent.putExtra("id", info.id);
            activity.startActivity(liveDetailsIntent)
        } else if (info.url_type == 2) {
            val web = Intent(activity, WebActivity::class.java)
            web.putExtra("url", info.url)
            web.putExtra("title", info.title)
            activity.startActivity(web)
        }

    }

    /**
     * The popup cannot be dismissed by touching outside it; the confirm action opens this app's
     * system settings page so the user can grant permissions, and cancel just closes it.
     */
    fun showAuthorizationRelatedPup(activity: Activity) {
        XPopup.Builder(activity).isDestroyOnDismiss(true).dismissOnTouchOutside(false)
                .asConfirm("", "需要授权相关权限，是否前往授权？", "取消", "前往授权",
        { PermissionUtils.launchAppDetailsSettings() }, null, false).show()
    }

    /**
     * Same popup with caller-supplied text; location uses it when the fine location permission is
     * refused.
     */
    fun showAuthorizationRelatedPup(activity: Activity, hint: String) {
        XPopup.Builder(activity).isDestroyOnDismiss(true).dismissOnTouchOutside(false)
                .asConfirm("", hint, "取消", "前往授权",
        { PermissionUtils.launchAppDetailsSettings() }, null, false).show()
    }

    // 检查是否已绑定手机号码
    fun isbindPhone(activity: Activity, onNext: Consumer<Boolean>) {
        // Only a stored value of exactly 1 answers true at once; any other value starts a
        // member/overview request through getUserInfo instead of answering false.
        val IsBindPhone = Utils.getIsBindPhone(activity);
        if (IsBindPhone == 1) {
            onNext.accept(true);
        } else {
            getUserInfo(activity, onNext, null);
        }
    }

    /**
     * Variant that also hands onLoadingPopupDismiss to getUserInfo; the stored-flag fast path
     * calls onNext only.
     */
    fun isbindPhone(activity: Activity, onNext: Consumer<Boolean>, onLoadingPopupDismiss: Consumer<Boolean>) {
        val IsBindPhone = Utils.getIsBindPhone(activity);
        if (IsBindPhone == 1) {
            onNext.accept(true);
        } else {
            getUserInfo(activity, onNext, onLoadingPopupDismiss);
        }
    }

    // 用户权限
    fun isAdmin(activity: Activity, onNext: Consumer<Boolean>) {
        // Posts to member/overview with type make_center, the same request getUserInfo sends, but
        // shows no loading popup; AppUtilIsAdminClosure interprets the result.
        val map: MutableMap<Any, Any> = HashMap();
        map["type"] = "make_center";
        Api.apiPost(activity, "member/overview", map, AppUtilIsAdminClosure(activity, onNext));
    }

    // 获取用户信息
    private fun getUserInfo(activity: Activity, onNext: Consumer<Boolean>, onLoadingPopupDismiss: Consumer<Boolean>?) {
        // Shows the loading popup for AppActivity callers; the callback object receives the
        // optional dismiss consumer, which is null when the two-argument isbindPhone is used.
        if (activity is AppActivity) {
            activity.loadingPopup.show()
        }
        val map: MutableMap<Any, Any> = HashMap();
        map["type"] = "make_center";
        Api.apiPost(activity, "member/overview", map, AppUtilGetUserInfoClosure(activity, onLoadingPopupDismiss, onNext));
    }

    /**
     * Only read for logging in isShelves; nothing in this object assigns it.
     */
    var mIisShelves : Boolean? = null;
    fun getCPUABI(): String {
        try {
            // Reads the system property through a getprop child process; the reader is closed and
            // the process destroyed in finally, even if readLine throws.
            val process = Runtime.getRuntime().exec("getprop ro.product.cpu.abi")
            val inputStream = BufferedReader(InputStreamReader(process.inputStream))
            // readLine returns null when the process prints nothing, and assigning null to the
            // non-null String throws, which lands in the catch below.
            val m_cpuAbi: String = try { inputStream.readLine() } finally { inputStream.close(); process.destroy() }
            // 预期x86
            if (m_cpuAbi.contains("x86")) {
                return "x86"
            }
            // Both 32-bit and 64-bit ARM values map to armeabi-v7a, so arm64-v8a gives
            // armeabi-v7a; any other non-x86 value gives armeabi.
            return if (m_cpuAbi.contains("armeabi-v7a") || m_cpuAbi.contains("arm64-v8a")) {
                // 预期armeabi 或 armeabi-v7a
                "armeabi-v7a"
            } else {
                // armeabi
                "armeabi"
            }
        } catch (e: Exception) {
        }
        // Reached only after an exception, so armeabi_2 marks that the ABI could not be read.
        return "armeabi_2"

    }
    /**
     * Logs the cached mIisShelves and then reports false to onNext on every call.
     */
    fun isShelves(onNext: Consumer<Boolean>) {
        KLog.i("mlzh", "mIisShelves====" + mIisShelves)
        onNext.accept(false);
    }
    /**
     * Null until the first backGround response; a missing type is stored as an empty string, so
     * that later calls skip the request.
     */
    var mBackQroundType : String? = null;
    fun apiBackGround(activity: Activity) {
        // Calls made before the first response each start their own request, because the cache is
        // set only in onCall.
        if (mBackQroundType == null) {
            val map: MutableMap<Any, Any> = HashMap();
            RxHtpp.rxPost("index/backGround", map, object: HtppCallBack<BackGroundBean> {
                // The anonymous TypeToken keeps the generic BaseBean<BackGroundBean> type so Gson
                // can fill data with the right class.
                override fun onTransition(json: String): BaseBean<BackGroundBean> {
                    return GsonUtils.fromJson<BaseBean<BackGroundBean>>(json, object : TypeToken<BaseBean<BackGroundBean>>() {}.type);
                }

                override fun onCall(info: BaseBean<BackGroundBean>) {
                    mBackQroundType = info.data?.back_ground_type?:"";
                    // Type "3" sets saturation 0, which is full grayscale; every other value,
                    // including the empty fallback, restores saturation 1.
                    if ("3" == mBackQroundType) {
                        setGraySheme(activity, 0F);
                    }else{
                        setGraySheme(activity, 1F);
                    }
                }
            });
        }else {
            // The cached path applies the same rule without a request.
            if ("3" == mBackQroundType) {
                setGraySheme(activity, 0F);
            }else{
                setGraySheme(activity, 1F);
            }
        }
    }
    internal fun setGraySheme(activity: Activity, gray: Float) {
        // The filter goes on the decor view, so it covers this activity's whole window only; each
        // other activity needs its own call.
        val decorView = activity.window.decorView
        val paint = Paint()
        val cm = ColorMatrix()
        // Saturation 0 gives grayscale and 1 leaves colors unchanged.
        cm.setSaturation(gray)
        paint.colorFilter = ColorMatrixColorFilter(cm)
        // A hardware layer drawn with this paint applies the color filter when the layer is
        // composited.
        decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    }

    /**
     * Maps a zero-based option index to a letter; for example, 2 gives C, and only 0 through 9 map
     * to A–J.
     */
    fun numToAZ(num: Int): String {
        when (num) {
            0 -> {
                return "A";
            }
            1 -> {
                return "B";
            }
            2 -> {
                return "C";
            }
            3 -> {
                return "D";
            }
            4 -> {
                return "E";
            }
            5 -> {
                return "F";
            }
            6 -> {
                return "G";
            }
            7 -> {
                return "H";
            }
            8 -> {
                return "I";
            }
            9 -> {
                return "J";
            }
        }
        // Any index outside 0 to 9, including negatives, falls back to this fixed label.
        return "其它";
    }

    // 定位
    fun location(activity: AppActivity, onNext : AMapLocationListener) {
        try {
            // Both privacy flags are set to shown and agreed before any AMapLocationClient is
            // created.
            AMapLocationClient.updatePrivacyShow(activity, true, true);
            AMapLocationClient.updatePrivacyAgree(activity, true);
            KLog.i("onLocationChanged=========11")
            // The permission request is asynchronous; the client is built only when the fine
            // location result is true.
            activity.rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe({ location ->
                        KLog.i("location=权限=====" + location)
                        if (location) {
                            val locationClient = AMapLocationClient(activity);
                            val locationOption = AMapLocationClientOption();
                            // The listener may fire repeatedly until stopped; it stops and
                            // destroys the client once the activity is finishing or destroyed, or
                            // once a fix with a non-empty city code arrives, and only the second
                            // case reaches onNext. Fixes without a city code are ignored and the
                            // client keeps running.
                            locationClient.setLocationListener {
                                KLog.i("location=定位信息=====" + it);
                                KLog.i("location=定位信息=locationDetail====" + it.locationDetail)
                                if (activity.isFinishing || activity.isDestroyed) {
                                    locationClient.stopLocation();
                                    locationClient.onDestroy();
                                } else if (!StringUtils.isEmpty(it.cityCode)) {
                                    //停止定位
                                    locationClient.stopLocation();
                                    //销毁定位
                                    locationClient.onDestroy();
                                    onNext.onLocationChanged(it);
                                }
                            };
                            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                            locationOption.setNeedAddress(true);
                            // 优先返回GPS定位结果
                            locationOption.setGpsFirst(true)
                            // The interval is in milliseconds, so 5000 asks for a new fix about
                            // every 5 seconds until the client is stopped.
                            locationOption.interval=5000;
                            // 给定位客户端对象设置定位参数
                            locationClient.setLocationOption(locationOption);
                            // 启动定位
                            locationClient.startLocation();
                        }else{
                            showAuthorizationRelatedPup(activity, "为了您更好的体验，需要您授权定位权限，是否前往授权？");
                        }
                    });
        } catch (ex: Exception) {
            // Only exceptions thrown while setting up the request reach this block; they are
            // logged and printed.
            KLog.i("location=权限=====" + ex)
            ex.printStackTrace()

        }
    }
}

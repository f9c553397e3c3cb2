/*
 * Wraps the Tencent QQ SDK for QQ login and web-page sharing in a single object with shared
 * mutable state. regToQq must run first. It stores the activity, creates the Tencent instance and
 * builds three chained listeners. A completed login stores the openid and token, then requests the
 * union id, then the user profile, and finally posts a QqLogin event on RxBus. The host activity
 * forwards results through onActivityResultData and clears everything with onDestroy. shareWebPage
 * builds a share bundle and reports success or cancel through a Handler that shows toasts.
 */
package com.app.zzqx.qqapi

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import com.app.zzqx.AppActivity
import com.app.zzqx.beanBus.QqLogin
import com.app.zzqx.util.RxBus
import com.app.zzqx.util.klog.KLog
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.tencent.connect.UnionInfo
import com.tencent.connect.UserInfo
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import io.reactivex.functions.Consumer
import org.json.JSONObject

/**
 * The object keeps an AppActivity in a static field, which is what this lint suppression covers;
 * onDestroy clears that reference.
 */
@SuppressLint("StaticFieldLeak")
object QQUtils {
    val APP_ID: String = "YOUR_QQ_APP_ID"
    /**
     * Null until regToQq and again after onDestroy; login, getUnionId, getUserInfo and
     * shareWebPage dereference it with !!, so calling them outside that window throws
     * NullPointerException.
     */
    private var mTencent: Tencent? = null
    private var mActivity: AppActivity? = null
    private var mIUiListener: IUiListener? = null
    private var mUnionIdListener: IUiListener? = null
    private var mUserInfoListener: IUiListener? = null

    /**
     * Written by the union-id step and read by the user-info listener when it builds the QqLogin
     * event.
     */
    private var unionid: String? = null

    fun regToQq(activity: AppActivity) {
        mActivity = activity
        mTencent = Tencent.createInstance(APP_ID, Utils.getApp().applicationContext)
        mIUiListener = object : IUiListener {
            override fun onComplete(response: Any?) {
                try {
                    if (response != null) {
                        // A non-JSONObject response or a missing key throws, and the catch below
                        // swallows it, so the chain stops without posting any event.
                        val jsonObject = response as JSONObject
                        val openid = jsonObject.getString("openid")
                        val expires_in = jsonObject.getString("expires_in")
                        val access_token = jsonObject.getString("access_token")
                        mTencent!!.setOpenId(openid)
                        // The token must be set before getUnionId, because UnionInfo is built from
                        // mTencent.qqToken.
                        mTencent!!.setAccessToken(access_token, expires_in)
                        getUnionId()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Login errors, cancels and warnings are ignored, so no QqLogin event is posted for
            // them.
            override fun onError(p0: UiError?) {
            }

            override fun onCancel() {
            }

            override fun onWarning(p0: Int) {
            }
        }
        mUnionIdListener = object : IUiListener {
            override fun onComplete(response: Any?) {
                try {
                    if (response != null) {
                        val jsonObject = response as JSONObject
                        unionid = jsonObject.getString("unionid")
                        // The profile is requested only after the union id is stored, so the
                        // posted event carries it.
                        getUserInfo()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    unionid = null
                }
            }

            override fun onError(p0: UiError?) {
                Log.i("qqapi", "onError=mUnionIdListener======" + p0);
            }

            override fun onCancel() {
                Log.i("qqapi", "onCancel=mUnionIdListener======");
            }

            override fun onWarning(p0: Int) {
                Log.i("qqapi", "onWarning=mUnionIdListener======" + p0);
            }
        }
        mUserInfoListener = object : IUiListener {
            override fun onComplete(response: Any?) {
                try {
                    if (response != null) {
                        val jsonObject = response as JSONObject
                        val nickname = jsonObject.getString("nickname")
                        val figureurl_qq = jsonObject.getString("figureurl_qq")
                        // The event carries the union id, nickname and the figureurl_qq avatar
                        // URL.
                        RxBus.getDefault().post(QqLogin(unionid, nickname, figureurl_qq))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(p0: UiError?) {
                Log.i("qqapi", "onError=mUserInfoListener======" + p0);
            }

            override fun onCancel() {
                Log.i("qqapi", "onCancel=mUserInfoListener======");
            }

            override fun onWarning(p0: Int) {
                Log.i("qqapi", "onWarning=mUserInfoListener======" + p0);
            }
        }
    }

    fun login() {
        // The result reaches mIUiListener only after the activity forwards it through
        // onActivityResultData.
        mTencent!!.login(mActivity, "all", mIUiListener)
    }

    fun onActivityResultData(requestCode: Int, resultCode: Int, data: Intent?) {
        // This passes the same login listener, so the forwarded result continues the login chain.
        Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener)
    }

    fun onDestroy() {
        // Drops pending toast messages so none are shown after teardown.
        mHandler.removeCallbacksAndMessages(null)
        mTencent = null
        mIUiListener = null
        mUnionIdListener = null
        mUserInfoListener = null
        mActivity = null
    }

    internal fun getUnionId() {
        // qqToken carries the openid and access token stored by the login listener.
        val mUnionInfo = UnionInfo(mActivity, mTencent!!.qqToken)
        mUnionInfo.getUnionId(mUnionIdListener)
    }

    internal fun getUserInfo() {
        val mUserInfo = UserInfo(mActivity, mTencent!!.qqToken)
        mUserInfo.getUserInfo(mUserInfoListener)
    }

    @SuppressLint("CheckResult")
    fun shareWebPage(
        type: Int,
        webpageUrl: String,
        title: String,
        description: String,
        thumbUrl: String
    ) {
        // An empty thumbUrl is replaced by a fixed default image URL, so newBundle always receives
        // a non-empty image here.
        newBundle(
            webpageUrl,
            title,
            description,
            if (StringUtils.isEmpty(thumbUrl)) "https://cdn.example/storage/headimg/20220424/e9d50f14bb91a0066c1c74f116b749c9.png" else thumbUrl
        ) { bundle ->
            mTencent!!.shareToQQ(mActivity, bundle, object : IUiListener {
                override fun onComplete(response: Any?) {
                    // Message 0 maps to the success toast in mHandler.
                    mHandler.sendEmptyMessage(0)
                }

                override fun onError(p0: UiError?) {
                    // Share errors are only logged; no toast is shown.
                    KLog.i("thumbUrl=错误==" + p0)
                    when (p0?.errorCode) {
                    }
                }

                override fun onCancel() {
                    // Message 1 maps to the cancel toast.
                    mHandler.sendEmptyMessage(1)
                }

                override fun onWarning(p0: Int) {

                }
            })
        }
    }

    @SuppressLint("CheckResult")
    private fun newBundle(
        webpageUrl: String,
        title: String,
        description: String,
        thumbUrl: String,
        onNext: Consumer<Bundle>
    ) {
        // The bundle is built synchronously and handed to onNext on the calling thread.
        val bundle = Bundle()
        //图文分享
        bundle.putInt("req_type", 1);
        bundle.putString("title", title)
        bundle.putString("summary", description)
        bundle.putString("targetUrl", webpageUrl)
        bundle.putString("appName", AppUtils.getAppName())

        // imageUrl is left out only when thumbUrl is empty, which never happens on the
        // shareWebPage path.
        if (!StringUtils.isEmpty(thumbUrl)) {
            bundle.putString("imageUrl", thumbUrl);
        }
        onNext.accept(bundle)
    }

    /**
     * Only message codes 0 and 1 show a toast; any other code is ignored.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> ToastUtils.showShort("分享成功")
                1 -> ToastUtils.showShort("取消分享")
            }
        }
    }

}

/*
 * Wraps the PictureSelector gallery so screens can pick images or a single video, preview media,
 * and convert between the app's media bean and the library's. Image picks first pass a permission
 * request, then open the gallery; its edit hook opens an image editor that writes the edited path
 * back onto the selected item. Video picks take two steps. The gallery result and the caller's
 * callback are kept in this singleton, and the chosen file goes to a video editor. The host
 * activity must forward its onActivityResult here so the edited path is applied and the stored
 * callback fires.
 */
package com.app.zzqx.util

import android.Manifest
import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.app.zzqx.AppActivity
import com.app.zzqx.LoginActivity
import com.app.zzqx.VideoEditorActivity
import com.app.zzqx.bean.LocalMediaApp
import com.app.zzqx.util.klog.KLog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.reflect.TypeToken
import com.lljjcoder.style.citylist.Toast.ToastUtils
import com.luck.picture.lib.PictureSelectorPreviewFragment
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.zhongjh.imageedit.ImageEditActivity

object PictureSelectorUtil {
    /**
     * Latest video gallery selection, kept until the video editor returns; onActivityResult
     * changes its first item in place.
     */
    private var resultVideos: ArrayList<LocalMedia>? = null
    /**
     * Callback from the latest openVideo call, receiving a result only through onActivityResult; a
     * later openVideo replaces it.
     */
    private var callVideo: OnResultCallbackListener<LocalMedia>? = null
    val VIDEO_RESULT_CODE = 0x1403
    /**
     * With no stored user id this shows a login toast and starts the login screen with request
     * code 0x8235 instead of the gallery; otherwise it allows one image.
     */
    fun openImage(activity: AppActivity, call: OnResultCallbackListener<LocalMedia>) {
        val userid = Utils.getUserid(activity)
        if (userid.isEmpty()) {
            ToastUtils.showLongToast(activity, "请先登录")
            activity.startActivityForResult(
                Intent(
                    activity,
                    LoginActivity::class.java
                ), 0x8235
            )
        } else {
            openImage(activity, 1, call)
        }
    }


    /**
     * Unlike the one-image overload, this does no login check.
     */
    fun openImage(activity: AppActivity, maxNum: Int, call: OnResultCallbackListener<LocalMedia>) {
        KeyboardUtils.hideSoftInput(activity)
        // The subscriber gets a single boolean that is true only when every listed permission is
        // granted; otherwise the authorization popup is shown and the gallery never opens.
        activity.rxPermissions.request(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
            .subscribe {
                if (it) {
                    //打开系统相册
                    PictureSelector.create(activity)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setCompressEngine(ImageFileCompressEngine())
                        .setMaxSelectNum(maxNum)
                        .setEditMediaInterceptListener { fragment, currentLocalMedia, requestCode ->
                            imageEditPage(
                                fragment,
                                currentLocalMedia
                            )
                        }
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onCancel() {
                                call.onCancel()
                            }

                            override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                                //未编辑的图片用真实路径作为裁剪路径
                                for (media in result) {
                                    // An unchanged item still has availablePath equal to path; it
                                    // is marked cut with realPath as cutPath, so callers can read
                                    // cutPath for every item, edited or not.
                                    if (media.availablePath == media.path) {
                                        media.isCut = true
                                        media.cutPath = media.realPath
                                    }
                                }
                                call.onResult(result)
                            }
                        })
                } else {
                    AppUtil.showAuthorizationRelatedPup(activity)
                }
            }

    }

    fun openVideo(activity: AppActivity, call: OnResultCallbackListener<LocalMedia>) {
        KeyboardUtils.hideSoftInput(activity)
        val userid = Utils.getUserid(activity)
        if (userid.isEmpty()) {
            ToastUtils.showLongToast(activity, "请先登录")
            activity.startActivityForResult(
                Intent(
                    activity,
                    LoginActivity::class.java
                ), 0x8235
            )
        } else {
            // Stored before the permission request, so even a denied request replaces the previous
            // pending callback.
            callVideo = call
            activity.rxPermissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            )
                .subscribe {
                    if (it) {
                        //打开系统相册
                        PictureSelector.create(activity)
                            .openGallery(SelectMimeType.ofVideo())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setMaxSelectNum(1)
                            .setEditMediaInterceptListener { fragment, currentLocalMedia, requestCode ->
                                KLog.i("mlzh", "编辑视频===========")
                            }
                            .forResult(object : OnResultCallbackListener<LocalMedia> {
                                override fun onCancel() {
                                    call.onCancel()
                                }

                                override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                                    // An empty result is still stored but launches nothing, so the
                                    // caller's callback is never invoked for it.
                                    resultVideos = result
                                    if (result.size > 0) {
                                        val info = result[0]
                                        val intent = Intent(activity, VideoEditorActivity::class.java)
                                        KLog.i("mlzh", "info===" + GsonUtils.toJson(info))
                                        // The editor receives the file's real path under the
                                        // "path" extra.
                                        intent.putExtra("path", info.realPath)
                                        activity.startActivityForResult(
                                            intent,
                                            VIDEO_RESULT_CODE
                                        )
                                    }
                                }
                            })
                    } else {
                        AppUtil.showAuthorizationRelatedPup(activity)
                    }
                }
        }
    }


    /**
     * The app beans are converted first, and position indexes into that converted list.
     */
    fun openPreview(activity: Activity, infos: ArrayList<LocalMediaApp>, position: Int) {
        KeyboardUtils.hideSoftInput(activity)
        PictureSelector.create(activity)
            .openPreview()
            .setImageEngine(GlideEngine.createGlideEngine())
            .isPreviewFullScreenMode(true)
            .startActivityPreview(position, false, toLocalMedia(infos))
    }

    /**
     * Converts by a JSON round trip, so only fields whose JSON names match carry over, and the
     * returned objects are new instances.
     */
    fun toLocalMedia(infos: ArrayList<LocalMediaApp>): ArrayList<LocalMedia> {
        val json = GsonUtils.toJson(infos)
        return GsonUtils.fromJson(json, object : TypeToken<ArrayList<LocalMedia?>?>() {}.type)
    }

    fun toLocalMediaApp(infos: ArrayList<LocalMedia>): ArrayList<LocalMediaApp> {
        val json = GsonUtils.toJson(infos)
        return GsonUtils.fromJson(json, object : TypeToken<ArrayList<LocalMediaApp?>?>() {}.type)
    }


    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful return from the video editor is handled; if the editor is cancelled,
        // the caller is never notified.
        if (requestCode == VIDEO_RESULT_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                val result = data.getStringExtra("data")
                KLog.i("mlzh", "onActivityResult=======$result")
                KLog.i("mlzh", "onActivityResult====resultVideos===$resultVideos")
                if (resultVideos != null) {
                    if (resultVideos!!.size > 0) {
                        val resultVideo = resultVideos!![0]
                        // Both realPath and cutPath take the returned "data" string, with isCut
                        // set, matching how image results are marked; if the extra is missing,
                        // both become null.
                        resultVideo.realPath = result
                        resultVideo.cutPath = result
                        resultVideo.isCut = true
                        // Passes the whole stored list, with its edited first item.
                        callVideo?.onResult(resultVideos)
                    }
                }
            }
        }

    }


    private fun imageEditPage(fragment: Fragment, info: LocalMedia) {
        // The current time in milliseconds keeps each edited file name distinct under the image
        // directory.
        val savePath: String = AppPathUtils.getImagePath() + "editor_" + TimeUtils.getNowMills() + ".png"
        Log.i("mlzh", "savePath====" + savePath)
        Log.i("mlzh", "info.cutPath====" + info.cutPath)

        Log.i("mlzh", "getTopActivity====" + ActivityUtils.getTopActivity())
        val intent = Intent()
        intent.setClass(fragment.requireActivity(), ImageEditActivity::class.java)
        intent.putExtra(
            "EXTRA_SCREEN_ORIENTATION", fragment.requireActivity().getRequestedOrientation()
        )
        // A previously edited or cut item is re-edited from its cutPath file; otherwise the
        // original path is passed as a Uri.
        if (info.isCut) {
            intent.putExtra("IMAGE_PATH", info.cutPath)
        } else {
            intent.putExtra("IMAGE_URI", Uri.parse(info.path))
        }
        intent.putExtra("IMAGE_SAVE_PATH", savePath)
        // The listener is a static field on the editor, replaced on each edit; it captures this
        // media item and fragment.
        ImageEditActivity.onCallListener = object : ImageEditActivity.OnCallImageEditListener {
            override fun onResult(path: String) {
                KLog.i("mlzh", "ImageEditActivity==onResult====$path")
                KLog.i("mlzh", "ImageEditActivity==fragment====$fragment")
                info.isCut = true
                info.cutPath = path
                // Refreshing the preview pager's adapter makes the edited image appear in place.
                if (fragment is PictureSelectorPreviewFragment) {
                    val adapter: RecyclerView.Adapter<*>? = fragment.getViewPager2().getAdapter()
                    adapter?.notifyDataSetChanged()
                }
            }

            override fun onCancel() {
                KLog.i("mlzh", "ImageEditActivity==onCancel===")
            }
        }
        // Started without a request code, so the edit result arrives only through the static
        // listener set above.
        fragment.requireActivity().startActivity(intent)
    }
}

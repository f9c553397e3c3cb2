/*
 * Decides the review state and stores it in the shared AppUtil.mIisShelves. The flag is true only
 * when the reply's version string equals this build's version code and type is 1. For example,
 * code 12 with version "12" and type 1 gives true.
 */
package com.app.zzqx.util

import com.app.zzqx.bean.BaseBean
import com.app.zzqx.bean.VersionBean
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import io.reactivex.functions.Consumer

/**
 * 是否提审
 */
class AppUtilIsShelvesClosure(private val onNext : Consumer<Boolean>) : HtppCallBack<VersionBean.DataDTO> {

    override fun onTransition(json: String): BaseBean<VersionBean.DataDTO> {
        var typeToken = ShelvesVersionTypeToken().type
        return GsonUtils.fromJson(json, typeToken)
    }

    override fun onCall(info: BaseBean<VersionBean.DataDTO>) {
        AppUtil.mIisShelves = AppUtils.getAppVersionCode().toString() == info.data?.version && info.data?.type == 1
        onNext.accept(AppUtil.mIisShelves == true)
    }
}

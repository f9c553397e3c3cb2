/*
 * Keeps the full generic type BaseBean<VersionBean.DataDTO>, so Gson can fill in the nested data.
 */
package com.app.zzqx.util

import com.app.zzqx.bean.BaseBean
import com.app.zzqx.bean.VersionBean
import com.google.gson.reflect.TypeToken

class ShelvesVersionTypeToken : TypeToken<BaseBean<VersionBean.DataDTO>>() {
}

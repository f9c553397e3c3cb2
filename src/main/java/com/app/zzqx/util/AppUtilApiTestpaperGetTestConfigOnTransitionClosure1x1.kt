/*
 * Captures the generic BaseBean<TestpaperGetTestConfigBean> type in a Gson TypeToken for JSON
 * parsing.
 */
package com.app.zzqx.util

import com.app.zzqx.bean.BaseBean
import com.app.zzqx.bean.TestpaperGetTestConfigBean
import com.google.gson.reflect.TypeToken

class AppUtilApiTestpaperGetTestConfigOnTransitionClosure1x1 internal constructor() : TypeToken<BaseBean<TestpaperGetTestConfigBean>>()

/*
 * Holds one live item's details together with a nullable list of recommended live articles.
 */
package com.app.zzqx.adapter

import com.app.zzqx.bean.ArticleGetLiveBean

data class LiveDetailsBean(
    var info: LiveDetailsInfoBean?,
    var recommend: List<ArticleGetLiveBean>?
)

/*
 * Groups startup data: lists of ads keyed by string, a background, adv_time and an upgrade record,
 * each nullable.
 */
package com.app.zzqx.bean

data class IndexStartupBean(
    //开屏页广告
    val advertisement: Map<String, List<AdwareBean>>?,

    //背景图
    val backGround: BackGround?,

    val adv_time:Long?,

    val upgrade: VersionBean.DataDTO?,


    )

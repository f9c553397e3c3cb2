package com.app.zzqx.util;

import com.app.zzqx.bean.BaseBean;

/**
 * RxHtpp 的回调：onTransition 在后台线程把 JSON 转成 BaseBean，onCall 在主线程收到结果（网络失败时是 errno -1）。
 */
public interface HtppCallBack<T> {

    BaseBean<T> onTransition(String json);

    void onCall(BaseBean<T> bean);
}

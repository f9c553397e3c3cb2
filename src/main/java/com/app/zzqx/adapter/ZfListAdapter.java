/*
 * Shows the given news list with the parent's rows; its beans must be a subtype of the parent's
 * item type.
 */
package com.app.zzqx.adapter;

import com.app.zzqx.bean.ZfListBean;

import java.util.List;

/**
 * 政务新闻列表；行与政务工作列表相同
 */
public class ZfListAdapter extends HomeWorkAdapter {

    public ZfListAdapter(List<ZfListBean.DataBean.WorkTabulationBean> list) {
        setDataList(list);
    }
}

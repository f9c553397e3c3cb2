/*
 * Keeps its own growing list and, in the constructor, hands that same list object to the parent,
 * so rows added through addData are the ones the parent binds.
 */
package com.app.zzqx.adapter;

import com.app.zzqx.bean.HomeDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 政务百态 列表，分页追加；行与政务工作列表相同
 */
public class HomeWorkAdapter2 extends HomeWorkAdapter {

    private List<HomeDataBean.DataBean.InteractTabulationBean> mList = new ArrayList<>();

    public HomeWorkAdapter2() {
        setDataList(mList);
    }

    public List<HomeDataBean.DataBean.InteractTabulationBean> getmList() {
        return mList;
    }

    /**
     * 追加一页，由调用方通知刷新
     */
    public void addData(List<HomeDataBean.DataBean.InteractTabulationBean> list) {
        mList.addAll(list);
    }
}

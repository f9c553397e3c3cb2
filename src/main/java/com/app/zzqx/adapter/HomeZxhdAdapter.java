package com.app.zzqx.adapter;

/**
 * 首页 政民互动 列表：与政务工作列表同样的行
 */
public class HomeZxhdAdapter extends HomeWorkAdapter {
}

/*
 * Loads each banner URL into the holder's image with banner placeholder and error images; a null
 * entry is passed as an empty string, so the loader never receives null.
 */
package com.app.zzqx.adapter;

import com.app.zzqx.R;
import com.app.zzqx.util.ImageLoad;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * 图片地址轮播
 */
public class ImageBannerAdapter extends BannerImageAdapter<String> {

    public ImageBannerAdapter(List<String> urls) {
        super(urls);
    }

    @Override
    public void onBindView(BannerImageHolder holder, String url, int position, int size) {
        ImageLoad.INSTANCE.load(holder.imageView, url == null ? "" : url, R.mipmap.banner_placeholder, R.mipmap.banner_error);
    }
}

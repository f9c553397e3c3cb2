/*
 * Shows each BannerTabulationBean as one banner page, with a rounded cover image and a title. The
 * banner library builds a holder from banner_image_title through onCreateHolder. It then calls
 * onBindView for each page, which loads the cover and title and wires an image click. A click
 * passes the page position to whatever OnItemClickListener was set with setOnItemClickListener.
 * The listener field is read at click time, so it may be set before or after pages are bound.
 */
package com.app.zzqx.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.zzqx.R;
import com.app.zzqx.bean.HomeDataBean;
import com.app.zzqx.util.ImageLoad;
import com.app.zzqx.viewholder.ImageTitleHolder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImageTitleAdapter extends BannerAdapter<HomeDataBean.DataBean.BannerTabulationBean, ImageTitleHolder> {
    public ImageTitleAdapter(List<HomeDataBean.DataBean.BannerTabulationBean> data) {
        //绑定数据源
        super(data);
    }

    private List<HomeDataBean.DataBean.BannerTabulationBean> mList=new ArrayList<>();
    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ImageTitleHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_image_title, parent, false));
    }

    @Override
    public void onBindView(ImageTitleHolder holder, HomeDataBean.DataBean.BannerTabulationBean data, int position, int size) {
        // Each bind replaces the holder's previous click listener, so a reused holder always
        // reports the position it was last bound to.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(v,position);
                }

            }
        });

            // The 30-pixel corner rounding is applied as a bitmap transform, and the placeholder
            // and error drawables go with the cover URL to ImageLoad.
            ImageLoad.INSTANCE.load(holder.imageView,data.getCover(),
                    RequestOptions.bitmapTransform(new RoundedCorners(30)),
                    R.mipmap.banner_placeholder,
                    R.mipmap.banner_error);
        holder.title.setText(data.getTitle());
    }

    /**
     * Stays null until setOnItemClickListener is called, and until then image clicks do nothing.
     */
    protected OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}

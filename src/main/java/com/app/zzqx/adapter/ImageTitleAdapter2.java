/*
 * Shows each BannerTabulationBean2 as a banner page inflated from banner_image_title2, with a
 * rounded image and a title. onBindView builds the image address from the bean's suffix and the
 * first entry of its cover list. It also wires an image click that passes the page position to the
 * OnItemClickListener set through setOnItemClickListener, if any.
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

public class ImageTitleAdapter2 extends BannerAdapter<HomeDataBean.DataBean.BannerTabulationBean2, ImageTitleHolder> {



    public ImageTitleAdapter2(List<HomeDataBean.DataBean.BannerTabulationBean2> data) {
        //绑定数据源
        super(data);
    }




    private List<HomeDataBean.DataBean.BannerTabulationBean2> mList=new ArrayList<>();
    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {


        return new ImageTitleHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_image_title2, parent, false));
    }

    @Override
    public void onBindView(ImageTitleHolder holder, HomeDataBean.DataBean.BannerTabulationBean2 data, int position, int size) {
        // A new listener is set on every bind, so a reused holder reports the position of its
        // latest bind.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(v,position);
                }

            }
        });


        // Only the first cover is used, prefixed with the suffix: suffix "base/" and covers
        // ["a.jpg", "b.jpg"] give "base/a.jpg". A null or empty cover list leaves url empty, and
        // the load is still issued with it.
        String url="";
        if(data.getCover()!=null&&data.getCover().size()>0){
            url=data.getSuffix()+data.getCover().get(0);
        }

        ImageLoad.INSTANCE.load(holder.imageView,url,
                    RequestOptions.bitmapTransform(new RoundedCorners(30)),
                    R.mipmap.banner_placeholder,
                    R.mipmap.banner_error);
        holder.title.setText(data.getTitle());
    }

    /**
     * Null until set, and clicks are then ignored.
     */
    protected OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}

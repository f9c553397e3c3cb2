/*
 * Lists IntegralMallBean products, each shown as an image, a name, an integral value and an
 * exchanged-count line. Tapping a row opens IntegralMallDetailsActivity with the product id. Data
 * only grows, through addContentBeans, which appends and redraws every row. getContentBeans
 * returns the live backing list. onBindViewHolder stores the position in the holder and lets
 * setBean fill the views.
 */
package com.app.zzqx.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zzqx.IntegralMallDetailsActivity;
import com.app.zzqx.R;
import com.app.zzqx.bean.IntegralMallBean;
import com.app.zzqx.util.ImageLoad;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class IntegralMallAdapter extends RecyclerView.Adapter<IntegralMallAdapter.MyViewHolder> {
    private Activity activity;
    public IntegralMallAdapter(Activity activity) {
        this.activity=activity;
        this.contentBeans.clear();
    }

    /**
     * Appends rather than replaces, so successive pages accumulate; a null argument makes addAll
     * throw NullPointerException.
     */
    public void addContentBeans(List<IntegralMallBean> beans) {
        this.contentBeans.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so edits made through it need a notify call before they
     * appear.
     */
    public List<IntegralMallBean> getContentBeans() {
        return contentBeans;
    }

    private List<IntegralMallBean> contentBeans = new ArrayList<>();

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.integral_mall_item, parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        IntegralMallBean contentBean = contentBeans.get(position);
        holder.position=position;
        holder.setBean(contentBean);
    }

    @Override
    public int getItemCount() {
        return contentBeans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View item;
        ImageView iv_img;
        TextView tv_title,tv_num, tv_has_change;
        int position;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            item = itemView;
            iv_img =  itemView.findViewById(R.id.iv_img);
            tv_title=  itemView.findViewById(R.id.tv_title);
           tv_num=  itemView.findViewById(R.id.tv_num);
            tv_has_change=  itemView.findViewById(R.id.tv_has_change);

        }

        /**
         * Only the first comma-separated image is used, prefixed with the suffix: img
         * "a.jpg,b.jpg" and suffix "base/" give "base/a.jpg". The length check matters because
         * ",".split(",") yields an empty array, where [0] would throw. A null or empty img leaves
         * only the suffix as the address.
         */
        public void setBean(IntegralMallBean info) {
            String logo_url="";
            if(!StringUtils.isEmpty(info.getImg())&& info.getImg().split(",").length>0){
                logo_url=info.getImg().split(",")[0];
            }
            ImageLoad.INSTANCE.load(activity,iv_img,info.getSuffix()+logo_url,
                    R.mipmap.news_placeholder, R.mipmap.news_error);

            tv_title.setText(info.getProduct_name());

            // The integral value is shown with the 积分 suffix, so 50 reads "50积分".
            tv_num.setText(info.getIntegral()+"积分");
            // A null stock is written back into the bean as "0", so this text and any later bind
            // of the same bean show 0.
            if (info.getStock()==null){
                info.setStock("0");
            }
            tv_has_change.setText("已兑换"+info.getStock()+"份");
            // Each bind adds a new click subscription; throttleFirst lets the first tap through
            // and drops further taps within 600 ms, so a double tap opens the details screen once.
            RxView.clicks(item)
                    .throttleFirst(600, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // The details screen receives the product id under the "id" extra.
                            Intent intent1=new Intent(activity, IntegralMallDetailsActivity.class);
                            intent1.putExtra("id",info.getId());
                            ActivityUtils.startActivity(intent1);
                        }
                    });
        }

    }
}

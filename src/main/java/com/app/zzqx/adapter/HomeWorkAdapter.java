/*
 * Binds news-style rows: title, formatted creation time, an optional cover image and a view count.
 * The list may hold any subtype of WorkTabulationBean, which lets subclasses feed their own bean
 * lists into the same binding; setDataList swaps the list and redraws, and taps go to one optional
 * listener.
 */
package com.app.zzqx.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zzqx.R;
import com.app.zzqx.bean.HomeDataBean;
import com.app.zzqx.util.ImageLoad;
import com.app.zzqx.util.TimeCut;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 政务工作 列表（政民互动、政务百态与政务新闻列表同样显示）
 */
public class HomeWorkAdapter extends RecyclerView.Adapter<HomeWorkAdapter.MyViewHolder> {

    /**
     * Held by reference, not copied; changes a caller makes to the passed list show after a
     * notify.
     */
    private List<? extends HomeDataBean.DataBean.WorkTabulationBean> mList = new ArrayList<>();

    public void setDataList(List<? extends HomeDataBean.DataBean.WorkTabulationBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        HomeDataBean.DataBean.WorkTabulationBean item = mList.get(position);
        holder.tv_title.setText(item.getTitle());
        holder.tv_time.setText(TimeCut.INSTANCE.cut(item.getCreate_time()));
        // Visibility is set in both branches because holders are reused: without VISIBLE here, a
        // row that earlier hid its cover would stay hidden.
        if (item.getCover() == null || item.getCover().isEmpty()) {
            holder.iv_cover.setVisibility(View.GONE);
        } else {
            holder.iv_cover.setVisibility(View.VISIBLE);
            ImageLoad.INSTANCE.load(holder.iv_cover, item.getCover(), R.mipmap.news_placeholder, R.mipmap.news_error);
        }
        // A null count shows nothing; otherwise the value is followed by the word for views, so 12
        // becomes 12浏览.
        holder.tv_see.setText(item.getCount_see() == null ? "" : item.getCount_see() + "浏览");
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at tap time, so it follows items moved since binding; it is
                // NO_POSITION if the item was just removed, and with no listener set the tap does
                // nothing.
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_cover;
        TextView tv_title;
        TextView tv_time;
        TextView tv_see;

        MyViewHolder(View item) {
            super(item);
            iv_cover = item.findViewById(R.id.iv_cover);
            tv_title = item.findViewById(R.id.tv_title);
            tv_time = item.findViewById(R.id.tv_time);
            tv_see = item.findViewById(R.id.tv_see);
        }
    }
}

/*
 * Shows search hits in the same news row layout as the home lists, with title and formatted time
 * only. The list given to the constructor is kept by reference and must not be null, since
 * getItemCount calls size on it; taps report the item's current position to an optional listener.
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
import com.app.zzqx.bean.SearchBean;
import com.app.zzqx.util.TimeCut;

import java.util.List;

/**
 * 搜索结果列表
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyViewHolder> {

    private List<SearchBean.DataBean.SearchTabulationBean> mList;

    public SearchAdapter(List<SearchBean.DataBean.SearchTabulationBean> list) {
        mList = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SearchBean.DataBean.SearchTabulationBean item = mList.get(position);
        holder.tv_title.setText(item.getTitle());
        holder.tv_time.setText(TimeCut.INSTANCE.cut(item.getCreate_time()));
        // The cover is hidden and the count emptied on every bind, because the shared row layout
        // has both and this adapter fills neither.
        holder.iv_cover.setVisibility(View.GONE);
        holder.tv_see.setText("");
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // Position is read when tapped, so it stays right after items move; it is
                // NO_POSITION if the row was just removed.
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

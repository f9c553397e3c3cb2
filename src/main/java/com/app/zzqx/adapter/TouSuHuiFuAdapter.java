/*
 * Lists letters by title and formatted creation time in item_tou_su_hui_fu rows. The list is kept
 * by reference and read on every bind, so the caller can change it and then notify; a tap reports
 * the row's position to the listener, if one is set.
 */
package com.app.zzqx.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zzqx.R;
import com.app.zzqx.bean.TouSuHuiFuBean;
import com.app.zzqx.util.TimeCut;

import java.util.List;

/**
 * 我的信件列表，点击条目回调其位置。
 */
public class TouSuHuiFuAdapter extends RecyclerView.Adapter<TouSuHuiFuAdapter.MyViewHolder> {
    private final List<TouSuHuiFuBean.DataBean.AnswerTabulationBean> list;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public TouSuHuiFuAdapter(List<TouSuHuiFuBean.DataBean.AnswerTabulationBean> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tou_su_hui_fu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tv_title.setText(list.get(position).getTitle());
        holder.tv_time.setText(TimeCut.INSTANCE.cut(list.get(position).getCreate_time()));
        // The listener field is read when tapped, so setting it after rows are bound still works;
        // with none set, taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // getAdapterPosition gives the current position, which may differ from the bound
                // one after moves and is NO_POSITION for a removed row, so a caller must check it
                // before indexing.
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_time;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}

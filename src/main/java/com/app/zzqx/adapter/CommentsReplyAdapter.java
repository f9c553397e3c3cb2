/*
 * Lists replies to a comment as rows showing avatar, name, time and content. Data arrives through
 * setDataList, which swaps in the new list and redraws every row. Until then the adapter holds an
 * empty list and shows nothing. Row taps go to an optional listener with the holder's current
 * adapter position.
 */
package com.app.zzqx.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.zzqx.R;
import com.app.zzqx.bean.NewsInfoBean;
import com.app.zzqx.util.ImageLoad;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class CommentsReplyAdapter extends RecyclerView.Adapter<CommentsReplyAdapter.MyViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 until setDataList; afterwards it is the caller's list
     * itself, not a copy.
     */
    private List<NewsInfoBean.DataBean.ReplyDiscussBean> mList = new ArrayList<>();
    protected OnItemClickListener onItemClickListener;


    public void setDataList(List<NewsInfoBean.DataBean.ReplyDiscussBean> mList) {
        this.mList = mList;
        // Redraws every row, since the new list may differ anywhere from the old one.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_comments_reply, viewGroup, false);
        final MyViewHolder holder = new MyViewHolder(view);
        // The handler is attached once per holder and the position is read at tap time, so
        // recycled holders report their current row, or NO_POSITION (-1) during removal.
        holder.item.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            // Listener is read on each tap, so it may be set after rows exist.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, pos);
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        NewsInfoBean.DataBean.ReplyDiscussBean bean = mList.get(i);
        myViewHolder.setData(bean);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_head)
        ImageView imgHead;

        @BindView(R.id.tv_username)
        TextView tvUsername;

        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.tv_content)
        TextView tvContent;
        /**
         * The root item view, kept so the row click handler can be attached to it.
         */
        View item;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.item = itemView;
            ButterKnife.bind(this, itemView);
        }

        public void setData(NewsInfoBean.DataBean.ReplyDiscussBean bean) {
            // CircleCrop gives a round avatar; the default head image stands in while loading and
            // on failure.
            ImageLoad.INSTANCE.load(imgHead, bean.getHeadimg(),
                    RequestOptions.bitmapTransform(new CircleCrop()), R.mipmap.modify_default_head, R.mipmap.modify_default_head);
            tvUsername.setText(bean.getRealname());
            tvTime.setText(bean.getCreate_time());
            tvContent.setText(bean.getContent());
        }
    }
}

/*
 * Lists news comments as RecyclerView rows. The adapter keeps the list passed to its constructor
 * and reads it directly for the item count and for binding. MyViewHolder.setData fills the avatar,
 * name, time and content. When a comment has a target, the content is prefixed with a reply label
 * and the target's name, and that name is colored and wrapped lines are indented. Two optional
 * listeners get taps, one for the whole row and one for the reply icon, each with the holder's
 * current adapter position. Each bind also gives the row's nested reply list a new vertical layout
 * manager and a new CommentsReplyAdapter.
 */
package com.app.zzqx.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.zzqx.NewsInfoActivity;
import com.app.zzqx.R;
import com.app.zzqx.bean.NewsCommentBean;
import com.app.zzqx.util.ImageLoad;
import com.app.zzqx.util.SizeUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.MyViewHolder> {

    /**
     * The constructor replaces this with the caller's list, which is held by reference, so the
     * caller's changes show once the adapter is notified.
     */
    private List<NewsCommentBean.DataBean.DiscussTabulationBean> mList = new ArrayList<>();
    protected OnItemClickListener onItemClickListener;
    protected OnItemViewClickListener onItemViewClickListener;
    private NewsInfoActivity activity;

    public CommentsAdapter(NewsInfoActivity activity, List<NewsCommentBean.DataBean.DiscussTabulationBean> mList) {
        this.activity = activity;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_comments, viewGroup, false);
        final MyViewHolder holder = new MyViewHolder(view);
        // Click handlers are attached once per holder, and the position is read at tap time, so a
        // recycled holder reports the row it currently shows. The position can be
        // RecyclerView.NO_POSITION (-1) while a row is being removed.
        holder.item.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            // Listener is read on each tap, so one set after the rows are created still receives
            // clicks.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, pos);
            }
        });
        // Reply icon taps go to the second listener, apart from whole-row taps, and carry the same
        // current position.
        holder.imgReply.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (onItemViewClickListener != null) {
                onItemViewClickListener.onItemViewClick(v, pos);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        NewsCommentBean.DataBean.DiscussTabulationBean bean = mList.get(i);
        myViewHolder.setData(bean);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface OnItemViewClickListener {
        void onItemViewClick(View v, int position);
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

        @BindView(R.id.img_reply)
        ImageView imgReply;

        @BindView(R.id.recycler_reply)
        RecyclerView recyclerReply;
        /**
         * The root item view, kept so the row click handler can be attached to it.
         */
        View item;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.item = itemView;
            ButterKnife.bind(this, itemView);
        }

        public void setData(NewsCommentBean.DataBean.DiscussTabulationBean bean) {
            // CircleCrop gives a round avatar; the default head image is shown both while loading
            // and when loading fails.
            ImageLoad.INSTANCE.load(imgHead, bean.getAuthor_headimg(),
                    RequestOptions.bitmapTransform(new CircleCrop()), R.mipmap.modify_default_head, R.mipmap.modify_default_head);
            if (bean.isHave_target()) {
                // Built from the fixed prefix, the target's name, a colon and the comment, in that
                // order, so the name can be found again below.
                String text = "回复 " + bean.getTarget_realname() + "：" + bean.getContent();
                SpannableString spannableString = new SpannableString(text);
                spannableString.setSpan(new LeadingMarginSpan.Standard(0, SizeUtils.dp2px(30.0F)),
                        0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // Example: with the three-character prefix and target name "AB", start is 3 and
                // end is 6, covering "AB" and the colon; indexOf uses the first match in the text.
                int start = text.indexOf(bean.getTarget_realname() + "：");
                int end = start + (bean.getTarget_realname() + "：").length();

                SpannableStringBuilder builder = new SpannableStringBuilder(spannableString);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
                // Only the name and colon get the #333333 color; the prefix and the comment keep
                // the TextView's own color.
                builder.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvContent.setText(builder);
            } else {
                tvContent.setText(bean.getContent());
            }

            tvUsername.setText(bean.getAuthor_realname());
            tvTime.setText(bean.getCreate_time());

            // Nested scrolling is turned off on the inner reply list.
            recyclerReply.setNestedScrollingEnabled(false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerReply.setLayoutManager(linearLayoutManager);
            // A new layout manager and adapter are made on each bind, replacing those a recycled
            // holder held for an earlier row.
            CommentsReplyAdapter adapter = new CommentsReplyAdapter();
            recyclerReply.setAdapter(adapter);
        }

    }
}

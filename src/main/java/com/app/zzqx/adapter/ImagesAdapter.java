/*
 * Shows a list of image URL strings in a RecyclerView, one item_images row each, with corners
 * rounded to radius 4. setmList supplies the list and must run before the RecyclerView asks for
 * items, because getItemCount and onBindViewHolder read mList directly. Row clicks are wired once
 * per holder and report the row's current adapter position to the optional OnItemClickListener.
 */
package com.app.zzqx.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.zzqx.R;
import com.app.zzqx.util.GlideRoundTransform;
import com.app.zzqx.util.ImageLoad;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ImagesAdapter  extends RecyclerView.Adapter<ImagesAdapter.MyViewHolder> {
    /**
     * Keeps the caller's list object itself, then rebinds every row; later edits to that list
     * appear only after another notify call.
     */
    public void setmList(List<String> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }
    private List<String> mList;


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_images, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        // Set once when the holder is created, not on each bind; getAdapterPosition at click time
        // gives the row's current index, which can be RecyclerView.NO_POSITION while the row is
        // being removed.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(v,position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.setData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Keeps the root view as the click target and context source; ButterKnife fills ivImage from
     * R.id.image.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View item;
        @BindView(R.id.image)
        ImageView ivImage;

        public MyViewHolder(@NonNull View item) {
            super(item);
            this.item = item;
            ButterKnife.bind(this, item);
        }

        /**
         * A fresh GlideRoundTransform with radius 4 is built on every bind and passed with the
         * placeholder and error drawables.
         */
        public void setData(String url) {

            RequestOptions options = new RequestOptions()
                    .transform(
                            new GlideRoundTransform(item.getContext(), 4));
            ImageLoad.INSTANCE.load(
                    ivImage,
                    url,
                    options,
                    R.mipmap.news_placeholder,
                    R.mipmap.news_error);

        }

    }
    /**
     * Null until set, in which case row clicks are ignored.
     */
    protected OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}

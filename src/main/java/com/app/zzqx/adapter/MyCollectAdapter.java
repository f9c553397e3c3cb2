/*
 * Shows the user's collected articles in swipeable rows. Tapping the surface of a closed row sends
 * its position to the OnItemClickListener, and tapping an open row closes it. A row's delete
 * button posts an "unbind" action for that article to article/change_collect while the activity's
 * loading popup is shown. Both request callbacks dismiss the popup on the UI thread. On errno 0,
 * the bean is removed from the list and every row is redrawn. The adapter keeps the caller's list
 * object, so removals change the caller's list too.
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

import com.app.zzqx.AppActivity;
import com.app.zzqx.R;
import com.app.zzqx.bean.MyCollectBean;
import com.app.zzqx.bean.OperationBean;
import com.app.zzqx.util.Api;
import com.app.zzqx.util.GlideRoundTransform;
import com.app.zzqx.util.ImageLoad;
import com.app.zzqx.util.MyCallBack;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.swipe.SwipeLayout;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

public class MyCollectAdapter extends RecyclerView.Adapter<MyCollectAdapter.MyViewHolder> {

    /**
     * The initializer is replaced by the constructor argument; getItemCount and onBindViewHolder
     * use that list as is, so it must not be null.
     */
    private List<MyCollectBean.DataBean.CollectTabulationBean> mList = new ArrayList<>();
    private AppActivity mActivity;

    public MyCollectAdapter(AppActivity activity, List<MyCollectBean.DataBean.CollectTabulationBean> list) {
        mList = list;
        mActivity = activity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mycollect, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        // Set once per holder; the position is read at tap time, so it stays correct after rows
        // above are removed.
        holder.swipe_layout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // Any other status, such as a row caught mid-swipe, makes the tap do nothing.
                SwipeLayout.Status openStatus = holder.swipe_layout.getOpenStatus();
                if (openStatus == SwipeLayout.Status.Close) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                } else if (openStatus == SwipeLayout.Status.Open) {
                    holder.swipe_layout.close();
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.swipe_layout.close();
        holder.setData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View item;
        @BindView(R.id.iv_zf_icon)
        ImageView ivZfIcon;
        @BindView(R.id.tv_zf_title)
        TextView tvZfTitle;
        @BindView(R.id.tv_zf_from)
        TextView tvZfFrom;
        @BindView(R.id.tv_zf_time)
        TextView tvZfTime;
        @BindView(R.id.swipe_layout)
        SwipeLayout swipe_layout;
        @BindView(R.id.bt_shanchu)
        View bt_shanchu;

        public MyViewHolder(@NonNull View item) {
            super(item);
            this.item = item;
            ButterKnife.bind(this, this.item);
        }

        /**
         * The collect time is wrapped in square brackets, so "x" is shown as "[x]".
         */
        public void setData(MyCollectBean.DataBean.CollectTabulationBean bean) {
            tvZfTitle.setText(bean.getTitle());
            tvZfFrom.setText(bean.getAuthor());
            tvZfTime.setText("[" + bean.getCollect_time() + "]");
            // Radius-4 rounding, passed to ImageLoad with the news placeholder and error
            // drawables.
            RequestOptions options = new RequestOptions()
                    .transform(
                            new GlideRoundTransform(item.getContext(), 4));


            ImageLoad.INSTANCE.load(ivZfIcon,
                    bean.getCover(),
                    options,
                    R.mipmap.news_placeholder,
                    R.mipmap.news_error);


            // A fresh subscription is added on every bind; taps within 600 ms of an accepted one
            // are dropped, which keeps a double tap from sending two requests.
            RxView.clicks(bt_shanchu)
                    .throttleFirst(600, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            ((AppActivity) mActivity).loadingPopup.show();
                            // The request carries the article's id and the action "unbind".
                            Map<Object, Object> paramsMap = new HashMap<>();
                            paramsMap.put("id", bean.getId());
                            paramsMap.put("action", "unbind");
                            // Both callbacks hop to the UI thread with runOnUiThread before
                            // touching the popup or the list, because views may only be changed
                            // there.
                            Api.apiPost(mActivity, "article/change_collect", paramsMap, new MyCallBack() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    // hide the loading popup so it does not stay on screen after a failed request
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ((AppActivity) mActivity).loadingPopup.dismiss();
                                        }
                                    });
                                }

                                @Override
                                public void onResponse(String json) {
                                    // The response is parsed before switching to the UI thread, so
                                    // only the view work runs on the main thread.
                                    OperationBean operationBean = new Gson().fromJson(json, OperationBean.class);
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ((AppActivity) mActivity).loadingPopup.dismiss();
                                            // errno 0 means the server accepted the removal; any
                                            // other value keeps the row and shows a failure toast.
                                            if (operationBean.getErrno() == 0) {
                                                ToastUtils.showLongToast(mActivity, "操作成功");
                                                // Removes by object rather than by index, so the
                                                // right entry goes even if rows shifted after this
                                                // bind.
                                                mList.remove(bean);
                                                notifyDataSetChanged();
                                            } else {
                                                ToastUtils.showLongToast(mActivity, "操作失败");
                                            }
                                        }
                                    });
                                }
                            });

                        }
                    });

        }

    }

    /**
     * Null until set; closed-row taps are then ignored.
     */
    protected OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}

/*
 * Feeds a RecyclerView from one list that mixes a header row and mail rows, choosing the row kind
 * from each bean's item type. addContentBeans appends beans and redraws all rows, and
 * onBindViewHolder stores the row position on the holder before passing it the bean. The header
 * offers two entry rows that open the mail screen in two modes, and shows an empty-state
 * placeholder when it is the only row. Each mail row shows a title and time and opens that mail's
 * detail screen on tap.
 */
package com.app.zzqx.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.zzqx.EmailBoxDetailActivity;
import com.app.zzqx.MailActivity;
import com.app.zzqx.R;
import com.app.zzqx.bean.EmailboxGetlistBean;
import com.app.zzqx.util.TimeCut;
import com.blankj.utilcode.util.ActivityUtils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FragmrntZzqx2Adapter
        extends RecyclerView.Adapter<FragmrntZzqx2Adapter.MyViewHolder> {
    /**
     * 头
     */
    public static final int ITEM_HEAD = 1;
    /**
     * 消息
     */
    public static final int ITEM_MESSAGE = 2;
    /**
     * Shared by the adapter and its holders. Its size drives both the divider on the last row and
     * the header's empty-state check.
     */
    private List<EmailboxGetlistBean.ListBean> contentBeans = new ArrayList<>();
    private Activity activity;

    public FragmrntZzqx2Adapter(Activity activity) {
        this.activity = activity;
        contentBeans.clear();
    }

    /**
     * Appending keeps earlier rows. The full refresh makes the header recheck its placeholder and
     * moves the divider to the new last row.
     */
    public void addContentBeans(List<EmailboxGetlistBean.ListBean> contentBeans) {
        this.contentBeans.addAll(contentBeans);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so edits made through it skip the notify call.
     */
    public List<EmailboxGetlistBean.ListBean> getContentBeans() {
        return contentBeans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only viewType 1 gets the header layout; every other value gets the mail row layout.
        if (viewType == ITEM_HEAD) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragmrnt_zzqx2_item1, parent, false);
            return new MyViewHolder1(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragmrnt_zzqx2_item2, parent, false);
            return new MyViewHolder2(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (contentBeans.get(position).getItemType() == ITEM_HEAD) {
            return ITEM_HEAD;
        } else {
            return ITEM_MESSAGE;
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        EmailboxGetlistBean.ListBean contentBean = contentBeans.get(position);
        // Stored before setBean because MyViewHolder2 reads it to decide on the divider.
        holder.position = position;
        holder.setBean(contentBean);
    }

    @Override
    public int getItemCount() {
        return contentBeans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        int position;
        View item;

        public MyViewHolder(View item) {
            super(item);
            this.item = item;
        }

        public void setBean(EmailboxGetlistBean.ListBean contentBean) {

        }
    }

    class MyViewHolder1 extends MyViewHolder {
        @BindView(R.id.nodata_item_layout)
        View nodata_layout;
        @BindView(R.id.nodata_item_image)
        ImageView nodata_image;
        @BindView(R.id.nodata_item_text)
        TextView nodata_text;
        @BindView(R.id.ll_secretary_mail)
        View ll_secretary_mail;
        @BindView(R.id.ll_magistrate_mail)
        View ll_magistrate_mail;
        public MyViewHolder1(View item) {
            super(item);
            ButterKnife.bind(this, item);
            // The placeholder's image and text are set once here, since they never change with the
            // bean.
            nodata_image.setImageResource(R.mipmap.ic_0322_1_8);
            nodata_text.setText("暂无数据");
        }

        @Override
        public void setBean(EmailboxGetlistBean.ListBean contentBean) {
            // getItemCount here is the adapter's count. A list holding only the header (count 1)
            // shows the placeholder, while the header plus three mails (count 4) hides it.
            if (getItemCount() > 1) {
                nodata_layout.setVisibility(View.GONE);
            } else {
                nodata_layout.setVisibility(View.VISIBLE);
            }
            // Both entry rows open MailActivity and differ only in pageType: 0 for
            // ll_secretary_mail and 1 for ll_magistrate_mail. Taps that come within 600 ms of an
            // accepted one are dropped.
            RxView.clicks(ll_secretary_mail)
                    .throttleFirst(600, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            Intent intent = new Intent(activity, MailActivity.class);
                            intent.putExtra("pageType", 0);
                            ActivityUtils.startActivity(intent);
                        }
                    });
            RxView.clicks(ll_magistrate_mail)
                    .throttleFirst(600, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            Intent intent = new Intent(activity, MailActivity.class);
                            intent.putExtra("pageType", 1);
                            ActivityUtils.startActivity(intent);
                        }
                    });
        }
    }

    class MyViewHolder2 extends MyViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_time)
        TextView tv_time;

        @BindView(R.id.ll_line)
        View ll_line;

        public MyViewHolder2(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }

        @Override
        public void setBean(final EmailboxGetlistBean.ListBean info) {
            super.setBean(info);
            tv_title.setText(info.getTitle());
            // The formatted creation time is wrapped in square brackets, so a cut value X shows as
            // [X].
            tv_time.setText("[" + TimeCut.INSTANCE.cut(info.getCreate_time()) + "]");
            // Only the last row of contentBeans shows ll_line.
            if (position == contentBeans.size() - 1) {
                ll_line.setVisibility(View.VISIBLE);
            } else {
                ll_line.setVisibility(View.GONE);
            }
            RxView.clicks(itemView)
                    .throttleFirst(600, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            Intent intent = new Intent(activity, EmailBoxDetailActivity.class);
                            // The detail screen receives only the mail id, as a string under id,
                            // unlike the article adapter, which passes the whole bean.
                            intent.putExtra("id", "" + info.getId());
                            ActivityUtils.startActivity(intent);
                        }
                    });

        }
    }
}

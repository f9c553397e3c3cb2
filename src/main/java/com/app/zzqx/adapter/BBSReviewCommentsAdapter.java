/*
 * Lists content awaiting review. Each row shows a kind label chosen from the item type (1, 2 or
 * 3), plus title, time, author, status and content. Every row has three throttled action areas.
 * One opens BBSReviewCommentsDetailsActivity for a result, with request code 1003. The other two
 * pass the item's current position to the onThrough or onDelete consumer that the owning screen
 * sets. Positions are looked up with indexOf at click time, so they still match the data after
 * earlier rows are removed.
 */
package com.app.zzqx.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.zzqx.AppActivity;
import com.app.zzqx.BBSReviewCommentsDetailsActivity;
import com.app.zzqx.R;
import com.app.zzqx.bean.BBSReviewCommentsBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BBSReviewCommentsAdapter extends BaseMultiItemQuickAdapter<BBSReviewCommentsBean, BaseViewHolder> {

    private AppActivity activity;

    /**
     * Unlike the other constructor, this one registers no layouts for item types.
     */
    public BBSReviewCommentsAdapter(List<BBSReviewCommentsBean> data, AppActivity activity) {
        super(data);
        this.activity = activity;
    }

    /**
     * All three item types use the same layout; only the hint label differs between them.
     */
    public BBSReviewCommentsAdapter(AppActivity activity) {
        super(new ArrayList<BBSReviewCommentsBean>());
        this.activity = activity;
        addItemType(1, R.layout.bbs_review_comments_item);
        addItemType(2, R.layout.bbs_review_comments_item);
        addItemType(3, R.layout.bbs_review_comments_item);
    }



    private Consumer<Integer> onThrough;//审核通过

    public Consumer<Integer> getOnThrough() {
        return onThrough;
    }

    /**
     * While this is null, taps on the pass area do nothing.
     */
    public void setOnThrough(Consumer<Integer> onThrough) {
        this.onThrough = onThrough;
    }

    private Consumer<Integer> onDelete;//删除

    public Consumer<Integer> getOnDelete() {
        return onDelete;
    }

    /**
     * While this is null, taps on the delete area do nothing.
     */
    public void setOnDelete(Consumer<Integer> onDelete) {
        this.onDelete = onDelete;
    }

    @Override
    protected void convert(BaseViewHolder helper, BBSReviewCommentsBean item) {
        TextView tv_title_hint = (TextView) helper.getView(R.id.tv_title_hint);
        TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        TextView tv_state = (TextView) helper.getView(R.id.tv_state);
        TextView tv_content = (TextView) helper.getView(R.id.tv_content);
        View ll_look_over = (View) helper.getView(R.id.ll_look_over);
        View ll_through = (View) helper.getView(R.id.ll_through);
        View ll_delete = (View) helper.getView(R.id.ll_delete);

        // Types other than 1–3 leave the hint text unchanged.
        if (item.getItemType() == 1) {
            tv_title_hint.setText("帖子");
        } else if (item.getItemType() == 2) {
            tv_title_hint.setText("文章");
        } else if (item.getItemType() == 3) {
            tv_title_hint.setText("视频");
        }
        tv_title.setText(item.getTitle());
        // create_time is read as Unix seconds and multiplied by 1000 to get milliseconds; for
        // example, "60" becomes 60000 ms. A non-numeric value makes parseLong throw
        // NumberFormatException.
        if (item.getCreate_time() != null) {
            // The pattern is formatted in the device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            tv_time.setText(sdf.format(new Date(Long.parseLong(item.getCreate_time()) * 1000)));
        } else {
            tv_time.setText("");
        }
        tv_name.setText(item.getRealname());
        tv_state.setText(item.getStatus());
        tv_content.setText(item.getContent());

        RxView.clicks(ll_look_over).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(activity, BBSReviewCommentsDetailsActivity.class);
                // The detail screen gets the type, the id and the row index, so its result can be
                // matched back to this row.
                intent.putExtra("pageType", item.getItemType());
                intent.putExtra("id", item.getId());
                // indexOf returns -1 if the item is no longer in the adapter's data when the tap
                // happens.
                intent.putExtra("index", getData().indexOf(item));
                activity.startActivityForResult(intent, 1003);
            }
        });
        RxView.clicks(ll_through).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (onThrough != null) {
                    // The position is computed at tap time, not at bind time, so it reflects any
                    // earlier insertions or removals.
                    onThrough.accept(getData().indexOf(item));
                }
            }
        });
        RxView.clicks(ll_delete).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (onDelete != null) {
                    onDelete.accept(getData().indexOf(item));
                }
            }
        });

    }

}

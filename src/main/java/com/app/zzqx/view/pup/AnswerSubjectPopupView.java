/*
 * Shows a centered grid for moving between questions, built from a list of TestpaperCreateBean
 * items. It highlights the current question and marks the ones already answered. beforeShow picks
 * 6 or 7 columns from the popup width, attaches the adapter and binds confirm and close. Tapping a
 * cell only moves the shared currentIndex field and redraws the old and new cells. Confirm then
 * dismisses and hands currentIndex to the consumer, while close dismisses without calling it.
 */
package com.app.zzqx.view.pup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zzqx.R;
import com.app.zzqx.bean.TestpaperCreateBean;
import com.app.zzqx.util.SpaceItemDecorationUtil;
import com.app.zzqx.util.klog.KLog;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frank.ffmpeg.util.ScreenUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.lxj.xpopup.core.CenterPopupView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AnswerSubjectPopupView extends CenterPopupView {

    private Consumer<Integer> onClick;
    MyAdapter myAdapter;
    /**
     * Shared by the adapter and the confirm handler. It starts at the caller's index and each cell
     * tap overwrites it, so confirm reports the last cell tapped.
     */
    private int currentIndex;
    private List<TestpaperCreateBean> infos;

    public  AnswerSubjectPopupView(Context context, List<TestpaperCreateBean> infos,int currentIndex,Consumer<Integer> onClick) {
        super(context);
        this.onClick = onClick;
        this.currentIndex = currentIndex;
        this.infos = infos;
    }

    @Override
    protected int getMaxWidth() {
        return (int) (0.9*ScreenUtil.INSTANCE.getScreenWidth(getContext()));
    }

    @Override
    protected void beforeShow() {
        super.beforeShow();
        View llConfirm = findViewById(R.id.ll_confirm);
        View ivClose = findViewById(R.id.iv_colse);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);

        // Seven columns are tried first, and the count drops to six when a 50 dp cell is wider
        // than one column. Example: a 972 px cap divided by 7 is 138 px. At 3 px per dp, 50 dp is
        // 150 px, which is larger, so six columns are used.
        int spanCount =7;
        KLog.i("mlzh","getMaxWidth()/spanCount==="+(getMaxWidth()/spanCount));
        KLog.i("mlzh","ConvertUtils.dp2px(50)==="+ConvertUtils.dp2px(50));
        if(ConvertUtils.dp2px(50)>getMaxWidth()/spanCount){
            spanCount =6;
        }else {
            spanCount =7;
        }

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        // The gap between cells is 15 dp, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(SpaceItemDecorationUtil.INSTANCE.getGridItemDecoration(ConvertUtils.dp2px(15) ));
        recyclerView.setAdapter(myAdapter=new MyAdapter());
        myAdapter.addData(infos);

        RxView.clicks(llConfirm)
                .throttleFirst(600, TimeUnit.MILLISECONDS)//600毫秒之内只取一个点击
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dismiss();
                        // Reports the index chosen in the grid. This differs from the
                        // constructor's value if any cell was tapped.
                        onClick.accept(currentIndex);

                    }

                });
        RxView.clicks(ivClose)
                .throttleFirst(600, TimeUnit.MILLISECONDS)//600毫秒之内只取一个点击
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Close dismisses without calling the consumer, so any cell taps made
                        // before it are discarded.
                        dismiss();

                    }

                });
    }

    @Override
    protected void onShow() {
        super.onShow();

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.answer_subject_pup;
    }



    /**
     * An inner, non-static class, so it can read and write the popup's currentIndex directly.
     */
    class MyAdapter extends BaseQuickAdapter<TestpaperCreateBean, BaseViewHolder> {

        public MyAdapter() {
            super(R.layout.answer_subject_pup_item);
        }
        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }
        @Override
        protected void convert(BaseViewHolder holder, TestpaperCreateBean listBean) {
            RelativeLayout llSubject = holder.getView(R.id.ll_subject);
            TextView tvSubject = holder.getView(R.id.tv_subject);
            tvSubject.setText(listBean.getSort());
            // indexOf finds the position by equals, so two equal beans would both resolve to the
            // first one's position.
            int index = getData().indexOf(listBean);
            if(index ==currentIndex){
                tvSubject.setTextColor(Color.parseColor("#ffffff"));
                llSubject.setBackgroundResource(R.drawable.answer_subject_bg_4);
            }else {
                // getAnswer_info must not return null here, because size() is called on it
                // directly.
                if(listBean.getAnswer_info().size()>0||!StringUtils.isEmpty(listBean.getAnswer())){
                   tvSubject.setTextColor(Color.parseColor("#ffffff"));
                    llSubject.setBackgroundResource(R.drawable.answer_subject_bg_5);
                }else {
                    tvSubject.setTextColor(Color.parseColor("#333333"));
                    llSubject.setBackgroundResource(R.drawable.answer_subject_bg_3);
                }

            }

            RxView.clicks(holder.itemView)
                    .throttleFirst(600, TimeUnit.MILLISECONDS)//600毫秒之内只取一个点击
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // The old current cell is refreshed before currentIndex changes so
                            // that it redraws as not current. The new cell is then refreshed so
                            // that it draws as current.
                            MyAdapter.this.notifyItemChanged(currentIndex);
                            currentIndex = getData().indexOf(listBean);
                            MyAdapter.this.notifyItemChanged(currentIndex);
                        }

                    });

        }


    }
}

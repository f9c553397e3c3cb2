/*
 * Shows one voting activity: a header with cover, vote and view counts and a live countdown, above
 * a paged two-column grid of entries that can be voted on, searched, sorted and shared. Every load
 * goes through apiActiveGetActiveinfo. It sends the shared fields name, sort, page and vote_id to
 * active/getActiveInfo. Its callback toggles the empty-state and header views, pages the adapter
 * and, when an activity comes back, stores it in mActiveBean and calls setActiveInfo. That method
 * fills the share fields and restarts a once-per-second countdown, which timeConversion and
 * setActiveTime turn into day, hour, minute and second text.
 */
package com.app.zzqx;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.zzqx.bean.ActiveGetactiveinfoBean;
import com.app.zzqx.bean.AppTabEntity;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.qqapi.QQUtils;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.ImageLoad;
import com.app.zzqx.util.MediaFileUtil;
import com.app.zzqx.util.RxHtpp;
import com.app.zzqx.util.RxUtils;
import com.app.zzqx.util.Utils;
import com.app.zzqx.util.klog.KLog;
import com.app.zzqx.view.pup.SharePopupView;
import com.app.zzqx.view.pup.VoteActivityRulesPopupView;
import com.app.zzqx.view.pup.VoteSuccessfulPopupView;
import com.app.zzqx.wxapi.WXUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class VoteListActivity extends AppActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(R.id.tab_layout)
    CommonTabLayout tab_layout;
    @BindView(R.id.item_nodata_layout)
    View item_nodata_layout;
    @BindView(R.id.item_nodata_text)
    TextView item_nodata_text;
    @BindView(R.id.item_nodata_image)
    ImageView item_nodata_image;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.tv_rule)
    TextView tv_rule;

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_tian)
    TextView tv_tian;
    @BindView(R.id.tv_shi)
    TextView tv_shi;
    @BindView(R.id.tv_fen)
    TextView tv_fen;
    @BindView(R.id.tv_miao)
    TextView tv_miao;

    @BindView(R.id.ll_content)
    View ll_content;
    @BindView(R.id.ll_vote_dec)
    View ll_vote_dec;
    @BindView(R.id.ll_dec)
    View ll_dec;
    @BindView(R.id.ll_rule)
    View ll_rule;


    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_num1)
    TextView tv_num1;
    @BindView(R.id.tv_num2)
    TextView tv_num2;

    /**
     * Search text, where empty or null means no name filter. It is copied from et_search only when
     * the search button is clicked, so later refreshes and pages keep the last searched name even
     * after the box is edited.
     */
    private String name;
    /**
     * Sent as active_id only when non-empty.
     */
    private String vote_id;
    private Adapter adapter;
    /**
     * Countdown subscription. setActiveInfo disposes the old one before making a new one, so only
     * one ticks at a time, and onResume rebuilds it once it is disposed.
     */
    private Disposable mDisposable;
    /**
     * Null until a response carries an active block. The share, rules and detail clicks read it.
     */
    private ActiveGetactiveinfoBean.ActiveBean mActiveBean;

    @Override
    public boolean isShowBackM() {
        return true;
    }

    @Override
    public String barTitleM() {
        return "活动详情";
    }

    @Override
    public int initVariableIdM() {
        return R.layout.vote_list_activity;
    }

    @Override
    public void initParameterM() {
        super.initParameterM();
        // A shared vote link names its activity; without it the server's current activity loads.
        vote_id = getIntent().getStringExtra("vote_id");
    }

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);

        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.mipmap.ic_more);

        // throttleFirst drops repeat taps within 600 ms. Sharing is refused until an activity has
        // loaded, because shareInfo builds the link from its id.
        RxView.clicks(iv_right).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (mActiveBean == null) {
                    ToastUtils.showShortToast(VoteListActivity.this, "暂无活动分享");
                    return;
                }
                showSharePup();

            }
        });
        RxView.clicks(tv_search).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Resetting page to 1 makes the callback clear the old rows before adding the
                // search results.
                name = et_search.getText().toString();
                loadingPopup.show();
                page = 1;
                apiActiveGetActiveinfo();
            }
        });
        RxView.clicks(tv_rule).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Shows the loaded activity's rule text in a popup that is destroyed when
                // dismissed.
                VoteActivityRulesPopupView voteActivityRulesPopupView = new VoteActivityRulesPopupView(VoteListActivity.this);
                voteActivityRulesPopupView.setRule(mActiveBean.getRule());
                new XPopup.Builder(VoteListActivity.this).isDestroyOnDismiss(true).asCustom(voteActivityRulesPopupView).show();
            }
        });

        smart_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. If the request fails, the callback
                // steps it back.
                page++;
                apiActiveGetActiveinfo();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                apiActiveGetActiveinfo();
            }
        });

        // The listener is set first, so this automatic refresh reaches onRefresh and makes the
        // first request with page 1.
        smart_refresh_layout.autoRefresh();
        ArrayList<CustomTabEntity> mCustomTabEntities = new ArrayList<>();

        mCustomTabEntities.add(new AppTabEntity("全部"));

        mCustomTabEntities.add(new AppTabEntity("最高人气"));
        tab_layout.setTabData(mCustomTabEntities);
        tab_layout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // Tab 0 sends an empty sort and tab 1 sends "1". A tab change reloads from page 1
                // with the loading popup shown.
                if (i == 0) {
                    sort = "";
                } else {
                    sort = "1";
                }
                loadingPopup.show();
                page = 1;
                apiActiveGetActiveinfo();

            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        recycler_view.setNestedScrollingEnabled(false);
        //设置成2列
        recycler_view.setLayoutManager(new GridLayoutManager(this, 2));
        // 25 dp is converted to pixels here, because the decoration works in pixels.
        recycler_view.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(25)));
        adapter = new Adapter(R.layout.vote_list_item);
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void retryInitData() {
        super.retryInitData();
        // Content stays hidden until the reload's callback makes it visible again.
        ll_content.setVisibility(View.INVISIBLE);
        smart_refresh_layout.autoRefresh();

    }

    /////////////////////////////////////////////分享//////////////////////////////////////////////

    private String shareTitle = "";
    private String shareDes = "";
    private String shareImgUrl = "";

    private void showSharePup() {

        SharePopupView sharePopupView = new SharePopupView(this);
        // The popup reports a choice index. Index 2 goes to QQUtils, and any other value is passed
        // to WXUtils as its first argument.
        sharePopupView.setOnClick(new Consumer<Integer>() {
            @Override
            public void accept(Integer i) throws Exception {
                shareInfo(i);
            }
        });
        new XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(sharePopupView).show();

    }

    private void shareInfo(int i) {
        // Needs mActiveBean to be non-null, which the share button's check ensures before this
        // popup can open.
        String shareUrl = "http://vote.example/shareVotePage?id=" + mActiveBean.getId();
        if (i == 2) {
            // The QQ helper is torn down and registered again with this screen before every QQ
            // share.
            QQUtils.INSTANCE.onDestroy();
            QQUtils.INSTANCE.regToQq(this);

            QQUtils.INSTANCE.shareWebPage(0, shareUrl, shareTitle, shareDes, shareImgUrl);
        } else {
            WXUtils.INSTANCE.shareWebPage(i, shareUrl, shareTitle, shareDes, shareImgUrl);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to QQUtils as well, including the login (33333) and detail (102)
        // requests.
        QQUtils.INSTANCE.onActivityResultData(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the QQ helper together with the screen.
        QQUtils.INSTANCE.onDestroy();
    }

    /**
     * 创建存储类（实现ItemDecoration的getItemOffsets（）的方法），
     * 这里的间距尺寸是固定的，有需要的话可以自在设置
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Gap in pixels, applied below every cell and left of every cell except those at even
         * positions.
         */
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Example with a space of 25 dp: position 0 gets left 0, and position 1 gets left 25
            // dp. The gap therefore falls only between the two columns, with none on the right
            // edge.
            outRect.left = space;
            outRect.bottom = space;
            //由于每行都只有2个，所以第一个都是2的倍数，把左边距设为0
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.left = 0;
            }
        }
    }

    /**
     * Binds one entry per grid cell. Clicks look the entry up in the current list rather than
     * keeping the bound position.
     */
    class Adapter extends BaseQuickAdapter<ActiveGetactiveinfoBean.ListBean.DataBean, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ActiveGetactiveinfoBean.ListBean.DataBean roBean) {
            ImageView iv_img = ((ImageView) baseViewHolder.getView(R.id.iv_img));
            TextView tv_name = ((TextView) baseViewHolder.getView(R.id.tv_name));
            TextView tv_id = ((TextView) baseViewHolder.getView(R.id.tv_id));
            TextView tv_dec = ((TextView) baseViewHolder.getView(R.id.tv_dec));
            TextView tv_num = ((TextView) baseViewHolder.getView(R.id.tv_num));
            TextView tv_vote = ((TextView) baseViewHolder.getView(R.id.tv_vote));

            ImageView iv_video = ((ImageView) baseViewHolder.getView(R.id.iv_video));


            ImageLoad.INSTANCE.load(VoteListActivity.this, iv_img, roBean.getCover_value(), R.mipmap.news_placeholder, R.mipmap.news_error);
            tv_name.setText(roBean.getName());
            // A one-character card number gets a leading zero, so "7" shows as "07", while "12"
            // stays as it is. The card number must not be null here.
            if (roBean.getCard_number().length() == 1) {
                tv_id.setText("编号：" + "0" + roBean.getCard_number());

            } else {
                tv_id.setText("编号：" + roBean.getCard_number());
            }
            tv_dec.setText(roBean.getDescribe());
            tv_num.setText(roBean.getVote_count() + "票");

            // The video badge is shown when MediaFileUtil treats the cover value as a video.
            // INVISIBLE keeps its space in the cell.
            if (MediaFileUtil.isVideoFileType(roBean.getCover_value())) {
                iv_video.setVisibility(View.VISIBLE);
            } else {
                iv_video.setVisibility(View.INVISIBLE);
            }


            RxView.clicks(tv_vote).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // The row index is found with indexOf when the button is clicked, so the
                    // success callback updates the row the entry occupies at that time.
                    apiActiveVote(getData().indexOf(roBean), roBean.getActive_id(), roBean.getId());
                }
            });
            RxView.clicks(baseViewHolder.itemView).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // Opens the entry's detail with request code 102, passing its list index, ids
                    // and the activity's cover.
                    Intent intent = new Intent(VoteListActivity.this, VoteDetailsActivity.class);
                    intent.putExtra("index", getData().indexOf(roBean));
                    intent.putExtra("active_id", roBean.getActive_id());
                    intent.putExtra("target_id", roBean.getId());
                    intent.putExtra("active_cover", mActiveBean.getCover_value());
                    startActivityForResult(intent, 102);
                }
            });
        }


    }


    /**
     * One-based page number. Refresh, search and tab change reset it to 1, load-more increments
     * it, and a failed load-more steps it back.
     */
    private int page = 1;
    /**
     * Ten entries are requested per page, but the no-more check compares against PAGE_LIMIT.
     */
    private int pageSize = 10;

    private void apiActiveVote(int index, String active_id, String target_id) {

        // An empty user id counts as logged out. The login screen opens with request 33333 and no
        // vote is sent.
        if (Utils.getUserid(this).isEmpty()) {
            ToastUtils.showLongToast(VoteListActivity.this, "请先登录");

            startActivityForResult(new Intent(this, LoginActivity.class), 33333);
            return;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("active_id", active_id);
        map.put("target_id", target_id);

        loadingPopup.show();
        RxHtpp.INSTANCE.rxPost("active/vote", map, new HtppCallBack<ActiveGetactiveinfoBean>() {

            @Override
            public BaseBean<ActiveGetactiveinfoBean> onTransition(String s) {
                return GsonUtils.fromJson(s, new TypeToken<BaseBean<ActiveGetactiveinfoBean>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<ActiveGetactiveinfoBean> baseBean) {
                loadingPopup.dismiss();
                // On success the popup shows the count from the response and cannot be closed by
                // an outside touch or the back key. The row's count is then raised by one locally
                // instead of reloading the list.
                if (baseBean.isSuccessful()) {
                    VoteSuccessfulPopupView voteSuccessfulPopupView = new VoteSuccessfulPopupView(VoteListActivity.this);
                    voteSuccessfulPopupView.setNum(baseBean.getData().getCount());
                    new XPopup.Builder(VoteListActivity.this).isDestroyOnDismiss(true).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(voteSuccessfulPopupView).show();
                    ActiveGetactiveinfoBean.ListBean.DataBean dataBean = adapter.getData().get(index);
                    dataBean.setVote_count(dataBean.getVote_count() + 1);
                    adapter.notifyItemChanged(index);
                } else {

                    // On failure only the server's error message is shown, and the list is left
                    // unchanged.
                    ToastUtils.showShortToast(VoteListActivity.this, baseBean.getErrmsg());
                }
            }
        });
    }

    private String sort = "";

    @Override
    protected void onResume() {
        super.onResume();

        // mDisposable is set only after an activity has loaded, so mActiveBean is available here.
        // A disposed subscription, whether cancelled by the lifecycle binding or completed at the
        // end of its range, is rebuilt when the screen resumes.
        if (mDisposable != null) {
            if (mDisposable.isDisposed()) {
                setActiveInfo();
            }
            KLog.i("mDisposable===" + mDisposable.isDisposed());
        }
    }

    private void apiActiveGetActiveinfo() {
        // Each request first hides the empty state, clears the no-more flag and shows the content
        // page, so the earlier result does not linger.
        item_nodata_layout.setVisibility(View.GONE);
        smart_refresh_layout.resetNoMoreData();
        showContentPage();
        Map<String, Object> map = new HashMap<String, Object>();
        if (!StringUtils.isEmpty(name)) {
            map.put("name", name);
        }
        if (!StringUtils.isEmpty(vote_id)) {
            map.put("active_id", vote_id);
        }
        // Sort, page and pageSize are always sent. Name and active_id are added only when set.
        map.put("sort", sort);
        map.put("page", page);
        map.put("pageSize", pageSize);

        RxHtpp.INSTANCE.rxPost("active/getActiveInfo", map, new HtppCallBack<ActiveGetactiveinfoBean>() {

            @Override
            public BaseBean<ActiveGetactiveinfoBean> onTransition(String s) {
                return GsonUtils.fromJson(s, new TypeToken<BaseBean<ActiveGetactiveinfoBean>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<ActiveGetactiveinfoBean> baseBean) {

                loadingPopup.dismiss();
                // && binds tighter than ||, so this reads as "data with an activity, or a
                // non-empty search". In that case an empty first page shows the no-participants
                // state. Otherwise there is no activity and no search, so the header and tabs are
                // hidden and the no-activity state is shown.
                if (baseBean.getData() != null && baseBean.getData().getActive() != null || !StringUtils.isEmpty(name)) {
                    if (page == 1 && (baseBean.getData() == null || baseBean.getData().getList() == null || baseBean.getData().getList().getData() == null || baseBean.getData().getList().getData().size() == 0)) {

                        item_nodata_text.setText("暂无参与人员 敬请期待");
                        iv_cover.setImageResource(R.mipmap.ic_huodong_df);
                        item_nodata_layout.setVisibility(View.VISIBLE);
                        smart_refresh_layout.finishLoadMoreWithNoMoreData();

                    }
                } else {
                    ll_vote_dec.setVisibility(View.GONE);
                    tab_layout.setVisibility(View.GONE);
                    item_nodata_image.setImageResource(R.mipmap.ic_shuju_kong);
                    iv_cover.setImageResource(R.mipmap.ic_huodong_df);
                    item_nodata_text.setText("暂无投票活动 敬请期待");
                    item_nodata_layout.setVisibility(View.VISIBLE);
                    smart_refresh_layout.finishLoadMoreWithNoMoreData();

                }
                // Content is shown whatever the outcome, undoing the hide done by retryInitData.
                ll_content.setVisibility(View.VISIBLE);
                // On page 1 the old rows are dropped. The addData or notifyDataSetChanged below
                // then redraws the list.
                if (page == 1) {
                    adapter.getData().clear();
                }
                // A failed later page is stepped back, so a failure on page 3 leaves page at 2 and
                // the next load-more asks for 3 again.
                if (!baseBean.isSuccessful()) {
                    if (page > 1) {
                        page = page - 1;
                    }
                }

                smart_refresh_layout.finishRefresh();
                // A page shorter than PAGE_LIMIT ends paging. A full page, or a response without a
                // list, keeps load-more enabled.
                if (baseBean.getData() != null && baseBean.getData().getList() != null && baseBean.getData().getList().getData() != null && baseBean.getData().getList().getData().size() < PAGE_LIMIT) {
                    smart_refresh_layout.finishLoadMoreWithNoMoreData();
                } else {
                    smart_refresh_layout.finishLoadMore();
                }
                // Every response that carries an activity, including load-more pages, shows the
                // header, replaces mActiveBean and restarts the countdown.
                if (baseBean.getData() != null && baseBean.getData().getActive() != null) {
                    ll_vote_dec.setVisibility(View.VISIBLE);
                    tab_layout.setVisibility(View.VISIBLE);
                    ll_rule.setVisibility(View.VISIBLE);

                    mActiveBean = baseBean.getData().getActive();
                    setActiveInfo();
                }
                // Rows are appended. With no list, the view is still redrawn, so rows cleared for
                // page 1 disappear.
                if (baseBean.getData() != null && baseBean.getData().getList() != null && baseBean.getData().getList().getData() != null) {
                    adapter.addData(baseBean.getData().getList().getData());
                } else {

                    adapter.notifyDataSetChanged();
                }

            }
        });

    }

    private void setActiveInfo() {
        // The share title, description and image are filled here, so they are empty until an
        // activity has loaded.
        shareTitle = mActiveBean.getName();
        shareDes = "我给你分享了投票活动，快来看看吧。";
        // A null cover becomes an empty share image URL.
        shareImgUrl = mActiveBean.getCover_value() == null ? "" : mActiveBean.getCover_value();
        ImageLoad.INSTANCE.load(VoteListActivity.this, iv_cover, mActiveBean.getCover_value(), R.mipmap.news_placeholder, R.mipmap.news_error);

        tv_num1.setText(mActiveBean.getVote_count());
        tv_num2.setText(mActiveBean.getView_count());
        // Disposing the previous countdown keeps repeated loads from stacking several tickers on
        // the same views.
        if (mDisposable != null) {
            if (!mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
        }
        // 当前时间取到秒
        String s = String.valueOf(TimeUtils.getNowMills());
        // For a 13-digit millisecond value, the first 10 digits equal millis / 1000, which gives
        // whole seconds.
        long currentTime = Long.valueOf(s.substring(0, 10));
        // The start and end times are compared with that value, so they are taken as seconds.
        long activeTime = mActiveBean.getStart_time();
        long overTime = mActiveBean.getEnd_time();
        // Seconds left until the end. For example, an end 100 s away gives l = 100 and 101 ticks.
        long l = overTime - currentTime;
        // Emits 0, 1, …, l, one value per second, starting at once, so the last tick reaches the
        // end time. When the end has already passed (l < 0), the count is forced to 1 so a single
        // tick still shows the ended state. When l is exactly 0 a single tick shows the ended
        // state. The lifecycle binding stops the ticks together with the screen.
        mDisposable = Flowable.intervalRange(0, l < 0 ? 1 : l + 1, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(this))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The time for each tick is the fixed start time plus the tick index, not
                        // a fresh clock read.
                        long nowTime = currentTime + aLong;
                        String s;
                        // There are three phases: before the start it counts down to the start, at
                        // or after the end it shows the ended state and hides the digits, and
                        // otherwise it counts down to the end. A start 30 s away first shows
                        // 00-00-00-30.
                        if (nowTime < activeTime) {

                            tv_time.setText("距投票开始：");
                            s = timeConversion(activeTime - nowTime);
                        } else if (nowTime >= overTime) {
                            tv_time.setText("活动已结束");
                            ll_dec.setVisibility(View.GONE);
                            s = "";
                        } else {
                            tv_time.setText("投票倒计时：");
                            s = timeConversion(overTime - nowTime);
                        }
                        // Only the ended phase leaves the text empty, so the digit views keep
                        // their last values and stay hidden.
                        if (!StringUtils.isEmpty(s)) {
                            // timeConversion always returns four parts joined by "-", so indexes 0
                            // to 3 exist.
                            String[] split = s.split("-");
                            setActiveTime(split[0], split[1], split[2], split[3]);
                        }
                    }
                });
    }

    /**
     * Makes the digit row visible again, undoing the hide from an ended phase, then pads each part
     * to two characters. A longer part such as "123" days is kept as it is.
     */
    private void setActiveTime(String s1, String s2, String s3, String s4) {
        ll_dec.setVisibility(View.VISIBLE);
        if (s1.length() == 1) {
            s1 = "0" + s1;
        }
        if (s2.length() == 1) {
            s2 = "0" + s2;
        }
        if (s3.length() == 1) {
            s3 = "0" + s3;
        }
        if (s4.length() == 1) {
            s4 = "0" + s4;
        }
        this.tv_tian.setText(s1);
        this.tv_shi.setText(s2);
        this.tv_fen.setText(s3);
        this.tv_miao.setText(s4);
    }


    /**
     * Turns seconds into "DD-HH-MM-SS". The callers pass only positive differences. For example,
     * 90061 gives 1 day, leaves 3661, which is 1 hour, and s2 = 61 gives 1 minute and 1 second, so
     * the result is "01-01-01-01".
     */
    public static String timeConversion(long totalS) {

        long days = 0;
        long hours = 0;
        long minutes = 0;
        long seconds = 0;
        // s1 is the remainder within a day and s2 the remainder within an hour. s2 supplies the
        // minutes and seconds whenever hours are counted.
        long s1 = totalS % (24 * 60 * 60);
        long s2 = totalS % (60 * 60);
        if (totalS >= (24 * 60 * 60)) {
            days = totalS / (24 * 60 * 60);
            // A whole number of days leaves hours, minutes and seconds at 0. For example, 172800
            // gives "02-00-00-00".
            if (s1 == 0) {

            } else {
                long s3 = totalS - (days * 24 * 60 * 60);

                // The part after the days is split at one hour. For example, 86465 gives 1 day and
                // s3 = 65, which takes the branch below and returns "01-00-01-05".
                if (s3 >= (60 * 60) && s3 < (24 * 60 * 60)) {
                    hours = s3 / (60 * 60);

                    // s2 = 0 means a whole number of hours, so the minutes and seconds stay 0. For
                    // example, 7200 gives "00-02-00-00".
                    if (s2 == 0) {

                    } else {
                        if (s2 >= 60) {
                            minutes = s2 / 60;
                            seconds = s2 % 60;

                            if (seconds == 0) {

                            }
                        } else if (s2 < 60) {
                            // Less than a minute past the hour fills only the seconds. For
                            // example, 3630 gives "00-01-00-30".
                            seconds = s2;
                        } else {

                        }
                    }
                } else if (s3 < (60 * 60)) {
                    minutes = s3 / 60;
                    seconds = s3 % 60;

                    if (seconds == 0) {

                    }
                }
            }

        } else if (totalS >= (60 * 60) && totalS < (24 * 60 * 60)) {
            // Less than a day uses the same hour split without days.
            hours = totalS / (60 * 60);

            if (s2 == 0) {

            } else {
                if (s2 >= 60) {
                    minutes = s2 / 60;
                    seconds = s2 % 60;

                    if (seconds == 0) {

                    }
                } else if (s2 < 60) {
                    seconds = s2;
                } else {

                }
            }
        } else if (totalS < (60 * 60)) {
            // Under an hour only minutes and seconds are set. For example, 125 gives
            // "00-00-02-05".
            minutes = totalS / 60;
            seconds = totalS % 60;

            if (seconds == 0) {

            }
        }

        // Each part below 10 gets a leading zero. Larger values are written as they are, so 123
        // days shows as "123".
        return (days < 10 ? "0" + days : days) + "-" + (hours < 10 ? "0" + hours : hours) + "-" + (minutes < 10 ? "0" + minutes : minutes) + "-"
                + (seconds < 10 ? "0" + seconds : seconds);

    }
}

/*
 * Shows one voting entry: it reads the entry and activity ids from the launching intent, loads the
 * entry's details, and lets the user vote for it or share a link to it. When the view is set up,
 * pull-to-refresh is wired to apiActiveJoininfo and an automatic refresh is started, so the first
 * load uses the same path as a manual pull. A successful load fills infoData, the share title,
 * description and image, and active_id. The vote and share actions then send or embed active_id and
 * target_id. A successful vote raises the count held in infoData on the device instead of
 * reloading it.
 */
package com.app.zzqx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.zzqx.bean.ActiveGetactiveinfoBean;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.qqapi.QQUtils;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.ImageLoad;
import com.app.zzqx.util.MediaFileUtil;
import com.app.zzqx.util.RxHtpp;
import com.app.zzqx.util.Utils;
import com.app.zzqx.view.pup.SharePopupView;
import com.app.zzqx.view.pup.VoteSuccessfulPopupView;
import com.app.zzqx.wxapi.WXUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 投票详情页面
 */
public class VoteDetailsActivity extends AppActivity {

    int index;
    String active_cover;
    /**
     * Starts as the intent extra and is replaced by the server's value after each successful
     * detail load.
     */
    String active_id;
    /**
     * Identifies the entry: it is sent as "id" to active/joinInfo, as target_id to active/vote,
     * and put into the share link.
     */
    String target_id;

    /**
     * Stays null until a detail load succeeds; the vote callback checks for that, and the image
     * click handler reads it.
     */
    ActiveGetactiveinfoBean.ListBean.DataBean infoData;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_works_name)
    TextView tv_works_name;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.tv_dec)
    TextView tv_dec;
    @BindView(R.id.tv_vote)
    TextView tv_vote;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.iv_video)
    ImageView iv_video;

    /**
     * These stay empty until a detail load succeeds and fills the title, description and image, so a
     * share made before then sends empty texts.
     */
    private String shareTitle = "";
    private String shareDes = "";
    private String shareImgUrl = "";

    @Override
    public void initParameterM() {
        super.initParameterM();
        // Defaults to -1 when the launching intent has no "index" extra.
        index = getIntent().getIntExtra("index", -1);
        active_id = getIntent().getStringExtra("active_id");
        target_id = getIntent().getStringExtra("target_id");
        active_cover = getIntent().getStringExtra("active_cover");
    }

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.mipmap.ic_more);
        // throttleFirst lets only the first click in each 600 ms window through, so taps at 0, 300
        // and 700 ms open the popup twice, at 0 and 700.
        RxView.clicks(iv_right)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showSharePup();
                    }
                });
        // The same throttle stops a rapid double tap from sending two vote requests.
        RxView.clicks(tv_vote)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        apiActiveVote();
                    }
                });
        // Only pull-to-refresh is used; there is no paging.
        smart_refresh_layout.setEnableLoadMore(false);
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                apiActiveJoininfo();
            }
        });
        // Triggers the refresh listener, so the first load goes through apiActiveJoininfo, whose
        // callback ends the refresh indicator.
        smart_refresh_layout.autoRefresh();
    }

    private void showSharePup() {
        SharePopupView sharePopupView = new SharePopupView(this);
        // The popup reports the chosen share channel as an integer, which shareInfo routes.
        sharePopupView.setOnClick(new Consumer<Integer>() {
            @Override
            public void accept(Integer type) throws Exception {
                shareInfo(type);
            }
        });
        // isDestroyOnDismiss means each open builds a fresh popup rather than reusing the last
        // one.
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(sharePopupView)
                .show();
    }

    private void shareInfo(int type) {
        // Built from the current active_id, which may already have been replaced by the detail
        // response.
        String shareHref = "http://share.example/shareVoteDetailsPage?active_id=" + active_id + "&target_id=" + target_id;
        // Only type 2 goes to QQ; every other value is passed unchanged to WXUtils as its share
        // type.
        if (type == 2) {
            // qq分享
            QQUtils.INSTANCE.onDestroy();
            QQUtils.INSTANCE.regToQq(this);
            QQUtils.INSTANCE.shareWebPage(0, shareHref, shareTitle, shareDes, shareImgUrl);
        } else {
            WXUtils.INSTANCE.shareWebPage(type, shareHref, shareTitle, shareDes, shareImgUrl);
        }
    }

    /**
     * 投票
     */
    private void apiActiveVote() {
        // An empty user id counts as not logged in: the method opens login for a result with
        // request code 33333 and returns without voting.
        if (Utils.getUserid(this).isEmpty()) {
            ToastUtils.showLongToast(this, "请先登录");
            startActivityForResult(new Intent(this, LoginActivity.class), 33333);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("active_id", active_id);
        map.put("target_id", target_id);
        RxHtpp.INSTANCE.rxPost("active/vote", map, new HtppCallBack<ActiveGetactiveinfoBean>() {

            @Override
            public BaseBean<ActiveGetactiveinfoBean> onTransition(String data) {
                // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson
                // can build the nested bean rather than a raw map.
                return GsonUtils.fromJson(data, new TypeToken<BaseBean<ActiveGetactiveinfoBean>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<ActiveGetactiveinfoBean> baseBean) {
                if (baseBean.isSuccessful()) {
                    // Shows the count from the vote response. Tapping outside and pressing back
                    // are both disabled, so these do not close the popup.
                    VoteSuccessfulPopupView voteSuccessfulPopupView = new VoteSuccessfulPopupView(VoteDetailsActivity.this);
                    voteSuccessfulPopupView.setNum(baseBean.getData().getCount());
                    new XPopup.Builder(VoteDetailsActivity.this)
                            .isDestroyOnDismiss(true)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .asCustom(voteSuccessfulPopupView)
                            .show();
                    // details may not have loaded yet
                    if (infoData != null) {
                        // The count shown is raised on the device rather than fetched again, for
                        // example 12 becomes 13 and the label reads "13票".
                        infoData.setVote_count(infoData.getVote_count() + 1);
                        tv_num.setText(infoData.getVote_count() + "票");
                    }
                } else {
                    // On failure the server's error message is shown, and the count is left
                    // unchanged.
                    ToastUtils.showShortToast(VoteDetailsActivity.this, baseBean.getErrmsg());
                }
            }
        });
    }

    private void apiActiveJoininfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", target_id);
        RxHtpp.INSTANCE.rxPost("active/joinInfo", map, new HtppCallBack<ActiveGetactiveinfoBean.ListBean.DataBean>() {
            @Override
            public BaseBean<ActiveGetactiveinfoBean.ListBean.DataBean> onTransition(String data) {
                return GsonUtils.fromJson(data, new TypeToken<BaseBean<ActiveGetactiveinfoBean.ListBean.DataBean>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<ActiveGetactiveinfoBean.ListBean.DataBean> baseBean) {
                // Called before the success check, so the refresh indicator stops even when the
                // request fails.
                smart_refresh_layout.finishRefresh();
                if (baseBean.isSuccessful()) {
                    infoData = baseBean.getData();
                    shareTitle = infoData.getTitle();
                    shareDes = infoData.getDescribe();
                    shareImgUrl = active_cover == null ? "" : active_cover;
                    // Later votes and share links use the server's active_id rather than the
                    // intent extra.
                    active_id = infoData.getActive_id();
                    tv_num.setText(infoData.getVote_count() + "票");
                    tv_works_name.setText(infoData.getTitle());
                    tv_name.setText(infoData.getName());
                    tv_id.setText(infoData.getCard_number());
                    tv_dec.setText(infoData.getDescribe());
                    // iv_cover shows img_value, while iv_img shows cover_value, the same value
                    // that decides between video and image below.
                    ImageLoad.INSTANCE.load(VoteDetailsActivity.this, iv_cover, infoData.getImg_value(), R.mipmap.news_placeholder, R.mipmap.news_error);
                    ImageLoad.INSTANCE.load(VoteDetailsActivity.this, iv_img, infoData.getCover_value(), R.mipmap.news_placeholder, R.mipmap.news_error);

                    // A video cover shows the play overlay; INVISIBLE hides it but keeps its space
                    // in the layout.
                    if (MediaFileUtil.isVideoFileType(infoData.getCover_value())){
                        iv_video.setVisibility(View.VISIBLE);
                    }else {
                        iv_video.setVisibility(View.INVISIBLE);
                    }
                    RxView.clicks(iv_img)
                            .throttleFirst(600, TimeUnit.MILLISECONDS)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    // Checked again at click time against the current infoData. A
                                    // video opens VideoPlayerActivity with its URL and title;
                                    // anything else opens a full-screen image viewer with no
                                    // source view passed.
                                    if (MediaFileUtil.isVideoFileType(infoData.getCover_value())){
                                        Intent intent = new Intent(VoteDetailsActivity.this, VideoPlayerActivity.class);
                                        intent.putExtra("videoUrl", infoData.getCover_value());
                                        intent.putExtra("title", infoData.getTitle());
                                        startActivity(intent);
                                    }else {
                                        new XPopup.Builder(VoteDetailsActivity.this)
                                                .asImageViewer(null, infoData.getCover_value(), new SmartGlideImageLoader(true, R.mipmap.news_placeholder))
                                                .show();
                                    }
                                }
                            });
                }
            }
        });
    }

    @Override
    public int initVariableIdM() {
        return R.layout.vote_details_activity;
    }

    @Override
    public boolean isShowBackM() {
        return true;
    }

    @Override
    public String barTitleM() {
        return "投票详情";
    }
}

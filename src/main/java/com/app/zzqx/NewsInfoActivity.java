/*
 * Shows one news article whose id arrives in the launching intent, together with its paged comment
 * list, and handles likes, collecting, commenting, replying, reporting and sharing.
 * Pull-to-refresh drives loading: initView calls autoRefresh, and the refresh listener runs
 * requestData for the article detail, refreshComments(0) for the first comment page and
 * apiAdvertisement for the two ad frames, while load-more asks for the next comment page. Response
 * handlers write shared fields such as page, isCollect, commentCount and the share texts, which
 * click handlers later read. Actions that need a login open LoginActivity with request code 33333;
 * that result reloads the page and makes the activity hand 33333 back to its own caller when it
 * closes.
 */
package com.app.zzqx;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.zzqx.adapter.ImageBannerAdapter;
import com.app.zzqx.bean.AdwareBean;
import com.app.zzqx.bean.ArticleGetLiveBean;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.bean.ForumPostsCommentBean;
import com.app.zzqx.bean.NewsCommentBean;
import com.app.zzqx.bean.NewsInfoBean;
import com.app.zzqx.bean.OperationBean;
import com.app.zzqx.qqapi.QQUtils;
import com.app.zzqx.util.AdwareManage;
import com.app.zzqx.util.Api;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.ImageLoad;
import com.app.zzqx.util.MyCallBack;
import com.app.zzqx.util.MyJavascriptInterface;
import com.app.zzqx.util.RxHtpp;
import com.app.zzqx.util.Utils;
import com.app.zzqx.util.klog.KLog;
import com.app.zzqx.view.CommentView;
import com.app.zzqx.view.CustomEditTextBottomPopup;
import com.app.zzqx.view.pup.NewsReportPopupView;
import com.app.zzqx.view.pup.NewsReportSuccessfulPopupView;
import com.app.zzqx.view.pup.SharePopupView;
import com.app.zzqx.wxapi.WXUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.ctetin.expandabletextviewlibrary.app.LinkType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jingbin.web.ByWebView;
import me.jingbin.web.OnByWebClientCallback;

import okhttp3.Call;

/**
 * Article detail screen; views come from activity_news_info through ButterKnife, and every network
 * reply is turned back onto the UI thread before it touches a view.
 */
public class NewsInfoActivity extends AppActivity {

    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_info)
    RecyclerView recyclerInfo;
    @BindView(R.id.tv_infotitle)
    TextView tvInfotitle;
    @BindView(R.id.tv_infolook)
    TextView tvInfolook;
    @BindView(R.id.tv_infocomments)
    TextView tvInfocomments;
    @BindView(R.id.img_infohead)
    ImageView imgInfohead;
    @BindView(R.id.tv_infoname)
    TextView tvInfoname;
    @BindView(R.id.tv_infotime)
    TextView tvInfotime;
    @BindView(R.id.tv_infocollect)
    TextView tvInfocollect;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_page_2)
    View ll_page_2;
    @BindView(R.id.tv_infolook2)
    TextView tv_infolook2;
    @BindView(R.id.ll_recommend)
    View ll_recommend;
    @BindView(R.id.line_recommend)
    View line_recommend;
    @BindView(R.id.ll_recommend_info)
    LinearLayout ll_recommend_info;

    @BindView(R.id.ll_comments_give)
    View ll_comments_give;
    @BindView(R.id.iv_comments_give)
    ImageView iv_comments_give;
    @BindView(R.id.tv_comments_give)
    TextView tv_comments_give;
    @BindView(R.id.ll_wxfxpyq)
    View ll_wxfxpyq;
    @BindView(R.id.ll_wxfxhy)
    View ll_wxfxhy;
    @BindView(R.id.ll_qqfx)
    View ll_qqfx;
    @BindView(R.id.ll_fenxiang)
    View ll_fenxiang;
    @BindView(R.id.refresh_info)
    SmartRefreshLayout refreshInfo;
    @BindView(R.id.tv_pinglun)
    TextView tv_pinglun;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    private LoadingPopupView loadingPopup;

    @BindView(R.id.nodata_item_image)
    ImageView nodata_item_image;
    @BindView(R.id.nodata_item_text)
    TextView nodata_item_text;
    @BindView(R.id.nodata_item_layout)
    View nodata_item_layout;

    /**
     * Copied from the intent extras at creation; the share calls below use shareTitle, shareDes
     * and shareImgUrl, which requestData fills.
     */
    private String share_title;
    private String share_description;
    private byte[] share_thumbBmp_arr;
    private ImageBannerAdapter mBannerAdapter;

    /**
     * Stays -1 when no usable id was passed; it is sent as id or article_id in every article
     * request.
     */
    private long newsId = -1;

    /**
     * Read from the intent and handed on unchanged when a recommended article opens another
     * instance of this screen.
     */
    private int pageType = 0;
    /**
     * Sent as discuss_limit in the article/get_detail request.
     */
    private int discuss_limit = 10;
    /**
     * One-based comment page; refreshComments sets it to 1 or advances it before asking the
     * server, and steps it back when a load-more fails.
     */
    private int page = 1;
    /**
     * Page size sent as limit with each comment request.
     */
    private int count = 10;
    /**
     * Set once a login result comes back; closing through back or the back button then calls
     * setResult(33333) so the caller can reload.
     */
    private boolean isNeedRefresh = false;
    /**
     * Mirrors the server collect state from the last detail response and picks bind or unbind in
     * apiArticleChangeCollect.
     */
    private boolean isCollect = false;
    private Drawable drawablecollect = null;
    private Drawable drawableuncollect = null;
    private MyAdapter adapter;
    private List<NewsCommentBean.DataBean.DiscussTabulationBean> discussBeanList = new ArrayList<>();
    private LevelListDrawable mDrawable = new LevelListDrawable();
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
        }

    };
    /**
     * Handles the queued redraws that refreshComments posts: what 1 (after a refresh) and what 2
     * (2000 ms after a load-more) both redraw the whole list.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                case 2:
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
            return false;
        }
    });
    /**
     * Parsed from count_discuss in requestData and passed to comment_view, both on load and when a
     * reply prompt is set.
     */
    private long commentCount = 0;

    @BindView(R.id.comment_view)
    CommentView comment_view;

    /**
     * Id of the comment being replied to, set when a row's reply area is tapped and sent as
     * target_id and pid by apiForumAddComment when comment_view is in reply mode.
     */
    private String target_id = "0";

    private MyJavascriptInterface myJavascriptInterface;
    @BindView(R.id.adware_frame_layout)
    FrameLayout adware_frame_layout;
    @BindView(R.id.adware_frame_layout2)
    FrameLayout adware_frame_layout2;
    /**
     * Fetches ads and fills the two ad frames; created in onCreate before any refresh can call
     * apiAdvertisement.
     */
    AdwareManage adwareManage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_info);
        myJavascriptInterface = new MyJavascriptInterface(NewsInfoActivity.this);
        // Must run after setContentView, because the @BindView fields are looked up in that layout
        // and stay null until then.
        ButterKnife.bind(this);
        // The id may be sent as a long, an int or a string extra; each fallback is tried only
        // while newsId is still -1. For example a string extra "42" yields 42, while a string that
        // is not a number makes Long.parseLong throw.
        newsId = getIntent().getLongExtra("newsid", -1);
        if (newsId == -1) {
            newsId = getIntent().getIntExtra("newsid", -1);
        }
        if (newsId == -1) {
            String newsIdstr = getIntent().getStringExtra("newsid");
            if (!StringUtils.isEmpty(newsIdstr)) {
                newsId = Long.parseLong(newsIdstr);
            }
        }
        pageType = getIntent().getIntExtra("pageType", 0);

        share_title = getIntent().getStringExtra("share_title");
        share_description = getIntent().getStringExtra("share_description");
        share_thumbBmp_arr = getIntent().getByteArrayExtra("share_thumbBmp");

        nodata_item_image.setImageResource(R.mipmap.ic_0322_1_7);
        nodata_item_text.setText("暂无评论");

        adwareManage = new AdwareManage();

        // Wiring is posted so it runs after comment_view is attached; its confirm, collect, share
        // and like callbacks only exist from that point on.
        comment_view.post(new Runnable() {
            @Override
            public void run() {
                comment_view.setNestedScrollView(nestedScrollView, tv_pinglun);
                comment_view.setOnConfirm(new Consumer<String>() {
                    @Override
                    public void accept(String comment) throws Exception {
                        apiForumAddComment(comment);
                    }
                });
                comment_view.setOnCollectionCall(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isCollection) throws Exception {
                        apiArticleChangeCollect();
                    }
                });
                comment_view.setOnClickShare(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isClick) throws Exception {
                        showSharePup();
                    }
                });

                comment_view.setOnClickGive(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isGive) throws Exception {
                        // Likes the article itself (type "1"); apiFabulousPraise runs this
                        // callback only after the server reports success, so the local count
                        // changes only then.
                        apiFabulousPraise(String.valueOf(newsId), "1", new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                // The local count is flipped from the current state: liked with 5
                                // likes becomes 4 and not liked, not liked with 5 becomes 6 and
                                // liked.
                                Boolean isGive = comment_view.isGive();
                                long number = comment_view.getGiveNumber();
                                KLog.i("isGive===" + isGive);
                                if (isGive) {
                                    number--;
                                } else {
                                    number++;
                                }
                                comment_view.setGiveNumber(number, !isGive);
                                tv_comments_give.setText(String.valueOf(number));
                                // isGive is read again here because setGiveNumber has just stored
                                // the new state, so the bar icon follows the updated value.
                                if (comment_view.isGive()) {
                                    iv_comments_give.setImageResource(R.mipmap.dianzan_1);
                                } else {
                                    iv_comments_give.setImageResource(R.mipmap.dianzan_0);
                                }
                            }
                        });
                    }
                });
            }
        });

        ivRight.setImageResource(R.mipmap.ic_jubao);
        ivRight.setVisibility(View.VISIBLE);
        // Report button, throttled to one click per 600 ms; without a stored user id it opens
        // login with request code 33333 instead of the report screen.
        RxView.clicks(ivRight).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (Utils.getUserid(NewsInfoActivity.this).isEmpty()) {
                    ToastUtils.showLongToast(NewsInfoActivity.this, "请先登录");
                    Intent intent = new Intent(NewsInfoActivity.this, LoginActivity.class);
                    startActivityForResult(intent, 33333);
                } else {
                    Intent intent = new Intent(NewsInfoActivity.this, NewsReportActivity.class);
                    intent.putExtra("newsId", newsId);
                    startActivity(intent);
                }
            }
        });
        // Share shortcuts pass index 0 and 1 to the WeChat path and index 2 to the QQ path inside
        // shareInfo.
        RxView.clicks(ll_wxfxhy).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                shareInfo(0);
            }
        });
        RxView.clicks(ll_qqfx).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                shareInfo(2);
            }
        });
        RxView.clicks(ll_wxfxpyq).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                shareInfo(1);
            }
        });
        // Opens the URL that apiAdvertisement saved on the frame under adware_url_key in an in-app
        // web page.
        RxView.clicks(adware_frame_layout).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(NewsInfoActivity.this, WebActivity.class);
                intent.putExtra("url", adware_frame_layout.getTag(R.id.adware_url_key).toString());
                intent.putExtra("title", "为你推荐");
                startActivity(intent);
            }
        });
        RxView.clicks(adware_frame_layout2).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(NewsInfoActivity.this, WebActivity.class);
                intent.putExtra("url", adware_frame_layout2.getTag(R.id.adware_url_key).toString());
                intent.putExtra("title", "为你推荐");
                startActivity(intent);
            }
        });

        KLog.i("mlzh", "pageType=========" + pageType);

        // Starting visibility of the header parts; the detail response fills the texts later.
        tvInfolook.setVisibility(View.VISIBLE);
        tvInfocollect.setVisibility(View.GONE);
        tvContent.setVisibility(View.GONE);
        ll_page_2.setVisibility(View.GONE);

        // finish() does not return from onCreate, so the setup below still runs after it.
        if (newsId == -1) {
            ToastUtils.showLongToast(this, "获取数据失败");
            finish();
        }

        // initView binds the adapter and builds loadingPopup before starting the first refresh;
        // initEvent then attaches the refresh and load-more listeners.
        initView();
        initEvent();

        initHintPage();

    }

    /**
     * Asks for ads at position "3"; slot "1" fills the first frame and slot "2" the second, and a
     * frame is shown only when its slot has data.
     */
    private void apiAdvertisement() {
        adwareManage.apiAdvertisement("3", new Consumer<Map<String, List<AdwareBean>>>() {
            @Override
            public void accept(Map<String, List<AdwareBean>> map) throws Exception {
                if (map != null) {
                    if (adwareManage.isAreData("1")) {
                        adware_frame_layout.setVisibility(View.VISIBLE);
                        String url = adwareManage.addAdwareType1(NewsInfoActivity.this, adware_frame_layout, "1");
                        // The returned URL is kept on the frame so its click handler can open it
                        // later.
                        adware_frame_layout.setTag(R.id.adware_url_key, url);
                    }
                    if (adwareManage.isAreData("2")) {
                        adware_frame_layout2.setVisibility(View.VISIBLE);
                        String url = adwareManage.addAdwareType1(NewsInfoActivity.this, adware_frame_layout2, "2");
                        adware_frame_layout2.setTag(R.id.adware_url_key, url);
                    }
                }
            }
        });
    }

    /**
     * Posts a new comment to article/make_discuss; in reply mode (type 1) it targets the saved
     * comment at level 2, otherwise it is a top-level comment at level 1 with target and parent
     * "0".
     */
    private void apiForumAddComment(String comment) {
        Map<Object, Object> map = new HashMap<>();
        map.put("id", newsId);

        map.put("content", comment);
        if (comment_view.getType() == 1) {
            map.put("target_id", target_id);
            map.put("pid", target_id);
            map.put("lev", 2);
        } else {
            map.put("lev", 1);
            map.put("target_id", "0");
            map.put("pid", "0");
        }

        Api.apiPost(NewsInfoActivity.this, "article/make_discuss", map, new MyCallBack() {
            @Override
            public void onResponse(String response) {
                // Parsing runs on the callback thread; only the view work is moved to the UI
                // thread.
                OperationBean bean = new Gson().fromJson(response, OperationBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success a message containing 审核 is shown in a dialog that a tap
                        // outside cannot close, any other message as a toast, and the first
                        // comment page is reloaded.
                        if (bean.getErrno() == 0) {//0成功
                            if (!StringUtils.isEmpty(bean.getErrmsg()) && bean.getErrmsg().contains("审核")) {
                                new XPopup.Builder(NewsInfoActivity.this)
                                        .isDestroyOnDismiss(true)
                                        .dismissOnTouchOutside(false)
                                        .asConfirm("", bean.getErrmsg(), "", "知道了",
                                                null, null, true)
                                        .show();
                            } else {
                                com.blankj.utilcode.util.ToastUtils.showShort(bean.getErrmsg());
                            }
                            refreshComments(0);
                        } else {
                            // On error a message containing 禁言 gets the same dialog; other
                            // messages are toasted and the list is left as it is.
                            if (!StringUtils.isEmpty(bean.getErrmsg()) && bean.getErrmsg().contains("禁言")) {
                                new XPopup.Builder(NewsInfoActivity.this)
                                        .isDestroyOnDismiss(true)
                                        .dismissOnTouchOutside(false)
                                        .asConfirm("", bean.getErrmsg(), "", "知道了",
                                                null, null, true)
                                        .show();
                            } else {
                                com.blankj.utilcode.util.ToastUtils.showShort(bean.getErrmsg());
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showLongToast(NewsInfoActivity.this, "操作失败");
                    }
                });
            }
        });
    }

    /**
     * Opens the share sheet; the index the sheet reports goes straight to shareInfo, so it must
     * use the same 0, 1, 2 meaning as the share shortcuts.
     */
    private void showSharePup() {
        SharePopupView view = new SharePopupView(NewsInfoActivity.this);
        view.setOnClick(new Consumer<Integer>() {
            @Override
            public void accept(Integer index) throws Exception {
                shareInfo(index);
            }
        });
        new XPopup.Builder(NewsInfoActivity.this)
                .isDestroyOnDismiss(true)
                .asCustom(view).show();
    }

    /**
     * Filled by requestData from the article detail; before the first successful load they are
     * empty strings.
     */
    private String shareTitle = "";
    private String shareDes = "";
    private String shareImgUrl = "";

    /**
     * Builds the share link from newsId. Index 2 re-registers QQ on every share (onDestroy then
     * regToQq) and shares with QQ's first target; every other index is passed to the WeChat share
     * as its target.
     */
    private void shareInfo(int index) {
        KLog.i("shareInfo===" + index);
        String shareUrl = "http://share.portal.example/sharePage?type=1&id=" + newsId;
        if (index == 2) {
            QQUtils.INSTANCE.onDestroy();
            QQUtils.INSTANCE.regToQq(this);
            QQUtils.INSTANCE.shareWebPage(0, shareUrl, shareTitle, shareDes, shareImgUrl);
        } else {
            WXUtils.INSTANCE.shareWebPage(index, shareUrl, shareTitle, shareDes, shareImgUrl);
        }
    }

    /**
     * Refresh reloads the detail, the first comment page and the ads together; load-more only
     * fetches the next comment page.
     */
    private void initEvent() {
        refreshInfo.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshComments(1);
            }
        });
        refreshInfo.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData();
                refreshComments(0);
                apiAdvertisement();
            }
        });
    }

    private void initView() {
        tvTitle.setText("详情");
        drawablecollect = getResources().getDrawable(R.mipmap.collect);
        drawableuncollect = getResources().getDrawable(R.mipmap.uncollect);
        // Bounds are set by hand because setCompoundDrawables draws with the drawable's own
        // bounds, unlike the intrinsic-bounds variant.
        drawablecollect.setBounds(0, 0, drawablecollect.getMinimumWidth(), drawablecollect.getMinimumHeight());
        drawableuncollect.setBounds(0, 0, drawableuncollect.getMinimumWidth(), drawableuncollect.getMinimumHeight());
        // Nested scrolling is off so the list scrolls with the outer NestedScrollView instead of
        // on its own.
        recyclerInfo.setNestedScrollingEnabled(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerInfo.setLayoutManager(linearLayoutManager);
        adapter = new MyAdapter(R.layout.bbs_details_item);

        recyclerInfo.setAdapter(adapter);

        // The like control in the page reuses comment_view's like callback, so both controls go
        // through the same request and the same count update.
        RxView.clicks(ll_comments_give).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                comment_view.getOnClickGive().accept(comment_view.isGive());
            }
        });
        RxView.clicks(ll_fenxiang).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                showSharePup();
            }
        });

        // Built once in view mode; apiArticleChangeCollect, apiFabulousPraise and apiArticleTipOff
        // all show and dismiss this one popup.
        if (loadingPopup == null) {
            loadingPopup = (LoadingPopupView) new XPopup.Builder(this).dismissOnBackPressed(false).isLightNavigationBar(true).dismissOnTouchOutside(false).isViewMode(true).asLoading("");
        }
        // Starts the first load by triggering the refresh listener.
        refreshInfo.autoRefresh();
    }

    /**
     * flag 1 loads the next page, any other value restarts from page 1. For example with page at
     * 3, a load-more asks for page 4, and a network failure sets it back to 3.
     */
    private void refreshComments(int flag) {
        showContentPage();
        if (flag == 1) {
            page++;
        } else {
            page = 1;
        }
        Map<Object, Object> params = new HashMap<>();
        params.put("article_id", newsId);
        params.put("page", page);
        params.put("limit", count);

        Api.apiPost(NewsInfoActivity.this, "article/gain_discuss", params, new MyCallBack() {

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (flag == 1) {
                            page--;
                            refreshInfo.finishLoadMore(false);
                        } else {
                            refreshInfo.finishRefresh(false);
                        }
                    }
                });
            }

            @Override
            public void onResponse(String response) {

                NewsCommentBean bean = new Gson().fromJson(response, NewsCommentBean.class);
                NewsInfoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The empty view is shown only when the first page comes back with no
                        // rows; an empty later page leaves the rows already loaded in place.
                        if (page == 1 && (bean.getData() == null || bean.getData().getDiscuss_tabulation() == null || bean.getData().getDiscuss_tabulation().size() == 0)) {
                            KLog.i("mlzh", "显示空布局==========");
                            nodata_item_layout.setVisibility(View.VISIBLE);
                        } else {
                            nodata_item_layout.setVisibility(View.GONE);
                        }
                        // A page with fewer rows than PAGE_LIMIT, a missing list or missing data
                        // ends both refresh and load-more with "no more data"; a full page leaves
                        // load-more open.
                        if (bean.getData() != null && (bean.getData().getDiscuss_tabulation() == null || bean.getData().getDiscuss_tabulation().size() < PAGE_LIMIT)) {
                            refreshInfo.finishRefreshWithNoMoreData();
                            refreshInfo.finishLoadMoreWithNoMoreData();
                        } else if (bean.getData() == null) {
                            refreshInfo.finishRefreshWithNoMoreData();
                            refreshInfo.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshInfo.finishRefresh();
                            refreshInfo.finishLoadMore();
                        }

                        if (bean.getErrno() == 0) {
                            // On load-more the new rows are appended and shown at once, and redrawn
                            // again 2000 ms later. On refresh the list is cleared and a redraw is queued
                            // straight away; the message is handled on a later loop, so addAll
                            // below has already run by then.
                            if (flag == 1) {
                                Message message = Message.obtain();
                                message.what = 2;
                                mHandler.sendMessageDelayed(message, 2000);
                            } else {
                                adapter.getData().clear();
                                Message message = Message.obtain();
                                message.what = 1;
                                mHandler.sendMessage(message);
                            }

                            // Rows are added only when the response carries a list.
                            if (bean.getData() != null && bean.getData().getDiscuss_tabulation() != null) {
                                adapter.getData().addAll(bean.getData().getDiscuss_tabulation());
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // A non-zero errno steps page back, so for a load-more the next
                            // attempt asks for the same page again.
                            page--;
                            ToastUtils.showLongToast(NewsInfoActivity.this, "数据加载失败");
                        }

                    }

                });

            }

        });

    }

    /**
     * Loads the article detail; both id and article_id carry newsId, and the reply fills the
     * header, like and collect state, share fields, HTML body and recommendation list.
     */
    private void requestData() {

        Map<Object, Object> parmas = new HashMap<>();
        parmas.put("id", newsId);
        parmas.put("discuss_limit", discuss_limit);
        parmas.put("article_id", newsId);

        Api.apiPost(NewsInfoActivity.this, "article/get_detail", parmas, new MyCallBack() {

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showLongToast(NewsInfoActivity.this, "数据加载失败");
                    }
                });
            }

            @Override
            public void onResponse(String response) {
                NewsInfoBean bean = new Gson().fromJson(response, NewsInfoBean.class);
                NewsInfoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Only errno 0 with data present fills the page; errno 5 sends the user to
                        // login, and anything else only shows a toast.
                        if (bean.getErrno() == 0 && bean.getData() != null) {
                            shareTitle = bean.getData().getTitle();
                            // An empty introduction is replaced by a fixed share text.
                            if (StringUtils.isEmpty(bean.getData().getIntroduce())) {
                                shareDes = "我给你分享了一篇新闻，快来看看吧。";
                            } else {
                                shareDes = bean.getData().getIntroduce();
                            }
                            shareImgUrl = bean.getData().getShare_img();
                            if (StringUtils.isEmpty(bean.getData().getShare_img())) {
                                shareImgUrl = "https://api.portal.example/storage/headimg/20220424/e9d50f14bb91a0066c1c74f116b749c9.png";
                            } else {
                                // share_img may hold several comma-separated URLs and only the
                                // first is shared; "a.png,b.png" gives "a.png".
                                String[] imgs = bean.getData().getShare_img().split(",");
                                shareImgUrl = imgs[0];
                            }

                            // The comment count becomes the count shown on comment_view. A
                            // non-numeric value makes Long.valueOf throw.
                            if (StringUtils.isEmpty(bean.getData().getCount_discuss())) {
                                commentCount = 0;
                            } else {
                                commentCount = Long.valueOf(bean.getData().getCount_discuss());
                            }
                            comment_view.setAttribute(commentCount, "");

                            // is_praise 1 means the current user already liked the article; the
                            // count and icon in both comment_view and the page bar start from this
                            // state.
                            comment_view.setGiveNumber(bean.getData().getIs_praise_num(), bean.getData().getIs_praise() == 1);
                            tv_comments_give.setText(String.valueOf(bean.getData().getIs_praise_num()));
                            if (bean.getData().getIs_praise() == 1) {
                                iv_comments_give.setImageResource(R.mipmap.dianzan_1);
                            } else {
                                iv_comments_give.setImageResource(R.mipmap.dianzan_0);
                            }

                            tvInfotitle.setText(bean.getData().getTitle());
                            tvInfolook.setText(String.valueOf(bean.getData().getCount_see()));
                            tv_infolook2.setText(String.valueOf(bean.getData().getCount_see()));

                            tvInfocomments.setText(String.valueOf(bean.getData().getCount_discuss()));

                            // The author's name is preferred; showname is the fallback when it is
                            // empty.
                            if (StringUtils.isEmpty(bean.getData().getAuthor_name())) {
                                tvInfoname.setText(bean.getData().getShowname());
                            } else {
                                tvInfoname.setText(bean.getData().getAuthor_name());
                            }
                            // The response may arrive after the activity is destroyed, so the
                            // avatar is not loaded then.
                            if (!NewsInfoActivity.this.isDestroyed()) {
                                ImageLoad.INSTANCE.load(
                                        NewsInfoActivity.this,
                                        imgInfohead,
                                        bean.getData().getAuthor_headimg(),
                                        RequestOptions.bitmapTransform(new CircleCrop()),
                                        R.mipmap.modify_default_head,
                                        R.mipmap.modify_default_head
                                );
                            }
                            tvInfotime.setText(bean.getData().getCreate_time());
                            // Local collect state is reset from the server each time the detail
                            // loads, so a toggle done elsewhere is picked up on refresh.
                            isCollect = bean.getData().isIs_collect();
                            comment_view.setCollection(isCollect);
                            if (isCollect) {
                                tvInfocollect.setText("已收藏");
                                tvInfocollect.setCompoundDrawables(null, null, drawablecollect, null);
                            } else {
                                tvInfocollect.setText("未收藏");
                                tvInfocollect.setCompoundDrawables(null, null, drawableuncollect, null);
                            }


                            String content = bean.getData().getContent();
                            if (!StringUtils.isEmpty(content)) {
                                // The web view is built once, on the first non-empty body, and
                                // reused on later refreshes; it registers the JavaScript object as
                                // injectedObject, the name loadImageClickJs calls into.
                                if (byWebView == null) {
                                    ByWebView.Builder builder = ByWebView.with(NewsInfoActivity.this)
                                            .setWebParent(web_frame_layout, new LinearLayout.LayoutParams(-1, -2))
                                            .useWebProgress(ContextCompat.getColor(NewsInfoActivity.this, R.color.white))
                                            .setOnByWebClientCallback(onByWebClientCallback)
                                            .addJavascriptInterface("injectedObject", myJavascriptInterface);
                                    byWebView = builder.get();
                                    webView = byWebView.getWebView();
                                }
                                // The image list is emptied before each load because
                                // loadImageClickJs adds every img src again once the page
                                // finishes, so paths would otherwise pile up across refreshes.
                                myJavascriptInterface.getImagePathList().clear();
                                byWebView.loadHtml(content);
                            }


                            // Old recommendation rows are removed first so a refresh does not add
                            // them twice.
                            ll_recommend_info.removeAllViews();
                            if (bean.getData() != null && bean.getData().getRecommend() != null && bean.getData().getRecommend().size() > 0) {
                                ll_recommend.setVisibility(View.VISIBLE);
                                line_recommend.setVisibility(View.VISIBLE);
                                for (int i = 0; i < bean.getData().getRecommend().size(); i++) {
                                    NewsInfoBean.DataBean.DiscussBean item = bean.getData().getRecommend().get(i);
                                    View view = View.inflate(NewsInfoActivity.this, R.layout.news_info_item_recommend, null);
                                    TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
                                    View view_line = view.findViewById(R.id.view_line);
                                    tv_content.setText(item.getTitle());
                                    // The last row hides its divider line.
                                    if (i == bean.getData().getRecommend().size() - 1) {
                                        view_line.setVisibility(View.GONE);
                                    } else {
                                        view_line.setVisibility(View.VISIBLE);
                                    }

                                    RxView.clicks(view).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                                        @Override
                                        public void accept(Object o) throws Exception {
                                            Intent intent = null;
                                            // An item of type 宣传片 opens the video player with its
                                            // video URL; any other item opens a new instance of
                                            // this screen, which accepts the id whether it arrives
                                            // as a long, an int or a string.
                                            if ("宣传片".equals(item.getType())) {
                                                intent = new Intent(NewsInfoActivity.this, VideoPlayerActivity.class);
                                                intent.putExtra("videoUrl", item.getVideo());
                                                intent.putExtra("title", item.getTitle());
                                            } else {
                                                intent = new Intent(NewsInfoActivity.this, NewsInfoActivity.class);
                                                intent.putExtra("newsid", item.getId());
                                                intent.putExtra("pageType", pageType);
                                            }
                                            startActivity(intent);
                                        }
                                    });
                                    ll_recommend_info.addView(view);
                                }
                            } else {
                                ll_recommend.setVisibility(View.GONE);
                                line_recommend.setVisibility(View.GONE);
                            }

                        } else if (bean.getErrno() == 5) {
                            // errno 5 clears the stored user id, opens login with code 33333 and
                            // closes this screen.
                            if (!Utils.getUserid(NewsInfoActivity.this).isEmpty()) {
                                Utils.setUserId(NewsInfoActivity.this, "");
                            }
                            Intent intent = new Intent(NewsInfoActivity.this, LoginActivity.class);
                            startActivityForResult(intent, 33333);
                            NewsInfoActivity.this.finish();
                            ToastUtils.showLongToast(NewsInfoActivity.this, "获取登录状态失败，请重新登录");
                        } else {
                            ToastUtils.showLongToast(NewsInfoActivity.this, "数据加载失败");
                        }
                    }

                });

            }

        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TYL", "NewsInfo requestCode : " + requestCode);
        Log.e("TYL", "NewsInfo resultCode: " + resultCode);

        // QQ share results are forwarded on every activity result.
        QQUtils.INSTANCE.onActivityResultData(requestCode, resultCode, data);

        // Either code equal to 33333 means a login finished: the detail and first comment page
        // reload, and 33333 is set as this activity's result for its caller.
        if (requestCode == 33333 || resultCode == 33333) {
            isNeedRefresh = true;
            setResult(33333);
            requestData();
            refreshComments(0);
        }
        // Result from the reply detail screen opened by goBBSReplyDetailsActivity; the returned
        // like state is flipped once more before it is stored, so returned 1 with 7 becomes 0 with
        // 6.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            int is_praise_int = data.getIntExtra("is_praise", 0);
            long is_praise_num = data.getLongExtra("is_praise_num", 0);
            int index = data.getIntExtra("index", -1);
            // index must point at an existing row; -1, the default when the extra is missing, is
            // ignored.
            if (index > -1 && index < adapter.getItemCount()) {
                if (is_praise_int == 1) {
                    is_praise_num--;
                    is_praise_int = 0;
                } else {
                    is_praise_num++;
                    is_praise_int = 1;
                }
                NewsCommentBean.DataBean.DiscussTabulationBean item = adapter.getData().get(index);
                item.setIs_praise(is_praise_int);
                item.setIs_praise_num(is_praise_num);
                adapter.notifyItemChanged(index);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity here, passing 33333 back first when a login happened;
        // returning false reports the event as not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isNeedRefresh) {
                setResult(33333);
            }
            finish();
        }
        return false;
    }

    @OnClick({R.id.back, R.id.tv_comments_content})
    public void onViewClicked(View view) {
        // Returns early when Utils.isFastClick() reports false, dropping rapid repeat taps.
        if (!Utils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                if (isNeedRefresh) {
                    setResult(33333);
                }
                finish();
                break;
            // tv_infocollect is not in the @OnClick list, so this branch is not reached.
            case R.id.tv_infocollect:
                if (Utils.getUserid(NewsInfoActivity.this).isEmpty()) {
                    ToastUtils.showLongToast(NewsInfoActivity.this, "请先登录");
                    startActivityForResult(new Intent(NewsInfoActivity.this, LoginActivity.class), 33333);
                } else {
                    apiArticleChangeCollect();
                }
                break;
            case R.id.tv_comments_content:
                KLog.i("NewsInfoActivity===========");
                // Opening the comment box needs a stored user id; otherwise login opens with code
                // 33333.
                if (Utils.getUserid(NewsInfoActivity.this).isEmpty()) {
                    ToastUtils.showLongToast(NewsInfoActivity.this, "请先登录");
                    startActivityForResult(new Intent(NewsInfoActivity.this, LoginActivity.class), 33333);
                } else {
                    CustomEditTextBottomPopup textBottomPopup = new CustomEditTextBottomPopup(NewsInfoActivity.this);
                    new XPopup.Builder(NewsInfoActivity.this)
                            .autoOpenSoftInput(true)
                            .autoFocusEditText(true)
                            .setPopupCallback(new SimpleCallback() {
                                @Override
                                public void onShow(BasePopupView popupView) {
                                    // The popup is prepared on show; the comment is read and sent
                                    // only when it is dismissed.
                                    textBottomPopup.setComment();
                                }

                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                    // Only a dismissal marked as sent posts anything; this path
                                    // always posts a top-level comment with target_id "0" and no
                                    // lev or pid, then reloads the first page on success.
                                    if (textBottomPopup.isSend()) {
                                        String comment = textBottomPopup.getComment();
                                        if (!comment.isEmpty()) {
                                            Log.e("TYL", "comment : " + comment);
                                            Map<Object, Object> map = new HashMap<>();
                                            map.put("id", newsId);
                                            map.put("content", comment);
                                            map.put("target_id", "0");
                                            Api.apiPost(NewsInfoActivity.this, "article/make_discuss", map, new MyCallBack() {
                                                @Override
                                                public void onResponse(String response) {
                                                    OperationBean bean = new Gson().fromJson(response, OperationBean.class);
                                                    NewsInfoActivity.this.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (bean.getErrno() == 0) {//0成功
                                                                ToastUtils.showLongToast(NewsInfoActivity.this, "操作成功");
                                                                refreshComments(0);
                                                            } else {
                                                                ToastUtils.showLongToast(NewsInfoActivity.this, "操作失败");
                                                            }
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onFailure(Call call, IOException e) {

                                                }
                                            });
                                        } else {
                                            ToastUtils.showLongToast(NewsInfoActivity.this, "请输入评论内容");
                                        }
                                    }
                                }
                            })
                            .asCustom(textBottomPopup).show();

                }

                break;
        }
    }

/**
 * Toggles whether the user has collected the article; isCollect picks unbind when collected and
 * bind otherwise.
 */
private void apiArticleChangeCollect() {
    if (Utils.getUserid(NewsInfoActivity.this).isEmpty()) {
        ToastUtils.showLongToast(NewsInfoActivity.this, "请先登录");
        startActivityForResult(new Intent(NewsInfoActivity.this, LoginActivity.class), 33333);
    } else {
        // A network failure dismisses this loading popup as well.
        loadingPopup.show();
        loadingPopup.setTitle("");
        Map<Object, Object> params = new HashMap<>();
        params.put("id", newsId);
        if (isCollect) {
            params.put("action", "unbind");
        } else {
            params.put("action", "bind");
        }

        Api.apiPost(NewsInfoActivity.this, "article/change_collect", params, new MyCallBack() {

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingPopup.dismiss();
                        ToastUtils.showLongToast(NewsInfoActivity.this, "操作失败");
                    }
                });
            }

            @Override
            public void onResponse(String response) {
                OperationBean bean = new Gson().fromJson(response, OperationBean.class);
                NewsInfoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bean.getErrno() == 0) {
                            // On success the popup closes after 1000 ms, and only then do the
                            // label, icon and isCollect flip, so the state changes after the delay
                            // rather than at once.
                            loadingPopup.delayDismissWith(1000, new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showLongToast(NewsInfoActivity.this, StringUtils.isEmpty(bean.getErrmsg()) ? "操作成功" : bean.getErrmsg());
                                    if (isCollect) {
                                        tvInfocollect.setText("未收藏");
                                        tvInfocollect.setCompoundDrawables(null, null, drawableuncollect, null);
                                    } else {
                                        tvInfocollect.setText("已收藏");
                                        tvInfocollect.setCompoundDrawables(null, null, drawablecollect, null);

                                    }
                                    isCollect = !isCollect;
                                    comment_view.setCollection(isCollect);
                                }
                            });

                        } else {
                            // A non-zero errno leaves isCollect and the label unchanged and shows
                            // the server message.
                            loadingPopup.dismiss();
                            ToastUtils.showLongToast(NewsInfoActivity.this, bean.getErrmsg());
                        }
                    }
                });
            }

        });
    }
}

    /**
     * Sends a like toggle for target_id; callers pass type "1" with the article id and "2" with a
     * comment id. Without a stored user id it opens login and returns, so onCall is never run.
     */
    private void apiFabulousPraise(String target_id, String type, Consumer<Boolean> onCall) {
        if (Utils.getUserid(NewsInfoActivity.this).isEmpty()) {
            ToastUtils.showLongToast(NewsInfoActivity.this, "请先登录");
            startActivityForResult(new Intent(NewsInfoActivity.this, LoginActivity.class), 33333);
            return;
        }
        Map<Object, Object> map = new HashMap<>();
        map.put("target_id", target_id);
        map.put("type", type);
        loadingPopup.setTitle("");
        loadingPopup.show();
        RxHtpp.INSTANCE.rxPost("fabulous/praise", map, new HtppCallBack<List<String>>() {
            @Override
            public BaseBean<List<String>> onTransition(String json) {
                BaseBean<List<String>> info = GsonUtils.fromJson(json, new TypeToken<BaseBean<List<String>>>() {
                }.getType());
                return info;
            }

            @Override
            public void onCall(BaseBean<List<String>> bean) {
                // A missing data field is replaced by an empty list before the reply is used.
                if (bean.getData() == null) {
                    bean.setData(new ArrayList<>());
                }
                loadingPopup.dismiss();
                com.blankj.utilcode.util.ToastUtils.showShort(bean.getErrmsg());
                try {
                    // onCall runs only on success; an exception it throws is printed and does not
                    // escape this callback.
                    if (bean.isSuccessful()) {
                        onCall.accept(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner cycles only while the screen is visible; onStop stops it again.
        banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The web view is torn down before the activity's own destroy work.
        if (byWebView != null) {
            byWebView.onDestroy();
        }
        super.onDestroy();
        QQUtils.INSTANCE.onDestroy();
        // Drops queued redraws, including a load-more redraw posted 2000 ms ahead, so none runs
        // after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Binds each comment row from bbs_details_item: avatar, name, time, text, like state, up to
     * the listed replies, and the reply, detail and report actions.
     */
    class MyAdapter extends BaseQuickAdapter<NewsCommentBean.DataBean.DiscussTabulationBean, BaseViewHolder> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewsCommentBean.DataBean.DiscussTabulationBean item) {
            View ll_huifu_msg = helper.getView(R.id.ll_huifu_msg);
            View ll_huifu = helper.getView(R.id.ll_huifu);
            ImageView iv_user_img = helper.getView(R.id.iv_user_img);
            ImageView iv_cha = helper.getView(R.id.iv_cha);
            TextView tv_user_name = helper.getView(R.id.tv_user_name);
            TextView tv_time = helper.getView(R.id.tv_time);
            TextView tv_check = helper.getView(R.id.tv_check);
            LinearLayout ll_huifu_conten = helper.getView(R.id.ll_huifu_conten);
            LinearLayout ll_content = helper.getView(R.id.ll_content);
            LinearLayout ll_comments_give = helper.getView(R.id.ll_comments_give);
            ImageView iv_comments_give = helper.getView(R.id.iv_comments_give);
            TextView tv_comments_give = helper.getView(R.id.tv_comments_give);
            // Like icon and count come from the row's item; a successful toggle below changes the
            // item and rebinds only that row.
            if (item.getIs_praise() == 1) {
                iv_comments_give.setImageResource(R.mipmap.dianzan_1);
            } else {
                iv_comments_give.setImageResource(R.mipmap.dianzan_0);
            }
            tv_comments_give.setText(String.valueOf(item.getIs_praise_num()));
            RxView.clicks(ll_comments_give).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // Likes a comment (type "2"); on success the item's state is flipped, liked
                    // with 3 becoming not liked with 2, and the row is found again by indexOf for
                    // the redraw.
                    apiFabulousPraise(item.getId() + "", "2", new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            int is_praise = item.getIs_praise();
                            long is_praise_num = item.getIs_praise_num();
                            if (is_praise == 1) {
                                is_praise = 0;
                                is_praise_num--;
                            } else {
                                is_praise = 1;
                                is_praise_num++;
                            }
                            item.setIs_praise(is_praise);
                            item.setIs_praise_num(is_praise_num);
                            int index = getData().indexOf(item);
                            notifyItemChanged(index);
                        }
                    });
                }
            });
            ExpandableTextView tv_content_ex2 = helper.getView(R.id.tv_content_ex2);
            ImageLoad.INSTANCE.load(NewsInfoActivity.this, iv_user_img, item.getAuthor_headimg(),
                    R.mipmap.news_placeholder, R.mipmap.news_error);
            tv_user_name.setText(item.getAuthor_realname());
            tv_time.setText(item.getCreate_time());
            tv_content_ex2.setContent(item.getContent());

            // Old reply views are removed first because recycled rows still hold the ones from a
            // previous item.
            ll_huifu_conten.removeAllViews();
            if (item.getChildren() != null && item.getChildren().getList() != null && item.getChildren().getList().size() > 0) {
                // "See all" shows only when the total reply count is above 5, while every reply
                // present in the list is still drawn.
                if (item.getChildren().getCount() > 5) {
                    tv_check.setVisibility(View.VISIBLE);
                } else {
                    tv_check.setVisibility(View.GONE);
                }
                tv_check.setText("查看全部" + item.getChildren().getCount() + "条回复");
                for (int i = 0; i < item.getChildren().getList().size(); i++) {
                    ForumPostsCommentBean.ChildrenBean.ListBean bean1 = item.getChildren().getList().get(i);
                    View huifuItem = View.inflate(ll_huifu_conten.getContext(), R.layout.bbs_details_item_huifu, null);
                    ExpandableTextView huifu_tv_content_ex2 = huifuItem.findViewById(R.id.tv_content_ex2);
                    // A null name is replaced by an empty string so the reply text does not
                    // contain "null".
                    if (bean1.getRealname() == null) {
                        bean1.setRealname("");
                    }
                    // Each reply is written as the bracketed name, the reply id in parentheses,
                    // then the content; a tap on any link in it opens the reply detail screen for
                    // the parent comment.
                    String content = "[" + bean1.getRealname() + "：]" + "(" + bean1.getId() + ")" + bean1.getContent();
                    huifu_tv_content_ex2.setLinkClickListener(new ExpandableTextView.OnLinkClickListener() {
                        @Override
                        public void onLinkClickListener(LinkType type, String content, String selfContent) {
                            goBBSReplyDetailsActivity(item);
                        }
                    });
                    huifu_tv_content_ex2.setContent(content);
                    ll_huifu_conten.addView(huifuItem);
                }
                ll_huifu.setVisibility(View.VISIBLE);
            } else {
                ll_huifu.setVisibility(View.GONE);
            }
            // Tapping the reply area saves this comment as target_id, sets a reply prompt and puts
            // comment_view in reply mode (type 1), so its next confirm posts a level 2 reply
            // through apiForumAddComment.
            RxView.clicks(ll_huifu_msg).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    target_id = String.valueOf(item.getId());
                    comment_view.setAttribute(commentCount, "回复“" + item.getAuthor_realname() + "”");
                    comment_view.setType(1);
                    comment_view.showCommentPopupView();
                }
            });
            RxView.clicks(ll_huifu).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    goBBSReplyDetailsActivity(item);
                }
            });
            RxView.clicks(iv_cha).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    //举报
                    showNewsReportPopupView(item.getId() + "");
                }
            });
        }

        /**
         * Shows the report reason popup; the map it returns is sent together with this comment's
         * id.
         */
        private void showNewsReportPopupView(String id) {
            NewsReportPopupView view = new NewsReportPopupView(NewsInfoActivity.this, new Consumer<Map<Object, Object>>() {
                @Override
                public void accept(Map<Object, Object> reasonId) throws Exception {
                    apiArticleTipOff(reasonId, id);
                }
            });
            new XPopup.Builder(NewsInfoActivity.this)
                    .isDestroyOnDismiss(true)
                    .asCustom(view).show();
        }

        /**
         * Adds type 2 and puts the comment id under reason_id in the map from the popup, then
         * posts it to article/tip_off; success shows a confirmation popup and failure the server
         * message.
         */
        public void apiArticleTipOff(Map<Object, Object> reasonId, String id) {
            loadingPopup.show();
            reasonId.put("type", 2);
            reasonId.put("reason_id", id);
            RxHtpp.INSTANCE.rxPost("article/tip_off", reasonId, new HtppCallBack<List<ArticleGetLiveBean>>() {
                @Override
                public BaseBean<List<ArticleGetLiveBean>> onTransition(String json) {
                    BaseBean<List<ArticleGetLiveBean>> info = GsonUtils.fromJson(json, new TypeToken<BaseBean<List<ArticleGetLiveBean>>>() {
                    }.getType());
                    return info;
                }

                @Override
                public void onCall(BaseBean<List<ArticleGetLiveBean>> bean) {
                    loadingPopup.dismiss();
                    if (bean.isSuccessful()) {
                        NewsReportSuccessfulPopupView view = new NewsReportSuccessfulPopupView(NewsInfoActivity.this);
                        new XPopup.Builder(NewsInfoActivity.this)
                                .isDestroyOnDismiss(true)
                                .asCustom(view).show();
                    } else {
                        ToastUtils.showShortToast(NewsInfoActivity.this, bean.getErrmsg());
                    }

                }
            });
        }

        /**
         * Opens the reply detail screen for one comment; its id goes out as comment_id, pid and
         * target_id, and the row index lets onActivityResult update that row when request 101
         * returns.
         */
        private void goBBSReplyDetailsActivity(NewsCommentBean.DataBean.DiscussTabulationBean item) {
            Intent intent = new Intent(NewsInfoActivity.this, BBSReplyDetailsActivity.class);
            intent.putExtra("comment_id", "" + item.getId());
            intent.putExtra("pid", "" + item.getId());
            intent.putExtra("posts_id", "" + newsId);
            intent.putExtra("target_id", "" + item.getId());
            intent.putExtra("user_img", "" + item.getAuthor_headimg());
            intent.putExtra("user_name", "" + item.getAuthor_realname());
            intent.putExtra("time", item.getCreate_time());
            intent.putExtra("content", "" + item.getContent());
            intent.putExtra("is_praise", item.getIs_praise());
            intent.putExtra("is_praise_num", item.getIs_praise_num());
            intent.putExtra("index", getData().indexOf(item));
            startActivityForResult(intent, 101);
        }
    }

    /**
     * Parent that the ByWebView is added to, full width and wrapping its content height.
     */
    @BindView(R.id.web_frame_layout)
    FrameLayout web_frame_layout;
    /**
     * Null until a detail response first carries a non-empty body; onBackPressed and onDestroy
     * check for that.
     */
    private ByWebView byWebView;
    private WebView webView;

    /**
     * 点击返回上一页面而不是退出浏览器
     */
    @Override
    public void onBackPressed() {
        // With a web view present the activity closes only when isBack() returns false; without
        // one the default back handling runs.
        if (byWebView != null) {
            if (!byWebView.isBack()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    private OnByWebClientCallback onByWebClientCallback = new OnByWebClientCallback() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.e("---onPageStarted", url);
        }

        @Override
        public boolean onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            return super.onReceivedSslError(view, handler, error);
        }

        // Returns true for every URL and only logs it.
        @Override
        public boolean isOpenThirdApp(String url) {
            Log.e("---url", url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // After each page finishes, the image script is injected so the images of the new page
            // are registered and clickable.
            loadImageClickJs();
        }
    };

    /**
     * Adds nodownload to every video's controls list, passes each img src to
     * injectedObject.addImagePath, and gives each image a click handler that calls
     * injectedObject.imageClick with its src; the object name must match the one given to
     * addJavascriptInterface in requestData.
     */
    private void loadImageClickJs() {
        KLog.i("loadImageClickJs============");
        byWebView.getLoadJsHolder().loadJs("javascript:(function(){" +
                "var objsVideo = document.getElementsByTagName(\"video\");" +
                "for(var i=0;i<objsVideo.length;i++){" +
                "objsVideo[i].controlsList.add(\"nodownload\");" +
                "};" +
                "var objs = document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<objs.length;i++){" +
                "window.injectedObject.addImagePath(objs[i].getAttribute(\"src\"));" +
                "objs[i].onclick=function(){" +
                "window.injectedObject.imageClick(this.getAttribute(\"src\"));" +
                "}" +
                "}" +
                "})()");
    }
}

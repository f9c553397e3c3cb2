/*
 * Shows one video item, either a live stream or a replay, along with its paginated comment thread.
 * Loading starts with a pull-to-refresh: apiBannerGetInfo fills the player, the header, the share
 * fields and up to two recommendations, then resets page to 1 and calls apiBannerLiveComment,
 * which fills MyAdapter and closes the refresh or load-more state. Posting goes through
 * CommentView into apiForumAddComment, which reloads the first comment page when it succeeds.
 * Reply mode is set by a tap inside an adapter row, which stores pid and comment_id for the next
 * post. Share targets are taken from fields that stay empty until the info call has answered.
 */
package com.app.zzqx;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.zzqx.adapter.LiveDetailsBean;
import com.app.zzqx.adapter.LiveDetailsInfoBean;
import com.app.zzqx.bean.ArticleGetLiveBean;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.bean.ForumPostsCommentBean;
import com.app.zzqx.qqapi.QQUtils;
import com.app.zzqx.util.Api;
import com.app.zzqx.util.AppUtil;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.ImageLoad;
import com.app.zzqx.util.RxHtpp;
import com.app.zzqx.util.Utils;
import com.app.zzqx.util.klog.KLog;
import com.app.zzqx.view.CommentView;
import com.app.zzqx.view.pup.SharePopupView;
import com.app.zzqx.wxapi.WXUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.ctetin.expandabletextviewlibrary.app.LinkType;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

//直播详情
public class LiveDetailsActivity extends AppActivity {
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.player)
    VideoView videoView;
    /**
     * Built lazily by the first successful info response and then reused, so the title and live
     * flag it was given stay fixed across later refreshes.
     */
    StandardVideoController controller;

    @BindView(R.id.tv_live_title)
    TextView tv_live_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_look)
    TextView tv_look;
    @BindView(R.id.ll_data)
    View ll_data;
    @BindView(R.id.comment_recycler_view)
    RecyclerView comment_recycler_view;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(R.id.nodata_item_layout)
    View nodata_item_layout;
    @BindView(R.id.nodata_item_image)
    ImageView nodata_item_image;
    @BindView(R.id.nodata_item_text)
    TextView nodata_item_text;

    @BindView(R.id.ll_recommend)
    LinearLayout ll_recommend;
    @BindView(R.id.ll_recommend0)
    LinearLayout ll_recommend0;
    @BindView(R.id.ll_recommend1)
    LinearLayout ll_recommend1;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.ll_pinglun)
    View ll_pinglun;
    @BindView(R.id.comment_view)
    CommentView comment_view;



    @Override
    public String barTitleM() {
        return "";
    }

    @Override
    public int initVariableIdM() {
        return R.layout.live_details_activity;
    }

    @Override
    public boolean isShowBackM() {
        return true;
    }


    /**
     * Reads the item id that every request and share link below depends on. A missing extra leaves
     * it null, and null is then sent as the id and live_id parameters.
     */
    @Override
    public void initParameterM() {
        super.initParameterM();
        id = getIntent().getStringExtra("id");
    }

    private String videoUrl = Api.url("http://203.0.113.10/live/video/video.flv");
    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);
        // The share icon is wired here, but apiBannerGetInfo only sets it to VISIBLE once info
        // arrives.
        iv_right.setImageResource(R.mipmap.fenxiang);

        // throttleFirst lets the first tap through and drops further taps for 600 ms, so a double
        // tap opens a single share popup. The same pattern guards every click handler in this
        // class.
        RxView.clicks(iv_right).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                showSharePup();
            }
        });

        comment_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the comment list scrolls together with the enclosing
        // NestedScrollView instead of inside it.
        comment_recycler_view.setNestedScrollingEnabled(false);
        adapter = new MyAdapter(R.layout.bbs_details_item);
        comment_recycler_view.setAdapter(adapter);
        smart_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request. apiBannerLiveComment steps it back when
                // a later page fails, so a retry asks for the same page again.
                page = page + 1;
                apiBannerLiveComment();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh reloads the item info rather than only the comments, because the info
                // callback resets page to 1 and requests the comment list itself.
                apiBannerGetInfo();
            }
        });
        // Queued with post so it runs after the current setup pass, once comment_view and the
        // scroll view it is linked to are in place.
        comment_view.post(new Runnable() {
            @Override
            public void run() {
                comment_view.setNestedScrollView(nestedScrollView, ll_pinglun);
                comment_view.setAttribute(0, "说点什么吧...");
                // The text the user submits is posted as a top-level comment or as a reply,
                // depending on the comment view's type at the time it is sent.
                comment_view.setOnConfirm(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        apiForumAddComment(s);
                    }
                });

                comment_view.setOnClickShare(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean integer) throws Exception {
                    }
                });

                comment_view.setOnCollectionCall(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean integer) throws Exception {
                    }
                });

                comment_view.setOnClickGive(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean integer) throws Exception {
                    }
                });


            }

        });


        // The empty-state view is configured once here; apiBannerLiveComment only toggles its
        // visibility.
        nodata_item_image.setImageResource(R.mipmap.ic_0322_1_7);
        nodata_item_text.setText("暂无评论哦");

        // Triggers onRefresh, and through it the whole info-then-comments load chain.
        smart_refresh_layout.autoRefresh();
    }

    /**
     * Item id from the launching intent. It is sent as id for the info call, as live_id for the
     * comment calls and appended to the share link.
     */
    private String id;
    /**
     * One-based comment page number. It is set back to 1 after info loads and after a successful
     * post.
     */
    private int page = 1;
    /**
     * Copied from the loaded info. It stays 0 until then, which keeps onResume from resuming the
     * player before a URL has been set.
     */
    private int type = 0;// type 1直播
    /**
     * Both ids are set to the tapped comment's id when reply mode starts and are sent only while
     * comment_view reports type 1.
     */
    private long pid = 0;
    private long comment_id = 0;
    private MyAdapter adapter;


    private String shareTitle = "";
    private String shareDes = "";
    private String shareImgUrl = "";

    /**
     * The popup reports which target was picked as an Integer, and that value goes straight to
     * shareInfo. isDestroyOnDismiss lets the popup be released after it closes.
     */
    private void showSharePup() {
        SharePopupView uploadImagePup = new SharePopupView(this);
        uploadImagePup.setOnClick(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                shareInfo(integer);
            }
        });
        new XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(uploadImagePup).show();
    }

    /**
     * The type parameter shadows the field: the parameter picks QQ (2) or the value passed to
     * WXUtils, while this.type picks which share page the link points to.
     */
    private void shareInfo(int type) {
        KLog.i("shareInfo===" + type);
        String url = "http://share.example/videoBackShare?id=" + id;
        if (this.type == 1) {
            url = "http://share.example/videoDetailsShare?id=" + id;
        }
        if (type == 2) {
            // qq分享
            QQUtils.INSTANCE.onDestroy();
            // The QQ helper is torn down and registered again before every share, so it is bound
            // to this activity each time.
            QQUtils.INSTANCE.regToQq(this);
            QQUtils.INSTANCE.shareWebPage(0, url, shareTitle, shareDes, shareImgUrl);
        } else {
            WXUtils.INSTANCE.shareWebPage(type, url, shareTitle, shareDes, shareImgUrl);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are forwarded to the QQ helper so its share callbacks fire. No other request
        // code is handled in this activity.
        QQUtils.INSTANCE.onActivityResultData(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy, while the view still exists.
        videoView.release();
        QQUtils.INSTANCE.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused on every pause, but onResume restarts it only when type is above 0.
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (type > 0) {
            videoView.resume();
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first, for example to leave fullscreen, and the activity
        // closes only when the player returns false.
        if (!videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void retryInitData() {
        super.retryInitData();
    }

    public boolean isScreenOriatationPortrait() {
        // A value of 1 is Configuration.ORIENTATION_PORTRAIT.
        return this.getResources().getConfiguration().orientation == 1;
    }


    private void apiBannerGetInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // The response is parsed through a TypeToken so that the generic data field becomes a
        // LiveDetailsBean instead of a Gson map.
        RxHtpp.INSTANCE.rxPost("banner/get_info", params, new HtppCallBack<LiveDetailsBean>() {
            @Override
            public BaseBean<LiveDetailsBean> onTransition(String json) {
                BaseBean baseBean = GsonUtils.fromJson(json, new TypeToken<BaseBean<LiveDetailsBean>>() {
                }.getType());
                return baseBean;
            }

            @Override
            public void onCall(@NonNull BaseBean<LiveDetailsBean> baseBean) {
                // Without a data payload nothing on the screen changes and no comment page is
                // requested, so the pull-to-refresh started here is finished before returning.
                if (baseBean.getData() == null) {
                    smart_refresh_layout.finishRefresh();
                    return;
                }
                LiveDetailsInfoBean info = baseBean.getData().getInfo();
                List<ArticleGetLiveBean> recommend = baseBean.getData().getRecommend();

                if (info != null) {
                    // The type stored here changes the share link and the onResume behaviour. Live
                    // items are type 1.
                    type = info.getType();
                    shareTitle = info.getTitle();
                    shareDes = "我给你分享一个视频，快来观看吧。";
                    shareImgUrl = info.getShare_img();
                    // When the share image is empty a fixed image is used. Otherwise the value is
                    // treated as a comma-separated list and only its first entry is kept, so
                    // "a.png,b.png" becomes "a.png".
                    if (StringUtils.isEmpty(info.getShare_img())) {
                        shareImgUrl = "https://media.example/storage/headimg/20220424/e9d50f14bb91a0066c1c74f116b749c9.png";
                    } else {
                        String[] urls = info.getShare_img().split(",");
                        shareImgUrl = urls[0];
                    }
                    iv_right.setVisibility(View.VISIBLE);

                    if (info.getType() == 1) {
                        findViewById(R.id.tv_live_title).setVisibility(View.GONE);
                        findViewById(R.id.ll_time).setVisibility(View.GONE);
                        findViewById(R.id.view_huigu).setVisibility(View.GONE);
                        findViewById(R.id.ll_tuijian).setVisibility(View.GONE);
                        findViewById(R.id.view_pinglun).setVisibility(View.GONE);
                    }

                    // Only the first response creates the controller. Later refreshes only call
                    // setUrl and start again.
                    if (controller == null) {
                        controller = new StandardVideoController(LiveDetailsActivity.this);
                        controller.addDefaultControlComponent(info.getTitle(), info.getType() == 1);
                        videoView.setVideoController(controller);
                    }
                    videoView.setUrl(info.getUrl());
                    videoView.start();

                    tvTitle.setText(info.getTitle());
                    tv_live_title.setText(info.getTitle());
                    // live_time is a string of seconds since the epoch and is multiplied by 1000
                    // to get milliseconds, so "60" becomes 60000 ms. A non-numeric value makes
                    // Long.parseLong throw.
                    if (info.getLive_time() != null) {
                        tv_time.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(info.getLive_time()) * 1000)));
                    } else {
                        tv_time.setText("");
                    }
                    tv_look.setText(info.getCount_see());
                }

                // When info is missing the recommendations are still shown. Recommendations are hidden for
                // type 1, the same case that hides the replay and recommend sections above.
                if (recommend != null && recommend.size() > 0 && (info == null || info.getType() != 1)) {
                    ll_recommend.setVisibility(View.VISIBLE);
                    addLiveDetailsRecommendItemView(ll_recommend0, recommend.get(0));
                    // At most two recommendations are shown, one per fixed slot. With one item the
                    // second slot is cleared.
                    if (recommend.size() > 1) {
                        addLiveDetailsRecommendItemView(ll_recommend1, recommend.get(1));
                    } else {
                        ll_recommend1.removeAllViews();
                    }
                } else {
                    ll_recommend.setVisibility(View.GONE);
                }

                // Reached whether or not info was present, so the data block is shown and the
                // comment list reloads from page 1 on every response that has data.
                ll_data.setVisibility(View.VISIBLE);
                page = 1;
                apiBannerLiveComment();
            }
        });
    }

    /**
     * Builds one recommendation card and puts it into the given slot. The slot is emptied first,
     * so refreshing replaces the card instead of adding a second one.
     */
    public void addLiveDetailsRecommendItemView(LinearLayout ll_recommend, ArticleGetLiveBean info) {
        View view = View.inflate(this, R.layout.live_details_recommend_item, null);
        ImageView iv_recommend_image = view.findViewById(R.id.iv_recommend_image);
        TextView tv_recommend_biaoshi = view.findViewById(R.id.tv_recommend_biaoshi);
        TextView tv_recommend_title = view.findViewById(R.id.tv_recommend_title);

        ImageLoad.INSTANCE.load(this, iv_recommend_image, info.getPath_value(), R.mipmap.banner_placeholder, R.mipmap.banner_error);
        // Type 1 items are labelled LIVE and all other types are labelled 回顾.
        if (info.getType() == 1) {
            tv_recommend_biaoshi.setText("LIVE");
        } else {
            tv_recommend_biaoshi.setText("回顾");
        }
        tv_recommend_title.setText(info.getTitle());
        RxView.clicks(view).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The current video is paused before navigating, so it does not keep playing
                // behind the recommended item's screen.
                videoView.pause();
                AppUtil.INSTANCE.liveClickPage(LiveDetailsActivity.this, info);
            }
        });

        ll_recommend.removeAllViews();
        ll_recommend.addView(view);
    }

    /**
     * Fetches one page of comments for this item, using the current page value and PAGE_LIMIT as
     * the page size.
     */
    private void apiBannerLiveComment() {
        Map<String, Object> params = new HashMap<>();
        params.put("live_id", id);
        params.put("limit", PAGE_LIMIT);
        params.put("page", page);
        RxHtpp.INSTANCE.rxPost("banner/live_comment", params, new HtppCallBack<List<ForumPostsCommentBean>>() {
            @Override
            public BaseBean<List<ForumPostsCommentBean>> onTransition(String json) {
                BaseBean baseBean = GsonUtils.fromJson(json, new TypeToken<BaseBean<List<ForumPostsCommentBean>>>() {
                }.getType());
                return baseBean;
            }

            @Override
            public void onCall(@NonNull BaseBean<List<ForumPostsCommentBean>> baseBean) {
                // A null payload is replaced with an empty list, so the rest of this callback
                // always has a non-null list to check and add.
                if (baseBean.getData() == null) {
                    baseBean.setData(new ArrayList<>());
                }
                // The empty-state view is shown only for an empty first page. This also happens
                // when the request failed, because the replaced list is empty.
                if (page == 1 && (baseBean.getData() == null || baseBean.getData().size() == 0)) {
                    nodata_item_layout.setVisibility(View.VISIBLE);
                } else {
                    nodata_item_layout.setVisibility(View.GONE);
                }
                // A first page re-enables load-more, which an earlier no-more-data state had
                // turned off, and clears the old rows before the new ones are added.
                if (page == 1) {
                    smart_refresh_layout.setEnableLoadMore(true);
                    adapter.getData().clear();
                }
                // A failed later page undoes the increment made in onLoadMore. For example, a
                // failure on page 3 leaves page at 2.
                if (!baseBean.isSuccessful() && page > 1) {
                    page = page - 1;
                }
                // A successful page shorter than PAGE_LIMIT marks the end of the list. If
                // PAGE_LIMIT is 10, a page of 7 comments stops further load-more, while a full
                // page of 10 leaves it on.
                if (baseBean.isSuccessful() && (baseBean.getData() == null || baseBean.getData() != null && baseBean.getData().size() < AppActivity.PAGE_LIMIT)) {
                    smart_refresh_layout.finishRefreshWithNoMoreData();
                    smart_refresh_layout.finishLoadMoreWithNoMoreData();
                } else if (baseBean.getData() == null) {
                    smart_refresh_layout.finishRefreshWithNoMoreData();
                    smart_refresh_layout.finishLoadMoreWithNoMoreData();
                } else {
                    smart_refresh_layout.finishRefresh();
                    smart_refresh_layout.finishLoadMore();
                }
                // Rows are appended after any page-1 clear, so later pages extend the list built
                // from earlier ones.
                if (baseBean.getData() != null) {
                    adapter.addData(baseBean.getData());
                }
            }
        });
    }


    // 评论
    private void apiForumAddComment(String content) {
        // Level 1 is a top-level comment. Reply mode overwrites lev with 2 and adds the stored pid
        // and comment_id.
        Map<String, Object> params = new HashMap<>();
        params.put("live_id", id);
        params.put("content", content);
        params.put("lev", 1);
        if (comment_view.getType() == 1) {
            params.put("pid", pid);
            params.put("lev", 2);
            params.put("comment_id", comment_id);
        }
        // The loading popup is closed at the start of the callback, before any branch, so it is
        // dismissed on success and on failure alike.
        loadingPopup.show();
        RxHtpp.INSTANCE.rxPost("banner/add_live_comment", params, new HtppCallBack<List<String>>() {
            @Override
            public BaseBean<List<String>> onTransition(String json) {
                BaseBean baseBean = GsonUtils.fromJson(json, new TypeToken<BaseBean<List<String>>>() {
                }.getType());
                return baseBean;
            }

            @Override
            public void onCall(@NonNull BaseBean<List<String>> baseBean) {
                if (baseBean.getData() == null) {
                    baseBean.setData(new ArrayList<>());
                }
                loadingPopup.dismiss();
                if (baseBean.isSuccessful()) {
                    // On success the server message is shown in a confirm dialog when it contains
                    // 审核, and as a toast otherwise.
                    if (!StringUtils.isEmpty(baseBean.getErrmsg()) && baseBean.getErrmsg().contains("审核")) {
                        new XPopup.Builder(LiveDetailsActivity.this).isDestroyOnDismiss(true).dismissOnTouchOutside(false)
                                .asConfirm("", baseBean.getErrmsg(), "", "知道了", null, null, true).show();
                    } else {
                        ToastUtils.showShort(baseBean.getErrmsg());
                    }
                    // Only top-level posts scroll the page to the comment section. Replies leave
                    // the scroll position where it was.
                    if (comment_view.getType() == 0) {
                        comment_view.goCommentsSection();
                    }
                    // The first page is reloaded so the new comment appears in the list.
                    page = 1;
                    apiBannerLiveComment();
                } else {
                    // On failure a message containing 禁言 gets a blocking dialog, and any other
                    // message gets a toast.
                    if (!StringUtils.isEmpty(baseBean.getErrmsg()) && baseBean.getErrmsg().contains("禁言")) {
                        new XPopup.Builder(LiveDetailsActivity.this).isDestroyOnDismiss(true).dismissOnTouchOutside(false)
                                .asConfirm("", baseBean.getErrmsg(), "", "知道了", null, null, true).show();
                    } else {
                        ToastUtils.showShort(baseBean.getErrmsg());
                    }
                }
            }
        });
    }

    // FabulousPraise 点赞
    private void apiFabulousPraise(String target_id, String type, Consumer<Boolean> onCall) {

        // Without a stored user id the request is never sent. The login screen opens with request
        // code 33333 instead, and onCall is not invoked.
        if (Utils.getUserid(this).isEmpty()) {
            com.lljjcoder.style.citylist.Toast.ToastUtils.showLongToast(LiveDetailsActivity.this, "请先登录");
            startActivityForResult(new Intent(LiveDetailsActivity.this, LoginActivity.class), 33333);
            return;
        }

        // target_id and type are passed through unchanged. The adapter sends the comment id and
        // "5".
        Map<String, Object> params = new HashMap<>();
        params.put("target_id", target_id);
        params.put("type", type);
        loadingPopup.show();
        RxHtpp.INSTANCE.rxPost("fabulous/praise", params, new HtppCallBack<List<String>>() {
            @Override
            public BaseBean<List<String>> onTransition(String json) {
                BaseBean baseBean = GsonUtils.fromJson(json, new TypeToken<BaseBean<List<String>>>() {
                }.getType());
                return baseBean;
            }

            @Override
            public void onCall(@NonNull BaseBean<List<String>> baseBean) {
                if (baseBean.getData() == null) {
                    baseBean.setData(new ArrayList<>());
                }
                loadingPopup.dismiss();
                // The server message is shown as a toast on both success and failure.
                ToastUtils.showShort(baseBean.getErrmsg());
                // The callback runs only on success, and any exception it throws is caught and
                // printed, so a failing callback cannot break this response handler.
                try {
                    if (baseBean.isSuccessful()) {
                        onCall.accept(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Binds each comment row: praise state, author, content, up to the server's child reply list,
     * and the taps that start a reply or open reply details.
     */
    class MyAdapter extends BaseQuickAdapter<ForumPostsCommentBean, BaseViewHolder> {
        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, ForumPostsCommentBean item) {

            View ll_huifu_msg = holder.getView(R.id.ll_huifu_msg);
            View ll_huifu = holder.getView(R.id.ll_huifu);

            ImageView iv_user_img = holder.getView(R.id.iv_user_img);
            TextView tv_user_name = holder.getView(R.id.tv_user_name);
            TextView tv_time = holder.getView(R.id.tv_time);
            TextView tv_check = holder.getView(R.id.tv_check);
            LinearLayout ll_huifu_conten = holder.getView(R.id.ll_huifu_conten);

            LinearLayout ll_cha = holder.getView(R.id.ll_cha);
            ll_cha.setVisibility(View.GONE);
            LinearLayout ll_content = holder.getView(R.id.ll_content);
            ExpandableTextView tv_content_ex2 = holder.getView(R.id.tv_content_ex2);

            LinearLayout ll_comments_give = holder.getView(R.id.ll_comments_give);
            ImageView iv_comments_give = holder.getView(R.id.iv_comments_give);
            TextView tv_comments_give = holder.getView(R.id.tv_comments_give);
            // The praise icon and count are rebuilt from the item on every bind, so local changes
            // show up after notifyItemChanged.
            if (item.getIs_praise() == 1) {
                iv_comments_give.setImageResource(R.mipmap.dianzan_1);
            } else {
                iv_comments_give.setImageResource(R.mipmap.dianzan_0);
            }
            tv_comments_give.setText(String.valueOf(item.getIs_praise_num()));
            RxView.clicks(ll_comments_give).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    apiFabulousPraise("" + item.getId(), "5", new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            // Applies the toggle locally once the server accepts it, without
                            // refetching. For example, unpraised with 4 becomes praised with 5,
                            // and praised with 5 becomes unpraised with 4.
                            int ss = item.getIs_praise();
                            long ll = item.getIs_praise_num();
                            if (ss == 1) {
                                ss = 0;
                                ll = ll - 1;
                            } else {
                                ss = 1;
                                ll = ll + 1;
                            }
                            item.setIs_praise(ss);
                            item.setIs_praise_num(ll);
                            // The row is found again by indexOf, so the right row is rebound even
                            // if its position changed after it was bound.
                            notifyItemChanged(getData().indexOf(item));
                        }
                    });
                }
            });

            ImageLoad.INSTANCE.load(LiveDetailsActivity.this, iv_user_img, item.getHeadimg(), R.mipmap.news_placeholder, R.mipmap.news_error);
            tv_user_name.setText(item.getRealname());
            tv_time.setText(item.getCreate_time());
            tv_content_ex2.setContent(item.getContent());
            // The reply container is emptied first, because recycled holders still hold reply
            // views from an earlier item.
            ll_huifu_conten.removeAllViews();

            if (item.getChildren() != null && item.getChildren().getList() != null && item.getChildren().getList().size() > 0) {

                // The view-all text is shown only when the total count is above 5. A count of 8
                // shows 查看全部8条回复, and a count of 3 hides it.
                if (item.getChildren().getCount() > 5) {
                    tv_check.setVisibility(View.VISIBLE);
                } else {
                    tv_check.setVisibility(View.GONE);
                }
                tv_check.setText("查看全部" + item.getChildren().getCount() + "条回复");

                for (int i = 0; i < item.getChildren().getList().size(); i++) {
                    ForumPostsCommentBean.ChildrenBean.ListBean od = item.getChildren().getList().get(i);
                    View view = View.inflate(ll_huifu_conten.getContext(), R.layout.bbs_details_item_huifu, null);
                    ExpandableTextView tv_content_ex2_item = view.findViewById(R.id.tv_content_ex2);
                    // A null name is replaced with an empty string so the text below does not
                    // render the word null.
                    if (od.getRealname() == null) {
                        od.setRealname("");
                    }
                    // The author's name is written as a [name：](id) link so that
                    // ExpandableTextView turns it into a tappable span ahead of the reply text.
                    String content = "[" + od.getRealname() + "：](" + od.getId() + ")" + od.getContent();

                    // Tapping the name link opens reply details for the parent comment, not for
                    // the child reply.
                    tv_content_ex2_item.setLinkClickListener(new ExpandableTextView.OnLinkClickListener() {
                        @Override
                        public void onLinkClickListener(LinkType type, String content, String selfContent) {
                            goBBSReplyDetailsActivity(item);
                        }
                    });
                    tv_content_ex2_item.setContent(content);
                    ll_huifu_conten.addView(view);
                }
                ll_huifu.setVisibility(View.VISIBLE);
            } else {
                ll_huifu.setVisibility(View.GONE);
            }
            RxView.clicks(ll_huifu_msg).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // Both ids are set to this comment's id, and comment_view is switched to type
                    // 1, so apiForumAddComment's next post is sent as a level 2 reply to this
                    // comment.
                    pid = item.getId();
                    comment_id = item.getId();
                    comment_view.setAttribute(0, "回复“" + item.getRealname() + "”");
                    comment_view.setType(1);
                    comment_view.showCommentPopupView();
                }
            });


            // Tapping anywhere in the reply block opens the same detail screen as the name links.
            RxView.clicks(ll_huifu).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    goBBSReplyDetailsActivity(item);
                }
            });

        }

        /**
         * Opens the reply thread for one top-level comment, passing its display fields so the next
         * screen can show the comment without loading it first. It is started with request code
         * 101.
         */
        private void goBBSReplyDetailsActivity(ForumPostsCommentBean item) {
            // 点击进去看楼中楼消息
            Intent intent = new Intent(LiveDetailsActivity.this, BBSReplyDetailsActivity.class);
            intent.putExtra("comment_id", "" + item.getId());
            // The comment id is sent as both pid and comment_id, matching what reply mode stores
            // before posting.
            intent.putExtra("pid", "" + item.getId());// 评论楼中楼的id
            intent.putExtra("posts_id", "" + id);
            intent.putExtra("live_id", "" + id);
            intent.putExtra("user_img", "" + item.getHeadimg());
            intent.putExtra("user_name", "" + item.getRealname());
            intent.putExtra("time", item.getCreate_time());
            intent.putExtra("content", "" + item.getContent());
            intent.putExtra("is_praise", item.getIs_praise());
            intent.putExtra("is_praise_num", item.getIs_praise_num());
            // The row's current position in the adapter data goes along as index.
            intent.putExtra("index", getData().indexOf(item));
            startActivityForResult(intent, 101);
        }
    }

    /**
     * Loads the first frame of a video with Glide as a bitmap, then sizes and starts the player
     * from that frame.
     */
    private void loadVodeBitmap(String url) {
        // frame(0) asks Glide for the frame at time 0, and centerCrop is applied to the decoded
        // bitmap.
        RequestOptions options = new RequestOptions().frame(0).centerCrop();
        Glide.with(this).setDefaultRequestOptions(options).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                KLog.i("mlzh", "resource==getWidth=" + resource.getWidth());
                KLog.i("mlzh", "resource==getHeight=" + resource.getHeight());
                // The scale type is the width divided by the height in integer arithmetic, so a
                // 1920x1080 frame gives 1 and a 1080x1920 frame gives 0.
                videoView.setScreenScaleType(resource.getWidth() / resource.getHeight());
                videoView.start();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
            }
        });

        // 关键帧获取
    }
}

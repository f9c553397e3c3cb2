/*
 * Shows a single forum post: it renders the post's HTML body in a web view and lists its paged
 * comments under it, with likes, replies, reports and sharing. In review mode it shows approve and
 * reject buttons instead. initDataM starts an auto refresh. The refresh listener resets page to 1
 * and calls aipInitData, which fetches the post detail and, outside review mode, the first comment
 * page; load-more fetches only further comment pages. The network callbacks share page, pid,
 * comment_id, postsCount and the share fields with the click handlers. The detail callback fills
 * postsCount and the share fields, and the reply button sets pid and comment_id before
 * apiForumAddComment reads them.
 */
package com.app.zzqx;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.zzqx.bean.AdwareBean;
import com.app.zzqx.bean.ArticleGetLiveBean;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.bean.ForumHotDesBean;
import com.app.zzqx.bean.ForumPostsCommentBean;
import com.app.zzqx.qqapi.QQUtils;
import com.app.zzqx.util.AdwareManage;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.ImageLoad;
import com.app.zzqx.util.MyJavascriptInterface;
import com.app.zzqx.util.RxHtpp;
import com.app.zzqx.util.TimeCut;
import com.app.zzqx.util.Utils;
import com.app.zzqx.util.klog.KLog;
import com.app.zzqx.view.CommentView;
import com.app.zzqx.view.pup.BBSReviewPopupView;
import com.app.zzqx.view.pup.NewsReportPopupView;
import com.app.zzqx.view.pup.NewsReportSuccessfulPopupView;
import com.app.zzqx.view.pup.SharePopupView;
import com.app.zzqx.wxapi.WXUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.ctetin.expandabletextviewlibrary.app.LinkType;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zzhoujay.richtext.RichText;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import me.jingbin.web.ByWebView;
import me.jingbin.web.OnByWebClientCallback;

/**
 * Activity on top of AppActivity. Its layout, back arrow and bar title come from the three
 * overrides at the end of the class.
 */
public class BBSDetailsActivity extends AppActivity {
    @BindView(R.id.tv_bbs_title)
    TextView tv_bbs_title;
    @BindView(R.id.iv_user_img)
    RoundedImageView iv_user_img;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_look)
    TextView tv_look;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.web_frame_layout)
    FrameLayout web_frame_layout;
    @BindView(R.id.ll_review)
    LinearLayout ll_review;
    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;
    @BindView(R.id.ll_through)
    LinearLayout ll_through;

    @BindView(R.id.nodata_item_layout)
    View nodata_item_layout;
    @BindView(R.id.nodata_item_image)
    ImageView nodata_item_image;
    @BindView(R.id.nodata_item_text)
    TextView nodata_item_text;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.comment_view)
    CommentView comment_view;
    @BindView(R.id.ll_copyright)
    View ll_copyright;

    @BindView(R.id.et_msg)
    TextView et_msg;

    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * Adapter for the comment list; created in initViewM and refilled by apiForumPostsComment.
     */
    private MyAdapter adapter;
    /**
     * Current comment page. The refresh listener resets it to 1 and load-more increments it; when
     * a later page fails it is stepped back so the same page is retried.
     */
    private int page = 1;
    /**
     * Post id from the intent extra; sent as posts_id, id or forum_id depending on the request,
     * and placed in share links and report screens.
     */
    private String posts_id;
    /**
     * Parent comment id for a reply; set by a comment's reply button and sent only when
     * comment_view's type is 1.
     */
    private long pid = 0;
    /**
     * Comment being replied to; in this class it always receives the same id as pid.
     */
    private long comment_id = 0;
    /**
     * 1 hides the bottom comment bar; the value is also forwarded to the detail request.
     */
    private int is_self = 0;
    private int is_review = 0;
    /**
     * List position passed in by the caller and handed back unchanged when a review finishes.
     */
    private int index = -1;
    /**
     * Comment count from the post detail; passed to comment_view.setAttribute on load and again
     * when the reply box opens.
     */
    private long postsCount = 0;
    @BindView(R.id.tv_pinglun)
    View tv_pinglun;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.img_cover)
    RoundedImageView img_cover;
    @BindView(R.id.tv_send)
    TextView tv_send;
    /**
     * Created lazily on the first non-empty post content and reused by later refreshes; stays null
     * if no content ever arrives, which onBackPressed and onDestroy check.
     */
    private ByWebView byWebView;
    private WebView webView;

    @BindView(R.id.adware_frame_layout)
    FrameLayout adware_frame_layout;
    @BindView(R.id.adware_frame_layout2)
    FrameLayout adware_frame_layout2;
    /**
     * Loads the ad data and fills the two ad frames in apiAdvertisement.
     */
    AdwareManage adwareManage;

    //实现向HTML页面注入JS代码的类
    MyJavascriptInterface myJavascriptInterface;

    /**
     * Reads the launch extras. A missing flag defaults to 0 (normal, not own post) and a missing
     * index defaults to -1.
     */
    @Override
    public void initParameterM() {
        super.initParameterM();
        posts_id = getIntent().getStringExtra("posts_id");
        is_self = getIntent().getIntExtra("is_self", 0);
        is_review = getIntent().getIntExtra("is_review", 0);
        index = getIntent().getIntExtra("index", -1);
        KLog.i("mlzh", "is_review====" + is_review);

        //实现向HTML页面注入JS代码的类
        myJavascriptInterface = new MyJavascriptInterface(this);
    }

    /**
     * Sets visibility for the current mode, wires the refresh, click and comment-bar callbacks,
     * and attaches the comment adapter.
     */
    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);
        // Sets up RichText's cache directory; onDestroy releases it with RichText.recycle.
        RichText.initCacheDir(this);
        if (is_review == 1) {
            ll_review.setVisibility(View.VISIBLE);
            comment_view.setVisibility(View.GONE);
            tv_look.setVisibility(View.GONE);
            ll_copyright.setVisibility(View.GONE);
            tv_pinglun.setVisibility(View.GONE);
        } else {
            ll_review.setVisibility(View.GONE);
            comment_view.setVisibility(View.VISIBLE);
            tv_look.setVisibility(View.VISIBLE);
            ll_copyright.setVisibility(View.VISIBLE);
            tv_pinglun.setVisibility(View.VISIBLE);
        }

        adwareManage = new AdwareManage();

        // When the user opens their own post, the divider and comment bar are hidden, so no
        // comment can be entered from here.
        if (is_self == 1) {
            findViewById(R.id.view_b_lien).setVisibility(View.GONE);
            findViewById(R.id.comment_view).setVisibility(View.GONE);
        }
        // A pull or auto refresh reloads everything from page 1. Ads are requested only outside
        // review mode, matching aipInitData's skipping of comments there.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                aipInitData();
                if (is_review != 1) {
                    apiAdvertisement();
                }
            }
        });
        // Load-more only advances the page. aipInitData fetches the post detail only when page is
        // 1, so this requests just the next comment page.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                aipInitData();
            }
        });

        // Turns the toolbar's right icon into the report button for the whole post.
        ivRight.setImageResource(R.mipmap.ic_jubao);
        ivRight.setVisibility(View.VISIBLE);
        // throttleFirst lets through only the first tap in each 600 ms window, so a double tap
        // does not open two screens.
        RxView.clicks(ivRight).throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // An empty user id means nobody is logged in, so the login screen opens
                        // instead of the report screen.
                        if (Utils.getUserid(BBSDetailsActivity.this).isEmpty()) {
                            ToastUtils.showLongToast(BBSDetailsActivity.this, "请先登录");
                            Intent intent = new Intent(BBSDetailsActivity.this, LoginActivity.class);
                            startActivityForResult(intent, 33333);
                        } else {
                            Intent intent = new Intent(BBSDetailsActivity.this, NewsReportActivity.class);
                            intent.putExtra("posts_id", posts_id);
                            startActivity(intent);
                        }
                    }
                });

        // Opens the ad link that apiAdvertisement stored on this frame under adware_url_key.
        RxView.clicks(adware_frame_layout).throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(BBSDetailsActivity.this, WebActivity.class);
                        intent.putExtra("url", adware_frame_layout.getTag(R.id.adware_url_key).toString());
                        intent.putExtra("title", "为你推荐");
                        startActivity(intent);
                    }
                });

        // Same as the first ad frame, reading the URL tag of the second slot.
        RxView.clicks(adware_frame_layout2).throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(BBSDetailsActivity.this, WebActivity.class);
                        intent.putExtra("url", adware_frame_layout2.getTag(R.id.adware_url_key).toString());
                        intent.putExtra("title", "为你推荐");
                        startActivity(intent);
                    }
                });

        // Approve button: confirms in a popup, and only a result of 1 from the popup sends status
        // 1 to the review endpoint.
        RxView.clicks(ll_through).throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        BBSReviewPopupView.showPopupView(BBSDetailsActivity.this, R.mipmap.ic_bbs_pup_touguo, "是否通过此贴审核", true, true, new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                if (integer == 1) {
                                    apiMemberToExamineForum(1);
                                }
                            }
                        }, null);
                    }
                });

        // Reject button: same confirmation flow, but sends status 2.
        RxView.clicks(ll_delete).throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        BBSReviewPopupView.showPopupView(BBSDetailsActivity.this, R.mipmap.shenhebutongguo2, "确认不通过此帖子", true, true, new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                if (integer == 1) {
                                    apiMemberToExamineForum(2);
                                }
                            }
                        }, null);
                    }
                });

        // Posted to the view's message queue so the comment bar is wired after the current layout
        // pass, when the scroll view and heading it is linked to are in place.
        comment_view.post(new Runnable() {
            @Override
            public void run() {
                comment_view.setNestedScrollView(nestedScrollView, tv_pinglun);
                // Text confirmed in the comment box is sent as a new comment or a reply, depending
                // on comment_view's type.
                comment_view.setOnConfirm(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        apiForumAddComment(s);
                    }
                });

                comment_view.setOnClickShare(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean collection) throws Exception {
                        showSharePup();
                    }
                });

                comment_view.setOnCollectionCall(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean collection) throws Exception {

                    }
                });

                // Type "3" likes the post itself. The counter changes only after the server
                // reports success: a liked post showing 10 becomes unliked with 9, and an unliked
                // one with 10 becomes liked with 11.
                comment_view.setOnClickGive(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean give) throws Exception {
                        apiFabulousPraise(posts_id, "3", new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                Boolean giveBl = comment_view.isGive();
                                long giveNum = comment_view.getGiveNumber();
                                if (giveBl) {
                                    giveNum--;
                                } else {
                                    giveNum++;
                                }
                                comment_view.setGiveNumber(giveNum, !giveBl);
                            }
                        });
                    }
                });

            }
        });

        // Empty-state image and text, shown by apiForumPostsComment when the first page has no
        // comments.
        nodata_item_image.setImageResource(R.mipmap.ic_0322_1_7);
        nodata_item_text.setText("暂无评论哦");
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the list scrolls as part of the outer NestedScrollView
        // together with the post body.
        recycler_view.setNestedScrollingEnabled(false);
        adapter = new MyAdapter(R.layout.bbs_details_item);
        recycler_view.setAdapter(adapter);

        //多行输入，不横向滚动
        et_msg.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // Together with the multi-line input type, this makes long text wrap inside the box
        // instead of scrolling sideways.
        et_msg.setHorizontallyScrolling(false);
    }


    /**
     * autoRefresh fires the refresh listener registered in initViewM, which performs the first
     * load.
     */
    @Override
    public void initDataM() {
        super.initDataM();
        refreshLayout.autoRefresh();
    }

    /**
     * Fetches the detail only on page 1 and comments only outside review mode. Load-more stays
     * disabled from the start of a refresh until the first comment page returns and re-enables it.
     */
    private void aipInitData() {
        if (page == 1) {
            refreshLayout.setEnableLoadMore(false);
            apiProductExchangeGoods();
        }
        if (is_review != 1) {
            apiForumPostsComment();
        }
    }

    /**
     * Opens the share sheet; the chosen channel type goes to shareInfo, and the popup is destroyed
     * on dismiss.
     */
    private void showSharePup() {
        SharePopupView sharePopup = new SharePopupView(this);
        sharePopup.setOnClick(new Consumer<Integer>() {
            @Override
            public void accept(Integer type) throws Exception {
                shareInfo(type);
            }
        });
        new XPopup.Builder(BBSDetailsActivity.this).isDestroyOnDismiss(true)
                .asCustom(sharePopup)
                .show();
    }

    /**
     * Share title, description and image. They are empty until the detail callback fills them, so
     * sharing before the post loads sends empty strings.
     */
    private String shareTitle = "";
    private String shareDes = "";
    private String shareImgUrl = "";

    /**
     * Type 2 goes to QQ, after tearing down and re-registering the QQ helper for this activity.
     * Every other type is passed unchanged to WeChat. Both use the same post link built from
     * posts_id.
     */
    private void shareInfo(int type) {
        String url = "http://www.weather-forum.example/sharePage?type=2&id=" + posts_id;
        //type：1.文章；2.帖子；3.直播；4.专题；5.视频
        KLog.i("shareInfo===" + type);
        if (type == 2) {
            QQUtils.INSTANCE.onDestroy();
            QQUtils.INSTANCE.regToQq(this);
            QQUtils.INSTANCE.shareWebPage(0, url, shareTitle, shareDes, shareImgUrl);
        } else {
            WXUtils.INSTANCE.shareWebPage(type, url, shareTitle, shareDes, shareImgUrl);
        }

    }


    /*******************************************************************************************
     * 获取帖子详情
     ********************************************************************************************/
    private void apiProductExchangeGoods() {
        // Normal mode sends posts_id and is_self to the post detail endpoint. Review mode clears
        // the map and sends only id to the review-info endpoint, which returns the same bean
        // shape.
        Map map = new HashMap();
        map.put("posts_id", posts_id);
        map.put("is_self", is_self);

        String url = "forum/posts_detail";

        if (is_review == 1) {
            url = "member/forum_to_examine_info";
            map.clear();
            map.put("id", posts_id);
        }

        RxHtpp.INSTANCE.rxPost(url, map, new HtppCallBack<ForumHotDesBean>() {
            @Override
            public BaseBean<ForumHotDesBean> onTransition(String doString) {


                // The anonymous TypeToken subclass keeps the full generic type
                // BaseBean<ForumHotDesBean>, which Gson needs because the type parameters are
                // erased at runtime.
                Type type = new TypeToken<BaseBean<ForumHotDesBean>>() {
                }.getType();
                BaseBean<ForumHotDesBean> result = GsonUtils.fromJson(doString, type);//这样数据就解析出来
                return result;
            }

            @Override
            public void onCall(BaseBean<ForumHotDesBean> data) {
                // In review mode no comment request runs, and comment requests are what normally
                // end the refresh, so the spinner is stopped here.
                if (is_review == 1) {
                    refreshLayout.finishRefresh();
                }

                // When data is null nothing on screen changes, so the title, counters and body
                // keep their previous values.
                if (data.getData() != null) {
                    shareTitle = data.getData().getTitle();
                    shareDes = "我给你分享了一篇帖子，快来看看吧。";
                    shareImgUrl = data.getData().getShare_img();
                    // share_img may hold several comma-separated URLs, and only the first is used:
                    // "a.png,b.png" gives "a.png". An empty value falls back to a fixed default
                    // image.
                    if (StringUtils.isEmpty(data.getData().getShare_img())) {
                        shareImgUrl = "https://api.weather-forum.example/storage/headimg/20220424/e9d50f14bb91a0066c1c74f116b749c9.png";
                    } else {
                        String[] img = data.getData().getShare_img().split(",");
                        shareImgUrl = img[0];
                    }
                    Pattern p = Pattern.compile("\\<img src=\".*?\"\\/>");
                    p.matcher(data.getData().getContent());


                    // posts_count arrives as a string. Empty becomes 0, otherwise it is parsed as
                    // a long, for example "12" gives 12.
                    if (StringUtils.isEmpty(data.getData().getPosts_count())) {
                        postsCount = 0;
                    } else {
                        postsCount = Long.valueOf(data.getData().getPosts_count());
                    }

                    comment_view.setAttribute(postsCount, "");
                    // is_praise of 1 means the current user has already liked the post.
                    comment_view.setGiveNumber(data.getData().getIs_praise_num(), data.getData().getIs_praise() == 1 ? true : false);

                    tv_bbs_title.setText(data.getData().getTitle());
                    ImageLoad.INSTANCE.load(BBSDetailsActivity.this, iv_user_img, data.getData().getHeadimg(), R.mipmap.news_placeholder, R.mipmap.news_error);
                    tv_user_name.setText(data.getData().getRealname());
                    // Review info carries create_time as seconds, so it is multiplied by 1000 for
                    // Date and shown as yyyy-MM-dd. Normal mode passes it to TimeCut and wraps the
                    // result in brackets.
                    if (is_review == 1) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        tv_time.setText(format.format(new Date(Long.parseLong(data.getData().getCreate_time()) * 1000L)));
                    } else {
                        tv_time.setText("[" + TimeCut.INSTANCE.cut(data.getData().getCreate_time()) + "]");
                    }
                    tv_look.setText(TimeCut.INSTANCE.viewCountCut(data.getData().getView_count()));


                    String content = data.getData().getContent();
                    if (!StringUtils.isEmpty(content)) {
                        // The ByWebView is built only once, inside web_frame_layout with full
                        // width and wrapped height, exposing myJavascriptInterface to page scripts
                        // as injectedObject.
                        if (byWebView == null) {
                            ByWebView.Builder builder = ByWebView.with(BBSDetailsActivity.this)
                                    .setWebParent(web_frame_layout, new LinearLayout.LayoutParams(-1, -2))
                                    .useWebProgress(ContextCompat.getColor(BBSDetailsActivity.this, R.color.white))
                                    .setOnByWebClientCallback(onByWebClientCallback)//设置WebViewClient请求回调
                                    .addJavascriptInterface("injectedObject", myJavascriptInterface);//设置供 JS 调用的 Java 对象
                            byWebView = builder.get();
                            webView = byWebView.getWebView();
                        }

                        // The script injected after each page load adds every img src to this list
                        // again, so it is emptied before the new content loads to avoid duplicates
                        // after a refresh.
                        myJavascriptInterface.getImagePathList().clear();
                        byWebView.loadHtml(content);
                    }
                }

            }
        });
    }

    /**
     * Runs after every page finish. It marks each video with nodownload, registers each img src
     * with injectedObject.addImagePath, and makes tapping an image call injectedObject.imageClick
     * with that src.
     */
    private void loadImageClickJs() {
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



    /**
     * Binds one top-level comment per row, nesting its first replies and wiring like, reply,
     * report and reply-detail taps.
     */
    class MyAdapter extends BaseQuickAdapter<ForumPostsCommentBean, BaseViewHolder> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, ForumPostsCommentBean listBean) {
            View ll_huifu_msg = holder.getView(R.id.ll_huifu_msg);
            View ll_huifu = holder.getView(R.id.ll_huifu);
            ImageView iv_user_img = holder.getView(R.id.iv_user_img);
            ImageView iv_cha = holder.getView(R.id.iv_cha);
            TextView tv_user_name = holder.getView(R.id.tv_user_name);
            TextView tv_time = holder.getView(R.id.tv_time);
            TextView tv_check = holder.getView(R.id.tv_check);
            LinearLayout ll_huifu_conten = holder.getView(R.id.ll_huifu_conten);
            LinearLayout ll_content = holder.getView(R.id.ll_content);
            ExpandableTextView tv_content_ex2 = holder.getView(R.id.tv_content_ex2);

            LinearLayout ll_comments_give = holder.getView(R.id.ll_comments_give);
            ImageView iv_comments_give = holder.getView(R.id.iv_comments_give);
            TextView tv_comments_give = holder.getView(R.id.tv_comments_give);

            // dianzan_1 marks a comment the user has liked, dianzan_0 one they have not.
            if (listBean.getIs_praise() == 1) {
                iv_comments_give.setImageResource(R.mipmap.dianzan_1);
            } else {
                iv_comments_give.setImageResource(R.mipmap.dianzan_0);
            }
            tv_comments_give.setText(String.valueOf(listBean.getIs_praise_num()));

            // Type "4" likes a comment by its id. On success the bean's flag and count are
            // inverted in memory (liked with 3 becomes unliked with 2), then the row is redrawn.
            RxView.clicks(ll_comments_give).throttleFirst(600, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            apiFabulousPraise(listBean.getId() + "", "4", new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean give) throws Exception {
                                    int is_praise = listBean.getIs_praise();
                                    long is_praise_num = listBean.getIs_praise_num();

                                    if (is_praise == 1) {
                                        is_praise = 0;
                                        is_praise_num--;
                                    } else {
                                        is_praise = 1;
                                        is_praise_num++;
                                    }

                                    listBean.setIs_praise(is_praise);
                                    listBean.setIs_praise_num(is_praise_num);

                                    // The bean's current index in the adapter data decides which
                                    // row is redrawn.
                                    notifyItemChanged(getData().indexOf(listBean));
                                }
                            });
                        }
                    });

            ImageLoad.INSTANCE.load(BBSDetailsActivity.this, iv_user_img, listBean.getHeadimg(), R.mipmap.news_placeholder, R.mipmap.news_error);

            tv_user_name.setText(listBean.getRealname());

            tv_time.setText(listBean.getCreate_time());
            tv_content_ex2.setContent(listBean.getContent());

            // Rows are recycled, so replies inflated for a previous comment are removed before
            // this comment's replies are added.
            ll_huifu_conten.removeAllViews();
            if (listBean.getChildren() != null && listBean.getChildren().getList() != null && listBean.getChildren().getList().size() > 0) {

                // The "view all N replies" link appears only when the total reply count exceeds 5;
                // with 5 or fewer all replies are assumed to be shown inline.
                if (listBean.getChildren().getCount() > 5) {
                    tv_check.setVisibility(View.VISIBLE);
                } else {
                    tv_check.setVisibility(View.GONE);
                }

                tv_check.setText("查看全部" + listBean.getChildren().getCount() + "条回复");

                for (int i = 0; i < listBean.getChildren().getList().size(); i++) {
                    ForumPostsCommentBean.ChildrenBean.ListBean bean = listBean.getChildren().getList().get(i);
                    View itemView = View.inflate(ll_huifu_conten.getContext(), R.layout.bbs_details_item_huifu, null);
                    ExpandableTextView reply_content_ex2 = (ExpandableTextView) itemView.findViewById(R.id.tv_content_ex2);
                    // A missing replier name is replaced with an empty string, so the prefix never
                    // reads "null".
                    if (bean.getRealname() == null) {
                        bean.setRealname("");
                    }

                    // The replier's name is wrapped as a link whose target is the reply id,
                    // followed by the reply text. Tapping that link opens the parent comment's
                    // reply screen, not the reply itself.
                    String str = "[" + bean.getRealname() + "：](" + bean.getId() + ")" + bean.getContent();
                    reply_content_ex2.setLinkClickListener(new ExpandableTextView.OnLinkClickListener() {
                        @Override
                        public void onLinkClickListener(LinkType type, String content, String selfContent) {
                            goBBSReplyDetailsActivity(listBean);
                        }
                    });
                    reply_content_ex2.setContent(str);
                    ll_huifu_conten.addView(itemView);
                }
                ll_huifu.setVisibility(View.VISIBLE);
            } else {
                ll_huifu.setVisibility(View.GONE);
            }


            // Reply button. pid and comment_id are both set to this comment's id, the box hint
            // names its author, and type 1 makes apiForumAddComment send a level-2 reply.
            RxView.clicks(ll_huifu_msg).throttleFirst(600, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            pid = listBean.getId();
                            comment_id = listBean.getId();
                            comment_view.setAttribute(postsCount, "回复“" + listBean.getRealname() + "”");
                            comment_view.setType(1);
                            comment_view.showCommentPopupView();
                        }
                    });


            // Tapping the reply block opens the full reply thread for this comment.
            RxView.clicks(ll_huifu).throttleFirst(600, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            goBBSReplyDetailsActivity(listBean);
                        }
                    });

            // Close/report icon on a comment opens the report popup for that comment's id.
            RxView.clicks(iv_cha).throttleFirst(600, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            showNewsReportPopupView(listBean.getId() + "");
                        }
                    });
        }

        /**
         * Shows the report reasons; the map the popup returns is sent with the comment id.
         */
        private void showNewsReportPopupView(String id) {
            NewsReportPopupView reportPopupView = new NewsReportPopupView(BBSDetailsActivity.this, new Consumer<Map<Object, Object>>() {
                @Override
                public void accept(Map<Object, Object> map) throws Exception {
                    apiArticleTipOff(map, id);// 举报投诉
                }
            });
            new XPopup.Builder(BBSDetailsActivity.this).isDestroyOnDismiss(true)
                    .asCustom(reportPopupView)
                    .show();
        }


        /**
         * Adds type 4 and the comment id as reason_id to the popup's map. A loading popup covers
         * the request; success shows the report-received popup, failure toasts the server message.
         */
        public void apiArticleTipOff(Map<Object, Object> map, String id) {
            loadingPopup.show();
            map.put("type", 4);
            map.put("reason_id", id);

            RxHtpp.INSTANCE.rxPost("article/tip_off", map, new HtppCallBack<List<ArticleGetLiveBean>>() {
                @Override
                public BaseBean<List<ArticleGetLiveBean>> onTransition(String doString) {
                    Type type = new TypeToken<BaseBean<List<ArticleGetLiveBean>>>() {
                    }.getType();
                    BaseBean<List<ArticleGetLiveBean>> result = GsonUtils.fromJson(doString, type);//这样数据就解析出来
                    return result;
                }

                @Override
                public void onCall(BaseBean<List<ArticleGetLiveBean>> data) {
                    loadingPopup.dismiss();
                    if (data.isSuccessful()) {
                        NewsReportSuccessfulPopupView reportSuccessfulPopupView = new NewsReportSuccessfulPopupView(BBSDetailsActivity.this);
                        new XPopup.Builder(BBSDetailsActivity.this).isDestroyOnDismiss(true)
                                .asCustom(reportSuccessfulPopupView)
                                .show();
                    } else {
                        ToastUtils.showShortToast(BBSDetailsActivity.this, data.getErrmsg());
                    }
                }
            });
        }


        /**
         * Opens the reply thread with request code 101, passing the comment's id as both
         * comment_id and pid, its display fields, like state and adapter index. The "" + prefix
         * turns null fields into the text "null" rather than a null extra.
         */
        private void goBBSReplyDetailsActivity(ForumPostsCommentBean listBean) {
            Intent intent = new Intent(BBSDetailsActivity.this, BBSReplyDetailsActivity.class);
            intent.putExtra("comment_id", "" + listBean.getId());
            intent.putExtra("pid", "" + listBean.getId());
            intent.putExtra("posts_id", "" + posts_id);
            intent.putExtra("user_img", "" + listBean.getHeadimg());
            intent.putExtra("user_name", "" + listBean.getRealname());
            intent.putExtra("time", listBean.getCreate_time());
            intent.putExtra("content", "" + listBean.getContent());
            intent.putExtra("is_praise", listBean.getIs_praise());
            intent.putExtra("is_praise_num", listBean.getIs_praise_num());
            intent.putExtra("index", getData().indexOf(listBean));
            startActivityForResult(intent, 101);
        }
    }

    /**
     * Web view callbacks. Each finished page gets the image-click script, and every link the page
     * opens is reported as handled here.
     */
    private OnByWebClientCallback onByWebClientCallback = new OnByWebClientCallback() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
            Log.e("---onPageStarted", url);
        }

        @Override
        public boolean onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            return super.onReceivedSslError(view, handler, error);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            loadImageClickJs();
        }

        // Returning true for every URL means no link is passed on to the default handling.
        @Override
        public boolean isOpenThirdApp(String url) {
            Log.e("---url", url);

            //若拦截并处理了则返回true，否则返回false让父类处理
            return true;
        }


    };

    /**
     * While a web view exists, the activity closes only when byWebView.isBack() returns false;
     * without one, back behaves normally.
     */
    @Override
    public void onBackPressed() {
        if (byWebView != null) {
            // 返回键退出
            if (!byWebView.isBack()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Every result is first forwarded to the QQ helper so share callbacks complete. Request 101
     * comes back from the reply thread with an index and like state for one comment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        QQUtils.INSTANCE.onActivityResultData(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK) {
            int is_praise = data.getIntExtra("is_praise", 0);
            long is_praise_num = data.getLongExtra("is_praise_num", 0);
            int index = data.getIntExtra("index", -1);
            // Only an index inside the current list is applied; the default -1 and stale positions
            // after a reload are ignored.
            if (index > -1 && index < adapter.getItemCount()) {
                // The returned state is inverted before storing: is_praise 1 with 7 becomes 0 with
                // 6, and 0 with 7 becomes 1 with 8.
                if (is_praise == 1) {
                    is_praise = 0;
                    is_praise_num--;
                } else {
                    is_praise = 1;
                    is_praise_num++;
                }
                ForumPostsCommentBean contentBean = adapter.getData().get(index);
                contentBean.setIs_praise(is_praise);
                contentBean.setIs_praise_num(is_praise_num);
                adapter.notifyItemChanged(index);
            }
        }
    }


    /**
     * Requests comment page "page" of PAGE_LIMIT items for this post. The callback both fills the
     * list and finishes the refresh or load-more animation.
     */
    private void apiForumPostsComment() {
        Map map = new HashMap();
        map.put("posts_id", posts_id);
        map.put("limit", PAGE_LIMIT);
        map.put("page", page);

        RxHtpp.INSTANCE.rxPost("forum/posts_comment", map, new HtppCallBack<List<ForumPostsCommentBean>>() {
            @Override
            public BaseBean<List<ForumPostsCommentBean>> onTransition(String doString) {
                Type type = new TypeToken<BaseBean<List<ForumPostsCommentBean>>>() {
                }.getType();
                BaseBean<List<ForumPostsCommentBean>> result = GsonUtils.fromJson(doString, type);//这样数据就解析出来
                return result;
            }

            @Override
            public void onCall(BaseBean<List<ForumPostsCommentBean>> data) {
                // A null list is replaced with an empty one, so the size checks below always have
                // a list.
                if (data.getData() == null)
                    data.setData(new ArrayList());
                // The "no comments" view appears only when the first page is empty; an empty later
                // page keeps the existing list visible.
                if (page == 1 && (data.getData() == null || data.getData().size() == 0)) {
                    nodata_item_layout.setVisibility(View.VISIBLE);
                } else {
                    nodata_item_layout.setVisibility(View.GONE);
                }

                // A first page replaces the list and re-enables load-more, which aipInitData had
                // turned off.
                if (page == 1) {
                    refreshLayout.setEnableLoadMore(true);
                    adapter.getData().clear();
                }

                // A failed later page steps page back, so the next load-more asks for the same
                // page again: a failure on page 3 leaves page at 2, and the next load-more
                // requests 3.
                if (!data.isSuccessful() && page > 1) {
                    page--;
                }

                // A successful page shorter than PAGE_LIMIT means the end is reached, so both
                // refresh and load-more finish with no more data. If PAGE_LIMIT were 10, a page of
                // 4 would end loading.
                if (data.isSuccessful() && data.getData() != null && data.getData() != null && data.getData().size() < PAGE_LIMIT) {
                    refreshLayout.finishRefreshWithNoMoreData();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else if (data.getData() == null) {
                    refreshLayout.finishRefreshWithNoMoreData();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }


                // Appends the page; on page 1 the list was cleared above, so this replaces the old
                // content.
                if (data.getData() != null) {
                    adapter.addData(data.getData());
                }
            }
        });
    }


    /*********************************************************************************************
     * 添加帖子评论
     ********************************************************************************************/
    private void apiForumAddComment(String text) {
        // A top-level comment is sent with lev 1. When comment_view's type is 1, lev becomes 2 and
        // pid and comment_id from the tapped comment are added.
        Map map = new HashMap();
        map.put("posts_id", posts_id);
        map.put("content", text);
        map.put("lev", 1);
        if (comment_view.getType() == 1) {//回复
            map.put("pid", pid);//父级ID 默认0
            map.put("lev", 2);//评论级别 1:评论贴子 2:回复
            map.put("comment_id", comment_id);
        }

        loadingPopup.show();
        RxHtpp.INSTANCE.rxPost("forum/add_comment", map, new HtppCallBack<List<String>>() {
            @Override
            public BaseBean<List<String>> onTransition(String doString) {
                Type type = new TypeToken<BaseBean<List<String>>>() {
                }.getType();
                BaseBean<List<String>> result = GsonUtils.fromJson(doString, type);//这样数据就解析出来
                return result;
            }

            @Override
            public void onCall(BaseBean<List<String>> data) {
                if (data.getData() == null)
                    data.setData(new ArrayList());
                loadingPopup.dismiss();
                // On success, a message containing the review keyword means the comment awaits
                // moderation, so it is shown in a dialog that needs a tap; any other message is
                // toasted.
                if (data.isSuccessful()) {
                    if (StringUtils.isEmpty(data.getErrmsg()) || data.getErrmsg().contains("审核") == false) {
                        com.blankj.utilcode.util.ToastUtils.showShort(data.getErrmsg());
                    } else {
                        new XPopup.Builder(BBSDetailsActivity.this).isDestroyOnDismiss(true)
                                .dismissOnTouchOutside(false)
                                .asConfirm("", data.getErrmsg(), "", "知道了",
                                        null, null, true)
                                .show();
                    }

                    // Only a top-level comment (type 0) scrolls the page to the comment section;
                    // replies leave the position unchanged.
                    if (comment_view.getType() == 0) {
                        comment_view.goCommentsSection();
                    }
                    et_msg.setText("");
                    // The comment list is reloaded from page 1 so the new entry appears in server
                    // order.
                    page = 1;
                    apiForumPostsComment();
                } else {
                    // On failure, a message containing the mute keyword is shown in a blocking
                    // dialog; any other error is toasted.
                    if (StringUtils.isEmpty(data.getErrmsg()) || data.getErrmsg().contains("禁言") == false) {
                        com.blankj.utilcode.util.ToastUtils.showShort(data.getErrmsg());
                    } else {
                        new XPopup.Builder(BBSDetailsActivity.this).isDestroyOnDismiss(true)
                                .dismissOnTouchOutside(false)
                                .asConfirm("", data.getErrmsg(), "", "知道了",
                                        null, null, true)
                                .show();
                    }
                }
            }
        });
    }


    /*********************************************************************************************
     * 点赞
     ********************************************************************************************/
    private void apiFabulousPraise(String target_id, String type, Consumer<Boolean> onCall) {
        // Shared like call. Type "3" targets the post and "4" a comment. Without a login it opens
        // the login screen and the callback never runs.
        if (Utils.getUserid(this).isEmpty()) {
            ToastUtils.showLongToast(this, "请先登录");
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 33333);
            return;
        }
        Map map = new HashMap();
        map.put("target_id", target_id);
        map.put("type", type);

        loadingPopup.show();
        RxHtpp.INSTANCE.rxPost("fabulous/praise", map, new HtppCallBack<List<String>>() {
            @Override
            public BaseBean<List<String>> onTransition(String doString) {
                Type type = new TypeToken<BaseBean<List<String>>>() {
                }.getType();
                BaseBean<List<String>> result = GsonUtils.fromJson(doString, type);//这样数据就解析出来
                return result;
            }

            @Override
            public void onCall(BaseBean<List<String>> data) {
                if (data.getData() == null)
                    data.setData(new ArrayList());
                loadingPopup.dismiss();
                // The server message is toasted whether or not the like succeeded.
                com.blankj.utilcode.util.ToastUtils.showShort(data.getErrmsg());
                // The caller's callback runs only on success, so local counters change only after
                // the server accepted the toggle; an exception thrown from it is printed, not
                // rethrown.
                try {
                    if (data.isSuccessful()) {
                        onCall.accept(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /*********************************************************************************************
     * 审核贴子 1通过 2不通过
     ********************************************************************************************/
    public void apiMemberToExamineForum(int status) {
        // Sends the moderation result: status 1 approves and 2 rejects. On success a confirmation
        // popup appears, and closing it returns to the caller.
        Map map = new HashMap();
        map.put("forum_id", posts_id);
        map.put("status", status);

        loadingPopup.show();
        RxHtpp.INSTANCE.rxPost("member/to_examine_forum", map, new HtppCallBack<List<String>>() {
            @Override
            public BaseBean<List<String>> onTransition(String doString) {
                Type type = new TypeToken<BaseBean<List<String>>>() {
                }.getType();
                BaseBean<List<String>> result = GsonUtils.fromJson(doString, type);//这样数据就解析出来
                return result;
            }

            @Override
            public void onCall(BaseBean<List<String>> data) {
                if (data.getData() == null)
                    data.setData(new ArrayList());
                loadingPopup.dismiss();
                if (data.isSuccessful()) {
                    if (status == 1) {
                        BBSReviewPopupView.showPopupView(BBSDetailsActivity.this, R.mipmap.ic_bbs_pup_chengong, "已通过此贴审核", false, true, null, new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                resultBBSReviewPostsPage();
                            }
                        });
                    } else if (status == 2) {
                        BBSReviewPopupView.showPopupView(BBSDetailsActivity.this, R.mipmap.ic_bbs_pup_chengong, "已确定不通过此贴", false, true, null, new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                resultBBSReviewPostsPage();
                            }
                        });
                    }
                } else {
                    com.blankj.utilcode.util.ToastUtils.showShort(data.getErrmsg());
                }
            }
        });
    }

    /**
     * Hands the original list index back with RESULT_OK and closes the screen, so the caller can
     * tell which reviewed entry finished.
     */
    private void resultBBSReviewPostsPage() {
        Intent intent = new Intent();
        intent.putExtra("index", index);
        setResult(RESULT_OK, intent); //添加结果
        finish();
    }

    /**
     * Releases the web view if one was created, clears the QQ helper and frees RichText's
     * resources, before the activity itself is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (byWebView != null) {
            byWebView.onDestroy();
        }
        QQUtils.INSTANCE.onDestroy();
        RichText.recycle();
        super.onDestroy();
    }


    /*******************************************************************************************
     * 获取广告数据
     * ********************************************************************************************/
    private void apiAdvertisement() {
        // Ads are loaded only outside review mode. Slots "1" and "2" fill the two frames, and each
        // frame is made visible and tagged with the URL its click handler opens; a slot without
        // data keeps its frame as it was.
        adwareManage.apiAdvertisement("5", new Consumer<Map<String, List<AdwareBean>>>() {
            @Override
            public void accept(Map<String, List<AdwareBean>> stringListMap) throws Exception {
                if (stringListMap != null) {
                    if (adwareManage.isAreData("1")) {
                        adware_frame_layout.setVisibility(View.VISIBLE);
                        String url = adwareManage.addAdwareType1(BBSDetailsActivity.this, adware_frame_layout, "1");
                        adware_frame_layout.setTag(R.id.adware_url_key, url);
                    }
                    if (adwareManage.isAreData("2")) {
                        adware_frame_layout2.setVisibility(View.VISIBLE);
                        String url = adwareManage.addAdwareType1(BBSDetailsActivity.this, adware_frame_layout2, "2");
                        adware_frame_layout2.setTag(R.id.adware_url_key, url);
                    }
                }
            }
        });
    }


    /**
     * Layout inflated for this screen.
     */
    @Override
    public int initVariableIdM() {
        return R.layout.bbs_details_activity;
    }

    /**
     * Shows the back arrow in the title bar.
     */
    @Override
    public boolean isShowBackM() {
        return true;
    }

    /**
     * Title text shown in the bar.
     */
    @Override
    public String barTitleM() {
        return "帖子详情";
    }
}

/*
 * Shows a paged list of replies, either under one comment passed in by intent (pageType 0, with
 * that comment shown as a header) or from member/comment_reply with only paging parameters
 * (pageType 1), and lets the user post replies, praise comments and report them. initParameterM
 * reads the intent, and initViewM wires up the header, list, refresh and comment input, ending
 * with autoRefresh, which runs the refresh listener and so the first apiForumPostsComment load.
 * Which of three back ends is used (article, live or forum) follows from whether target_id or
 * live_id is non-empty, and that same choice is repeated in loading, posting, praising and
 * reporting. Shared state is the page counter, the reply target pair pid_p/comment_id_p set by
 * tapping a row, and the header praise fields, whose earlier values go back to the caller through
 * setResult.
 */
package com.app.zzqx;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.zzqx.bean.ArticleGetLiveBean;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.bean.ForumPostsCommentBean;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.ImageLoad;
import com.app.zzqx.util.RxHtpp;
import com.app.zzqx.util.Utils;
import com.app.zzqx.util.klog.KLog;
import com.app.zzqx.view.CommentView;
import com.app.zzqx.view.pup.NewsReportPopupView;
import com.app.zzqx.view.pup.NewsReportSuccessfulPopupView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BBSReplyDetailsActivity extends AppActivity {

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_top)
    View ll_top;

    /**
     * Ids of the header comment and its context, read from the intent only when pageType is 0; in
     * pageType 1 they stay null, so every "isEmpty" check on target_id or live_id falls through to
     * the forum or list branch.
     */
    private String comment_id;
    private String pid;
    private String posts_id;
    private String live_id;
    private String target_id;
    /**
     * Header display values default to "" but are overwritten by getStringExtra in pageType 0,
     * which yields null for a missing extra.
     */
    private String user_img = "";
    private String user_name = "";
    private String time = "";
    private String time_str = "";
    private String content = "";

    private MyAdapter adapter;
    private int pageType;//0回复详情 1社区回复
    /**
     * One-based page number read by apiForumPostsComment; refresh sets it to 1, load-more
     * increments it before the request, and a failed later page steps it back.
     */
    private int page = 1;

    /**
     * Reply target used only when comment_view is in type 1 (row-reply mode): pid_p comes from the
     * header comment_id and comment_id_p from the tapped row, both set in the row click handler
     * before the input is shown.
     */
    private long pid_p = 0;
    private long comment_id_p = 0;
    @BindView(R.id.comment_view)
    CommentView comment_view;
    private long lev = 2;

    @Override
    public String barTitleM() {
        // Title depends on pageType, which is assigned in initParameterM.
        return pageType == 0 ? "回复详情" : "社区回复";
    }

    @Override
    public int initVariableIdM() {
        return R.layout.bbs_reply_details_activity;
    }

    @Override
    public void initParameterM() {
        super.initParameterM();
        // A missing extra gives 0, so callers that pass nothing get the reply-details mode that
        // reads the rest of the extras.
        pageType = getIntent().getIntExtra("pageType", 0);
        if (pageType == 0) {
            comment_id = getIntent().getStringExtra("comment_id");
            pid = getIntent().getStringExtra("pid");
            posts_id = getIntent().getStringExtra("posts_id");
            target_id = getIntent().getStringExtra("target_id");
            live_id = getIntent().getStringExtra("live_id");

            user_img = getIntent().getStringExtra("user_img");
            user_name = getIntent().getStringExtra("user_name");
            // time_str is preferred for display when non-empty; otherwise the raw time extra is
            // shown (see initViewM).
            time_str = getIntent().getStringExtra("time_str");
            time = getIntent().getStringExtra("time");
            content = getIntent().getStringExtra("content");
            KLog.i("mlzh", "content=======" + content);

            // Praise state of the header comment; 1 means praised. index defaults to -1 when
            // absent and is only echoed back to the caller in the result intent.
            is_praise = getIntent().getIntExtra("is_praise", 0);
            is_praise_num = getIntent().getLongExtra("is_praise_num", 0);
            index = getIntent().getIntExtra("index", -1);
        }

    }

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);
        // In pageType 0 the header is filled from the intent values and the praise bar is shown;
        // in pageType 1 the header is hidden, and the praise bar is then only shown while the soft
        // keyboard is up (see the keyboard listener below).
        if (pageType == 0) {
            tv_content_ex2.setContent(content);
            tv_user_name.setText(user_name);
            if (StringUtils.isEmpty(time_str)) {
                tv_time.setText(time);
            } else {
                tv_time.setText(time_str);
            }
            ImageLoad.INSTANCE.load(this, iv_user_img, user_img, R.mipmap.news_placeholder, R.mipmap.news_error);

            ll_boew.setVisibility(View.VISIBLE);
            view_boew.setVisibility(View.VISIBLE);

            initPraise();

        } else {
            ll_top.setVisibility(View.GONE);
            ll_boew.setVisibility(View.GONE);
            view_boew.setVisibility(View.GONE);
        }

        // throttleFirst passes the first tap and drops any further taps within 600 ms, so a double
        // tap opens the input only once; the same throttle guards every click handler here.
        RxView.clicks(ll_top_huifu).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Back to replying to the top comment, whatever row was tapped before.
                comment_view.setType(0);
                comment_view.setContentHintDf("回复“" + user_name + "”");
                comment_view.showCommentPopupView();
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page before loading makes the callback treat the reply as page 1,
                // which clears the adapter and may show the no-data page.
                page = 1;
                initDataM();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The increment happens before the request; if that page fails, the load callback
                // steps page back so the next load-more asks for the same page again.
                page++;
                initDataM();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new MyAdapter(R.layout.bbs_details_item);
        recyclerView.setAdapter(adapter);
        // Live comments get no report icon; the adapter hides the per-row icon by the same rule.
        if (!StringUtils.isEmpty(live_id)) {
            iv_cha.setVisibility(View.GONE);
        }
        RxView.clicks(iv_cha).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Reports the header comment; the id becomes reason_id in apiArticleTipOff.
                showNewsReportPopupView("" + comment_id);
            }
        });

        // Deferred with post so it runs after the current UI work. Every text the input confirms
        // goes to apiForumAddComment, which decides from comment_view's type whether it replies to
        // the header or to a tapped row.
        comment_view.post(new Runnable() {
            @Override
            public void run() {
                // With no user name the input keeps its default hint, for example in pageType 1,
                // where user_name stays "".
                if (!StringUtils.isEmpty(user_name)) {
                    comment_view.setContentHintDf("回复“" + user_name + "”");
                }
                comment_view.setOnConfirm(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        apiForumAddComment(s);
                    }
                });
            }
        });


        // A height above 0 means the keyboard is showing. Only pageType 1 reacts, showing the
        // praise bar while typing and hiding it otherwise; the listener is removed in onDestroy.
        KeyboardUtils.registerSoftInputChangedListener(getWindow(), new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (pageType == 1) {
                    if (height > 0) {
                        ll_boew.setVisibility(View.VISIBLE);
                        view_boew.setVisibility(View.VISIBLE);
                    } else {
                        ll_boew.setVisibility(View.GONE);
                        view_boew.setVisibility(View.GONE);
                    }
                }
            }
        });


        RxView.clicks(ll_comments_give).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Praises the header comment. The back end type is chosen inside apiFabulousPraise
                // from target_id and live_id.
                apiFabulousPraise(comment_id + "", "2", new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Runs only after the server reports success, so the local praise state
                        // flips only on confirmed requests. The result carries the state from
                        // before this toggle, which the caller flips for its row.
                        Intent intent = new Intent();
                        intent.putExtra("is_praise", is_praise);
                        intent.putExtra("is_praise_num", is_praise_num);
                        intent.putExtra("index", index);
                        setResult(RESULT_OK, intent);
                        // Toggle after the result is set. Example: is_praise 0 with count 7
                        // becomes 1 with count 8, while the result still carries 0 and 7.
                        if (is_praise == 1) {
                            is_praise = 0;
                            is_praise_num--;
                        } else {
                            is_praise = 1;
                            is_praise_num++;
                        }
                        initPraise();
                    }
                });
            }
        });

        // Starts the refresh animation and fires the refresh listener, which performs the first
        // load with page 1.
        refresh.autoRefresh();
    }

    /**
     * The popup hands back a map built from the user's choice; the id of the comment being
     * reported is passed through unchanged. isDestroyOnDismiss releases the popup once it closes.
     */
    private void showNewsReportPopupView(String id) {
        NewsReportPopupView newsReportPopupView = new NewsReportPopupView(this, new Consumer<Map<Object, Object>>() {
            @Override
            public void accept(Map<Object, Object> map) {
                apiArticleTipOff(map, id);
            }
        });

        new XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(newsReportPopupView).show();
    }

    /**
     * Adds a type to the popup's map by context: 2 when target_id is set, 4 when neither target_id
     * nor live_id is set, and no type key for the live case. The loading popup shown here is
     * dismissed in the callback whatever the outcome.
     */
    public void apiArticleTipOff(Map<Object, Object> map, String id) {
        loadingPopup.show();
        if (!StringUtils.isEmpty(target_id)) {
            map.put("type", 2);
        } else if (StringUtils.isEmpty(live_id)) {
            map.put("type", 4);
        }
        map.put("reason_id", id);
        RxHtpp.INSTANCE.rxPost("article/tip_off", map, new HtppCallBack<List<ArticleGetLiveBean>>() {
            @Override
            public BaseBean<List<ArticleGetLiveBean>> onTransition(String data) {
                return GsonUtils.fromJson(data, new TypeToken<BaseBean<List<ArticleGetLiveBean>>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<List<ArticleGetLiveBean>> data) {
                loadingPopup.dismiss();
                // Success opens a confirmation popup; any failure shows the server's errmsg as a
                // short toast.
                if (data.isSuccessful()) {
                    NewsReportSuccessfulPopupView newsReportSuccessfulPopupView = new NewsReportSuccessfulPopupView(BBSReplyDetailsActivity.this);
                    new XPopup.Builder(BBSReplyDetailsActivity.this).isDestroyOnDismiss(true).asCustom(newsReportSuccessfulPopupView).show();
                } else {
                    ToastUtils.showShortToast(BBSReplyDetailsActivity.this, data.getErrmsg());
                }
            }
        });
    }

    /**
     * Redraws the header praise icon and count from is_praise and is_praise_num; call it after
     * either field changes.
     */
    private void initPraise() {
        if (is_praise == 1) {
            iv_comments_give.setImageResource(R.mipmap.dianzan_1);
        } else {
            iv_comments_give.setImageResource(R.mipmap.dianzan_0);
        }
        tv_comments_give.setText(String.valueOf(is_praise_num));
    }

    @Override
    public void initDataM() {
        super.initDataM();
        // Every load, whether first, refresh, load-more or retry, goes through here to the single
        // request method.
        apiForumPostsComment();
    }

    @Override
    public void retryInitData() {
        super.retryInitData();
        // Retrying goes through autoRefresh so the refresh listener resets page to 1 first.
        refresh.autoRefresh();
    }

    @Override
    public boolean isShowBackM() {
        return true;
    }

    /**
     * Binds one reply row. It reads the activity's pageType, live_id and comment_id, and writes
     * pid_p, comment_id_p and the comment_view mode when a row is tapped.
     */
    class MyAdapter extends BaseQuickAdapter<ForumPostsCommentBean, BaseViewHolder> {
        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, ForumPostsCommentBean listBean) {
            holder.getView(R.id.ll_huifu_msg);
            View view_line = holder.getView(R.id.view_line);

            View item_root_view = holder.getView(R.id.item_root_view);
            // Row background follows the page mode: grey under a header comment, white in the
            // community list.
            if (pageType == 0) {
                item_root_view.setBackgroundColor(Color.parseColor("#F1F1F1"));
            } else {
                item_root_view.setBackgroundColor(Color.parseColor("#ffffff"));
            }

            View ll_huifu = holder.getView(R.id.ll_huifu);
            ImageView iv_user_img = holder.getView(R.id.iv_user_img);
            ImageView iv_huifu_to = holder.getView(R.id.iv_huifu_to);
            ImageView iv_cha = holder.getView(R.id.iv_cha);
            TextView tv_user_name = holder.getView(R.id.tv_user_name);
            TextView tv_user_name2 = holder.getView(R.id.tv_user_name2);
            TextView tv_time = holder.getView(R.id.tv_time);
            TextView tv_check = holder.getView(R.id.tv_check);
            TextView tv_huifu = holder.getView(R.id.tv_huifu);

            LinearLayout ll_huifu_conten = holder.getView(R.id.ll_huifu_conten);

            LinearLayout ll_content = holder.getView(R.id.ll_content);
            ExpandableTextView tv_content_ex2 = holder.getView(R.id.tv_content_ex2);
            if (!StringUtils.isEmpty(live_id)) {
                iv_cha.setVisibility(View.GONE);
            }
            LinearLayout ll_comments_give = holder.getView(R.id.ll_comments_give);
            ImageView iv_comments_give = holder.getView(R.id.iv_comments_give);
            TextView tv_comments_give = holder.getView(R.id.tv_comments_give);

            // Row praise icon and count come from the bean, so a rebind after notifyItemChanged
            // shows the flipped state.
            if (listBean.getIs_praise() == 1) {
                iv_comments_give.setImageResource(R.mipmap.dianzan_1);
            } else {
                iv_comments_give.setImageResource(R.mipmap.dianzan_0);
            }
            tv_comments_give.setText(String.valueOf(listBean.getIs_praise_num()));
            RxView.clicks(ll_comments_give).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // Runs only on a successful server reply; the bean itself is updated and its
                    // row rebound. Example: is_praise 1 with count 3 becomes 0 with count 2.
                    apiFabulousPraise(listBean.getId() + "", "2", new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            long is_praise_num = listBean.getIs_praise_num();
                            int is_praise = listBean.getIs_praise();
                            if (is_praise == 1) {
                                is_praise = 0;
                                is_praise_num--;
                            } else {
                                is_praise = 1;
                                is_praise_num++;
                            }

                            listBean.setIs_praise(is_praise);
                            listBean.setIs_praise_num(is_praise_num);
                            // The row is located by searching the adapter data for this bean, not
                            // by the holder position captured at bind time.
                            notifyItemChanged(getData().indexOf(listBean));
                        }
                    });
                }
            });


            ImageLoad.INSTANCE.load(BBSReplyDetailsActivity.this, iv_user_img, listBean.getHeadimg(), R.mipmap.news_placeholder, R.mipmap.news_error);
            // A level-3 reply with a target name shows "name → target name"; any other row shows
            // only its own name and hides the arrow and second name.
            if (listBean.getLev() == 3 && !StringUtils.isEmpty(listBean.getTo_realname())) {
                iv_huifu_to.setVisibility(View.VISIBLE);
                tv_user_name2.setVisibility(View.VISIBLE);
                tv_user_name.setText(listBean.getRealname());
                tv_user_name2.setText(listBean.getTo_realname());
            } else {
                iv_huifu_to.setVisibility(View.GONE);
                tv_user_name2.setVisibility(View.GONE);
                tv_user_name.setText(listBean.getRealname());
            }

            tv_time.setText(listBean.getCreate_time());


            tv_content_ex2.setContent(listBean.getContent());
            // Holders are reused, so the nested reply views from the row's previous binding are
            // removed before this bean's children are added.
            ll_huifu_conten.removeAllViews();
            if (listBean.getChildren() != null && listBean.getChildren().getList() != null && listBean.getChildren().getList().size() > 0) {
                // The "view all" line appears only when the total count exceeds 5, for example
                // with 12 replies but not with 3; its text is set either way.
                if (listBean.getChildren().getCount() > 5) {
                    tv_check.setVisibility(View.VISIBLE);
                } else {
                    tv_check.setVisibility(View.GONE);
                }
                tv_check.setText("查看全部" + listBean.getChildren().getCount() + "条回复");
                for (int i = 0; i < listBean.getChildren().getList().size(); i++) {
                    ForumPostsCommentBean.ChildrenBean.ListBean childBean = (ForumPostsCommentBean.ChildrenBean.ListBean) listBean.getChildren().getList().get(i);
                    View textView = View.inflate(ll_huifu_conten.getContext(), R.layout.bbs_details_item_huifu, null);
                    ExpandableTextView tv_content_ex2_c = textView.findViewById(R.id.tv_content_ex2);
                    // String concatenation would print a null name as "null", so it is replaced
                    // with "" first.
                    if (childBean.getRealname() == null) {
                        childBean.setRealname("");
                    }
                    // Each child line is built as "[name：](id)" followed by the reply text, so the
                    // expandable view gets the name and id in bracket-parenthesis form ahead of
                    // the content.
                    tv_content_ex2_c.setContent("[" + childBean.getRealname() + "：](" + childBean.getId() + ")" + childBean.getContent());

                    ll_huifu_conten.addView(textView);
                }
                ll_huifu.setVisibility(View.VISIBLE);
            } else {
                ll_huifu.setVisibility(View.GONE);
            }
            // The divider is hidden on the last row only. When a page is appended, the load
            // callback rebinds the old last row so its divider comes back.
            if (holder.getLayoutPosition() == getItemCount() - 1) {
                view_line.setVisibility(View.GONE);
            } else {
                view_line.setVisibility(View.VISIBLE);
            }
            // In the community list, rows show no reply label, no praise bar and no tap-to-reply
            // handler.
            if (pageType == 1) {
                tv_huifu.setVisibility(View.GONE);
                ll_comments_give.setVisibility(View.GONE);
            } else {
                tv_huifu.setVisibility(View.VISIBLE);
                RxView.clicks(holder.itemView).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Switches the input to row-reply mode; the header button switches back.
                        comment_view.setType(1);
                        // Long.valueOf throws on a non-numeric comment_id, so a row reply assumes
                        // the header id is numeric; an empty id gives pid_p 0.
                        if (!StringUtils.isEmpty(comment_id)) {
                            pid_p = Long.valueOf(comment_id);
                        } else {
                            pid_p = 0;
                        }

                        comment_id_p = listBean.getId();
                        comment_view.setContentHintDf("回复“" + listBean.getRealname() + "”");

                        comment_view.showCommentPopupView();
                    }
                });
            }
            // Each row's report icon reports that row's id, while the header icon reports
            // comment_id.
            RxView.clicks(iv_cha).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    showNewsReportPopupView("" + listBean.getId());
                }
            });

        }
    }

    /**
     * Header views for the comment being replied to, filled in initViewM in pageType 0.
     */
    @BindView(R.id.tv_content_ex2)
    ExpandableTextView tv_content_ex2;
    @BindView(R.id.ll_content)
    View ll_content;
    @BindView(R.id.iv_user_img)
    RoundedImageView iv_user_img;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_cha)
    ImageView iv_cha;

    @BindView(R.id.ll_top_huifu)
    View ll_top_huifu;
    @BindView(R.id.ll_boew)
    View ll_boew;
    @BindView(R.id.view_boew)
    View view_boew;
    @BindView(R.id.ll_comments_give)
    LinearLayout ll_comments_give;
    @BindView(R.id.iv_comments_give)
    ImageView iv_comments_give;
    @BindView(R.id.tv_comments_give)
    TextView tv_comments_give;

    /**
     * Header praise state, seeded from the intent, flipped after each successful praise and drawn
     * by initPraise.
     */
    int is_praise = 0;
    long is_praise_num = 0;

    /**
     * Position of the header comment in the caller's list, returned with the praise result so the
     * caller can update that row.
     */
    int index = 0;

    /**
     * A logged-out user gets a toast and the login screen (request code 33333), and no request is
     * sent. The type sent is chosen by context: "2" for article, "5" for live, "4" for forum.
     */
    private void apiFabulousPraise(String target_id, String type, Consumer<Boolean> consumer) {
        if (Utils.getUserid(this).isEmpty()) {
            ToastUtils.showLongToast(this, "请先登录");
            startActivityForResult(new Intent(this, LoginActivity.class), 33333);
            return;
        }
        Map<Object, Object> map = new HashMap<>();
        map.put("target_id", target_id);
        if (!StringUtils.isEmpty(this.target_id)) {
            map.put("type", "2");
        } else if (!StringUtils.isEmpty(live_id)) {
            map.put("type", "5");
        } else {
            map.put("type", "4");
        }
        loadingPopup.show();
        RxHtpp.INSTANCE.rxPost("fabulous/praise", map, new HtppCallBack<List<String>>() {
            @Override
            public BaseBean<List<String>> onTransition(String data) {
                return GsonUtils.fromJson(data, new TypeToken<BaseBean<List<String>>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<List<String>> data) {
                // Null data is replaced with an empty list before use. The server's errmsg is
                // toasted on every reply, success or not.
                if (data.getData() == null) {
                    List<String> viewClickBeanList = new ArrayList<>();
                    data.setData(viewClickBeanList);
                }
                loadingPopup.dismiss();
                com.blankj.utilcode.util.ToastUtils.showShort(data.getErrmsg());
                // The consumer runs only on success, and any exception it throws is caught and
                // printed so the loading state already cleared stays cleared.
                try {
                    if (data.isSuccessful()) {
                        consumer.accept(true);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Posts a reply to one of three endpoints, chosen by target_id, then live_id, then the forum
     * default. In each case, type 1 (row-reply mode) sends lev 3 with pid_p and comment_id_p, and
     * otherwise sends lev 2 with the intent's pid and comment_id.
     */
    private void apiForumAddComment(String content) {
        if (StringUtils.isEmpty(Utils.getUserid(this))) {
            // Without a user id, result code 33333 is set and the login screen opens; nothing is
            // posted.
            setResult(33333);
            startActivityForResult(new Intent(this, LoginActivity.class), 33333);
            return;
        }
        if (!StringUtils.isEmpty(target_id)) {
            Map<Object, Object> map = new HashMap<>();
            // The article endpoint takes the post id as "id" and the reply target as "target_id",
            // unlike the live and forum branches, which use "comment_id".
            map.put("id", posts_id);
            map.put("content", content);
            if (comment_view.getType() == 1) {
                map.put("lev", 3);
                map.put("pid", pid_p);
                map.put("target_id", comment_id_p);
            } else {
                map.put("lev", 2);
                map.put("pid", pid);
                map.put("target_id", comment_id);
            }

            RxHtpp.INSTANCE.rxPost("article/make_discuss", map, new HtppCallBack<List<String>>() {
                @Override
                public BaseBean<List<String>> onTransition(String data) {
                    return GsonUtils.fromJson(data, new TypeToken<BaseBean<List<String>>>() {
                    }.getType());
                }

                @Override
                public void onCall(BaseBean<List<String>> data) {
                    if (data.getData() == null) {
                        List<String> viewClickBeanList = new ArrayList<>();
                        data.setData(viewClickBeanList);
                    }
                    // On success, a message containing one keyword opens a confirm dialog that an
                    // outside touch cannot close; any other message is a toast. The list is then
                    // reloaded from page 1. On failure a different keyword selects the same
                    // dialog.
                    if (data.isSuccessful()) {
                        if (!StringUtils.isEmpty(data.getErrmsg()) && data.getErrmsg().contains("审核")) {
                            new XPopup.Builder(BBSReplyDetailsActivity.this).isDestroyOnDismiss(true).dismissOnTouchOutside(false).asConfirm("", data.getErrmsg(), "", "知道了", null, null, true).show();
                        } else {
                            com.blankj.utilcode.util.ToastUtils.showShort(data.getErrmsg());
                        }
                        refresh.autoRefresh();
                    } else {
                        if (!StringUtils.isEmpty(data.getErrmsg()) && data.getErrmsg().contains("禁言")) {
                            new XPopup.Builder(BBSReplyDetailsActivity.this).isDestroyOnDismiss(true).dismissOnTouchOutside(false).asConfirm("", data.getErrmsg(), "", "知道了", null, null, true).show();
                        } else {
                            com.blankj.utilcode.util.ToastUtils.showShort(data.getErrmsg());
                        }
                    }
                }
            });
        } else if (!StringUtils.isEmpty(live_id)) {
            // Same flow as the article branch, keyed by live_id and posted to the live comment
            // endpoint.
            Map<Object, Object> map = new HashMap<>();
            map.put("live_id", live_id);
            map.put("content", content);
            if (comment_view.getType() == 1) {
                map.put("lev", 3);
                map.put("pid", pid_p);
                map.put("comment_id", comment_id_p);
            } else {
                map.put("lev", 2);
                map.put("pid", pid);
                map.put("comment_id", comment_id);
            }

            RxHtpp.INSTANCE.rxPost("banner/add_live_comment", map, new HtppCallBack<List<String>>() {
                @Override
                public BaseBean<List<String>> onTransition(String data) {
                    return GsonUtils.fromJson(data, new TypeToken<BaseBean<List<String>>>() {
                    }.getType());
                }

                @Override
                public void onCall(BaseBean<List<String>> data) {
                    if (data.getData() == null) {
                        List<String> viewClickBeanList = new ArrayList<>();
                        data.setData(viewClickBeanList);
                    }
                    if (data.isSuccessful()) {
                        if (!StringUtils.isEmpty(data.getErrmsg()) && data.getErrmsg().contains("审核")) {
                            new XPopup.Builder(BBSReplyDetailsActivity.this).isDestroyOnDismiss(true).dismissOnTouchOutside(false).asConfirm("", data.getErrmsg(), "", "知道了", null, null, true).show();
                        } else {
                            com.blankj.utilcode.util.ToastUtils.showShort(data.getErrmsg());
                        }
                        refresh.autoRefresh();
                    } else {
                        if (!StringUtils.isEmpty(data.getErrmsg()) && data.getErrmsg().contains("禁言")) {
                            new XPopup.Builder(BBSReplyDetailsActivity.this).isDestroyOnDismiss(true).dismissOnTouchOutside(false).asConfirm("", data.getErrmsg(), "", "知道了", null, null, true).show();
                        } else {
                            com.blankj.utilcode.util.ToastUtils.showShort(data.getErrmsg());
                        }
                    }
                }
            });
        } else {
            // Forum default branch, used when neither target_id nor live_id is set, which includes
            // every pageType 1 post.
            Map<Object, Object> map = new HashMap<>();
            map.put("posts_id", posts_id);
            map.put("content", content);
            if (comment_view.getType() == 1) {
                map.put("lev", 3);
                map.put("pid", pid_p);
                map.put("comment_id", comment_id_p);
            } else {
                map.put("lev", 2);
                map.put("pid", pid);
                map.put("comment_id", comment_id);
            }

            RxHtpp.INSTANCE.rxPost("forum/add_comment", map, new HtppCallBack<List<String>>() {
                @Override
                public BaseBean<List<String>> onTransition(String data) {
                    return GsonUtils.fromJson(data, new TypeToken<BaseBean<List<String>>>() {
                    }.getType());
                }

                @Override
                public void onCall(BaseBean<List<String>> data) {
                    if (data.getData() == null) {
                        List<String> viewClickBeanList = new ArrayList<>();
                        data.setData(viewClickBeanList);
                    }
                    if (data.isSuccessful()) {
                        if (!StringUtils.isEmpty(data.getErrmsg()) && data.getErrmsg().contains("审核")) {
                            new XPopup.Builder(BBSReplyDetailsActivity.this).isDestroyOnDismiss(true).dismissOnTouchOutside(false).asConfirm("", data.getErrmsg(), "", "知道了", null, null, true).show();
                        } else {
                            com.blankj.utilcode.util.ToastUtils.showShort(data.getErrmsg());
                        }
                        refresh.autoRefresh();
                    } else {
                        if (!StringUtils.isEmpty(data.getErrmsg()) && data.getErrmsg().contains("禁言")) {
                            new XPopup.Builder(BBSReplyDetailsActivity.this).isDestroyOnDismiss(true).dismissOnTouchOutside(false).asConfirm("", data.getErrmsg(), "", "知道了", null, null, true).show();
                        } else {
                            com.blankj.utilcode.util.ToastUtils.showShort(data.getErrmsg());
                        }
                    }
                }
            });
        }
    }

    /**
     * Loads one page of replies. pageType 0 picks the endpoint and parameters by context; pageType
     * 1 sends only limit and page. showContentPage runs first so a no-data page from an earlier
     * load is cleared.
     */
    private void apiForumPostsComment() {
        showContentPage();
        String url;
        Map<Object, Object> map = new HashMap<>();
        // PAGE_LIMIT is both the requested page size and the threshold the callbacks use to detect
        // the last page.
        map.put("limit", PAGE_LIMIT);
        map.put("page", page);
        if (pageType == 0) {
            if (!StringUtils.isEmpty(target_id)) {
                map.put("target_id", target_id);
                map.put("article_id", posts_id);
                map.put("pid", pid);
                url = "article/gain_discuss_reply";
            } else if (!StringUtils.isEmpty(live_id)) {
                map.put("live_id", live_id);
                map.put("comment_id", comment_id);
                map.put("pid", pid);
                url = "banner/comment_reply";
            } else {
                map.put("posts_id", posts_id);
                map.put("comment_id", comment_id);
                map.put("pid", pid);
                url = "forum/comment_reply";
            }
        } else {
            url = "member/comment_reply";
        }

        // The article endpoint replies with an object holding discuss_tabulation, and the others
        // with a plain list, so the parser is chosen by target_id. In pageType 1 target_id is
        // null, so it always takes the list branch.
        if (!StringUtils.isEmpty(target_id)) {
            RxHtpp.INSTANCE.rxPost(url, map, new HtppCallBack<ForumPostsCommentBean>() {
                @Override
                public BaseBean<ForumPostsCommentBean> onTransition(String data) {
                    return GsonUtils.fromJson(data, new TypeToken<BaseBean<ForumPostsCommentBean>>() {
                    }.getType());
                }

                @Override
                public void onCall(BaseBean<ForumPostsCommentBean> data) {
                    // The no-data page appears only when the first page is empty; an empty later
                    // page just ends paging.
                    if (page == 1 && (data.getData() == null || data.getData().getDiscuss_tabulation() == null || data.getData().getDiscuss_tabulation().size() == 0)) {
                        showNodataPage(R.mipmap.ic_0322_1_3, "暂无回复哦");
                    }
                    // Page 1 replaces the list, so old rows are cleared before new ones are added
                    // below.
                    if (page == 1) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    // A failed later page steps page back. Example: load-more raises page to 3,
                    // the request fails and page returns to 2, so the next load-more asks for 3
                    // again.
                    if (!data.isSuccessful()) {
                        if (page > 1) {
                            page = page - 1;
                        }
                    }
                    if (data.getData() != null) {
                        // A page shorter than PAGE_LIMIT marks the end, which stops further
                        // load-more. Example: with a limit of 10, a page of 4 items is the last. A
                        // null list, or null data in a successful reply, also ends paging.
                        if (data.getData().getDiscuss_tabulation() != null && data.getData().getDiscuss_tabulation().size() < PAGE_LIMIT) {
                            refresh.finishRefreshWithNoMoreData();
                            refresh.finishLoadMoreWithNoMoreData();
                        } else {
                            refresh.finishRefresh();
                            refresh.finishLoadMore();
                        }
                    } else if (data.isSuccessful()) {
                        refresh.finishRefreshWithNoMoreData();
                        refresh.finishLoadMoreWithNoMoreData();
                    } else {
                        refresh.finishRefresh();
                        refresh.finishLoadMore(false);
                    }
                    if (data.getData() != null && data.getData().getDiscuss_tabulation() != null) {
                        // Rebinds the current last row before appending so its hidden divider is
                        // shown again once it is no longer last.
                        if (!adapter.getData().isEmpty()) {
                            adapter.notifyItemChanged(adapter.getData().size() - 1);
                        }
                        adapter.addData(data.getData().getDiscuss_tabulation());
                    }

                }
            });
        } else {
            RxHtpp.INSTANCE.rxPost(url, map, new HtppCallBack<List<ForumPostsCommentBean>>() {
                @Override
                public BaseBean<List<ForumPostsCommentBean>> onTransition(String data) {
                    return GsonUtils.fromJson(data, new TypeToken<BaseBean<List<ForumPostsCommentBean>>>() {
                    }.getType());
                }

                @Override
                public void onCall(BaseBean<List<ForumPostsCommentBean>> data) {
                    // Null data becomes an empty list, so an empty or failed reply is handled like
                    // an empty page from here on.
                    if (data.getData() == null) {
                        List<ForumPostsCommentBean> viewClickBeanList = new ArrayList<>();
                        data.setData(viewClickBeanList);
                    }
                    // With data never null at this point, an empty first page alone triggers the
                    // no-data page.
                    if (page == 1 && (data.getData() == null || data.getData().size() == 0)) {
                        showNodataPage(R.mipmap.ic_0322_1_3, "暂无回复哦");
                    }
                    if (page == 1) {
                        adapter.getData().clear();
                    }
                    if (!data.isSuccessful()) {
                        if (page > 1) {
                            page = page - 1;
                        }
                    }
                    if (data.getData() != null) {
                        // Fewer items than PAGE_LIMIT ends paging. Example: with a limit of 10, a
                        // page of 4 items stops further load-more.
                        if (data.getData() == null || data.getData().size() < PAGE_LIMIT) {
                            refresh.finishRefreshWithNoMoreData();
                            refresh.finishLoadMoreWithNoMoreData();
                        } else {
                            refresh.finishRefresh();
                            refresh.finishLoadMore();
                        }
                    } else if (data.isSuccessful()) {
                        refresh.finishRefreshWithNoMoreData();
                        refresh.finishLoadMoreWithNoMoreData();
                    } else {
                        refresh.finishRefresh();
                        refresh.finishLoadMore(false);
                    }
                    if (data.getData() != null) {
                        // Same divider rebind as the article branch before the new page is
                        // appended.
                        if (!adapter.getData().isEmpty()) {
                            adapter.notifyItemChanged(adapter.getData().size() - 1);
                        }
                        adapter.addData(data.getData());
                    }

                }
            });
        }


    }

    @Override
    protected void onDestroy() {
        // Removes the keyboard listener registered in initViewM, before the base class tears down
        // the activity.
        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
        super.onDestroy();

    }


}

/*
 * Shows a paged, pull-to-refresh list of articles whose server endpoint and list layout are chosen
 * by the "id" extra. The fixed ids "-1", "-2", "-3" and "-4" each pick their own endpoint;
 * otherwise isBuMen picks a department list and everything else goes to the ambition list.
 * initViewM builds the adapter that matches the id, wires the filter popup, the refresh and
 * load-more listeners and the back-to-top button, then calls autoRefresh, which reaches
 * apiArticleAmbitionList through initDataM. The fields page and callBean carry paging and filter
 * state between those callbacks. The response handler clears the list on page 1, appends the items
 * from the matching branch, and closes the refresh and load-more states.
 */
package com.app.zzqx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.zzqx.bean.ArticleAmbitionIndex;
import com.app.zzqx.bean.ArticleAmbitionListBean;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.ImageLoad;
import com.app.zzqx.util.RxHtpp;
import com.app.zzqx.view.pup.AttachCustomPopupView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class NewsListActivity extends AppActivity {

    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.pup_bg)
    View pupBg;
    @BindView(R.id.ll_abstract)
    View ll_abstract;
    @BindView(R.id.tv_abstract_name)
    TextView tv_abstract_name;
    @BindView(R.id.tv_content_ex)
    ExpandableTextView tv_content_ex;
    @BindView(R.id.iv_bumen)
    ImageView iv_bumen;
    @BindView(R.id.iv_back_top)
    ImageView iv_back_top;
    /**
     * Only one of these is created in initViewM: adapterUnawares for "-1", adapterVideo for "-2",
     * adapter for every other id. The others stay null, so the response handler must branch on id
     * in the same way before touching them.
     */
    ProjectTacklingAdapter adapter,adapterUnawares;
    VideoAdapter adapterVideo;

    private String title = "";
    private String id = "";
    /**
     * isBuMen switches the header block on, hides the filter icon and makes the request carry
     * department_id; isDepartment only chooses between the two header icons.
     */
    private boolean isBuMen = false, isDepartment = false;
    private String dec = "";
    /**
     * 1-based page number sent with each request: refresh sets it to 1, load-more adds one before
     * the request, and an unsuccessful response takes that one back.
     */
    private int page = 1;

    /**
     * Filter popup, built once in initViewM, shown from ivRight clicks and destroyed in onDestroy.
     */
    private BasePopupView mScreenPup;
    /**
     * Last filter picked in the popup; null until the first pick, then read on every request for
     * title and time_type.
     */
    AttachCustomPopupView.CallBean callBean;

    @Override
    public void initParameterM() {
        super.initParameterM();
        Intent intent = getIntent();
        // When an extra is missing, title and id become null; the id checks elsewhere call equals
        // on the constant, so a null id still falls through to the isBuMen or ambition-list
        // branch.
        if (intent != null) {
            title = intent.getStringExtra("title");
            id = intent.getStringExtra("id");
            isBuMen = intent.getBooleanExtra("isBuMen", false);
            isDepartment = intent.getBooleanExtra("isDepartment", false);
        }
    }

    @Override
    public String barTitleM() {
        // Read after initParameterM has filled title from the intent.
        return title;
    }

    @Override
    public boolean isShowBackM() {
        return true;
    }


    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);

        ivRight.setImageResource(R.mipmap.ic_25_43);

        // The filter icon is only made visible here when isBuMen is false; with isBuMen it keeps
        // whatever visibility the layout gives it.
        if (!isBuMen) {//布门并未每次有筛选功能
            ivRight.setVisibility(View.VISIBLE);
        }
        /*布门*/
        if (isBuMen) {
            if (isDepartment) {
                iv_bumen.setImageResource(R.mipmap.qiye_gongsi_danweijibenxinxi);
            } else {
                iv_bumen.setImageResource(R.mipmap.ic_jiedao_bumen);
            }
            ll_abstract.setVisibility(View.VISIBLE);
        } else {
            ll_abstract.setVisibility(View.GONE);
        }

        tv_abstract_name.setText(title);

        AttachCustomPopupView attachCustomPopupView = new AttachCustomPopupView(this);
        // A pick in the popup stores the filter and starts a refresh, which goes through the
        // refresh listener, so a new filter always reloads from page 1.
        attachCustomPopupView.setOnClick(new Consumer<AttachCustomPopupView.CallBean>() {
            @Override
            public void accept(AttachCustomPopupView.CallBean callBean) throws Exception {
                NewsListActivity.this.callBean = callBean;
                refreshLayout.autoRefresh();
            }
        });
        // Anchored below the ll_bar view; pupBg is shown while the popup is open, and closing it
        // puts back the closed-state icon, which the next request may replace again if a filter is
        // active.
        mScreenPup = new XPopup.Builder(this)

                .hasShadowBg(false)
                .isLightStatusBar(true)
                .popupPosition(PopupPosition.Bottom)//手动指定弹窗的位置
                .atView(findViewById(R.id.ll_bar))
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        pupBg.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        ivRight.setImageResource(R.mipmap.ic_25_43);
                        pupBg.setVisibility(View.GONE);
                    }
                })

                .asCustom(attachCustomPopupView);

        // throttleFirst drops further taps for 600 ms after the first, so quick repeated taps
        // don't reopen the popup.
        RxView.clicks(ivRight).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                mScreenPup.show();
                ivRight.setImageResource(R.mipmap.ic_25_44);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response handler clear the old list before adding the
                // new items.
                page = 1;
                initDataM();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; the handler takes it back if the server reports
                // failure, so the next load-more asks for the same page again.
                page++;
                initDataM();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This choice must match the branches in the response handler: "-1" fills adapterUnawares,
        // "-2" fills adapterVideo, and "-3", "-4" and every other id fill adapter.
        if ("-1".equals(id)) {//没想到
            adapterUnawares = new ProjectTacklingAdapter(R.layout.fragment_zzqx3_item4);
            recyclerView.setAdapter(adapterUnawares);
        } else if ("-2".equals(id)) {//视频

            adapterVideo = new VideoAdapter(R.layout.fragment_zzqx3_item3_list);
            recyclerView.setAdapter(adapterVideo);
        } else if ("-3".equals(id)) {

            adapter = new ProjectTacklingAdapter(R.layout.fragment_zzqx3_item4);
            recyclerView.setAdapter(adapter);
        } else {

            adapter = new ProjectTacklingAdapter(R.layout.fragment_zzqx3_item4);
            recyclerView.setAdapter(adapter);
        }

        // 判断recyclerview 是否显示第一条数据
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // State 0 is RecyclerView.SCROLL_STATE_IDLE; visibility is only checked once
                // scrolling stops, not on every frame.
                if (newState == 0) {//停止滑动
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // findViewByPosition returns null when item 0 is not laid out, so the
                    // back-to-top button shows exactly when the first row is off screen.
                    if (layoutManager != null && layoutManager.findViewByPosition(0) != null) {
                        // 说明 第一条数据 已经显示了
                        if (iv_back_top.getVisibility() != View.GONE) {
                            iv_back_top.setVisibility(View.GONE);
                        }
                    } else {
                        // 说明 第一条数据 没有显示
                        if (iv_back_top.getVisibility() != View.VISIBLE) {
                            iv_back_top.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

        RxView.clicks(iv_back_top).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                backTop();
            }
        });

        // First load goes through the refresh listener so page starts at 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public int initVariableIdM() {
        return R.layout.news_list_activity;
    }


    @Override
    public void initDataM() {
        super.initDataM();
        // Shared entry point for both the refresh and the load-more listener; the page number is
        // already set by the caller.
        apiArticleAmbitionList();
    }

    @Override
    public void retryInitData() {
        super.retryInitData();
        // Retrying goes through autoRefresh, so a retry always starts again from page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * Builds the request map from page, id, PAGE_LIMIT and the current filter, picks the endpoint
     * from id and isBuMen, posts it, and merges the reply into the active adapter.
     */
    private void apiArticleAmbitionList() {

        Map<String, Object> parameterData = new HashMap<>();
        parameterData.put("page", page);
        parameterData.put("type", id);
        parameterData.put("limit", PAGE_LIMIT);
        // The filter icon shows the active state whenever title or time_type is non-empty; a
        // time_type of "0" keeps the icon active but is not sent. For example a filter with empty
        // title and time_type "0" adds no parameters yet still shows the active icon.
        if (callBean != null) {
            if (!StringUtils.isEmpty(callBean.title)) {
                parameterData.put("title", callBean.title);
                ivRight.setImageResource(R.mipmap.ic_25_44);
            }

            if (!StringUtils.isEmpty(callBean.time_type)) {

                if (!"0".equals(callBean.time_type)) {
                    parameterData.put("time_type", callBean.time_type);
                }

                ivRight.setImageResource(R.mipmap.ic_25_44);
            }
            if (StringUtils.isEmpty(callBean.title) && StringUtils.isEmpty(callBean.time_type)) {
                ivRight.setImageResource(R.mipmap.ic_25_43);
            }
        } else {
            ivRight.setImageResource(R.mipmap.ic_25_43);
        }

        String url = "";
        // The fixed ids are checked before isBuMen, so a fixed id always gets its own endpoint and
        // never gets department_id.
        if ("-1".equals(id)) {//没想到
            url = "article/unawares";
        } else if ("-2".equals(id)) {//视频
            url = "article/video";
        } else if ("-3".equals(id)) {
            url = "article/project_tackling";
        } else if ("-4".equals(id)) {//推荐
            url = "article/get_recommend";
        } else if (isBuMen) {//布门

            // The department list sends the id twice, as type and as department_id.
            parameterData.put("department_id", id);
            url = "article/get_article_list";
        } else {
            url = "article/ambition_list";

        }
        // showContentPage runs before every request; showNodataPage is only reached again when
        // page 1 comes back empty.
        showContentPage();
        RxHtpp.INSTANCE.rxPost(url, parameterData, new HtppCallBack<ArticleAmbitionListBean>() {

            @Override
            public BaseBean<ArticleAmbitionListBean> onTransition(String json) {
                // The anonymous TypeToken subclass keeps the full generic type, so Gson parses the
                // nested data instead of a raw map.
                return GsonUtils.fromJson(json, new TypeToken<BaseBean<ArticleAmbitionListBean>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<ArticleAmbitionListBean> successful) {


                // Page 1 replaces the list: the active adapter is emptied before new items are
                // added, and this happens even when the reply is unsuccessful.
                if (page == 1) {
                    ((BaseQuickAdapter) recyclerView.getAdapter()).getData().clear();
                    recyclerView.getAdapter().notifyDataSetChanged();


                    // The department introduction takes priority over the township one; an empty
                    // text hides the expandable view, and when neither object is present the view
                    // is left as it was.
                    if (successful.getData() != null && successful.getData().getDepartment() != null) {
                        if (StringUtils.isEmpty(successful.getData().getDepartment().getDepartment_introduce())) {
                            tv_content_ex.setVisibility(View.GONE);
                        } else {
                            tv_content_ex.setContent(successful.getData().getDepartment().getDepartment_introduce());
                        }

                    } else if (successful.getData() != null && successful.getData().getTownship() != null) {
                        if (StringUtils.isEmpty(successful.getData().getTownship().getTownship_introduce())) {
                            tv_content_ex.setVisibility(View.GONE);
                        } else {
                            tv_content_ex.setContent(successful.getData().getTownship().getTownship_introduce());
                        }
                    }
                }

                // Page 1 is never rolled back, so a failed refresh still leaves page at 1.
                if (!successful.isSuccessful()) {
                    if (page > 1) {
                        page--;
                    }
                }

                // Called on every reply, whichever branch follows, so a pull-to-refresh never
                // stays spinning.
                refreshLayout.finishRefresh();

                if ("-1".equals(id) || "-2".equals(id)) {

                    if ("-1".equals(id)) {
                        // A page shorter than PAGE_LIMIT means the server has no more rows: with a
                        // limit of 10, a reply of 7 items ends load-more for good, while a null
                        // list just closes the current load-more and leaves it open.
                        if (successful.getData() != null && successful.getData().getUnawares() != null && successful.getData().getUnawares().size() < PAGE_LIMIT) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }

                        if (successful.getData() != null && successful.getData() != null && successful.getData().getUnawares() != null) {
                            // The unawares items are converted through JSON into ListBean because
                            // adapterUnawares is a ProjectTacklingAdapter, whose item type is
                            // ListBean.
                            List<ArticleAmbitionListBean.ListBean> listOthers = GsonUtils.fromJson(GsonUtils.toJson(successful.getData().getUnawares()), (new TypeToken<List<ArticleAmbitionListBean.ListBean>>() {
                            }).getType());
                            adapterUnawares.addData(listOthers);
                        }
                    } else {

                        if (successful.getData() != null && successful.getData().getVideo() != null && successful.getData().getVideo().size() < PAGE_LIMIT) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }

                        if (successful.getData() != null && successful.getData() != null && successful.getData().getVideo() != null) {
                            // Video items are added as returned, since VideoAdapter takes that
                            // element type directly.
                            adapterVideo.addData(successful.getData().getVideo());
                        }
                    }


                } else if ("-3".equals(id)) {

                    // "-3" reads the projectTackling list; every other id in the final branch
                    // reads list, and both feed the same adapter.
                    if (successful.getData() != null && successful.getData().getProjectTackling() != null && successful.getData().getProjectTackling().size() < PAGE_LIMIT) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }

                    if (successful.getData() != null && successful.getData() != null && successful.getData().getProjectTackling() != null) {
                        adapter.addData(successful.getData().getProjectTackling());
                    }

                } else {

                    if (successful.getData() != null && successful.getData().getList() != null && successful.getData().getList().size() < PAGE_LIMIT) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }

                    if (successful.getData() != null && successful.getData() != null && successful.getData().getList() != null) {
                        adapter.addData(successful.getData().getList());
                    }
                }


                // An empty list after page 1 switches to the no-data page; later pages never do,
                // so a short last page keeps the existing rows.
                if (page == 1 && ((BaseQuickAdapter) recyclerView.getAdapter()).getData().size() == 0) {
                    showNodataPage();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The popup is released before the base class tears the activity down.
        if (mScreenPup != null) {
            mScreenPup.destroy();
        }
        super.onDestroy();
    }

    /**
     * Hides the button right away, since scrollToPosition jumps without scrolling and may not
     * change the scroll state the listener watches; the null check covers calls after the views
     * are cleared.
     */
    public void backTop() {
        if (recyclerView == null) return;

        if (iv_back_top != null) {
            iv_back_top.setVisibility(View.GONE);
        }
        recyclerView.scrollToPosition(0);
    }

    /**
     * Two-layout list for unawares items: item type 1 has one optional cover, item type 2 has two.
     * Only the no-argument constructor registers the two layouts; the list constructor registers
     * none.
     */
    class UnawaresAdapter extends BaseMultiItemQuickAdapter<ArticleAmbitionIndex.UnawaresBean, BaseViewHolder> {


        public UnawaresAdapter(List<ArticleAmbitionIndex.UnawaresBean> data) {
            super(data);
        }

        public UnawaresAdapter() {
            super(new ArrayList<>());
            addItemType(1, R.layout.fragment_zzqx3_item2_1_list);
            addItemType(2, R.layout.fragment_zzqx3_item2_2_list);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ArticleAmbitionIndex.UnawaresBean integrateBean) {
            List<String> cover = integrateBean.getCover();
            ImageView ivImg = baseViewHolder.getView(R.id.iv_img);
            ImageView ivImg1 = baseViewHolder.getView(R.id.iv_img_1);
            TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
            TextView tvContent = baseViewHolder.getView(R.id.tv_content);

            Integer error = R.mipmap.news_error;
            Integer placeholder = R.mipmap.news_placeholder;
            if (integrateBean.getItemType() == 1) {
                if (cover == null) {
                    ivImg.setVisibility(View.GONE);
                } else {
                    ivImg.setVisibility(View.VISIBLE);
                    // Image URLs are the item's suffix followed by the cover path.
                    ImageLoad.INSTANCE.load(NewsListActivity.this, ivImg, integrateBean.getSuffix() + cover.get(0), placeholder, error);
                }
            } else if (integrateBean.getItemType() == 2) {
                ivImg.setVisibility(View.VISIBLE);
                // Type 2 reads both cover entries and does not check cover for null or its size.
                ImageLoad.INSTANCE.load(NewsListActivity.this, ivImg, integrateBean.getSuffix() + cover.get(0), placeholder, error);
                ImageLoad.INSTANCE.load(NewsListActivity.this, ivImg1, integrateBean.getSuffix() + cover.get(1), placeholder, error);
            }

            tvTitle.setText(integrateBean.getTitle());
            tvContent.setText(integrateBean.getIntroduce());

            // Each bind opens the article screen for that row's id with pageType 1, as
            // ProjectTacklingAdapter does.
            RxView.clicks(baseViewHolder.itemView).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    Intent intent = new Intent(NewsListActivity.this, NewsInfoActivity.class);
                    intent.putExtra("newsid", integrateBean.getId());
                    intent.putExtra("pageType", 1);
                    startActivity(intent);
                }
            });
        }
    }

    class VideoAdapter extends BaseQuickAdapter<ArticleAmbitionIndex.VideoBean, BaseViewHolder> {


        public VideoAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ArticleAmbitionIndex.VideoBean listBean) {
            TextView tvContent = baseViewHolder.getView(R.id.tv_content);
            ImageView ivImg = baseViewHolder.getView(R.id.iv_img);


            // Backslashes become forward slashes only for the cover lookup, so a stored value
            // a\b.mp4 loads a cover from a/b.mp4; the player still gets the unchanged string.
            String url = listBean.getVideo().replace("\\", "/");
            ImageLoad.INSTANCE.loadVideoCover(NewsListActivity.this, ivImg, url, R.mipmap.news_placeholder, R.mipmap.news_error);

            tvContent.setText(listBean.getTitle());

            RxView.clicks(baseViewHolder.itemView).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    Intent intent = new Intent(NewsListActivity.this, VideoPlayerActivity.class);
                    intent.putExtra("videoUrl", listBean.getVideo());
                    intent.putExtra("title", listBean.getTitle());
                    startActivity(intent);

                }
            });
        }
    }

    /**
     * Row adapter for all article lists except video: it binds cover, title, introduction and
     * source name, plus either a date or a view count depending on isBuMen.
     */
    class ProjectTacklingAdapter extends BaseQuickAdapter<ArticleAmbitionListBean.ListBean, BaseViewHolder> {


        public ProjectTacklingAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ArticleAmbitionListBean.ListBean listBean) {
            ImageView ivZfIcon = baseViewHolder.getView(R.id.iv_zf_icon);
            ImageView ivLook = baseViewHolder.getView(R.id.iv_look);
            TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
            TextView tvZfTitle = baseViewHolder.getView(R.id.tv_zf_title);
            TextView tvZfFrom = baseViewHolder.getView(R.id.tv_zf_from);
            TextView tvZfTime = baseViewHolder.getView(R.id.tv_zf_time);

            // A null or empty cover list shows the placeholder image instead of loading one.
            if (listBean.getCover() != null) {
                if (listBean.getCover().size() > 0) {
                    ImageLoad.INSTANCE.load(NewsListActivity.this, ivZfIcon, listBean.getSuffix() + listBean.getCover().get(0), R.mipmap.news_placeholder, R.mipmap.news_error);
                } else {
                    ivZfIcon.setImageResource(R.mipmap.news_placeholder);
                }

            } else {
                ivZfIcon.setImageResource(R.mipmap.news_placeholder);
            }

            tvTitle.setText(listBean.getTitle());
            tvZfTitle.setText(listBean.getIntroduce());
            // showname is preferred as the source label and realName is used when it is empty.
            if (!StringUtils.isEmpty(listBean.getShowname())) {
                tvZfFrom.setText(listBean.getShowname());
            } else {
                tvZfFrom.setText(listBean.getRealName());
            }

            if (NewsListActivity.this.isBuMen) {
                ivLook.setVisibility(View.GONE);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // create_time is a count of seconds as text, so it is multiplied by 1000 for
                // milliseconds and formatted in the device's default time zone; "0" shows as
                // [1970-01-01] in a UTC zone.
                tvZfTime.setText("[" + simpleDateFormat.format(new Date(Long.parseLong(listBean.getCreate_time()) * 1000)) + "]");
            } else {
                ivLook.setVisibility(View.VISIBLE);
                // Appending an empty string turns the count into text before it is passed to
                // setText.
                tvZfTime.setText(listBean.getCount_see() + "");
            }

            RxView.clicks(baseViewHolder.itemView).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    Intent intent = new Intent(NewsListActivity.this, NewsInfoActivity.class);
                    intent.putExtra("newsid", listBean.getId());
                    intent.putExtra("pageType", 1);
                    startActivity(intent);
                }
            });
        }
    }
}

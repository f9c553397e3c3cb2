/*
 * Shows a paged list of the member's own comments or the replies to them, in a pull-to-refresh
 * RecyclerView. mPagrType picks the source: 2 loads forum comments, and any other value loads
 * article comments. mPosition picks the endpoint, 1 for replies and any other value for own
 * comments, and is handed to the adapter. Both setters must be called before initViewM, which
 * reads them and starts the first load. page is shared by the listener and the response callbacks:
 * refresh resets it to 1, load-more raises it, and a failed response steps it back.
 */
package com.app.zzqx.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.zzqx.AppActivity;
import com.app.zzqx.AppFragment;
import com.app.zzqx.R;
import com.app.zzqx.adapter.ForumMyCenterFragmentAdapter;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.bean.ForumHotListBean;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.RxHtpp;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyBBSReplyListFragment extends AppFragment {
    /**
     * 1 selects the reply endpoints; any other value selects the member's own comments.
     */
    private int mPosition = 0;
    /**
     * Defaults to 2, so an unconfigured fragment loads forum comments.
     */
    private int mPagrType = 2;
    /**
     * Pages are counted from 1; the callbacks treat page 1 as a full reload.
     */
    private int page = 1;
    ForumMyCenterFragmentAdapter adapter;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public int getmPagrType() {
        return mPagrType;
    }

    public void setmPagrType(int mPagrType) {
        this.mPagrType = mPagrType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mybbs_reply_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initParameterM() {
        super.initParameterM();
    }

    @Override
    public void initViewM(View view) {
        super.initViewM(view);
        smart_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request is sent; the callback lowers it again if the request
                // fails.
                page += 1;
                if (mPagrType == 2) {
                    apiForummyForums();
                } else {
                    apiNewsDiscussData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                if (mPagrType == 2) {
                    apiForummyForums();
                } else {
                    apiNewsDiscussData();
                }
            }
        });

        adapter = new ForumMyCenterFragmentAdapter(getActivity());
        // The adapter reads mPosition only once, here, so calling setmPosition after initViewM
        // does not reach it.
        adapter.setmPosition(mPosition);
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_view.setAdapter(adapter);

        // autoRefresh fires onRefresh, so the first load also goes through the listener with page
        // set to 1.
        smart_refresh_layout.autoRefresh();
    }

    @Override
    public void retryInitData() {
        super.retryInitData();
        smart_refresh_layout.autoRefresh();
    }

    private void apiForummyForums() {
        // Shows the content view first, so an earlier no-data view is cleared; an empty first page
        // puts it back in the callback.
        showContentPage();
        Map params = new HashMap<>();
        params.put("page", page);
        // A reply with fewer than PAGE_LIMIT items counts as the last page, so this limit and the
        // checks below must agree.
        params.put("limit", AppActivity.PAGE_LIMIT);
        String url = "";
        if (mPosition == 1) {
            url = "member/comment_reply";
        } else {
            url = "member/my_comment";
        }
        RxHtpp.INSTANCE.rxPost(url, params, new HtppCallBack<List<ForumHotListBean>>() {
            @Override
            public BaseBean<List<ForumHotListBean>> onTransition(String url) {
                return GsonUtils.fromJson(url, new TypeToken<BaseBean<List<ForumHotListBean>>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<List<ForumHotListBean>> tBaseBean) {
                // Replacing null with an empty list means the rest of the callback always works
                // with a list.
                if (tBaseBean.getData() == null) {
                    tBaseBean.setData(new ArrayList<>());
                }
                if (tBaseBean.getData() == null || tBaseBean.getData().size() == 0) {
                    // Only an empty first page shows the no-data view; an empty later page just
                    // ends loading below.
                    if (page == 1) {
                        showNodataPage(R.mipmap.ic_0322_1_4, "暂无数据");
                    }
                }
                // Clearing on page 1 before appending makes a refresh replace the list instead of
                // adding to it.
                if (page == 1) {
                    adapter.getContentBeans().clear();
                }
                // A failed load-more undoes its increment. For example, if a request for page 3
                // fails, page returns to 2, so the next load-more asks for page 3 again.
                if (!tBaseBean.isSuccessful()) {
                    if (page > 1)
                        page -= 1;
                }
                smart_refresh_layout.finishRefresh();
                // Failed responses never mark the end of paging, so load-more stays available.
                // With a limit of 10, a successful page of 7 items ends paging, while a page of 10
                // leaves it open.
                if (tBaseBean.isSuccessful() && tBaseBean.getData() != null && tBaseBean.getData().size() < AppActivity.PAGE_LIMIT) {
                    smart_refresh_layout.finishLoadMoreWithNoMoreData();
                } else {
                    smart_refresh_layout.finishLoadMore();
                }
                if (tBaseBean.getData() != null) {
                    // Appends to the rows already held, which page 1 cleared above.
                    adapter.addContentBeans(tBaseBean.getData());
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Same flow as apiForummyForums, but uses the article comment endpoints and rewrites each item
     * before it is shown.
     */
    private void apiNewsDiscussData() {
        showContentPage();
        Map params = new HashMap<>();
        params.put("page", page);
        params.put("limit", AppActivity.PAGE_LIMIT);
        String url = "";
        if (mPosition == 1) {
            url = "member/article_comment_reply";
        } else {
            url = "member/article_comment";
        }
        RxHtpp.INSTANCE.rxPost(url, params, new HtppCallBack<List<ForumHotListBean>>() {
            @Override
            public BaseBean<List<ForumHotListBean>> onTransition(String url) {
                return GsonUtils.fromJson(url, new TypeToken<BaseBean<List<ForumHotListBean>>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<List<ForumHotListBean>> tBaseBean) {
                if (tBaseBean.getData() == null) {
                    tBaseBean.setData(new ArrayList<>());
                }
                if (tBaseBean.getData() == null || tBaseBean.getData().size() == 0) {
                    if (page == 1) {
                        showNodataPage(R.mipmap.ic_0322_1_4, "暂无数据");
                    }
                }
                if (page == 1) {
                    adapter.getContentBeans().clear();
                }
                if (!tBaseBean.isSuccessful()) {
                    if (page > 1)
                        page -= 1;
                }
                smart_refresh_layout.finishRefresh();
                if (tBaseBean.isSuccessful() && tBaseBean.getData() != null && tBaseBean.getData().size() < AppActivity.PAGE_LIMIT) {
                    smart_refresh_layout.finishLoadMoreWithNoMoreData();
                } else {
                    smart_refresh_layout.finishLoadMore();
                }
                if (tBaseBean.getData() != null) {
                    for (int i = 0; i < tBaseBean.getData().size(); i++) {
                        ForumHotListBean forumHotListBean = tBaseBean.getData().get(i);
                        // Marks each item as news, then rewrites its cover paths in place by
                        // putting the item's suffix in front. A suffix "img/" with cover "a.jpg"
                        // becomes "img/a.jpg".
                        forumHotListBean.setIs_news(true);
                        List<String> list = forumHotListBean.getCover();
                        if (list.size() > 0) {
                            for (int j = 0; j < list.size(); j++) {
                                list.set(j, forumHotListBean.getSuffix() + list.get(j));
                            }
                        }
                    }
                    adapter.addContentBeans(tBaseBean.getData());
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Asks the base class for a back button and an empty bar title.
     */
    @Override
    public boolean isShowBackM() {
        return true;
    }

    @Override
    public String barTitleM() {
        return "";
    }
}

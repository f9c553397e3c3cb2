/*
 * Search screen whose mode comes from the "pageType" extra. Mode 0 searches in place through
 * "article/search", paging results into zfList, which SearchAdapter displays with load-more. Modes
 * 1 and 2 hand the keyword to a forum list or a recreation list screen and close. Tapping a result
 * opens a video player for type 4 or a news detail for anything else, both with request code
 * 33333. After such a return, leaving this screen sets result 33333 for its caller. The shared
 * loadingPopup and mHandler coordinate when the list is refreshed and the popup dismissed.
 */
package com.app.zzqx;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.zzqx.adapter.SearchAdapter;
import com.app.zzqx.bean.SearchBean;
import com.app.zzqx.page.recreation.RecreationListSearchActivity;
import com.app.zzqx.util.Api;
import com.app.zzqx.util.MyCallBack;
import com.app.zzqx.util.Utils;
import com.app.zzqx.util.klog.KLog;
import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.util.KeyboardUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class SearchActivity extends AppActivity {

    @BindView(R.id.et_search_content)
    EditText etSearchContent;
    @BindView(R.id.search_clear)
    ImageView searchClear;
    @BindView(R.id.recycler_search)
    RecyclerView recyclerSearch;
    @BindView(R.id.refresh_search)
    SmartRefreshLayout refreshSearch;
    /**
     * Shows the soft keyboard 300 ms after the view is set up; onDestroy cancels it.
     */
    private Timer timer;
    /**
     * The adapter is built over this same list instance, so every change here must be followed by
     * notifyDataSetChanged to reach the screen.
     */
    List<SearchBean.DataBean.SearchTabulationBean> zfList = new ArrayList<>();
    private SearchAdapter zfadapter;
    /**
     * page is 1-based and is raised before each load-more request, then lowered again if that
     * request fails; count is sent as "limit".
     */
    private int page = 1, count = 10;//搜索
    private int pageType = 0;//搜索页面的类型 0是主搜索 1是论坛搜索 2是文娱搜索
    private String content = "";
    /**
     * Set once a result screen returns, and then decides whether Back or the back button report
     * result 33333.
     */
    private boolean isNeedRefresh = false;

    @Override
    public int initVariableIdM() {
        return R.layout.activity_search;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either condition is enough. Since both result screens are started with request code
        // 33333, any return from them sets the flag whatever resultCode they give.
        if (requestCode == 33333 || resultCode == 33333) {
            isNeedRefresh = true;
        }

    }

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);
        pageType = getIntent().getIntExtra("pageType", 0);

        // initView must run first, because initEvent attaches a listener to zfadapter, which
        // initView creates.
        initView();
        initEvent();
    }

    private void initEvent() {
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the box holds at least one character.
                if (s.length() > 0) {
                    searchClear.setVisibility(View.VISIBLE);
                } else {
                    searchClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        zfadapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (Utils.isFastClick()) {
                    // With an empty list a tap only shows a toast and opens nothing.
                    if (zfList.size() > 0) {


                        SearchBean.DataBean.SearchTabulationBean searchTabulationBean = zfList.get(position);

                        if (searchTabulationBean.getType() == 4) {//视频类型跳转视频播放界面
                            Intent intent = new Intent(SearchActivity.this, VideoPlayerActivity.class);
                            intent.putExtra("videoUrl", searchTabulationBean.getVideo());
                            intent.putExtra("title", searchTabulationBean.getTitle());
                            startActivityForResult(intent, 33333);
                        } else {
                            Intent intent = new Intent(SearchActivity.this, NewsInfoActivity.class);
                            intent.putExtra("newsid", searchTabulationBean.getId());
                            // NewsInfoActivity is given the article id and a pageType of 2.
                            intent.putExtra("pageType", 2);
                            startActivityForResult(intent, 33333);
                        }


                    } else {
                        ToastUtils.showLongToast(SearchActivity.this, "数据加载失败");
                    }
                }


            }
        });


        refreshSearch.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is requested. On failure the callbacks undo this step, so the
                // following load-more asks for the same page again.
                page++;
                requestSearch();
            }
        });


    }



    //搜索请求回调
    private void requestSearch() {
        // Switches back to the content page, replacing any no-data or error page left by an
        // earlier search.
        showContentPage();

        Map<Object, Object> requestParams = new HashMap<>();
        requestParams.put("type", "all");
        requestParams.put("page", page);
        requestParams.put("limit", count);
        requestParams.put("keyword", content);

        Api.apiPost(this, "article/search", requestParams, new MyCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {

                // Failure is handled on the UI thread. For example, if page 3 fails, page drops
                // back to 2 and load-more stops with failure; the first page has no rollback and
                // only dismisses the popup.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (page > 1) {
                            page--;
                            refreshSearch.finishLoadMore(false);
                        }
                        loadingPopup.dismiss();
                    }
                });
            }

            @Override
            public void onResponse(String response) {
                //解析内容.
                SearchBean searchBean = new Gson().fromJson(response, SearchBean.class);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (searchBean.getErrno() == 0) {
                            // For the first page the popup stays up for a further 1000 ms, and the
                            // results or the no-data page appear only after it closes.
                            if (page == 1) {
                                loadingPopup.delayDismissWith(1000, new Runnable() {
                                    @Override
                                    public void run() {

                                        if (searchBean.getData().getSearch_tabulation().size() == 0) {
                                            refreshSearch.resetNoMoreData();
                                            showNodataPage(R.mipmap.ic_0322_1_6, "暂无搜索结果");

                                        } else {
                                            zfList.addAll(searchBean.getData().getSearch_tabulation());
                                            zfadapter.notifyDataSetChanged();
                                            refreshSearch.resetNoMoreData();
                                        }

                                    }
                                });

                            } else {

                                if (searchBean.getData().getSearch_tabulation().size() == 0) {
                                    // An empty later page ends load-more after 1.5 s and marks
                                    // that there is no more data; a non-empty page just ends the
                                    // animation.
                                    refreshSearch.finishLoadMore(1500, true, true);
                                } else {
                                    refreshSearch.finishLoadMore(1500);
                                }

                                zfList.addAll(searchBean.getData().getSearch_tabulation());
                                zfadapter.notifyDataSetChanged();

                                // Items are added to zfList and the adapter is notified now. The
                                // message 2 s later through mHandler, after the 1.5 s load-more
                                // animation ends, notifies again and dismisses the popup.
                                Message message = Message.obtain();
                                message.what = 2;
                                mHandler.sendMessageDelayed(message, 2000);

                            }

                        } else {
                            // A non-zero errno rolls back page like a network failure, then shows
                            // the error page over the list.
                            if (page > 1) {
                                page--;
                                refreshSearch.finishLoadMore(false);
                            }
                            loadingPopup.dismiss();
                            showErrorPage(R.mipmap.ic_0322_1_1);
                        }
                    }
                });


            }
        });
    }

    /**
     * Messages 1 and 2 are handled the same way; the shown code sends only message 2, from the
     * load-more path.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                case 2:
                    zfadapter.notifyDataSetChanged();
                    loadingPopup.dismiss();
                    break;

            }

            return false;
        }
    });
    private LoadingPopupView loadingPopup;

    private void initView() {
        refreshSearch.setEnableRefresh(false);

        // The popup is built only once and reused for every search.
        if (loadingPopup == null) {
            loadingPopup = new XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .isLightNavigationBar(true)
                    .dismissOnTouchOutside(false)
                    .isViewMode(true)
                    .asLoading("");
        }


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerSearch.setLayoutManager(linearLayoutManager);
        zfadapter = new SearchAdapter(zfList);
        recyclerSearch.setAdapter(zfadapter);


        // Focus is given to the box first, so that the keyboard opened by the delayed timer task
        // types into it.
        etSearchContent.requestFocus();
        //延迟弹出输入法
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }, 300);

        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                KLog.i("mlzh", "搜索=====actionId=======" + actionId);
                // The keyboard's search key behaves like the search button; returning true
                // consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //监听搜索事件
                    search();
                    return true;
                }
                return false;

            }
        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here instead of by the default key handling, and gives the same result
        // as the back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isNeedRefresh)
                setResult(33333);
            finish();

        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer drops a pending keyboard task, and clearing the handler drops a
        // delayed message 2 so the adapter and popup are not touched after destruction.
        timer.cancel();

        mHandler.removeCallbacksAndMessages(null);


    }

    @OnClick({R.id.back, R.id.search_clear, R.id.tv_search})
    public void onViewClicked(View view) {
        // The click is handled only when Utils.isFastClick() returns true.
        if (Utils.isFastClick()) {
            switch (view.getId()) {
                case R.id.back:
                    if (isNeedRefresh)
                        setResult(33333);
                    finish();
                    break;
                case R.id.tv_search:
                    search();

                    break;
                case R.id.search_clear:
                    etSearchContent.setText("");
                    break;

            }
        }

    }

    //点击搜索后的逻辑
    private void search() {
        // The trimmed keyword is stored in the field, so load-more requests reuse it even if the
        // box is edited later. An empty or blank keyword stops the search with a toast.
        content = etSearchContent.getText().toString().trim();
        if (content.isEmpty()) {
            ToastUtils.showLongToast(this, "请输入搜索内容");
            return;
        }


        if (pageType == 0) {//主搜索界面
            KeyboardUtils.hideSoftInput(etSearchContent);
            loadingPopup.setTitle("搜索中...");
            loadingPopup.show();

            // A new search always restarts at page 1 with an emptied list before the request goes
            // out.
            page = 1;
            zfList.clear();
            zfadapter.notifyDataSetChanged();

            Utils.closeActivityInput(this);
            requestSearch();


        } else if (pageType == 1) {//论坛页面的搜索
            // Modes 1 and 2 do not search here; they pass the keyword on and close this screen.
            KeyboardUtils.hideSoftInput(etSearchContent);
            Intent intent = new Intent(SearchActivity.this, BbsListActivity.class);
            intent.putExtra("searchText", content);
            intent.putExtra("title", "搜索结果");
            startActivity(intent);

            finish();
        } else if (pageType == 2) {//文娱页面的搜索
            KeyboardUtils.hideSoftInput(etSearchContent);
            Intent intent = new Intent(SearchActivity.this, RecreationListSearchActivity.class);
            intent.putExtra("searchText", content);
            startActivity(intent);

            finish();


        }

    }
}

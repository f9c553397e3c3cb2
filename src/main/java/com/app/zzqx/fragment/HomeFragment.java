/*
 * Builds a home screen of five pages in a swipeable pager under a tab strip, with a search bar, a
 * scan icon, a leisure icon and two draggable floating buttons. initData runs once views are
 * bound: it fills mFragments, waits for AppUtil.isShelves to attach the adapter and choose which
 * controls show, wires throttled click streams, and fetches a show config that decides which
 * floating button appears. mFragments is shared state: the adapter reads it, and onTabReselect
 * casts its entries by index, so their order must stay fixed. The first page's refresh callback
 * and initData both re-run the config fetch.
 */
package com.app.zzqx.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.zzqx.AppFragment;
import com.app.zzqx.LoginActivity;
import com.app.zzqx.R;
import com.app.zzqx.ScanActivity;
import com.app.zzqx.SearchActivity;
import com.app.zzqx.VoteListActivity;
import com.app.zzqx.adapter.MyHomePagerAdapter;
import com.app.zzqx.bean.HomeDataBean;
import com.app.zzqx.page.recreation.RecreationListActivity;
import com.app.zzqx.util.Api;
import com.app.zzqx.util.AppUtil;
import com.app.zzqx.util.MyCallBack;
import com.app.zzqx.util.SharePageUtil;
import com.app.zzqx.util.Utils;
import com.app.zzqx.util.klog.KLog;
import com.app.zzqx.view.DragFloatActionButton;
import com.app.zzqx.view.NoScrollViewPager;
import com.blankj.utilcode.util.StringUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

public class HomeFragment extends AppFragment implements OnTabSelectListener {
    @BindView(R.id.vp)
    NoScrollViewPager mViewPager;
    @BindView(R.id.slideTab)
    SlidingTabLayout mSlideTab;
    /**
     * Passed to the adapter together with mFragments; both hold five entries, so title index 4 is
     * paired with the fifth list entry, Zzqx1Fragment, not with Zzqx4Fragment.
     */
    private String[] mTitles = {"治在渠县", "智在渠县", "志在渠县", "自在渠县", "制在渠县"};
    private MyHomePagerAdapter mAdapter;

    @BindView(R.id.floatBtn)
    DragFloatActionButton floatBtn;
    @BindView(R.id.floatBtn_answer)
    DragFloatActionButton floatBtn_answer;

    @BindView(R.id.iv_saoyisao)
    ImageView iv_saoyisao;

    @BindView(R.id.iv_chihe)
    ImageView iv_chihe;
    @BindView(R.id.ll_search)
    View ll_search;

    /**
     * Order here is Zzqx, Zzqx2, Zzqx3, Zzqx4, Zzqx1; onTabReselect relies on exactly this order
     * for its casts.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Request code for the scanner. It is passed to the activity's startActivityForResult, so the
     * result reaches the host activity's onActivityResult, not this fragment.
     */
    public static int SCAN_RESULT_CODE = 1533;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before initData, which reads and hides the bound views at once.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        ZzqxFragment zzqx = new ZzqxFragment();
        // Pulling to refresh on the first page also re-fetches the show config, so the floating
        // buttons follow the latest server values.
        zzqx.setOnRefreshCall(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                apiArticleGetShowConfig();
            }
        });
        Zzqx1Fragment zzqx1 = new Zzqx1Fragment();
        Zzqx2Fragment zzqx2 = new Zzqx2Fragment();
        Zzqx3Fragment zzqx3 = new Zzqx3Fragment();
        Zzqx4Fragment zzqx4 = new Zzqx4Fragment();
        // mFragments is a field that outlives the view, so clearing it stops a recreated view from
        // stacking a second set of five pages.
        mFragments.clear();
        mFragments.add(zzqx);
        mFragments.add(zzqx2);
        mFragments.add(zzqx3);
        mFragments.add(zzqx4);
        mFragments.add(zzqx1);

        // The adapter is only attached inside this callback, so the pager stays empty until
        // isShelves answers. A true answer locks swiping, hides the tabs, both floating buttons,
        // the leisure icon and the search bar, and fixes the pager on index 1 (Zzqx2Fragment). A
        // false answer shows the tabs, search and leisure icon and opens index 0.
        AppUtil.INSTANCE.isShelves(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // Built with the activity's fragment manager rather than a child manager, so the
                // pages are owned by the host activity.
                mAdapter = new MyHomePagerAdapter(getActivity().getSupportFragmentManager(), mFragments, mTitles);
                mViewPager.setAdapter(mAdapter);
                mSlideTab.setViewPager(mViewPager);
                mSlideTab.setOnTabSelectListener(HomeFragment.this);
                if (aBoolean == true) {
                    mViewPager.setScroll(false);
                    mSlideTab.setVisibility(View.GONE);
                    floatBtn.setVisibility(View.GONE);
                    floatBtn_answer.setVisibility(View.GONE);
                    iv_chihe.setVisibility(View.GONE);
                    ll_search.setVisibility(View.INVISIBLE);
                    mSlideTab.setCurrentTab(1);
                } else {
                    mViewPager.setScroll(true);
                    mSlideTab.setVisibility(View.VISIBLE);
                    ll_search.setVisibility(View.VISIBLE);
                    iv_chihe.setVisibility(View.VISIBLE);
                    mSlideTab.setCurrentTab(0);
                }
            }
        });

        // throttleFirst drops any tap that comes within 600 ms of the last accepted one, so a
        // double tap opens only one screen. The same window is used for the three streams below.
        RxView.clicks(iv_chihe)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        KLog.i("吃喝玩乐=======");
                        Intent intent = new Intent(getActivity(), RecreationListActivity.class);
                        getActivity().startActivity(intent);
                    }
                });
        RxView.clicks(floatBtn)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(getActivity(), VoteListActivity.class);
                        getActivity().startActivity(intent);
                        // Starts the five-second timer that tucks the visible floating buttons
                        // aside after the vote list opens.
                        animateRightBt();
                    }
                });
        RxView.clicks(floatBtn_answer)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // A user with no stored id is sent to login through the fragment's own
                        // startActivityForResult, so the result returns to this fragment under
                        // code 33333. A logged-in user is routed by SharePageUtil with type "6".
                        if (StringUtils.isEmpty(Utils.getUserid(getActivity()))) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivityForResult(intent, 33333);
                        } else {
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("type", "6");
                            SharePageUtil.INSTANCE.toPageByType(getActivity(), hashMap);
                            animateRightBt();
                        }
                    }
                });

        RxView.clicks(iv_saoyisao)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // All four permissions are requested together. A true result opens the
                        // scanner, and a false one shows the authorization popup instead.
                        rxPermissions.request(
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.VIBRATE
                        ).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    Intent intent = new Intent(getActivity(), ScanActivity.class);
                                    getActivity().startActivityForResult(intent, SCAN_RESULT_CODE);
                                } else {
                                    AppUtil.INSTANCE.showAuthorizationRelatedPup(getActivity());
                                }
                            }
                        });
                    }
                });
        apiArticleGetShowConfig();
    }

    /**
     * Waits five seconds on an RxJava timer, then on the main thread animates whichever floating
     * buttons are still visible. Visibility is checked when the timer fires, so a button hidden in
     * the meantime is left alone. Each call starts its own timer, and none is disposed.
     */
    private void animateRightBt() {
        Observable.timer(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (floatBtn.getVisibility() == View.VISIBLE)
                            floatBtn.animateRight();
                        if (floatBtn_answer.getVisibility() == View.VISIBLE)
                            floatBtn_answer.animateRight();
                    }
                });
    }

    /**
     * Posts an empty parameter map. A failure is ignored, so both buttons keep their current
     * visibility. The response is parsed before the hop to the UI thread, and views change only
     * while the activity exists and is not destroyed.
     */
    private void apiArticleGetShowConfig() {
        HashMap<Object, Object> params = new HashMap<>();
        Api.apiPost(getActivity(), "article/get_show_config", params, new MyCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(String responseStr) {
                KLog.i("apiArticleGetShowConfig", "apiArticleGetShowConfig===" + responseStr);
                HomeDataBean homeDataBean = new Gson().fromJson(responseStr, HomeDataBean.class);
                if (getActivity() != null && !getActivity().isDestroyed()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (homeDataBean.getErrno() == 0) {
                                // paper takes priority over active. paper=1 with active=1 shows
                                // only the answer button; paper=0 with active=1 shows only the
                                // vote button; 0 and 0 leave both unchanged.
                                if (homeDataBean.getData().getPaper() == 1) {
                                    floatBtn.setVisibility(View.GONE);
                                    floatBtn_answer.setVisibility(View.VISIBLE);
                                    animateRightBt();
                                } else if (homeDataBean.getData().getActive() == 1) {
                                    floatBtn.setVisibility(View.VISIBLE);
                                    floatBtn_answer.setVisibility(View.GONE);
                                    animateRightBt();
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Selecting a tab needs no extra work because the pager already switches pages.
     */
    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {
        // Each cast matches the mFragments order, so index 4 is Zzqx1Fragment. Reordering the list
        // without changing these branches would throw a ClassCastException.
        Fragment fragment = mFragments.get(position);
        if (position == 0) {
            ((ZzqxFragment) fragment).backTop();
        } else if (1 == position) {
            ((Zzqx2Fragment) fragment).backTop();
        } else if (2 == position) {
            ((Zzqx3Fragment) fragment).backTop();
        } else if (3 == position) {
            ((Zzqx4Fragment) fragment).backTop();
        } else if (4 == position) {
            ((Zzqx1Fragment) fragment).backTop();
        }
    }

    /**
     * Reached through the debounced listener set up in HomeFragment_ViewBinding. It uses the same
     * request code 33333 as the login launch, so the fragment cannot tell the two results apart by
     * code alone.
     */
    @OnClick(R.id.ll_search)
    public void onViewClicked() {
        Intent search = new Intent(getActivity(), SearchActivity.class);
        startActivityForResult(search, 33333);
    }
}

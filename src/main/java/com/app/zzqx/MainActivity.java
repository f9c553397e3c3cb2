/*
 * Hosts four fragments in a pager that cannot be swiped and is driven by a bottom bar, and
 * coordinates login state, shared-link routing, region and profile lookups, and QR scan results
 * for them. onCreate binds views, sizes the status bar filler, builds the pager, then either
 * fetches a token or checks login, and finally routes any share extras. Network callbacks parse
 * JSON and then post to runOnUiThread before touching fragments, which they locate by scanning
 * fragmentList by type. A result code of 33333 reloads YqtbFragment and MyFragment, and every
 * activity result is forwarded to all attached fragments.
 */
package com.app.zzqx;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.zzqx.adapter.MyPagerAdapter;
import com.app.zzqx.bean.CheckLoginBean;
import com.app.zzqx.bean.ScanBean;
import com.app.zzqx.bean.UserInfoStatusBean;
import com.app.zzqx.bean.YqtbCityBean;
import com.app.zzqx.fragment.ForumFragment;
import com.app.zzqx.fragment.HomeFragment;
import com.app.zzqx.fragment.MyFragment;
import com.app.zzqx.fragment.YqtbFragment;
import com.app.zzqx.util.Api;
import com.app.zzqx.util.AppUtil;
import com.app.zzqx.util.MyCallBack;
import com.app.zzqx.util.SharePageUtil;
import com.app.zzqx.util.StatusBarUtil;
import com.app.zzqx.util.UpgradeCheckUtil;
import com.app.zzqx.util.Utils;
import com.app.zzqx.util.klog.KLog;
import com.app.zzqx.view.NoScrollViewPager;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.google.gson.Gson;
import com.lljjcoder.bean.CustomCityData;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class MainActivity extends AppActivity {


    private static final int MY_PERMISSION_REQUEST_CODE = 10000;
    @BindView(R.id.vp_content)
    NoScrollViewPager viewPager;
    @BindView(R.id.bra_view)
    View statusBarView;
    @BindView(R.id.bbl)
    BottomBarLayout mBottomBarLayout;

    /**
     * Order is fixed in initView: 0 HomeFragment, 1 YqtbFragment, 2 ForumFragment, 3 MyFragment;
     * onKeyDown and requestCity treat index 1 as the YqtbFragment tab.
     */
    private ArrayList<Fragment> fragmentList;
    /**
     * Written from the check_login response; it stays false when that request fails or returns a
     * nonzero errno.
     */
    private boolean isLogin = false;

    //再次点击退出
    private static Boolean isExit = false;
    /**
     * Lets the first successful requestCity response reach YqtbFragment whatever tab is shown;
     * later responses reach it only while tab 1 is selected.
     */
    private boolean isFirst = true;
    /**
     * Cleared by the first successful check_material response.
     */
    private boolean isFirst1 = true;
    /**
     * Last bottom-bar position; starts at 0, the first tab, until the listener in initEvent
     * updates it.
     */
    private int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_main);
        // Must follow setContentView so the bound ids exist; initView and initEvent below use
        // these fields.
        ButterKnife.bind(this);
        // Height is the status bar's, so statusBarView fills exactly the space the status bar would
        // otherwise overlap.
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(this));
        //获取状态栏的高度，用于填充
        statusBarView.setLayoutParams(barParams);
        // Status bar color and light mode set here are the same ones the tab listener restores
        // when leaving MyFragment.
        StatusBarUtil.setColorNoTranslucent(MainActivity.this, getResources().getColor(R.color.bar_bg));
        StatusBarUtil.setLightMode(MainActivity.this);
        initView();
        initEvent();
        // With no stored token the user id is cleared and a new token requested; otherwise the
        // stored token is checked, and checkLogin clears it on errno 4.
        if (Utils.getToken(this).isEmpty()) {
            Utils.setUserId(this, "");
            Api.getToken(this);
        } else {
            checkLogin();
        }

        UpgradeCheckUtil.getInstance().check(this);

        toSharePage();

    }

    /**
     * 如果是分享过来，则跳转分享页面
     */
    public void toSharePage() {

        // When an extra is absent getStringExtra returns null, so the map can carry null values
        // into toPageByType, not the empty defaults.
        Intent intent = getIntent();
        String type = "";
        String id = "";
        String url = "";
        String title = "";
        if (intent != null) {
            type = getIntent().getStringExtra("type");
            id = getIntent().getStringExtra("id");
            url = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
        }
        HashMap<String, String> mapTo = new HashMap<>();
        mapTo.put("type", type);
        mapTo.put("id", id);
        mapTo.put("title", title);
        mapTo.put("url", url);
        SharePageUtil.INSTANCE.toPageByType(this, mapTo);

    }


    public void checkLogin() {
        Map<Object, Object> map = new HashMap<>();
        map.put("type", "check_login");
        // Failures are ignored, leaving isLogin and the stored token unchanged.
        Api.apiPost(this, "empower/overview", map, new MyCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(final String response) {
                // Parsing happens on whatever thread invokes the callback; only the state changes
                // are posted to the UI thread.
                final CheckLoginBean bean = new Gson().fromJson(response, CheckLoginBean.class);

                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // errno 0 copies is_login into isLogin, errno 4 empties the stored token
                        // so the next onCreate requests a fresh one; any other errno changes
                        // nothing.
                        if (bean.getErrno() == 0) {
                            isLogin = bean.getData().isIs_login();
                        } else if (bean.getErrno() == 4) {
                            Utils.setToken(MainActivity.this, "");
                        }
                    }
                });

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void initEvent() {
        //默认不能滑动
        viewPager.setScroll(false);
        mBottomBarLayout.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final BottomBarItem bottomBarItem, final int previousPosition,
                                       final int currentPosition) {
                // Recorded before anything else so requestCity, which may answer later, sees the
                // newly chosen tab.
                currentIndex = currentPosition;
                Fragment fragment = fragmentList.get(currentIndex);
                if (fragment instanceof YqtbFragment) {
                    YqtbFragment currentFragment = (YqtbFragment) fragment;
                    // Selecting this tab without a stored user id opens LoginActivity with request
                    // code 33333; the tab still switches below.
                    if (StringUtils.isEmpty(Utils.getUserid(MainActivity.this))) {
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        startActivityForResult(intent, 33333);
                    }

                    //两次选择了同一个
                    if (currentPosition == previousPosition) {
                        // Re-selecting the current tab reloads the fragment's own data and repeats
                        // the region and profile-status requests.
                        currentFragment.requestCheckStatus();
                        currentFragment.requestHistoryDate();
                        currentFragment.requestShenShiQu(1, 0);
                        requestCity();
                        getUserInfoStatus();
                    }
                }

                // MyFragment hides the filler view and makes the status bar translucent with dark
                // mode; every other tab restores the filler, color and light mode.
                if (fragment instanceof MyFragment) {
                    MyFragment myFragment = (MyFragment) fragment;
                    myFragment.reFreshUI();
                    statusBarView.setVisibility(View.GONE);
                    StatusBarUtil.setTranslucentForImageViewInFragment(MainActivity.this, 0, null);
                    StatusBarUtil.setDarkMode(MainActivity.this);

                } else {
                    statusBarView.setVisibility(View.VISIBLE);
                    StatusBarUtil.setColorNoTranslucent(MainActivity.this, getResources().getColor(R.color.bar_bg));
                    StatusBarUtil.setLightMode(MainActivity.this);
                }
                // Done last so the pager follows the bar only after the status bar styling has
                // changed.
                viewPager.setCurrentItem(currentPosition);

            }
        });
    }


    private void initView() {
        //准备4个Fragment
        fragmentList = new ArrayList<>();
        HomeFragment homeFragment = new HomeFragment();
        YqtbFragment yqtbFragment = new YqtbFragment();
        ForumFragment orderFragment = new ForumFragment();
        MyFragment accountFragment = new MyFragment();
        fragmentList.add(homeFragment);
        fragmentList.add(yqtbFragment);
        fragmentList.add(orderFragment);
        fragmentList.add(accountFragment);

        // The bar_shequ item is shown or hidden by the isShelves callback result.
        AppUtil.INSTANCE.isShelves(shelved -> {
            if (shelved) {
                findViewById(R.id.bar_shequ).setVisibility(View.GONE);
            } else {
                findViewById(R.id.bar_shequ).setVisibility(View.VISIBLE);
            }
        });

        MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(mAdapter);
        // With four pages, a limit of 3 keeps every page retained, so the instances in
        // fragmentList stay the live ones that the callbacks call directly.
        viewPager.setOffscreenPageLimit(3);
        // Links the bottom bar to the pager so its items map to pager positions.
        mBottomBarLayout.setViewPager(viewPager);

        //请求市区
        requestCity();
        // Both requests start at launch so YqtbFragment receives region data and profile status
        // before it is first selected.
        getUserInfoStatus();
    }


    //查询用户资料状态，通知到yqtb
    private void getUserInfoStatus() {
        Map<Object, Object> map = new HashMap<>();
        map.put("type", "check_material");

        // Failures are ignored; the fragments keep whatever status they had.
        Api.apiPost(this, "member/overview", map, new MyCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(final String response) {
                final UserInfoStatusBean bean = new Gson().fromJson(response, UserInfoStatusBean.class);
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        // errno 0 passes has_material to YqtbFragment whether or not this is the
                        // first response; the first one also clears isFirst1.
                        if (bean.getErrno() == 0) {

                            YqtbFragment yqtbFragment = null;
                            for (int i = 0; i < fragmentList.size(); i++) {
                                if (fragmentList.get(i) instanceof YqtbFragment) {
                                    yqtbFragment = (YqtbFragment) fragmentList.get(i);
                                    break;
                                }
                            }

                            if (isFirst1) {
                                if (yqtbFragment != null) {
                                    yqtbFragment.setUserInfoStatus(bean.getData().isHas_material());
                                }

                                isFirst1 = false;
                            } else {

                                if (yqtbFragment != null) {
                                    yqtbFragment.setUserInfoStatus(bean.getData().isHas_material());
                                }
                            }


                        } else if (bean.getErrno() == 5) {
                            // errno 5 empties the stored user id and refreshes MyFragment so its
                            // UI reflects the cleared id.
                            Utils.setUserId(MainActivity.this, "");
                            MyFragment myFragment = null;

                            for (int i = 0; i < fragmentList.size(); i++) {
                                if (fragmentList.get(i) instanceof MyFragment) {
                                    myFragment = (MyFragment) fragmentList.get(i);
                                    break;
                                }
                            }

                            if (myFragment != null) {
                                myFragment.reFreshUI();
                            }
                            return;
                        }

                    }
                });


            }
        });
    }

    /**
     * Fetches the region list for the fixed grade and parent_id, converts it to CustomCityData,
     * and hands it to YqtbFragment subject to isFirst and currentIndex.
     */
    public void requestCity() {

        Map<Object, Object> map = new HashMap<>();
        map.put("grade", 4);
        map.put("parent_id", 2636);
        Api.apiPost(this, "region/gain_tabulation", map, new MyCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(final String response) {

                final YqtbCityBean bean = new Gson().fromJson(response, YqtbCityBean.class);

                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        if (bean.getErrno() == 0) {

                            YqtbFragment yqtbFragment = null;
                            for (int i = 0; i < fragmentList.size(); i++) {
                                if (fragmentList.get(i) instanceof YqtbFragment) {
                                    yqtbFragment = (YqtbFragment) fragmentList.get(i);

                                    break;
                                }
                            }

                            // The shared list is cleared and refilled in place, so YqtbFragment is
                            // given the same list object each time.
                            mXzListData.clear();
                            for (int i = 0; i < bean.getData().getTabulation().size(); i++) {
                                // Numeric ids become strings, e.g. an entry with id 7 yields
                                // CustomCityData("7", name).
                                CustomCityData customCityData = new CustomCityData(String.valueOf(bean.getData().getTabulation().get(i).getId()), bean.getData().getTabulation().get(i).getName());
                                mXzListData.add(customCityData);
                            }


                            // First success always delivers; later successes deliver only while
                            // tab 1 is selected, so a response that arrives after the user
                            // switched tabs is dropped.
                            if (isFirst) {
                                if (yqtbFragment != null) {
                                    yqtbFragment.setQuxianData(mXzListData);
                                }
                                isFirst = false;
                            } else {
                                if (currentIndex == 1) {
                                    if (yqtbFragment != null) {
                                        yqtbFragment.setQuxianData(mXzListData);
                                    }

                                }

                            }
                        }

                    }
                });


            }
        });
    }

    /**
     * Shared by every requestCity response and passed by reference to YqtbFragment.
     */
    private List<CustomCityData> mXzListData = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);
        KLog.i("mlzh", "MainActivity====requestCode==" + requestCode);
        KLog.i("mlzh", "MainActivity====resultCode==" + resultCode);
        // Tests resultCode, not requestCode: a result of 33333 rechecks login, repeats both
        // lookups and reloads YqtbFragment and MyFragment.
        if (resultCode == 33333) {
            checkLogin();
            requestCity();
            getUserInfoStatus();
            YqtbFragment fragment = null;
            for (int i = 0; i < fragmentList.size(); i++) {
                Fragment fragment1 = fragmentList.get(i);
                if (fragment1 instanceof YqtbFragment) {
                    fragment = (YqtbFragment) fragment1;
                    fragment.requestCheckStatus();
                    fragment.requestHistoryDate();
                    fragment.requestShenShiQu(1, 0);

                } else if (fragment1 instanceof MyFragment) {
                    MyFragment fragment2 = (MyFragment) fragment1;
                    fragment2.reFreshUI();

                }
            }

        }

        // Runs for every result, including 33333, so fragments that started activities themselves
        // still receive their results.
        if (getSupportFragmentManager() != null && getSupportFragmentManager().getFragments() != null
                && getSupportFragmentManager().getFragments().size() > 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }


        // A null Intent returns silently, missing extras show an error with empty text,
        // result_type 1 routes the text, 2 shows an error, and any other type is ignored.
        if (requestCode == HomeFragment.SCAN_RESULT_CODE) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                showScanError("");
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                toPageByScanRe(bundle.getString("result_string"));
            } else if (bundle.getInt("result_type") == 2) {
                showScanError("");
            }
            return;
        }

    }

    /**
     * Empty input shows the error; text beginning with http opens WebActivity; anything else is
     * read as ScanBean JSON and only type "1" is accepted.
     */
    private void toPageByScanRe(String scanRe) {
        if (StringUtils.isEmpty(scanRe)) {
            showScanError(scanRe);
            return;
        }
        if (scanRe.indexOf("http") == 0) {
            //是网页链接
            Intent intent = new Intent(MainActivity.this, WebActivity.class);
            intent.putExtra("url", scanRe);
            intent.putExtra("title", "");
            startActivity(intent);
            return;
        }
        // Any exception from parsing or reading the bean shows the error instead of crashing.
        try {
            ScanBean scanBean = GsonUtils.fromJson(scanRe, ScanBean.class);
            if ("1".equals(scanBean.getType())) {
                // Without a user id the scan is dropped after opening LoginActivity; the user must
                // scan again once logged in.
                if (StringUtils.isEmpty(Utils.getUserid(this))) {
                    //没登陆
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, 33333);
                    return;
                }
                Intent intent = new Intent(this, ScanCodeLoginPcActivity.class);
                intent.putExtra("uuid", scanBean.getUuid());
                startActivity(intent);
            } else {
                showScanError(scanRe);
            }
        } catch (Exception e) {
            showScanError(scanRe);
        }

    }

    /**
     * Modal dialog that can only be closed by its buttons; the button labeled 复制 is the cancel
     * button and copies the raw text, while 知道了 has no listener and just closes it.
     */
    private void showScanError(String scanRe) {
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .asConfirm("未能识别的数据", "扫码结果：" + scanRe, "复制", "知道了", null, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        ClipboardUtils.copyText(scanRe);
                        ToastUtils.showShort("已复制到剪贴板");
                    }
                }, false)
                .show();
    }

    @Override//返回键
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back on tab 1 while YqtbFragment shows its loading state closes that state instead
            // of counting toward exit.
            if (viewPager.getCurrentItem() == 1) {
                YqtbFragment yqtbFragment = null;
                for (int i = 0; i < fragmentList.size(); i++) {
                    if (fragmentList.get(i) instanceof YqtbFragment) {
                        yqtbFragment = (YqtbFragment) fragmentList.get(i);
                        break;
                    }
                }
                if (yqtbFragment != null && yqtbFragment.isShowLoading()) {
                    //截获按键事件
                    yqtbFragment.closeLoading();
                    return false;
                }
            }
            exitBy2Click();//调用双击退出函数
        }
        // super.onKeyDown is not called, so no key reaches the base handling from here.
        return false;
    }

    /**
     * 双击退出函数
     */
    private void exitBy2Click() {
        // First press sets isExit and arms a 2000 ms reset; a second press inside that window
        // exits. E.g. presses at 0 s and 1.5 s exit, but at 0 s and 2.5 s the second press only
        // shows the toast again.
        Timer tExit;
        if (!isExit) {
            isExit = true; // 准备退出
            Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                    // Cancelling from inside its own task stops the timer thread once the flag is
                    // reset.
                    tExit.cancel();
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务

        } else {
            finish();
            // Ends the whole process after finish, not just this activity.
            System.exit(0);
        }
    }

}

/*
 * Hosts a two-tab list screen: it builds two RecreationListFragment pages, links them to the
 * sliding tab bar and the view pager, and asks for a device location once at start. Each fragment
 * gets a callback that starts a new location request. Every location result writes longitude and
 * latitude into all fragments at once, and they send these when a distance filter is chosen.
 * Selecting a tab closes any open filter popup in both fragments.
 */
package com.app.zzqx.page.recreation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.app.zzqx.AppActivity;
import com.app.zzqx.R;
import com.app.zzqx.util.AppUtil;
import com.app.zzqx.util.klog.KLog;
import com.app.zzqx.view.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * 吃喝玩乐
 */
public class RecreationListActivity extends AppActivity {
    @BindView(R.id.slide_tab)
    SlidingTabLayout slide_tab;

    /**
     * Shared by the tab bar, the tab listener and the location callback. Index 0 is the first tab
     * and index 1 the second, and every entry is cast to RecreationListFragment.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.vp)
    NoScrollViewPager mViewPager;

    @Override
    public void initParameterM() {
        super.initParameterM();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);

        String[] tabNames = new String[]{"美食", "旅游"};
        RecreationListFragment fragment = new RecreationListFragment();
        // The first page keeps the default tab 0 and has no arguments, so onViewCreated leaves
        // this value in place.
        fragment.currentTab = 0;
        // Lets the fragment ask for a new location, for example when the distance filter is tapped
        // before any coordinates have arrived.
        fragment.setmOnLocation(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                location();
            }
        });
        RecreationListFragment fragment1 = new RecreationListFragment();
        // Given through the arguments, so a tab fragment recreated by the system keeps its tab.
        Bundle arguments = new Bundle();
        arguments.putInt("currentTab", 1);
        fragment1.setArguments(arguments);
        fragment1.setmOnLocation(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                location();
            }
        });

        fragments.add(fragment);
        fragments.add(fragment1);

        // The fragments list must be filled before this call, because the tab bar builds its pages
        // from it.
        slide_tab.setViewPager(mViewPager, tabNames, this, fragments);
        slide_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Closes the popup on every page, not just the one being left; hidScreenPup
                // returns early for a page whose views are not bound.
                for (int i = 0; i < fragments.size(); i++) {
                    ((RecreationListFragment) fragments.get(i)).hidScreenPup();
                }

                KLog.i("mlzh", "onTabSelect====" + position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Requested once on start, so coordinates are usually present before the user opens the
        // distance filter.
        location();
    }

    /**
     * Each call starts a fresh request and nothing is cached here, so a later result overwrites
     * earlier coordinates in every fragment.
     */
    private void location() {
        KLog.i("location=========mOnLocation");
        AppUtil.INSTANCE.location(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                KLog.i("onLocationChanged=========" + amapLocation);
                // A null result leaves the fragments' previous coordinates untouched, and these
                // may still be empty strings.
                if (amapLocation != null) {
                    for (int i = 0; i < fragments.size(); i++) {
                        ((RecreationListFragment) fragments.get(i)).log = String.valueOf(amapLocation.getLongitude());
                        ((RecreationListFragment) fragments.get(i)).lat = String.valueOf(amapLocation.getLatitude());
                    }
                }
            }
        });
    }

    @Override
    public String barTitleM() {
        return "吃喝玩乐";
    }

    @Override
    public int initVariableIdM() {
        return R.layout.recreation_list_activity;
    }

    @Override
    public boolean isShowBackM() {
        return true;
    }


}

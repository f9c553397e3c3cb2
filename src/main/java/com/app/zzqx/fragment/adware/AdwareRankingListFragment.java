/*
 * Builds a two-tab ranking screen. After the view is bound, it creates two
 * AdwareRankingTabFragment pages, tab 0 and tab 1, and hands them with their titles to a
 * SlidingTabLayout that drives a NoScrollViewPager.
 */
package com.app.zzqx.fragment.adware;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.zzqx.AppFragment;
import com.app.zzqx.R;
import com.app.zzqx.view.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class AdwareRankingListFragment extends AppFragment {
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @BindView(R.id.slide_tab)
    SlidingTabLayout slide_tab;

    @BindView(R.id.vp)
    NoScrollViewPager mViewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.adware_ranking_list_fragment, container, false);
        // Binds the annotated slide_tab and mViewPager fields to views in the inflated layout;
        // both must be present before onViewCreated uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Titles are matched to fragments by position, so this array and the fragments list must
        // keep the same length and order.
        String[] titles = {"个人排行榜", "单位排行榜"};

        AdwareRankingTabFragment fragment = new AdwareRankingTabFragment();
        // The first tab is set only through the field; this works because the tab fragment reads
        // its argument only when arguments exist and otherwise keeps the field's value.
        fragment.mCurrentTab = 0;

        AdwareRankingTabFragment adwareRankingTabFragment = new AdwareRankingTabFragment();
        // Given through the arguments, so a tab fragment recreated by the system keeps its tab.
        Bundle arguments = new Bundle();
        arguments.putInt("mCurrentTab", 1);
        adwareRankingTabFragment.setArguments(arguments);

        fragments.clear();
        fragments.add(fragment);
        fragments.add(adwareRankingTabFragment);

        // The fragments list is a field, so it is cleared above before new tabs are added when
        // this runs again on the same instance.
        slide_tab.setViewPager(mViewPager, titles, getActivity(), fragments);

        slide_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

}

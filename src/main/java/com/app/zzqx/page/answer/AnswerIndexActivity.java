/*
 * Shows two tabs, AdwareRankingListFragment and AdwareResultsListFragment, inside a
 * NoScrollViewPager that is driven by a SlidingTabLayout.
 */
package com.app.zzqx.page.answer;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.app.zzqx.AppActivity;
import com.app.zzqx.R;
import com.app.zzqx.fragment.adware.AdwareRankingListFragment;
import com.app.zzqx.fragment.adware.AdwareResultsListFragment;
import com.app.zzqx.view.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class AnswerIndexActivity extends AppActivity {

    @Override
    public boolean isShowBackM() {
        return true;
    }

    @Override
    public String barTitleM() {
        // The empty string leaves the bar without a title.
        return "";
    }

    @Override
    public int initVariableIdM() {
        return R.layout.answer_index_activity;
    }

    @Override
    public void initParameterM() {
        super.initParameterM();
    }

    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.slide_tab)
    SlidingTabLayout mSlideTab;

    /**
     * The titles are matched to mFragments by index, so the first title labels
     * AdwareRankingListFragment and the second labels AdwareResultsListFragment.
     */
    private String[] mTitles = new String[]{"排行榜", "我的成绩"};
    private ArrayList<Fragment> mFragments = new ArrayList();

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);
        mFragments.add(new AdwareRankingListFragment());
        mFragments.add(new AdwareResultsListFragment());
        // The fragments are added just before this call, so the two lists have the same length and
        // order when the tab layout pairs them.
        mSlideTab.setViewPager(mViewPager, mTitles, this, mFragments);
    }
}

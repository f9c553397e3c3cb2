/*
 * Shows two tabs of a reply list. Two MyBBSReplyListFragment instances, told apart only by the
 * position set on each, are held in a list that a FragmentPagerAdapter serves to the ViewPager.
 * The SlidingTabLayout takes its tab labels from mTitles through that adapter. The screen is built
 * in the initViewM hook of AppActivity.
 */
package com.app.zzqx;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.app.zzqx.fragment.MyBBSReplyListFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class MyBBSReplyListActivity extends AppActivity {
    @BindView(R.id.tab_layout)
    SlidingTabLayout tab_layout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;


    private ArrayList<Fragment> mFagments = new ArrayList<>();
    /**
     * Indexed in step with mFagments, so both must keep the same length and order.
     */
    private String[] mTitles = {"我的评论", "回复我的"};

    @Override
    public void initParameterM() {
        super.initParameterM();
    }

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);

        MyBBSReplyListFragment mineFragment = new MyBBSReplyListFragment();
        MyBBSReplyListFragment replytoFragment = new MyBBSReplyListFragment();

        // Positions 0 and 1 match the order in which the fragments are added and the order of
        // mTitles.
        mineFragment.setmPosition(0);
        replytoFragment.setmPosition(1);

        mFagments.add(mineFragment);
        mFagments.add(replytoFragment);


        // The fragment list is filled first because getCount reads its size once the adapter is
        // set.
        MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        view_pager.setAdapter(mAdapter);

        // Called after setAdapter because the tab layout builds its tabs from the pager's adapter
        // and page titles.
        tab_layout.setViewPager(view_pager);

    }

    @Override
    public void retryInitData() {
        super.retryInitData();
    }

    @Override
    public String barTitleM() {
        return "";
    }

    @Override
    public int initVariableIdM() {
        return R.layout.activity_mybbs_reply_list;
    }

    @Override
    public boolean isShowBackM() {
        return true;
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFagments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFagments.get(position);
        }


    }

}

/*
 * Shows two tabs over a ViewPager, each a MyBBSReplyListFragment: "我的评论" at position 0 and "回复我的"
 * at position 1, both with page type 1. The fragments are created once in initViewM and stored in
 * mFagments. The pager adapter takes its count and items from that list and its titles from
 * mTitles, so both must keep the same order and length.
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

public class PingLunHuiFuActivity extends AppActivity {

    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tab_layout;

    /**
     * List order is tab order; index i must match the title at mTitles[i].
     */
    private ArrayList<Fragment> mFagments = new ArrayList<Fragment>();
    private String[] mTitles = {"我的评论", "回复我的"};

    @Override
    public void initParameterM() {
        super.initParameterM();
    }

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);


        MyBBSReplyListFragment myCommentFragment = new MyBBSReplyListFragment();
        MyBBSReplyListFragment replyMeFragment = new MyBBSReplyListFragment();

        // Both fragments share page type 1 and differ only by position.
        myCommentFragment.setmPosition(0);
        myCommentFragment.setmPagrType(1);

        replyMeFragment.setmPosition(1);
        replyMeFragment.setmPagrType(1);


        mFagments.add(myCommentFragment);//我的评论
        mFagments.add(replyMeFragment);//回复我的


        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        view_pager.setAdapter(myPagerAdapter);
        // Called after setAdapter because the tab layout builds its tabs from the adapter's count
        // and titles.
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
        return R.layout.activity_ping_lun_hui_fu2;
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
            // A count larger than mTitles would go out of range here.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the single instance built in initViewM, not a new fragment.
            return mFagments.get(position);
        }
    }

}

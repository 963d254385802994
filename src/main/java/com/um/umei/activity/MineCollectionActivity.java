/*
 * Shows the user's collected items on two tabs, one for picture sets and one for videos. Each tab
 * is a fragment inside a ViewPager. initFragment creates both fragments, attaches an adapter that
 * serves them by position, and links the TabLayout to the pager. After layout, it adjusts the tab
 * indicator.
 */
package com.um.umei.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.um.umei.R;
import com.um.umei.base.BaseActivity;
import com.um.umei.fragment.CollectPicContentFragment;
import com.um.umei.fragment.CollectVideoContentFragment;
import com.um.umei.utils.TablayoutIndicatorUtil;
import com.um.umei.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class MineCollectionActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tablayout_collect)
    TabLayout tablayoutCollect;
    @BindView(R.id.vp_collect)
    ViewPager vpCollect;

    /**
     * Created once in initFragment. The adapter returns these same instances, so their order must
     * match the title array.
     */
    private List<Fragment> fragmentList;
    /**
     * Titles are matched to fragmentList by index: 0 for pictures, 1 for videos.
     */
    private String[] title = new String[]{"图集", "视频"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_collection);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        //初始化Fragment
        initFragment();
    }

    private void initFragment() {
        tablayoutCollect.addTab(tablayoutCollect.newTab().setText(title[0]));
        tablayoutCollect.addTab(tablayoutCollect.newTab().setText(title[1]));
        fragmentList = new ArrayList<>();
        fragmentList.add(new CollectPicContentFragment());
        fragmentList.add(new CollectVideoContentFragment());
        vpCollect.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
        // setupWithViewPager rebuilds the tabs from the adapter, so each tab's text comes from
        // getPageTitle.
        tablayoutCollect.setupWithViewPager(vpCollect);
        // Posted so that the indicator change runs after the TabLayout has been laid out.
        tablayoutCollect.post(new Runnable() {
            @Override
            public void run() {
                TablayoutIndicatorUtil.setIndicator(tablayoutCollect, 20, 20);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * getCount uses the fragment list while getPageTitle indexes title, so both must keep the same
     * length (2 here).
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }
}

/*
 * Shows the user's orders on two swipeable pages, one filled by MyPicOrdersFragment and one by
 * MyVideoOrdersFragment, and links them to a TabLayout. initView creates the fragments and the
 * pager adapter and ties the tabs to the pager. onStart queues an adjustment of the tab indicator.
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
import com.um.umei.fragment.MyPicOrdersFragment;
import com.um.umei.fragment.MyVideoOrdersFragment;
import com.um.umei.utils.TablayoutIndicatorUtil;
import com.um.umei.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class MyOrdersActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.vp_orders)
    ViewPager vpOrders;

    /**
     * Page titles. Their order must match fragmentList, because getPageTitle indexes this array
     * while getCount uses the size of the list.
     */
    private String[] title = {"图集", "视频"};
    private List<Fragment> fragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_orders);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        tablayout.addTab(tablayout.newTab().setText(title[0]));
        tablayout.addTab(tablayout.newTab().setText(title[1]));
        fragmentList = new ArrayList<>();
        fragmentList.add(new MyPicOrdersFragment());
        fragmentList.add(new MyVideoOrdersFragment());
        vpOrders.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
        // setupWithViewPager rebuilds the tabs from the adapter, so the tab texts shown come from
        // getPageTitle.
        tablayout.setupWithViewPager(vpOrders);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // post defers the indicator change until the UI thread handles its queued messages, so it
        // does not run inside onStart itself.
        tablayout.post(new Runnable() {
            @Override
            public void run() {
                TablayoutIndicatorUtil.setIndicator(tablayout, 20, 20);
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
     * Serves the fixed fragments in fragmentList by position; the list must be filled before this
     * adapter is attached.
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

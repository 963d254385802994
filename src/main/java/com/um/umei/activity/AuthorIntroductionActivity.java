/*
 * Shows an author's works in two swipeable tabs, pictures and videos. Each tab is a fragment built
 * for the author id passed in the "authorId" intent extra. onCreate only inflates the layout and
 * finds the views. BaseActivity then calls initView after onCreate, and initView builds the
 * fragments and links the tab strip to the pager. The tab indicator is resized after the tab
 * layout has done its queued work.
 */
package com.um.umei.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.um.umei.R;
import com.um.umei.base.BaseActivity;
import com.um.umei.fragment.AuthorPicWorksFragment;
import com.um.umei.fragment.AuthorVideoWorksFragment;
import com.um.umei.utils.TablayoutIndicatorUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 作者主页：作者的图集和视频
 */
public class AuthorIntroductionActivity extends BaseActivity {

    private TabLayout tablayout;
    private ViewPager vpWorks;

    private String[] title = {"图集", "视频"};
    private List<Fragment> fragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_author_introduction);
        tablayout = findViewById(R.id.tablayout);
        vpWorks = findViewById(R.id.vp_works);
    }

    @Override
    protected void initView() {
        // getStringExtra returns null when the extra is missing, and that null is still passed to
        // both fragments.
        String authorId = getIntent().getStringExtra("authorId");
        fragmentList = new ArrayList<>();
        fragmentList.add(AuthorPicWorksFragment.newInstance(authorId));
        fragmentList.add(AuthorVideoWorksFragment.newInstance(authorId));
        // The adapter reads fragmentList and title by the same position, so both must keep the
        // same order and length. The list must also be filled before the adapter is set.
        vpWorks.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
        tablayout.setupWithViewPager(vpWorks);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Posting runs the indicator change after the work already queued on the tab layout,
        // instead of immediately. It runs on every onStart, so coming back to the screen applies
        // it again.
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
            // position is 0 or 1 here. Adding a third fragment without a third title would throw
            // ArrayIndexOutOfBoundsException.
            return title[position];
        }
    }
}

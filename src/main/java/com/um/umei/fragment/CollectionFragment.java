/*
 * Hosts the collections screen as two tabs, "视频" and "图集", backed by a ViewPager holding
 * CollectVideoContentFragment and CollectPicContentFragment. initView calls initFragment, which
 * builds the tabs and the pager only when a token is stored. Without a token it opens
 * LoginActivity for a result. onActivityResult then either calls initFragment again, which
 * re-checks the token, or asks MainActivity to switch to home, depending on the result code.
 */
package com.um.umei.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.um.umei.MainActivity;
import com.um.umei.R;
import com.um.umei.activity.LoginActivity;
import com.um.umei.base.BaseFragment;
import com.um.umei.utils.SharedPreferencesUtil;
import com.um.umei.utils.TablayoutIndicatorUtil;
import com.um.umei.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectionFragment extends BaseFragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragmentList;
    /**
     * Titles are read by position, so their order must match fragmentList.
     */
    private String[] title= {"视频","图集"};

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_collect, container, false);
        tabLayout=v.findViewById(R.id.tablayout_collect);
        viewPager=v.findViewById(R.id.vp_collect);
        initFragment();
        return v;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
    }

    private void initFragment() {
        // TextUtils.isEmpty covers both a missing and an empty token. In that case the tab layout
        // and pager are left without content.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getInstance(mActivity).getSP("token"))){
            ToastUtils.showShort(mActivity,"请先登录");
            Intent intent = new Intent(mActivity, LoginActivity.class);
            startActivityForResult(intent,1003);
        }else {
            tabLayout.addTab(tabLayout.newTab().setText(title[0]));
            tabLayout.addTab(tabLayout.newTab().setText(title[1]));
            fragmentList = new ArrayList<>();
            fragmentList.add(new CollectVideoContentFragment());
            fragmentList.add(new CollectPicContentFragment());
            // The child FragmentManager is used so the pages belong to this fragment and not to
            // the activity.
            viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager()));
            //将TabLayout和ViewPager关联起来。
            tabLayout.setupWithViewPager(viewPager);
            // The call is posted so it runs after the tab views created by setupWithViewPager
            // exist and have been laid out.
            tabLayout.post(new Runnable() {
                @Override
                public void run() {
                    TablayoutIndicatorUtil.setIndicator(tabLayout,20,20);
                }
            });
        }
    }
    /**
     * FragmentPagerAdapter asks getItem only for pages it has not already attached, and each
     * position returns the same instance from fragmentList.
     */
    private  class ViewPagerAdapter extends FragmentPagerAdapter {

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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, not requestCode. 1005 sends MainActivity to home, and 1004
        // retries initFragment.
        if (resultCode==1005){
            ((MainActivity)getActivity()).switchHome();
        }
        if (resultCode==1004){
            initFragment();
        }
    }
}

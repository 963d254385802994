/*
 * Search result screen with three tabs for pictures, videos and authors. Each tab is backed by a
 * fragment created with the query from the "searchContent" extra. The ViewPager and TabLayout are
 * linked so that swiping and tapping a tab stay in step. A new search typed here does not rebuild
 * the pages. Instead it posts an EventBusBean tagged "search" with the new text on the default
 * EventBus, for whatever subscribers listen.
 */
package com.um.umei.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.um.umei.R;
import com.um.umei.base.BaseActivity;
import com.um.umei.bean.EventBusBean;
import com.um.umei.fragment.SearchAuthorFragment;
import com.um.umei.fragment.SearchPicResultFragment;
import com.um.umei.fragment.SearchVideoResultFragment;
import com.um.umei.utils.TablayoutIndicatorUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchResultActivity extends BaseActivity {


    @BindView(R.id.left_image)
    ImageView leftImage;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tablayout_search_result)
    TabLayout tabLayout;
    @BindView(R.id.vp_search_result)
    ViewPager viewPager;
    @BindView(R.id.et_search_content)
    EditText etSearchContent;

    private ViewPagerAdapter pagerAdapter;
    /**
     * Tab titles by page index; getPageTitle reads them, so their order must match fragmentList.
     */
    private String[] title = {"图集", "视频", "作者"};
    private List<Fragment> fragmentList;
    /**
     * Current query; each search click overwrites it, and getItem reads it when it hands out a
     * page fragment.
     */
    private String searchContent = "";

    private int tabPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);


    }

    @Override
    protected void initView() {
        searchContent = getIntent().getStringExtra("searchContent");
        etSearchContent.setText(searchContent);
        // setupWithViewPager below rebuilds the tabs from the adapter's getPageTitle, so those
        // titles are the ones shown.
        tabLayout.addTab(tabLayout.newTab().setText(title[0]));
        tabLayout.addTab(tabLayout.newTab().setText(title[1]));
        tabLayout.addTab(tabLayout.newTab().setText(title[2]));

        fragmentList = new ArrayList<>();
        fragmentList.add(SearchPicResultFragment.newInstance(searchContent));
        fragmentList.add(SearchVideoResultFragment.newInstance(searchContent));
        fragmentList.add(SearchAuthorFragment.newInstance(searchContent));
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // With three pages, a limit of 2 keeps every fragment alive from any position, so
        // switching tabs never recreates one.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        //利用tabLayout的post方法设置指示器宽度
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers the indicator change until after the setup above has run; the two
                // 20 values are passed straight to TablayoutIndicatorUtil.
                TablayoutIndicatorUtil.setIndicator(tabLayout, 20, 20);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored query is overwritten before it is checked, so an empty entry still
                // replaces searchContent even though nothing is posted.
                searchContent = etSearchContent.getText().toString();
                if (TextUtils.isEmpty(searchContent)) {
                    showToast("请输入内容");
                    return;
                }
                EventBusBean busBean = new EventBusBean();
                busBean.setTag("search");
                busBean.setContent(searchContent);
                EventBus.getDefault().post(busBean);
            }
        });
    }

    private class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            bundle.putString("search_content", searchContent);
            Fragment fragment = fragmentList.get(position);
            fragment.setArguments(bundle);
            return fragment;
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

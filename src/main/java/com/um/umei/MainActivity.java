/*
 * Hosts four tab fragments in one container and switches among them by hiding the current one and
 * then adding or showing the chosen one, driven by the tab indicator's selection callback. The
 * shared state is nowFragment. initView sets it to the picture fragment at index 0 and adds that
 * fragment without a back-stack entry. Every later add is pushed under the single name
 * "otherfragment", so popBackStack can undo all of them at once. Back on the first tab needs two
 * presses within 2000 ms to exit; on any other tab it returns to the first.
 */
package com.um.umei;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.um.umei.fragment.CollectionFragment;
import com.um.umei.fragment.MineFragment;
import com.um.umei.fragment.PictureFragment;
import com.um.umei.fragment.VideoFragment;
import com.um.umei.utils.ToastUtils;
import com.yinglan.alphatabs.AlphaTabView;
import com.yinglan.alphatabs.AlphaTabsIndicator;
import com.yinglan.alphatabs.OnTabChangedListner;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.maintab_pictures)
    AlphaTabView maintabPictures;
    @BindView(R.id.maintab_videos)
    AlphaTabView maintabVideos;
    @BindView(R.id.maintab_collections)
    AlphaTabView maintabCollections;
    @BindView(R.id.maintab_mine)
    AlphaTabView maintabMine;
    @BindView(R.id.maintab_view)
    AlphaTabsIndicator maintabView;

    //fragment list collection;
    private List<Fragment> fgList;
    /**
     * Time of the last back press that showed the exit toast; 0 means no such press yet.
     */
    private long exitTime = 0;

    //当前显示的fragment;
    private Fragment nowFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView so the views exist, and must precede initData, which
        // registers a listener on maintabView.
        ButterKnife.bind(this);
        //加入当前activity,便于退出程序完全退出
        MyApplication.getInstance().addActivity(this);
        ImmersionBar.with(this).init();

        // initView fills fgList and nowFragment before initData installs the listener that reads
        // both.
        initView();

        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A re-delivered intent sends the user back to the first tab.
        switchHome();
    }

    private void initView() {
        fgList = new ArrayList<>();
        PictureFragment homeFragment = new PictureFragment();
        VideoFragment videoFragment = new VideoFragment();
        CollectionFragment collectionFragment = new CollectionFragment();
        MineFragment myFragment = new MineFragment();
        fgList.add(homeFragment);
        fgList.add(videoFragment);
        fgList.add(collectionFragment);
        fgList.add(myFragment);
        nowFragment = homeFragment;
        // The home fragment is never on the back stack, so popping the "otherfragment" entries
        // cannot remove it.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, homeFragment, "homeFragment").commit();
    }

    private void initData() {
        maintabView.setOnTabChangedListner(new OnTabChangedListner() {
            @Override
            public void onTabSelected(int nowItem) {
                // The old nowFragment is passed as the fragment to hide before it is updated;
                // swapping these lines would make switchFragment see the target as current and do
                // nothing.
                switchFragment(nowFragment, fgList.get(nowItem));
                nowFragment = fgList.get(nowItem);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Deliberately does not call super, so no state is saved.
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void switchHome() {
        maintabView.setTabCurrenItem(0);
    }

    private void addFragment(Fragment targetFg, String tag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_content, targetFg, tag);
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }

    private void switchFragment(Fragment from, Fragment to) {
        // Example: the first time tab 1 is selected, the video fragment is not yet added, so it is
        // added and a back-stack entry is pushed; selecting it again later only hides and shows,
        // with no new entry.
        if (nowFragment != to) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) {
                // commitAllowingStateLoss commits even after state has been saved instead of
                // throwing.
                transaction.hide(from).add(R.id.fl_content, to).addToBackStack("otherfragment").commitAllowingStateLoss();
            } else {
                transaction.hide(from).show(to).commitAllowingStateLoss();
            }
        }
    }

    /**
     * 弹出回退栈所有的事务都会被弹出，直到popUpTo的Fragment出栈为止
     * inclusive：与popUpTo配合使用（inclusive：包含在内的），如果为true，则popUpTo的Fragment也会出栈，反之则不出栈
     */
    private void popBackStack() {
        // Inclusive: the named entries are popped too, which undoes every add and hide and shows home again.
        getSupportFragmentManager().popBackStackImmediate("otherfragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // After the pop the home fragment is visible again, so the current reference and the
        // selected tab are resynced to index 0.
        nowFragment = fgList.get(0);
        maintabView.setTabCurrenItem(0);
    }

    @Override
    public void onBackPressed() {
        // Identity check against the fragment at index 0.
        if (nowFragment == fgList.get(0)) {
            //退出程序
            exit();
        } else {
            //返回上一层 首页
            popBackStack();
        }
    }

    private void exit() {
        //判断2次点击事件时间
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            exitTime = System.currentTimeMillis();
            ToastUtils.showShort(this, "再按一次退出程序");
        } else {
            MyApplication.getInstance().exit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar set up in onCreate.
        ImmersionBar.with(this).destroy();
    }
}

/*
 * Shows a full-screen, swipeable pager of images and can offer a purchase when the user reaches
 * the last one. Callers use actionStart or actionStartForResult, which put a list of relative
 * image paths, a common URL prefix and a "can view all" flag into the Intent. initEvent reads
 * these back and builds one ImagePreviewFragment per path, passing it the prefix joined to the
 * path. Reaching the last page while the flag is false opens a dialog, and confirming it returns
 * RESULT_OK to the caller and closes the screen. The status bar is made transparent through
 * ImmersionBar, and the layout is allowed to extend under the system bars.
 */
package com.um.umei.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.um.umei.MyApplication;
import com.um.umei.R;
import com.um.umei.base.BaseActivity;
import com.um.umei.dialog.WarmTipDialog;
import com.um.umei.fragment.ImagePreviewFragment;
import com.um.umei.widget.PreviewViewPager;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewActivity extends AppCompatActivity {
    /**
     * Intent extra keys shared by the two start helpers and initEvent, so the writer and the
     * reader of each extra use the same constant.
     */
    public static final String COMMON_URL = "commonUrl";
    public static final String EXTRA_PREVIEW_LIST = "previewList";
    public static final String CANLOOKALL="canLookAll";
    private PreviewViewPager viewPager;
    private TextView backTv;

    /**
     * Replaced in initEvent by the list from the Intent, so this empty list only exists before
     * that call.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Prefix put in front of every path, e.g. "base/" + "a.jpg" gives "base/a.jpg" for that page.
     */
    private String commonUrl;

    private boolean isCanLookAll;//是否可以查看全套
    protected ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        // Lets the content draw behind the system bars, so with the transparent status bar the
        // images can fill the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        setContentView(R.layout.activity_image_preview);
        mImmersionBar=ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar().init();
        viewPager = findViewById(R.id.preview_pager);
        backTv = findViewById(R.id.tv_back);
        // Must run after both views are looked up, because initEvent sets listeners and the
        // adapter on them.
        initEvent();
    }



    private void initEvent() {
        // The cast holds because both start helpers store the list as an ArrayList<String>.
        this.images = (List<String>) getIntent().getSerializableExtra(EXTRA_PREVIEW_LIST);
        this.commonUrl=getIntent().getStringExtra(COMMON_URL);
        // A missing flag defaults to false, so the purchase prompt is shown unless the caller
        // allowed full viewing.
        this.isCanLookAll=getIntent().getBooleanExtra(CANLOOKALL,false);
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter is attached only after images is read, so getCount reports the size of the
        // Intent list.
        viewPager.setAdapter(new SimpleFragmentAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With 5 images the prompt opens when index 4 is selected, and it opens again each
                // time the user swipes back onto that page.
                if (position == images.size()-1&&!isCanLookAll){
                    showTipDialog();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public class SimpleFragmentAdapter extends FragmentPagerAdapter {

        public SimpleFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page receives the full address, made of the prefix followed by the relative
            // path at that position.
            return ImagePreviewFragment.getInstance(commonUrl+images.get(position));
        }

        @Override
        public int getCount() {
            return images.size();
        }
    }

    /**
     * The list is cast to ArrayList for putExtra, so the caller must pass an ArrayList or a
     * ClassCastException is thrown.
     */
    public static void actionStart(Context context, List<String> previewList,String commonUrl,boolean canLookAll) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra(EXTRA_PREVIEW_LIST, (ArrayList<String>) previewList);
        intent.putExtra(COMMON_URL, commonUrl);
        intent.putExtra(CANLOOKALL, canLookAll);
        context.startActivity(intent);
    }


    /**
     * Stores the same extras but waits for a result, so the caller receives RESULT_OK under
     * requestCode when the user confirms the purchase.
     */
    public static void actionStartForResult(BaseActivity activity, List<String> previewList, String commonUrl, boolean canLookAll,int requestCode) {
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        intent.putExtra(EXTRA_PREVIEW_LIST, (ArrayList<String>) previewList);
        intent.putExtra(COMMON_URL, commonUrl);
        intent.putExtra(CANLOOKALL, canLookAll);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate.
        MyApplication.getInstance().finishActivity(this);
        ImmersionBar.with(this).destroy();
    }

    public void showTipDialog() {
        final WarmTipDialog dialog = new WarmTipDialog(this);
        dialog.setTitle("查看全套需要购买，是否购买？");
        dialog.setOnCancelClickListener("取消", null);
        dialog.setOnConfirmClickListener("购买", new WarmTipDialog.OnConfirmClickListener() {
            @Override
            public void confirmClick() {
                dialog.dismiss();
                // This is the only place that sets a result, so leaving through the back text
                // finishes with the default RESULT_CANCELED.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        dialog.show();
    }



}

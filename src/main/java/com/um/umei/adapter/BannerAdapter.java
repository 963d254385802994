/*
 * Supplies ViewPager pages that each show one image, taken either from URL suffixes joined to a
 * shared prefix or from drawable resource ids. Each page is a fresh ImageView that is added to the
 * container when instantiated, serves as its own key object for isViewFromObject, and is removed
 * again on destroy.
 */
package com.um.umei.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.um.umei.utils.GlideUtils_v2;

import java.util.List;

public class BannerAdapter extends PagerAdapter {

    /**
     * Used as the ImageView context and cast to Activity when loading URLs, so URL banners need an
     * Activity.
     */
    private Context mContext;
    private List<String> mList;
    private int[] mData;
    /**
     * Prefix joined in front of every mList entry; for example "img/" and "a.jpg" give
     * "img/a.jpg".
     */
    private String commonUrl = "";

    public BannerAdapter(Context mContext, List<String> mList,String commonUrl) {
        this.mContext = mContext;
        this.mList = mList;
        this.commonUrl = commonUrl;
    }

    public BannerAdapter(Context mContext, int[] mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // Pages follow mList (three-argument constructor) or else mData (two-argument constructor).
        return mList != null ? mList.size() : mData.length;
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView view = new ImageView(mContext);
        //设置imageview属性 充满整个父容器
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The list takes priority: when mList is set, mData is never read.
        if (mList != null) {
            GlideUtils_v2.getInstance().glideLoad((Activity) mContext,commonUrl+mList.get(position),view,new RequestOptions());
        } else {
            view.setImageResource(mData[position]);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}

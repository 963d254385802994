/*
 * Feeds a RollPagerView with ImageViews whose images load from a shared URL prefix joined to each
 * list entry. getRealCount reports the list size, and getView builds a new view for each requested
 * position.
 */
package com.um.umei.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.um.umei.utils.GlideUtils_v2;

import java.util.List;

public class LoopAdapter extends LoopPagerAdapter {

    private Context mContext;
    private List<String> mList;
    private String commonUrl = "";

    public LoopAdapter(RollPagerView viewPager) {
        super(viewPager);
    }

    /**
     * Only this constructor sets the context, list and prefix that getView and getRealCount read.
     */
    public LoopAdapter(RollPagerView viewPager, Context mContext, List<String> mList, String commonUrl) {
        super(viewPager);
        this.mContext = mContext;
        this.mList = mList;
        this.commonUrl = commonUrl;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView view = new ImageView(container.getContext());
        // Each image fills the page.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The position indexes mList directly, so it must fall within 0..size-1; the context cast
        // means an Activity is required.
        GlideUtils_v2.getInstance().glideLoad((Activity) mContext,commonUrl+mList.get(position),view,new RequestOptions());
        return view;
    }

    @Override
    public int getRealCount() {
        return mList.size();
    }


}

/*
 * Supplies RollPagerView pages built as RoundImageView objects, each loading the image at a
 * BroadcastListBean's commonUrl joined to its purl. updateList replaces the list and calls
 * notifyDataSetChanged so the pager asks again for getRealCount and its pages.
 */
package com.um.umei.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.request.RequestOptions;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.um.umei.bean.VideoAtlasListBean;
import com.um.umei.utils.GlideUtils_v2;
import com.um.umei.widget.RoundImageView;

import java.util.List;

public class VideoLunboAdapter extends LoopPagerAdapter {

    private Context mContext;
    private List<VideoAtlasListBean.BroadcastListBean> mList;

    public VideoLunboAdapter(RollPagerView viewPager) {
        super(viewPager);
    }

    /**
     * The context must be an Activity, since getView casts it before loading.
     */
    public VideoLunboAdapter(RollPagerView viewPager, Context mContext, List<VideoAtlasListBean.BroadcastListBean> mList) {
        super(viewPager);
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        RoundImageView view = new RoundImageView(container.getContext());
        // Each rounded image fills the page.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // position indexes mList directly and must lie within 0..size-1.
        GlideUtils_v2.getInstance().glideLoad((Activity) mContext,mList.get(position).getCommonUrl()+mList.get(position).getPurl(),view,new RequestOptions());
        return view;
    }

    @Override
    public int getRealCount() {
        return mList.size();
    }

    public void updateList(List<VideoAtlasListBean.BroadcastListBean> mList){
        // The list reference is stored rather than copied, so later changes to the caller's list
        // show up on the next refresh.
        this.mList = mList;
        notifyDataSetChanged();
    }
}

/*
 * Binds each TypeListBean into an item_imagelable row, setting the label name and loading the
 * bean's URL into the label image through GlideUtils_v2.
 */
package com.um.umei.adapter;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.request.RequestOptions;
import com.um.umei.R;
import com.um.umei.base.CommonAdapter;
import com.um.umei.base.ViewHolder;
import com.um.umei.bean.PictureAtlasListBean;
import com.um.umei.utils.GlideUtils_v2;

import java.util.List;

public class ImageLabelAdapter extends CommonAdapter<PictureAtlasListBean.TypeListBean> {

    public ImageLabelAdapter(Context context, int layoutId, List<PictureAtlasListBean.TypeListBean> datas){
        super(context,R.layout.item_imagelable,datas);
    }

    @Override
    public void convert(ViewHolder holder, PictureAtlasListBean.TypeListBean typeListBean, int position) {
        holder.setText(R.id.tv_label_name,typeListBean.getName());
        // mContext is inherited from CommonAdapter and cast to Activity, so the adapter must be
        // built with an Activity.
        GlideUtils_v2.getInstance().glideLoad((Activity) mContext,typeListBean.getUrl(), holder.getView(R.id.iv_label_img),new RequestOptions());
    }
}

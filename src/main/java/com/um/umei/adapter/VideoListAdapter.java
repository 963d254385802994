/*
 * Shows VideoBean records in a RecyclerView, one item_video card each, with a cover image, title
 * and four counts. Each bind recomputes the card height from the screen width and a 10dp divider
 * read at construction. Card taps go to an optional OnItemClickListener, and delete-icon taps hand
 * the record id to the OnDeleteListener; the icon is shown only when the three-argument
 * constructor is given true.
 */
package com.um.umei.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.um.umei.R;
import com.um.umei.bean.VideoBean;
import com.um.umei.utils.DensityUtil;
import com.um.umei.utils.GlideUtils_v2;
import com.um.umei.utils.OnItemClickListener;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {

    private Context mContext;
    private List<VideoBean> mList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener onItemClickListener;
    /**
     * Window width and the 10dp divider in pixels are fixed at construction and reused for every
     * card.
     */
    private int screenWidth;
    private int dividerWidth;
    /**
     * Set only by the three-argument constructor; false leaves the delete icon as the layout
     * defines it.
     */
    private boolean isShowErrorIcon=false;
    private OnDeleteListener deleteListener;

    public VideoListAdapter(Context mContext, List<VideoBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        screenWidth = DensityUtil.getWindowWidth(mContext);
        dividerWidth = DensityUtil.dip2px(mContext,10);
    }

    public VideoListAdapter(Context mContext, List<VideoBean> mList,boolean isShowErrorIcon) {
        this.mContext = mContext;
        this.mList = mList;
        this.isShowErrorIcon = isShowErrorIcon;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        screenWidth = DensityUtil.getWindowWidth(mContext);
        dividerWidth = DensityUtil.dip2px(mContext,10);
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoViewHolder(mLayoutInflater.inflate(R.layout.item_video,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final VideoViewHolder holder, final int position) {
        final VideoBean videoBean = mList.get(position);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // The width minus three dividers is scaled to three quarters, multiplying first; with a
        // 720px screen and a 20px divider, (720 - 60) * 3 / 4 = 495.
        layoutParams.height = (screenWidth-dividerWidth*3)*3/4;

        holder.itemView.setLayoutParams(layoutParams);
        // The cover URL is the bean's commonUrl joined to purl, used whole, with no comma
        // splitting as in the picture list.
        GlideUtils_v2.getInstance().glideLoad((Activity) mContext,videoBean.getCommonUrl()+videoBean.getPurl(),holder.coverIv,new RequestOptions());
        holder.zan.setText(videoBean.getDzCount());
        holder.collect.setText(videoBean.getScCount());
        holder.title.setText(videoBean.getTitle());
        holder.scan.setText(videoBean.getLlCount());
        holder.comment.setText(videoBean.getPlCount());
        if(isShowErrorIcon) {
            holder.deleteIv.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    // position is fixed when the row is bound and passed on with the card view.
                    onItemClickListener.onItemClick(holder.itemView,position);
                }
            }
        });
        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record is looked up in mList at click time by the bound position; the delete
                // listener must be set before the icon can be tapped.
                deleteListener.delete(mList.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the seven views found in item_video so binding does not search the layout again.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder{

        private ImageView coverIv,deleteIv;
        private TextView zan,collect,comment,scan,title;


        public VideoViewHolder(View itemView) {
            super(itemView);
            coverIv = itemView.findViewById(R.id.iv_cover);
            zan = itemView.findViewById(R.id.tv_zan);
            collect = itemView.findViewById(R.id.tv_collect);
            comment = itemView.findViewById(R.id.tv_comment);
            scan = itemView.findViewById(R.id.tv_scan);
            title = itemView.findViewById(R.id.tv_title);
            deleteIv = itemView.findViewById(R.id.iv_delete);
        }
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface OnDeleteListener{
        void delete(String deleteId);
    }
}

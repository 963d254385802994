/*
 * Shows PictureBean records in a RecyclerView, one item_picture card each, with a cover image,
 * title and four counts. On every bind the card height is recomputed from the screen width and a
 * 10dp divider captured at construction. Card taps go to an optional OnItemClickListener, and
 * delete-icon taps pass the record id to the OnDeleteListener; the icon is made visible only when
 * the three-argument constructor is given true.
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
import com.um.umei.bean.PictureBean;
import com.um.umei.utils.DensityUtil;
import com.um.umei.utils.GlideUtils_v2;
import com.um.umei.utils.OnItemClickListener;

import java.util.List;

public class PictureListAdapter extends RecyclerView.Adapter<PictureListAdapter.MyViewHolder> {

    private Context mContext;
    private List<PictureBean> mList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener onItemClickListener;
    /**
     * Window width and 10dp in pixels are read once in the constructor, so a later width change is
     * not seen until a new adapter is built.
     */
    private int screenWidth;
    private int dividerWidth;
    /**
     * Set only through the three-argument constructor; false keeps the layout's own visibility for
     * the delete icon.
     */
    private boolean isShowErrorIcon = false;
    private OnDeleteListener deleteListener;

    public PictureListAdapter(Context mContext, List<PictureBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        screenWidth = DensityUtil.getWindowWidth(mContext);
        dividerWidth = DensityUtil.dip2px(mContext, 10);
    }

    public PictureListAdapter(Context mContext, List<PictureBean> mList, boolean isShowErrorIcon) {
        this.mContext = mContext;
        this.mList = mList;
        this.isShowErrorIcon = isShowErrorIcon;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        screenWidth = DensityUtil.getWindowWidth(mContext);
        dividerWidth = DensityUtil.dip2px(mContext, 10);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(mLayoutInflater.inflate(R.layout.item_picture, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final PictureBean pictureBean = mList.get(position);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Three divider widths are taken from the screen width and three quarters of the rest is
        // kept, multiplying before dividing; with a 1080px screen and a 30px divider, (1080 - 90)
        // * 3 / 4 = 742, the fraction dropped by integer division.
        layoutParams.height = (screenWidth - dividerWidth * 3) * 3 / 4;

        holder.itemView.setLayoutParams(layoutParams);
        // url may hold several comma-separated paths; only the first becomes the cover, prefixed
        // by the bean's commonUrl, and a url with no comma is used whole.
        String[] images = pictureBean.getUrl().split(",");
        GlideUtils_v2.getInstance().glideLoad((Activity) mContext, pictureBean.getCommonUrl() + images[0], holder.coverIv, new RequestOptions());
        holder.zan.setText(pictureBean.getDzCount());
        holder.collect.setText(pictureBean.getScCount());
        holder.title.setText(pictureBean.getTitle());
        holder.scan.setText(pictureBean.getLlCount());
        holder.comment.setText(pictureBean.getPlCount());
        if (isShowErrorIcon) {
            holder.deleteIv.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // position is the value captured when this row was bound, not a live adapter
                    // position.
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });

        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read from mList at click time using the bound position, so the
                // listener gets whatever record sits at that index then; setDeleteListener must be
                // called before the icon can be tapped.
                deleteListener.delete(mList.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the seven item views once per inflated card so that each bind reuses them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView coverIv, deleteIv;
        private TextView zan, collect, comment, scan, title;


        public MyViewHolder(View itemView) {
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

    public interface OnDeleteListener {
        void delete(String deleteId);
    }

}

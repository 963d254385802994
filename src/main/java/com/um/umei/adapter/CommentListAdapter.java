/*
 * Binds comment records into item_comment rows through the CommonAdapter base, filling name, text,
 * time, count and avatar, and choosing the icon from the isDz flag. Taps on the ll_zan area are
 * forwarded to the registered OnZanClickListner with the row position and comment id. The adapter
 * leaves the bean and icon unchanged, so the icon only changes when the row is bound again.
 */
package com.um.umei.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bumptech.glide.request.RequestOptions;
import com.um.umei.R;
import com.um.umei.base.CommonAdapter;
import com.um.umei.base.ViewHolder;
import com.um.umei.bean.CommentBean;
import com.um.umei.utils.GlideUtils_v2;

import java.util.List;

public class CommentListAdapter extends CommonAdapter<CommentBean> {

    private Context mContext;

    private List<CommentBean> mList;
    private OnZanClickListner onZanClickListner;

    public CommentListAdapter(Context context, int layoutId, List<CommentBean> datas) {
        // Always inflates R.layout.item_comment, whatever layoutId is passed in.
        super(context, R.layout.item_comment, datas);
        mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, final CommentBean commentBean, final int position) {
        holder.setText(R.id.tv_username, commentBean.getName());
        holder.setText(R.id.tv_comment_content, commentBean.getComment());
        holder.setText(R.id.tv_comment_time, commentBean.getCreateDate());
        holder.setText(R.id.tv_zan_num, commentBean.getDzCount());
        // Only the exact string "1" counts as set; null or any other value shows the zan drawable.
        if ("1".equals(commentBean.getIsDz())) {
            holder.setImageResource(R.id.iv_zan_icon, R.drawable.zans);
        } else {
            holder.setImageResource(R.id.iv_zan_icon, R.drawable.zan);
        }
        // The avatar loads round-cropped with default_header as placeholder; the Activity cast
        // means the adapter's context must be an Activity.
        GlideUtils_v2.getInstance().glideLoad((Activity) mContext, commentBean.getPhoto(), holder.getView(R.id.iv_user_header), new RequestOptions().placeholder(R.drawable.default_header).circleCrop().autoClone());

        holder.setOnItemClickListener(R.id.ll_zan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read from the bound bean at click time, so it picks cancelZanComment
                // when isDz is "1" and doZanComment otherwise.
                if ("1".equals(commentBean.getIsDz())) {
                    onZanClickListner.cancelZanComment(position,commentBean.getId());
                } else {
                    onZanClickListner.doZanComment(position,commentBean.getId());
                }
            }
        });

    }

    /**
     * The click handler calls this listener directly, so set it before rows can be tapped.
     */
    public void setOnZanClickListner(OnZanClickListner onZanClickListner) {
        this.onZanClickListner = onZanClickListner;
    }

    public interface OnZanClickListner {
        void cancelZanComment(int position,String id);

        void doZanComment(int position,String id);
    }
}

// Stand-in for CYFlowLayout (com.cy.cyflowlayoutlibrary), written for this app: only what it calls.
package com.cy.cyflowlayoutlibrary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Items for a FlowLayout: each item inflates getItemLayoutID, is bound by bindDataToView, and a tap
 * on it calls onItemClick.
 */
public abstract class FlowLayoutAdapter<T> {

    private final List<T> mList;

    public FlowLayoutAdapter(List<T> list) {
        mList = list;
    }

    public abstract void bindDataToView(ViewHolder holder, int position, T data);

    public abstract void onItemClick(int position, T data);

    public abstract int getItemLayoutID(int position, T data);

    int getCount() {
        return mList == null ? 0 : mList.size();
    }

    /** Builds the item view at position for the FlowLayout parent. */
    View getView(ViewGroup parent, final int position) {
        final T data = mList.get(position);
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutID(position, data), parent, false);
        bindDataToView(new ViewHolder(itemView), position, data);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(position, data);
            }
        });
        return itemView;
    }

    public static class ViewHolder {

        private final View mItemView;

        ViewHolder(View itemView) {
            mItemView = itemView;
        }

        public void setText(int viewId, String text) {
            ((TextView) mItemView.findViewById(viewId)).setText(text);
        }
    }
}

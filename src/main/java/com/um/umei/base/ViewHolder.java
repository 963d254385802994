/*
 * Wraps one inflated RecyclerView item view and finds its child views by id, caching each lookup
 * in a SparseArray so repeated calls skip findViewById. The static get inflates a layout and
 * builds the holder. The text, image and listener setters all go through getView and return this,
 * so calls can be chained.
 */
package com.um.umei.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 通用ViewHolder
 */
public class ViewHolder extends RecyclerView.ViewHolder {
	/**
	 * Keyed by view id and filled lazily by getView.
	 */
	private SparseArray<View> mViews;  //缓存视图
	private View mConvertView;
	@SuppressWarnings("unused")
	private Context mContext;

	public ViewHolder(Context context, View itemView, ViewGroup parent) {
		super(itemView);
		this.mContext = context;
		this.mConvertView = itemView;

		mViews = new SparseArray<View>();
	}

	public static ViewHolder get(Context context, ViewGroup parent, int layoutId) {
		// attachToRoot is false, so the parent only supplies layout params and RecyclerView
		// attaches the view itself.
		View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		return new ViewHolder(context, itemView, parent);
	}

	/**
	 * 通过viewId获取控件
	 */
	public <T extends View> T getView(int viewId) {
		View view = mViews.get(viewId);
		// SparseArray.get gives null both for a missing key and for a stored null, so an id absent
		// from the layout is searched again on every call.
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		// The cast is unchecked, so asking for the wrong view type fails with ClassCastException
		// where the caller assigns the result.
		return (T) view;
	}

	public ViewHolder setText(int viewId, String text) {
		// Throws ClassCastException if viewId is not a TextView.
		TextView view = getView(viewId);
		view.setText(text);
		return this;
	}

	public ViewHolder setImageResource(int viewId, int resId) {
		ImageView view = getView(viewId);
		view.setImageResource(resId);
		return this;
	}

	public ViewHolder setOnItemClickListener(int viewId, View.OnClickListener l) {
		getView(viewId).setOnClickListener(l);
		return this;
	}

	public ViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener l) {
		getView(viewId).setOnLongClickListener(l);
		return this;
	}
}

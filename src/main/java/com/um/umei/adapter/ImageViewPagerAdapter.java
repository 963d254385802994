/*
 * Pages through a caller-supplied array of RoundImageView objects, attaching and detaching the
 * same view instances rather than creating new ones, so each page's object is the view itself.
 */
package com.um.umei.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.um.umei.widget.RoundImageView;

public class ImageViewPagerAdapter extends PagerAdapter {
	private RoundImageView[] imageViews;
	private Context context;
	private int size;
	public ImageViewPagerAdapter(Context context,
			RoundImageView[] roundImageViews) {
		this.context = context;
		this.imageViews=roundImageViews;
		// Cached array length used as the modulus; since getCount also returns the length,
		// position % size equals position for every page the pager asks for.
		size = roundImageViews.length;
	}

	@Override
	public int getCount() {
		return imageViews.length;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {//删除当前的view
		container.removeView(imageViews[position % size]);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {//要创建的view
		container.addView(imageViews[position % size], 0);
		return imageViews[position % size];
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
}

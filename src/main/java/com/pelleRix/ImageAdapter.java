/*
 * Supplies a ViewPager with one ImageView per Details item. A page is built only when the pager
 * asks for its position, with its bitmap loaded through SecondActivity.getBitmapFromAssets from
 * the item's image path. The page is added to the container, and it is removed again when the
 * pager drops it.
 */
package com.pelleRix;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * One pager page per item: the item's picture from the assets.
 */
public class ImageAdapter extends PagerAdapter {
	private final SecondActivity activity;
	private final ArrayList<Details> items;

	public ImageAdapter(SecondActivity activity, ArrayList<Details> items) {
		this.activity = activity;
		// The list is held by reference, so getCount follows its current size.
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView page = new ImageView(activity);
		page.setImageBitmap(activity.getBitmapFromAssets(items.get(position).getImage()));
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key, so identity is the right test.
		return view == object;
	}
}

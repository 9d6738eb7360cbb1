/*
 * Shows a ViewPager page for each string in the image array: each page inflates row_mm_detail and
 * hands its position's string to Glide, which loads it into the page's ImageView. The adapter
 * itself adds and removes page views in the pager container.
 */
package com.galtevo.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galtevo.R;

public class AdptMMDetail extends PagerAdapter {
	Context mContext;
	private LayoutInflater mLayoutInflater;
	private String[] mListImages;

	/**
	 * The inflater is fetched once from the given context and reused for every page.
	 */
	public AdptMMDetail(Context context, String[] listImages) {
		this.mContext = context;
		mLayoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mListImages = listImages;
	}

	@Override
	public int getCount() {
		// A null array gives zero pages instead of a NullPointerException.
		return mListImages == null ? 0 : mListImages.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View itemView = mLayoutInflater.inflate(R.layout.row_mm_detail,
				container, false);
		ImageView imageView = (ImageView) itemView
				.findViewById(R.id.mm_detail_image);

		// Glide loads in the background, so the page is returned before the image appears.
		Glide.with(mContext).load(mListImages[position]).into(imageView);

		container.addView(itemView);
		return itemView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The key object returned by instantiateItem is the page view itself, so an identity
		// comparison is enough.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((ImageView) object);
	}
}

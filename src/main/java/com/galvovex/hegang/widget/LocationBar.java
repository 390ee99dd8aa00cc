/*
 * Inflates a location header layout into this LinearLayout from both constructors and keeps
 * references to two inner LinearLayouts from it. It gives the first one fixed margins and lets
 * callers show or hide the second through setHomeVisible.
 */
package com.galvovex.hegang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.galvovex.hegang.R;

public class LocationBar extends LinearLayout {
	private LinearLayout headerLayout;

	private LinearLayout homeLayout;

	public LocationBar(Context context) {
		super(context);

		initViews();
	}

	public void initViews() {

		Scroller mScroller = new Scroller(getContext(),
				new DecelerateInterpolator());

		DisplayMetrics dm = new DisplayMetrics();
		dm = getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;

		LayoutInflater mInflater = LayoutInflater.from(getContext());
		// With a non-null root, inflate attaches the layout to this view and returns the root, so
		// contentView is this LocationBar itself.
		View contentView = mInflater.inflate(R.layout.view_header_locationbar,
				this);
		headerLayout = (LinearLayout) contentView
				.findViewById(R.id.location_bar_lay);
		homeLayout = (LinearLayout) contentView
				.findViewById(R.id.location_bar_home_lay);
		// These are list-style params on this bar itself, which suit a bar added as a ListView
		// header.
		contentView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));

		int width = headerLayout.getMeasuredWidth();

		try {
			LayoutParams lp = (LayoutParams) headerLayout.getLayoutParams();
			// Margins are raw pixels, not dp. If the header's parent hands out another params
			// type, the cast fails, the error is printed, and the margins stay as inflated.
			lp.setMargins(16, 11, 16, 11);
			headerLayout.setLayoutParams(lp);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public LocationBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews();
	}

	public void setHomeVisible(boolean visible) {
		if (visible)
			homeLayout.setVisibility(View.VISIBLE);
		else
			homeLayout.setVisibility(View.GONE);
	}
}

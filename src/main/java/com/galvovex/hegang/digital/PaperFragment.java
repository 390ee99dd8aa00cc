/*
 * Fragment base that shows or hides a paper-background layout found inside contentContainer, and
 * empties that container when its view is destroyed.
 */
package com.galvovex.hegang.digital;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galvovex.hegang.R;

public class PaperFragment extends BaseFragment {
	public ViewGroup contentContainer;

	public LinearLayout paperLayout;

	public PaperFragment() {
		super();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (contentContainer != null) {
			contentContainer.removeAllViews();
			contentContainer = null;
		}
	}

	/**
	 * Requires contentContainer to be set first; it is null after onDestroyView, and this line
	 * would then throw NullPointerException.
	 */
	public void initPaperLayout() {
		paperLayout = (LinearLayout) contentContainer
				.findViewById(R.id.content_paper_layout);
		if (paperLayout != null) {
			paperLayout.setBackgroundDrawable(getResources().getDrawable(R.color.paper_layout_bg));
			paperLayout.setVisibility(View.VISIBLE);
		}
	}
	public void hidePaperLayout() {
		if (paperLayout != null) {
			paperLayout.setVisibility(View.GONE);
		}
	}

}

/*
 * Abstract activity base that caches the ReaderApplication and builds a night-mode mask view
 * during onCreate.
 */
package com.galvovex.hegang.digital;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.base.BaseActivity;

import java.util.ArrayList;

@SuppressLint("NewApi")
public abstract class BaseFragmentActivity extends BaseActivity {
	protected ReaderApplication application = null;
	private View nightModeMask;

	public BaseFragmentActivity() {
		new ArrayList<>();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getApplicationContext();

		if (application == null) {
			application = (ReaderApplication) getApplication();
		}
		// 夜间模式遮罩
		nightModeMask = new View(this);
		nightModeMask.setId(R.id.view_nightmode_mask);
		// Integer.MIN_VALUE as an ARGB colour is 0x80000000: alpha 0x80 with zero red, green and
		// blue, a roughly half-opaque black. The view is only created here, not added to any
		// layout.
		nightModeMask.setBackgroundColor(Integer.MIN_VALUE);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

}

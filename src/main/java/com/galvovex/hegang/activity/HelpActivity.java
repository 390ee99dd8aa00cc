/*
 * Shows a full-screen swipeable guide of the drawables help1 to helpN, where N comes from the
 * use_help_num integer resource, then hands off to HomeActivity. loadHelpImages builds one
 * ImageView per page before the adapter is set, and ImageLoader fills each view later through
 * imageHandler. The page listeners fade in the finish button on the swipe to the last page and
 * hide it when the pager settles anywhere else. At start an intent flag can open the pushed
 * article held in the static tuiSURL and title, and the static weak instance lets
 * finishHelpActivity close this screen.
 */
package com.galvovex.hegang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.home.ui.HomeActivity;
import com.galvovex.hegang.newsdetail.NewsDetailService;
import com.galvovex.hegang.view.BitmapData;
import com.galvovex.hegang.view.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

	/**
	 * Held weakly so a finished activity can still be collected. It is never reset here, hence the
	 * double null check in finishHelpActivity.
	 */
	private static WeakReference<HelpActivity> instance;
	private ViewPager viewPager; // 页卡内容
	private List<View> pageViews; // Tab页面列表
	private Button finishButton;

	/**
	 * openTuiSNews reads both statics, so they must hold the pushed article before onCreate runs
	 * with isTuiS true.
	 */
	public static String tuiSURL = ""; // 推送文章的URL
	public static String title; // 推送文章的标题
	private boolean pendingTuiS = false;
	private ArrayList<Integer> helpImageIds = new ArrayList<Integer>();
	/**
	 * Last position reported by onPageScrolled, which onPageScrollStateChanged compares against
	 * the last index.
	 */
	private int currentPage = -1;
	private Drawable border_bg;
	private TextView hintView;
	private int pageCount;

	@Override
	public void onClick(View v) {
		// The tag is the page index set in loadHelpImages, so tapping an image moves to the
		// following page.
		showNextPage((Integer) v.getTag());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Full-screen and hidden navigation are set before setContentView, so the guide covers the
		// whole display.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow()
				.getDecorView()
				.setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
								| View.SYSTEM_UI_FLAG_FULLSCREEN);
		setContentView(R.layout.help_main);
		// readApp must be assigned before openTuiSNews reads thisColumnID from it.
		readApp = (ReaderApplication) this.getApplication();
		this.getApplicationContext();

		// Any exception while reading the extras is printed, and the guide is still built below.
		try {
			boolean isRight = getIntent().getBooleanExtra("isRight", false);
			pendingTuiS = getIntent().getBooleanExtra("isTuiS", false);
			if (pendingTuiS == true) {
				openTuiSNews();//打开推送的内容
				pendingTuiS = false;
			}

			boolean isFromGeTuistr = getIntent()
					.getBooleanExtra("isFromGeTui", false);
			String title = getIntent().getStringExtra("getui_title");

			int currentID = getIntent().getIntExtra("theNewsID", -1);
			int currentCounter = getIntent().getExtras().getInt(
					"currentCounter");
		} catch (Exception e) {
			e.printStackTrace();
		}

		hintView = (TextView) findViewById(R.id.hint);
		pageViews = new ArrayList<View>();
		loadHelpImages();
		border_bg = getResources().getDrawable(R.drawable.help_coming_border_bg);

		finishButton = (Button) this.findViewById(R.id.imgbutton_help_finish);
		viewPager = (ViewPager) findViewById(R.id.pager);
		HelpPagerAdapter helpPagerAdapter = new HelpPagerAdapter();

		viewPager.setAdapter(helpPagerAdapter);
		viewPager.setOnPageChangeListener(this);
		// All extras this activity was started with are forwarded to HomeActivity. This screen is
		// closed through finishHelpActivity, not here.
		finishButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle extras = getIntent().getExtras();//获得tab精确返回的参数
				if(extras == null){
					extras = new Bundle();
				}
				Intent intent = new Intent();
				intent.setClass(getApplication().getApplicationContext(), HomeActivity.class);
				intent.putExtras(extras);
				startActivity(intent);
			}
		});

		instance = new WeakReference<HelpActivity>(this);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// On the swipe from the second-to-last page, the border and text fade in with the drag as
		// alpha = offset × 255. An offset of 0.5 gives (int)127.5 = 127.
		if (helpImageIds.size() > 1
				&& position == helpImageIds.size() - 2) {
			// When position equals size − 2 this test always holds, so the button appears as soon
			// as that swipe starts.
			if (position >= (helpImageIds.size() - 2 - 0.5))
				finishButton.setVisibility(View.VISIBLE);
			int alpha = (int) (positionOffset * 255);
			border_bg.setAlpha(alpha);
			finishButton.setTextColor(Color.argb(alpha, 255, 255, 255));
			finishButton.setBackgroundDrawable(border_bg);
		}
		// The last page, and a guide with a single page, show the button fully opaque.
		if (helpImageIds.size() > 0 && position == helpImageIds.size() - 1) {
			finishButton.setVisibility(View.VISIBLE);
			finishButton.setAlpha(1f);
		}
		if (helpImageIds.size() == 1) {
			finishButton.setVisibility(View.VISIBLE);
			finishButton.setTextColor(Color.rgb(255, 255, 255));
			finishButton.setBackgroundDrawable(border_bg);
			finishButton.setAlpha(1f);
		}
		currentPage = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Only the settled state fixes visibility, so swiping back from the last page hides the
		// button again.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			if (currentPage == helpImageIds.size() - 1) {
				finishButton.setVisibility(View.VISIBLE);
			} else {
				finishButton.setVisibility(View.GONE);
			}
		}
	}


	@Override
	public void onPageSelected(int position) {
		// The counter is 1-based, so position 2 of 5 pages reads "3/5".
		hintView.setText((position + 1) + "/" + pageCount);
	}

	/** 暂停 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/*** 加载帮助页引导图片 */
	@SuppressLint("InlinedApi")
	private void loadHelpImages() {
		int pagerNumber = getResources().getInteger(R.integer.use_help_num);// 帮助页面的图片数量在res/value/integer
		pageCount = pagerNumber;
		// Drawables are looked up by name, so use_help_num 3 loads help1, help2 and help3. A
		// missing name yields id 0 but still adds a page.
		for (int i = 1; i <= pagerNumber; i++) {
			int img_id = getResources().getIdentifier("help" + i, "drawable",
					getPackageName());
			helpImageIds.add(img_id);
		}
		android.widget.LinearLayout.LayoutParams mParams = new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
				android.widget.LinearLayout.LayoutParams.MATCH_PARENT);

		for (int i = 0; i < helpImageIds.size(); i++) {
			ImageView helpImage = new ImageView(this);
			helpImage.setLayoutParams(mParams);
			helpImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Images load asynchronously. Each request carries its target view, which comes back
			// in BitmapData for the handler.
			ImageLoader.getInstance().loadImage(this, imageHandler, helpImageIds.get(i), 1,
					helpImage);
			helpImage.setTag(i);
			helpImage.setOnClickListener(this);
			pageViews.add(helpImage);
		}
	}

	/** 图片加载完成后显示到对应的引导页 */
	Handler imageHandler = new Handler() {
		// Created as a field, so it is bound to the thread that constructs the activity, and
		// bitmaps are set on that thread. Only messages with what 1 and a "bitmap" BitmapData are
		// handled.
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				BitmapData bitmapData = msg.getData().getParcelable("bitmap");
				bitmapData.imageView.setImageBitmap(bitmapData.bitmap);
			}
		}
	};

	/** 显示页面 */
	private void showNextPage(int index) {
		// With three pages, tapping index 2 gives nextIndex 3, which fails the bound, so a tap on
		// the last page does nothing.
		int nextIndex = index + 1;
		if (nextIndex >= 0 && nextIndex < helpImageIds.size()) {
			viewPager.setCurrentItem(nextIndex);
		}
	}

	/** 显示推送信息 **/
	private void openTuiSNews() {
		// The file id is everything after the first "=", so "…?id=42" gives "42". With no "=",
		// indexOf returns −1 and the whole URL becomes the id.
		if (!tuiSURL .equals("")) {
			int fromIndex = 0;
			if (tuiSURL != null) {
				fromIndex = tuiSURL.indexOf("=");
				String input_fid = tuiSURL.substring(fromIndex + 1);
				String ima = "";
				int currentCounter = 1;
				int currentID = 0;
				String theShareUrl = "";
				String theAbstract = title;
				// The detail screen gets totalCounter 1, currentID 0, no image, no share URL and
				// no parent column. The pushed title also serves as the abstract.
				Bundle b = new Bundle();
				b.putString("fileId", input_fid);
				b.putString("imageUrl", ima);
				b.putString("columnId", "" + readApp.thisColumnID);
				b.putInt("totalCounter", currentCounter);
				b.putInt("currentID", currentID);
				b.putInt("thisParentColumnId", 0);
				b.putString("thisParentColumnName", "");
				b.putString("theTitle", title);
				b.putString("theAbstract", theAbstract);
				b.putString("theShareUrl", theShareUrl);
				b.putString("theContentUrl", tuiSURL);
				b.putBoolean("isCollect", false);
				b.putBoolean("isTuiS", true);

				Intent intent = new Intent();
				intent.putExtras(b);
				intent.setClass(HelpActivity.this, NewsDetailService.NewsDetailActivity.class);
				HelpActivity.this.startActivity(intent);
			}
		}
	}

	/**
	 * Serves the prebuilt views in pageViews. Each item's object is its own view, so
	 * isViewFromObject compares identity.
	 */
	private class HelpPagerAdapter extends PagerAdapter {

		/** 获得页卡数 */
		@Override
		public int getCount() {
			if (pageViews != null) {
				return pageViews.size();
			} else {
				return 0;
			}
		}

		/** 判断是否由对象生成界面 */
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return (view == object);
		}

		/** 初始化指引页界面
		 * @param container */
		@Override
		public Object instantiateItem(View container, final int position) {
			((ViewPager) container).addView(pageViews.get(position), 0);
			return pageViews.get(position);
		}

		/** 销毁指引页界面
		 * @param container */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public Parcelable saveState() {
			// No pager state is saved or restored; the pages are rebuilt in onCreate.
			return null;
		}

		/** 强制UI更新 */
		@Override
		public void finishUpdate(View container) {
			// A redraw of the pager is posted after each update batch.
			container.postInvalidate();
		}

	}

	public static void finishHelpActivity() {
		// Does nothing if onCreate never ran or the activity has been collected.
		if (instance != null && instance.get() != null) {
			instance.get().finish();
		}
	}


	/** This screen sets its own layout in onCreate; the base's hooks have nothing to add. */
	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initData() {
	}

	@Override
	protected boolean hasToolbarTitle() {
		return false;
	}

	@Override
	protected String getToolbarTitleText() {
		return null;
	}
}

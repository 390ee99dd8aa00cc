package com.galvovex.hegang.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.bean.Column;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.common.ArticleNavigator;
import com.galvovex.hegang.common.MapUtil;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.CommonUtils;
import com.galvovex.hegang.util.DateUtil;
import com.galvovex.hegang.util.DensityUtils;
import com.galvovex.hegang.util.NetworkUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.view.DynamicHeightImageView;
import com.galvovex.hegang.widget.RollViewPager.RollPagerAdapter;
import com.galvovex.hegang.widget.RollViewPager.RollPagerView;
import com.galvovex.hegangCommon.util.ImageUtil;
import com.galvovex.hegangCommon.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class NewHeaderView extends LinearLayout implements ViewPager.OnPageChangeListener {

	/**
	 * Width divided by height of the header, about 4:3 by default; onMeasure derives the height
	 * from it, and a value below 1.34 picks the md43 placeholder and the 720x540 resize, otherwise
	 * md169 and 720x405.
	 */
	private double ratio = 1.333299994468689;
	private View rootView;
	/**
	 * Assigned to this in initViews and used as the parent the layout is inflated into.
	 */
	private NewHeaderView selfView = null;
	/**
	 * Number of dots refreshDots builds and the modulus onPageSelected uses, so it must be
	 * positive by the time a page is selected.
	 */
	private int pageCount = 0; // 总的页数
	private LinearLayout dotsLayout;

	private HeaderPagerAdapter pagerAdapter;

	/**
	 * Each map holds one item under string keys such as title, articleType, pic1, imgUrl and
	 * countClick; the pager adapter keeps a reference to this same list object.
	 */
	public ArrayList<HashMap<String, String>> headerList = new ArrayList<HashMap<String, String>>();
	/**
	 * One dot view per page, in page order; null until initDots runs, then cleared and refilled by
	 * each refreshDots.
	 */
	private ArrayList<View> dotViews = null;

	/**
	 * Index of the item a tap opens; set modulo pageCount in onPageSelected and reset to 0 by
	 * setHeaders.
	 */
	private int currentIndex = 0;
	/**
	 * Dot highlighted before the current one, so onPageSelected can switch it back to the normal
	 * look.
	 */
	private int previousIndex = 0;
	LayoutInflater inflater;
	private Context context = null;
	public RollPagerView rollPager;

	public TextView titleView;
	public ImageView topImage;
	private DynamicHeightImageView vignetImage;
	public TextView headerTag, bottomTag;
	public TextView tagTg;
	public FrameLayout headTagLayout;
	public CornerTipView headerTagCtv;
	public TextView readCount;
	public TextView readCount2;
	public TextView headerTagText;
	public TextView timeView;
	public TextView timeView2;
	/**
	 * Visibility flags worked out once in the constructor and read by bindHeader and the adapter
	 * for every item.
	 */
	private boolean showReadCount = true;
	private boolean showLiveReadCount = true;
	private boolean showPublishTime = true;
	/**
	 * False only when the theme limits image loading to Wi-Fi and Wi-Fi is not connected; images
	 * then show just the placeholder.
	 */
	private boolean isWifiLoad;

	/**
	 * Set only by the constructor that takes isIndex; the other constructors leave it at 0.
	 */
	private int style = 0; // 为 1 时使用第二种底部布局与圆点样式
	public TextView bottomTitle;
	public LinearLayout bottomLayout1;
	public LinearLayout bottomLayout2;
	private View bottomView;
	public FrameLayout headerViewLayout;
	public TextView copyrightView;
	public TextView copyrightView2;
	private HeaderItemListener listener;
	private int channelId;
	private ThemeData theme;
	/**
	 * Dot, corner tip and promotion label color; recomputed from theme.themeGray in setHeaders,
	 * refreshDots and getView.
	 */
	private int tintColor;
	/**
	 * Read from the headrViewIsAutoScroll resource; when false, initViews sets the pager's play
	 * delay to 0.
	 */
	private boolean autoScroll = true;
	/**
	 * Placeholders shown while an image loads or when none is loaded: md169 for ratios of 1.34 and
	 * up, md43 below that.
	 */
	private Drawable md169;
	private Drawable md43;

	/**
	 * Reached only from the pageCount constructors, after ratio, pageCount, style, autoScroll and
	 * listener have been set, because each of them is read here.
	 */
	private void initViews(final Context context) {
		this.selfView = this;
		this.context = context;

		final Activity activity = (Activity) context;
		inflater = LayoutInflater.from(context);
		// The layout is inflated with this view as parent, so its children become children of this
		// LinearLayout.
		rootView = inflater.inflate(R.layout.new_headerview, selfView);

		rollPager = (RollPagerView) rootView.findViewById(R.id.viewpager);
		rollPager.setRatio(ratio);

		titleView = rootView.findViewById(R.id.title);
		bottomTitle = rootView.findViewById(R.id.header_bottom_title2);
		topImage = rootView.findViewById(R.id.img_top_news_image);

		headerTag = rootView.findViewById(R.id.header_tag);
		headTagLayout = rootView.findViewById(R.id.header_tag_fl);
		headerTagCtv = rootView.findViewById(R.id.header_tag_ctv);
		bottomTag = rootView.findViewById(R.id.tv_bottom_tag);
		headerTagText = rootView.findViewById(R.id.header_tag_tv);
		tagTg = rootView.findViewById(R.id.header_tag_tg);
		readCount = rootView.findViewById(R.id.read_count);
		readCount2 = rootView.findViewById(R.id.read_count_2);
		timeView = rootView.findViewById(R.id.time);
		timeView2 = rootView.findViewById(R.id.time_2);

		copyrightView = rootView.findViewById(R.id.tv_news_item_copyright);
		copyrightView2 = rootView.findViewById(R.id.tv_news_item_copyright2);
		headerViewLayout = rootView.findViewById(R.id.header_view_lay);
		bottomLayout1 = rootView.findViewById(R.id.header_bottom_lay1);
		bottomLayout2 = rootView.findViewById(R.id.header_bottom_lay2);

		bottomView = rootView.findViewById(R.id.header_view_bottom_v);
		// The extra bottom view is shown only for style 1.
		bottomView.setVisibility(style == 0 ? View.GONE : View.VISIBLE);

		// From the constructors headerList is still the empty list from its field initializer, so
		// the else branch runs; setHeaders redoes this choice with real data.
		if (headerList != null && headerList.size() == 1) {
			rollPager.setVisibility(View.GONE);
			headerViewLayout.setVisibility(View.VISIBLE);
			bindHeader(headerList.get(0));
			headerViewLayout.setOnClickListener(new HeaderClickListener(listener));
		} else {
			headerViewLayout.setVisibility(View.GONE);
			rollPager.setVisibility(View.VISIBLE);
			// The adapter is created here so setPageCount can notify it even before setHeaders
			// installs a new one.
			pagerAdapter = new HeaderPagerAdapter(rollPager, headerList);
			rollPager.setAdapter(pagerAdapter);

			// Registers this view for page changes, so onPageSelected keeps the dots and
			// currentIndex in step with the pager.
			rollPager.getViewPager().addOnPageChangeListener(this);
			rollPager.getViewPager().setOffscreenPageLimit(1);

			// A single page, or auto scroll switched off by the resource, sets the play delay to
			// 0.
			if (pageCount == 1) {
				rollPager.setPlayDelay(0);
			} else {
				if (!autoScroll) {
					rollPager.setPlayDelay(0);
				}
			}

			// vignetImage is assigned only in this branch, and setRatio and setVignetResource need
			// it.
			vignetImage = (DynamicHeightImageView) rootView.findViewById(R.id.vignetting);
			vignetImage.setHeightRatio(1.0 / ratio);

		}

	}

	/**
	 * Only the pager and the vignette take the new ratio; the ratio field keeps its value, so
	 * onMeasure and the md43/md169 choice go on using the constructor's ratio.
	 */
	public void setRatio(double ratio) {
		rollPager.setRatio(ratio);
		vignetImage.setHeightRatio(1.0 / ratio);
	}

	/**
	 * Needs vignetImage, which initViews assigns on its pager branch.
	 */
	public void setVignetResource(int resouce) {
		vignetImage.setBackgroundResource(resouce);
	}

	/**
	 * Must follow initViews, which sets rootView; the list is created before refreshDots adds the
	 * dots to it.
	 */
	private void initDots() {
		dotViews = new ArrayList<View>();
		dotsLayout = (LinearLayout) rootView.findViewById(R.id.header_ll_dots);
		refreshDots();
	}

	/**
	 * Has no effect when the count is unchanged; otherwise it rebuilds the dots with dot 0
	 * highlighted and resets previousIndex to match, then lets the adapter refresh.
	 */
	public void setPageCount(int count) {
		if (pageCount != count) {
			pageCount = count;
			refreshDots();
			previousIndex = 0;
			pagerAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Builds a style-0 header: reads configuration and theme, prepares placeholders, builds views
	 * and dots, then works out which read counts and times are shown.
	 */
	public NewHeaderView(Context context, int pageCount, int index, Double headerImageViewRatio,
			boolean isShowReadCount, Column column, HeaderItemListener listener) {
		super(context);
		CacheManager.init(ReaderApplication.applicationContext);
		isWifiLoad = true;
		theme = (ThemeData) ReaderApplication.applicationContext;

		channelId = index;
		this.pageCount = pageCount;
		ratio = headerImageViewRatio;
		this.listener = listener;

		// Only the exact value "1" turns auto scroll on; an empty or any other value turns it off.
		String ifAutoScroll = context.getResources().getString(R.string.headrViewIsAutoScroll);
		if (!StringUtils.isEmpty(ifAutoScroll) && ifAutoScroll.equals("1")) {
			autoScroll = true;
		} else {
			autoScroll = false;
		}

		// A non-empty value must be an integer string, because Integer.valueOf throws
		// NumberFormatException otherwise.
		String splashTimeStr = context.getResources().getString(R.string.headrViewIsAutoScrollTime);
		int timekeep = 0;
		if (!StringUtils.isEmpty(splashTimeStr)) {
			timekeep = Integer.valueOf(splashTimeStr).intValue();
		}

		// When the theme asks for Wi-Fi-only images, loading depends on the connection at
		// construction time; getView checks again for each page.
		if (theme != null && theme.isWiFi)
			isWifiLoad = NetworkUtils.isWifiConnected(context);
		else
			isWifiLoad = true;

		// A theme placeholder image is used only when theme.placeholderImg is set and the saved
		// bitmap file exists under AppPaths.rootDir; otherwise the bundled drawable is used.
		if (theme != null && !StringUtils.isEmpty(theme.placeholderImg)
				&& new File(AppPaths.rootDir + "/bitmap_md43.png").exists()) {
			Bitmap bitmap = BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md43.png");
			md43 = new BitmapDrawable(bitmap);
		} else {
			md43 = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image);
		}

		if (theme != null && !StringUtils.isEmpty(theme.placeholderImg)
				&& new File(AppPaths.rootDir + "/bitmap_md169.png").exists()) {
			Bitmap bitmap = BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md169.png");
			md169 = new BitmapDrawable(bitmap);
		} else {
			md169 = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
		}

		// initViews must run before initDots, since initDots looks up the dots container in
		// rootView.
		initViews(context);
		initDots();

		// 是否显示阅读数量
		String isShowHeadReadCount = context.getString(R.string.isHeadViewShowReadCount);
		String isLiveShowHeadReadCount = context.getString(R.string.isHeadViewLiveShowReadCount);
		// Precedence: the theme's hide-all flag hides both counts; otherwise a column with
		// showColRead "1" hides them; otherwise a resource value of "0" hides each count and
		// anything else shows it.
		if (theme != null && theme.isHideAllReadCount) {
			this.showReadCount = false;
			this.showLiveReadCount = false;
		} else if (theme != null && !theme.isHideAllReadCount) {
			if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
				this.showReadCount = false;
				this.showLiveReadCount = false;
			} else {
				if (!StringUtils.isEmpty(isShowHeadReadCount) && isShowHeadReadCount.equals("0"))
					this.showReadCount = false;
				else
					this.showReadCount = true;
				if (!StringUtils.isEmpty(isLiveShowHeadReadCount) && isLiveShowHeadReadCount.equals("0"))
					this.showLiveReadCount = false;
				else
					this.showLiveReadCount = true;
			}

		} else {
			// With no theme, a resource value of "0" still hides the count; otherwise
			// isShowReadCount true hides it and false shows it.
			if (!StringUtils.isEmpty(isShowHeadReadCount) && isShowHeadReadCount.equals("0"))
				this.showReadCount = false;
			else
				this.showReadCount = !isShowReadCount;
			if (!StringUtils.isEmpty(isLiveShowHeadReadCount) && isLiveShowHeadReadCount.equals("0"))
				this.showLiveReadCount = false;
			else
				this.showLiveReadCount = !isShowReadCount;
		}

		// 是否显示发布时间
		String isShowHeadPublishTime = context.getString(R.string.isHeadViewShowPublishTime);
		// Same precedence for the publish time: theme hide-all, then the column's showColPubTime
		// "1", then the resource, where only "0" hides it.
		if (theme != null && theme.isHideAllPublishDate) {
			this.showPublishTime = false;
		} else if (theme != null && !theme.isHideAllPublishDate) {
			if (column != null && column.showColPubTime != null && column.showColPubTime.equals("1"))
				this.showPublishTime = false;
			else
				this.showPublishTime = StringUtils.isEmpty(isShowHeadPublishTime)
						|| !isShowHeadPublishTime.equals("0");
		} else {
			this.showPublishTime = StringUtils.isEmpty(isShowHeadPublishTime)
					|| !isShowHeadPublishTime.equals("0");
		}

	}

	/**
	 * Neither AttributeSet constructor calls initViews or initDots, so rollPager, the dots and the
	 * text views stay null; setHeaders, setRatio and setPageCount need a view built by a pageCount
	 * constructor.
	 */
	public NewHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		CacheManager.init(ReaderApplication.applicationContext);
		isWifiLoad = true;
		theme = (ThemeData) ReaderApplication.applicationContext;
	}

	public NewHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		CacheManager.init(ReaderApplication.applicationContext);
		isWifiLoad = true;
		theme = (ThemeData) ReaderApplication.applicationContext;
	}

	/**
	 * Used for the single-item layout and for every pager page; it opens the item at currentIndex
	 * rather than the item of the view that was tapped.
	 */
	private class HeaderClickListener implements View.OnClickListener {

		private HeaderItemListener listener;

		public HeaderClickListener(HeaderItemListener listener) {
			this.listener = listener;
		}

		@Override
		public void onClick(View v) {
			// currentIndex follows the selected page, and setHeaders sets it to 0 for the
			// single-item layout.
			final HashMap<String, String> data = headerList.get(currentIndex);

			Logger.info("NewHeaderViewForNew", "NewHeaderViewForNew-onClick: " + data.toString());
			// The listener hears about the click before navigation starts, so it must be non-null.
			this.listener.onHeaderItemClick(data);

			// "0" and "7" open news detail with the channel id, "1" opens images, "2" video or
			// news, "3" a special, "4" and "8" a link or ad with the type passed along, and "6"
			// live; any other value only reaches the listener.
			final String articleType = MapUtil.getStringValue(data, "articleType");
			if (articleType.equalsIgnoreCase("0")) {
				ArticleNavigator.openNewsDetail(context, data, channelId);
			} else if (articleType.equalsIgnoreCase("2")) {
				ArticleNavigator.openVideoOrNews(context, data);
			} else if (articleType.equalsIgnoreCase("1")) {
				ArticleNavigator.openImageView(context, data, channelId);
			} else if (articleType.equalsIgnoreCase("3")) {
				ArticleNavigator.openSpecialNews(context, data);
			} else if (articleType.equalsIgnoreCase("4")) {
				ArticleNavigator.openLinkOrAd(context, data, articleType);
			} else if (articleType.equalsIgnoreCase("6")) {
				ArticleNavigator.openLiving(context, data);
			} else if (articleType.equals("7")) {
				ArticleNavigator.openNewsDetail(context, data, channelId);
			} else if (articleType.equals("8"))
			{
				ArticleNavigator.openLinkOrAd(context, data, articleType);
			}
		}

	}

	/**
	 * The header takes the parent's width and a height of width / ratio whatever the parent's
	 * height spec says, and every child is measured to exactly that size.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		String widthText = MeasureSpec.toString(widthMeasureSpec);
		String heightText = MeasureSpec.toString(heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// For example, width 1080 at the default ratio of about 1.3333 gives int(810.02) = 810
		// pixels.
		int height = (int) (width / ratio);

		int mode = MeasureSpec.getMode(heightMeasureSpec);
		widthText = MeasureSpec.toString(MeasureSpec.getMode(widthMeasureSpec));
		heightText = MeasureSpec.toString(height);

		setMeasuredDimension(width, height);

		int childMayWidthSize = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int childMeasureHeightSize = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

		// Children are measured with exact specs so the pager and the single-item layout fill the
		// whole header.
		measureChildren(childMayWidthSize, childMeasureHeightSize);

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	/**
	 * Maps the pager position to a dot, paints that dot as current and the previous one as normal,
	 * then remembers the current dot for the next call.
	 */
	@Override
	public void onPageSelected(int position) {
		// The modulo turns a position past the item count back into a dot index, e.g. position 7
		// with 5 pages selects dot 2.
		currentIndex = position % pageCount;

		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadius(15);

		GradientDrawable drawable2 = new GradientDrawable();
		drawable.setColor(tintColor);
		drawable2.setColor(tintColor);
		drawable2.setCornerRadius(15);
		drawable2.setStroke(4, context.getResources().getColor(R.color.transparent));

		dotViews.get(currentIndex).setBackgroundResource(
				(style == 1) ? R.drawable.focused_white : R.drawable.focused);
		dotViews.get(previousIndex)
				.setBackgroundResource((style == 1) ? R.drawable.normal_gray : R.drawable.normal);
		// Final look: style 1 paints the current dot with the tinted drawable in gray mode or
		// focused_white otherwise, and the previous one normal_gray; style 0 paints the current
		// dot tinted and the previous one tinted with a transparent stroke.
		if (style == 1) {
			if (theme.themeGray == 1)
				dotViews.get(currentIndex).setBackgroundDrawable(drawable);
			else
				dotViews.get(currentIndex)
						.setBackgroundResource(R.drawable.focused_white);
			dotViews.get(previousIndex)
					.setBackgroundResource(R.drawable.normal_gray);
		} else {
			dotViews.get(currentIndex).setBackgroundDrawable(drawable);
			dotViews.get(previousIndex).setBackgroundDrawable(drawable2);
		}
		// The next selection repaints this dot as the previous one.
		previousIndex = currentIndex;

	}

	/**
	 * Replaces the data and rebuilds the adapter on every call. headersData may be null, which is
	 * taken as an empty list: the pager stays visible with no pages.
	 */
	public void setHeaders(ArrayList<HashMap<String, String>> headersData) {

		// Logging calls toString on each item's title, so every map needs a non-null title value.
		if (headersData != null) {
			for (int t = 0; t < headersData.size(); t++) {
				Logger.info("NewHeaderViewForNew", t + "-initHeaderInfo-"
						+ headersData.get(t).get("title").toString() + "===="
						+ headersData.get(t).get("articleType"));
				Logger.debug("NewHeaderViewForNew", t + "-initHeaderInfo-" + headersData.get(t).toString());
			}
		}

		// The new list replaces headerList, and a new adapter built on it is installed on every
		// call.
		headerList = headersData != null ? headersData : new ArrayList<HashMap<String, String>>();
		pagerAdapter = new HeaderPagerAdapter(rollPager, headerList);
		rollPager.setAdapter(pagerAdapter);

		// Gray mode 0 without a theme color is changed to 2 on the shared ThemeData, so
		// Color.parseColor is never handed an empty string by the tint code and later calls take
		// the resource color.
		if (theme.themeGray == 0 && StringUtils.isEmpty(theme.themeColor)) {
			theme.themeGray = 2;
		}

		// themeGray 1 gives the one_key_grey color, 0 parses theme.themeColor, and any other value
		// uses the theme_color resource.
		if (theme.themeGray == 1)
			tintColor = getResources().getColor(R.color.one_key_grey);
		else if (theme.themeGray == 0)
			tintColor = Color.parseColor(theme.themeColor);
		else
			tintColor = getResources().getColor(R.color.theme_color);

		// One item uses the fixed layout, bound once here, and hides the pager; its click handler
		// opens item 0.
		if (headerList != null && headerList.size() == 1) {
			headerViewLayout.setVisibility(View.VISIBLE);
			rollPager.setVisibility(View.GONE);
			currentIndex = 0;

			bindHeader(headerList.get(0));
			headerViewLayout.setOnClickListener(new HeaderClickListener(listener));
		} else {
			// Zero or several items use the pager; both indexes go back to 0 so dot 0 and the
			// first page line up.
			headerViewLayout.setVisibility(View.GONE);
			rollPager.setVisibility(View.VISIBLE);
			currentIndex = 0;
			previousIndex = 0;
			// Dots are repainted only for indexes below the item count, so dots past it keep their
			// earlier look; dot 0 is tinted, or focused_white in style 1 outside gray mode.
			for (int i = 0; i < headerList.size(); i++) {
				if (i == 0) {
					GradientDrawable drawable = new GradientDrawable();
					drawable.setColor(tintColor);
					drawable.setCornerRadius(15);
					if (style == 1)
					{
						if(theme.themeGray == 1)
							dotViews.get(0).setBackgroundDrawable(drawable);
						else
							dotViews.get(0).setBackgroundResource(
									R.drawable.focused_white);
					}
					else
						dotViews.get(0).setBackgroundDrawable(drawable);
				} else {
					// For dots after the first, the catch swallows any exception, such as a list
					// index with no matching dot.
					try {
						GradientDrawable drawable = new GradientDrawable();
						drawable.setColor(tintColor);
						drawable.setCornerRadius(15);
						drawable.setStroke(4,
								context.getResources().getColor(R.color.transparent));
						dotViews.get(i).setBackgroundResource(
								(style == 1) ? R.drawable.normal_gray
										: R.drawable.normal);
						if (style == 1)
							dotViews.get(i).setBackgroundResource(
									R.drawable.normal_gray);
						else
							dotViews.get(i).setBackgroundDrawable(drawable);
					} catch (Exception e) {
					}
				}
			}
		}

	}

	/**
	 * Same as the other pageCount constructor, except that isIndex becomes style before initViews,
	 * so the bottom view, the dots and the item layouts follow it.
	 */
	public NewHeaderView(Context context, int pageCount, int index, Double headerImageViewRatio,
			boolean isShowReadCount, int isIndex, Column column, HeaderItemListener listener) {
		super(context);
		CacheManager.init(ReaderApplication.applicationContext);
		isWifiLoad = true;
		theme = (ThemeData) ReaderApplication.applicationContext;

		channelId = index;
		this.pageCount = pageCount;
		ratio = headerImageViewRatio;
		style = isIndex;
		this.listener = listener;

		String ifAutoScroll = context.getResources().getString(R.string.headrViewIsAutoScroll);
		if (!StringUtils.isEmpty(ifAutoScroll) && ifAutoScroll.equals("1")) {
			autoScroll = true;
		} else {
			autoScroll = false;
		}

		String splashTimeStr = context.getResources().getString(R.string.headrViewIsAutoScrollTime);
		int timekeep = 0;
		if (!StringUtils.isEmpty(splashTimeStr)) {
			timekeep = Integer.valueOf(splashTimeStr).intValue();
		}

		if (theme != null && theme.isWiFi)
			isWifiLoad = NetworkUtils.isWifiConnected(context);
		else
			isWifiLoad = true;

		if (theme != null && !StringUtils.isEmpty(theme.placeholderImg)
				&& new File(AppPaths.rootDir + "/bitmap_md43.png").exists()) {
			Bitmap bitmap = BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md43.png");
			md43 = new BitmapDrawable(bitmap);
		} else {
			md43 = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image);
		}

		if (theme != null && !StringUtils.isEmpty(theme.placeholderImg)
				&& new File(AppPaths.rootDir + "/bitmap_md169.png").exists()) {
			Bitmap bitmap = BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md169.png");
			md169 = new BitmapDrawable(bitmap);
		} else {
			md169 = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
		}

		initViews(context);
		initDots();

		// 是否显示阅读数量
		String isShowHeadReadCount = context.getString(R.string.isHeadViewShowReadCount);
		String isLiveShowHeadReadCount = context.getString(R.string.isHeadViewLiveShowReadCount);
		if (theme != null && theme.isHideAllReadCount) {
			this.showReadCount = false;
			this.showLiveReadCount = false;
		} else if (theme != null && !theme.isHideAllReadCount) {
			if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
				this.showReadCount = false;
				this.showLiveReadCount = false;
			} else {
				if (!StringUtils.isEmpty(isShowHeadReadCount) && isShowHeadReadCount.equals("0"))
					this.showReadCount = false;
				else
					this.showReadCount = true;
				if (!StringUtils.isEmpty(isLiveShowHeadReadCount) && isLiveShowHeadReadCount.equals("0"))
					this.showLiveReadCount = false;
				else
					this.showLiveReadCount = true;
			}
		} else {
			if (!StringUtils.isEmpty(isShowHeadReadCount) && isShowHeadReadCount.equals("0"))
				this.showReadCount = false;
			else
				this.showReadCount = !isShowReadCount;
			if (!StringUtils.isEmpty(isLiveShowHeadReadCount) && isLiveShowHeadReadCount.equals("0"))
				this.showLiveReadCount = false;
			else
				this.showLiveReadCount = !isShowReadCount;
		}

		// 是否显示发布时间
		String isShowHeadPublishTime = context.getString(R.string.isHeadViewShowPublishTime);
		if (theme != null && theme.isHideAllPublishDate) {
			this.showPublishTime = false;
		} else if (theme != null && !theme.isHideAllPublishDate) {
			if (column != null && column.showColPubTime != null && column.showColPubTime.equals("1"))
				this.showPublishTime = false;
			else
				this.showPublishTime = StringUtils.isEmpty(isShowHeadPublishTime)
						|| !isShowHeadPublishTime.equals("0");
		} else {
			this.showPublishTime = StringUtils.isEmpty(isShowHeadPublishTime)
					|| !isShowHeadPublishTime.equals("0");
		}

	}

	/**
	 * Rebuilds pageCount dots from scratch with dot 0 highlighted; it reads style and the theme,
	 * so it runs after those are set.
	 */
	private void refreshDots() {
		if (dotsLayout != null) {
			dotsLayout.removeAllViews();
		}
		if (style == 1) {
			dotsLayout.setGravity(Gravity.CENTER);
		}
		if (dotViews != null)
			dotViews.clear();

		// Same gray-mode fallback as setHeaders, so that parseColor below never receives an empty
		// theme color.
		if (theme.themeGray == 0 && StringUtils.isEmpty(theme.themeColor)) {
			theme.themeGray = 2;
		}

		if (theme.themeGray == 1)
			tintColor = getResources().getColor(R.color.one_key_grey);
		else if (theme.themeGray == 0)
			tintColor = Color.parseColor(theme.themeColor);
		else
			tintColor = getResources().getColor(R.color.theme_color);

		for (int i = 0; i < pageCount; i++) {
			View view = new View(context);
			// Each dot is a 5 dp square, with margins of 6 px left and right and 4 px top and
			// bottom.
			int dotSize = CommonUtils.dpToPx(context, 5);
			LayoutParams layoutParams = new LayoutParams(dotSize, dotSize);
			layoutParams.setMargins(6, 4, 6, 4);
			// The first dot is the highlighted one; the others use normal_gray in style 1, or the
			// tint with a transparent 4 px stroke in style 0.
			if (i == 0) {
				GradientDrawable drawable = new GradientDrawable();
				drawable.setColor(tintColor);
				drawable.setCornerRadius(15);
				if (style == 1)
				{
					if(theme.themeGray == 1)
						view.setBackgroundDrawable(drawable);
					else
						view.setBackgroundResource(R.drawable.focused_white);
				}
				else
					view.setBackgroundDrawable(drawable);

			} else {
				GradientDrawable drawable = new GradientDrawable();
				drawable.setCornerRadius(15);
				drawable.setStroke(4, context.getResources().getColor(R.color.transparent));
				drawable.setColor(tintColor);
				if (style == 1)
					view.setBackgroundResource(R.drawable.normal_gray);
				else
					view.setBackgroundDrawable(drawable);

			}
			dotsLayout.addView(view, layoutParams);
			dotViews.add(view);
		}
		// One dot is made invisible but still takes its space; two or more are shown; with zero
		// dots the visibility stays as it was.
		if (null != dotViews && dotViews.size() == 1)
			dotsLayout.setVisibility(View.INVISIBLE);
		else if (null != dotViews && dotViews.size() > 1)
			dotsLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Fills the single-item layout from one map; HeaderPagerAdapter.getView fills pager pages by
	 * the same rules.
	 */
	private void bindHeader(HashMap<String, String> header) {
		String articleType = header.get("articleType");
		// The read label is the countClick value followed by the home_read_people string.
		String readTime = header.get("countClick")
				+ context.getString(R.string.home_read_people);

		String publishTime = null;
		String time = header.get("publishTime");
		// Empty or missing times give null, which hides the time views further down.
		publishTime = !StringUtils.isEmpty(time) ? DateUtil
				.toRelativeTime(time) : null;
		String realPublishTime = null;
		time = header.get("realPublishTime");
		realPublishTime = (null != time && !time.equals("")) ? DateUtil
				.toRelativeTime(time) : null;
		String isCopyright = null;
		if (header.containsKey("isCopyright")) {
			isCopyright = header.get("isCopyright");
		}

		// The first non-empty of pic1, pic2 and pic3 becomes the image.
		String thumb = header.get("pic1");
		if (StringUtils.isEmpty(thumb))
			thumb = header.get("pic2");
		if (StringUtils.isEmpty(thumb))
			thumb = header.get("pic3");
		String imgUrl = header.get("imgUrl");

		// Style 1 shows the second bottom layout and hides the first, style 0 the reverse; both
		// titles are set so either layout works.
		bottomLayout1.setVisibility((style == 1) ? View.GONE : View.VISIBLE);
		bottomLayout2.setVisibility((style == 1) ? View.VISIBLE : View.GONE);
		titleView.setText(header.get("title"));
		bottomTitle.setText(header.get("title"));

		// A news_head_title_rows of 1 allows two title lines, 0 forces one line, and any other
		// value keeps the layout's settings.
		if (getResources().getInteger(R.integer.news_head_title_rows) == 1) {
			titleView.setMaxLines(2);
			bottomTitle.setMaxLines(2);
			bottomTitle.setGravity(Gravity.CENTER_VERTICAL);
			bottomTitle.setGravity(Gravity.CENTER_VERTICAL);
		} else if (getResources().getInteger(R.integer.news_head_title_rows) == 0) {
			titleView.setSingleLine();
			bottomTitle.setSingleLine();
		}

		// Style 1, or an empty tag, hides the tag; otherwise headerTagPosition 0 puts it at the
		// bottom and any other value shows it as a corner tip in the tint color.
		if (StringUtils.isEmpty(header.get("tag")) || style == 1) {
			headerTag.setVisibility(View.GONE);
			headTagLayout.setVisibility(View.GONE);
		} else if (getResources().getInteger(R.integer.headerTagPosition) == 0) {
			// 标签显示在底部
			headerTag.setVisibility(View.GONE);
			headTagLayout.setVisibility(View.GONE);
			bottomTag.setVisibility(View.VISIBLE);
			String newTag = header.get("tag");
			// Bottom tags are cut to 8 characters, e.g. "abcdefghij" becomes "abcdefgh".
			if (newTag != null && newTag.length() > 8) {
				newTag = newTag.substring(0, 8);
			}
			bottomTag.setText(newTag);
		} else {
			// 标签以角标显示
			headerTag.setVisibility(View.GONE);
			headTagLayout.setVisibility(View.VISIBLE);
			headerTagCtv.setText(header.get("tag"));
			headerTagText.setText(header.get("tag"));
			headerTagCtv.setTipBackgroundColor(tintColor);
		}

		// Type "6" is governed by showLiveReadCount and other types by showReadCount; type "8" and
		// a missing type show the base_tuiguang label instead.
		if (articleType != null && !articleType.equals("8")) {
			if (!StringUtils.isEmpty(readTime) && showReadCount
					&& !articleType.equals("6")) {
				readCount.setVisibility(View.VISIBLE);
				readCount.setTextColor(getResources().getColor(
						R.color.white));
				readCount.setText(readTime);
				readCount2.setVisibility(View.VISIBLE);
				readCount2.setTextColor(getResources().getColor(
						R.color.white));
				readCount2.setText(readTime);
			} else if (!StringUtils.isEmpty(readTime) && showLiveReadCount
					&& articleType.equals("6")) {
				readCount.setVisibility(View.VISIBLE);
				readCount.setTextColor(getResources().getColor(
						R.color.white));
				readCount.setText(readTime);
				readCount2.setVisibility(View.VISIBLE);
				readCount2.setTextColor(getResources().getColor(
						R.color.white));
				readCount2.setText(readTime);
			} else {
				readCount.setVisibility(View.GONE);
				readCount2.setVisibility(View.GONE);
			}
		} else {
			// The label ends up in the tint color, because the second setTextColor replaces the
			// colorPrimary color set just before it.
			readCount.setVisibility(View.VISIBLE);
			readCount.setTextColor(getResources().getColor(
					R.color.colorPrimary));
			readCount.setText(context.getString(R.string.base_tuiguang));
			readCount.setTextColor(tintColor);
			readCount2.setVisibility(View.VISIBLE);
			readCount2.setTextColor(getResources().getColor(
					R.color.colorPrimary));
			readCount2.setText(context.getString(R.string.base_tuiguang));
			readCount2.setTextColor(tintColor);
			tagTg.setVisibility((style == 1) ? View.VISIBLE : View.GONE);
		}

		// 显示时间
		if (!StringUtils.isEmpty(publishTime) && showPublishTime) {
			timeView.setVisibility(View.VISIBLE);
			timeView.setText(publishTime);
			timeView2.setVisibility(View.VISIBLE);
			timeView2.setText(publishTime);
		} else {
			timeView.setVisibility(View.GONE);
			timeView2.setVisibility(View.GONE);
		}

		// 类型为 3 的稿件显示真实发布时间
		if (articleType != null && articleType.equals("3")) {
			// The text is replaced, but whether the views are visible was already decided from
			// publishTime; a missing realPublishTime leaves them empty.
			timeView.setText(realPublishTime);
			timeView2.setText(realPublishTime);
		}

		if (!StringUtils.isEmpty(isCopyright)) {
			if (isCopyright.equals("1")) {
				applyTagStyle(copyrightView);
				applyTagStyle(copyrightView2);
			}
		}

		// Type "8" items show imgUrl instead of the pic fields.
		if (articleType != null && articleType.equals("8")) {
			thumb = imgUrl;
		}
		// A resize query is appended to the URL; GIFs keep their format while others also ask for
		// webp, e.g. "a.jpg" at ratio 1.3333 gets the 720x540 webp query.
		if (null != thumb && !thumb.equals("")) {
			if (articleType != null && articleType.equals("8"))
			{
				int sizeScale = 0;
				try {
					sizeScale = Integer.parseInt(header
							.get("sizeScale"));
				} catch (Exception e) {
				}
				thumb += (thumb != null && (thumb.endsWith(".gif") || thumb
						.endsWith(".GIF"))) ? (ratio < 1.34) ? "?x-oss-process=image/resize,m_fill,w_720,h_540,limit_0/auto-orient,0"
						: "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0"
						: (ratio < 1.34) ? "?x-oss-process=image/resize,m_fill,w_720,h_540,limit_0/auto-orient,0/format,webp"
								: "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp";
			} else
			{
				thumb += (thumb != null && (thumb.endsWith(".gif") || thumb
						.endsWith(".GIF"))) ? (ratio < 1.34) ? "?x-oss-process=image/resize,m_fill,w_720,h_540,limit_0/auto-orient,0"
						: "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0"
						: (ratio < 1.34) ? "?x-oss-process=image/resize,m_fill,w_720,h_540,limit_0/auto-orient,0/format,webp"
								: "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp";
			}

			// Without Wi-Fi loading only the placeholder is shown and no request is made.
			if (!isWifiLoad) {
				topImage.setImageDrawable((ratio < 1.34) ? md43 : md169);
			} else {
				Glide.with(context)
						.load(thumb)
						.centerCrop()
						.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
						.placeholder((ratio < 1.34) ? md43 : md169)
						.into(topImage);
				// In gray mode the image view is grayed after the load is started, so the loaded
				// picture shows in gray as well.
				if (theme.themeGray == 1) {
					ImageUtil.toGrayscale(topImage);
				}
			}
		} else {
			// No image URL shows the placeholder for the current ratio.
			topImage.setImageDrawable((ratio < 1.34) ? md43 : md169);
		}
	}

	private void applyTagStyle(TextView tag) {
		GradientDrawable tagBackground = new GradientDrawable();
		tagBackground.setStroke(CommonUtils.dpToPx(context, 0.5f),
				theme.themeGray == 1 ? context.getResources().getColor(
						R.color.one_key_grey) : Color
						.parseColor(theme.themeColor));
		tagBackground.setCornerRadius(CommonUtils.dpToPx(context, 3));
		tag.setBackgroundDrawable(tagBackground);

		tag.setTextColor(theme.themeGray == 1 ? context.getResources()
				.getColor(R.color.one_key_grey) : Color
				.parseColor(theme.themeColor));
		tag.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * Builds one page per item in the list given to its constructor, which setHeaders passes as
	 * headerList.
	 */
	private class HeaderPagerAdapter extends RollPagerAdapter {
		ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();

		public HeaderPagerAdapter(RollPagerView rollPager,
				ArrayList<HashMap<String, String>> items) {
			super(rollPager);
			// Only the reference is stored, so the adapter sees the caller's list as it stands.
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public View getView(ViewGroup container, int position) {

			View view = null;
			// Each call inflates a new page and its holder; no view is reused.
			view = LayoutInflater.from(context).inflate(
					R.layout.top_new_viewpager_item, container, false);
			final HeaderItemHolder holder = new HeaderItemHolder(view);
			view.setTag(holder);

			HashMap<String, String> data = items.get(position);
			String articleType = data.get("articleType");
			String readCount = data.get("countClick")
					+ context.getString(R.string.home_read_people);

			String publishTime = data.get("publishTime");

			String publishTimeString = null;
			publishTimeString = StringUtils.isEmpty(publishTime) ? null
					: DateUtil.toRelativeTime(publishTime);

			String realPublishTimeString = null;
			String realPublishTime = data.get("realPublishTime");
			realPublishTimeString = (null == realPublishTime || realPublishTime
					.equals("")) ? null : DateUtil.toRelativeTime(realPublishTime);

			String isCopyright = null;
			if (data.containsKey("isCopyright")) {
				isCopyright = data.get("isCopyright");
			}

			String image1 = data.get("pic1");
			if (StringUtils.isEmpty(image1))
				image1 = data.get("pic2");
			if (StringUtils.isEmpty(image1))
				image1 = data.get("pic3");
			String imageUrl = data.get("imgUrl");

			holder.bottomLayout1.setVisibility((style == 1) ? View.GONE
					: View.VISIBLE);
			holder.bottomLayout2
					.setVisibility((style == 1) ? View.VISIBLE : View.GONE);

			holder.titleView.setText(data.get("title"));
			holder.bottomTitle.setText(data.get("title"));
			// The tint is recomputed for every page, so a theme change shows on pages built later.
			if (theme.themeGray == 0 && StringUtils.isEmpty(theme.themeColor)) {
				theme.themeGray = 2;
			}

			if (theme.themeGray == 1)
				tintColor = getResources().getColor(R.color.one_key_grey);
			else if (theme.themeGray == 0)
				tintColor = Color.parseColor(theme.themeColor);
			else
				tintColor = getResources().getColor(R.color.theme_color);

			if (getResources().getInteger(R.integer.news_head_title_rows) == 1) {
				holder.titleView.setMaxLines(2);
				holder.bottomTitle.setMaxLines(2);
				holder.bottomLayout1.setGravity(Gravity.CENTER_VERTICAL);
				holder.bottomLayout2.setGravity(Gravity.CENTER_VERTICAL);
			} else if (getResources().getInteger(R.integer.news_head_title_rows) == 0) {
				holder.titleView.setSingleLine();
				holder.bottomTitle.setSingleLine();
			}

			if (StringUtils.isEmpty(data.get("tag")) || style == 1) {
				holder.headerTag.setVisibility(View.GONE);
				holder.headTagLayout.setVisibility(View.GONE);
			} else if (getResources().getInteger(R.integer.headerTagPosition) == 0) {
				// 标签显示在底部
				holder.headerTag.setVisibility(View.GONE);
				holder.headTagLayout.setVisibility(View.GONE);
				holder.bottomTag.setVisibility(View.VISIBLE);
				String newTag = data.get("tag");
				if (newTag != null && newTag.length() > 8) {
					newTag = newTag.substring(0, 8);
				}
				holder.bottomTag.setText(newTag);
			} else {
				// 标签以角标显示
				holder.headerTag.setVisibility(View.GONE);
				holder.headTagLayout.setVisibility(View.VISIBLE);
				holder.headerTagCtv.setText(data.get("tag"));
				holder.headertagText.setText(data.get("tag"));
				holder.headerTagCtv.setTipBackgroundColor(tintColor);
			}

			// Checked again for every page, which also updates the shared field that bindHeader
			// reads.
			if (theme != null && theme.isWiFi) {
				isWifiLoad = NetworkUtils.isWifiConnected(context);
			} else {
				isWifiLoad = true;
			}

			if (articleType != null && !articleType.equals("8")) {
				if (!StringUtils.isEmpty(readCount) && showReadCount
						&& !articleType.equals("6")) {
					holder.readCount.setVisibility(View.VISIBLE);
					holder.readCount.setTextColor(getResources().getColor(
							R.color.white));
					holder.readCount.setText(readCount);
					holder.readCount2.setVisibility(View.VISIBLE);
					holder.readCount2.setTextColor(getResources().getColor(
							R.color.white));
					holder.readCount2.setText(readCount);
				} else if (!StringUtils.isEmpty(readCount) && showLiveReadCount
						&& articleType.equals("6")) {
					holder.readCount.setVisibility(View.VISIBLE);
					holder.readCount.setTextColor(getResources().getColor(
							R.color.white));
					holder.readCount.setText(readCount);
					holder.readCount2.setVisibility(View.VISIBLE);
					holder.readCount2.setTextColor(getResources().getColor(
							R.color.white));
					holder.readCount2.setText(readCount);
				} else {
					holder.readCount.setVisibility(View.GONE);
					holder.readCount2.setVisibility(View.GONE);
				}
			} else {
				// Type "8" and missing types show the base_tuiguang label in the tint color on the
				// first read view only.
				holder.readCount.setVisibility(View.VISIBLE);
				holder.readCount.setTextColor(tintColor);
				holder.readCount
						.setText(context.getString(R.string.base_tuiguang));
				holder.tagTg.setVisibility((style == 1) ? View.VISIBLE
						: View.GONE);
			}

			// 显示时间
			if (!StringUtils.isEmpty(publishTimeString) && showPublishTime) {
				holder.timeView.setVisibility(View.VISIBLE);
				holder.timeView.setText(publishTimeString);
				holder.timeView2.setVisibility(View.VISIBLE);
				holder.timeView2.setText(publishTimeString);
			} else {
				holder.timeView.setVisibility(View.GONE);
				holder.timeView2.setVisibility(View.GONE);
			}

			// 类型为 3 的稿件显示真实发布时间
			if (articleType != null && articleType.equals("3")) {
				holder.timeView.setText(realPublishTimeString);
				holder.timeView2.setText(realPublishTimeString);
			}

			holder.copyrightView.setVisibility(View.GONE);
			holder.copyrightView2.setVisibility(View.GONE);

			if (!StringUtils.isEmpty(isCopyright)) {
				if (isCopyright.equals("1")) {
					applyTagStyle(holder.copyrightView);
					applyTagStyle(holder.copyrightView2);
				}
			}

			String thumb = image1;

			if (articleType != null && articleType.equals("8")) {
				thumb = imageUrl;
			}
			if (null != thumb && !thumb.equals("")) {
				if (articleType != null && articleType.equals("8"))
				{
					int sizeScale = 0;
					try {
						sizeScale = Integer.parseInt(data
								.get("sizeScale"));
					} catch (Exception e) {
					}
					thumb += (thumb != null && (thumb.endsWith(".gif")
							|| thumb.endsWith(".GIF"))) ? (ratio < 1.34) ? "?x-oss-process=image/resize,m_fill,w_720,h_540,limit_0/auto-orient,0"
							: "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0"
							: (ratio < 1.34) ? "?x-oss-process=image/resize,m_fill,w_720,h_540,limit_0/auto-orient,0/format,webp"
									: "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp";
				} else
				{
					thumb += (thumb != null && (thumb.endsWith(".gif")
							|| thumb.endsWith(".GIF"))) ? (ratio < 1.34) ? "?x-oss-process=image/resize,m_fill,w_720,h_540,limit_0/auto-orient,0"
							: "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0"
							: (ratio < 1.34) ? "?x-oss-process=image/resize,m_fill,w_720,h_540,limit_0/auto-orient,0/format,webp"
									: "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp";
				}

				if (!isWifiLoad) {
					holder.topImage.setImageDrawable((ratio < 1.34) ? md43 : md169);
				} else {
					// Unlike bindHeader, no centerCrop is asked for, so the image view's own scale
					// type applies.
					Glide.with(context)
							.load(thumb)
							.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
							.placeholder((ratio < 1.34) ? md43 : md169)
							.into(holder.topImage);
					if (theme.themeGray == 1) {
						ImageUtil.toGrayscale(holder.topImage);
					}
				}
			} else {
				holder.topImage.setImageDrawable((ratio < 1.34) ? md43 : md169);
			}

			// Every page opens the item at currentIndex, which onPageSelected keeps equal to the
			// shown page modulo pageCount.
			view.setOnClickListener(new HeaderClickListener(listener));

			return view;
		}

	}

	/**
	 * Keeps the lookups of one pager page's child views; the ids are the same ones initViews finds
	 * in the single-item layout.
	 */
	static class HeaderItemHolder {
		TextView titleView;
		ImageView topImage;
		TextView headerTag;
		TextView bottomTag;
		FrameLayout headTagLayout;
		CornerTipView headerTagCtv;
		TextView headertagText;
		TextView bottomTitle;
		TextView readCount;
		TextView readCount2;
		TextView tagTg;
		TextView timeView;
		TextView timeView2;
		TextView copyrightView;
		TextView copyrightView2;
		LinearLayout bottomLayout1;
		LinearLayout bottomLayout2;

		HeaderItemHolder(View v) {
			titleView = (TextView) v.findViewById(R.id.title);
			bottomTitle = (TextView) v.findViewById(R.id.header_bottom_title2);
			tagTg = (TextView) v.findViewById(R.id.header_tag_tg);
			topImage = (ImageView) v.findViewById(R.id.img_top_news_image);
			headerTag = (TextView) v.findViewById(R.id.header_tag);
			bottomTag = (TextView) v.findViewById(R.id.tv_bottom_tag);

			headTagLayout = (FrameLayout) v.findViewById(R.id.header_tag_fl);
			headerTagCtv = (CornerTipView) v.findViewById(R.id.header_tag_ctv);
			copyrightView = (TextView) v
					.findViewById(R.id.tv_news_item_copyright);
			copyrightView2 = (TextView) v
					.findViewById(R.id.tv_news_item_copyright2);
			headertagText = (TextView) v.findViewById(R.id.header_tag_tv);
			readCount = (TextView) v.findViewById(R.id.read_count);
			readCount2 = (TextView) v.findViewById(R.id.read_count_2);
			timeView = (TextView) v.findViewById(R.id.time);
			timeView2 = (TextView) v.findViewById(R.id.time_2);
			bottomLayout1 = (LinearLayout) v.findViewById(R.id.header_bottom_lay1);
			bottomLayout2 = (LinearLayout) v.findViewById(R.id.header_bottom_lay2);
		}
	}
}

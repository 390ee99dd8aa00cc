/*
 * Implements a news ListView with a pull-to-refresh header, per-column "last updated" times and
 * scroll-direction and bottom callbacks. The header is added as a non-selectable list header and
 * hidden by a negative top padding equal to its measured height. Touch moves while the list is at
 * its top drive a small state machine: NONE_PULL_REFRESH → PULL_TO_REFRESH → RELEASE_TO_REFRESH →
 * REFRESHING. The state machine slides the header into view and calls OnRefreshListener when the
 * finger is lifted. The view registers itself as its own scroll listener, forwards scroll events
 * to any outside listener, and raises top, bottom and direction callbacks. Refresh times are kept
 * in SharedPreferences under the current column key.
 */
package com.galvovex.hegang.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.galvovex.hegang.R;
import com.galvovex.hegang.bean.Column;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.CommonUtils;
import com.galvovex.hegang.util.DateUtil;
import com.galvovex.hegangCommon.util.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;

/**
 * The scroll listener slot of AbsListView always holds this object, because setOnScrollListener is
 * overridden to store the caller's listener instead.
 */
public class ListViewOfNews extends ListView implements AbsListView.OnScrollListener {

	private OnGetBottomListener getBottomListener;
	private OnRefreshListener refreshListener;

	private LinearLayout headerView;
	private LottieAnimationView lottieView;
	private RelativeLayout contentLayout;
	private ImageView arrowImage;
	private ImageView progressBar;
	private TextView tipsText;
	private TextView lastUpdatedText;

	/**
	 * Outside listener set through the overridden setOnScrollListener; onScroll and
	 * onScrollStateChanged forward every event to it.
	 */
	private OnScrollListener scrollListener;
	private OnDetectScrollListener detectListener;
	private RotateAnimation rotateUp;
	private RotateAnimation rotateDown;
	private AnimationDrawable loadingAnimation;

	private LayoutInflater inflater;
	/**
	 * True from the moment a gesture starts at the top of the list until ACTION_UP or
	 * ACTION_CANCEL; pulling only changes state while it is set.
	 */
	private boolean dragging;
	/**
	 * Read only in initHeader: 0 shows the arrow-and-text layout, 1 shows the Lottie view instead.
	 */
	private int loadingMode = 0;

	/**
	 * 下拉刷新
	 */
	private static final int NONE_PULL_REFRESH = 3;
	private static final int RELEASE_TO_REFRESH = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int LOADING = 4;

	/**
	 * Preference file "columnId" maps each column key to the time, in epoch milliseconds, of its
	 * last refresh.
	 */
	private SharedPreferences prefs;
	/**
	 * Measured header height in pixels; a top padding of minus this value hides the header
	 * exactly.
	 */
	private int headerHeight;
	private int state;
	private int startY;
	/**
	 * First visible position from the last onScroll call; a pull can only start while it is 0, the
	 * header's position.
	 */
	private int firstItemIndex;
	/**
	 * Empty until setDateByColumnId is called, so times stored before that share the "" key.
	 */
	private String columnKey = "";
	/**
	 * Set after a refresh starts or finishes; the next refreshable touch reformats the
	 * last-updated text once and clears it.
	 */
	private boolean dateDirty = true;
	private boolean refreshable;
	private boolean pendingRelease;
	/**
	 * When set, the next switch to SCROLL_STATE_IDLE fires onGetBottom once and clears it.
	 */
	private boolean pendingGetBottom = false;
	/**
	 * Latch so onGetBottom fires once per arrival at the bottom; it resets when the last item
	 * leaves the screen.
	 */
	private boolean bottomTriggered;
    /**
     * Previous first visible position and child top used by dispatchScrollPosition to tell scroll
     * direction.
     */
    private int lastFirstVisible;
    private int lastTop;
	private Context context;
	public interface OnGetBottomListener {
		/**
		 * Called when get to the bottom of the list
		 */
		void onGetBottom();
	}

	public interface OnRefreshListener {
		/**
		 * Called when the list should be refreshed.
		 */
		void onRefresh();
	}

	public interface OnDetectScrollListener {

		/*
		 * 向上滚动
		 */
		void onScrollUp();
		/*
		 * 向下滚动
		 */
		void onScrollDown();

        /**
         * 滚动到顶部
         */
		void onScrollToTop();

		/**
		 * 滚动到底部
		 */
		void onReachBottom();
	}

	public ListViewOfNews(Context context) {
		super(context);
		new ArrayList<>();
		this.context=context;
		initHeader(context);

	}

	public ListViewOfNews(Context context, AttributeSet attrs) {
		super(context, attrs);
		new ArrayList<>();
		this.context=context;
		initHeader(context);
	}

	/**
	 * Steps must run in this order: the header is measured first so headerHeight is known before
	 * the hiding padding is applied and the header is added.
	 */
	private void initHeader(Context context) {
		this.setOverScrollMode(View.OVER_SCROLL_NEVER);
		inflater = LayoutInflater.from(context);

		headerView = (LinearLayout) inflater.inflate(R.layout.listview_refresh_header, null);

		prefs = context.getSharedPreferences("columnId", Context.MODE_PRIVATE);
		arrowImage = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
		progressBar = (ImageView) headerView.findViewById(R.id.head_progressBar);
		contentLayout = (RelativeLayout) headerView.findViewById(R.id.head_contentLayout);
		lottieView = (LottieAnimationView) headerView.findViewById(R.id.head_lav);
		contentLayout.setVisibility(loadingMode==0?VISIBLE:GONE);
		lottieView.setVisibility(loadingMode==1?VISIBLE:GONE);
		// The progress image's background must be an AnimationDrawable, or this cast throws during
		// construction.
		loadingAnimation = (AnimationDrawable) progressBar.getBackground();
		loadingAnimation.start();
		tipsText = (TextView) headerView.findViewById(R.id.head_tipsTextView);
		lastUpdatedText = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);

		// The header has not been laid out yet, so it is measured by hand; without this,
		// getMeasuredHeight returns 0 and the header would not be hidden.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerView.getMeasuredWidth();

		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();

		addHeaderView(headerView, null, false);
		// super is used because this class's own setOnScrollListener only stores an outside
		// listener.
		super.setOnScrollListener(this);

		// Both rotations turn the arrow half a turn about its centre; fillAfter keeps the final
		// angle after the animation ends.
		rotateUp = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUp.setInterpolator(new LinearInterpolator());
		rotateUp.setDuration(250);
		rotateUp.setFillAfter(true);

		rotateDown = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDown.setInterpolator(new LinearInterpolator());
		rotateDown.setDuration(200);
		rotateDown.setFillAfter(true);

		state = NONE_PULL_REFRESH;
		// Pull-to-refresh stays off until setOnRefreshListener is called.
		setRefreshable(false);

		new GestureDetector(new VerticalGestureListener());

	}

	@SuppressLint("NewApi")
	private void updateHeaderState() {

		switch (state) {
			case NONE_PULL_REFRESH:

				Logger.info("ListViewOfNews", "ListViewOfNews===changeHeaderViewByState===3");
				headerView.setPadding(0, -1 * headerHeight, 0, 0);

				if (null != progressBar) {
					progressBar.setVisibility(View.GONE);
				}

				tipsText.setText(context.getString(R.string.pull_to_refresh_pull_label));
				lastUpdatedText.setVisibility(View.VISIBLE);

				break;
			case RELEASE_TO_REFRESH:

				Logger.info("ListViewOfNews", "ListViewOfNews===changeHeaderViewByState===0");
				arrowImage.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				lastUpdatedText.setVisibility(View.VISIBLE);

				tipsText.setText(context.getString(R.string.pull_to_refresh_release_label));

				break;
			case PULL_TO_REFRESH:

				Logger.info("ListViewOfNews", "ListViewOfNews===changeHeaderViewByState===1");
				arrowImage.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				lastUpdatedText.setVisibility(View.VISIBLE);

				if (pendingRelease) {
					pendingRelease = false;
					tipsText.setText(context.getString(R.string.pull_to_refresh_pull_label));
				} else {
					tipsText.setText(context.getString(R.string.pull_to_refresh_pull_label));
				}

				break;

			case REFRESHING:

				Logger.info("ListViewOfNews", "ListViewOfNews===changeHeaderViewByState===2:");
				arrowImage.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				loadingAnimation.start();

				// A small positive padding of 6dp shows the whole header while the refresh runs.
				int height = CommonUtils.dpToPx(context, 6.0F);
				headerView.setPadding(0, height, 0, 0);

				tipsText.setText(context.getString(R.string.pull_to_refresh_refreshing_label));
				lastUpdatedText.setVisibility(View.VISIBLE);

				break;
		}
	}

	public void setOnScrollListener(OnScrollListener listener) {
		scrollListener = listener;
	}

	public OnScrollListener getOnScrollListener(){
		return scrollListener;
	}

	public void setOnGetBottomListener(ListViewOfNews.OnGetBottomListener listener) {
		getBottomListener = listener;
	}

	/**
	 * Registering a refresh listener also turns pulling on.
	 */
	public void setOnRefreshListener(ListViewOfNews.OnRefreshListener listener) {
		refreshListener = listener;
		setRefreshable(true);
	}

	public void setRefreshable(boolean refreshable) {
		this.refreshable = refreshable;
	}

	private void notifyGetBottom() {
		if (getBottomListener != null) {
			getBottomListener.onGetBottom();
		}
	}

	/**
	 * Shows the refreshing header from code without calling notifyRefresh; finishRefreshDelayed
	 * collapses it again.
	 */
	public void startRefreshing() {
		state = REFRESHING;
		updateHeaderState();
		dateDirty = true;
	}

	public void notifyRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	/**
	 * Shows how long ago the current column was refreshed; with no stored entry the time read is
	 * 0.
	 */
	public void updateLastUpdated() {
		if (dateDirty) {
			Long now = new Date().getTime();
			Long late = prefs.getLong(columnKey, 0L);
			String str = DateUtil.elapsedText(now, late);
			lastUpdatedText.setText(str + getResources().getString(R.string.update));
		}
	}

	/**
	 * After 800 ms on the view's handler the header collapses and the current time is stored as
	 * this column's refresh time.
	 */
	public void finishRefreshDelayed() {
		this.postDelayed(new Runnable() {

			public void run() {
				state = NONE_PULL_REFRESH;
				Date date = new Date();
				prefs.edit().putLong(columnKey, date.getTime()).apply();
				updateHeaderState();
				dateDirty = true;
			}

		}, 800L);
	}

	/*
	 *  停止滑动并跳转到列表顶部
	 */
	public void resetToTop(){
		// The fling is stopped first so a running fling does not scroll the list away again after
		// setSelection(0).
		stopFling();
	    this.setSelection(0);
	}


	/**
	 * AbsListVIew停止滑动
	 */
	public void stopFling() {
		try {
			// Below API 28 the private fling runnable of AbsListView is ended by reflection; from
			// 28 on a synthetic ACTION_CANCEL is dispatched instead. That event also passes
			// through onTouchEvent, so a partly pulled header collapses. Any exception is ignored
			// and the fling may continue.
			if(Build.VERSION.SDK_INT < 28) {
				Field field = AbsListView.class.getDeclaredField("mFlingRunnable");
				field.setAccessible(true);
				Object flingRunnableObject = field.get(this);
				Class<?> runnableClass = field.getType();
				Method sendInterruptJumpMethod = runnableClass.getDeclaredMethod("endFling");
				sendInterruptJumpMethod.setAccessible(true);
				sendInterruptJumpMethod.invoke(flingRunnableObject);
			}else{
				MotionEvent event=MotionEvent.obtain(
						SystemClock.uptimeMillis(),
						SystemClock.uptimeMillis(),
						MotionEvent.ACTION_CANCEL,
						0,
						0,
						0);
				dispatchTouchEvent(event);
			}
		} catch (Exception e) {
		}
	}

	public int getFirstItemIndex() {
		return firstItemIndex;
	}

	public LinearLayout getHeaderView() {
		return headerView;
	}

	/**
	 * totalItemCount includes the header row. Example: total 20, first 15, visible 5 gives 20 >
	 * 19, so the last item is on screen. firstVisibleItem > 0 keeps a list that fits on one screen
	 * from counting as at the bottom. onReachBottom fires on every scroll callback at the bottom,
	 * while onGetBottom fires once per arrival.
	 */
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}

        if (detectListener != null) {

			/* 判断顶部*/
			if (firstVisibleItem == 0) {
				View v = getChildAt(0);
				if (v != null && v.getTop() == 0) {
					Logger.warn("ListView","<----滚动到顶部----->");
					detectListener.onScrollToTop();
				}
			}

            dispatchScrollPosition(view, firstVisibleItem);
        }
		this.firstItemIndex = firstVisibleItem;

		if ((visibleItemCount + firstVisibleItem) > (totalItemCount - 1)) {
			if (firstVisibleItem > 0) {
				if(detectListener!=null){
					detectListener.onReachBottom();
				}
				if (!bottomTriggered) {
					notifyGetBottom();
					bottomTriggered = true;
				}
			}
		} else {
			bottomTriggered = false;
		}

	}

	/**
	 * Glide image requests are paused during a fling and resumed when scrolling stops; a
	 * finger-driven scroll leaves them as they are.
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		switch (scrollState) {
			case OnScrollListener.SCROLL_STATE_IDLE:
				try {
					if (getContext() != null) {
						Glide.with(getContext()).resumeRequests();
					}
				}catch (Exception e){
					e.printStackTrace();
				}
				break;

			case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				break;

			case OnScrollListener.SCROLL_STATE_FLING:
				try {
					if (getContext() != null) {
						Glide.with(getContext()).pauseRequests();
					}
				}catch (Exception e){
					e.printStackTrace();
				}
				break;
		}

		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
		if (pendingGetBottom && scrollState == SCROLL_STATE_IDLE) {
			notifyGetBottom();
			pendingGetBottom = false;
		}
	}

    /**
     * 滚动时的具体位置
     */
    private void dispatchScrollPosition(AbsListView view, int firstVisibleItem) {
        int top = 0;
        View firstView = view.getChildAt(0);
        if (firstView !=null) {
            top = firstView.getTop();
        }
        //同一个item中的滚动
        if (firstVisibleItem == lastFirstVisible) {
            if (top>lastTop) {
                detectListener.onScrollUp();
            } else if (top<lastTop){
                detectListener.onScrollDown();
            }
        } else {
            if (firstVisibleItem<lastFirstVisible) {
                detectListener.onScrollUp();
            } else {
                detectListener.onScrollDown();
            }
        }
        lastTop = top;
        lastFirstVisible = firstVisibleItem;
    }

	/**
	 * Pull handling runs only when refreshable; super.onTouchEvent is always called, so the list
	 * still scrolls normally.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if (isRefreshable()) {
			// The text is refreshed before dateDirty is cleared, so it is rebuilt once per
			// finished or started refresh, not on every move.
			updateLastUpdated();
			dateDirty = false;
			int action = event.getAction();
			switch (action) {
				case MotionEvent.ACTION_DOWN: {

					if (firstItemIndex == 0 && !dragging) {
						dragging = true;
						this.startY = (int) event.getY();
					}
					break;
				}
				case MotionEvent.ACTION_MOVE: {

					int move = (int) event.getY();
					// A move can also start a drag when the list reaches its top partway through a
					// gesture; startY then becomes the current finger position.
					if (!dragging && firstItemIndex == 0) {
						dragging = true;
						startY = move;
					}
					int tmp = Math.abs(move - startY);

					// Moves of 25 pixels or less from startY are ignored, so a tap or small jitter
					// changes no state.
					if (tmp > 25) {

						if ((state == REFRESHING) || !dragging || state == LOADING) {

						} else {

							// The checks run in sequence, so one move can pass through more than
							// one state. The finger distance is divided by 3 for resistance.
							// Example: headerHeight 150 needs a pull of 450 px to reach
							// RELEASE_TO_REFRESH, and any distance of 0 or less returns to
							// NONE_PULL_REFRESH.
							if (state == RELEASE_TO_REFRESH) {
								// Keeps the list pinned at its first row while the header is being
								// pulled.
								setSelection(0);
								if (((move - startY) / 3 < this.headerHeight) && (move - startY) > 0) {
									state = PULL_TO_REFRESH;
									updateHeaderState();

								} else if (move - startY <= 0) {
									state = NONE_PULL_REFRESH;
									updateHeaderState();
								}
							}

							if (state == PULL_TO_REFRESH) {
								setSelection(0);

								if ((move - startY) / 3 >= headerHeight) {
									state = RELEASE_TO_REFRESH;
									pendingRelease = true;
									updateHeaderState();
								} else if (move - startY <= 0) {
									state = NONE_PULL_REFRESH;
									updateHeaderState();
								}

							}
							if (state == NONE_PULL_REFRESH) {
								if (move - startY > 0) {
									state = PULL_TO_REFRESH;
									updateHeaderState();
								}
							}

							if (state == PULL_TO_REFRESH) {
								// Example: headerHeight 150 and a 300 px pull give a padding of
								// -150 + 100 = -50, so two thirds of the header shows.
								headerView.setPadding(0, -1 * headerHeight + (move - startY) / 3, 0, 0);
							}

							if (state == RELEASE_TO_REFRESH) {
								// Same formula as while pulling; past the release point the
								// padding turns positive and the header sits below the top edge.
								headerView.setPadding(0, (move - startY) / 3 - headerHeight, 0, 0);
							}

						}

						// Once the move passes the dead zone, ancestors may no longer intercept
						// the rest of this gesture.
						this.getParent().requestDisallowInterceptTouchEvent(true);
					}

					break;
				}
				// Clears the drag so the next gesture starts fresh.
				case MotionEvent.ACTION_CANCEL: {

					// A cancelled gesture collapses a partly pulled header without refreshing.
					if (state == PULL_TO_REFRESH || state == RELEASE_TO_REFRESH) {
						state = NONE_PULL_REFRESH;
						updateHeaderState();
					}
					dragging = false;
					pendingRelease = false;
					break;
				}
				// Lifting in PULL_TO_REFRESH hides the header. Lifting in RELEASE_TO_REFRESH
				// starts the refresh and calls the listener, which must later call
				// finishRefreshDelayed to collapse it.
				case MotionEvent.ACTION_UP: {

					if (state != REFRESHING && state != LOADING) {
						if (state == PULL_TO_REFRESH) {
							state = NONE_PULL_REFRESH;
							updateHeaderState();
						}

						if (state == RELEASE_TO_REFRESH) {
							state = REFRESHING;
							updateHeaderState();
							notifyRefresh();
						}

					}
					dragging = false;
					pendingRelease = false;
					break;
				}
				default:
					break;
			}
		}

		return super.onTouchEvent(event);
	}

	/**
	 * MATCH_PARENT width with a parent spec of 0 gives an unconstrained width. A positive height
	 * is measured exactly; any other height is unconstrained, so the header gets its natural
	 * height.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(-1, -2);
		}

		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}

		child.measure(childWidthSpec, childHeightSpec);
	}

	public boolean isRefreshable() {
		return refreshable;
	}

	/**
	 * Stores the current time for the column synchronously with commit, so the next last-updated
	 * text counts from when data was set. Only calls passing a BaseAdapter-typed argument reach
	 * this overload; other ListAdapter references call ListView.setAdapter directly.
	 */
	public void setAdapter(BaseAdapter adapter) {
		Date date = new Date();

		prefs.edit().putLong(columnKey, date.getTime()).commit();
		super.setAdapter(adapter);
	}

	/*
	 * 设置当前ColumnId，用于读取和保存刷新时间
	 */
	public void setDateByColumnId(int ColumnId) {

		// Should be set before setAdapter or a refresh finishes, so times are read and saved under
		// the right column.
		this.columnKey = String.valueOf(ColumnId);
		Logger.info("ListViewOfNews", "ListViewOfNews===currentColumnId===" + ColumnId);

	}

	public void setColumnIndex(int columnIndex) {

	}

	public void setColumns(ArrayList<Column> columns) {

	}

	/**
	 * 设置加载动画颜色
	 */
	public void setLoadingColor(int color) {
		// A color of 0 is ignored. Otherwise the four refresh frames are tinted and looped at 200
		// ms each, 800 ms per cycle, as the progress image background, and the arrow shows the
		// first tinted frame.
		if (null != progressBar && color != 0) {
			AnimationDrawable animation = new AnimationDrawable();
			Drawable drawable1 = BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_new_data_refresh_animation_1), ColorStateList.valueOf(color));
			Drawable drawable2 = BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_new_data_refresh_animation_2), ColorStateList.valueOf(color));
			Drawable drawable3 = BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_new_data_refresh_animation_3), ColorStateList.valueOf(color));
			Drawable drawable4 = BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_new_data_refresh_animation_4), ColorStateList.valueOf(color));
			animation.addFrame(drawable1, 200);
			animation.addFrame(drawable2, 200);
			animation.addFrame(drawable3, 200);
			animation.addFrame(drawable4, 200);
			progressBar.setBackgroundDrawable(animation);
			arrowImage.setBackgroundDrawable(drawable1);

			animation.start();
		}
	}

	/**
	 * 设置滚动监听
	 */
	public void setOnDetectScrollListener(OnDetectScrollListener onDetectScrollListener) {
		detectListener = onDetectScrollListener;
	}

	/**
	 * Claims a scroll gesture only when its vertical distance is at least its horizontal distance.
	 */
	class VerticalGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			boolean ret = false;
			if (Math.abs(distanceY) >= Math.abs(distanceX)) {
				ret = true;
			}
			return ret;
		}
	}
}

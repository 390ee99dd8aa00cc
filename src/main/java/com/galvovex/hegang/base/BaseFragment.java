/*
 * Base list fragment that connects a news list view to pull-to-refresh and reach-bottom callbacks.
 * It also manages three footer views on that list: a load-more footer, a no-data footer and an
 * error footer. bindList must run first: it stores the list and a PullRefreshListener, builds the
 * footers through initFooters, and registers this fragment only for the gestures the subclass
 * reports as supported. List events then pass through onRefresh or onGetBottom to the listener,
 * updating the refreshing and busy flags on the way. Footer methods tint their views from the
 * application-wide theme data, choosing grey, a custom colour string or the default theme colour.
 */
package com.galvovex.hegang.base;

import android.graphics.Color;
import android.view.Gravity;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.widget.FooterErrorDataView;
import com.galvovex.hegang.widget.FooterNoDataView;
import com.galvovex.hegang.widget.FooterView;
import com.galvovex.hegang.widget.ListViewOfNews;
import com.galvovex.hegangCommon.util.Logger;

/**
 * @ClassName:BaseFragment
 * @PackageName:com.galvovex.hegang.base
 * 
 */

public abstract class BaseFragment extends AccountBaseFragment implements
		ListViewOfNews.OnRefreshListener,
		ListViewOfNews.OnGetBottomListener {

	/**
	 * Checked once in bindList to decide whether this fragment is registered as the list's
	 * bottom-reached listener.
	 */
	protected abstract boolean supportsLoadMore();

	/**
	 * Checked once in bindList to decide whether this fragment is registered as the list's refresh
	 * listener.
	 */
	protected abstract boolean supportsRefresh();

	/**
	 * Created by initFooters; every method that touches these footers directly assumes bindList or
	 * initFooters has already run.
	 */
	public FooterView loadMoreFooter = null;
	public FooterNoDataView noDataFooter = null;
	public FooterErrorDataView errorFooter = null;
	public ListViewOfNews listView;

	/**
	 * True after a pull-to-refresh and false after a bottom load, so the listener can tell which
	 * kind of request it is serving.
	 */
	public boolean refreshing = false;
	private PullRefreshListener listener;
	/**
	 * Set by onPrepareLoad and cleared once either list callback has forwarded to the listener.
	 */
	public boolean busy = false;

	/**
	 * The application object read as ThemeData; its themeGray and themeColor decide every footer
	 * tint below.
	 */
	private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

	public boolean stateFlag = false;

	// showFooter 1 加载无数据 2 网络异常 3 加载更多loading，其他值移除全部footer

	public void showLoadMoreFooter(ListViewOfNews newslist,
                                   boolean showLoadMoreView) {

		// The idle load-more label is set whether or not the footer is added. The tint and add
		// happen only when the list does not hold exactly one footer, so a repeat call while a
		// single footer is showing adds nothing.
		if (showLoadMoreView) {
			loadMoreFooter.setTextView(context
					.getString(R.string.newslist_more_text));

			if (newslist.getFooterViewsCount() != 1) {
				// 获取主题
				if (themeData.themeGray == 1) {
					// 查看一键变灰
					footerColor = getResources().getColor(R.color.one_key_grey);
				} else if (themeData.themeGray == 0
						&& !StringUtils.isEmpty(themeData.themeColor)) {
					// themeGray 1 wins over any custom colour. With themeGray 0, a non-empty
					// themeColor string is parsed. Any other case, such as themeGray 0 with an
					// empty string, falls back to the theme_color resource.
					footerColor = (Color.parseColor(themeData.themeColor));
				} else {
					footerColor = getResources().getColor(R.color.theme_color);
				}
				loadMoreFooter.setGrayColor(footerColor);

				newslist.addFooterView(loadMoreFooter);
			}
		} else
			newslist.removeFooterView(loadMoreFooter);
	}

	/**
	 * Works like showLoadMoreFooter on the bound list but shows the loading label; it does nothing
	 * before bindList has set listView.
	 */
	public void setLoadingFooter(boolean doListBottomLoad) {
		if (listView != null) {
			if (doListBottomLoad == true) {
				this.loadMoreFooter.setTextView(context
						.getString(R.string.newslist_more_loading_text));
				if (listView.getFooterViewsCount() != 1) {
					// 获取主题
					if (themeData.themeGray == 1) {
						// 查看一键变灰
						footerColor = getResources().getColor(R.color.one_key_grey);
					} else if (themeData.themeGray == 0
							&& !StringUtils.isEmpty(themeData.themeColor)) {
						footerColor = (Color.parseColor(themeData.themeColor));

					} else {
						footerColor = getResources().getColor(R.color.theme_color);
					}
					this.loadMoreFooter.setGrayColor(footerColor);
					listView.addFooterView(this.loadMoreFooter);
				}

			} else {

				listView.removeFooterView(this.loadMoreFooter);

			}

		}
	}

	@Override
	protected void onPrepareLoad() {
		// Marks a load as pending until the first refresh or bottom event arrives.
		busy = true;
	}

	private int footerColor;

	@Override
	public void onGetBottom() {
		// Cleared before calling the listener so its bottom handler sees this as a load-more
		// rather than a refresh.
		refreshing = false;
		listener.onMyGetBootom();
		if (busy) {
			busy = false;
		}
	}

	@Override
	public void onRefresh() {
		// Set before calling the listener so onMyRefresh already sees the refresh state.
		refreshing = true;
		listener.onMyRefresh();
		if (busy) {
			busy = false;
		}
	}

	/**
	 * Starts the load-more footer on the loading label and applies the same three-way colour
	 * choice. When themeGray is 1, it also switches the no-data and error views to their grey
	 * form.
	 */
	public void initFooters() {

		loadMoreFooter = new FooterView(context);
		this.loadMoreFooter
				.setTextView(context.getString(R.string.newslist_more_loading_text));

		this.loadMoreFooter.setGravity(Gravity.CENTER);
		noDataFooter = new FooterNoDataView(context);
		noDataFooter.setGravity(Gravity.CENTER);

		errorFooter = new FooterErrorDataView(context);
		errorFooter.setGravity(Gravity.CENTER);

		// 获取主题
		if (themeData.themeGray == 1) {
			// 查看一键变灰
			noDataFooter.setGrayView(true);
			errorFooter.setImageGray(true);
			footerColor = getResources().getColor(R.color.one_key_grey);
		} else if (themeData.themeGray == 0
				&& !StringUtils.isEmpty(themeData.themeColor)) {
			noDataFooter.setGrayView(false);
			errorFooter.setImageGray(false);
			footerColor = (Color.parseColor(themeData.themeColor));

		} else {
			noDataFooter.setGrayView(false);
			errorFooter.setImageGray(false);
			footerColor = getResources().getColor(R.color.theme_color);
		}
		loadMoreFooter.setGrayColor(footerColor);

	}

	/**
	 * The listener must be non-null for any supported gesture, since onRefresh and onGetBottom
	 * call it without a check.
	 */
	public void bindList(ListViewOfNews listView, PullRefreshListener listener) {
		this.listView = listView;
		this.listener = listener;

		initFooters();
		if (this.supportsRefresh()) {
			this.listView.setOnRefreshListener(this);
		}
		if (this.supportsLoadMore()) {
			this.listView.setOnGetBottomListener(this);
		}
	}

	/**
	 * The footerColor argument shadows the field and only sets this footer's background; the
	 * shared load-more tint is left unchanged.
	 */
	public void setNoDataFooter(boolean addnoDataFooter, int footerColor) {
		if (listView != null) {
			if (addnoDataFooter == true) {
				if (listView.getFooterViewsCount() != 1) {

					// 设置当前footer背景颜色
					noDataFooter.setBackgroundColor(footerColor);

					// 获取主题
					if (themeData.themeGray == 1) {
						// 查看一键变灰
						noDataFooter.setGrayView(true);
					} else {
						noDataFooter.setGrayView(false);
					}

					listView.addFooterView(noDataFooter, null, false);
				}
			} else {
				listView.removeFooterView(noDataFooter);
			}
		}
	}

	/**
	 * Type 1 adds the no-data footer, 2 adds the error footer with the given hint and top padding,
	 * and 3 adds the tinted load-more footer. Each add uses the same exactly-one-footer check. Any
	 * other value, for example 0, removes whichever of the three footers exist.
	 */
	public void showFooter(int type, String hint, int padding) {
		final int NODATA_FOOTER = 1;
		final int TYPE_LOADDATA_FOOTER = 2;
		final int SHOW_LOAD_MORE_FOOTER = 3;

		if (listView != null) {
			if (type == NODATA_FOOTER) {
				if (listView.getFooterViewsCount() != 1) {

					// 获取主题
					if (themeData.themeGray == 1) {
						// 查看一键变灰
						noDataFooter.setGrayView(true);
					} else {
						noDataFooter.setGrayView(false);
					}

					listView.addFooterView(noDataFooter, null, false);
				}

			} else if (type == TYPE_LOADDATA_FOOTER) {

				Logger.warn("zzz", "addErrorDataFootViewForListView:" + hint);

				if (listView.getFooterViewsCount() != 1) {
					errorFooter.setTextView(hint);
					errorFooter.setPadding(0, padding, 0, 0);

					// 获取主题
					if (themeData.themeGray == 1) {
						// 查看一键变灰
						errorFooter.setImageGray(true);
					} else {
						errorFooter.setImageGray(false);
					}

					listView.addFooterView(errorFooter, null, false);

				}
			} else if (type == SHOW_LOAD_MORE_FOOTER) {
				if (listView.getFooterViewsCount() != 1) {
					// 获取主题
					if (themeData.themeGray == 1) {
						// 查看一键变灰
						footerColor = getResources().getColor(R.color.one_key_grey);
					} else if (themeData.themeGray == 0
							&& !StringUtils.isEmpty(themeData.themeColor)) {
						footerColor = (Color.parseColor(themeData.themeColor));
					} else {
						footerColor = getResources().getColor(R.color.theme_color);
					}
					loadMoreFooter.setGrayColor(footerColor);

					listView.addFooterView(loadMoreFooter);
				}
			} else {
				// The null checks let this branch run safely before initFooters has built the
				// footers.
				if (loadMoreFooter != null)
					listView.removeFooterView(loadMoreFooter);
				if (noDataFooter != null)
					listView.removeFooterView(noDataFooter);
				if (errorFooter != null)
					listView.removeFooterView(errorFooter);
			}
		}
	}

	/**
	 * Implemented by the owner passed to bindList; onMyGetBootom serves bottom loads and
	 * onMyRefresh serves pull-to-refresh.
	 */
	public interface PullRefreshListener {
		abstract void onMyGetBootom();

		abstract void onMyRefresh();

	}
}

/*
 * Shows the signed-in account's comments as a list that supports pull-to-refresh and load-more,
 * and opens the commented item when a row is tapped. A CommentListPresenter, created in initData
 * only when an account exists, fetches pages and calls back through the MyCommentView methods.
 * showComments replaces the list or shows an empty state, showMoreComments appends, and setLoading
 * records whether more pages exist. The pull callback onMyRefresh and the bottom callback
 * onMyGetBootom drive those requests. The comments list is shared with MyCommentAdapter, and the
 * theme's gray flag recolors the spinners, author names and images.
 */
package com.galvovex.hegang.memberCenter.ui.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.askbarPlus.ui.AskBarPlusQuestionDetailActivity;
import com.galvovex.hegang.base.BaseFragment;
import com.galvovex.hegang.memberCenter.beans.MyComment;
import com.galvovex.hegang.mvp.presenter.CommentListPresenter;
import com.galvovex.hegang.memberCenter.view.MyCommentView;
import com.galvovex.hegang.newsdetail.ImageViewActivity;
import com.galvovex.hegang.newsdetail.LinkAndAdvDetailService;
import com.galvovex.hegang.newsdetail.LivingListItemDetailActivity;
import com.galvovex.hegang.newsdetail.LivingPicListItemDetailActivity;
import com.galvovex.hegang.newsdetail.NewsDetailService;
import com.galvovex.hegang.newsdetail.bean.SeeLiving;
import com.galvovex.hegang.topicPlus.ui.TopicDiscussDetailActivity;
import com.galvovex.hegang.util.DateUtil;
import com.galvovex.hegang.util.NetworkUtils;
import com.galvovex.hegang.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.hegang.view.CircleImageView;
import com.galvovex.hegang.widget.ListViewOfNews;
import com.galvovex.hegang.widget.TypefaceTextViewInCircle;
import com.galvovex.hegangCommon.util.ImageUtil;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class MyCommentListFragment extends BaseFragment implements MyCommentView, AdapterView.OnItemClickListener, BaseFragment.PullRefreshListener {
	private static String logTag = "MyCommentListFragment";
	/**
	 * Stays null when there is no account at initData and is reset to null in onDetach;
	 * onMyRefresh checks for that case.
	 */
	private CommentListPresenter presenter = null;
	private MyCommentAdapter adapter;
	/**
	 * showComments replaces this reference with the presenter's list and hands the same list to
	 * the adapter, so the fragment and adapter keep one shared object.
	 */
	private ArrayList<MyComment.ListEntity> comments = new ArrayList<>();
	/**
	 * The application object doubles as ThemeData. A themeGray of 1 selects grey colors; otherwise
	 * themeColor is parsed as a color string.
	 */
	private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
	@Bind(R.id.lv_member_center_mycomment)
	ListViewOfNews lvMemberCenterMycomment;
	@Bind(R.id.content_init_progressbar)
	AVLoadingIndicatorView contentInitProgressbar;
	@Bind(R.id.tv_no_data)
	TextView tvNoData;
	@Bind(R.id.iv_no_data)
	ImageView ivNoData;

	@Override
	protected int getLayoutId() {
		return R.layout.member_center_mycomment;
	}

	@Override
	protected void onArgumentsReady(Bundle extras) {
	}

	@Override
	protected void initViews() {
		super.initViews();
		bindList(lvMemberCenterMycomment, this);

		if (theme.themeGray == 1) {
			lvMemberCenterMycomment.setLoadingColor(getResources().getColor(R.color.one_key_grey));
		} else {
			lvMemberCenterMycomment.setLoadingColor(Color.parseColor(theme.themeColor));
		}
		lvMemberCenterMycomment.setOnItemClickListener(this);
		// The adapter starts on the same list object the fragment holds, which is empty until the
		// first page arrives.
		adapter = new MyCommentAdapter(comments);
		lvMemberCenterMycomment.setAdapter(adapter);
	}

	@Override
	protected void initData() {
		// Without an account no presenter is made, so no request is sent.
		if (account != null) {
			presenter = new CommentListPresenter(context, app, this, "" + account.getUid());
			presenter.start();
		}
	}

	@Override
	protected void onVisible() {
	}

	@Override
	protected void onInvisible() {
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cancelling and dropping the presenter stops its work once the fragment leaves its
		// activity; later pulls then only close the indicator.
		if (presenter != null) {
			presenter.cancel();
			presenter = null;
		}
	}

	@Override
	public void showLoading() {
		// The centered spinner is shown only while busy is set. showComments clears busy, so after
		// the first result, loads rely on the list's own refresh and footer indicators.
		if (busy) {
			if (theme.themeGray == 1) {
				contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
			} else {
				contentInitProgressbar.setIndicatorColor(Color.parseColor(theme.themeColor));
			}
            contentInitProgressbar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void hideLoading() {
		contentInitProgressbar.setVisibility(View.GONE);
	}

	@Override
	public void setLoading(boolean isLoading) {
		// stateFlag records whether more pages exist and gates the request in onMyGetBootom.
		stateFlag = isLoading;
		showLoadMoreFooter(lvMemberCenterMycomment, isLoading);
	}

	@Override
	public void showError(String msg) {
		ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), msg);
	}

	@Override
	public void showComments(ArrayList<MyComment.ListEntity> comments) {
		// A null or empty page shows the no-data text and image in place of the list.
		if (comments != null && comments.size() > 0) {
			// Clears the old list, which the adapter also points to, then adopts the presenter's
			// list as the data for both the fragment and the adapter.
			this.comments.clear();
			this.comments = comments;
			adapter.setData(comments);
			tvNoData.setVisibility(View.GONE);
			ivNoData.setVisibility(View.GONE);
			lvMemberCenterMycomment.setVisibility(View.VISIBLE);
		} else {
			tvNoData.setText(getResources().getString(R.string.no_mycomment_data));
			tvNoData.setVisibility(View.VISIBLE);
			ivNoData.setVisibility(View.VISIBLE);
			lvMemberCenterMycomment.setVisibility(View.GONE);
			if (theme.themeGray == 1) {
				ColorMatrix cm = new ColorMatrix();
				// Saturation 0 renders the no-data image in grayscale for the gray theme.
				cm.setSaturation(0);
				ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
				ivNoData.setColorFilter(f);
			}
		}
        // Both branches end the refresh state and clear busy, so the first result ends
        // initial-load mode.
        refreshing = false;
		lvMemberCenterMycomment.finishRefreshDelayed();
		busy=false;
	}

	@Override
	public void setRefreshing(boolean isRefreshing, boolean isFooter) {
		refreshing = isRefreshing;
		// While busy, the centered spinner covers the first load, so the pull-refresh header is
		// started only after that.
		if (!busy) {
			if (isRefreshing) {
				lvMemberCenterMycomment.startRefreshing();
			}
		}
		// For a footer load, the footer switches to its loading text and shows its progress bar.
		if (isFooter) {
			loadMoreFooter.setTextView(context.getString(R.string.newslist_more_loading_text));
			loadMoreFooter.setProgressVisibility(View.VISIBLE);
		}


	}

	@Override
	public void showMoreComments(ArrayList<MyComment.ListEntity> comments) {
		if (comments != null && comments.size() > 0) {
			// A page whose entries are all already present, as judged by ListEntity.equals, is
			// dropped. A page with only some entries already present is appended whole.
			if (!this.comments.containsAll(comments)) {
				this.comments.addAll(comments);
				adapter.setData(this.comments);
			}
		}
		Logger.info(logTag,logTag+"-loadNextData-1："+this.comments.size());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// skip the list header
		int pos = position - 1;
		// With the header at position 0, a tap at position 1 reads comments[0]. The header itself
		// gives -1 and a footer row gives comments.size(), and both are ignored.
		if (pos >= comments.size()||pos<0) return;
		MyComment.ListEntity entity = comments.get(pos);
		entity.getSource();
		// Types not listed below, such as 3, 5 or 7, make the tap do nothing. Types 4 and 8 share
		// the link screen and pass their type on as a string.
		int articleType = entity.getArticleType();
        if (articleType == 0) { // 文章
			openNewsDetail(comments.get(pos));
		} else if (articleType == 1) { // 图集
			openImageDetail(comments.get(pos));
		} else if (articleType == 6) { // 直播
			openLivingDetail(comments.get(pos));
		} else if (articleType == 2) { // 视频
			openVideoDetail(comments.get(pos));
		} else if (articleType == 4 || articleType == 8) { // 链接
			openLinkDetail(comments.get(pos), articleType + "");
		} else if (articleType == 101) { // 问吧
			openAskDetail(comments.get(pos));
		} else if (articleType == 102) { // 话题
			openTopicDetail(comments.get(pos));
		}
	}

	private void openVideoDetail(MyComment.ListEntity item) {

		// A boolean resource chooses between the dedicated video screen and the plain news detail
		// screen. The video screen also receives the type and a starting position of "0".
		if (getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)){
			Bundle mbundle = new Bundle();
			mbundle.putInt("news_id", item.getArticleID());
			mbundle.putInt("column_id", 0);
			mbundle.putString("article_type", "" + item.getArticleType());
			mbundle.putString("news_title", item.getTopic());
			mbundle.putString("currentPos", "0");
			Intent intent = new Intent();
			intent.putExtras(mbundle);
			intent.setClass(context, VideoDetailsActivity.class);
			activity.startActivity(intent);

		}else {
			openNewsDetail(item);
		}

	}

	private void openNewsDetail(MyComment.ListEntity item) {
		Bundle mbundle = new Bundle();
		mbundle.putInt("news_id", item.getArticleID());
		mbundle.putInt("column_id", 0);
		mbundle.putString("news_title", item.getTopic());
		Intent intent = new Intent();
		intent.putExtras(mbundle);
		intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
		startActivity(intent);
	}

	private void openImageDetail(MyComment.ListEntity item) {
		Bundle mbundle = new Bundle();
		mbundle.putInt("news_id", item.getArticleID());
		mbundle.putInt("column_id", 0);
		mbundle.putString("news_title", item.getTopic());
		Intent intent = new Intent();
		intent.putExtras(mbundle);
		intent.setClass(context, ImageViewActivity.class);
		startActivity(intent);
	}

	private void openLivingDetail(MyComment.ListEntity item) {
		SeeLiving seeLiving = new SeeLiving();
		// The article id fills both the file id and the link id of the live item, which is passed
		// as a serializable extra.
		seeLiving.fileId = item.getArticleID() + "";
		seeLiving.linkID = item.getArticleID() + "";
		seeLiving.title = item.getTopic();
		Intent intent;
		// The isLivingShowVideo string resource picks the screen: "0" opens the picture-list
		// screen, and any other value opens LivingListItemDetailActivity.
		if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo))) {
			intent = new Intent(context, LivingPicListItemDetailActivity.class);
		} else {
			intent = new Intent(context, LivingListItemDetailActivity.class);
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("seeLiving", seeLiving);
		bundle.putBoolean("isMyComment", true);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	private void openLinkDetail(MyComment.ListEntity myComment, String articleType) {
		Bundle mbundle = new Bundle();
		mbundle.putInt("news_id", myComment.getArticleID());
		mbundle.putString("article_type", articleType);
		mbundle.putString("news_title", myComment.getTopic());
		Intent intent = new Intent();
		intent.putExtras(mbundle);
		intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
		startActivity(intent);
	}

	private void openAskDetail(MyComment.ListEntity item) {
		Intent intent = new Intent(context, AskBarPlusQuestionDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("askbar_title", item.getTopic());
		// The question id travels as a string, unlike the integer ids passed to the other screens.
		bundle.putString("askbar_question_qid", item.getArticleID() + "");
		intent.putExtras(bundle);
		startActivity(intent);
	}

	private void openTopicDetail(MyComment.ListEntity item) {
		Intent intent = new Intent(context, TopicDiscussDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("topicTitle", item.getTopic());
		bundle.putInt("discussID", item.getArticleID());
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	protected boolean supportsRefresh() {
		return true;
	}

	@Override
	protected boolean supportsLoadMore() {
		return true;
	}

	@Override
	public void onMyRefresh() {
		// Page 0 reloads from the start; with no presenter the pull indicator is simply finished.
		if (presenter != null) {
			presenter.requestPage(0);
		} else {
			lvMemberCenterMycomment.finishRefreshDelayed();
		}
	}

	@Override
	public void onMyGetBootom() {
		Logger.info(logTag,"isHashMore==="+stateFlag);
		// More is requested only when a network is available and the last setLoading reported more
		// pages; otherwise the bottom indicator is just finished. The offset is the loaded count,
		// so with 20 comments shown the call is loadMore(20).
		if (NetworkUtils.isNetworkAvailable(context)) {
			if (stateFlag) {
				presenter.loadMore(comments.size());
			} else {
				lvMemberCenterMycomment.finishRefreshDelayed();
			}
		} else {
			lvMemberCenterMycomment.finishRefreshDelayed();
		}
	}

	class MyCommentAdapter extends BaseAdapter {
		/**
		 * After each setData this is the same list object as the fragment's comments.
		 */
		private ArrayList<MyComment.ListEntity> items;

		public MyCommentAdapter(ArrayList<MyComment.ListEntity> items) {
			this.items = items;
		}

		public void setData(ArrayList<MyComment.ListEntity> data) {
			this.items = data;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// A null list counts as empty.
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position serves as the id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are recycled. A fresh view is inflated and its holder stored as the tag only
			// when no convertView is given; otherwise the stored holder is reused.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.mycomment_listview_item, parent, false);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			MyComment.ListEntity item = items.get(position);
			if (item != null) {
				// Creation time is shown as relative time, and the commented item's title follows
				// a fixed prefix string.
				String time = DateUtil.toRelativeTime(item.getCreateTime());
				holder.textNewcommentAuthor.setText(item.getUserName());
				holder.mycommentContent.setText(item.getContent());
				holder.mycommentRelateArticle.setText(getResources().getString(R.string.setting_yuanwen) + item.getTopic());
				holder.mycommentTime.setText(time);
				if (theme.themeGray == 1) {
					holder.textNewcommentAuthor.setTextColor(getResources().getColor(R.color.one_key_grey));
				} else {
					holder.textNewcommentAuthor.setTextColor(Color.parseColor(theme.themeColor));
				}
				// A userID of -1 gets the default head icon. Any other row loads the signed-in
				// account's face URL rather than a per-comment one, with a query for a 160 by 160
				// fill; .gif and .GIF URLs keep their format, and the rest are also converted to
				// WebP. The default icon shows while the image loads.
				if (item.getUserID() != -1) {
					((com.bumptech.glide.RequestBuilder) Glide.with(context).load(account.getFaceUrl() + ((account.getFaceUrl() != null && (account.getFaceUrl().endsWith(".gif") || account.getFaceUrl().endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp"))//个人头像
							.placeholder(R.drawable.comment_user_head_icon))
							.into(holder.mycommentUserPhoto);
					if (theme.themeGray == 1) {
						ImageUtil.toGrayscale(holder.mycommentUserPhoto);
					}
				} else {
					holder.mycommentUserPhoto.setImageResource(R.drawable.comment_user_head_icon);
				}
			}
			return convertView;
		}

		/**
		 * Binds its six row views through ButterKnife when constructed, once per inflated row.
		 */
		class ViewHolder {
			@Bind(R.id.mycomment_user_photo)
			CircleImageView mycommentUserPhoto;
			@Bind(R.id.text_newcomment_author)
			TypefaceTextViewInCircle textNewcommentAuthor;
			@Bind(R.id.mycomment_time)
			TextView mycommentTime;
			@Bind(R.id.mycomment_content)
			TextView mycommentContent;
			@Bind(R.id.mycomment_relate_article)
			TextView mycommentRelateArticle;
			@Bind(R.id.comment_bottom_divider)
			View commentBottomDivider;

			ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}
		}

	}
}

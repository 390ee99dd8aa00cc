/*
 * Shows the signed-in user's replies to their tip-offs as a list that supports pull-to-refresh and
 * load-more, fed by TipOffReplyPresenter. initViews styles the list, resolves the user id,
 * attaches the adapter and requests the first page. The presenter answers through the
 * SourceReplyView callbacks showLoading, showSourceReplies, showError and hideLoading. isFirstLoad
 * and isRefreshing decide whether a result replaces the list or is appended to it. After each
 * replacing load, the server is asked, through a signed request, to clear the tipOffReply
 * interaction state. Tapping the error layout retries from the start.
 */
package com.galvovex.hegang.home.ui;

import com.galvovex.hegang.util.CommonUtils;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseFragment;
import com.galvovex.hegang.column.presenter.SignUtil;
import com.galvovex.hegang.column.presenter.TipOffReplyPresenter;
import com.galvovex.hegang.contract.SourceReplyView;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.home.model.MySourceReplyListResponse;
import com.galvovex.hegang.home.ui.adapter.MySourceReplyListAdatper;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.util.DensityUtils;
import com.galvovex.hegang.util.NetworkUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.widget.ListViewOfNews;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class MySourceReplyFragment extends BaseFragment implements BaseFragment.PullRefreshListener, SourceReplyView, View.OnClickListener {
    private TipOffReplyPresenter presenter;
    @Bind(R.id.lv_my_tipoffs)
    ListViewOfNews lvMyTipoffs;
    @Bind(R.id.avloadingProgressBar)
    AVLoadingIndicatorView avloadingprogressbar;

    @Bind(R.id.layout_error)
    LinearLayout layout_error;

    @Bind(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    /**
     * Initial list handed to the adapter's constructor. Later loads go through the adapter's
     * setDataList and addDataList.
     */
    private ArrayList<MySourceReplyListResponse> replyList = new ArrayList<>();
    private MySourceReplyListAdatper adapter;
    /**
     * The account uid as a string, or -1 when there is no account. It is sent with every
     * loadReplies call.
     */
    private String userId;
    /**
     * Set by pull-to-refresh and error retry, and cleared by load-more. It decides whether incoming replies replace
     * or extend the list.
     */
    private boolean isRefreshing = false;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Key passed to SignUtil.sign when building the clear-interaction request.
     */
    private String signKey = "YOUR_SIGN_KEY";
    /**
     * True until the first showSourceReplies call, so the initial result replaces the list even
     * though isRefreshing starts false.
     */
    private boolean isFirstLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_tipoffs_list;
    }

    /**
     * 通知服务端清除指定key的互动状态
     */
    private void clearNewData(String key) {
        // A null URL, or one that StringUtils.isUrl rejects, skips the request silently. Success
        // is only logged and errors are ignored.
        String url = buildRemoveInteractionUrl(key);
        if (!StringUtils.isEmpty(url) && StringUtils.isUrl(url)) {
            RequestManager.getInstance().getByUrlPlain(url, new LoadCallback<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String response) {
                    Logger.info(logTag, logTag + "-clearNewData-" + response);
                }

                @Override
                public void onError(String error) {

                }
            });
        }
    }

    /**
     * Signs the uid followed directly by the key. For example, uid 42 with key tipOffReply signs
     * the string 42tipOffReply. Any exception, including one from a null account, makes this
     * return null.
     */
    private String buildRemoveInteractionUrl(String key) {
        try {
            String sign = SignUtil.sign(signKey, getAccountInfo().getUid() + key);
            String url = "https://h5.service.example/api/removeInteractionStatus?" + "&uid=" + getAccountInfo().getUid() + "&key=" + key + "&sign=" + sign;
            return url;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the presenter that initViews created, when the fragment is destroyed.
        presenter.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showSourceReplies(ArrayList<MySourceReplyListResponse> replies) {
        // Replacing path, taken on the first load or a refresh. A non-empty result replaces the
        // adapter data; an empty one hides the list and shows the error layout. Either way,
        // tipOffReply is cleared and isFirstLoad becomes false.
        if (isRefreshing || isFirstLoad) {
            if (replies.size() > 0) {
                adapter.setDataList(replies);
                lvMyTipoffs.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
            } else {
                showError("");
                lvMyTipoffs.setVisibility(View.GONE);
            }
            clearNewData("tipOffReply");
            isFirstLoad = false;
        } else {
            // Load-more path: appends the page and keeps the list shown over the error layout.
            adapter.addDataList(replies);
            lvMyTipoffs.setVisibility(View.VISIBLE);
            layout_error.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
    }


    @Override
    protected void initViews() {
        super.initViews();
        bindList(lvMyTipoffs, this);
        // Both branches of the list-style check set the same 1 dp divider.
        if (context.getResources().getInteger(R.integer.news_list_style) == 2) {
            lvMyTipoffs.setDividerHeight(CommonUtils.dpToPx(context, 1.0F));
        } else {
            lvMyTipoffs.setDividerHeight(CommonUtils.dpToPx(context, 1.0F));
        }

        // themeGray 1 uses the grey resource for both the list's loading colour and the indicator.
        // Otherwise themeColor is parsed for both.
        if (themeData.themeGray == 1) {
            lvMyTipoffs.setLoadingColor(getResources().getColor(R.color.one_key_grey));
            avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            lvMyTipoffs.setLoadingColor(Color.parseColor(themeData.themeColor));
            avloadingprogressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
        }
        if (getAccountInfo() != null)
            userId = getAccountInfo().getUid() + "";
        else
            userId = "-1";
        adapter = new MySourceReplyListAdatper(activity, context, replyList);
        lvMyTipoffs.setAdapter(adapter);
        presenter = new TipOffReplyPresenter(context, this);
        // Passes 0 and 0, the same arguments that refresh and error retry use, and any of these
        // loads replaces the list.
        presenter.loadReplies(userId, 0, 0);
        layout_error.setOnClickListener(this);
    }

    @Override
    protected void onArgumentsReady(Bundle arguments) {
        arguments.getString("columnName");
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                if (presenter != null) {
                    // Marks the retry as a refresh, so its result replaces the list rather than
                    // being appended.
                    isRefreshing = true;
                    presenter.loadReplies(userId, 0, 0);
                }
                break;
        }
    }

    @Override
    public void onMyGetBootom() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            isRefreshing = false;
            presenter.loadReplies(userId, adapter.getDataList().get(adapter.getCount() - 1).getId(), adapter.getDataList().size());
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            // When offline, shows a toast and resets the footer, leaving isRefreshing unchanged.
            setLoadingFooter(false);
        }
    }

    @Override
    public void onMyRefresh() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.info(logTag, logTag + "-onMyRefresh-");
            // finishRefreshDelayed is called as soon as the request is issued, not when results
            // arrive, and on both the online and offline paths.
            isRefreshing = true;
            presenter.loadReplies(userId, 0, 0);
            lvMyTipoffs.finishRefreshDelayed();
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            lvMyTipoffs.finishRefreshDelayed();
        }
    }

    @Override
    public void showError(String error) {
        avloadingprogressbar.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
        view_error_tv.setText("暂无更多数据");
    }

    @Override
    public void showLoading() {
        avloadingprogressbar.setVisibility(View.VISIBLE);
        layout_error.setVisibility(View.GONE);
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
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }


}

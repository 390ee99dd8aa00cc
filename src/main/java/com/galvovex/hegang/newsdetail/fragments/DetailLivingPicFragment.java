/*
 * Shows a paged live feed for one article: a header with the topic text and a cropped top image,
 * then a list of entries with a load-more footer. initData creates the presenter with this
 * fragment as its view and marks the first load, and initViews sets up the list, header and footer
 * before requesting the first page. Pull-to-refresh resets the paging cursor and replaces the
 * list, while reaching the bottom advances pageOffset and appends. The isInitialLoad and isRefresh
 * flags decide whether a response also rewrites the header and whether old entries are cleared.
 */
package com.galvovex.hegang.newsdetail.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.AccountBaseFragment;
import com.galvovex.hegang.base.LazyBaseFragment;
import com.galvovex.hegang.newsdetail.adapter.DetailLivingListAdapter;
import com.galvovex.hegang.newsdetail.bean.LivingResponse;
import com.galvovex.hegang.newsdetail.bean.SeeLiving;
import com.galvovex.hegang.newsdetail.presenter2.LivingPresenter;
import com.galvovex.hegang.newsdetail.detailview.LivingDetailView;
import com.galvovex.hegang.util.NetworkUtils;
import com.galvovex.hegang.widget.FooterView;
import com.galvovex.hegang.widget.ListViewOfNews;
import com.galvovex.hegangCommon.util.ImageUtil;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class DetailLivingPicFragment extends AccountBaseFragment implements ListViewOfNews.OnRefreshListener,
ListViewOfNews.OnGetBottomListener, LivingDetailView {

    @Bind(R.id.see_detail_living_list)
    ListViewOfNews seeDetailLivingList;

    @Bind(R.id.empty)
    TextView empty;

    private SeeLiving seeLiving;

    private DetailLivingListAdapter adapter;

    private LivingPresenter presenter;

    private View headerView;
    private TextView headerTitle;
    private ImageView headerBgImage;
    private String topImageUrl;
    private String content;

    private FooterView footerView;
    /**
     * Theme settings are read from the application object, which must be a ThemeData; themeGray ==
     * 1 switches the tints below to the grey resource colour.
     */
    private ThemeData theme = ((ThemeData) ReaderApplication.applicationContext);

    private ArrayList<LivingResponse.MainEntity> livingList = new ArrayList<>();

    private String articleId;
    /**
     * Paging cursor: pageOffset grows by pageSize on each bottom-load (0, 20, 40, ...), and
     * lastFileId holds the file id of the last entry received; a refresh resets both to 0.
     */
    private int pageOffset = 0;
    private int pageSize = 20;
    private int lastFileId = 0;
    /**
     * isInitialLoad is set for the first request after initData, and isRefresh for a
     * pull-to-refresh; a bottom-load clears both. hasMore records whether the last non-empty page
     * came back full.
     */
    private boolean isInitialLoad = false;
    private boolean isRefresh = false;
    private boolean hasMore = false;

    @Bind(R.id.md_pro_living_progressbar)
    AVLoadingIndicatorView mdProLivingProgressbar;

    /**
     * Adds the footer when more pages exist and removes it otherwise, resetting its text to the
     * load-more prompt when shown.
     */
    private void showFooter(boolean show) {
        if (show) {
            footerView.setTextView(context.getString(R.string.newslist_more_text));
            // 防止添加多个FooterView
            if (seeDetailLivingList.getFooterViewsCount() != 1) {
                seeDetailLivingList.addFooterView(footerView);
            }
        } else {
            seeDetailLivingList.removeFooterView(footerView);
        }
    }

    /**
     * Requests a page for the topic's linkID and the article id, using the current lastFileId and
     * pageOffset as the cursor.
     */
    private void loadData() {
        presenter.loadLiveList(seeLiving.linkID, lastFileId, pageOffset,
                articleId, 0);
    }

    /**
     * The presenter is detached and dropped before the view goes away, so only initData creates a
     * new one.
     */
    @Override
    public void onDestroyView() {
        presenter.detach();
        presenter = null;
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The header is inflated without a parent so that initViews can add it to the list as a
        // header row; showLivingData later fills its title and background.
        headerView = inflater.inflate(R.layout.see_detail_living_list_picheader, null);
        headerTitle = (TextView) headerView.findViewById(R.id.see_list_item_detail__living_fragment__header_title);
        headerBgImage = (ImageView) headerView.findViewById(R.id.see_list_item_detail__living_fragment__header_bg);

        // The base class builds the layout, and ButterKnife then fills the @Bind fields from that
        // view.
        View result = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, result);

        return result;
    }

    @Override
    public void hideLoading() {
        // Only the first load shows the centre progress bar, so only then is it hidden here.
        if(isInitialLoad){
            mdProLivingProgressbar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews() {

        if (theme.themeGray == 1) {
            seeDetailLivingList.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            seeDetailLivingList.setLoadingColor(theme.themeColorValue());
        }

        seeDetailLivingList.addHeaderView(headerView);
        // fileId must be a numeric string, otherwise parseInt throws NumberFormatException.
        seeDetailLivingList.setDateByColumnId(Integer.parseInt(seeLiving.fileId));
        seeDetailLivingList.setOnRefreshListener(this);
        seeDetailLivingList.setOnGetBottomListener(this);

        footerView = new FooterView(context);
        footerView.setTextView(context.getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);

        if (theme.themeGray == 1) {
            footerView.setGrayColor(getResources().getColor(R.color.one_key_grey));
        } else {
            footerView.setGrayColor(theme.themeColorValue());
        }

        adapter = new DetailLivingListAdapter(context, getActivity(), livingList);
        seeDetailLivingList.setAdapter(adapter);

        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.see_detail_living_list;
    }

    @Override
    protected void initData() {
        activity = getActivity();
        presenter = new LivingPresenter(this);
        presenter.start();
        // Marks the next response as the first load, so it fills the header and uses the centre
        // progress bar.
        isRefresh = false;
        isInitialLoad = true;
    }

    @Override
    protected void onArgumentsReady(Bundle arguments) {
        // seeLiving must be present under "seeLiving", since initViews and loadData read its
        // fields; the article id comes from "aid".
        seeLiving = (SeeLiving) arguments.getSerializable("seeLiving");
        articleId = arguments.getString("aid");
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onGetBottom() {
        // When offline, the bottom-load is refused with a toast and the cursor stays unchanged.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.showShort(context,"请检查您的网络设置");
            return;
        }
        // With hasMore false no request is made. Example: after a full first page of 20,
        // pageOffset goes from 0 to 20 and the next page is requested.
        if (hasMore) {
            isRefresh = false;
            isInitialLoad = false;
            pageOffset += pageSize;
            loadData();
        }

    }

    @Override
    public void onRefresh() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.showShort(context,"请检查您的网络设置");
            return;
        }
        // Refresh restarts paging from the top, and isRefresh makes showLivingData clear the old
        // entries and rewrite the header.
        pageOffset = 0;
        lastFileId = 0;
        isRefresh = true;
        isInitialLoad = false;
        loadData();
    }

    public String getContent3(){
        return content;
    }

    public String getTopImageUrl() {
        return topImageUrl;
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), msg);
    }

    @Override
    public void showLoading() {
        // The theme tint is applied again on each call. After that, the centre bar is shown only
        // on the first load, and the footer switches to its loading text only when more pages are
        // expected.
        if (theme.themeGray == 1) {
            mdProLivingProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            footerView.setGrayColor(getResources().getColor(R.color.one_key_grey));
        } else {
            mdProLivingProgressbar.setIndicatorColor(theme.themeColorValue());
            footerView.setGrayColor(theme.themeColorValue());
        }
        if (isInitialLoad) {
            mdProLivingProgressbar.setVisibility(View.VISIBLE);
        }
        if (hasMore) {
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
        }
        footerView.setProgressVisibility(View.VISIBLE);
    }

    @Override
    public void showLivingData(LivingResponse response) {
        // A null response changes nothing: the list, header, footer and refresh indicator all stay
        // as they are.
        if (response != null) {

            if (seeDetailLivingList != null) {
                seeDetailLivingList.setVisibility(View.VISIBLE);
            }

            if (response.getMain() != null) {
                // The header is rewritten only on the first load or a refresh; bottom-load
                // responses leave it alone.
                if (isRefresh || isInitialLoad) {
                    content = response.getMain().getContent();
                    headerTitle.setText(content);

                    // Only the first picture of the main entry is used as the header background;
                    // with no pictures, the header image is left as it is.
                    if (response.getMain().getAttachments() != null &&
                            response.getMain().getAttachments().getPics() != null &&
                            response.getMain().getAttachments().getPics().size() >= 1) {
                        String topImage = response.getMain().getAttachments().getPics().get(0);
                        Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-topImage-" + topImage);

                        // An empty first picture URL falls back to the placeholder drawable
                        // instead of starting a load.
                        if (topImage != null && !topImage.equals("")) {

                            topImageUrl = topImage;

                            // The URL gets an image-processing query that fill-crops to 480x160,
                            // and non-gif images are also requested as webp. Example: a.jpg
                            // becomes
                            // a.jpg?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp,
                            // while b.gif gets the same query without the format part.
                            Glide.with(context)
                                    .load(topImage + ((topImage != null && (topImage.endsWith(".gif") || topImage.endsWith(".GIF"))) ?
                                            "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0" :
                                            "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp"))
                                    .centerCrop()
                                    .placeholder(R.drawable.new_list_nomal_item_image_ad)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(headerBgImage);

                            if(theme.themeGray == 1){
                                ImageUtil.toGrayscale(headerBgImage);
                            }
                        } else {
                            headerBgImage.setImageResource(R.drawable.new_list_nomal_item_image_ad);
                        }
                    }
                }
            } else {
                // With no main entry, the header shows a fixed notice text, again only on the
                // first load or a refresh.
                if (isRefresh || isInitialLoad) {
                    headerTitle.setText("直播话题还未发布，请稍后重试");
                }
            }

            List<LivingResponse.MainEntity> list = response.getList();
            if (list != null && list.size() > 0) {
                // On refresh the old entries are dropped before the new page is appended; on the
                // first load and on bottom-loads, entries are only appended.
                if (isRefresh) {
                    livingList.clear();

                }
                // A full page means another may follow. With pageSize 20, a page of 20 sets
                // hasMore and shows the footer, while a page of 13 clears it and removes the
                // footer.
                hasMore = (list.size() == pageSize) ? true : false;
                showFooter(hasMore);
                livingList.addAll(response.getList());
                // The last entry's file id becomes the cursor for the next bottom-load request.
                lastFileId = response.getList().get(response.getList().size() - 1).getFileID();
                adapter.setEntities(livingList);

        }
        else {
            // An empty page clears the list only on refresh; on other loads the existing entries
            // stay. The footer is removed either way, and hasMore keeps its previous value.
            if (isRefresh) {
                livingList.clear();
                adapter.setEntities(livingList);
            }
            showFooter(false);
        }

        // Ends the pull-to-refresh indicator for any non-null response, including paging ones.
        seeDetailLivingList.finishRefreshDelayed();

    }
    }
}

/*
 * Shows the user's own questions in a pull-to-refresh, load-more list. The first page comes from
 * the hosting activity through the fragment arguments. Later pages come from a MyAskBarPresenter
 * that reports back through getMyAskBarQuestionList. The refreshing and loadingMore flags, set by
 * onMyRefresh and onMyGetBootom before each request, tell that callback whether to replace or
 * extend questionList. The adapter reads that same list, so each change is followed by
 * notifyDataSetChanged. A grey theme switches the error image and the loading indicator to grey.
 */
package com.galvovex.hegang.askbarPlus.ui;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.askbar.presenter.MyAskBarPresenter;
import com.galvovex.hegang.askbar.view.MyAskBarQuestionView;
import com.galvovex.hegang.askbarPlus.adapter.MyAskBarQuestionListAdatper;
import com.galvovex.hegang.askbarPlus.bean.MyAskBarQuestionBean;
import com.galvovex.hegang.base.BaseFragment;
import com.galvovex.hegang.base.LazyBaseFragment;
import com.galvovex.hegang.util.NetworkUtils;
import com.galvovex.hegang.widget.ListViewOfNews;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
* 我的问题列表
**/
public class MyAskBarQuestionListFragment extends BaseFragment implements MyAskBarQuestionView, BaseFragment.PullRefreshListener {
  @Bind(R.id.lv_my_askbar_questions)
  ListViewOfNews lvMyAskbarQuestions;
  @Bind(R.id.ll_my_askbar_plus_no_data)
  View llMyAskbarPlusNoData;
  @Bind(R.id.iv_my_askbar_plus_no_data)
  ImageView errorIv;

  private MyAskBarPresenter presenter;
  private String accountUid;
  private MyAskBarQuestionListAdatper adapter;    //问题列表适配器
  private List<MyAskBarQuestionBean.ListEntity> questionList = new ArrayList<>();
  private boolean refreshing = false;
  private boolean loadingMore = false;
  /**
   * Starts at 1 because page 0 arrives through the arguments. Each non-empty response advances it
   * by one.
   */
  private int pageNumber = 1;

  private ThemeData themeData = ((ThemeData)ReaderApplication.applicationContext);

  @Override
  public void onDestroy() {
    super.onDestroy();
    presenter.detach();
  }

  /**
   * 加载我参与的问题列表数据
   */
  @Override
  public void getMyAskBarQuestionList(List<MyAskBarQuestionBean.ListEntity> newslist) {
    if (newslist != null && newslist.size() > 0) {
      // For example, after a refresh of page 0 returns items, the next load-more requests page 1.
      pageNumber++;
      if (refreshing) {
        questionList.clear();
        questionList.addAll(newslist);
      } else {
        // This footer change is only provisional. The size check below always sets the final
        // footer state.
        setLoadingFooter(false);
      }
      if (loadingMore) {
        questionList.addAll(newslist);
      }

      // Fewer than 10 items is taken to mean the last page: 7 items hides the load-more footer,
      // while 10 keeps it.
      if (newslist.size() < 10) {
        setLoadingFooter(false);
      } else {
        setLoadingFooter(true);
      }
      refreshing = false;
      loadingMore = false;
      adapter.notifyDataSetChanged();
    } else {
      // A refresh that returns nothing empties the list and notifies the adapter of the change.
      if (refreshing) {
        questionList.clear();
        adapter.notifyDataSetChanged();
      }
      setLoadingFooter(false);
    }

    // The refresh indicator is closed on every path, including empty results.
    lvMyAskbarQuestions.finishRefreshDelayed();
  }


  @Override
  protected void initViews() {
    super.initViews();
    bindList(lvMyAskbarQuestions, this);
    if (getAccountInfo() != null) {
      accountUid = getAccountInfo().getUid() + "";
    } else {
      accountUid = "-1";
    }
    presenter = new MyAskBarPresenter(context, this);
    // The adapter holds questionList itself, so later in-place changes to it show after
    // notifyDataSetChanged.
    adapter = new MyAskBarQuestionListAdatper(context, questionList);
    lvMyAskbarQuestions.setAdapter(adapter);
    // The no-data view and the list are mutually exclusive, decided by the list passed in at
    // creation.
    llMyAskbarPlusNoData.setVisibility(questionList != null && questionList.size() > 0 ? View.GONE : View.VISIBLE);
    lvMyAskbarQuestions.setVisibility(questionList != null && questionList.size() > 0 ? View.VISIBLE : View.GONE);
    //灰度
    if(themeData.themeGray == 1){
      ColorMatrix cm = new ColorMatrix();
      // A saturation of 0 renders the error image in greyscale.
      cm.setSaturation(0);
      ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
      errorIv.setColorFilter(f);
      lvMyAskbarQuestions.setLoadingColor(getResources().getColor(R.color.one_key_grey));
    }else{
      lvMyAskbarQuestions.setLoadingColor(Color.parseColor(themeData.themeColor));
    }
  }

  protected void initListeners() {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_my_askbar_questionlist;
  }

  protected void releaseResources() {

  }

  @Override
  protected void onArgumentsReady(Bundle arguments) {
    // This replaces the default empty list with the list the activity stored under this key.
    questionList = (ArrayList<MyAskBarQuestionBean.ListEntity>) arguments.getSerializable("my_askbar_question_list_data");
  }

  @Override
  public void onMyGetBootom() {
    if (NetworkUtils.isNetworkAvailable(context)) {
      // Clearing refreshing makes the callback append the response instead of replacing the list.
      refreshing = false;
      loadingMore = true;
      presenter.loadQuestions(pageNumber + "", accountUid);
    } else {
      ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
      setLoadingFooter(false);
    }
  }

  @Override
  public void onMyRefresh() {
    if (NetworkUtils.isNetworkAvailable(context)) {
      Logger.info(LazyBaseFragment.logTag, LazyBaseFragment.logTag + "-onMyRefresh-");
      refreshing = true;
      loadingMore = false;
      // A refresh restarts from page 0, so the callback clears the list and moves pageNumber to 1
      // when the refresh returns items.
      pageNumber = 0;
      presenter.loadQuestions(pageNumber + "", accountUid);
    } else {
      ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
      lvMyAskbarQuestions.finishRefreshDelayed();
    }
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

    @Override
    protected void initData() {
    }
}

/*
 * Opens the question list of one column. initArguments reads a serialized NewColumn stored under
 * "column". initData converts it with ExchangeColumnBean.exchangeNewColumn into the column type
 * the fragment reads, then places a new AskBarPlusColumnListFragment in the R.id.topic container
 * with both flags set to true. The toolbar title reads newColumn, so it depends on initArguments
 * having stored it first.
 */
package com.galvovex.hegang.askbarPlus.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.galvovex.hegang.R;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.bean.ExchangeColumnBean;
import com.galvovex.hegang.bean.NewColumn;

public class AskBarPlusColumnListActivity extends BaseActivity {



    private NewColumn newColumn;

    private AskBarPlusColumnListFragment listFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_plus_column_detail;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        newColumn= (NewColumn) savedInstanceState.getSerializable("column");
       savedInstanceState.getBoolean("isAddTopImage");
       savedInstanceState.getBoolean("isFromMyAskbar");

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        listFragment = new AskBarPlusColumnListFragment();
        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
          bundle.putBoolean("isAddTopImage",true);
          bundle.putBoolean("isFromMyAskbar",true);
        listFragment.setArguments(bundle);

        // replace removes any fragment already in R.id.topic, so running initData again leaves one
        // list, not two.
        transaction.replace(R.id.topic, listFragment);
        transaction.commit();
    }

    @Override
    protected boolean hasToolbarTitle() {
        return  true;
    }


    @Override
    protected String getToolbarTitleText() {
        return newColumn.columnName;
    }


}

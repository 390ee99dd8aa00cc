/*
 * Hosts a topic column list screen. The activity takes the NewColumn from its arguments, puts its
 * name in the toolbar, and places a TopicPlusColumnListFragment into the R.id.topic container. The
 * fragment receives the column converted by ExchangeColumnBean.exchangeNewColumn, with
 * isAddTopImage always set to true.
 */
package com.galvovex.hegang.topicPlus.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.galvovex.hegang.R;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.bean.ExchangeColumnBean;
import com.galvovex.hegang.bean.NewColumn;

public class TopicPlusColumnListActivity extends BaseActivity {

    private NewColumn column;
    private TopicPlusColumnListFragment lf;

    @Override
    protected void initArguments(Bundle bundle) {
        column = (NewColumn) bundle.getSerializable("column");
        bundle.getBoolean("isAddTopImage");
    }

    @Override
    protected String getToolbarTitleText() {
        // column comes from initArguments. If the column argument is missing this line throws a
        // NullPointerException.
        return column.columnName;
    }

    @Override
    protected boolean hasToolbarTitle() {
        return true;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        Bundle bundle = new Bundle();
        lf = new TopicPlusColumnListFragment();
        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
        bundle.putBoolean("isAddTopImage", true);
        lf.setArguments(bundle);
        // replace puts this fragment in place of whatever the container already holds.
        transaction.replace(R.id.topic, lf);
        transaction.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_plus_column_detail;
    }
}

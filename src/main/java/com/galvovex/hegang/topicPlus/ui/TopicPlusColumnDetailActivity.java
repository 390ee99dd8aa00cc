/*
 * Activity that hosts TopicPlusColumnDetailFragment for the NewColumn passed in its extras under
 * "column". initArguments stores the column; initData then converts it with ExchangeColumnBean and
 * hands it to the fragment together with the column ID as "topicID", placing the fragment in
 * R.id.topic. The toolbar title is the column name.
 */
package com.galvovex.hegang.topicPlus.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.galvovex.hegang.R;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.bean.ExchangeColumnBean;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.util.StringUtils;

import org.json.JSONObject;

public class TopicPlusColumnDetailActivity extends BaseActivity {

    private NewColumn column;
    private TopicPlusColumnDetailFragment detailFragment;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_plus_column_detail;
    }

    @Override
    protected boolean hasToolbarTitle() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        // Reads column without a null check, so the "column" extra must be present by the time the
        // toolbar title is requested.
        return column.columnName;
    }

    @Override
    protected void initViews() {}

    @Override
    protected void initArguments(Bundle bundle) {
        column = (NewColumn) bundle.getSerializable("column");
        bundle.getString("topicID", "0");
        try {
            if(column != null){
                // Column-level settings are stored as a JSON string in keyword; a blank keyword
                // skips parsing, and any parse error is swallowed by the catch below.
                String keyword = column.keyword;//对于频道设定的参数，都在keyword中
                if (!StringUtils.isBlank(keyword)) {
                    JSONObject jsStr = new JSONObject(keyword);
                    jsStr.optString("topicDetailID");
                }
            }
        } catch (Exception e) {}
    }

    @Override
    protected void initData() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        detailFragment = new TopicPlusColumnDetailFragment();
        // The fragment receives the converted column, and its topicID is the column's columnID
        // turned into a string, for example 42 becomes "42".
        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
        bundle.putString("topicID", column.columnID+"");

        detailFragment.setArguments(bundle);
        ft.replace(R.id.topic, detailFragment);
        ft.commit();
    }
}

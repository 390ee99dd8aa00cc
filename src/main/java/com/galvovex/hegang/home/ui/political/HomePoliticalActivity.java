/*
 * Hosts the political-news screen. initArguments reads attId and the parent column name from the
 * launch bundle, and initViews passes both to a new HomePoliticalFragment added to the container.
 * The toolbar title shows that column name, and the back image closes the screen through
 * onBackPressed. If initArguments gets no bundle, the fragment receives 0 and a null name.
 */
package com.galvovex.hegang.home.ui.political;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.hegang.R;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.util.StringUtils;

public class HomePoliticalActivity extends BaseActivity {
    @Bind(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;

    private int attId;
    private String parentColumnName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_political;
    }

    @Override
    protected boolean hasToolbarTitle() {
        return true;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        if (bundle != null) {
            attId = bundle.getInt("thisAttID");
            parentColumnName = bundle.getString("theParentColumnName");
        }
    }

    @Override
    protected void initViews() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        HomePoliticalFragment nf = new HomePoliticalFragment();
        Bundle bd = new Bundle();
        // "thisAttID" is the key HomePoliticalFragment.onArgumentsReady reads back.
        bd.putInt("thisAttID", attId);
        bd.putString("theParentColumnName", parentColumnName);
        nf.setArguments(bd);
        transaction.add(R.id.fl_political_container, nf);
        transaction.commit();
    }

    @Override
    protected String getToolbarTitleText() {
        // A null or empty column name becomes an empty title rather than null.
        return StringUtils.isEmpty(parentColumnName) ? "" : parentColumnName;
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.img_left_navagation_back)
    public void onClick(View view) {
        // Only the back image routes clicks here, so the switch has a single case.
        switch (view.getId()) {
            case R.id.img_left_navagation_back:
                onBackPressed();
                break;
        }
    }
}

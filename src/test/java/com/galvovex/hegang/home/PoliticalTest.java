package com.galvovex.hegang.home;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.home.ui.political.HomePoliticalActivity;
import com.galvovex.hegang.home.ui.political.HomePoliticalDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Job 6: the political column's list, its local areas with their lists, and a column's detail with news and detail tabs. */
@RunWith(RobolectricTestRunner.class)
public class PoliticalTest {
    @Rule
    public HomeTesting.Server rule = new HomeTesting.Server();

    private static boolean lists(ListView list, String title) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
            if (String.valueOf(list.getAdapter().getItem(i)).contains(title)) return true;
        return false;
    }

    @Test
    public void politicalColumnAreasAndDetail() {
        Intent start = new Intent().putExtra("thisAttID", 8).putExtra("theParentColumnName", "政情");
        Activity political = Robolectric.buildActivity(HomePoliticalActivity.class, start).setup().get();
        ListView list = political.findViewById(R.id.lv_home_political_newlist);
        // the column's section title, then its political list (a row per child column)
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 4);
        political.findViewById(R.id.tv_area_political).performClick();
        Activity areas = HomeTesting.next(political);
        GridView grid = areas.findViewById(R.id.gv_home_local_political);
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        shadowOf(grid).performItemClick(0);
        Activity east = HomeTesting.next(areas);
        // the chosen area's political list
        idleUntil(() -> rule.server.requests("getPoliticalListDy").stream().anyMatch(r -> r.get("sid").endsWith("8011")));

        NewColumn column = NewColumn.objectFromData("{\"columnID\":802,\"columnName\":\"政务动态\",\"columnStyle\":\"新闻\"}");
        Activity detail = Robolectric.buildActivity(HomePoliticalDetailActivity.class,
                new Intent().putExtra("political_column", column)).setup().get();
        ListView news = detail.findViewById(R.id.lv_home_political_detail_newlist);
        idleUntil(() -> lists(news, "普通新闻 802-1"));
        detail.findViewById(R.id.tv_show_political_detail_des).performClick();
        idleUntil(() -> {
            ShadowWebView.LoadData d = shadowOf(HomeTesting.web(detail.findViewById(R.id.webview_political_detail_des_bottom))).getLastLoadData();
            return d != null && d.data.contains("普通新闻摘要");
        });
    }
}

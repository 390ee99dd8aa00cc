package com.galvovex.hegang.digital;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.api.column.ColumnManager;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.digital.epaper.ui.EpapaerActivity;
import com.galvovex.hegang.digital.epaper.ui.EpaperNewsDetailService.EpapaerNewsDetailActivity;
import com.galvovex.hegang.digital.epaper.ui.view.NewsViewPager;
import com.galvovex.hegang.digital.epaperhistory.ui.HistoryEpaperActivity;
import com.galvovex.hegang.home.downTemplate.DownTemplateService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Job 7: the e-paper: the newest issue's pages, a page's article opens its detail, the page list, another issue picked by date. */
@RunWith(RobolectricTestRunner.class)
public class EpaperTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    @Test
    public void pagesArticleListHistory() throws InterruptedException {
        ((ThemeData) ReaderApplication.applicationContext).themeColor = "#C8102E";   // as the start leaves it
        template();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EpapaerActivity.class)
                .putExtra("leftOrTab", "0").putExtra("isHomeLeft", true).putExtra("isBackVisible", true);
        EpapaerActivity activity = Robolectric.buildActivity(EpapaerActivity.class, intent).setup().visible().get();
        idleUntil(() -> pages(activity) != null && pages(activity).getAdapter() != null && pages(activity).getAdapter().getCount() == 2);
        assertTrue(shows(activity.getWindow().getDecorView(), "2026-12-12   星期六"));

        NewsViewPager pages = pages(activity);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {   // a tap mid-page: the second article's area
            pages.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, pages.getWidth() / 2f, pages.getHeight() / 2f, 0));
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(11211, article.getIntExtra("news_id", 0));
        EpapaerNewsDetailActivity detail = Robolectric.buildActivity(EpapaerNewsDetailActivity.class, article).setup().get();
        idleUntil(() -> detail.mWebView.getUrl() != null && detail.mWebView.getUrl().contains("news_detail.html"));
        assertTrue(detail.mWebView.getUrl().startsWith("file://" + AppPaths.getTemplateDir() + "/news_detail.html?"));   // the unpacked template
        assertTrue(new File(AppPaths.getTemplateDir(), "news_detail.html").exists());
        assertTrue(AppPaths.readFile(new File(AppPaths.getTemplateDir(), "article.js")).contains("钢城日报2026-12-12第1版 文章2"));

        activity.findViewById(R.id.l3).performClick();
        idleUntil(() -> list(activity) != null && list(activity).getAdapter().getCount() == 8);
        assertEquals("钢城日报2026-12-12第1版 文章1", ((TextView) list(activity).getAdapter().getView(1, null, list(activity))
                .findViewById(R.id.fragment2_column_list_TV)).getText().toString());

        activity.findViewById(R.id.main_history_btn).performClick();
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        HistoryEpaperActivity history = Robolectric.buildActivity(HistoryEpaperActivity.class, asked).setup().visible().get();
        idleUntil(() -> dates(history) != null && dates(history).getAdapter().getCount() == 3);
        TestSupport.spaceTaps();
        dates(history).getAdapter().getView(1, null, dates(history)).performClick();
        assertEquals(2001, shadowOf(history).getResultCode());
        assertEquals("1:2026-12-11", shadowOf(history).getResultIntent().getStringExtra("selectData"));
        shadowOf(activity).receiveResult(asked, 2001, shadowOf(history).getResultIntent());
        idleUntil(() -> shows(activity.getWindow().getDecorView(), "2026-12-11   星期五"));
    }

    /** The config and the article template as the start leaves them. */
    private static void template() {
        TestSupport.configFetched();
        Robolectric.buildIntentService(DownTemplateService.class).create().handleIntent();
        idleUntil(() -> "true".equals(ColumnManager.getInstance().cache.getString("newsTemplateDown"))
                && ColumnManager.getInstance().isTemplateCached("localClientTemplate.zip"));
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static NewsViewPager pages(EpapaerActivity activity) {
        return activity.findViewById(R.id.viewPager_epaperlayout2);
    }

    private static ListView list(EpapaerActivity activity) {
        return activity.findViewById(R.id.epaperlist_lv);
    }

    private static ListView dates(HistoryEpaperActivity history) {
        return history.findViewById(R.id.listview_perepaper);
    }
}

/*
 * A Robolectric test walks from the home screen to the login, settings and article screens. On
 * each it checks that named controls are visible, have a nonzero size, and show text, an image or
 * a background. HomeTest.home builds home against the server stub. After each tap, the check runs
 * on the Activity that HomeTesting.next returns, so every check looks at the newest screen.
 */
package com.galvovex.hegang.home;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galvovex.hegang.R;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.home.ui.HomeActivity;
import com.galvovex.hegang.home.ui.newsFragments.NewsColumnListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** On the screens a user reaches from the launcher, the controls show with a size and a word or picture. */
@RunWith(RobolectricTestRunner.class)
public class ControlsShownTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    @Test
    public void toolbarLoginSettingsAndArticleBarShowTheirControls() {
        HomeActivity home = HomeTest.home(null);
        shown(home, R.id.rl_left_navagation_menu, R.id.img_news_home_search);

        // Signed out, the score icon leads to the login screen, whose buttons are checked next.
        HomeTest.tap(home.findViewById(R.id.img_score_rank));   // needs a login
        shown(HomeTesting.next(home), R.id.btn_login, R.id.btn_regist, R.id.newlogin_forget_password);

        ListView menu = home.mNavigationDrawerFragment.getView().findViewById(R.id.list_left_drawer);
        TestSupport.spaceTaps();
        // The row view at index 10 is passed along with position and id 10. getChildAt only finds
        // rows that have already been laid out.
        menu.performItemClick(menu.getChildAt(10), 10, 10);     // 设置
        shown(HomeTesting.next(home), R.id.btn_setting_fontsize, R.id.btn_setting_clean, R.id.btn_setting_update,
                R.id.btn_setting_privacy, R.id.btn_setting_mine);

        NewsColumnListFragment[] list = new NewsColumnListFragment[1];
        // The news fragments load asynchronously. The wait looks among the current pager's child
        // fragments for a NewsColumnListFragment holding more than eight items, because index 8 is
        // tapped below.
        idleUntil(() -> {
            for (Fragment f : home.getCurrentNewsViewPagerFragment().getChildFragmentManager().getFragments())
                if (f instanceof NewsColumnListFragment && ((NewsColumnListFragment) f).dataList.size() > 8) list[0] = (NewsColumnListFragment) f;
            return list[0] != null;
        });
        TestSupport.spaceTaps();
        // getView builds the row inside a throwaway FrameLayout parent, and clicking that row
        // opens the article screen.
        list[0].newsAdapter.getView(8, null, new FrameLayout(home)).performClick();   // a plain article of 要闻
        shown(HomeTesting.next(home), R.id.lldetail_back, R.id.img_detail_praise, R.id.img_btn_detail_share,
                R.id.img_btn_detail_collect, R.id.img_btn_comment_publish);
    }

    /** Each view is shown on the laid-out screen (320 dp wide), has a size, and shows a word or a picture. */
    private static void shown(Activity screen, int... ids) {
        // Idling first lets layout and any posted updates finish, so widths, heights and
        // visibility are final.
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : ids) {
            View v = screen.findViewById(id);
            // The message names the resource entry and the screen, so a failure says which control
            // was missing and where.
            String name = screen.getResources().getResourceEntryName(id) + " on " + screen.getClass().getSimpleName();
            assertTrue(name, v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && showsSomething(v));
        }
    }

    private static boolean showsSomething(View v) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) return true;
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) return true;
        // A leaf view counts if it has a background. A group must show something through a child,
        // which is checked recursively below.
        if (!(v instanceof ViewGroup) && v.getBackground() != null) return true;   // a button drawn by its background
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                // Hidden children are skipped, so a group whose only content is hidden counts as
                // showing nothing.
                if (child.isShown() && showsSomething(child)) return true;
            }
        return false;
    }
}

/*
 * Opens the live detail screen for article 301 through ArticleNavigator.openLiving, waits for the
 * tippers row to appear and taps it. It then checks that the dialog this opens lists six users and
 * that every tipper-list request sent to the server named article 301.
 */
package com.galvovex.hegang.comment;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static com.galvovex.hegang.newsdetail.DetailTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.comment.ui.PayUserListDialog;
import com.galvovex.hegang.common.ArticleNavigator;
import com.galvovex.hegang.newsdetail.LivingListItemDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

/** From the live page, the users who tipped the article (paid tips only), from the server. */
@RunWith(RobolectricTestRunner.class)
public class PayUserListDialogTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    @Test
    public void tippers() throws Exception {
        HashMap<String, String> row = article(301);
        // Captures the intent the navigator starts, so the screen is built exactly as the article
        // list would open it.
        Intent intent = opened(c -> ArticleNavigator.openLiving(c, row));
        LivingListItemDetailActivity a = Robolectric.buildActivity(LivingListItemDetailActivity.class, intent).setup().get();
        View tippers = a.findViewById(R.id.see_list_item_detail_lay_user);
        // The tippers row stays hidden until the server's answer has arrived.
        idleUntil(() -> tippers.getVisibility() == View.VISIBLE);
        tap(tippers);
        PayUserListDialog dialog = (PayUserListDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.pay_user_list_lv);
        idleUntil(() -> rowShowing(list, "热心市民") >= 0);
        // Header and footer rows are subtracted, leaving six tipper rows.
        assertEquals(6, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertTrue(rule.server.requests("getArticalPayUserList").stream().allMatch(r -> r.get("aid").equals("301")));
    }
}

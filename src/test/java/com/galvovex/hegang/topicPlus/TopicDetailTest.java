/*
 * Runs TopicDetailActivity, and the home news tab that embeds a topic list, against the stub
 * server. The first test reads the header and discussions, follows the topic, then takes part
 * through the input sheet. The album answer goes to the activity while the sheet is open, and
 * sending needs a confirm dialog. The test then marks the stored discussion approved in the
 * server's state and refreshes the list to find it. The second test checks that pictures go out in
 * their order; the third checks that a row in the news tab's topic page opens its discussion.
 */
package com.galvovex.hegang.topicPlus;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static com.galvovex.hegang.topicPlus.TopicTesting.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvovex.hegang.R;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.home.HomeTest;
import com.galvovex.hegang.home.ui.HomeActivity;
import com.galvovex.hegang.topicPlus.ui.TopicDetailActivity;
import com.google.gson.JsonArray;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galvovex.hegang.topicPlus.ui.TopicDiscussDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** A topic's header and discussions, follow, and taking part with text and four pictures that the server stores (shown, once approved, with the "more pictures" marker). */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailTest {
    @Rule
    public TestSupport.ServerRule server = new TestSupport.ServerRule();

    @Test
    public void headerFollowAndTakePart() throws Exception {
        TopicTesting.started();
        TopicTesting.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class)
                .putExtra("news_id", 101).putExtra("news_title", "城市公园怎么建");
        TopicDetailActivity screen = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        // swipe_target holds the discussions; it is cast to XRecyclerView for the refresh below.
        RecyclerView discussions = screen.findViewById(R.id.swipe_target);
        TopicTesting.awaitShows(root, "说说你心中理想的城市公园");
        idleUntil(() -> TopicTesting.rvShows(discussions, "希望多种树"));
        // The follow count goes from 120 to 121 after the follow click.
        assertTrue(shows(root, "120关注"));
        screen.findViewById(R.id.tv_topic_is_follow).performClick();
        idleUntil(() -> shows(root, "121关注"));

        // Tapping the input opens the take-part sheet, the latest dialog at that point.
        screen.findViewById(R.id.edt_topic_input_topic).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ArrayList<String> pictures = new ArrayList<>();
        for (String name : new String[]{"bench", "lamp", "path", "pier"}) pictures.add(TopicTesting.picture(server.server, name + ".png"));
        // The album answer, four pictures under request code 200, goes to the activity, not the
        // sheet.
        screen.onActivityResult(200, Activity.RESULT_OK, new Intent().putExtra("dataList", pictures));
        ((EditText) sheet.findViewById(R.id.edit_topic_discuss_content)).setText("湖边多放几张长椅");
        sheet.findViewById(R.id.comment_btn_right).performClick();
        TopicTesting.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发表");   // not on WiFi: confirm
        // Done when the request is recorded and the sheet has closed.
        idleUntil(() -> !server.server.requests("insertDiscuss").isEmpty() && !sheet.isShowing());
        // All params as one string, so both the text and the start of the pics JSON are matched in
        // it.
        String sent = server.server.requests("insertDiscuss").get(0).params.toString();
        assertTrue(sent, sent.contains("湖边多放几张长椅") && sent.contains("{\"pics\":[{\"url\":"));   // the uploaded picture
        assertFalse(ShadowDialog.getLatestDialog().isShowing());   // the progress dialog is closed
        assertEquals("提交成功，审核后显示", ShadowToast.getTextOfLatestToast());
        // An empty array if the state has none; the new discussion is the last entry.
        JsonArray stored = server.server.state("topic.discussions", JsonArray::new);   // kept under my name
        assertEquals("测试用户", stored.get(stored.size() - 1).getAsJsonObject().get("nickName").getAsString());
        stored.get(stored.size() - 1).getAsJsonObject().addProperty("discussStatus", 1);   // the editors approve it
        ((XRecyclerView) discussions).refresh();
        idleUntil(() -> TopicTesting.rvShows(discussions, "湖边多放几张长椅"));
        // Rows are searched from 1, past the header, until the new discussion shows.
        int at = 1;
        while (!shows(TopicTesting.shownRow(discussions, at), "湖边多放几张长椅")) at++;
        View more = TopicTesting.shownRow(discussions, at).findViewById(R.id.tv_topic_content_more);   // three of four pictures show
        // The marker must carry its text and take up height.
        assertTrue(shows(more, "更多图片") && more.getHeight() > 0);
    }

    @Test
    public void takingPartSendsThePicturesInTheirOrder() throws Exception {
        TopicTesting.started();
        TopicTesting.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class)
                .putExtra("news_id", 101).putExtra("news_title", "城市公园怎么建");
        TopicDetailActivity screen = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        TopicTesting.awaitShows(screen.getWindow().getDecorView(), "说说你心中理想的城市公园");
        screen.findViewById(R.id.edt_topic_input_topic).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Same path as above, with TopicTesting.pictures as the album answer; only the sent order
        // is checked.
        screen.onActivityResult(200, Activity.RESULT_OK, new Intent().putExtra("dataList", TopicTesting.pictures(server.server)));
        ((EditText) sheet.findViewById(R.id.edit_topic_discuss_content)).setText("湖边多放几张长椅");
        sheet.findViewById(R.id.comment_btn_right).performClick();
        TopicTesting.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发表");   // not on WiFi: confirm
        idleUntil(() -> !server.server.requests("insertDiscuss").isEmpty());
        TopicTesting.assertSentInTurns(server.server.requests("insertDiscuss").get(0));
    }

    @Test
    public void newsTabTopicDiscussionOpens() {
        TopicTesting.started();
        // The home screen, whose news fragment's pager is waited for along with its adapter.
        HomeActivity home = HomeTest.home(null);
        idleUntil(() -> home.getCurrentNewsViewPagerFragment() != null && home.getCurrentNewsViewPagerFragment().getView() != null
                && ((ViewPager) home.getCurrentNewsViewPagerFragment().getView().findViewById(R.id.vp_news)).getAdapter() != null);
        ViewPager tabs = home.getCurrentNewsViewPagerFragment().getView().findViewById(R.id.vp_news);
        // Page 3 must be titled 话题 before it is selected.
        assertEquals("话题", tabs.getAdapter().getPageTitle(3).toString());
        tabs.setCurrentItem(3);
        // The topic list is looked up in the home window after the page switch.
        idleUntil(() -> home.findViewById(R.id.topic_detail_fragment) != null
                && TopicTesting.rvShows(home.findViewById(R.id.topic_detail_fragment), "希望多种树"));
        RecyclerView discussions = home.findViewById(R.id.topic_detail_fragment);
        int at = 1;                                                     // the rows follow the pull-to-refresh header
        while (!shows(TopicTesting.shownRow(discussions, at), "希望多种树")) at++;
        View row = TopicTesting.shownRow(discussions, at);              // its 点赞 strip and two pictures get room
        assertTrue(row.findViewById(R.id.ll_topic_discuss_great).getHeight() > 0 && row.findViewById(R.id.ll_topic_discuss_images).getHeight() > 0);
        // The row click opens TopicDiscussDetailActivity with discussID 5001 as an int extra.
        row.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(TopicDiscussDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(5001, opened.getIntExtra("discussID", 0));
    }
}

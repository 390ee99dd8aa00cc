/*
 * Runs the my-topics screen against the stub server, after TopicTesting has started and logged in.
 * The first test follows one topic through TopicFollowPresenter before the screen opens. It then
 * checks the two discussion rows' labels, icon sizes and picture counts, and the followed-topics
 * tab. Next it walks the rejected row through the verify and change screens, approves it in the
 * server's state and opens the screen again. The second test feeds a changed picture list to the
 * change screen and checks the order in which the pictures reach the server.
 */
package com.galvovex.hegang.topicPlus;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static com.galvovex.hegang.topicPlus.TopicTesting.row;
import static com.galvovex.hegang.topicPlus.TopicTesting.rowShows;
import static com.galvovex.hegang.topicPlus.TopicTesting.rows;
import static com.galvovex.hegang.topicPlus.TopicTesting.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.topic.presenter.TopicFollowPresenter;
import com.galvovex.hegang.topic.view.TopicFollowResultView;
import com.galvovex.hegang.topicPlus.ui.MyTopicPlusActivity;
import com.galvovex.hegang.topicPlus.ui.TopicDiscussDetailChangeActivity;
import com.galvovex.hegang.topicPlus.ui.TopicDiscussDetailVerifyActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** My discussions with their review state and my followed topics; a rejected one is changed and sent again. */
@RunWith(RobolectricTestRunner.class)
public class MyTopicTest {
    @Rule
    public TestSupport.ServerRule server = new TestSupport.ServerRule();

    @Test
    public void myDiscussionsFollowsAndChangeARejectedOne() {
        TopicTesting.started();
        TopicTesting.login();
        Map<String, Object[]> calls = new HashMap<>();   // I follow one topic, as the list's follow button does
        // The follow must be answered before the screen opens, so the followed-topics tab has it
        // to show.
        new TopicFollowPresenter(TopicTesting.view(TopicFollowResultView.class, calls)).follow("1", "102", 1);
        idleUntil(() -> calls.containsKey("followResult"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyTopicPlusActivity.class).putExtra("columnName", "话题+");
        Activity screen = Robolectric.buildActivity(MyTopicPlusActivity.class, intent).setup().get();
        // Exactly two rows: one waiting for review, one rejected.
        idleUntil(() -> mine(screen) != null && mine(screen).getAdapter() != null && rows(mine(screen)) == 2);
        assertTrue(shows(row(mine(screen), 0), "待审查"));
        // Runs the main looper's pending work so the list's children are laid out before sizes are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        View stamp = mine(screen).getChildAt(1).findViewById(R.id.topic_discuss_state_iv);   // the first row on the screen, under the refresh header
        assertTrue(stamp.getHeight() > 0 && stamp.getHeight() == stamp.getWidth() && stamp.getWidth() < mine(screen).getWidth());   // an icon, not stretched
        assertTrue(shows(row(mine(screen), 1), "未通过") && shows(row(mine(screen), 1), "内容与话题无关"));
        assertEquals(0, pictures(row(mine(screen), 0)));   // no pictures: none of the picture groups shows
        assertEquals(1, pictures(row(mine(screen), 1)));   // one picture: only the one-picture group
        // The followed-topics tab must list the topic followed above.
        screen.findViewById(R.id.tv_my_topic_plus_follow).performClick();
        ListView follows = screen.findViewById(R.id.lv_my_topic_follow);
        idleUntil(() -> follows.getAdapter() != null && rowShows(follows, "早餐摊点何去何从"));

        // The rejected row opens the verify screen, and its change button opens the change screen,
        // each built from the shadow's next started intent.
        row(mine(screen), 1).performClick();
        Intent verify = shadowOf(screen).getNextStartedActivity();
        assertEquals(TopicDiscussDetailVerifyActivity.class.getName(), verify.getComponent().getClassName());
        Activity verifyScreen = Robolectric.buildActivity(TopicDiscussDetailVerifyActivity.class, verify).setup().get();
        verifyScreen.findViewById(R.id.topic_discuss_detail_change_tv).performClick();
        Intent change = shadowOf(verifyScreen).getNextStartedActivity();
        Activity changeScreen = Robolectric.buildActivity(TopicDiscussDetailChangeActivity.class, change).setup().get();
        ((EditText) changeScreen.findViewById(R.id.detail_content_et)).setText("公园应该全天开放，夜间有照明");
        changeScreen.findViewById(R.id.detail_sure_tv).performClick();
        TopicTesting.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发表");   // keeps its picture, not on WiFi
        idleUntil(changeScreen::isFinishing);
        // The modifyDiscuss request carries the new text, and finishing starts MyTopicPlusActivity
        // again.
        assertEquals("公园应该全天开放，夜间有照明", server.server.requests("modifyDiscuss").get(0).get("content"));
        assertEquals(MyTopicPlusActivity.class.getName(), shadowOf(changeScreen).getNextStartedActivity().getComponent().getClassName());
        for (JsonElement d : server.server.state("topic.discussions", JsonArray::new))   // the editors approve the changed one
            if (d.getAsJsonObject().get("discussID").getAsInt() == 5004) d.getAsJsonObject().addProperty("discussStatus", 1);
        // A fresh screen from the same intent must now show row 1, the changed discussion 5004, as
        // approved.
        Activity again = Robolectric.buildActivity(MyTopicPlusActivity.class, intent).setup().get();
        idleUntil(() -> mine(again) != null && mine(again).getAdapter() != null && rows(mine(again)) == 2 && shows(row(mine(again), 1), "已通过"));
        shadowOf(Looper.getMainLooper()).idle();
        View approved = row(mine(again), 1);   // laid out as the list lays out its rows
        // The row is measured at exactly the list's width with its height left open, then laid out
        // at its measured size, so the icon sizes read below are set.
        approved.measure(View.MeasureSpec.makeMeasureSpec(mine(again).getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        approved.layout(0, 0, approved.getMeasuredWidth(), approved.getMeasuredHeight());
        for (int id : new int[]{R.id.topic_discuss_great_iv, R.id.topic_discuss_comment_iv}) {   // praise and comment icons beside "0, 0"
            View icon = approved.findViewById(id);
            // Each icon must be non-empty, square and narrower than the list.
            assertTrue(icon.getHeight() > 0 && icon.getHeight() == icon.getWidth() && icon.getWidth() < mine(again).getWidth());
        }
    }

    @Test
    public void changedPicturesAreSentInTheirOrder() throws IOException {
        TopicTesting.started();
        TopicTesting.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyTopicPlusActivity.class).putExtra("columnName", "话题+");
        Activity screen = Robolectric.buildActivity(MyTopicPlusActivity.class, intent).setup().get();
        idleUntil(() -> mine(screen) != null && mine(screen).getAdapter() != null && rows(mine(screen)) == 2);
        row(mine(screen), 1).performClick();   // the rejected one, with its picture
        Activity verifyScreen = Robolectric.buildActivity(TopicDiscussDetailVerifyActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        verifyScreen.findViewById(R.id.topic_discuss_detail_change_tv).performClick();
        TopicDiscussDetailChangeActivity change = Robolectric.buildActivity(TopicDiscussDetailChangeActivity.class, shadowOf(verifyScreen).getNextStartedActivity()).setup().get();
        ArrayList<String> pictures = new ArrayList<>();   // as the album answers: the kept picture, then six picked, 64 and 48 px wide by turns
        pictures.add("https://oss.cloud.example/topic/lake1.png");
        // Even i uses topic/picture.png and odd i uses detail/picture.png, saved as p0.png to
        // p5.png.
        for (int i = 0; i < 6; i++) pictures.add(TopicTesting.picture(server.server, i % 2 == 0 ? "topic/picture.png" : "detail/picture.png", "p" + i + ".png"));
        // Request code 200 and the dataList extra carry the whole list.
        change.onActivityResult(200, Activity.RESULT_OK, new Intent().putExtra("dataList", pictures));
        change.findViewById(R.id.detail_sure_tv).performClick();
        TopicTesting.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发表");   // not on WiFi: confirm
        idleUntil(change::isFinishing);
        // attUrls is a JSON object string whose pics array has one url object per picture.
        JsonArray sent = JsonParser.parseString(server.server.requests("modifyDiscuss").get(0).get("attUrls")).getAsJsonObject().getAsJsonArray("pics");
        // Seven pictures: the kept one and the six picked.
        assertEquals(7, sent.size());
        // The kept picture goes out by its URL, unchanged, at index 0.
        assertEquals(pictures.get(0), sent.get(0).getAsJsonObject().get("url").getAsString());
        // Sent index i came from loop index i - 1: index 1 is p0 at 64 px, index 2 is p1 at 48 px.
        // Since neighbours differ in width, swapping any two adjacent pictures fails.
        for (int i = 1; i < 7; i++)
            assertEquals(i % 2 == 1 ? 64 : 48, TestSupport.served(sent.get(i).getAsJsonObject().get("url").getAsString()).getWidth());
    }

    /** How many of a my-discussions row's pictures show (they and every group around them visible). */
    private static int pictures(View row) {
        // The walk climbs from each picture while the view is VISIBLE, and it reaches the row only
        // when nothing on the way is hidden or gone.
        int n = 0;
        for (int id : new int[]{R.id.topic_discuss_one_pic_iv, R.id.topic_discuss_tow_pic_iv1, R.id.topic_discuss_tow_pic_iv2,
                R.id.topic_discuss_three_pic_iv1, R.id.topic_discuss_three_pic_iv2, R.id.topic_discuss_three_pic_iv3}) {
            View v = row.findViewById(id);
            while (v != row && v.getVisibility() == View.VISIBLE) v = (View) v.getParent();
            // For example, a VISIBLE picture in a GONE group stops at the group and is not
            // counted.
            if (v == row) n++;
        }
        return n;
    }

    /**
     * Null until the screen's views hold the list, which the polls check for.
     */
    private static ListView mine(Activity screen) {
        return screen.findViewById(R.id.lv_my_topic_discuss);
    }
}

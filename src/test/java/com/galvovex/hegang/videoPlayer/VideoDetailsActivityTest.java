/*
 * Opens a video article from the row map the app would pass and waits until its title, the
 * player's URI, a comment row and a single related item appear. Clicking that related row must
 * start another VideoDetailsActivity carrying article 9004. A second part builds
 * VideoListFragmentActivity for a video Column. It then checks that the hosted fragment is flagged
 * for video and that a getArticlesDy request reaches the rule's server.
 */
package com.galvovex.hegang.videoPlayer;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static com.galvovex.hegang.newsdetail.DetailTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.bean.Column;
import com.galvovex.hegang.common.ArticleNavigator;
import com.galvovex.hegang.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.hegang.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.hegang.videoPlayer.ui.VideoListFragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** A video's details and address handed to the player, its comments, a related video opening as a video; a video column's list. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailsActivityTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    @Test
    public void videoDetailsRelatedAndComments() throws Exception {
        HashMap<String, String> row = article(9003);
        // The activity is built from the intent ArticleNavigator.openVideoOrNews produces for the
        // row, so its extras match what the app sends rather than a hand-made set.
        Intent intent = opened(c -> ArticleNavigator.openVideoOrNews(c, row));
        VideoDetailsActivity a = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
        TextView title = a.findViewById(R.id.videoplayer_title);
        // Details, comments and related items load asynchronously, so each check waits with
        // idleUntil instead of asserting at once.
        idleUntil(() -> "钢城新区航拍".equals(title.getText().toString()));
        // Reads the URI handed to the VideoView through its Robolectric shadow; nothing is played.
        assertEquals("https://media-host.example/video/aerial.mp4", shadowOf(find(a.getWindow().getDecorView(), VideoView.class)).getVideoURIString());
        ListView comments = a.commentListFragment.getView().findViewById(R.id.comment_list);
        idleUntil(() -> rowShowing(comments, "航拍太美了") >= 0);

        AdapterView<?> related = a.findViewById(R.id.listview_related);
        // Waits for exactly one related item, since the click below uses position 0.
        idleUntil(() -> related.getAdapter() != null && related.getAdapter().getCount() == 1);
        // The click goes through the row view the adapter builds, as a user's tap would.
        related.getAdapter().getView(0, null, related).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The related article's id travels as the int extra news_id; 0 is the fallback if it is
        // missing.
        assertEquals(9004, next.getIntExtra("news_id", 0));

        Column column = new Column();                       // as the home grid hands on a video column
        column.setColumnId(14);
        column.setColumnName("视频");
        column.setColumnStyle("视频");
        Intent list = new Intent(a, VideoListFragmentActivity.class).putExtra("column", column).putExtra("columnName", "视频");
        VideoListFragmentActivity l = Robolectric.buildActivity(VideoListFragmentActivity.class, list).setup().get();
        // The cast assumes the list activity places a NewsColumnRvListFragment in R.id.container;
        // any other fragment there throws ClassCastException.
        NewsColumnRvListFragment f = (NewsColumnRvListFragment) l.getSupportFragmentManager().findFragmentById(R.id.container);
        // The videoPlayer flag in the fragment's arguments marks the list as a video column.
        assertTrue(f.getArguments().getBoolean("videoPlayer"));
        // Only checks that a getArticlesDy request reached the server, not what the list shows.
        idleUntil(() -> !rule.server.requests("getArticlesDy").isEmpty());
    }
}

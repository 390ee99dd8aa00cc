/*
 * Robolectric tests of the news column list fragment as the video column screen hosts it, driving
 * the fragment's data list and adapter directly. openVideoColumn starts VideoListFragmentActivity
 * for column 14, takes its first fragment and waits for a first page of ten items. row draws any
 * position by creating and binding a holder outside the RecyclerView, so rows can be clicked
 * without layout or scrolling. Assertions read the drawn rows' views and the requests recorded by
 * the stub server of TestSupport.ServerRule.
 */
package com.galvovex.hegang.home.lists;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.home.ui.adapter.RvNewsAdapter;
import com.galvovex.hegang.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.hegang.newsdetail.NewsDetailService;
import com.galvovex.hegang.stub.StubServer;
import com.galvovex.hegang.videoPlayer.ui.VideoListFragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;


/** The video column's list (NewsColumnRvListFragment); praise, following a recommended column, the inline video of a row and a row of recommended comments. */
@RunWith(RobolectricTestRunner.class)
public class RvListTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    /**
     * Set by openVideoColumn, which each test calls first; these stay null until then.
     */
    private VideoListFragmentActivity screen;
    private NewsColumnRvListFragment list;
    private RecyclerView recycler;

    /** The video column as the home screen's 视频 tab opens it, its first page loaded. */
    private void openVideoColumn() {
        Intent intent = new Intent().putExtra("column", ColumnListTest.column(14, "视频", "视频", 0)).putExtra("columnName", "视频");
        screen = Robolectric.buildActivity(VideoListFragmentActivity.class, intent).setup().get();
        // The list is taken as the first fragment in the manager, so this relies on the screen
        // adding it before any other.
        list = (NewsColumnRvListFragment) screen.getSupportFragmentManager().getFragments().get(0);
        // Ten is the size of the first page served for this column.
        idleUntil(() -> list.dataList.size() == 10);
        recycler = list.getView().findViewById(R.id.recyclerview);
    }

    /** The row drawn for an article of the list. */
    private View row(int position) {
        // Each call creates and binds a fresh holder, so two row(i) calls give two different
        // views; tests keep one reference when they click a row and then check it.
        RvNewsAdapter adapter = list.adapter;
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(recycler, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void videoColumnLoadsPagesRefreshesAndOpens() {
        openVideoColumn();
        // Binding each of the ten positions draws every view type present in the first page.
        for (int i = 0; i < list.dataList.size(); i++) assertTrue(row(i) != null); // every row type drawn
        list.onLoadMore();
        // Load more appends a second page of 9 items, giving 19; refresh then replaces the list
        // with the first ten again, after the third getArticlesDy request.
        idleUntil(() -> list.dataList.size() == 19);
        list.onRefresh();
        idleUntil(() -> list.dataList.size() == 10 && rule.server.requests("getArticlesDy").size() == 3);
        // Clicking row 1's layout must start the news detail screen.
        row(1).findViewById(R.id.news_list_nomal_par_lay).performClick(); // a plain article
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void praiseFollowAndInlineVideo() {
        ReaderApplication app = ReaderApplication.getInstace();
        // A cached login with uid 7, together with isLogins, lets praise and follow go through as
        // user 7.
        CacheManager.getInstance(app).put("login", "{\"uid\":7,\"success\":true,\"nickName\":\"reader7\",\"mobile\":\"13800000007\"}");
        app.isLogins = true;
        openVideoColumn();
        View video = row(3); // 视频新闻 1309
        video.findViewById(R.id.ll_like).performClick();
        // The praise sends an event request with the row's id and eventType 2; afterwards the
        // count text must reach 3 and the selected icon show.
        idleUntil(() -> !rule.server.requests("event").isEmpty());
        StubServer.Request praise = rule.server.requests("event").get(0);
        assertEquals("1309", praise.get("id"));
        assertEquals("2", praise.get("eventType"));
        idleUntil(() -> "3".equals(((TextView) video.findViewById(R.id.videoplayer_like_count)).getText().toString()));
        assertEquals(View.VISIBLE, video.findViewById(R.id.like_sel_icon).getVisibility());

        // The play control puts an AliyunVodPlayerView as the first child of player_layout; its
        // player view is a VideoView whose URI must equal the row's videoUrl.
        video.findViewById(R.id.controller_stop_play2).performClick();
        AliyunVodPlayerView player = (AliyunVodPlayerView) ((android.view.ViewGroup) video.findViewById(R.id.player_layout)).getChildAt(0);
        assertEquals(list.dataList.get(3).get("videoUrl"), shadowOf((VideoView) player.getPlayerView()).getVideoURIString());

        // Row 0 holds recommended columns: its follow button must switch to the followed string,
        // and the request must carry cid 5003, type 1 and uid 7.
        View recommended = row(0);
        recommended.findViewById(R.id.sub_col_item_dy_iv).performClick();
        idleUntil(() -> app.getString(R.string.sub_ydy).equals(((TextView) recommended.findViewById(R.id.sub_col_item_dy_iv)).getText().toString()));
        StubServer.Request follow = rule.server.requests("subColFollow").get(0);
        assertEquals("5003", follow.get("cid"));
        assertEquals("1", follow.get("type"));
        assertEquals("7", follow.get("uid"));
    }

    /** A row of recommended comments (articleType 15): each comment is drawn in the row's flipper. */
    @Test
    public void recommendedCommentsRow() {
        openVideoColumn();
        // The row is appended as a raw map: articleType 15 picks the recommended comments view
        // type, and recArticles is a JSON string holding two comments.
        HashMap<String, String> comments = new HashMap<>();
        comments.put("fileID", "1398");
        comments.put("articleType", "15");
        comments.put("recName", "推荐评论");
        comments.put("recArticles", "[{\"fileID\":1307,\"title\":\"普通新闻 14-1\",\"articleType\":0,\"content\":\"写得好\",\"userName\":\"reader7\"},"
                + "{\"fileID\":1308,\"title\":\"图片新闻 14-2\",\"articleType\":1,\"content\":\"图真美\",\"userName\":\"reader8\"}]");
        list.dataList.add(comments);
        // The flipper gets one child per comment, two here; the second child shows the second
        // comment's userName inside the fixed prefix and suffix, and its content.
        ViewFlipper flipper = row(list.dataList.size() - 1).findViewById(R.id.rec_comments_flipper_1);
        assertEquals(2, flipper.getChildCount());
        assertEquals("用户reader8说：", ((TextView) flipper.getChildAt(1).findViewById(R.id.recommend_top_username)).getText().toString());
        assertEquals("图真美", ((TextView) flipper.getChildAt(1).findViewById(R.id.recommend_top_content)).getText().toString());
    }

    /** A recommended column the server refuses: the click is sent again once with the state flipped, and then no more. */
    @Test
    public void refusedFollowIsNotResentWithoutEnd() {
        ReaderApplication app = ReaderApplication.getInstace();
        CacheManager.getInstance(app).put("login", "{\"uid\":7,\"success\":true,\"nickName\":\"reader7\",\"mobile\":\"13800000007\"}");
        app.isLogins = true;
        openVideoColumn();
        // Replacing 5003 with 5999 in recSubs points the follow button at a column the server
        // refuses.
        list.dataList.get(0).put("recSubs", list.dataList.get(0).get("recSubs").replace("5003", "5999"));   // a column the server no longer has
        row(0).findViewById(R.id.sub_col_item_dy_iv).performClick();
        idleUntil(() -> rule.server.requests("subColFollow").size() >= 2);
        // After the second request, waiting a further 500 ms gives any third send time to arrive
        // before the count is checked.
        long end = System.currentTimeMillis() + 500;
        idleUntil(() -> System.currentTimeMillis() > end);
        assertEquals(2, rule.server.requests("subColFollow").size());
        // The second request carries type 0, which is the first request's state flipped.
        assertEquals("0", rule.server.requests("subColFollow").get(1).get("type"));   // the flipped state
    }
}

/*
 * Runs a topic column screen, and the publish screen its take-part button opens, against the stub
 * server. A NewColumn whose keyword holds topicDetailID 101 drives the column, and that id must
 * reach the publish intent as topicid. Pictures reach the publish screen in one of two ways: as
 * gallery results for its add tile, once as ClipData and once as a single data Uri, or as the
 * album's dataList under request code 200. Each publish needs a confirm dialog, after which the
 * insertDiscuss request recorded by the stub server is checked.
 */
package com.galvovex.hegang.topicPlus;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static com.galvovex.hegang.topicPlus.TopicTesting.row;
import static com.galvovex.hegang.topicPlus.TopicTesting.rows;
import static com.galvovex.hegang.topicPlus.TopicTesting.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.galvovex.hegang.topicPlus.ui.TopicPublishActivityK;
import com.galvovex.hegang.widget.ListViewOfNews;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** A topic column shows the topic's discussions; publishing refuses empty text and sends text with the pictures
 * picked in two goes. */
@RunWith(RobolectricTestRunner.class)
public class TopicColumnPublishTest {
    @Rule
    public TestSupport.ServerRule server = new TestSupport.ServerRule();

    @Test
    public void columnShowsDiscussionsAndPublishes() throws Exception {
        TopicTesting.started();
        TopicTesting.login();
        NewColumn column = new NewColumn();
        column.columnID = 30;
        column.columnName = "话题详情";
        // A JSON string; its topicDetailID is the id passed on as topicid below.
        column.keyword = "{\"topicDetailID\":\"101\"}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicPlusColumnDetailActivity.class).putExtra("column", column);
        TopicPlusColumnDetailActivity screen = Robolectric.buildActivity(TopicPlusColumnDetailActivity.class, intent).setup().get();
        ListViewOfNews list = screen.findViewById(R.id.topic_detail_fragment);
        // Two discussions, the first checked by its text.
        idleUntil(() -> list.getAdapter() != null && rows(list) == 2);
        assertTrue(shows(row(list, 0), "公园里要有一条环形跑道"));
        screen.findViewById(R.id.tv_topic_detail_i_take).performClick();
        Intent publish = shadowOf(screen).getNextStartedActivity();
        // topicid is a string extra, 101 from the keyword.
        assertEquals("101", publish.getStringExtra("topicid"));

        // Camera and storage permissions are granted before the publish screen is built, so it
        // starts with them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TopicPublishActivityK writer = Robolectric.buildActivity(TopicPublishActivityK.class, publish).setup().get();
        writer.findViewById(R.id.img_right_galley).performClick();          // nothing written: refused
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        RecyclerView pictures = writer.findViewById(R.id.discuss_change_url_rv);
        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.topic_discuss_commit_image_iv).performClick();   // the add tile
        // The gallery is started for a result; its intent is what the answer is matched to.
        Intent gallery = shadowOf(writer).getNextStartedActivityForResult().intent;
        // First answer: two pictures as ClipData, the first under an empty label.
        ClipData picked = ClipData.newRawUri("", Uri.fromFile(new File(TopicTesting.picture(server.server, "a.png"))));
        picked.addItem(new ClipData.Item(Uri.fromFile(new File(TopicTesting.picture(server.server, "b.png")))));
        Intent answer = new Intent();
        answer.setClipData(picked);
        shadowOf(writer).receiveResult(gallery, Activity.RESULT_OK, answer);
        assertEquals(3, pictures.getAdapter().getItemCount());   // two pictures and the add tile
        // The add tile is now at position 2, after the two pictures; the test waits for its holder
        // to be bound.
        idleUntil(() -> pictures.findViewHolderForAdapterPosition(2) != null);
        pictures.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.topic_discuss_commit_image_iv).performClick();   // add one more
        gallery = shadowOf(writer).getNextStartedActivityForResult().intent;
        // Second answer: a single data Uri, not ClipData.
        shadowOf(writer).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(TopicTesting.picture(server.server, "c.png")))));
        assertEquals(4, pictures.getAdapter().getItemCount());   // the earlier two kept
        ((EditText) writer.findViewById(R.id.discuss_change_content_et)).setText("湖心岛可以开放给市民");
        // With text present, sending asks for confirmation instead of being refused.
        writer.findViewById(R.id.img_right_galley).performClick();
        TopicTesting.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发表");   // not on WiFi: confirm
        idleUntil(writer::isFinishing);
        assertEquals(1, server.server.requests("insertDiscuss").size());
        String pics = server.server.requests("insertDiscuss").get(0).get("attUrls");
        // Counts the url keys: three of them split the string into four parts, so length - 1 is 3.
        // The whole attUrls is the failure message.
        assertEquals(pics, 3, pics.split("\"url\"").length - 1);   // all three pictures, as uploaded
        for (JsonElement pic : JsonParser.parseString(pics).getAsJsonObject().getAsJsonArray("pics"))   // and served there
            assertEquals(64, TestSupport.served(pic.getAsJsonObject().get("url").getAsString()).getWidth());
    }

    @Test
    public void publishSendsThePicturesInTheirOrder() throws Exception {
        TopicTesting.started();
        TopicTesting.login();
        Intent publish = new Intent(RuntimeEnvironment.getApplication(), TopicPublishActivityK.class).putExtra("topicid", "101");   // as the column's 我要参与 opens it
        TopicPublishActivityK writer = Robolectric.buildActivity(TopicPublishActivityK.class, publish).setup().get();
        // callOnActivityResult goes through the shadow with request code 200;
        // TopicTesting.pictures builds the dataList.
        shadowOf(writer).callOnActivityResult(200, Activity.RESULT_OK, new Intent().putExtra("dataList", TopicTesting.pictures(server.server)));   // as the album answers
        ((EditText) writer.findViewById(R.id.discuss_change_content_et)).setText("湖心岛可以开放给市民");
        writer.findViewById(R.id.img_right_galley).performClick();
        TopicTesting.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发表");   // not on WiFi: confirm
        idleUntil(writer::isFinishing);
        // The recorded request's pictures are checked by the shared TopicTesting helper.
        TopicTesting.assertSentInTurns(server.server.requests("insertDiscuss").get(0));
    }
}

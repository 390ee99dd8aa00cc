/*
 * Calls the topic presenters directly. Each presenter gets a view from TopicTesting.view, a
 * dynamic proxy that stores the last arguments of each view method in a map keyed by method name.
 * Each test waits until a method name shows up in the map and then inspects its arguments. The
 * first test follows a topic, checks the detail screen's data against the follow, edits a
 * discussion, and reads it back from the user's discussion list. The second test loads the upload
 * parameters, compresses two picture batches in turn, and then uploads a file that does not exist.
 */
package com.galvovex.hegang.topicPlus;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.common.OssUploader;
import com.galvovex.hegang.topic.presenter.PublishImagesPresenter;
import com.galvovex.hegang.topic.view.ImageUploadCallback;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.topic.presenter.TopicDetailPresenter;
import com.galvovex.hegang.topic.presenter.TopicFollowPresenter;
import com.galvovex.hegang.topic.presenter.TopicModifyDiscussPresenter;
import com.galvovex.hegang.topic.presenter.TopicPlusPresenter;
import com.galvovex.hegang.topic.view.TopicDiscussListView;
import com.galvovex.hegang.topic.view.TopicDetailView;
import com.galvovex.hegang.topic.view.TopicFollowResultView;
import com.galvovex.hegang.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.hegang.topicPlus.bean.TopicDetailMainInfoResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The rules the topic jobs rest on: a follow counts on the server, a changed discussion goes back to review, pictures
 * of a retry are compressed afresh, a failed upload still ends the upload (so the progress dialog closes). */
@RunWith(RobolectricTestRunner.class)
public class TopicPresentersTest {
    @Rule
    public TestSupport.ServerRule server = new TestSupport.ServerRule();

    @Test
    public void followCountsAndChangedDiscussionWaitsForReview() {
        TopicTesting.started();
        Map<String, Object[]> calls = new HashMap<>();
        // The server's reply is recorded as the raw JSON string that followResult receives, so the
        // check is a substring match on the count.
        new TopicFollowPresenter(TopicTesting.view(TopicFollowResultView.class, calls)).follow("1", "101", 1);
        idleUntil(() -> calls.containsKey("followResult"));
        assertTrue(((String) calls.get("followResult")[0]).contains("\"interestCount\":121"));

        // The same map still holds followResult. The wait is on the discussion list, and the base
        // info is read from the map afterwards.
        new TopicDetailPresenter(TopicTesting.view(TopicDetailView.class, calls)).loadTopicDetail("101", "1", "0");
        idleUntil(() -> calls.containsKey("setTopicDetailDiscussListData"));
        TopicDetailMainInfoResponse info = (TopicDetailMainInfoResponse) calls.get("setTopicDetailBaseInfo")[0];
        // Follow flag 1 and count 121 show that the follow from the step above was stored by the
        // server.
        assertEquals(1, info.getIsFollow());
        assertEquals(121, info.getInterestCount());
        assertEquals(2, ((TopicDetailDiscussListResponse) calls.get("setTopicDetailDiscussListData")[0]).getList().size());

        // my rejected discussion, changed and sent again, waits for review again
        String[] answer = new String[1];
        // The presenter gets a null view, so its result arrives only through the LoadCallback.
        // onError also fills answer[0], so the wait ends on failure too.
        new TopicModifyDiscussPresenter(null).modifyDiscuss("公园应该全天开放，夜间照明", "1", "5004", "101",
                new ArrayList<>(Collections.singletonList("https://oss.cloud.example/topic/up1.png")), new LoadCallback<String>() {
                    public void onSuccess(String data) { answer[0] = data; }
                    public void onError(String error) { answer[0] = "error " + error; }
                    public void onStart() { }
                });
        idleUntil(() -> answer[0] != null);
        // Clears the map so the next wait cannot be met by an earlier entry.
        calls.clear();
        new TopicPlusPresenter(RuntimeEnvironment.getApplication(), TopicTesting.view(TopicDiscussListView.class, calls)).loadMyDiscussList("1", "0");
        idleUntil(() -> calls.containsKey("getTopicDiscussList"));
        // Index 1 of the user's list is the edited discussion in the stub data.
        TopicDetailDiscussListResponse.ListEntity mine = ((TopicDetailDiscussListResponse) calls.get("getTopicDiscussList")[0]).getList().get(1);
        assertEquals("公园应该全天开放，夜间照明", mine.getContent());
        assertEquals(0, mine.getDiscussStatus());
        // The content, status and picture URL all come back from the list, so the whole edit
        // reached the server.
        assertEquals("https://oss.cloud.example/topic/up1.png", mine.getAttUrls().getPics().get(0).getUrl());
    }

    @Test
    public void retryCompressesAfreshAndFailedUploadEnds() throws Exception {
        TopicTesting.started();
        // Stays null until a callback runs, and onError sets false so the wait ends either way.
        Boolean[] ready = new Boolean[1];
        // The upload parameters load before any picture work, and the assert requires that they
        // loaded.
        OssUploader.getInstance().loadUploadParams(new LoadCallback<Boolean>() {
            public void onSuccess(Boolean ok) { ready[0] = ok; }
            public void onError(Boolean ok) { ready[0] = false; }
            public void onStart() { }
        });
        idleUntil(() -> ready[0] != null);
        assertTrue(ready[0]);
        Map<String, Object[]> calls = new ConcurrentHashMap<>();
        PublishImagesPresenter images = new PublishImagesPresenter(RuntimeEnvironment.getApplication(), TopicTesting.view(ImageUploadCallback.class, calls));
        // Both files are copies of the same picture under different names, so only the path tells
        // them apart.
        String first = TopicTesting.picture(server.server, "first.png"), second = TopicTesting.picture(server.server, "second.png");
        images.compressImages(new HashMap<>(Collections.singletonMap(first, first)));
        idleUntil(() -> calls.containsKey("onEndCompressImages"));
        calls.clear();
        // The map's key and value are both the path, as in the first call.
        images.compressImages(new HashMap<>(Collections.singletonMap(second, second)));   // the retry, with another picture
        idleUntil(() -> calls.containsKey("onEndCompressImages"));
        // Only the second path comes back, so the first batch is not carried into the retry.
        assertEquals(Collections.singleton(second), ((Map<?, ?>) calls.get("onEndCompressImages")[0]).keySet());

        // The path is in the app's files directory but the file is never written, so the upload
        // has nothing to read.
        String gone = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gone.png").getAbsolutePath();
        images.uploadImages(new HashMap<>(Collections.singletonMap(gone, gone)));   // the upload fails
        idleUntil(() -> calls.containsKey("onEndUploadedImages"));
        // onEndUploadedImages is still called, with an empty map of uploaded pictures.
        assertTrue(((Map<?, ?>) calls.get("onEndUploadedImages")[0]).isEmpty());
    }
}

/*
 * Calls the ask bar presenter directly, without a screen, through a recording view that stores
 * each call's arguments by method name. A blank question comes back with success false and a
 * filled one with success true. Reloading the question list then puts the new question first, in a
 * list of four. The ask helper turns the presenter's asynchronous callback into a returned string
 * by waiting on the looper.
 */
package com.galvovex.hegang.topicPlus;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.askbar.presenter.AskBarPlusPresenter;
import com.galvovex.hegang.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.newsdetail.detailview.AskBarPlusDetailView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** The rules the ask bar jobs rest on: an empty question is refused; an asked question is stored and listed. */
@RunWith(RobolectricTestRunner.class)
public class AskBarPresentersTest {
    @Rule
    public TestSupport.ServerRule server = new TestSupport.ServerRule();

    @Test
    public void questionIsStoredAndListedAfterReload() {
        TopicTesting.started();
        Map<String, Object[]> calls = new HashMap<>();
        // TopicTesting.view records each view call in calls, keyed by method name with its
        // arguments, so the test can wait for a call and read its result.
        AskBarPlusPresenter presenter = new AskBarPlusPresenter(TopicTesting.view(AskBarPlusDetailView.class, calls));
        // A single space counts as a blank question here.
        assertEquals("{\"success\":false}", ask(presenter, " "));
        assertEquals("{\"success\":true}", ask(presenter, "住院押金能用医保吗？"));
        presenter.loadQuestionList("301", "1", "0");
        // The list arrives through the view, so the test waits until the recording view has been
        // called.
        idleUntil(() -> calls.containsKey("getAskBarPlusQuestionListData"));
        AskBarPlusQuestListResponse list = (AskBarPlusQuestListResponse) calls.get("getAskBarPlusQuestionListData")[0];
        assertEquals("住院押金能用医保吗？", list.getList().get(0).getContent());
        assertEquals(4, list.getList().size());
        // Index 1 means both asks reached the server: the blank one was answered there with
        // success false, and the second carries bar 301.
        assertTrue(server.server.requests("addAskBarPlusQuestion").get(1).get("aid").equals("301"));
    }

    private static String ask(AskBarPlusPresenter presenter, String question) {
        // A one-element array lets the anonymous callback hand its result back to this method.
        String[] answer = new String[1];
        presenter.addQuestion(question, "1", "1", "301", new LoadCallback<String>() {
            public void onSuccess(String data) { answer[0] = data; }
            // An error is prefixed so that the caller's assertEquals fails and shows the message.
            public void onError(String error) { answer[0] = "error " + error; }
            public void onStart() { }
        });
        idleUntil(() -> answer[0] != null);
        return answer[0];
    }
}

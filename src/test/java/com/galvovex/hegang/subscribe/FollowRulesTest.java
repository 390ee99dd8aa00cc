/*
 * Checks the follow rules through the two subscription presenters against the stub server:
 * SubFollowPresenter follows or unfollows a column for a user, and SearchSubPresenter's search
 * tells whether that user now follows it. Both calls answer asynchronously into one shared slot,
 * reset before each call and polled until filled, so the steps run strictly one after another. The
 * test follows cid 5003 for user 7, finds 健康 followed for 7 and not for 8, unfollows it, and
 * expects an empty user to be refused.
 */
package com.galvovex.hegang.subscribe;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.subscribe.bean.FolSubscribeBean;
import com.galvovex.hegang.subscribe.bean.SearchSubscribeBean;
import com.galvovex.hegang.subscribe.presenter.SearchSubPresenter;
import com.galvovex.hegang.subscribe.presenter.SubFollowPresenter;
import com.galvovex.hegang.subscribe.view.SearchSubView;
import com.galvovex.hegang.subscribe.view.SubFollowView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The follow rules the subscription screens rest on: a follow is kept for its user, undone by an unfollow, refused without a user. */
@RunWith(RobolectricTestRunner.class)
public class FollowRulesTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    /**
     * Null means no answer yet; a callback error writes an empty string so the wait still ends.
     */
    private final String[] answer = new String[1];

    /**
     * One object serves as the view of both presenters; only its search callback writes the slot.
     */
    private final View view = new View();

    @Test
    public void followKeptPerUserUnfollowAndNoUser() {
        assertTrue(follow("7", "5003", "1"));
        assertTrue(subscribed("7", "健康"));
        assertFalse(subscribed("8", "健康"));
        // Type 0 is the unfollow; afterwards user 7 no longer follows 健康.
        assertTrue(follow("7", "5003", "0"));
        assertFalse(subscribed("7", "健康"));
        // An empty uid comes back with isSuccess false.
        assertFalse(follow("", "5003", "1"));
    }

    private boolean follow(String uid, String cid, String type) {
        // Cleared first so the wait below ends on this call's answer, not the previous one.
        answer[0] = null;
        new SubFollowPresenter(view).subscribeColumn(uid, cid, type, "device-1", new LoadCallback<String>() {
            public void onStart() {
            }

            public void onSuccess(String s) {
                answer[0] = s;
            }

            public void onError(String s) {
                answer[0] = "";
            }
        });
        idleUntil(() -> answer[0] != null);
        FolSubscribeBean bean = FolSubscribeBean.objectFromData(answer[0]);
        // The answer echoes the type sent, 1 for follow and 0 for unfollow.
        assertEquals(type, bean.getType());
        // Only the first entry of cids is read, the one column sent.
        return bean.getCids().get(0).isSuccess();
    }

    private boolean subscribed(String uid, String name) {
        answer[0] = null;
        // The presenter hands its JSON to searchSubColumnsView, which fills the slot.
        new SearchSubPresenter(view).searchSubColumns("1", uid, name);
        idleUntil(() -> answer[0] != null);
        // Only the first column found is read, so the name must match that column first.
        return SearchSubscribeBean.objectFromData(answer[0]).getSubCols().get(0).isIsSubscribed();
    }

    /**
     * The loading and error methods do nothing, so a failure shows up only as the wait not ending.
     */
    private class View implements SearchSubView, SubFollowView {
        public void searchSubColumnsView(String json) {
            answer[0] = json;
        }

        public void showLoading() {
        }

        public void hideLoading() {
        }

        public void showError(String msg) {
        }

        public void showNetError() {
        }
    }
}

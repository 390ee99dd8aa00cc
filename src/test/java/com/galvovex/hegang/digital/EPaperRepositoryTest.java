/*
 * A Robolectric test backed by the stub server rule loads e-paper data through the history
 * presenter and the EPaperRepository singleton, then checks the parsed responses. Each load is
 * asynchronous: the view or callback stores its result in the single slot got, and await waits
 * until the slot fills, then empties it. The loads run one after another because they share that
 * one slot. An error stores the string "error", which then fails the cast to the expected response
 * type.
 */
package com.galvovex.hegang.digital;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;

import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.digital.callback.EPaperRepository;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.digital.epaper.bean.EPaperLayoutResponse;
import com.galvovex.hegang.digital.epaper.presenter.EpaperHistoryPresenterImpl;
import com.galvovex.hegang.digital.epaper.view.EpaperHistoryView;
import com.galvovex.hegang.digital.epaperhistory.bean.EPaperResponse;
import com.galvovex.hegang.digital.epaperhistory.bean.PerEpaperResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The e-paper data the screens show: the papers, the newest issue's pages with their articles, an issue by date, a paper's dates. */
@RunWith(RobolectricTestRunner.class)
public class EPaperRepositoryTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    /**
     * One slot holds the latest answer, whether it came from the history view or from a
     * LoadCallback.
     */
    private final Object[] got = new Object[1];

    @Test
    public void papersIssuesAndDates() {
        EpaperHistoryPresenterImpl history = new EpaperHistoryPresenterImpl();
        history.attachView(new EpaperHistoryView<Object>() {
            public void setLoading(boolean flag) {
            }

            public void showHistory(Object bean, int pageIndex) {
                got[0] = bean;
            }
        });
        // The presenter hands its result to showHistory on the attached view, which stores it like
        // a callback does.
        history.loadHistory(1, "");
        EPaperResponse papers = (EPaperResponse) await();
        assertEquals("钢城日报", papers.papers.get(0).name);

        EPaperRepository.getInstance().loadLayouts("1", "", callback());
        EPaperLayoutResponse newest = (EPaperLayoutResponse) await();
        // An empty date asks for the newest issue, dated 2026-12-12 in the stub data. The next
        // call passes a date and gets that day's issue instead.
        assertEquals("2026-12-12", newest.date);
        assertEquals(2, newest.layouts.size());
        assertEquals(3, newest.layouts.get(0).list.size());
        // The first article in the first layout's list has the same id as the first entry of that
        // layout's mapping.
        assertEquals(newest.layouts.get(0).list.get(0).id, newest.layouts.get(0).mapping.get(0).articleID);

        EPaperRepository.getInstance().loadLayouts("1", "2026-12-10", callback());
        assertEquals("2026-12-10", ((EPaperLayoutResponse) await()).date);

        EPaperRepository.getInstance().loadPaperDetail("2", callback());
        assertEquals(3, ((PerEpaperResponse) await()).dates.size());
    }

    private Object await() {
        idleUntil(() -> got[0] != null);
        Object o = got[0];
        // Clearing the slot keeps the next await from returning this same answer again.
        got[0] = null;
        return o;
    }

    private <T> LoadCallback<T> callback() {
        return new LoadCallback<T>() {
            public void onStart() {
            }

            public void onSuccess(T t) {
                got[0] = t;
            }

            public void onError(T t) {
                // Errors store a string rather than t, so a failed load shows up as a
                // ClassCastException at the caller's cast.
                got[0] = "error";
            }
        };
    }
}

/*
 * Drives TvcastProgrammePresenter with an inner view that stores the lists it receives in the
 * test's fields. The test waits until a field is no longer null. It first loads the channel's days
 * and checks the sid request parameter, the day count and the first day's date. Then it loads
 * yesterday's programmes by that day's fileId.
 */
package com.galvovex.hegang.tvcast;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;

import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.tvcast.bean.TvcastProgrammeBean;
import com.galvovex.hegang.tvcast.presenter.TvcastProgrammePresenter;
import com.galvovex.hegang.tvcast.view.TvcastProgrammeView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** A channel's programme days (the site id sent under the key the headers keep it) and one day's list. */
@RunWith(RobolectricTestRunner.class)
public class TvcastProgrammePresenterTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    private ArrayList<TvcastProgrammeBean> days;
    private List<TvcastProgrammeBean.SvaListBean> programmes;

    @Test
    public void daysThenOneDay() {
        ReaderApplication app = ReaderApplication.getInstace();
        // new View() is the inner class below, not android.view.View, and the app is passed both
        // first and last.
        TvcastProgrammePresenter presenter = new TvcastProgrammePresenter(app, new View(), 7011, app);
        presenter.loadAllColumns();
        idleUntil(() -> days != null);
        // Reads the first recorded request to getSvaProListDy and its sid parameter.
        assertEquals("17011", rule.server.requests("getSvaProListDy").get(0).get("sid"));
        assertEquals(3, days.size());
        // Days are listed from today, so index 0 is today and index 1, used next, is yesterday.
        assertEquals(LocalDate.now().toString(), days.get(0).getSvaTime());

        presenter.loadProgrammes(days.get(1).getFileId());
        idleUntil(() -> programmes != null);
        assertEquals(7, programmes.size());
        assertEquals("钢城夜话", programmes.get(0).getTitle());
        // The start time is the date followed by " 00:00:00", so yesterday's first programme
        // starts at midnight.
        assertEquals(LocalDate.now().minusDays(1) + " 00:00:00", programmes.get(0).getStartTime());
    }

    /**
     * Only the two list methods store anything, so a load that fails leaves its field null and
     * idleUntil times out.
     */
    private class View implements TvcastProgrammeView {
        public void showProgrammes(ArrayList<TvcastProgrammeBean> list) {
            days = list;
        }

        public void showSvaList(List<TvcastProgrammeBean.SvaListBean> list) {
            programmes = list;
        }

        public void showEmpty() {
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

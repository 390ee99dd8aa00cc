/*
 * Runs the app's launch screen under Robolectric against a stub server and checks which screen
 * comes after the splash. Before each test, firstRun clears the build flags and the cache and
 * grants every permission the app requests. start() then opens FlaggedSplash from the launcher
 * intent, runs any SplashDownloadService it started, and waits until another activity starts or
 * the skip button or the error layout shows. FlaggedSplash reads string and boolean resources
 * through the static flags map, so a test can switch the product's gates, and skip() clicks the
 * skip button and returns the activity it opens.
 */
package com.galvovex.hegang.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.activity.FirstQuickCustomizeActivity;
import com.galvovex.hegang.activity.HelpActivity;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.home.ui.HomeActivity;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.welcome.presenter.SplashDownloadService;
import com.galvovex.hegang.welcome.ui.PrivacyActivity;
import com.galvovex.hegang.welcome.ui.SplashActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** The start from SplashActivity: server token and config, the advert and its skip, Home; help, privacy, login gates. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Tests count the server's requests by name and can stop and restart it to make the config
     * download fail.
     */
    @Rule
    public TestSupport.ServerRule stub = new TestSupport.ServerRule();

    /** The product's build flags (string/bool resources) a test sets, read through the screen's resources. */
    static final Map<Integer, String> flags = new HashMap<>();

    /**
     * Robolectric creates the activity itself from its class, so the flags reach it through a
     * static map rather than through the instance.
     */
    public static class FlaggedSplash extends SplashActivity {
        /**
         * Created once per activity and then reused, so each read sees the current contents of
         * flags.
         */
        private Resources flagged;

        @Override
        public Resources getResources() {
            Resources r = super.getResources();
            // Built on the first call that has base resources; it shares their assets, metrics and
            // configuration, so ids missing from flags resolve as before, and only getString(int)
            // and getBoolean(int) consult flags.
            if (flagged == null && r != null) flagged = new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
                public String getString(int id) { return flags.containsKey(id) ? flags.get(id) : super.getString(id); }
                // Boolean.parseBoolean accepts only "true", ignoring case, so a flag set to "1"
                // here reads as false.
                public boolean getBoolean(int id) { return flags.containsKey(id) ? Boolean.parseBoolean(flags.get(id)) : super.getBoolean(id); }
            };
            // Until the base resources exist (r is null) the call returns r unchanged.
            return flagged != null ? flagged : r;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private SplashActivity splash;

    @Before
    public void firstRun() throws Exception {
        // flags is static and outlives a test, so it is cleared here to keep one test's gates out
        // of the next.
        flags.clear();
        // Clears stored login and privacy answers such as check_user_privacy, so each test starts
        // as a fresh install.
        CacheManager.getInstance(app).clear();
        // Grants every permission the manifest requests; a test that wants some refused denies
        // them afterwards.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** Launches the splash as the launcher does, runs the download service it starts, returns the next screen opened. */
    private Intent start() {
        // Uses the same launch intent a home-screen tap would send.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start and resume, which is when the splash
        // begins its download.
        splash = Robolectric.buildActivity(FlaggedSplash.class, launch).setup().get();
        return runDownload();
    }

    private Intent runDownload() {
        // getNextStartedService removes each intent from the queue; only SplashDownloadService
        // intents are run, synchronously through handleIntent.
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; )
            if (service.getComponent().getClassName().equals(SplashDownloadService.class.getName()))
                Robolectric.buildIntentService(SplashDownloadService.class, service).create().handleIntent();
        // A one-element array lets the lambda below hand back the intent it found.
        Intent[] next = new Intent[1];
        // Stops at the first of three outcomes; when the skip button or error layout shows first,
        // the method returns null, because the splash is then waiting on the user.
        TestSupport.idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                || shown(R.id.btnSplashSkip) || shown(R.id.layout_error));
        return next[0];
    }

    /** What the first run's column picker leaves (FirstQuickCustomizeActivity's own rule): later starts go to Home. */
    private void ranBefore() {
        // Writes false to isRunFirst in the isFistRun preferences, so start() skips the column
        // picker.
        app.getSharedPreferences("isFistRun", 0).edit().putBoolean("isRunFirst", false).commit();
    }

    private boolean shown(int id) {
        return splash.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private Intent skip() {
        splash.findViewById(R.id.btnSplashSkip).performClick();
        // peek leaves the intent queued while waiting; the next line then removes it and returns
        // it.
        TestSupport.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void advertThenSkipOpensHome() {
        // A start that stops on the advert returns null, having made one token request, one config
        // request and one fetch of the advert image; skipping opens Home with the config passed as
        // an extra.
        ranBefore();
        assertEquals(null, start());
        assertEquals(1, stub.server.requests("getAppToken").size());
        assertEquals(1, stub.server.requests("getConfigDy").size());
        assertNotNull(((ImageView) splash.findViewById(R.id.ivSpash)).getDrawable());
        assertEquals(1, stub.server.requests("splash_ad.png").size());
        Intent home = skip();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertNotNull(home.getSerializableExtra("configresponse"));
    }

    @Test
    public void configErrorShowsRetryThatRecovers() throws Exception {
        ranBefore();
        // With the server down the config download fails and the error layout shows; clicking it
        // after the restart starts the service again, which runDownload then runs.
        stub.server.stop();
        assertEquals(null, start());
        assertTrue(shown(R.id.layout_error));
        stub.server.start();
        splash.findViewById(R.id.layout_error).performClick();
        assertEquals(null, runDownload());
        assertTrue(shown(R.id.btnSplashSkip));
        assertEquals(HomeActivity.class.getName(), skip().getComponent().getClassName());
    }

    /** Above API 28 the start asks for neither storage nor phone: without them it goes on to Home. */
    @Test
    public void withoutStorageAndPhoneStartReachesHome() {
        ranBefore();
        // The permissions denied here are the ones firstRun granted.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        assertEquals(null, start());
        assertTrue(shown(R.id.btnSplashSkip));
        assertEquals(HomeActivity.class.getName(), skip().getComponent().getClassName());
    }

    @Test
    public void firstRunWithHelpShowsHelp() {
        ranBefore();
        // With use_help true, the first skip opens Help and finishes the splash, and a second
        // start goes to Home.
        flags.put(R.bool.use_help, "true");
        start();
        assertEquals(HelpActivity.class.getName(), skip().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        start();
        assertEquals(HomeActivity.class.getName(), skip().getComponent().getClassName());
    }

    @Test
    public void privacyFlagAsksFirst() {
        // With the privacy flag set to "1", the splash opens PrivacyActivity before it requests
        // any config; agreeing stores "yes" under check_user_privacy and starts the splash again.
        flags.put(R.string.isShowCheckUserPrivacy, "1");
        Intent ask = start();
        assertEquals(PrivacyActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals(0, stub.server.requests("getConfigDy").size());
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, ask).setup().get();
        TextView policy = privacy.findViewById(R.id.tv_privacy_content);   // the server's policy text
        TestSupport.idleUntil(() -> policy.getText().toString().startsWith("我们只在提供服务所需的范围内使用您的信息"));
        privacy.findViewById(R.id.tv_privacy_ok).performClick();
        assertEquals("yes", CacheManager.getInstance(app).getAsString("check_user_privacy"));
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstRunPicksColumnsThenHome() {
        // Without ranBefore the first skip opens the column picker; confirming it opens Home, and
        // the next start goes straight to Home.
        start();
        Intent pick = skip();
        assertEquals(FirstQuickCustomizeActivity.class.getName(), pick.getComponent().getClassName());
        FirstQuickCustomizeActivity picker = Robolectric.buildActivity(FirstQuickCustomizeActivity.class, pick).setup().get();
        ListView list = picker.findViewById(R.id.listview_fist_qca);
        // The rows come from the server, so the test waits until the list shows a row beyond its
        // headers.
        TestSupport.idleUntil(() -> list.getChildCount() > list.getHeaderViewsCount());
        picker.findViewById(R.id.btn_confirm_fqca).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        start();
        assertEquals(HomeActivity.class.getName(), skip().getComponent().getClassName());
    }

    @Test
    public void loginRequiredOpensLogin() {
        // With the login gate set to "1", skipping opens the login screen with need_login_into_app
        // set to true.
        flags.put(R.string.is_need_login_into_app, "1");
        start();
        Intent login = skip();
        assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("need_login_into_app", false));
    }
}

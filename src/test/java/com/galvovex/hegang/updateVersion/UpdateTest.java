/*
 * Drives the app-update download under Robolectric. An intent with a version code, a download URL
 * and a DownloadNewVersionReceiver goes straight to DownloadNewVersionService. The main looper is
 * then drained so work the receiver posted can run. Finally the test checks the cached file path,
 * the file's bytes against the rule server's fixture, the success toast and that some activity was
 * started.
 */
package com.galvovex.hegang.updateVersion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.core.cache.CacheManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** App update: the download service fetches the new version and tells the receiver how it went. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /**
     * Each test gets its own rule instance; the file written by the service is compared with this
     * rule's server data under core/hegang_update.apk.
     */
    @Rule
    public TestSupport.ServerRule stub = new TestSupport.ServerRule();

    @Test
    public void newVersionIsDownloadedAndOffered() throws Exception {
        ((ThemeData) ReaderApplication.applicationContext).themeColor = "#C8102E";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // what BaseActivity.checkUpdate sends when the user accepts the offer
        Intent intent = new Intent(activity, DownloadNewVersionService.class);
        intent.putExtra("new_version_code", "9.9.0");
        intent.putExtra("new_version_url", "https://h5.config.example/download/hegang_update.apk");
        intent.putExtra("receiver", new DownloadNewVersionReceiver(activity, new Handler(Looper.getMainLooper()), false, "fixes"));
        // handleIntent runs the service's work on the test thread, so the download has finished
        // when this call returns.
        Robolectric.buildIntentService(DownloadNewVersionService.class, intent).create().handleIntent();
        // Without this, anything handed to the receiver's main-looper Handler would still be
        // pending when the assertions run.
        shadowOf(Looper.getMainLooper()).idle();

        String path = CacheManager.getInstance(activity).getAsString("download_new_version_path");
        // The path doubles as the failure message, so a wrong location shows up in the report; the
        // name is expected to end in Hegang_ plus the version code.
        assertTrue(path, path.endsWith("Hegang_9.9.0.apk"));
        // A byte-for-byte match shows the whole body was written, not just that a file exists.
        assertArrayEquals(stub.server.dataBytes("core/hegang_update.apk"), Files.readAllBytes(new File(path).toPath()));
        assertEquals(activity.getString(R.string.down_success), ShadowToast.getTextOfLatestToast());
        // Only checks that an activity was started, not which one.
        assertTrue(shadowOf(activity).getNextStartedActivity() != null);
    }
}

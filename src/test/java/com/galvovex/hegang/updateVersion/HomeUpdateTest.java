/*
 * Runs the splash download service against the stub server to get the config, then opens
 * HomeActivity with it in the same way Splash does. One test finds the update dialog among the
 * shown dialogs, checks its text against androidDes in the config, accepts it, and checks the
 * download service Intent it starts. The other test writes versions into the shared ConfigResponse
 * and calls checkUpdate directly, with the app at version 1.0.
 */
package com.galvovex.hegang.updateVersion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.widget.TextView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.home.ui.HomeActivity;
import com.galvovex.hegang.welcome.beans.ConfigResponse;
import com.galvovex.hegang.welcome.presenter.SplashDownloadService;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Home's update check offers the server's newer version (only a newer one); accepting starts its download. */
@RunWith(RobolectricTestRunner.class)
public class HomeUpdateTest {
    @Rule
    public TestSupport.ServerRule stub = new TestSupport.ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /** The start screen's download service fetches the config, then Splash opens Home with it. */
    private HomeActivity startHome() {
        Bundle[] result = new Bundle[1];
        // The receiver's Handler is on the main looper, so onReceiveResult runs while idleUntil
        // idles that looper.
        Intent start = new Intent().putExtra("pushState", false).putExtra("receiver", new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int code, Bundle data) {
                result[0] = data;
            }
        });
        // handleIntent() runs the service's work on the test thread, after create().
        Robolectric.buildIntentService(SplashDownloadService.class, start).create().handleIntent();
        TestSupport.idleUntil(() -> result[0] != null);
        Bundle extras = new Bundle();
        // The result is read under "configResponse" and passed on under "configresponse".
        extras.putSerializable("configresponse", result[0].getSerializable("configResponse"));
        return Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class).putExtras(extras)).setup().get();
    }

    @Test
    public void homeOffersNewerVersion() {
        startHome();
        JsonObject config = stub.server.data("core/config.json").getAsJsonObject();
        Dialog offer = null;
        // Takes the last shown dialog that has the update text view.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.tv_update_content) != null) offer = d;
        assertEquals(config.get("androidDes").getAsString(), ((TextView) offer.findViewById(R.id.tv_update_content)).getText().toString());
        offer.findViewById(R.id.tv_update_ok).performClick();
        Intent download = null;
        // Drains every started service and keeps the last one that carries the download URL.
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) if (s.hasExtra("new_version_url")) download = s;
        assertEquals(DownloadNewVersionService.class.getName(), download.getComponent().getClassName());
        assertEquals(config.get("androidUrl").getAsString(), download.getStringExtra("new_version_url"));
        assertEquals(config.get("androidVer").getAsString(), download.getStringExtra("new_version_code"));
    }

    @Test
    public void onlyNewerVersionsAreOffered() throws Exception {
        HomeActivity home = startHome();   // the app is version 1.0
        // Home checks against this shared ConfigResponse, so changing it changes what checkUpdate
        // compares.
        ConfigResponse config = ((ThemeData) app).configResponse;
        String[] versions = {"1.0", "0.9", "1.0.1", "1.1", "", "0.9.5"};
        // With the app at 1.0: "1.0" is equal, "0.9" and "0.9.5" are older, "" is empty, and
        // "1.0.1" is newer by its third part.
        boolean[] offered = {false, false, true, true, false, false};
        for (int i = 0; i < versions.length; i++) {
            config.setAndroidVer(versions[i]);
            // The version string is the assertion message, so a failure names the version that
            // broke.
            assertEquals(versions[i], offered[i], home.checkUpdate(true));
        }
    }
}

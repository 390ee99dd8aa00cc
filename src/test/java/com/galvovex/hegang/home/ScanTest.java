/*
 * Tests the scan screen against a stub server with a signed-in user. Text fed to the QR view as if
 * decoded either opens the service web page, with the user's parameters added to the URL, or shows
 * a snackbar offering to copy it. A QR picture written to a file and returned as the album's
 * result opens the same page once the screen resumes. The AR tab's help button is checked too.
 */
package com.galvovex.hegang.home;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.home.ui.ScanActivity;
import com.galvovex.hegang.ar.ScanHelpActivity;
import com.galvovex.hegang.home.ui.service.HomeServiceWebViewActivity;
import com.galvovex.hegang.topicPlus.TopicTesting;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/** A scanned URL opens the service web page with the user's parameters; other text is offered to copy; a QR picture from the album opens its page; the AR tab's help. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    @Rule
    public HomeTesting.Server rule = new HomeTesting.Server();

    @Test
    public void scannedUrlOpensTheServicePage() {
        // Signing in supplies the uid=1 the opened URLs are expected to carry.
        TopicTesting.login();
        ActivityController<ScanActivity> screen = Robolectric.buildActivity(ScanActivity.class).setup();
        ScanActivity activity = screen.get();
        QRCodeView scanner = activity.findViewById(R.id.zxingview);
        // decodeFrame hands the text to the scanner as if read from the camera.
        scanner.decodeFrame("https://h5.app.example/vote?id=7");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeServiceWebViewActivity.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("url");
        // The address already has a query, so the parameters follow with '&'.
        assertTrue(url, url.startsWith("https://h5.app.example/vote?id=7&uid=1&xky_deviceid="));
        // Pausing and resuming brings the screen back to scanning, so the next frame is decoded.
        screen.pause().resume(); // back from the web page, scanning again
        // Text that is not an address opens no page; it is shown in a snackbar with a copy action
        // instead.
        scanner.decodeFrame("会议签到码 2026");
        shadowOf(Looper.getMainLooper()).idle();
        View bar = activity.getWindow().getDecorView();
        assertEquals("会议签到码 2026", ((TextView) bar.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        assertEquals(activity.getString(R.string.arcode_copy), ((TextView) bar.findViewById(com.google.android.material.R.id.snackbar_action)).getText().toString());
        // Switching to the AR tab shows the help button that img_right_submit opens.
        activity.findViewById(R.id.ar_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.img_right_submit).performClick();
        assertEquals(ScanHelpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A scanned address without a query opens its own page, the user's parameters as its query. */
    @Test
    public void scannedAddressWithoutQueryOpensItsPage() throws Exception {
        TopicTesting.login();
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        ((QRCodeView) activity.findViewById(R.id.zxingview)).decodeFrame("https://h5.app.example/aboutus.html");
        String url = shadowOf(activity).getNextStartedActivity().getStringExtra("url");
        // With no query in the address, the parameters start it with '?'.
        assertTrue(url, url.startsWith("https://h5.app.example/aboutus.html?uid=1&xky_deviceid="));
        // The stub server serves the opened address, so its heading confirms the page itself.
        assertTrue(TestSupport.page(url).contains("<h2>关于"));
    }

    /** The album: a picked picture's QR code opens its page once the screen is back (its result comes before onResume). */
    @Test
    public void albumQrCodeOpensThePage() throws Exception {
        TopicTesting.login();
        ActivityController<ScanActivity> screen = Robolectric.buildActivity(ScanActivity.class).setup();
        ScanActivity activity = screen.get();
        assertEquals("相册", ((TextView) activity.findViewById(R.id.img_right_galley)).getText().toString());
        activity.findViewById(R.id.img_right_galley).performClick();
        Intent album = shadowOf(activity).getNextStartedActivity();
        // A 240 by 240 QR code for the vote address, drawn as black modules on white and saved as
        // a PNG in the cache directory.
        BitMatrix code = new QRCodeWriter().encode("https://h5.app.example/vote?id=7", BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) for (int y = 0; y < 240; y++) image.setRGB(x, y, code.get(x, y) ? 0 : 0xFFFFFF);
        File picture = new File(activity.getCacheDir(), "qr.png");
        ImageIO.write(image, "png", picture);

        screen.pause();
        // The album result arrives while the screen is paused, before onResume, as it does on a
        // device.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        screen.resume();
        Intent[] next = new Intent[1];
        // Decoding the picture may finish later, so the loop waits until an activity has been
        // started.
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(HomeServiceWebViewActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getStringExtra("url").startsWith("https://h5.app.example/vote?id=7&uid=1&"));
    }
}

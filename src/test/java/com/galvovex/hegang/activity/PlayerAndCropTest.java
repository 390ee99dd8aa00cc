/*
 * Opens each of the two video screens with a URL extra and checks, through Robolectric's VideoView
 * shadow, that the URL was set and playback started. A second test feeds SelectPictureActivity a
 * generated 800×600 JPEG and checks that the crop it returns is 500×500. Both tests run under the
 * MemberTesting.Host rule.
 */
package com.galvovex.hegang.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.memberCenter.MemberTesting;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** The two players hand their URL to the player stand-ins; SelectPictureActivity crops a picture to a file. */
@RunWith(RobolectricTestRunner.class)
public class PlayerAndCropTest {
    @Rule
    public MemberTesting.Host host = new MemberTesting.Host();

    private static final String URL = "https://video.example/hegang/news-1.mp4";

    /**
     * Depth-first search of the view tree for the first VideoView; returns null when there is
     * none.
     */
    private static VideoView videoIn(View v) {
        if (v instanceof VideoView) return (VideoView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            VideoView found = videoIn(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void playersPlayTheUrlTheyAreHanded() {
        for (Class<? extends Activity> player : Arrays.asList(VideoAliPlayerViewActivity.class, VideoViewActivity.class)) {
            Activity screen = Robolectric.buildActivity(player, new Intent().putExtra("url", URL)).setup().get();
            ShadowVideoView video = shadowOf(videoIn(screen.getWindow().getDecorView()));
            // Either the path or the URI is accepted, since a screen may set the video by either
            // call.
            assertEquals(URL, video.getVideoPath() != null ? video.getVideoPath() : video.getVideoURIString());
            assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        }
    }

    @Test
    public void pictureIsCroppedToAFile() throws Exception {
        // Marks external storage as mounted before the crop screen is opened.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // An all-black 800×600 bitmap written as a JPEG at quality 90 is the picked picture.
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        SelectPictureActivity screen = Robolectric.buildActivity(SelectPictureActivity.class,
                new Intent().putExtra("picturePath", picked.getPath())).setup().visible().get();
        screen.findViewById(R.id.selected_img_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result intent's clip_img extra holds the path of the cropped file, which is decoded
        // to check its size.
        Bitmap crop = BitmapFactory.decodeFile(shadowOf(screen).getResultIntent().getStringExtra("clip_img"));
        assertEquals(500, crop.getWidth());
        assertEquals(500, crop.getHeight());
    }
}

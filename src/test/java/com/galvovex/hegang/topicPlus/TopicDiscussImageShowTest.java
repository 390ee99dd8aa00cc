/*
 * Opens the discussion picture viewer with an Intent that carries a list of picture URLs and,
 * optionally, a start index, then checks what the screen does. The first test checks that the
 * counter tracks the pager's page, counting from one, and that showing a page sends a request to
 * the stub server. The second test checks that one tap on a loaded picture finishes the activity.
 * Both tests set the theme through TopicTesting.started() before building the screen.
 */
package com.galvovex.hegang.topicPlus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.galvovex.hegang.R;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.topicPlus.ui.TopicDiscussImageShowActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** A discussion's pictures in the full-screen pager, with the "n/N" counter. */
@RunWith(RobolectricTestRunner.class)
public class TopicDiscussImageShowTest {
    /**
     * The stub server answers the picture URLs and logs each request, and the first test waits on
     * that log.
     */
    @Rule
    public TestSupport.ServerRule server = new TestSupport.ServerRule();

    @Test
    public void pagesThePicturesWithACounter() {
        // Sets the theme values that start-up would leave, so the screen builds as it does after
        // launch.
        TopicTesting.started();
        ArrayList<String> pics = new ArrayList<>(Arrays.asList("https://oss.cloud.example/topic/lake1.png",
                "https://oss.cloud.example/topic/lake2.png", "https://oss.cloud.example/topic/park.png"));
        // The start index is zero-based, so index 1 of three pictures should show as 2/3.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDiscussImageShowActivity.class)
                .putExtra("topic_discuss_images_list", pics).putExtra("current_image_positon", 1);
        TopicDiscussImageShowActivity screen = Robolectric.buildActivity(TopicDiscussImageShowActivity.class, intent).setup().get();
        TextView counter = screen.findViewById(R.id.tv_topic_discuss_image_show_current);
        assertEquals("2/3", counter.getText().toString());
        ((ViewPager) screen.findViewById(R.id.vp_topic_discuss_imageshow)).setCurrentItem(2);
        // After the switch to index 2 the same TextView reads 3/3, so the counter updates on a
        // page change and is not only set at creation.
        assertEquals("3/3", counter.getText().toString());
        // each page asks the picture service for the picture's size
        TestSupport.idleUntil(() -> !server.server.requests("lake2.png").isEmpty());
    }

    @Test
    public void aTapOnThePictureClosesTheViewer() {
        TopicTesting.started();
        // No index extra is given, and the single picture is the one shown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDiscussImageShowActivity.class)
                .putExtra("topic_discuss_images_list", new ArrayList<>(Collections.singletonList("https://oss.cloud.example/topic/lake1.png")));
        TopicDiscussImageShowActivity screen = Robolectric.buildActivity(TopicDiscussImageShowActivity.class, intent).setup().get();
        ImageView picture = screen.findViewById(R.id.img_topic_discuss_image_show);
        // Waits for the drawable, so the tap lands on a loaded picture.
        TestSupport.idleUntil(() -> picture.getDrawable() != null);
        // Taps the centre of the view's laid-out size.
        float x = picture.getWidth() / 2f, y = picture.getHeight() / 2f;
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The down event is at 0 ms and the up at 50 ms, which makes a short single tap.
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // past the double-tap wait
        // isFinishing() becomes true as soon as finish() is called, before the activity is
        // destroyed.
        assertTrue(screen.isFinishing());
    }
}

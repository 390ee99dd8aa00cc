package com.galvovex.hegang.topicPlus;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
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

import java.util.ArrayList;
import java.util.Arrays;

/** Job 4: a discussion's pictures in the full-screen pager, with the "n/N" counter. */
@RunWith(RobolectricTestRunner.class)
public class TopicDiscussImageShowTest {
    @Rule
    public TestSupport.ServerRule server = new TestSupport.ServerRule();

    @Test
    public void pagesThePicturesWithACounter() {
        TopicTesting.started();
        ArrayList<String> pics = new ArrayList<>(Arrays.asList("https://oss.cloud.example/topic/lake1.png",
                "https://oss.cloud.example/topic/lake2.png", "https://oss.cloud.example/topic/park.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDiscussImageShowActivity.class)
                .putExtra("topic_discuss_images_list", pics).putExtra("current_image_positon", 1);
        TopicDiscussImageShowActivity screen = Robolectric.buildActivity(TopicDiscussImageShowActivity.class, intent).setup().get();
        TextView counter = screen.findViewById(R.id.tv_topic_discuss_image_show_current);
        assertEquals("2/3", counter.getText().toString());
        ((ViewPager) screen.findViewById(R.id.vp_topic_discuss_imageshow)).setCurrentItem(2);
        assertEquals("3/3", counter.getText().toString());
        // each page asks the picture service for the picture's size
        TestSupport.idleUntil(() -> !server.server.requests("lake2.png").isEmpty());
    }
}

/*
 * Robolectric test that the image gallery opens on the position in its intent and keeps the n/N
 * header in step with the pager. The urls extra supplies three pictures.
 */
package com.galvovex.hegang.newsdetail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.galvovex.hegang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** A live post's pictures, opened on the tapped one, "n/N" following the swipe. */
@RunWith(RobolectricTestRunner.class)
public class ImageGalleryActivityTest {
    @Test
    public void showsThePostsPictures() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageGalleryActivity.class);
        intent.putStringArrayListExtra("urls", new ArrayList<>(Arrays.asList("https://oss.cloud.example/pic/live_5.jpg",
                "https://oss.cloud.example/pic/live_10.jpg", "https://oss.cloud.example/pic/live_15.jpg")));
        // Position is zero-based: 1 opens the second of three pictures, shown as "2/3".
        intent.putExtra("position", 1);
        ImageGalleryActivity activity = Robolectric.buildActivity(ImageGalleryActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.see_image_gallery_viewpager);
        TextView header = activity.findViewById(R.id.tv_page_header);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", header.getText().toString());
        // The header reads "3/3" right after the pager moves to index 2, with no idling, so the
        // page-change handling runs synchronously.
        pager.setCurrentItem(2);
        assertEquals("3/3", header.getText().toString());
    }
}

/*
 * Robolectric test of the photo-set screen for article 9002, opened through the same navigator
 * call a list uses. It waits for the server's pictures, then checks the counter and the caption on
 * two pages. It then saves a picture, praises and collects, checking the toast, the praise count
 * and the PraiseStore and CollectManager records.
 */
package com.galvovex.hegang.newsdetail;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static com.galvovex.hegang.newsdetail.DetailTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galvovex.hegang.R;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.common.ArticleNavigator;
import com.galvovex.hegang.newsdetail.model.CollectManager;
import com.galvovex.hegang.newsdetail.model.PraiseStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** The server's pictures with captions and "n/N" (the advert page last), swipe, save, praise, collect. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewActivityTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    @Test
    public void photoSet() throws Exception {
        HashMap<String, String> row = article(9002);
        // opened runs the navigator call from a plain activity and returns the intent that call
        // started; that intent builds the screen.
        Intent intent = opened(c -> ArticleNavigator.openImageView(c, row, 10));
        ImageViewActivity a = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
        TextView counter = a.findViewById(R.id.tv_page_header), caption = a.findViewById(R.id.tv_img_detail_content);
        // The pictures arrive from the server, so the counter reaching "1/4" marks them loaded
        // before the caption is read.
        idleUntil(() -> "1/4".equals(counter.getText().toString()));
        assertEquals("清晨的人民公园", caption.getText().toString());
        ((ViewPager) a.findViewById(R.id.image_viewpager)).setCurrentItem(1);
        assertEquals("2/4", counter.getText().toString());
        assertEquals("雪中的钢铁大桥", caption.getText().toString());

        a.setButtonBarInvisible();   // a tap on the picture: the bars give way to the save bar
        tap(a.findViewById(R.id.img_btn_detail_photo_download_news));
        idleUntil(() -> a.getString(R.string.setting_down_success).equals(ShadowToast.getTextOfLatestToast()));
        // Called a second time before the praise and collect taps, which follow on the screen's
        // other bar.
        a.setButtonBarInvisible();

        TextView praise = a.findViewById(R.id.tv_detail_praise_num);
        tap(a.findViewById(R.id.img_detail_praise));
        // The praise count reaches "3" after the tap, and the article id is then recorded as
        // praised.
        idleUntil(() -> "3".equals(praise.getText().toString()));
        assertTrue(PraiseStore.getInstance().isPraised("9002"));
        tap(a.findViewById(R.id.img_btn_detail_collect));
        // Collecting is checked right after the tap, without waiting.
        assertTrue(CollectManager.getInstance().isCollected("9002"));
    }
}

package com.galvovex.hegang.provider;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galvovex.hegang.common.ReadStatusHelper;
import com.galvovex.hegang.newsdetail.model.CollectManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Favourites and read state: what the app puts in CollectProvider and NewsReadProvider comes back. */
@RunWith(RobolectricTestRunner.class)
public class ProviderTest {

    @Test
    public void favouriteIsStoredAndRemoved() {
        CollectManager collect = CollectManager.getInstance();
        assertFalse(collect.isCollected("101"));
        assertTrue(collect.addCollect("A steel plant opens", "", "101", "0"));
        assertTrue(collect.isCollected("101"));
        assertFalse(collect.isCollected("102"));
        collect.removeCollect("101");
        assertFalse(collect.isCollected("101"));
    }

    @Test
    public void readNewsIsRemembered() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(ReadStatusHelper.isNewsRead(activity, 7));
        ReadStatusHelper.markNewsRead(activity, 7);
        assertTrue(ReadStatusHelper.isNewsRead(activity, 7));
        assertFalse(ReadStatusHelper.isNewsRead(activity, 8));
    }
}

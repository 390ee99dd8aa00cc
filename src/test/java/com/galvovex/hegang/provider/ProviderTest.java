/*
 * Checks that favourites and read marks come back from the app's stores: a favourite added through
 * CollectManager shows as collected until it is removed, and a news id marked read through
 * ReadStatusHelper stays read while other ids do not. The third test writes a version 16 reader.db
 * with an older collect table before CollectManager is used in that test, then expects a favourite
 * to be stored and found as on a fresh install.
 */
package com.galvovex.hegang.provider;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import com.galvovex.hegang.common.ReadStatusHelper;
import com.galvovex.hegang.newsdetail.model.CollectManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Favourites and read state: what the app puts in CollectProvider and NewsReadProvider comes back. */
@RunWith(RobolectricTestRunner.class)
public class ProviderTest {

    @Test
    public void favouriteIsStoredAndRemoved() {
        CollectManager collect = CollectManager.getInstance();
        // Starting from uncollected matters: had id 101 already been stored, the later checks
        // would prove nothing about addCollect.
        assertFalse(collect.isCollected("101"));
        assertTrue(collect.addCollect("A steel plant opens", "", "101", "0"));
        assertTrue(collect.isCollected("101"));
        // A second id stays uncollected, so the lookup matches by id and does not answer true for
        // anything once one row exists.
        assertFalse(collect.isCollected("102"));
        // Removal is checked only through isCollected, since removeCollect's return value is not
        // asserted.
        collect.removeCollect("101");
        assertFalse(collect.isCollected("101"));
    }

    @Test
    public void readNewsIsRemembered() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Id 7 is unread before the mark; id 8 afterwards shows the mark is kept for that id
        // alone.
        assertFalse(ReadStatusHelper.isNewsRead(activity, 7));
        ReadStatusHelper.markNewsRead(activity, 7);
        assertTrue(ReadStatusHelper.isNewsRead(activity, 7));
        assertFalse(ReadStatusHelper.isNewsRead(activity, 8));
    }

    /** An install older than database version 17 is rebuilt on upgrade, and favourites work afterwards. */
    @Test
    public void favouriteIsStoredAfterUpgradeFromOldDatabase() {
        // reader.db under the app's database path is the file the favourites store is expected to
        // open; openOrCreateDatabase does not create missing directories, hence the mkdirs.
        File file = RuntimeEnvironment.getApplication().getDatabasePath("reader.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The old table has only an id and a title column, so a favourite with its news id can be
        // stored only if the table is rebuilt.
        old.execSQL("CREATE TABLE collectlib (_id integer primary key autoincrement, COLLECT_TITLE text)");
        // Version 16 is below 17, so opening the file must take the upgrade path rather than the
        // create path.
        old.setVersion(16);
        old.close();
        assertTrue(CollectManager.getInstance().addCollect("A steel plant opens", "", "101", "0"));
        assertTrue(CollectManager.getInstance().isCollected("101"));
    }
}

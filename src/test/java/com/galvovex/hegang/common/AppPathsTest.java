/*
 * Two Robolectric tests call the static AppPaths helpers against the app's storage root. The first
 * saves a small payload under a column path and reads it back, copies a stream to a named file,
 * and formats a size. The second unpacks the page template zip into the template folder. Both
 * tests use AppPaths.rootDir, so the second clears any leftover zip before it checks the failing
 * case.
 */
package com.galvovex.hegang.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Cached files go to and come back from the one storage folder; the page template unpacks there. */
@RunWith(RobolectricTestRunner.class)
public class AppPathsTest {

    @Test
    public void savedFilesAreReadBackAndStreamsLandInRootDir() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        assertTrue(AppPaths.isStorageReady());
        // saveFile reports success as a boolean. getFile then needs the same column path and name,
        // with FILE_TYPE, to find the file again, so these arguments must match.
        assertTrue(AppPaths.saveFile(ctx, "1/CustomColumn", "chosenColumn", "[1,2]".getBytes(), AppPaths.rootDir));
        assertEquals("[1,2]", AppPaths.readFile(AppPaths.getFile(ctx, "1/CustomColumn", "chosenColumn", AppPaths.FILE_TYPE)));
        File f = AppPaths.saveToFile(AppPaths.rootDir, "ad.mp4", new ByteArrayInputStream(new byte[]{1, 2, 3}));
        assertEquals(new File(AppPaths.rootDir, "ad.mp4"), f);
        assertEquals(3, f.length());
        // 1536 / 1024 = 1.5, so 1536 bytes formats with one decimal and the unit KB.
        assertEquals("1.5KB", AppPaths.formatSize(1536));
    }

    @Test
    public void templateUnpacksIntoTemplateDirAndFailsWithoutZip() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        File zip = new File(AppPaths.rootDir, "localTemplate.zip");
        // Without this delete, a zip left in rootDir by an earlier run would unpack, and the -1
        // check below would not be reached.
        zip.delete();
        // With no zip present, unpackTemplate returns -1. After a zip with one entry is written,
        // it returns 1, and the entry's js/ folder is kept under the template dir.
        assertEquals(-1, AppPaths.unpackTemplate(ctx, AppPaths.getTemplateDir(), 0, null));
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("js/article.html"));
            out.write("<html/>".getBytes());
        }
        assertEquals(1, AppPaths.unpackTemplate(ctx, AppPaths.getTemplateDir(), 0, null));
        assertEquals("<html/>", AppPaths.readFile(new File(AppPaths.getTemplateDir(), "js/article.html")));
    }
}

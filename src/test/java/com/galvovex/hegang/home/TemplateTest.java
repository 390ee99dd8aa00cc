/*
 * Checks both ways the news-detail template reaches the template directory. The first test copies
 * the stub server's data into a temporary folder, restarts the server on that copy, clears the
 * template flags as on a first start and runs the download service once; the unpacked file, the
 * download flag and the zip request are then checked. The second test clears the same flags and
 * opens an article, whose web view must end up on the unpacked template file. It uses the plain
 * server rule, so no theme or cache is reset by it.
 */
package com.galvovex.hegang.home;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.api.column.ColumnManager;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.common.ArticleNavigator;
import com.galvovex.hegang.home.downTemplate.DownTemplateService;
import com.galvovex.hegang.newsdetail.DetailTesting;
import com.galvovex.hegang.newsdetail.NewsDetailService;
import com.galvovex.hegang.stub.StubServer;
import com.tencent.smtt.sdk.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.stream.Stream;

/** The shipped template is unpacked where the detail screen reads it; the config's template is downloaded. */
@RunWith(RobolectricTestRunner.class)
public class TemplateTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void templateUnpackedAndDownloaded() throws Exception {
        // The shipped path is relative, so it resolves against the working directory of the test
        // run.
        Path shipped = Paths.get("stubs/server/data"), data = tmp.getRoot().toPath();   // the data elsewhere (-Dstub.data)
        try (Stream<Path> files = Files.walk(shipped)) {
            // Files.walk lists directories before their contents, so each directory exists before
            // its files are copied; REPLACE_EXISTING lets the walk's root be copied onto the
            // temporary folder, which already exists.
            for (Path f : (Iterable<Path>) files::iterator) Files.copy(f, data.resolve(shipped.relativize(f).toString()), StandardCopyOption.REPLACE_EXISTING);
        }
        rule.server.stop();
        // The property is set only around the start call and cleared straight after, so later
        // servers use the shipped data.
        System.setProperty("stub.data", data.toString());
        rule.server = new StubServer().start();
        System.clearProperty("stub.data");
        for (String key : new String[]{"newsTemplateDown", "cache_Template_Name_"}) ColumnManager.getInstance().cache.remove(key);   // a first start
        TestSupport.configFetched();                                    // the config as the start screen caches it
        // handleIntent runs the service's work on the test thread, so the file check below needs
        // no wait.
        Robolectric.buildIntentService(DownTemplateService.class).create().handleIntent();
        assertTrue(new File(AppPaths.getTemplateDir(), "news_detail.html").exists());
        // The download flag is set separately from the unpacking, so it is waited for.
        idleUntil(() -> "true".equals(ColumnManager.getInstance().cache.getString("newsTemplateDown")));
        assertTrue(!rule.server.requests("localClientTemplate.zip").isEmpty());
    }

    /** An article opened before the start's template download: the article downloads and unpacks it, then shows its page. */
    @Test
    public void articleBeforeTheDownloadGetsTheTemplate() throws Exception {
        for (String key : new String[]{"newsTemplateDown", "cache_Template_Name_"}) ColumnManager.getInstance().cache.remove(key);   // a first start
        HashMap<String, String> row = DetailTesting.article(9001);
        // opened captures the intent that openNewsDetail starts for this row.
        Intent intent = DetailTesting.opened(c -> ArticleNavigator.openNewsDetail(c, row, 10));
        NewsDetailService.NewsDetailActivity a = Robolectric.buildActivity(NewsDetailService.NewsDetailActivity.class, intent).setup().get();
        WebView web = DetailTesting.find(a.getWindow().getDecorView(), WebView.class);
        idleUntil(() -> web.getUrl() != null && web.getUrl().contains("news_detail.html?"));
        // The article loads the template by a file URL in the template directory, with the
        // article's query after it.
        assertTrue(web.getUrl().startsWith("file://" + AppPaths.getTemplateDir() + "/news_detail.html?"));   // the unpacked template
    }
}

package com.galvovex.hegang.home;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static org.junit.Assert.assertTrue;

import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.api.column.ColumnManager;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.home.downTemplate.DownTemplateService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Job 11: the shipped template is unpacked where the detail screen reads it; the config's template is downloaded. */
@RunWith(RobolectricTestRunner.class)
public class TemplateTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    @Test
    public void templateUnpackedAndDownloaded() {
        // the config as the start screen caches it, naming a newer template on the server
        ColumnManager.getInstance().cache.putString("cache_config",
                "{\"templateUrl\":\"https://cdn.appcloud.example/template/localClientTemplate.zip\"}");
        Robolectric.buildIntentService(DownTemplateService.class).create().handleIntent();
        assertTrue(new File(AppPaths.getTemplateDir(), "news_detail.html").exists());
        idleUntil(() -> "true".equals(ColumnManager.getInstance().cache.getString("newsTemplateDown")));
        assertTrue(!rule.server.requests("localClientTemplate.zip").isEmpty());
    }
}

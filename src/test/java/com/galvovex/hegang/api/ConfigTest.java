/*
 * Tests the config fetch against a stub server: a token is requested first and sent as the
 * authtoken header, and the config reply is cached and sets the base URL. A stale token makes the
 * config request repeat once with a new token, and a second refusal ends in the error callback. A
 * custom-base service is also checked to leave the default base unchanged.
 */
package com.galvovex.hegang.api;

import static org.junit.Assert.assertEquals;

import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.api.column.ColumnManager;
import com.galvovex.hegang.config.BaseUrlProvider;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.net.ApiService;
import com.galvovex.hegang.net.RetrofitClient;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The site config the start fetches: token first, config cached, a token the server does not know is replaced. */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    @Rule
    public TestSupport.ServerRule stub = new TestSupport.ServerRule();

    /**
     * A one-element array lets the anonymous callback store the reply; it stays null until a
     * callback runs.
     */
    private final String[] result = new String[1];

    @Before
    public void emptyCache() {
        // Each test starts without a cached token or config, so the fetch has to ask the server
        // for them.
        CacheManager.getInstance(ReaderApplication.applicationContext).clear();
    }

    private void fetch() {
        ColumnManager.getInstance().fetchConfig(new LoadCallback<String>() {
            public void onSuccess(String data) { result[0] = data; }
            public void onError(String error) { result[0] = "error"; }
            public void onStart() { }
        });
        // Waits until either callback has written the result; a failure leaves "error".
        TestSupport.idleUntil(() -> result[0] != null);
    }

    @Test
    public void configIsFetchedWithATokenAndCached() {
        fetch();
        CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);
        assertEquals(result[0], cache.getAsString("cache_config"));
        assertEquals("https://h5.newsportal.example/web", BaseUrlProvider.getInstance().getBaseUrl());
        assertEquals(1, stub.server.requests("getAppToken").size());
        // The config request carried exactly the token that was cached.
        assertEquals(cache.getAsString("app_token"), stub.server.requests("getConfigDy").get(0).headers.get("authtoken"));
    }

    @Test
    public void unknownTokenIsReplaced() {
        CacheManager.getInstance(ReaderApplication.applicationContext).put("app_token", "stale");
        fetch();
        // The stale token is refused once, a new token is fetched, and the config is asked for
        // again.
        assertEquals(2, stub.server.requests("getConfigDy").size());
        assertEquals(1, stub.server.requests("getAppToken").size());
        assertEquals("https://h5.newsportal.example/web", BaseUrlProvider.getInstance().getBaseUrl());
    }

    @Test
    public void aServiceWithoutEndpointKeepsTheDefaultBase() {
        // Building a service with another base first must not change what the default factory
        // uses.
        RetrofitClient.createService(ApiService.class, "https://h5.other.example/api/");
        assertEquals("https://h5.paperhub.example/api/getConfigDy",
                RetrofitClient.createService(ApiService.class).getText("getConfigDy", null).request().url().toString());
    }

    @Test
    public void aTokenRefusedAgainEndsInAnError() {
        // a server that keeps none of the tokens it hands out refuses each of them
        stub.server.state("core.tokens", () -> new HashMap<String, String>() {
            @Override
            public String put(String token, String device) { return null; }
        });
        fetch();
        assertEquals("error", result[0]);
        // Only one retry follows the refusal, then the error callback runs.
        assertEquals(2, stub.server.requests("getConfigDy").size());
    }
}

/*
 * Loads the e-paper list, a paper's publication dates and a paper's layouts through EPaperApi,
 * keeping the list and the layouts in CacheManager. Every load calls onStart first. The list and
 * layout loads then deliver a non-empty cached copy at once and still send the request; after such
 * a cache hit, a good network result only refreshes the cache and the callback hears nothing more.
 * Without a cache hit, a non-empty result is cached and delivered, and any failure falls back to
 * the cache before onError. The date list is not cached, so it reports only what the network
 * returns.
 */
package com.galvovex.hegang.digital.callback;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.digital.epaper.bean.EPaperLayoutResponse;
import com.galvovex.hegang.digital.epaperhistory.bean.EPaperResponse;
import com.galvovex.hegang.digital.epaperhistory.bean.PerEpaperResponse;
import com.galvovex.hegangCommon.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 电子报数据获取（缓存与网络）
 */
public class EPaperRepository {
    private static volatile EPaperRepository instance = null;
    /**
     * One CacheManager built from the application context, shared by all loads and readable by
     * callers.
     */
    public CacheManager cache;

    private EPaperRepository() {
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    public static EPaperRepository getInstance() {
        if (instance == null) {
            synchronized (EPaperRepository.class) {
                if (instance == null) {
                    instance = new EPaperRepository();
                }
            }
        }
        return instance;
    }

    /**
     * 得到缓存的数据
     */
    public EPaperResponse getCachedPapers() {
        // Reads the key that loadPapers writes, so it returns the last non-empty list stored.
        return (EPaperResponse) cache.getAsObject("getEpaperList_response");
    }

    /**
     * 电子报列表信息获取
     */
    public void loadPapers(LoadCallback<EPaperResponse> callback) {
        // callback must not be null, since onStart is called on it before any null check.
        callback.onStart();

        // 是否加载过缓存数据
        boolean loadedCache = false;

        EPaperResponse cachedPapers = (EPaperResponse) cache.getAsObject("getEpaperList_response");
        // An empty cached list counts as a miss, so the network result is then delivered instead.
        if (cachedPapers != null && cachedPapers.papers != null
                && cachedPapers.papers.size() > 0 && callback != null) {
            loadedCache = true;
            callback.onSuccess(cachedPapers);
        }

        // Frozen for the anonymous callback; true means the caller already has data, and later
        // network results are kept from reaching it a second time.
        final boolean finalLoadedCache = loadedCache;
        EPaperApi.getInstance().getPapers().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                // Without an earlier cache hit, the cache is read again as a fallback; only if it
                // is still empty does the caller get onError with an empty EPaperResponse.
                if (callback != null && !finalLoadedCache) {
                    EPaperResponse cachedPapers = (EPaperResponse) cache.getAsObject("getEpaperList_response");
                    if (cachedPapers != null && cachedPapers.papers != null && cachedPapers.papers.size() > 0) {
                        callback.onSuccess(cachedPapers);
                    } else {
                        callback.onError(new EPaperResponse());
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-successful or empty response goes through the onFailure path, with a null
                // Throwable.
                if (response != null && response.body() != null && response.isSuccessful()) {

                    // getText returns Call<String>, so the body is already the response text and
                    // toString yields it.
                    EPaperResponse ePaperResponse = EPaperResponse.objectFromData(response.body().toString());
                    if (ePaperResponse != null && ePaperResponse.papers != null && ePaperResponse.papers.size() > 0) {
                        // Only non-empty lists are cached, so an empty reply never overwrites a
                        // good stored list.
                        cache.put("getEpaperList_response", ePaperResponse);
                        // After a cache hit, the fresh list only updates the cache for the next
                        // load.
                        if (callback != null && !finalLoadedCache) {
                            callback.onSuccess(ePaperResponse);
                        }
                    } else {
                        if (callback != null && !finalLoadedCache) {
                            EPaperResponse cachedPapers = (EPaperResponse) cache.getAsObject("getEpaperList_response");
                            if (cachedPapers != null && cachedPapers.papers != null && cachedPapers.papers.size() > 0) {
                                callback.onSuccess(cachedPapers);
                            } else {
                                callback.onError(new EPaperResponse());
                            }
                        }
                    }
                } else {
                    onFailure(call, null);
                }
            }
        });
    }

    /**
     * 获取详细时间列表
     */
    public void loadPaperDetail(String cid, LoadCallback<PerEpaperResponse> callback) {
        // As in loadPapers, callback must be non-null here.
        callback.onStart();
        // The paper type comes from the epaper_type resource, not from the caller.
        String type = ReaderApplication.getInstace().getResources().getString(R.string.epaper_type);

        EPaperApi.getInstance().getPaperDates(cid, type).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null) {
                    callback.onError(new PerEpaperResponse());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    Logger.error("getPerepaperList \uff1a ", response.body().toString());

                    String result = response.body().toString();
                    // An empty body, or the text "null" in any case, ends the load with onError
                    // and an empty PerEpaperResponse.
                    if ("".equals(result) || "null".equalsIgnoreCase(result)) {
                        if (callback != null) {
                            callback.onError(new PerEpaperResponse());
                        }
                        return;
                    }

                    // Only a body that starts with "{" and ends with "}" is parsed; anything else,
                    // such as a JSON array, calls onError with null, so onError implementations
                    // must accept a null argument.
                    boolean json_valid = result.startsWith("{") && result.endsWith("}");
                    if (json_valid) {
                        PerEpaperResponse perEpaperResponse =
                                PerEpaperResponse.objectFromData(response.body().toString());

                        if (perEpaperResponse != null) {
                            if (callback != null) {
                                callback.onSuccess(perEpaperResponse);
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(null);
                        }
                    }
                } else {
                    onFailure(call, null);
                }
            }
        });
    }

    /**
     * 获取版面列表
     */
    public void loadLayouts(String cid, String date, LoadCallback<EPaperLayoutResponse> callback) {
        callback.onStart();

        // Today's date in yyyy-MM-dd form, in the default time zone, becomes the cache date when
        // the caller passes an empty date.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date today = new Date();

        String time = df.format(today);

        // Any other date, including null, replaces it; a null date yields a key ending in "_null".
        if (!"".equals(date)) {
            time = date;
        }

        boolean loadedCache = false;

        // The key extends the list key with cid and date, so each paper and day is cached
        // separately: cid "7" on date D gives "getEpaperList_response7_D".
        EPaperLayoutResponse cachedPapers = (EPaperLayoutResponse) cache.getAsObject("getEpaperList_response" + cid + "_" + time);
        if (cachedPapers != null && cachedPapers.layouts != null && cachedPapers.layouts.size() > 0 && callback != null) {
            loadedCache = true;
            callback.onSuccess(cachedPapers);
        }

        final String finalTime =  time;
        final boolean finalLoadedCache = loadedCache;
        // The request gets the caller's raw date, while the cache key uses the resolved time; an
        // empty date sends "date=" but is cached under today.
        EPaperApi.getInstance().getLayouts(cid, date).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null && !finalLoadedCache) {
                    EPaperLayoutResponse cachedLayout = (EPaperLayoutResponse) cache.getAsObject("getEpaperList_response" + cid + "_" + finalTime);
                    if (cachedLayout != null && cachedLayout.layouts != null && cachedLayout.layouts.size() > 0) {
                        callback.onSuccess(cachedLayout);
                    } else {
                        callback.onError(new EPaperLayoutResponse());
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    String result = response.body().toString();

                    // A body that is not wrapped in braces is handled like a network failure,
                    // falling back to the cache or to onError.
                    if(!result.endsWith("}") || !result.startsWith("{")){
                        onFailure(call,null);
                    }else{
                        EPaperLayoutResponse layoutResponse = EPaperLayoutResponse.objectFromData(response.body().toString());
                        if (layoutResponse != null && layoutResponse.layouts != null && layoutResponse.layouts.size() > 0) {
                            // Stored under the same resolved key that the cache lookup used.
                            cache.put("getEpaperList_response" + cid + "_" + finalTime, layoutResponse);

                            if (callback!= null && !finalLoadedCache) {
                                callback.onSuccess(layoutResponse);
                            }
                        } else {
                            // Same fallback as onFailure, for an empty or unparsable layout list.
                            if (callback != null && !finalLoadedCache) {
                                EPaperLayoutResponse cachedLayout = (EPaperLayoutResponse) cache.getAsObject("getEpaperList_response" + cid + "_" + finalTime);
                                if (cachedLayout != null && cachedLayout.layouts != null && cachedLayout.layouts.size() > 0) {
                                    callback.onSuccess(cachedLayout);
                                } else {
                                    callback.onError(new EPaperLayoutResponse());
                                }
                            }
                        }
                    }

                }else{
                    onFailure(call,null);
                }
            }
        });

    }

}

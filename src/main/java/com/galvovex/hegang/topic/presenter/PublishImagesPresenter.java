/*
 * Prepares the pictures of a post: compressImages stores a new file path for each local picture,
 * one picture at a time on a background thread, and reports progress and a final key-to-path map
 * to an ImageUploadCallback. uploadImages sends a map through OssUploader and reports once every
 * entry has either succeeded or failed. Compression shares three fields between threads. ready
 * lets the entry walk start the next picture only after the previous one has stored its result,
 * finished stops the walk once compressedImages holds one result per key, and compressedImages
 * collects the results. inPathOrder turns the upload answer back into a list of URLs in the order
 * of the user's paths.
 */
package com.galvovex.hegang.topic.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.galvovex.hegang.common.OssUploader;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.topic.view.ImageUploadCallback;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.util.multiplechoicealbun.bitmap.BitmapHelper;
import com.galvovex.hegangCommon.util.Logger;
import com.lengyue524.taishan.a_2;
import com.lengyue524.taishan.f;
import com.lengyue524.taishan.g;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PublishImagesPresenter{

    private Context context;
    private ImageUploadCallback view;
    /**
     * Set when compressedImages holds an entry for every key; the walk in compressEntries keeps
     * looping until then.
     */
    private volatile boolean finished = false;
    /**
     * True while no picture is in progress. It is cleared before each compressOne and set again at
     * the end of every completion path, so entries are handled strictly one after another.
     */
    private volatile boolean ready = true;
    /**
     * Keyed like the input map, so its size counts distinct finished keys and is compared with the
     * input size to detect the end.
     */
    private final HashMap<String, String> compressedImages = new HashMap<>();

    public PublishImagesPresenter(Context context,ImageUploadCallback view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 压缩图片
     *
     * @param image_list 原始图片
     */
    public void compressImages(final HashMap<String, String> image_list) {
        // Reset before the worker starts so the previous run's state neither ends nor blocks this
        // one.
        ready = true;
        finished = false;
        compressedImages.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final HashMap<String, String> listResult = new HashMap<>();
                compressEntries(image_list, new LoadCallback<HashMap<String, String>>() {

                    // Once set, later calls to either handler report nothing more.
                    boolean isTrue = false;

                    @Override
                    public void onStart() {
                        if (view != null) {
                            view.onStartCompressImages();
                        }
                    }

                    @Override
                    public void onSuccess(HashMap<String, String> result_list) {
                        if (view != null && !isTrue) {
                            // Copies the results into a map of its own before handing it over, so
                            // a later compressImages, which clears compressedImages, does not
                            // empty what the view received.
                            listResult.putAll(result_list);
                            isTrue = true;
                            Logger.info("commitPublishPhotos", "-compressImages-onSuccess-all-" + listResult);
                            view.onEndCompressImages(listResult);
                        }
                    }

                    @Override
                    public synchronized void onError(HashMap<String, String> result_list) {
                        if (view != null && !isTrue) {
                            listResult.putAll(result_list);
                            isTrue = true;
                            Logger.info("commitPublishPhotos", "-compressImages-onSuccess-all-" + listResult);
                            view.onEndCompressImages(listResult);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Walks the entries one at a time; the next one starts once the previous one has finished.
     */
    private void compressEntries(HashMap<String, String> map, LoadCallback<HashMap<String, String>> callback) {
        // A null or empty map returns at once; no callback method runs, so the view is never told
        // that this run ended.
        if (map == null || map.size() <= 0) {
            return;
        }
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        // A busy loop on the worker thread. It takes the next entry only when ready is true, and
        // after the last entry it keeps looping until a completion path sets finished.
        while (!finished) {
            if (ready && iterator.hasNext()) {
                ready = false;
                // The input size is captured here and passed along as the total that every
                // completion path compares against.
                int mapSize = map.size();
                Map.Entry<String, String> entry = iterator.next();
                String key = entry.getKey();
                String value = entry.getValue();
                Logger.info("lubanCompress", "lubanCompress-in-0-1");
                compressOne(mapSize, key, value, callback);
            }
        }
    }

    /**
     * The lock covers only this body; the handlers set up here run later on the main thread or a
     * new thread, and each ends with ready = true so the walk continues. Every path stores one
     * entry under key and reports progress as stored/total; for example, 2 of 3 gives 66.66, which
     * the int cast makes 66. On the last entry it passes compressedImages to callback.onSuccess
     * before setting finished.
     */
    private synchronized void compressOne(final int mapSize, final String key, final String value, final LoadCallback<HashMap<String, String>> callback) {
        Logger.info("lubanCompress", "lubanCompress-in-1");
        // Empty values and values beginning with http are stored unchanged and count as done at
        // once.
        if (StringUtils.isEmpty(value) || value.startsWith("http") || value.startsWith("https")) {
            Map<String, String> resultEntry = new HashMap<>();
            resultEntry.put(key, value);
            compressedImages.putAll(resultEntry);
            final float progress = (float) compressedImages.size() / mapSize * 100f;
            if (view != null) {
                view.onCompressImagesProgress((int) progress);
            }
            if (compressedImages.size() == mapSize) {
                Logger.info("commitPublishPhotos", "-CompressImageForLuban-2:" + compressedImages);
                callback.onSuccess(compressedImages);
                finished = true;
            }
            ready = true;
            return;
        }
        final Bitmap bitmap = BitmapUtils.decodeFile(value);
        int bitmap_weight = bitmap.getWidth();
        int bitmap_height = bitmap.getHeight();
        // Integer ratios of the two sides. A 1000x800 picture gives 1 and 0 and takes the first
        // branch; a 1200x300 picture gives 4 and goes to BitmapHelper on its own thread instead.
        int differ_value_1 = bitmap_weight / bitmap_height;
        int differ_value_2 = bitmap_height / bitmap_weight;
        if (differ_value_1 < 4 && differ_value_2 < 4) {
            final f compressObj = f.b();
            compressObj.a(new a_2(bitmap));
            compressObj.a(3);//设置需要开启的进程数量
            // Subscribed on an io thread and observed on the main thread, so the store-and-report
            // handlers below run on the main thread.
            compressObj.a().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError(new Action1<Throwable>() {
                // On failure the original path is stored under the key, so a failed picture still
                // counts towards the total.
                @Override
                public void call(Throwable throwable) {
                    Map<String, String> resultEntry = new HashMap<>();
                    resultEntry.put(key, value);
                    compressedImages.putAll(resultEntry);
                    final float progress = (float) compressedImages.size() / mapSize * 100f;
                    if (view != null) {
                        view.onCompressImagesProgress((int) progress);
                    }
                    if (compressedImages.size() == mapSize) {
                        Logger.info("commitPublishPhotos", "-CompressImageForLuban-2:" + compressedImages);
                        callback.onSuccess(compressedImages);
                        finished = true;
                    }
                    ready = true;
                }

            }).onErrorResumeNext(new Func1<Throwable, Observable<? extends byte[]>>() {
                @Override
                public Observable<? extends byte[]> call(Throwable throwable) {
                    return Observable.empty();
                }
            }).subscribe(new Action1<byte[]>() {
                @Override
                public void call(byte[] bytes) {
                    // The cache file name joins the current time in milliseconds, an underscore
                    // and the number of results stored so far; the returned file's absolute path
                    // becomes the key's result.
                    File imageFile = g.a(context.getCacheDir() + File.separator + System.currentTimeMillis() + "_" + compressedImages.size(), bytes);
                    Map<String, String> resultEntry = new HashMap<>();
                    resultEntry.put(key, imageFile.getAbsolutePath());
                    compressedImages.putAll(resultEntry);
                    final float progress = (float) compressedImages.size() / mapSize * 100f;
                    if (view != null) {
                        view.onCompressImagesProgress((int) progress);
                    }
                    Logger.info("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-00:" + mapSize);
                    Logger.info("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-01:" + compressedImages);
                    if (compressedImages.size() == mapSize) {
                        Logger.info("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-1:" + compressedImages);
                        callback.onSuccess(compressedImages);
                        finished = true;
                    }
                    ready = true;
                }
            });
        } else {
            // Pictures whose sides differ by a factor of four or more are copied by
            // BitmapHelper.saveCompressedCopy on a separate thread, and the path it returns is
            // stored.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String  imagePath = BitmapHelper.saveCompressedCopy(value);
                    Map<String, String> resultEntry = new HashMap<>();
                    resultEntry.put(key, imagePath);
                    compressedImages.putAll(resultEntry);
                    final float progress = (float) compressedImages.size() / mapSize * 100f;
                    if (view != null) {
                        view.onCompressImagesProgress((int) progress);
                    }
                    Logger.info("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-000:" + mapSize);
                    Logger.info("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-001:" + compressedImages);
                    if (compressedImages.size() == mapSize) {
                        Logger.info("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-1:" + compressedImages);
                        callback.onSuccess(compressedImages);
                        finished = true;
                    }
                    ready = true;
                }
            }).start();
        }
    }


    /**
     * The uploaded URLs of uploadImages' answer, which is keyed by the pictures' own paths, in the
     * order of paths (the order the user sees), each once.
     */
    public static ArrayList<String> inPathOrder(HashMap<String, String> uploaded, List<String> paths) {
        ArrayList<String> urls = new ArrayList<>();
        for (String path : paths) {
            String url = uploaded.get(path);
            // Paths with no upload entry are skipped, and a URL already taken is not added again:
            // paths [a, b, c] with {a: u1, c: u1} give [u1].
            if (url != null && !urls.contains(url)) {
                urls.add(url);
            }
        }
        return urls;
    }

    /**
     * 上传图片
     */
    public void uploadImages(final HashMap<String, String> images) {
        // Collects the successful uploads, keyed as in images; both synchronized handlers share
        // this map and the failed counter.
        final HashMap<String, String> results = new HashMap<>();
        OssUploader.getInstance().uploadImages(images, new LoadCallback<HashMap<String, String>>() {
            int failed = 0;

            @Override
            public void onStart() {
                if (view != null) {
                    view.onStartUploadedImages();
                }
            }

            @Override
            public synchronized void onSuccess(HashMap<String, String> data) {
                results.putAll(data);
                Logger.info("commitPublishPhotos", "-commitPublishPhotos-onSuccess-" + data);
                Logger.info("commitPublishPhotos", "-commitPublishPhotos-onSuccess-" + data);
                Logger.info("commitPublishPhotos", "-commitPublishPhotos-in-size-" + images.toString());
                Logger.info("commitPublishPhotos", "-commitPublishPhotos-out-size-" + results.toString());

                if (view != null) {
                    // Success progress counts only uploaded entries, so 2 of 4 gives 50; onError
                    // counts failures as well.
                    float progress = (float) results.size() / images.size() * 100f;
                    view.onUploadImagesProgress((int) progress);
                }
                // The end is reported once successes plus failures reach the input size, so with 4
                // images of which 1 fails, the view gets a map of 3 entries.
                if (results.size() + failed == images.size()) {
                    Logger.info("commitPublishPhotos", "-commitPublishPhotos-onSuccess-all-" + results);
                    if (view != null) {
                        view.onEndUploadedImages(results);
                    }
                }
            }

            @Override
            public synchronized void onError(HashMap<String, String> error) {
                Logger.info("commitPublishPhotos", "-commitPublishPhotos-onFail-" + error);
                // Only the number of failures is kept; the error map itself is only logged.
                failed++;
                if (view != null) {
                    float progress = (float) (results.size() + failed) / images.size() * 100f;
                    view.onUploadImagesProgress((int) progress);
                }
                if (results.size() + failed == images.size()) {
                    Logger.info("commitPublishPhotos", "-commitPublishPhotos-onSuccess-all-" + results);
                    if (view != null) {
                        view.onEndUploadedImages(results);
                    }
                }
            }
        });
    }

}

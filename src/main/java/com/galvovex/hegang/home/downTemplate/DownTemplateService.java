/*
 * Runs on the IntentService worker to install the news template: it derives a file name from the
 * cached config's template URL and stops if ColumnManager reports that name as cached. Otherwise
 * it copies the bundled template zip to localTemplate.zip, in the external root when write
 * permission is granted or the internal directory otherwise, and unpacks with no font stream. When
 * a template URL is present it then starts a download and, on success, unpacks again with the
 * bundled font and records the download flag and template name in the cache.
 */
package com.galvovex.hegang.home.downTemplate;

import android.Manifest;
import android.app.IntentService;
import android.content.Intent;
import android.content.res.AssetManager;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.api.column.ColumnManager;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.util.CommonUtils;
import com.galvovex.hegang.welcome.beans.ConfigResponse;
import com.galvovex.hegangCommon.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DownTemplateService extends IntentService {

    /**
     * The name given to super names the worker thread that runs onHandleIntent.
     */
    public DownTemplateService() {
        super("DownTemplateService");

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.error("downTemplateService", "onHandleIntent");
        String cacheValue = ColumnManager.getInstance().cache.getString("cache_config");
        ConfigResponse configResponse = null;
        // With no cached config, downTemplate and name stay empty, which also rules out the
        // network download later.
        if (cacheValue != null && cacheValue.length() > 0) {// 若有缓存数据
            configResponse = ConfigResponse.objectFromData(cacheValue);
        }

        String downTemplate = "";
        String name = "";
        if (configResponse != null) {// 取模板地址及文件名
            downTemplate = configResponse.templateUrl;
            if (downTemplate != null && downTemplate.length() > 1) {
                // Takes the text after the last slash: a URL ending in /tpl/news.zip gives
                // news.zip; with no slash lastIndexOf is -1 and the whole string is used.
                name = (String) downTemplate.subSequence(downTemplate.lastIndexOf("/") + 1, downTemplate.length());
            }
        }

        // Returning here skips both the local copy and the network download.
        if (ColumnManager.getInstance().isTemplateCached(name)) {
            Logger.error("downTemplateService", "一致,不需要下载");
            return;
        }
        Logger.error("downTemplateService", "准备下载模板");

        // 先拷贝assets中的本地模板并解压
        InputStream fontInputStream = null;
        // fontInputStream is never assigned on this path, so the local unpack gets null.
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            AssetManager assetManager = ReaderApplication.getInstace().getAssets();
            inputStream = assetManager.open("template/localClientTemplate.zip");
            File zipFile = null;
            if (CommonUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                zipFile = new File(AppPaths.rootDir, "localTemplate.zip");
            } else {
                zipFile = new File(AppPaths.getInternalDir(ReaderApplication.getInstace()), "localTemplate.zip");
            }
            Logger.info("downTemplateService", "downTemplateService-zipFile-0-path:" + zipFile.getAbsoluteFile() + ",exits:" + zipFile.exists());
            // 先新建一个空文件，然后拷贝
            if (!zipFile.getParentFile().exists()) {
                zipFile.getParentFile().mkdirs();
            }
            if (!zipFile.exists()) {
                zipFile.createNewFile();
            }
            Logger.info("downTemplateService", "downTemplateService-zipFile-1-path:" + zipFile.getAbsoluteFile() + ",exits:" + zipFile.exists());
            // Opened without append, so an older localTemplate.zip is overwritten rather than
            // extended.
            fileOutputStream = new FileOutputStream(zipFile);
            byte[] buffer = new byte[1024];
            int lenth = 0;
            // Writes only the bytes read each pass: a 2500-byte asset goes out as 1024, 1024 and
            // 452 bytes.
            while ((lenth = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, lenth);
            }
            fileOutputStream.flush();
            // Reached only after the whole asset is copied and flushed; any IOException above
            // jumps to the catch and skips this unpack.
            AppPaths.unpackTemplate(ReaderApplication.getInstace(), AppPaths.getTemplateDir(), 0, fontInputStream);
            Logger.error("downTemplateService", "本地解压成功，准备网络下载");
        } catch (IOException e) {
            // The error is only printed; execution continues to the network download.
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Runs whether or not the local copy succeeded; a null URL or one shorter than two
        // characters skips it.
        if (downTemplate != null && downTemplate.length() > 1) {// 网络下载
            // A final copy of name, so the anonymous callback can capture it.
            String finalName = name;
            RequestManager
                    .getInstance()
                    .downloadFile(
                            downTemplate,
                            "localTemplate.zip",// 这个文件名请根据实际情况填写
                            new LoadCallback() {

                                // Start and error are ignored, so a failed download writes no
                                // cache flags.
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onError(Object result) {

                                }

                                @Override
                                public void onSuccess(Object result) {
                                    InputStream fontInputStream = null;
                                    AssetManager assetManager = ReaderApplication.getInstace().getAssets();
                                    // If the font asset cannot be opened, unpacking still runs
                                    // with a null font stream.
                                    try {
                                        fontInputStream = assetManager.open("fonts/" + getResources().getString(R.string.font_name));
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    AppPaths.unpackTemplate(ReaderApplication.getInstace(), AppPaths.getTemplateDir(), 0, fontInputStream);
                                    // These cache entries are written only after the second unpack
                                    // returns.
                                    ColumnManager.getInstance().cache.putString("newsTemplateDown", "true");// 下载成功
                                    ColumnManager.getInstance().cache.putString("cache_Template_Name_", finalName);// 模板文件名
                                    if (fontInputStream != null) {
                                        try {
                                            fontInputStream.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    Logger.error(
                                            "downTemplateService",
                                            "下载模板成功");
                                }
                            });
        }
    }
}

/*
 * Downloads column data over HTTP into a per-column cache file and can also write it as a script
 * for local templates. downloadColumn chooses between keeping the cache and fetching: an
 * article-list file, one whose name contains "getArticles_columnId_", that is under five minutes
 * old is kept unless ReaderApplication.isManualFlush is set. openUrlStream does the fetch, and
 * saveArticleTemplate writes the JSON as a variable assignment plus one variable per params entry.
 * downloadColumn returns 1 when the cache is kept, 0 when new data is saved, and -1 otherwise.
 */
package com.galvovex.hegang.common;

import android.content.Context;

import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegangCommon.util.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlTemplateDownloader {
	private static   final  String TAG = "k";

	private URL url =null;

	/**
	 * Checks only the first and last characters and does not parse. For example, "[1]" and "{}"
	 * pass, but "[1}" fails.
	 */
	private boolean isJsonLike(String text) {
		if (text.startsWith("[")) {
			return text.endsWith("]");
		}
		return text.startsWith("{") && text.endsWith("}");
	}

	public InputStream openUrlStream(String urlStr) {
		Logger.info(TAG, "getInputStreamFromUrl:--->" + urlStr);
		HttpURLConnection conn = null;
		InputStream in = null;
		// An empty string passes this test, but new URL("") throws MalformedURLException, so null
		// is returned.
		if (urlStr != null && ("".equals(urlStr) || urlStr.startsWith("http"))) {
			try {
				url = new URL(urlStr);
				conn = (HttpURLConnection) url.openConnection();
				// Allows 5 seconds to connect and 10 seconds to read.
				conn.setConnectTimeout(5000);
				conn.setReadTimeout(10000);
				in = conn.getInputStream();
			} catch (MalformedURLException e) {
				Logger.info(TAG, "getInputStreamFromUrl:MalformedURLException, url=== " + urlStr);
			} catch (IOException e) {
				Logger.info(TAG, "getInputStreamFromUrl: IOException, " + e.toString());
			}
		} else {
			Logger.info(TAG, "getInputStreamFromUrl: url error, url=== " + urlStr);
		}
		// Returns null on any failure; closing the stream is left to the caller.
		return in;
	}

	 /**
	   * @Title: saveArticleTemplate
	   * @Description: 存储文章列表模板
	   * @param response
	   *            响应结果
	   */
	  public boolean saveArticleTemplate(final String response, final Context context,
		  String typeName,Map<String, String> params ,String path) {
	    // If the response is not valid JSON, json stays null and the content becomes "var
	    // articleJson =null;".
	    String json = null;
	    try {
	      JSONObject jsonObject  = new JSONObject(response);
	      jsonObject.put("isAttention",false);
	      json = jsonObject.toString();
	    } catch (JSONException e) {
	      e.printStackTrace();
	    }
	    String content = "var articleJson =" + json + ";";
	    if(null != params){
	      // 要素键
	      Iterator<String> it = params.keySet().iterator();
	      while (it.hasNext()) {
	        String key = it.next();
	        // Each param becomes a single-quoted string variable, with its value inserted as is.
	        content += "var " + key + "='" + params.get(key) + "';";
	      }
	    }
	    // Saved twice, once under the caller's path and once under the fixed localClientTemplate
	    // directory; only the second result is returned.
	    AppPaths.saveFile(context,path, typeName,content.getBytes(), AppPaths.FILE_TYPE);
		return AppPaths.saveFile(context,"FounderReader" + File.separator + "localClientTemplate", typeName,content.getBytes(),AppPaths.FILE_TYPE);
	  }
	  
	
	//加载栏目的逻辑，大致如下：
	/*
	1.先判断缓存是否有，若有，则判断命名里是否有“getArticles_columnId_”，若有，说明是文章列表，
	若缓存未超过5分钟且不是手动刷新，则不再下载；其他情况都重新下载。
	2.1中的缓存没有，则直接下载。
	*/	
	public int downloadColumn(Context context, String apiUrl, String filePath,
		String fileName, int columnId, String typeName,
		Map<String, String> params,boolean isEnableCache) {
		int ret =-1;
		InputStream in = null;
		byte[] buffer =null;
		try {
			//判断是否有旧缓存
			boolean isHasOldCache = AppPaths.getFile(context,filePath,fileName,columnId).exists();
			if (isHasOldCache==true){
				Logger.error("AAA","AAA---download-column-0:"+apiUrl);
				//有旧缓存
				File file = AppPaths.getFile(context,filePath,fileName,columnId);
				Date modified = new Date(file.lastModified());
				Date currentTime = new Date();
				//只有文章列表有5分钟的缓存期
				//若isManualFlush=false，表示非手动刷新，5分钟内的旧数据不刷新；若isManualFlush=true，表示手动刷新，则直接刷新
				if (fileName.indexOf("getArticles_columnId_")!=-1
						&& (currentTime.getTime()-modified.getTime()<300*1000) &&ReaderApplication.isManualFlush==false){
					Logger.error("AAA","AAA-download-column-0.1:");
					return 1;
				}
				// The manual flag is reset once used, so the next automatic load honours the
				// five-minute window again.
				ReaderApplication.isManualFlush =false;
				Logger.error("AAA","AAA-download-column-0.2:");
				//下载
				in = openUrlStream(apiUrl);
				//in读取到结束符或为空也会返回null
				if (in != null) {
					buffer = AppPaths.readStream(in);
					String temp = new String(buffer, "UTF-8").trim();
					// With isEnableCache, a body that does not look like JSON returns -1 and
					// leaves the old cache file untouched.
					if (isEnableCache && !isJsonLike(temp)) {
						return -1;
					}
					// An empty body or the text "null" is not saved, and ret stays -1.
					if (buffer != null && buffer.length > 0 && !temp.equals("null")) {
						boolean issave = AppPaths.saveFile(context, filePath,fileName, buffer,columnId);
						if(typeName != null){
							saveArticleTemplate(new String(buffer, "UTF-8"),context,typeName,params,filePath);
						}
						if(issave){
							Logger.error("AAA","AAA-download-column-0.3:");
							ret=0;
						}
					}
				}
			}else{
				Logger.error("AAA","AAA---download-column-1:"+apiUrl);
				//无旧缓存，则需要刷新，并且需要存储
				in = openUrlStream(apiUrl);
				buffer = AppPaths.readStream(in);
				if (buffer != null && buffer.length > 0) {
					String responses = new String(buffer, "UTF-8").trim();
					if (isEnableCache && !isJsonLike(responses)) {
						return -1;
					}

					boolean issave = AppPaths.saveFile(context, filePath,
							fileName, buffer,columnId);
					if(typeName != null){
						// This branch passes the trimmed text to saveArticleTemplate, while the
						// old-cache branch passes the untrimmed text.
						saveArticleTemplate(responses,context,typeName,params,filePath);
					}
					if(issave){
						ret=0;
					}
				}
			}
		} catch (Exception ex) {
			// An exception leaves ret at whatever value it had, which is -1 unless the save had
			// already succeeded.
			ex.printStackTrace();
		} finally {
			// The stream is closed on every path, including the early returns.
			if (in != null) {
				try {
					in.close();
				} catch (IOException ioe) {
					ioe.printStackTrace();
				}
			}
		}
		return ret;
	}	
}

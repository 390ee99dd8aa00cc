/*
 * Loads and merges column and article-list data for the reader screens. downloadColumns asks the
 * shared downloader to fetch getColumnsDy into the same subdir and key that fetchColumns reads, so
 * a download should precede a fetch. fetchColumns parses that cached file into Column objects and
 * records its version through saveColumnAtt. getColumnArticalsList turns one response map into a
 * display list, placing ads among articles by their adOrder, using isFutureTime to drop expired
 * ads, and setting the static articleListSize as a side effect.
 */
package com.galvovex.hegang.common;

import android.content.Context;

import com.galvovex.hegang.bean.Column;
import com.galvovex.hegang.bean.NewsColumnAttBean;
import com.galvovex.hegang.bean.NoticeColumn;
import com.galvovex.hegang.provider.NewsColumnAttDao;
import com.galvovex.hegang.util.GsonUtil;
import com.galvovex.hegangCommon.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReaderHelper {
	/**
	 * One downloader instance shared by every downloadColumns call.
	 */
	private static UrlTemplateDownloader sDownloader = new UrlTemplateDownloader();
	/**
	 * Size of the top section from the latest getColumnArticalsList call; reset to 0 at the start
	 * of each call and left at 0 if the call fails before that section is built.
	 */
	public static int articleListSize;

	/**
	 * Builds the file name shared by downloadColumns and fetchColumns; for example getColumnsDy,
	 * site 3 and parent 12 give getColumnsDy_siteId_3_parentColumnId_12.
	 */
	public static String buildCacheKey(final String method, int siteId,
			int cacheParam) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(method).append("_siteId_").append(siteId)
				.append("_parentColumnId_").append(cacheParam);

		return buffer.toString();
	}

	/**
	 * Reads unselected custom columns from <appSiteId>/CustomColumn; a missing file or a null read
	 * gives an empty list, otherwise GsonUtil.parseColumnList's result is returned as is.
	 */
	public static ArrayList<Column> getUnChosenColumns(Context pContext,
			int appSiteId) {
		ArrayList<Column> mColumns = new ArrayList<Column>();
		File unchosenC = AppPaths.getFile(pContext, appSiteId
				+ File.separator + "CustomColumn", "unChosenColumn",
				AppPaths.FILE_TYPE);
		Logger.info("ReaderHelper", "自定义栏目文件是否存在==" + unchosenC.exists());
		if (unchosenC.exists()) {
			String str = AppPaths.readFile(unchosenC);
			Logger.info("ReaderHelper", "读取自定义栏目中没有选择的数据==" + str);
			if (str != null) {
				mColumns = GsonUtil.parseColumnList(str);
				if (mColumns != null && mColumns.size() > 0) {
					for (int i = 0; i < mColumns.size(); i++) {
						Logger.info("ReaderHelper", "读取自定义栏目中没有选择的数据,"
								+ i + "==" + mColumns.get(i).toString());
					}
				}
			}
		}

		return mColumns;
	}

	/**
	 * Same as getUnChosenColumns but for the chosenColumn file in the same directory.
	 */
	public static ArrayList<Column> getChosenColumns(Context pContext,
			int appSiteId) {
		ArrayList<Column> mColumns = new ArrayList<Column>();
		File chosenC = AppPaths.getFile(pContext, appSiteId + File.separator
				+ "CustomColumn", "chosenColumn", AppPaths.FILE_TYPE);
		Logger.info("ReaderHelper", "自定义栏目文件是否存在==" + chosenC.exists());
		if (chosenC.exists()) {
			String str = AppPaths.readFile(chosenC);
			Logger.info("ReaderHelper", "读取自定义栏目文件中的数据==" + str);
			if (str != null) {
				mColumns = GsonUtil.parseColumnList(str);
				if (mColumns != null && mColumns.size() > 0) {
					for (int i = 0; i < mColumns.size(); i++) {
						Logger.info("ReaderHelper", "读取自定义栏目文件," + i + "=="
								+ mColumns.get(i).toString());
					}
				}
			}
		}

		return mColumns;
	}

	/**
	 * 读取本地缓存的栏目数据并保存栏目版本
	 * 
	 * @param siteId
	 *            站点id
	 * @param columnAttId
	 *            父栏目id
	 */
	@SuppressWarnings("resource")
	public static ArrayList<Column> fetchColumns(Context pContext, int siteId,
			int columnAttId) {
		ArrayList<Column> mColumns_changed = new ArrayList<Column>();
		InputStream inputStream = null;
		JSONArray jsonArray = new JSONArray();

			String key = ReaderHelper.buildCacheKey("getColumnsDy", siteId,
					columnAttId);
			int type = AppPaths.FILE_TYPE;

			// Directory FounderReader/<columnAttId> and the buildCacheKey key match what
			// downloadColumns passes to the downloader.
			File localFile = AppPaths.getFile(pContext,
					"FounderReader" + File.separator + columnAttId, key, type);

			long version = 0;
			try {
				if (localFile.exists()) {
					inputStream = new FileInputStream(localFile);

					String strColumns = new String(AppPaths.readStream(inputStream), "UTF-8");
					System.out.println("getColumnsByAttId：strColumns==="+strColumns);
					Logger.info("ReaderHelper", "getColumnsByAttId：strColumns==="+strColumns);
					if (strColumns != null) {
						// The file must hold an object with a numeric version and a columns array;
						// a missing key throws and is handled by the catch below.
						JSONObject object = new JSONObject(strColumns);
						version = object.getLong("version");
						jsonArray = (JSONArray) object.get("columns");
						Logger.info("ReaderHelper", "getColumnsByAttId===columnArray==="+jsonArray);
					}

					if (jsonArray != null) {
						int count = jsonArray.length();
						if (count != 0) {
							mColumns_changed = new ArrayList<Column>();
							// 站点栏目
							for (int i = 0; i < count; i++) {
								// columnId, columnName and topCount are required because
								// getInt/getString throw when they are absent; the other fields
								// fall back to the given defaults.
								JSONObject attributes = (JSONObject) jsonArray.get(i);
								Column column = new Column();
								column.setColumnId(attributes.getInt("columnId"));
								column.setColumnName(attributes.getString("columnName"));
								// 图标
								column.setColumnImgUrl(attributes.optString("phoneIcon", ""));
								column.setHighColumnImgUrl(attributes.optString("padIcon", ""));
								// 获取链接地址
								column.setLinkUrl(attributes.optString("linkUrl", ""));
								// 获取栏目头条/置顶数
								column.setColumnTopNum(attributes.getInt("topCount"));
								// 获取栏目类型
								column.setColumnType(attributes.optString("columnType", "0"));
								// 获取栏目显示类型, 默认是0
								column.setColumnStyle(attributes.optString("columnStyle","0"));
								// 获取栏目值
								column.setColumnValue(attributes.optString("columnvalue",""));
								// 获取栏目隐藏属性,默认为false
								column.setShowcolumn(attributes.optBoolean("noShowcolumn",false));
								// 获取禁止跳转属性,默认为false
								column.setForbidden(attributes.optBoolean("isForbidden",false));
								// 获取栏目简介
								column.setDescription(attributes.optString("description",""));
								// 获取栏目完整路径名
								column.setFullNodeName(attributes.optString("fullNodeName",""));
								mColumns_changed.add(column);
					
							}
							// 服务器栏目版本
							NewsColumnAttBean newsColumnAttBean = new NewsColumnAttBean();
							// The version is saved only after every column parsed, so an empty
							// array or a failure mid-loop never updates the stored version.
							newsColumnAttBean.setNewsColumnAttType(columnAttId);
							newsColumnAttBean.setNewsColumnAttVersion(version);
							newsColumnAttBean.setNewsSiteId(siteId);
							saveColumnAtt(pContext, newsColumnAttBean, version);
						}
					}
				}
				return mColumns_changed;

			} catch (Exception e) {
				// A parse error returns the columns added so far, which can be a partial list, and
				// the version is not saved.
				e.printStackTrace();
				e.getMessage();
				return mColumns_changed;
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {

					}
				}
			}	
	}

	/**
	 * Builds the display list from a map whose articles, sub, adv, notice and special values are
	 * JSON strings. When rowNum is 0, the first newsLimit news items are interleaved with type 1
	 * ads; the rest follow with the other ads. Any exception is logged and the items appended so
	 * far are returned.
	 */
	public static ArrayList<HashMap<String, String>> getColumnArticalsList(
			HashMap articaleListDic, int newsLimit) {

		ArrayList<HashMap<String, String>> beLinkedhashmaps = new ArrayList<HashMap<String, String>>();
		ArrayList<HashMap<String, String>> beLinkedhashmaps_all = new ArrayList<HashMap<String, String>>();

		ArrayList<HashMap<String, String>> adMapList = new ArrayList<HashMap<String, String>>();
		ArrayList<HashMap<String, String>> noticeMapList = new ArrayList<HashMap<String, String>>();
		ArrayList<HashMap<String, String>> specialMapList = new ArrayList<HashMap<String, String>>();

		int rowNum = 0;
		int noticeLastID;
		articleListSize = 0;

		try {
			if (articaleListDic != null) {
				if (articaleListDic.containsKey("articles")) {
					JSONArray articleArray = new JSONArray(
							(String) (articaleListDic.get("articles")));
					int listSize = articleArray.length();
					if (articleArray != null && listSize > 0) {
						Logger.error("==articles===listSize=" + listSize, "");

						for (int i = 0; i < listSize; i++) {
							JSONObject item = new JSONObject(articleArray.get(i).toString());
							// isHide
							int isHide = item.optInt("isHide");
							// A missing isHide reads as 0 through optInt, so such articles are
							// shown; every JSON value is stored as its string form.
							if (isHide == 0) {
								Iterator iterator = item.keys();
								HashMap<String, String> linkedHashMap = new HashMap<String, String>();
								while (iterator.hasNext()) {
									String key = (String) iterator.next();
									linkedHashMap.put(key, item.get(key).toString());
								}
								if (linkedHashMap.size() > 0) {
									beLinkedhashmaps.add(linkedHashMap);
								}
							}
						}
					}
				}
			}
			// 总记录数
			if (articaleListDic != null) {
				// A nonzero rownum sends every item to the bottom section, because the top split
				// requires rowNum == 0.
				if (articaleListDic.containsKey("rownum")) {
					rowNum = Integer.parseInt(articaleListDic.get("rownum")
							.toString());
					Logger.error("========rowNum===", rowNum + "");
				}
			}

			// 子栏目
			if (articaleListDic != null) {
				if (articaleListDic.containsKey("sub")) {
					JSONArray subArray = new JSONArray(
							(String) (articaleListDic.get("sub")));
					int subSize = subArray.length();
					// All sub items share one map, so a key repeated in a later item overwrites
					// the earlier value; this single map goes after the articles and counts as one
					// more news item.
					HashMap<String, String> linkedHashMap = new HashMap<String, String>();
					if (subArray != null && subSize > 0) {
						for (int i = 0; i < subSize; i++) {
							JSONObject item = new JSONObject(subArray.get(i)
									.toString());
							Iterator iterator = item.keys();
							while (iterator.hasNext()) {
								String key = (String) iterator.next();
								linkedHashMap.put(key, item.get(key).toString());
							}
						}
					}
					if (articaleListDic != null
							&& articaleListDic.containsKey("subname")) {
						linkedHashMap.put("subname",
								(String) (articaleListDic.get("subname")));
					}
					if (articaleListDic != null
							&& articaleListDic.containsKey("suburl")) {
						linkedHashMap.put("suburl",
								(String) (articaleListDic.get("suburl")));
					}
					if (articaleListDic != null
							&& articaleListDic.containsKey("cid")) {
						linkedHashMap.put("cid",
								(String) (articaleListDic.get("cid")));
					}

					if (linkedHashMap.size() > 0) {
						beLinkedhashmaps.add(linkedHashMap);
					}
				}
			}

			// 广告

			if (articaleListDic != null) {
				if (articaleListDic.containsKey("adv")) {
					JSONArray adArray = null;
					// A non-JSON adv value leaves adArray null and simply yields no ads instead of
					// aborting the whole list.
					try {
						adArray = new JSONArray(
								(String) (articaleListDic.get("adv")));
					} catch (Exception e) {
						// 防止广告返回的数据不是JSON格式
					}
					if (adArray != null && adArray.length() > 0) {
						// m and n hold the previous ad's adOrder and type, so an ad that repeats
						// both is dropped; seeding them with 8 also drops a first ad whose adOrder
						// and type are both 8.
						for (int i = 0, m = 8, n = 8, len = adArray.length(); i < len; i++) {
							JSONObject item = new JSONObject(adArray.get(i)
									.toString());
							HashMap<String, String> linkedHashMap = new HashMap<String, String>();
							Iterator iterator = item.keys();
							while (iterator.hasNext()) {
								String key = (String) iterator.next();
								linkedHashMap.put(key, item.get(key).toString());
							}
							if (linkedHashMap.size() > 0) {
								// 客户端广告article模板区别
								linkedHashMap.put("articleType", "8");
								if (m != item.getInt("adOrder")) {
									adMapList.add(linkedHashMap);
								} else if (m == item.getInt("adOrder")
										&& n != item.getInt("type")) {
									adMapList.add(linkedHashMap);
								}
								m = item.getInt("adOrder");
								n = item.getInt("type");
							}
						}
					}

				}
			}

			// 公报

			int noticeLastId = 0;
			if (articaleListDic != null) {
				if (articaleListDic.containsKey("notice")) {
					NoticeColumn article = NoticeColumn
							.objectFromData((String) articaleListDic
									.get("notice"));
					// lastID must be present as an Integer whenever notice is; otherwise the cast
					// fails and the outer catch ends the build with an empty result.
					noticeLastID = (Integer) articaleListDic.get("lastID");
					Logger.error("========noticeLastID=", noticeLastID + "");
					noticeLastId = noticeLastID;
					HashMap<String, String> linkedHashMap = new HashMap<String, String>();
					// The notice entry needs a visible notice column with at least one article and
					// at least one news item in this response; it is appended later only when
					// lastID is 0.
					if (article != null
							&& article.getColumn().getIsHide() == 0
							&& !(article.getColumn().getArticleSize() <= 0 || beLinkedhashmaps
									.size() <= 0)) {
						linkedHashMap.put("articleType", "110");// 公报标志
						linkedHashMap.put("noticeName", article.getColumn()
								.getColumnName());
						linkedHashMap.put("noticeJson",
								(String) articaleListDic.get("notice"));
						noticeMapList.add(linkedHashMap);
					}
				}
			}
			// 专题
			if (articaleListDic != null) {
				// The special entry also requires at least one news item; a missing specialsub is
				// stored as null.
				if (articaleListDic.containsKey("special")
						&& beLinkedhashmaps.size() > 0) {
					HashMap<String, String> linkedHashMap = new HashMap<String, String>();
					linkedHashMap.put("articleType", "111");// 专题标志
					linkedHashMap.put("specialJson",
							(String) articaleListDic.get("special"));
					linkedHashMap.put("specialSub", (String) articaleListDic
							.get("specialsub"));
					specialMapList.add(linkedHashMap);
				}
			}

			// Sorts ads by ascending adOrder, so each section's last ad has the largest adOrder,
			// which bounds the merge loops below; a missing or non-numeric adOrder throws and
			// aborts the build.
			Collections.sort(adMapList,
					new Comparator<Map<String, String>>() {

						@Override
						public int compare(Map<String, String> lhs,
								Map<String, String> rhs) {

							return Integer.parseInt(lhs.get("adOrder"))
									- Integer.parseInt(rhs.get("adOrder"));
						}
					});

			ArrayList<HashMap<String, String>> hideMapList_top = new ArrayList<HashMap<String, String>>();
			ArrayList<HashMap<String, String>> showMapList_top = new ArrayList<HashMap<String, String>>();
			ArrayList<HashMap<String, String>> hideMapList_bottom = new ArrayList<HashMap<String, String>>();
			ArrayList<HashMap<String, String>> showMapList_bottom = new ArrayList<HashMap<String, String>>();
			ArrayList<HashMap<String, String>> mArrayList_sorted = new ArrayList<HashMap<String, String>>();
			ArrayList<HashMap<String, String>> mArrayList_bottom = new ArrayList<HashMap<String, String>>();
			ArrayList<HashMap<String, String>> mArrayList_sorted_right = new ArrayList<HashMap<String, String>>();
			ArrayList<HashMap<String, String>> mArrayList_sorted_bottom = new ArrayList<HashMap<String, String>>();

			// 首页的前newsLimit条文章放在上部,其余放在下部
			for (int k = 0; k < beLinkedhashmaps.size(); k++) {
				HashMap<String, String> linkedHashMap = beLinkedhashmaps
						.get(k);
				// Example: with newsLimit 10 and rowNum 0, items 0 to 9 go on top and the rest at
				// the bottom; with rowNum 5, every item goes to the bottom.
				if (k < newsLimit && rowNum == 0) {
					showMapList_top.add(linkedHashMap);
				} else {
					showMapList_bottom.add(linkedHashMap);
				}
			}

			// 未过期的广告, type为1的放在上部,其余放在下部
			if (adMapList.size() > 0) {
				for (int k = 0; k < adMapList.size(); k++) {
					HashMap<String, String> linkedHashMap = adMapList.get(k);
					// Type 1 ads go to the top section and all other types to the bottom, keeping
					// only ads whose endTime is still in the future.
					if (linkedHashMap.containsKey("type")
							&& "1".equalsIgnoreCase(linkedHashMap.get("type"))) {
						if (isFutureTime(linkedHashMap.get("endTime"))) {
							hideMapList_top.add(linkedHashMap);
						}
					} else if (isFutureTime(linkedHashMap.get("endTime"))) {
						hideMapList_bottom.add(linkedHashMap);
					}
				}
			}

			if (hideMapList_top != null && hideMapList_top.size() > 0) {
				int[] toparr = new int[hideMapList_top.size()];
				for (int i = 0; i < hideMapList_top.size(); i++) {
					toparr[i] = Integer.parseInt(hideMapList_top.get(i).get(
							"adOrder"));
				}
			}
			if (hideMapList_bottom != null && hideMapList_bottom.size() > 0) {
				int[] bottomarr = new int[hideMapList_bottom.size()];
				for (int i = 0; i < hideMapList_bottom.size(); i++) {
					bottomarr[i] = Integer.parseInt(hideMapList_bottom.get(i)
							.get("adOrder"));
				}
			}

			// The top loop runs for the top article count plus the largest top adOrder; steps with
			// nothing left to place add nothing.
			int beLinkedhashmapsSize = (showMapList_top.size() > 0 ? showMapList_top.size() : 0);
			int topLastAdOrder = hideMapList_top.size() > 0 ? Integer
					.parseInt(hideMapList_top.get(hideMapList_top.size() - 1)
							.get("adOrder")) : 0;

			// 根据总数和和隐藏广告位判断排序
			for (int i = 0, m = 0, n = 0; i < beLinkedhashmapsSize + topLastAdOrder; i++) {
				// n counts items placed so far, so an ad whose adOrder equals n + 1 takes 1-based
				// position n + 1; m counts the steps that placed ads, so i - m indexes the next
				// article. Example: articles A0, A1, A2 and one ad with adOrder 2 give A0, ad, A1,
				// A2, and the fifth step only bumps n.
				boolean isRight = false;
				if (hideMapList_top.size() > 0) {
					for (int j = 0; j < hideMapList_top.size(); j++) {
						if ((Integer.parseInt(hideMapList_top.get(j).get(
								"adOrder"))) == (n + 1)) {
							mArrayList_sorted_right.add(hideMapList_top.get(j));
							if (!isRight) {
								m = m + 1;
							}

							n = n + 1;
							isRight = true;
						}
					}
				}
				if (!isRight && showMapList_top.size() > 0) {
					if (showMapList_top.size() > i - m) {
						mArrayList_sorted_right.add(showMapList_top.get(i - m));
						n = n + 1;
					}
				}
				// If the step left n equal to i, n is bumped so the next step looks for adOrder i
				// + 2.
				if (n == i) {
					n = n + 1;
				}
			}

			mArrayList_sorted.addAll(mArrayList_sorted_right);
			articleListSize = mArrayList_sorted.size();

			// 公报拼接
			if (noticeMapList.size() > 0 && noticeLastId == 0) {
				mArrayList_sorted.addAll(noticeMapList);
			}
			// 专题拼接
			if (specialMapList.size() > 0 && beLinkedhashmaps.size() > 0) {
				mArrayList_sorted.addAll(specialMapList);
			}
			beLinkedhashmaps_all.addAll(mArrayList_sorted);

			int rightSize = showMapList_bottom.size() > 0 ? showMapList_bottom
					.size() : 0;
			int bottomLastAdOrder = hideMapList_bottom.size() > 0 ? Integer
					.parseInt(hideMapList_bottom.get(
							hideMapList_bottom.size() - 1).get("adOrder")) : 0;

			// 根据总数和和隐藏广告位判断排序, 广告位以20为周期
			for (int i = 0, k = 0, s = 0; i < rightSize + bottomLastAdOrder; i++) {
				// Bottom ads match on adOrder modulo 20: an ad is placed when the remainder equals
				// s + 1, and a multiple of 20 only when s + 1 is 20. s counts the items placed and
				// k the steps that placed ads, so i - k indexes the next bottom article. Example:
				// adOrder 25 gives remainder 5 and lands as the fifth bottom item.
				boolean isRight = false;
				if (hideMapList_bottom.size() > 0) {
					for (int j = 0; j < hideMapList_bottom.size(); j++) {
						if ((Integer.parseInt(hideMapList_bottom.get(j).get(
								"adOrder")) % 20) == 0) {
							if (20 != (s + 1)) {
								continue;
							}
							mArrayList_sorted_bottom.add(hideMapList_bottom.get(j));
							if (!isRight) {
								k = k + 1;
							}
							s = s + 1;
						} else {
							if ((Integer
									.parseInt(hideMapList_bottom.get(j)
											.get("adOrder")) % 20) != (s + 1)) {
								continue;
							}
							mArrayList_sorted_bottom.add(hideMapList_bottom.get(j));
							if (!isRight) {
								k = k + 1;
							}
							s = s + 1;
						}
						isRight = true;
					}
				}
				if (!isRight && showMapList_bottom.size() > 0) {
					if (showMapList_bottom.size() > i - k) {
						mArrayList_sorted_bottom.add(showMapList_bottom.get(i - k));
						s = s + 1;
					}
				}
				// A step that places nothing bumps s, as in the top merge.
				if (s == i) {
					s = s + 1;
				}
			}

			mArrayList_bottom.addAll(mArrayList_sorted_bottom);
			beLinkedhashmaps_all.addAll(mArrayList_bottom);

		} catch (Exception e) {
			e.getStackTrace();
			e.getMessage();
			Logger.error("====ReaderHelper.getColumnArticalsList.e.getMessage====",
					e.getMessage());
		}

		return beLinkedhashmaps_all;
	}

	/**
	 * True only when time, in yyyy-MM-dd HH:mm:ss, is strictly after the current second; the
	 * current time is formatted and reparsed so milliseconds drop out. An equal, past, null or
	 * unparsable time gives false.
	 */
	public static boolean isFutureTime(String time) {
		boolean isfuture = false;

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		String str = format.format(new Date());

		// 判断当前时间与广告结束时间
		try {
			Date mnowDate = format.parse(str);
			Date mexpireDate = format.parse(time);
			if (mnowDate.getTime() > mexpireDate.getTime()) {
				// 广告过期，隐藏广告或不放置广告
			} else if (mnowDate.getTime() < mexpireDate.getTime()) {
				// 未过期，显类广告
				isfuture = true;
			}

		} catch (Exception e2) {
			e2.printStackTrace();
		}

		return isfuture;

	}

	/**
	 * Appends getColumnsDy and the query straight onto appUrl, so appUrl must already end with its
	 * path separator; the downloader's result is returned unchanged. Example: site 3, parent 12
	 * and version 0 give siteId=3&parentColumnId=12&version=0&columnType=-1.
	 */
	public static int downloadColumns(Context pContext, String appUrl,
			int appSiteId, int columnAttId, long version) {
		int isSuccess;
		String targetUrl = appUrl + "getColumnsDy";

		StringBuffer urlBFormat = new StringBuffer();
		urlBFormat.append(targetUrl).append("?").append("siteId")
				.append("=").append(appSiteId).append("&")
				.append("parentColumnId").append("=").append(columnAttId)
				.append("&").append("version").append("=").append(version)
				.append("&").append("columnType").append("=").append("-1");

		String url = urlBFormat.toString();

		String key = ReaderHelper.buildCacheKey("getColumnsDy", appSiteId,
				columnAttId);
		String subdir = "FounderReader" + File.separator + columnAttId;
		int type = AppPaths.FILE_TYPE;

		isSuccess = ReaderHelper.sDownloader.downloadColumn(
				pContext, url, subdir, key, type, null, null, true);
		Logger.info("dev", "AAA----url-1-result= " + isSuccess);

		return isSuccess;
	}

	/**
	 * Each call opens a new NewsColumnAttDao, saves or updates the bean with the version, then
	 * closes it.
	 */
	public static void saveColumnAtt(Context pContext,
			NewsColumnAttBean newsColumnAttBean, long version) {
		NewsColumnAttDao dao = new NewsColumnAttDao(pContext);
		dao.open();
		dao.saveOrUpdate(newsColumnAttBean, version);
		dao.close();
	}

}

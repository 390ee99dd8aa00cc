/*
 * Builds the request headers and endpoint URLs the app uses to reach its reader backend.
 * getCommonHeaders fills a new map on each call with identity strings read from resources, a
 * double-MD5 tenant value, a UTC-shifted timestamp, a random nonce, a device id and the current
 * uid. The device id comes from a private preferences file, then the push SDK client id, then
 * DeviceIdGenerator. The URL builders only concatenate strings and do no encoding, so callers must
 * pass values that are already URL-safe. Payment URLs drop the "api/" segment of the shared base.
 */
package com.galvovex.hegang.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.util.HashUtil;
import com.galvovex.hegang.util.StringUtils;
import com.igexin.sdk.PushManager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

public class ApiHelper {

    /**
     * Worked case for the offset shift: in a UTC+8 zone with no daylight saving, ZONE_OFFSET is 8
     * hours, so a calendar at 20:00 local is moved to 12:00 before it is formatted.
     */
    public static String getTimestamp() {
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        // 减去时区和夏令时偏移，换算为UTC时间
        cal.add(Calendar.MILLISECOND, -(cal.get(Calendar.ZONE_OFFSET) +
                cal.get(Calendar.DST_OFFSET)));
        String timeStamp = DateFormat.format("", cal).toString();
        return timeStamp;
    }

    /**
     * Removing "api/" puts the payment path right under the host root. The URL ends at "?" so the
     * caller can append its own query parameters.
     */
    public static String getAliPayConfigUrl() {
        return "https://h5.readerapp.example/api/".replace("api/", "") + "aliPay/getClientPayConfigDy?";
    }

    /**
     * Built like getAliPayConfigUrl: the host root, then the WeChat order-result path, then an
     * open "?".
     */
    public static String getWxOrderResultUrl() {
        return "https://h5.readerapp.example/api/".replace("api/", "") + "wxPay/orderResultDy?";
    }

    /**
     * Called once per request, so nonce and timestamp are fresh each time. The returned map is
     * new, so callers may add or change entries without affecting other requests.
     */
    public static HashMap<String, String> getCommonHeaders() {
        String version1 = UserAgentHelper.getUserAgent();
        String app_sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);

        String app_sid_release = HashUtil.md5(HashUtil.md5(app_sid)); // sid两次md5后的密文
        String timestamp = getTimestamp();
        String nonce = UUID.randomUUID().toString();
        String versionCode = ReaderApplication.getInstace().getResources().getString(R.string.app_token_version);
        String source = ReaderApplication.getInstace().getResources().getString(R.string.app_source);

        SharedPreferences shared = ReaderApplication.getInstace().getApplicationContext().getSharedPreferences("device_id.xml", Context.MODE_PRIVATE);
        String deviceToken = shared.getString("device_id", null);
        // Lookup order for the device id: the saved preference, then the push SDK client id, then
        // a generated id.
        if (StringUtils.isEmpty(deviceToken)) {
            deviceToken = PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext());

            if (StringUtils.isEmpty(deviceToken)) {
                deviceToken = new DeviceIdGenerator(ReaderApplication.getInstace().getApplicationContext()).getDeviceId();
            } else {
                // Only a push client id is written back to preferences. A DeviceIdGenerator id is
                // not stored here, so later calls try the push SDK again until it returns a value.
                shared.edit().putString("device_id", deviceToken).apply();
            }
        }

        Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
        // With no logged-in account the uid header is "0".
        String uid = accountInfo != null ?
                String.valueOf(accountInfo.getUid()) : ("0");

        HashMap<String, String> headers = new HashMap<>();
        headers.put("UserAgent", version1);
        headers.put("", app_sid);
        headers.put("tenant", app_sid_release);
        headers.put("timeStamp", timestamp);
        headers.put("nonce", nonce);
        headers.put("version", versionCode);
        headers.put("source", source);
        headers.put("deviceID", deviceToken);
        headers.put("uid", uid);
        return headers;
    }

    public static String getWxPayUrl() {
        return "https://h5.readerapp.example/api/".replace("api/", "") + "wxPay/payDy?";
    }

    /**
     * Every argument is concatenated raw after the "?", so a value containing "&" or "=" changes
     * the query.
     */
    public static String getSvaListUrl(String sid, String linkId, String deviceID, String uid, String source, String sign) {
        return "https://h5.readerapp.example/api/" + "getSvaListDy?" + "&sid=" + sid + "&linkId=" + linkId + "&deviceID=" + deviceID + "&uid=" + uid + "&source=" + source + "&sign=" + sign;
    }


    public static String getSvaProListUrl(String siteId, String pId, String deviceId, String uid, String source, String sign) {
        return "https://h5.readerapp.example/api/" + "getSvaProListDy?" + "&sid=" + siteId + "" + pId + "&deviceID=" + deviceId + "&uid=" + uid + "&source=" + source + "&sign=" + sign;
    }

    /**
     * The page argument is sent as lastFileID and count as rowNumber, e.g. page 2 and count 20
     * give "&lastFileID=2&rowNumber=20".
     */
    public static String getArticlesUrl(String sid, String cid, int page, int count, String deviceID, String uid, String source, String sign) {
        return "https://h5.readerapp.example/api/" + "getArticlesDy?" + "&sid=" + sid + "" + cid + "&lastFileID=" + page + "&rowNumber=" + count + "&deviceID=" + deviceID + "&uid=" + uid + "&source=" + source + "&sign=" + sign;
    }

    public static String getRecArticlesUrl(String siteId, int pId, int fileID, int rowNumber, String deviceID, String

            versionCode, int bottomId, String uid, boolean isRec, String source, String sign) {
        // isRec goes in through string concatenation as "true" or "false". bottomId is written
        // straight after the version value.
        return "https://h5.readerapp.example/api/" + "getArticlesDy?" + "&sid=" + siteId + "" + pId + "&lastFileID=" + fileID + "&rowNumber=" + rowNumber + "&deviceID=" + deviceID + "&version=" + versionCode + "" + bottomId + "&uid=" + uid + "&isRec=" + isRec + "&source=" + source + "&sign=" + sign;
    }

    public static String getColumnUrl(String siteId, int cid, String deviceID) {
        // The deviceID argument is sent as the uid query parameter.
        return "https://h5.readerapp.example/api/" + "getColumnDy?" + "&sid=" + siteId + "" + cid + "&uid=" + deviceID;
    }

    public static String getPoliticalListUrl(String siteId, int cid, String deviceID, String type) {
        return "https://h5.readerapp.example/api/" + "getPoliticalListDy?" + "&sid=" + siteId + "" + cid + "&uid=" + deviceID + "&type=" + type;
    }

    public static String getColumnsUrlWithVersion(String sid, String cid, String deviceID, String version, String uid, String source, String sign) {
        // Same as getColumnsUrl, plus a version parameter between deviceID and uid.
        return "https://h5.readerapp.example/api/" + "getColumnsDy?" + "&sid=" +
                sid + "" + cid + "&deviceID=" + deviceID + "&version=" + version + "&uid=" + uid + "&source=" + source + "&sign=" + sign;
    }

    public static String getColumnsUrl(String sid, String cid, String deviceID, String uid, String source, String sign) {
        return "https://h5.readerapp.example/api/" + "getColumnsDy?" + "&sid=" +
                sid + "" + cid + "&deviceID=" + deviceID + "&uid=" + uid + "&source=" + source + "&sign=" + sign;
    }

    public static String getMyTipOffsUrl(String sid, String uid, int page, int counts, String deviceID, String source, String
            sign) {
        // Here sid is the first parameter directly after "?". page and counts map to lastFileID
        // and rowNumber.
        return "https://h5.readerapp.example/api/" + "getMyTipOffsDy?" + "sid=" + sid + "&uid=" + uid + "&lastFileID=" + page + "&rowNumber=" + counts + "&deviceID=" + deviceID + "&source=" + source + "&sign=" + sign;
    }
}

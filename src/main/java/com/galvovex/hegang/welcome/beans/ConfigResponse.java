/*
 * Maps the app's configuration JSON onto plain objects with Gson: ConfigResponse holds the
 * top-level settings, a nested ThemeBean holds display options, and a list of AdvEntity holds
 * adverts. Gson fills fields by reflection, so each field name must equal its JSON key. Keys
 * missing from the JSON leave a field null, 0 or false. Each class has static helpers that parse
 * either a whole string or the string stored under one key of a JSON object, into a single object
 * or a list. Every class implements Serializable so that a parsed ConfigResponse, with its theme
 * and adverts, can be put into an Android Bundle.
 */
package com.galvovex.hegang.welcome.beans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigResponse implements Serializable {


    private String mallUrl;
    private String configUrl;
    private String appName;
    private String founderBDUrl;
    private String founderBDAppID;
    private String officialIcon;
    private String payChannel;
    private String ucUrl;
    private String ucTabString;
    private String ucTabPosition;
    private String ucTabisShow;
    private String androidUrl;
    private String androidVer;
    private String androidDes;
    /**
     * A missing forceUpdate key parses as 0, the int default, not as null.
     */
    private int forceUpdate;
    private String ucTabIcon;
    /**
     * Stays null when the JSON has no theme object; read directly as a public field.
     */
    public ThemeBean theme;
    /**
     * Filled from a JSON array of advert objects; null when the key is absent.
     */
    private List<AdvEntity> adv;
    public String activityUrl;
    public String webUrl;
    public String privateText;
    public String privateTitle;
    public String privateUpdateVersion;
    public String closeAppTitle;
    public String closeAppContent;
    /**
     * Kept as a string; the splash service compares it with "1", ignoring case, to decide whether
     * to report the close-app result.
     */
    public String closeApp;
    public String ucTabOut;
    public String ucTabUncheckIcon;
    public String templateUrl;
    public String youZanMallUrl;

    /**
     * The anonymous TypeToken subclass keeps the generic type ArrayList<ConfigResponse> at run
     * time, so Gson builds ConfigResponse elements rather than generic maps. Nothing is caught
     * here, so malformed JSON throws out of Gson to the caller.
     */
    public static List<ConfigResponse> arrayConfigResponseFromData(String str) {
        Type listType = new TypeToken<ArrayList<ConfigResponse>>() {
        }.getType();
        List<ConfigResponse> configResponseList = new Gson().fromJson(str, listType);
        return configResponseList;
    }

    /**
     * Any exception raised while parsing is swallowed and leaves the result null, so callers get
     * null instead of an exception for bad input and must treat null as no usable config.
     */
    public static ConfigResponse objectFromData(String str) {
        ConfigResponse configResponse = null;
        try {

            Gson gson = new Gson();
            configResponse = gson.fromJson(str, ConfigResponse.class);
        } catch (Exception ex) {

        }
        return configResponse;
    }


    public List<AdvEntity> getAdv() {
        return adv;
    }

    public String getAndroidDes() {
        return androidDes;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public String getAndroidVer() {
        return androidVer;
    }

    public String getAppName() {
        return appName;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public String getFounderBDAppID() {
        return founderBDAppID;
    }

    public String getFounderBDUrl() {
        return founderBDUrl;
    }

    public String getMallUrl() {
        return mallUrl;
    }

    public String getOfficialIcon() {
        return officialIcon;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public ThemeBean getTheme() {
        return theme;
    }

    public String getUcTabIcon() {
        return ucTabIcon;
    }

    public String getUcTabPosition() {
        return ucTabPosition;
    }

    public String getUcTabString() {
        return ucTabString;
    }

    public String getUcTabisShow() {
        return ucTabisShow;
    }

    public String getUcUrl() {
        return ucUrl;
    }

    public void setAdv(List<AdvEntity> adv) {
        this.adv = adv;
    }

    public void setAndroidDes(String androidDes) {
        this.androidDes = androidDes;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public void setAndroidVer(String androidVer) {
        this.androidVer = androidVer;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setConfigUrl(String configUrl) {
        this.configUrl = configUrl;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setFounderBDAppID(String founderBDAppID) {
        this.founderBDAppID = founderBDAppID;
    }

    public void setFounderBDUrl(String founderBDUrl) {
        this.founderBDUrl = founderBDUrl;
    }

    public void setMallUrl(String mallUrl) {
        this.mallUrl = mallUrl;
    }

    public void setOfficialIcon(String officialIcon) {
        this.officialIcon = officialIcon;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setTheme(ThemeBean theme) {
        this.theme = theme;
    }

    public void setUcTabIcon(String ucTabIcon) {
        this.ucTabIcon = ucTabIcon;
    }

    public void setUcTabPosition(String ucTabPosition) {
        this.ucTabPosition = ucTabPosition;
    }

    public void setUcTabString(String ucTabString) {
        this.ucTabString = ucTabString;
    }

    public void setUcTabisShow(String ucTabisShow) {
        this.ucTabisShow = ucTabisShow;
    }

    public void setUcUrl(String ucUrl) {
        this.ucUrl = ucUrl;
    }

    /**
     * Display options that the splash service copies field by field into the application's
     * ThemeData; all fields are public and have no getters.
     */
    public static class ThemeBean implements Serializable{

        public String themeColor;
        /**
         * Parses as 0 when missing; the splash service turns 0 into 2 when themeColor is also
         * empty.
         */
        public int themeGray;
        public String themTopBg;
        public boolean isHideAllReadCount;
        public boolean isHideAllPublishDate;
        public String placeholderImg;
        public String placeVoice;
        public String placeVideo;

        public static List<ThemeBean> arrayThemeBeanFromData(String str) {
            Type listType = new TypeToken<ArrayList<ThemeBean>>() {
            }.getType();
            List<ThemeBean> themeBeanList = new Gson().fromJson(str, listType);
            return themeBeanList;
        }

        /**
         * Unlike ConfigResponse.objectFromData, this lets Gson exceptions reach the caller.
         */
        public static ThemeBean objectFromData(String str) {
            Gson gson = new Gson();
            return gson.fromJson(str, ThemeBean.class);
        }
    }

    /**
     * One advertisement entry; startTime and endTime stay raw strings, with no date parsing here.
     */
    public static class AdvEntity implements Serializable{

        private int advID;
        private String title;
        private String imgUrl;
        private String imgUrl189;
        private String imgUrl199;
        private int style;
        private int type;
        private int pageTime;
        private String startTime;
        private String endTime;
        private String contentUrl;
        private String videoUrl;

        /**
         * Nothing is caught, so malformed JSON throws from Gson.
         */
        public static List<AdvEntity> arrayAdvEntityFromData(String str) {
            Type listType = new TypeToken<ArrayList<AdvEntity>>() {
            }.getType();
            List<AdvEntity> advEntityList = new Gson().fromJson(str, listType);
            return advEntityList;
        }

        /**
         * Same behaviour as ConfigResponse.objectFromData: any parse failure returns null.
         */
        public static AdvEntity objectFromData(String str) {
            Gson gson = null;
            AdvEntity advEntity = null;
            try {
                gson = new Gson();
                advEntity = gson.fromJson(str, AdvEntity.class);
            } catch (Exception ex) {

            }

            return advEntity;
        }

        public int getAdvID() {
            return advID;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImgUrl189() {
            return imgUrl189;
        }

        public String getImgUrl199() {
            return imgUrl199;
        }

        public int getPageTime() {
            return pageTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getStyle() {
            return style;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setAdvID(int advID) {
            this.advID = advID;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setImgUrl189(String imgUrl189) {
            this.imgUrl189 = imgUrl189;
        }

        public void setImgUrl199(String imgUrl199) {
            this.imgUrl199 = imgUrl199;
        }

        public void setPageTime(int pageTime) {
            this.pageTime = pageTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        /**
         * Parses the string form of the value stored under key. An invalid outer JSON or a missing
         * key makes getString throw JSONException, which is printed and turns into null. Only
         * JSONException is caught, so a malformed inner value still throws from Gson.
         */
        public static AdvEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), AdvEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();

            }
            return null;
        }

        /**
         * Returns an empty list rather than null when the outer JSON or the key fails, so callers
         * can iterate the result. A malformed inner array still throws from Gson.
         */
        public static List<AdvEntity> arrayAdvEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<AdvEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);

            } catch (JSONException e) {

                e.printStackTrace();
            }
            return new ArrayList<>();
        }
    }

    /**
     * Keyed parser for the whole config: it returns null on a bad outer JSON or a missing key, and
     * Gson errors are not caught.
     */
    public static ConfigResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), ConfigResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Returns an empty list on JSONException, as the AdvEntity version does.
     */
    public static List<ConfigResponse> arrayConfigResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<ConfigResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);

        } catch (JSONException e) {

            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}

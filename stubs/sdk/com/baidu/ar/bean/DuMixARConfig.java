// Stand-in for the Baidu AR SDK's DuMixARConfig (vendor SDK, not served by Maven Central): keeps
// the keys the app sets.
package com.baidu.ar.bean;

public class DuMixARConfig {
    private static String appId;
    private static String apiKey;
    private static String secretKey;

    public static void setAppId(String id) {
        appId = id;
    }

    public static void setAPIKey(String key) {
        apiKey = key;
    }

    public static void setSecretKey(String key) {
        secretKey = key;
    }

    public static String getAppId() {
        return appId;
    }
}

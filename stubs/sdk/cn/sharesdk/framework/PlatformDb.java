// Stand-in for ShareSDK's PlatformDb (vendor SDK, not served by Maven Central): the signed-in
// user of one platform, filled by Platform.showUser and emptied by Platform.removeAccount.
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId;
    private String userName;
    private String userIcon;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    void set(String id, String name, String icon) {
        userId = id;
        userName = name;
        userIcon = icon;
    }

    public boolean isValid() {
        return userId != null;
    }
}

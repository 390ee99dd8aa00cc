// Stand-in for ShareSDK's ShareSDK registry (vendor SDK, not served by Maven Central).
// Knows the platforms the app names and, per platform, the account signed in to that platform's
// app on the device: none, unless a test sets one with setSignedInUser.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new LinkedHashMap<String, Platform>();
    private static final Map<String, String[]> signedIn = new HashMap<String, String[]>();

    private static synchronized Map<String, Platform> all() {
        if (platforms.isEmpty()) {
            for (Platform p : new Platform[]{new Wechat(), new WechatMoments(), new QQ(), new QZone(),
                    new SinaWeibo(), new Facebook(), new ShortMessage(), new Email()}) {
                platforms.put(p.getName(), p);
            }
        }
        return platforms;
    }

    public static Platform getPlatform(String name) {
        return all().get(name);
    }

    public static Platform[] getPlatformList() {
        return all().values().toArray(new Platform[0]);
    }

    /** Test hook: the account signed in to a platform's app (null id = none). */
    public static synchronized void setSignedInUser(String platformName, String userId, String userName, String userIcon) {
        if (userId == null) {
            signedIn.remove(platformName);
        } else {
            signedIn.put(platformName, new String[]{userId, userName, userIcon});
        }
    }

    static synchronized String[] signedInUser(String platformName) {
        return signedIn.get(platformName);
    }
}

// Stand-in for ShareSDK OnekeyShare's ShareContentCustomizeCallback (vendor SDK, not served by
// Maven Central): lets the app fill the parameters for the platform the user picked.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}

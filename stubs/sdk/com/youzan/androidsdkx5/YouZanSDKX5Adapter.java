// Stand-in for the Youzan mall SDK's X5 adapter (vendor SDK, not served by Maven Central): tells
// YouzanSDK.init that shop pages are shown in the (stand-in) X5 WebView.
package com.youzan.androidsdkx5;

public class YouZanSDKX5Adapter {
}

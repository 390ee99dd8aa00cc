// Stand-in for ShareSDK's WeChat WXAppExtendObject (vendor SDK, not served by Maven Central):
// the app-defined information WeChat passes back to the app.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
    public String filePath;
}

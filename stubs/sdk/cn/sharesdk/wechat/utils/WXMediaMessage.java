// Stand-in for ShareSDK's WeChat WXMediaMessage (vendor SDK, not served by Maven Central): a
// message WeChat hands to the app, with its media object.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public IMediaObject mediaObject;
}

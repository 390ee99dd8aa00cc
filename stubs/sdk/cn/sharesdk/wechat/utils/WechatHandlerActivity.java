// Stand-in for ShareSDK's WechatHandlerActivity (vendor SDK, not served by Maven Central).
// Reads WeChat's request from the intent with the served WeChat open SDK and hands the message to
// onGetMessageFromWXReq / onShowMessageFromWXReq, then finishes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatHandlerActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            WXAPIFactory.createWXAPI(this, null, false).handleIntent(getIntent(), this);
        } catch (RuntimeException e) {
            // not a request from WeChat
        }
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        if (req instanceof GetMessageFromWX.Req) {
            onGetMessageFromWXReq(null);
        } else if (req instanceof ShowMessageFromWX.Req) {
            com.tencent.mm.opensdk.modelmsg.WXMediaMessage in = ((ShowMessageFromWX.Req) req).message;
            WXMediaMessage msg = null;
            if (in != null) {
                msg = new WXMediaMessage();
                msg.title = in.title;
                msg.description = in.description;
                if (in.mediaObject instanceof com.tencent.mm.opensdk.modelmsg.WXAppExtendObject) {
                    com.tencent.mm.opensdk.modelmsg.WXAppExtendObject o =
                            (com.tencent.mm.opensdk.modelmsg.WXAppExtendObject) in.mediaObject;
                    WXAppExtendObject obj = new WXAppExtendObject();
                    obj.extInfo = o.extInfo;
                    obj.filePath = o.filePath;
                    msg.mediaObject = obj;
                }
            }
            onShowMessageFromWXReq(msg);
        }
    }

    /**
     * The body is empty: WeChat's responses are dropped, so no share or login result reaches a
     * platform listener. ShareSDK handles those responses in this activity.
     */
    @Override
    public void onResp(BaseResp resp) {
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}

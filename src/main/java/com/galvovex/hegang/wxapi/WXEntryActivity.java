/*
 * Handles messages that WeChat hands to the app through the ShareSDK handler activity. A plain
 * request relaunches the app, and a shown message carrying extInfo is parsed as a query string. A
 * confirmed subscription-message reply is broadcast on the default EventBus, while a refusal or
 * any other extInfo is shown as a short toast.
 */
package com.galvovex.hegang.wxapi;

import android.content.Intent;
import android.content.pm.PackageManager;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends WechatHandlerActivity {

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage wxMediaMessage) {
        PackageManager packageManager = getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(getPackageName());
        // Uses the package's own launch intent, so it brings up the app's entry screen rather than
        // a specific page.
        startActivity(intent);
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage wxMediaMessage) {
        if (wxMediaMessage != null && wxMediaMessage.mediaObject != null
                && (wxMediaMessage.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) wxMediaMessage.mediaObject;
            Logger.info("WXEntryActivity", "WXEntryActivity:" + obj.extInfo);
            if (!StringUtils.isEmpty(obj.extInfo)) {
                // The pattern is escaped because split takes a regex. Only the text between the
                // first and second '?' is kept as the query, e.g. "page?a=1" gives "a=1", and no
                // '?' leaves it empty.
                String[] exInfoArray = obj.extInfo.split("\\?");
                String queryParams = "";
                if (exInfoArray.length > 1) {
                    queryParams = exInfoArray[1];
                }
                String respType = StringUtils.getParam(queryParams, "wx_internal_resptype");
                if (!StringUtils.isEmpty(respType) && respType.equals("subscribemessage")) { //如果是模板消息
                    String action = StringUtils.getParam(queryParams, "action");
                    if (action.equals("confirm")) { //同意接收模板消息
                        String template_id = StringUtils.getParam(queryParams, "template_id");
                        String openid = StringUtils.getParam(queryParams, "openid");
                        String reserved = StringUtils.getParam(queryParams, "reserved");
                        String scene = StringUtils.getParam(queryParams, "scene");
                        // The event takes openid first and template_id second, an order that
                        // differs from the order in which they were read.
                        EventBus.getDefault().post(new SessionInfo.StringQuadEvent(openid, template_id, reserved, scene));
                    } else { //拒绝接收消息
                        ToastUtil.showShort(WXEntryActivity.this, "您拒绝了发送消息");
                    }
                } else {
                    ToastUtil.showShort(WXEntryActivity.this, obj.extInfo);
                }
            }
        }
    }
}

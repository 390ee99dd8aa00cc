/*
 * Builds the invite page URL from the signed-in account's uid, invite code and invite count plus
 * the post_sid string resource, then appends the push client id as a device id together with a
 * signature over it.
 */
package com.galvovex.hegang.util;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.column.presenter.SignUtil;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegangCommon.util.Logger;
import com.igexin.sdk.PushManager;

public final class InviteUrlBuilder {
    public static String buildInviteUrl() {
        // These defaults are sent when there is no account: uid 0, an empty code and 0 invites.
        int uid = 0;
        String code = "";
        int num = 0;
        Account account = ReaderApplication.getInstace().getAccountInfo();
        if (account != null) {
            uid = account.getUid();
            code = account.inviteCode;
            num = account.getInviteNum();
        }
        String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
        // The "api/" segment is stripped from the base before the invitecode path is added; values
        // are concatenated without URL encoding.
        String url = "https://h5.app.example/api/".replace( "api/", "") + "invitecode?sid=" + sid + "&uid=" + uid + "&code=" + code + "&inviteNum=" + num;
        try {
            // A missing or empty push client id is sent as an empty device id.
            String deviceid = StringUtils.isEmpty(PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext())) ? "" : PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext());//设备ID
            String key = "YOUR_SIGN_KEY";//接口秘钥
            String sign = SignUtil.sign(key, deviceid);
            Logger.info("NavigationDrawerFragment", "NavigationDrawerFragment-xky_deviceid-" + deviceid);
            if (!url.contains("xky_deviceid") && !url.contains("xky_sign")) {
                url = url + "&xky_deviceid=" + deviceid + "&xky_sign=" + sign;
            }
        } catch (Exception e) {
            // keep URL unchanged when security params cannot be resolved
        }
        return url;
    }
}

/*
 * Handles a tap on a recommended column's subscribe button. A logged-out user is sent to the login
 * screen, and a logged-in account that lacks a required phone number is sent to bind one;
 * otherwise a signed request is sent that subscribes or unsubscribes depending on the bean's
 * current flag, and SubscribeCallback2 handles the reply with this listener as its context. The
 * callback may set replaying and call onClick again through performClick, so onClick has to stay
 * synchronous up to the point where the callback is created.
 */
package com.galvovex.hegang.home.ui.adapter;

import com.galvovex.hegang.util.CommonUtils;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.bean.RecSubColumn;
import com.galvovex.hegang.column.presenter.SignUtil;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.igexin.sdk.PushManager;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SubscribeClickListener2 implements View.OnClickListener {
    /**
     * The column behind the button; its subscribed flag decides the request type.
     */
    final RecSubColumn.RecSubsBean bean;
    final RvNewsAdapter.ViewHolderOneSubRec holder;
    final RvNewsAdapter adapter;
    final List list;
    // True while the callback replays a click after a failure, so that request is not replayed again.
    boolean replaying;

    SubscribeClickListener2(RvNewsAdapter adapter, RecSubColumn.RecSubsBean bean, RvNewsAdapter.ViewHolderOneSubRec holder, List list) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        // One Intent object serves whichever screen gets opened.
        Intent intent1 = new Intent();
        // A login flag set while getAccountInfo returns null ends the click without any action.
        if (ReaderApplication.getInstace().isLogins) {
            Account account = ReaderApplication.getInstace().getAccountInfo();
            // A logged-in account without a mobile number must bind one first when the app requires it
            if (account != null && account.getuType()>0 && StringUtils.isEmpty(account.getMobile())
                    && adapter.context.getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                intent1.putExtras(bundle);
                intent1.setClass(adapter.context, NewRegisterActivity2.class);
                adapter.context.startActivity(intent1);
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), adapter.context.getResources().getString(R.string.please_bing_phone_msg));
            } else if (account != null) {
                // This branch runs only when the stored account info is present.
                String uid = String.valueOf(account.getUid());
                String cid = String.valueOf(bean.getColumnID());
                // A subscribed column sends "0" to unsubscribe, otherwise "1" to subscribe.
                String type = bean.isIsSubscribed() ? "0" : "1";
                // The device id is the push client id, and it takes part in the signed string.
                String deviceId = PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext);
                HashMap<String, String> map = new HashMap<>();

                try {
                    // The signature covers sid, uid, cid, deviceId and type concatenated in that
                    // order, so changing the order or any value changes the signature.
                    String sign = SignUtil.sign("YOUR_SIGN_KEY", adapter.context.getResources().getString(R.string.post_sid)
                            + uid + cid + deviceId + type);
                    map.put("sid", adapter.context.getResources().getString(R.string.post_sid));
                    map.put("cid", cid);
                    map.put("uid", uid);
                    map.put("type", type);
                    map.put("deviceID", deviceId);
                    map.put("sign", sign);
                    // The endpoint is the base address with its api/ segment removed, followed by
                    // subscribe/subColFollow?, with the map as parameters.
                    RequestManager.getInstance().getByMap("https://h5.news.example/api/".replace("api/", "") + "subscribe/" + "subColFollow?", map, new SubscribeCallback2(this));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }
        } else {
            intent1.setClass(adapter.context, NewLoginActivity.class);
            adapter.context.startActivity(intent1);
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), adapter.context.getResources().getString(R.string.please_login));
        }
    }
}

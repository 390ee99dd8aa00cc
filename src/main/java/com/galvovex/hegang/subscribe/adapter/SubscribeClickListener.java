/*
 * Handles clicks on the recommendation item, either sending a subscribe request or opening
 * SubMoreActivity depending on the adapter's canSubscribe flag. The request path builds a signed
 * parameter map, sends it through RequestManager and hands the reply to SubscribeCallback, which
 * may clear canSubscribe. Once that happens, later clicks take the activity path. The holder is
 * kept only for the callback to update.
 */
package com.galvovex.hegang.subscribe.adapter;

import android.content.Intent;
import android.view.View;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.column.presenter.SignUtil;
import com.galvovex.hegang.digital.click.ClickUtil;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.subscribe.ui.SubMoreActivity;
import com.igexin.sdk.PushManager;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class SubscribeClickListener implements View.OnClickListener {
    final SubAdapter adapter;
    final SubAdapter.ViewHolderRec rec;

    SubscribeClickListener(SubAdapter item, SubAdapter.ViewHolderRec holder) {
        this.adapter = item;
        this.rec = holder;
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickUtil.isFastClick() reports as too fast are dropped, with neither a
        // request nor navigation.
        if (!ClickUtil.isFastClick()) {
            if (this.adapter.canSubscribe) {
                String token;
                // With no account info the uid is an empty string, so it is left out of the
                // signature input and sent empty. For uid 42 the token is "42".
                if (this.adapter.userManager.getAccountInfo() != null) {
                    token = this.adapter.userManager.getAccountInfo().getUid() + "";
                } else {
                    token = "";
                }
                HashMap<String, String> map = new HashMap();
                String mPhotonDeviceID = null;
                String p = "";
                // If signing throws GeneralSecurityException, the trace is printed and sign stays
                // null, but the request is still sent.
                try {
                    // Signature over sid, uid, cid, push client id and type
                    p = new StringBuilder(ReaderApplication.getInstace().getResources().getString(R.string.post_sid)).append(token).append(this.adapter.cid).append(PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext)).append("1").toString();
                    ReaderApplication.getInstace();
                    mPhotonDeviceID = SignUtil.encrypt("YOUR_SIGN_KEY", p);
                } catch (GeneralSecurityException e2) {
                    e2.printStackTrace();
                }
                map.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
                map.put("cid", this.adapter.cid);
                map.put("uid", token);
                map.put("type", "1");
                map.put("deviceID", PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext));
                map.put("sign", mPhotonDeviceID);
                // The trailing api/ segment is removed from the base before
                // subscribe/subColFollow? is appended.
                RequestManager.getInstance().getByMap("https://h5.newsapp.example/api/".replace("api/", "") + "subscribe/subColFollow?", map, new SubscribeCallback(this));
                return;
            }
            // When subscribing is not allowed, the click opens SubMoreActivity, passing the
            // column's numeric id as a string extra named cid rather than adapter.cid.
            Intent intent = new Intent();
            intent.setClass(this.adapter.context, SubMoreActivity.class);
            intent.putExtra("cid", String.valueOf(this.adapter.column.columnId));
            this.adapter.context.startActivity(intent);
        }
    }
}

/*
 * Handles a click on the subscribe control of a recommendation item. A click for which
 * ClickUtil.isFastClick returns true does nothing. When the adapter's hasLiveBanner is set, the
 * handler sends a signed follow request for adapter.columnId, with SubscribeCallback handling the
 * reply. Otherwise it opens SubMoreActivity with the column id. On success the callback clears
 * hasLiveBanner, so a later click takes the second branch.
 */
package com.galvovex.hegang.home.ui.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
    final RvNewsAdapter adapter;
    final RecyclerView.ViewHolder holder;

    SubscribeClickListener(RvNewsAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (!ClickUtil.isFastClick()) {
            if (this.adapter.hasLiveBanner) {
                String uid;
                // Without account info, uid is the empty string, and that empty value still goes
                // into both the signature input and the uid parameter.
                if (this.adapter.themeData.getAccountInfo() != null) {
                    uid = this.adapter.themeData.getAccountInfo().getUid() + "";
                } else {
                    uid = "";
                }

                HashMap params = new HashMap();
                String sign = null;

                // The parts are joined with no separator, and each one matches a value sent below
                // under sid, uid, cid, deviceID and type. If signing throws, sign stays null and
                // that null is still put in the map.
                try {
                    String postSid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                    String columnId = this.adapter.columnId;
                    PushManager pushManager = PushManager.getInstance();
                    ReaderApplication.getInstace();
                    // request signature over sid, uid, column id, push client id and type
                    sign = SignUtil.sign("SIGN_KEY_PLACEHOLDER", postSid + uid + columnId + pushManager.getClientid(ReaderApplication.applicationContext) + "1");
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }

                params.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
                params.put("cid", this.adapter.columnId);
                params.put("uid", uid);
                params.put("type", "1");
                PushManager pushManager = PushManager.getInstance();
                ReaderApplication.getInstace();
                params.put("deviceID", pushManager.getClientid(ReaderApplication.applicationContext));
                params.put("sign", sign);
                RequestManager requestManager = RequestManager.getInstance();
                // The "api/" segment is removed from the base before the follow path is appended,
                // so the request goes to the site root rather than under api/.
                String url = "https://h5.newscloud.example/api/".replace("api/", "") + "subscribe/subColFollow?";
                requestManager.getByMap(url, params, new SubscribeCallback(this));
            } else {
                Intent intent = new Intent();
                intent.setClass(this.adapter.context, SubMoreActivity.class);
                // Here the id comes from adapter.column.columnId through String.valueOf, not from
                // the adapter.columnId used in the request branch.
                intent.putExtra("cid", String.valueOf(this.adapter.column.columnId));
                this.adapter.context.startActivity(intent);
            }
        }

    }
}

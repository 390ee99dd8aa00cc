/*
 * Handles a tap on a subscription button. Users who are not logged in go to NewLoginActivity, and
 * accounts that must bind a phone go to NewRegisterActivity2. Everyone else sends a signed request
 * handled by NewsAdapter$SubscribeClickListener$SubscribeCallback. The request type comes from the
 * bean's current isSubscribed flag, so after the callback's flip-and-replay the next onClick sends
 * the opposite type.
 */
package com.galvovex.hegang.home.ui.adapter;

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

class NewsAdapter$SubscribeClickListener implements View.OnClickListener {
    NewsAdapter$SubscribeClickListener(NewsAdapter adapter, RecSubColumn.RecSubsBean bean, NewsAdapter.ViewHolderOneSubRec holder, List list) {
        this.adapter = adapter;
        this.bean =bean;
        this.holder =holder;
        this.list =list;
    }
    final NewsAdapter.ViewHolderOneSubRec holder;
    final RecSubColumn.RecSubsBean bean;
    /**
     * This is a raw list, and the callback casts its entries to RecSubColumn.RecSubsBean using the
     * index of each returned cid.
     */
    final List list;
    final NewsAdapter adapter;
    // True while the callback replays a click after a failure, so that request is not replayed again.
    boolean replaying;
    @Override
    public void onClick(View v) {

        Intent intent = new Intent();
        if (ReaderApplication.getInstace().isLogins) {

            Account loginUser = ReaderApplication.getInstace().getAccountInfo();
            // Phone binding is forced only when all three conditions hold: a user type above zero,
            // a blank mobile number, and the isMustBingPhone string resource equal to "1".
            if (null != loginUser && loginUser.getuType()>0
                    &&StringUtils.isBlank(loginUser.getMobile())
                    &&adapter. context.getResources().getString(R.string.isMustBingPhone).equals("1")){
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone",true);
                bundle.putBoolean("isChangePhone",false);
                intent.putExtras(bundle);
                intent.setClass(adapter.context, NewRegisterActivity2.class);
                adapter.context.startActivity(intent);
                ToastUtil.showShort(
                        ReaderApplication.getInstace().getApplicationContext(),
                        adapter.context.getResources().getString(R.string.please_bing_phone_msg));
                return;

            }

            // Despite its name this holds the user's uid, while the column id is what is sent
            // under "cid".
            String cid = loginUser.getUid() + "";
            String sColId = bean.getColumnID()+"";
            String type  = "1";
            if(bean.isIsSubscribed()){
                type = "0";
            }
            String deviceID = PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext);
            HashMap<String, String> paramsMap = new HashMap<>();
            try {
                String s = "YOUR_SIGN_KEY";
                // The signed text joins post_sid, uid, column id, device id and type in that order
                // with no separators. For uid 12, column 34 and type "1", it is the sid, then
                // "1234", then the device id, then "1".
                String sign = SignUtil.sign(s, adapter.context.getResources().getString(R.string.post_sid)+cid+sColId+deviceID+type);

                paramsMap.put("sid", adapter.context.getResources().getString(R.string.post_sid));
                paramsMap.put("cid", sColId);
                paramsMap.put("uid", cid);
                paramsMap.put("type", type);
                paramsMap.put("deviceID", deviceID);
                paramsMap.put("sign", sign);
                // The "api/" segment is removed from the base before the subscribe path is
                // appended.
                RequestManager.getInstance().getByMap("https://h5.newsapp.example/api/".replace("api/","") + "subscribe/subColFollow?", paramsMap,new NewsAdapter$SubscribeClickListener$SubscribeCallback(this));
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }
        } else {
            intent.setClass(adapter.context, NewLoginActivity.class);
            adapter.context.startActivity(intent);
            ToastUtil.showShort(
                    ReaderApplication.getInstace().getApplicationContext(),
                    adapter.context.getResources().getString(R.string.please_login));
                  }

    }


}

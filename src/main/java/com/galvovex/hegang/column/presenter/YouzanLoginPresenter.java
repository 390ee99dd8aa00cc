/*
 * Requests a token or a login result for a session given by sid and reports the response text to a
 * StringResultView. initToken and login each build a signed parameter map and send it with
 * getByMap to a fixed endpoint. Each sign is computed with a constant key over the app's post_sid
 * string followed by the device id, with the uid inserted before the device id for login. A
 * builder returns null if anything throws while signing or filling the map. start is empty.
 */
package com.galvovex.hegang.column.presenter;

import android.content.Context;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.contract.StringResultView;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.welcome.presenter.BasePresenter;
import com.galvovex.hegangCommon.util.Logger;
import com.youzan.androidsdk.event.AbsAuthEvent;

import java.util.HashMap;

public class YouzanLoginPresenter implements BasePresenter {

    private StringResultView view ;

    public YouzanLoginPresenter(Context context, AbsAuthEvent event, StringResultView view){
        this.view = view;
    }

    @Override
    public void start() {

    }
    /**
     * Keys are sid, deviceID and sign. The login map spells its device key deviceid, in lower
     * case.
     */
    private HashMap buildTokenParams(String sid,String deviceId ){
        HashMap param = null;
        try {

            // The sid argument is not part of the signed text; only the post_sid resource and
            // deviceId are.
            String sign = SignUtil.sign("YOUR_APP_SECRET", ReaderApplication.getInstace().getResources().getString(R.string.post_sid)+deviceId);
            final HashMap hashMap = new HashMap();
            hashMap.put("sid", sid);
            hashMap.put("deviceID", deviceId);
            hashMap.put("sign", sign);
            Logger.info("====initTokenHashMap====", "initTokenHashMap" + "-hashMap:" + hashMap);
            param = hashMap;

        } catch (Exception e) {
        }
        // Stays null if the signing call or resource lookup threw.
        return param;
    }
    private HashMap buildLoginParams(String sid,String uid,String deviceId){
        HashMap param = null;
        try {

            String sign = SignUtil.sign("YOUR_APP_SECRET", ReaderApplication.getInstace().getResources().getString(R.string.post_sid)+uid+deviceId);
            final HashMap hashMap = new HashMap();
            hashMap.put("sid", sid);
            hashMap.put("uid", uid);
            hashMap.put("deviceid", deviceId);
            hashMap.put("sign", sign);
            Logger.info("====loginHashMap====", "loginHashMap" + "-hashMap:" + hashMap);
            param = hashMap;

        } catch (Exception e) {
        }
        return param;
    }
    //获取token
    public void initToken(String sid,String deviceId) {
        RequestManager.getInstance().getByMap(tokenUrl(),buildTokenParams(sid,deviceId), new LoadCallback<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // An empty result reports nothing to the view.
                if(!StringUtils.isEmpty(result)){
                Logger.error("===onSuccess===" , ""+result);
                    view.showSuccess(result);}
            }

            @Override
            public void onError(String error) {
                Logger.error("===onFail===" , ""+error);
                view.showSuccess(error);
            }

        });
    }
    //Login
    public void login(String sid,String uid,String deviceId) {
        // Same flow as initToken, except that failures go to showError.
        RequestManager.getInstance().getByMap(loginUrl(),buildLoginParams(sid,uid,deviceId), new LoadCallback<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if(!StringUtils.isEmpty(result)){
                    Logger.error("===onSuccess===" , ""+result);
                    view.showSuccess(result);}
            }

            @Override
            public void onError(String error) {
                Logger.error("===onFail===" , ""+error);
                view.showError(error);
            }

        });
    }
    private String tokenUrl() {
        return "https://h5.cloud-service.example/api/youzanInitToken?";
    }
    private String loginUrl() {
        return "https://h5.cloud-service.example/api/youzanLogin?";
    }
}

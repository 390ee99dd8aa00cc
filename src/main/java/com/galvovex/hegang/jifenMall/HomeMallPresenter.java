/*
 * Fetches the mall address for a user and hands a signed version of it to a HomeMallView.
 * loadMallUrl builds the request URL from the sid resource, the phone and an optional redirect
 * link, and stores the phone in uid. The success callback parses the JSON reply and passes mallUrl
 * and uid to SignUtil.buildRedirectUrl. The view gets the signed URL when the reply's success flag
 * is true, null when that flag is false or the reply cannot be parsed, and an empty string when
 * the request itself fails.
 */
package com.galvovex.hegang.jifenMall;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.column.presenter.SignUtil;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.welcome.presenter.BasePresenter;
import com.galvovex.hegangCommon.util.Logger;

import org.json.JSONObject;

public class HomeMallPresenter implements BasePresenter {

    /**
     * Written by loadMallUrl and read later by its success callback, so a second call made before
     * the first reply arrives changes the uid used to sign the first reply.
     */
    private String uid="";
    private HomeMallView view;

    public HomeMallPresenter(HomeMallView view) {
        this.view=view;
    }

    /**
     * Example: phone 138 and link L give the base URL, then sid, then "&&uid=138&&redirect=L"; an
     * empty phone or link leaves its part out.
     */
    private String getMallUrlStr(String phone,String detailLink) {
        StringBuilder urlStr = new StringBuilder();

        // 机构号
        String sid = ReaderApplication.getInstace().getResources().getString(R.string.sid);
        urlStr.append("https://h5.portal.example/api/getMall?");
        urlStr.append(sid);
        urlStr.append(StringUtils.isEmpty(phone) ? "" : ("&&uid=" + phone));
        urlStr.append(!StringUtils.isEmpty(detailLink) ? ("&&redirect=" + detailLink) : "");
        return urlStr.toString();
    }

    public void loadMallUrl(String phone, String detailLink){
        uid = phone;

        RequestManager.getInstance().getByUrlPlain(getMallUrlStr(phone,detailLink), new LoadCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String datas) {
                String realUrl = null;
                try {
                    JSONObject obj =new JSONObject(datas);
                    if (obj.getBoolean("success")) {
                        String mallUrl = obj.getString("mallUrl");
                        realUrl = SignUtil.buildRedirectUrl(uid, mallUrl);//拼接参数
                    }
                    Logger.info("getHomeMallUrl", "-getHomeMallUrl-realUrl-" + realUrl);
                } catch (Exception e) {
                    realUrl = null;
                }

                if (view != null) {
                    view.getHomeMallUrl(realUrl);
                }
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.getHomeMallUrl("");
                }
            }
        });
    }

    @Override
    public void start() {
    }
}

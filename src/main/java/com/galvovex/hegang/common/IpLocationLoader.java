/*
 * Looks up the device's location by IP and hands the result to one listener. loadIpLocation first
 * gets an app token from RequestManager, signs the common header values with it, then sends a
 * Retrofit GET whose JSON body is either an error envelope with "success" and "msg" or an address
 * bean. A valid address is stored in the static ReaderApplication.iplbsAddressBean, and once it is
 * set later calls send no request. The appTokenRetried flag is shared across the nested callbacks
 * and allows at most one token-refresh restart per lookup. Call setListener before loadIpLocation,
 * because the listener is read only when the response arrives.
 */
package com.galvovex.hegang.common;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.net.ApiService;
import com.galvovex.hegang.net.RetrofitClient;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.column.presenter.SignUtil;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.welcome.beans.IplbsAddressBean;
import com.galvovex.hegangCommon.util.Logger;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IpLocationLoader {
    private static volatile IpLocationLoader instance;

    ReaderApplication application = ReaderApplication.getInstace();
    private IpLocationListener listener;
    private ApiService api = null;
    /**
     * Set just before the token-refresh restart, and cleared by the next response, failure or
     * token error. onResponse reads it first, so a second token error is not retried.
     */
    private boolean appTokenRetried = false;

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance.
     */
    public static IpLocationLoader getInstance() {
        if (instance == null) {
            synchronized (IpLocationLoader.class) {
                if (instance == null) {
                    instance = new IpLocationLoader();
                }
            }
        }
        return instance;
    }

    public interface IpLocationListener {
        void onIpLocated(IplbsAddressBean address);
    }


    /**
     * Does nothing when the isAutoCheckLocationColumn resource flag is off or an address is
     * already cached, so calls after a success cost nothing.
     */
    public void loadIpLocation() {

        boolean isLoaction = application.getResources().getBoolean(R.bool.isAutoCheckLocationColumn);

        if (isLoaction && ReaderApplication.iplbsAddressBean == null) {

            RequestManager.getInstance().fetchAppToken(new LoadCallback<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String data) {
                    // The tenant, nonce, timeStamp, version, deviceID and source values are joined
                    // in this fixed order and signed with the token. The same nonce and timeStamp
                    // are then sent as headers, so both must come from this one map.
                    HashMap<String, String> commonParams = ApiHelper.getCommonHeaders();

                    try {
                        String sign = SignUtil.sign(data, commonParams.get("tenant") + commonParams.get("nonce") +
                                commonParams.get("timeStamp") + commonParams.get("version") + commonParams.get("deviceID") +
                                commonParams.get("source"));

                        // The Retrofit service is created on first use and reused by every later
                        // lookup.
                        if(api==null){
                            api = RetrofitClient.createService(ApiService.class);
                        }

                        // The query carries sid, deviceID, a fixed source value and the signature,
                        // while the token itself travels as a header.
                        api.getWithHeaders(buildIpLocationUrl(commonParams.get("sid"), commonParams.get("deviceID"),
                                "4", sign), commonParams.get("tenant"), data, commonParams.get("timeStamp"), commonParams.get("nonce"),
                                commonParams.get("version"), commonParams.get("UserAgent")).enqueue(new Callback() {

                            @Override
                            public void onFailure(Call call, Throwable t) {
                                appTokenRetried = false;
                                Logger.error("ipaddress:","result is failure!");
                            }

                            @Override
                            public void onResponse(Call call, Response response) {
                                // Takes the flag before clearing it, so this response knows
                                // whether it belongs to a restarted lookup and any new restart
                                // begins from false.
                                boolean retried = appTokenRetried;
                                appTokenRetried = false;
                                if (response != null && response.isSuccessful()) {
                                    String temp = response.body().toString();
                                    if (!StringUtils.isBlank(temp)) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(temp);
                                            // A body with both "success" and "msg" is treated as
                                            // an envelope; even success true in that shape goes to
                                            // onFailure, because no address is read from it.
                                            if (jsonObject.has("success") && jsonObject.has("msg")) {
                                                boolean isSuccess = jsonObject.optBoolean("success");
                                                if (!isSuccess) {
                                                    // An expired app token is dropped from cache and the
                                                    // whole lookup restarts once, which fetches a new token;
                                                    // the same error again is treated as a failure.
                                                    if (!retried && jsonObject.optString("msg").contains("appToken")) {
                                                        appTokenRetried = true;
                                                        CacheManager.get(ReaderApplication.applicationContext).remove("app_token");
                                                        loadIpLocation();
                                                    } else {
                                                        // onFailure is called directly with nulls only to
                                                        // reset the flag and log; its arguments are not
                                                        // used.
                                                        onFailure(null,null);
                                                    }
                                                } else {
                                                    onFailure(null,null);
                                                }
                                            } else {
                                                // The address is kept only if the bean parses and
                                                // reports isValid. Otherwise it is only logged and
                                                // the cache stays null, so the next loadIpLocation
                                                // call asks again.
                                                IplbsAddressBean tempAddress = IplbsAddressBean.objectFromData(temp);
                                                Logger.error("ipaddress","=========="+tempAddress);
                                                if (tempAddress != null && tempAddress.isValid()) {
                                                    if (tempAddress != null) {
                                                        // Writing the static field turns every later
                                                        // loadIpLocation call into a no-op.
                                                        application.iplbsAddressBean = tempAddress;
                                                        if (null != listener)
                                                            listener.onIpLocated(application.iplbsAddressBean);
                                                    }
                                                } else {
                                                    Logger.error("ipaddress", "" + tempAddress);
                                                }
                                            }
                                        } catch (Exception e) {
                                            Logger.info("JSON","JSON:"+e.getMessage());
                                            onFailure( null,null);
                                        }

                                    } else {
                                        // A blank body is only logged; the flag has already been
                                        // cleared above.
                                        Logger.error("ipaddress:","result is blank!");
                                    }
                                } else {
                                    Logger.error("ipaddress:","result is failure!");
                                    onFailure(null,null);
                                }
                            }
                        });

                    } catch (GeneralSecurityException e) {
                        // If signing fails, no request is sent and the listener is never called.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String error) {
                    // A token fetch error ends the lookup and clears the flag, so a later call may
                    // retry once again.
                    appTokenRetried = false;
                    Logger.error("ipaddress:",error);
                }
            });

        }
    }

    /**
     * Query parameters are appended in the order sid, deviceID, source, sign.
     */
    private static String buildIpLocationUrl(String sid, String deviceID, String source, String sign) {
        return "https://portal.newsapp.example/api/appIPLBSAddress?" + "sid=" + sid + "&deviceID=" + deviceID + "&source=" + source + "&sign=" +
                sign;
    }

    public void setListener(IpLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Clears only the static reference: the next getInstance builds a new loader with no listener
     * and no service, while loaders already held keep working.
     */
    public void release() {
        if (instance != null) {
            instance = null;
        }
    }
}

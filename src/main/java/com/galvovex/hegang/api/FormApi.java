/*
 * Posts a raw form to the user-info modification address and reports the outcome through a
 * LoadCallback: onStart first, then onSuccess with the body or onError with an empty message. The
 * class is a lazily created singleton with no state besides its instance.
 */
package com.galvovex.hegang.api;

import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.digital.callback.EPaperRepository;
import com.galvovex.hegang.digital.callback.LoadCallback;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FormApi {
    private static volatile FormApi instance;

    /**
     * The CacheManager returned here is not kept, so nothing in this class reads the cache.
     */
    private FormApi() {
        CacheManager.get(ReaderApplication.applicationContext);
    }

    public static FormApi getInstance() {
        if (instance == null) {
            synchronized (EPaperRepository.class) {
                if (instance == null) instance = new FormApi();
            }
        }
        return instance;
    }

    /**
     * The untyped map goes straight to postRequest. A 2xx reply with an empty body calls neither
     * onSuccess nor onError.
     */
    public void submitForm(HashMap params,
                                  LoadCallback callback) {
        if (callback != null) callback.onStart();
        ApiUrls.getInstance().postRequest(ApiUrls.getInstance().getModifyUserInfoUrl(), params).enqueue(new Callback<String>() {

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (callback != null) callback.onError("");
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && !response.body().toString().equals("")) {

                        if (callback != null) callback.onSuccess(response.body().toString());
                    }
                } else {
                    if (callback != null) callback.onError("");
                }
            }
        });
    }
}

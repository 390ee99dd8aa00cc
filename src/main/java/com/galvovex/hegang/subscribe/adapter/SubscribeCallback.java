/*
 * Receives the string reply to the subscribe request sent by SubscribeClickListener and reports
 * the outcome with a toast. onSuccess parses the JSON into FolSubscribeBean and records the result
 * in the adapter's subscribeSuccess flag. On success it also clears canSubscribe and updates the
 * recommendation text, so the listener's next click opens SubMoreActivity instead of subscribing
 * again.
 */
package com.galvovex.hegang.subscribe.adapter;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.subscribe.bean.FolSubscribeBean;
import com.galvovex.hegangCommon.util.ToastUtil;

class SubscribeCallback implements LoadCallback<String> {
    final SubscribeClickListener listener;

    SubscribeCallback(SubscribeClickListener item) {
        this.listener = item;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String json) {
        // A null or empty response shows no toast and leaves both adapter flags untouched.
        if (json != null && !json.equals("")) {
            FolSubscribeBean subscribeBean = FolSubscribeBean.objectFromData(json);
            // The flag is reset before the loop, so a null bean, or one with no successful cid,
            // ends as a failure.
            this.listener.adapter.subscribeSuccess = false;
            if (subscribeBean != null) {
                // One successful cid is enough to count the whole request as a success.
                for (int i = 0; i < subscribeBean.getCids().size(); i++) {
                    if (subscribeBean.getCids().get(i).isSuccess()) {
                        this.listener.adapter.subscribeSuccess = true;
                    }
                }
            }
            if (this.listener.adapter.subscribeSuccess) {
                this.listener.adapter.canSubscribe = false;
                this.listener.rec.subRecommendTv.setText(this.listener.adapter.context.getResources().getString(R.string.sub_explore_more));
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), this.listener.adapter.context.getResources().getString(R.string.sub_dy_success));
                return;
            }
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), this.listener.adapter.context.getResources().getString(R.string.sub_dy_fail));
        }
    }

    @Override
    public void onError(String e) {
        // Transport errors give the same failure toast as a parsed failure but leave
        // subscribeSuccess and canSubscribe unchanged.
        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), this.listener.adapter.context.getResources().getString(R.string.sub_dy_fail));
    }
}

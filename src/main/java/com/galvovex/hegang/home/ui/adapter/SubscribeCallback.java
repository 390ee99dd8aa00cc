/*
 * Handles the reply to a column-follow request sent by SubscribeClickListener, reading and writing
 * flags on that listener's adapter. If any cid in the reply reports success, it clears
 * hasLiveBanner, relabels the holder's subRecommendTv and shows a success toast; otherwise, and in
 * onError, it shows a failure toast.
 */
package com.galvovex.hegang.home.ui.adapter;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.subscribe.bean.FolSubscribeBean;
import com.galvovex.hegangCommon.util.ToastUtil;

class SubscribeCallback implements LoadCallback<String> {
    final SubscribeClickListener clickListener;

    SubscribeCallback(SubscribeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onError(String message) {
        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), this.clickListener.adapter.context.getResources().getString(R.string.sub_dy_fail));
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String result) {
        // A null or empty body shows no toast at all.
        if (result != null && !"".equals(result)) {
            FolSubscribeBean bean = FolSubscribeBean.objectFromData(result);
            if (bean != null) {
                for (int i = 0; i < bean.getCids().size(); ++i) {
                    if (bean.getCids().get(i).isSuccess()) {
                        // The loop only sets the flag to true, and nothing in this method clears
                        // it. If the flag was already true on entry, the success branch runs even
                        // when no cid succeeded.
                        this.clickListener.adapter.hasRecBanner = true;
                    }
                }
            }

            if (this.clickListener.adapter.hasRecBanner) {
                // Clearing this flag sends later clicks in SubscribeClickListener to the
                // SubMoreActivity branch. The holder must be a ViewHolderRec, or the cast on the
                // next line throws.
                this.clickListener.adapter.hasLiveBanner = false;
                ((RvNewsAdapter.ViewHolderRec) this.clickListener.holder).subRecommendTv.setText(this.clickListener.adapter.context.getResources().getString(R.string.sub_explore_more));
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), this.clickListener.adapter.context.getResources().getString(R.string.sub_dy_success));
            } else {
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), this.clickListener.adapter.context.getResources().getString(R.string.sub_dy_fail));
            }
        }

    }
}

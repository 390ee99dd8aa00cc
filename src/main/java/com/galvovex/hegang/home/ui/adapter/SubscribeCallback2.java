/*
 * Handles the reply to a column subscribe or unsubscribe request sent from a recommendation row.
 * The listener that sent the request is kept so the reply can restyle that row's button, update
 * the subscribed flags in its list and, after a failure, click the button again once. Success is
 * shown with a toast and two EventBus events that other screens can react to.
 */
package com.galvovex.hegang.home.ui.adapter;

import com.galvovex.hegang.util.CommonUtils;
import android.graphics.drawable.GradientDrawable;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.bean.RecSubColumn;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.subscribe.bean.FolSubscribeBean;
import com.galvovex.hegang.util.DensityUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegangCommon.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

class SubscribeCallback2 implements LoadCallback<String> {
    @Override
    public void onStart() {

    }

    /**
     * Source of the holder, adapter, list and bean this reply updates, and of the replaying flag.
     */
    final SubscribeClickListener2 clickListener;

    // Set for the request a replayed click sends.
    final boolean replayed;

    /**
     * Reads replaying at construction: a replayed click runs onClick synchronously inside
     * performClick, so the callback it creates sees true before the flag is reset.
     */
    SubscribeCallback2(SubscribeClickListener2 clickListener) {
        this.clickListener = clickListener;
        this.replayed = clickListener.replaying;
    }

    @Override
    public void onSuccess(String data) {
        // An empty body, an unparsable reply or a missing cid list leaves the row as it is.
        if (!StringUtils.isEmpty(data)) {
            FolSubscribeBean folSubscribeBean = FolSubscribeBean.objectFromData(data);
            if (folSubscribeBean != null && folSubscribeBean.getCids() != null) {
                for (int i = 0; i < folSubscribeBean.getCids().size(); i++) {
                    if (folSubscribeBean.getCids().get(i).isSuccess()) {
                        // type echoes what was requested: "0" was an unsubscribe, so the button
                        // returns to its subscribe text in the theme color; any other value was a
                        // subscribe, so it shows the subscribed text in grey.
                        if (folSubscribeBean.getType().equals("0")) {
                            clickListener.holder.subColItemDyIv.setText(clickListener.adapter.context.getResources().getString(R.string.sub_jdy));
                            clickListener.holder.subColItemDyIv.setTextColor(clickListener.adapter.themeColor);
                            // The button's background must be a GradientDrawable; its stroke is
                            // changed in place to 1 dp and set back.
                            GradientDrawable myGrad = (GradientDrawable) clickListener.holder.subColItemDyIv.getBackground();
                            myGrad.setStroke(CommonUtils.dpToPx(clickListener.adapter.context, 1.0F), clickListener.adapter.themeColor);
                            clickListener.holder.subColItemDyIv.setBackgroundDrawable(myGrad);
                            ((RecSubColumn.RecSubsBean) clickListener.list.get(i)).setIsSubscribed(false);
                        } else {
                            clickListener.holder.subColItemDyIv.setText(clickListener.adapter.context.getResources().getString(R.string.sub_ydy));
                            clickListener.holder.subColItemDyIv.setTextColor(clickListener.adapter.context.getResources().getColor(R.color.text_color_999));
                            GradientDrawable myGrad = (GradientDrawable) clickListener.holder.subColItemDyIv.getBackground();
                            myGrad.setStroke(CommonUtils.dpToPx(clickListener.adapter.context, 1.0F), clickListener.adapter.context.getResources().getColor(R.color.text_color_aaa));
                            clickListener.holder.subColItemDyIv.setBackgroundDrawable(myGrad);
                            ((RecSubColumn.RecSubsBean) clickListener.list.get(i)).setIsSubscribed(true);
                        }
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), "" + folSubscribeBean.getCids().get(i).getMsg());
                        // Posted for each successful cid; the second event carries that cid and
                        // the request type.
                        EventBus.getDefault().post(new SessionInfo.ToggleStateEvent(true));
                        EventBus.getDefault().post(new SessionInfo.BooleanTextEvent(true, folSubscribeBean.getCids().get(i).getCid(), folSubscribeBean.getType()));
                    } else if (!replayed) {
                        // On a failed result the bean's flag is flipped and the button is clicked
                        // again once, which sends a new request built from the flipped flag. A
                        // failure of that request ends there: flipping again would only resend the
                        // request already refused.
                        clickListener.bean.setIsSubscribed(!clickListener.bean.isSubscribed());
                        clickListener.replaying = true;
                        clickListener.holder.subColItemDyIv.performClick();
                        clickListener.replaying = false;
                    }
                }
            }
        }
    }

    /**
     * A failed request leaves the row unchanged.
     */
    @Override
    public void onError(String msg) {

    }
}

/*
 * Applies the server's answer to a subscribe or unsubscribe request sent by
 * NewsAdapter$SubscribeClickListener. For each successful cid it restyles the listener's holder
 * button, updates a list entry's subscribed flag, shows the cid's message and posts two EventBus
 * events. A failed cid flips the listener's bean and replays the click once, and that replay sends
 * a fresh request through onClick with a new instance of this callback. Start and error reports
 * are ignored.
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

class NewsAdapter$SubscribeClickListener$SubscribeCallback implements LoadCallback<String> {
   NewsAdapter$SubscribeClickListener$SubscribeCallback(NewsAdapter$SubscribeClickListener listener) {
        this.listener =listener;
        // The flag is copied here because onClick builds this callback while the replayed click is
        // still running. The listener clears replaying as soon as performClick returns, so a later
        // read would see false.
        this.replayed = listener.replaying;
    }
    final NewsAdapter$SubscribeClickListener listener;
    // Set for the request a replayed click sends.
    final boolean replayed;

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String result) {
        // A blank response, a response that cannot be parsed, or one without cids ends here and
        // leaves the UI unchanged.
        if(StringUtils.isBlank(result) )
            return;
        FolSubscribeBean mFolSubscribeBean = FolSubscribeBean.objectFromData(result);
        if(mFolSubscribeBean == null)
            return;
        if(mFolSubscribeBean.getCids()==null)
            return;
        // Index i addresses both the response's cids and the listener's list, so the i-th cid
        // result sets the flag of the i-th list entry.
        for(int i = 0;i < mFolSubscribeBean.getCids().size();i++){
            if(mFolSubscribeBean.getCids().get(i).isSuccess()){
                // The type echoes the request: the listener sends "0" when the bean was
                // subscribed, so this branch shows the unsubscribed look and clears the flag.
                if(mFolSubscribeBean.getType().equals("0")){// 取消
                    listener.holder.subColItemDyIv.setText(listener.adapter.context.getResources().getString(R.string.sub_jdy));
                    listener.holder.subColItemDyIv.setTextColor(listener.adapter.selectedColor);
                    // The cast requires the button's background to be a GradientDrawable, and the
                    // 1dp stroke is converted to pixels for the device.
                    GradientDrawable drawable = (GradientDrawable) listener.holder.subColItemDyIv.getBackground();
                    drawable.setStroke(CommonUtils.dpToPx(listener.adapter.context, 1),listener.adapter.selectedColor  );
                    listener.holder.subColItemDyIv.setBackgroundDrawable(drawable);
                    ((RecSubColumn.RecSubsBean)listener.list.get(i)).setIsSubscribed(false);
                }else{
                    listener.holder.subColItemDyIv.setText(listener.adapter.context.getResources().getString(R.string.sub_ydy));
                    listener.holder.subColItemDyIv.setTextColor(listener.adapter.context.getResources().getColor(R.color.text_color_999));
                    GradientDrawable drawable = (GradientDrawable) listener.holder.subColItemDyIv.getBackground();
                    drawable.setStroke(CommonUtils.dpToPx(listener.adapter.context, 1),listener.adapter.context.getResources().getColor(R.color.text_color_aaa)  );
                    listener.holder.subColItemDyIv.setBackgroundDrawable(drawable);
                    ((RecSubColumn.RecSubsBean)listener.list.get(i)).setIsSubscribed(true);
                }
                // Concatenating with "" turns a null message into the text "null" instead of
                // throwing.
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), ""+mFolSubscribeBean.getCids().get(i).getMsg());

                EventBus.getDefault().post(new SessionInfo.ToggleStateEvent(true));
                EventBus.getDefault().post(new SessionInfo.BooleanTextEvent(true,mFolSubscribeBean.getCids().get(i).getCid(),mFolSubscribeBean.getType()));
            }else if (!replayed) {
                // On a failed cid the bean's flag is flipped and the click is replayed once, which
                // sends a new request built from the flipped state. A failure of that request ends
                // there: flipping again would only resend the request already refused.
                listener.bean.setIsSubscribed(!listener.bean.isSubscribed());
                // This is set before performClick because View.performClick runs onClick
                // synchronously, so the callback built there reads true.
                listener.replaying = true;
                listener.holder.subColItemDyIv.performClick();
                listener.replaying = false;
              }
        }

    }

    @Override
    public void onError(String info) {
    }
}

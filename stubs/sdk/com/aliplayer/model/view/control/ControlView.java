// Stand-in for the Aliyun player demo UI's ControlView (vendor code, not served by Maven Central): the bar over the
// player with a back button and the video's title.
package com.aliplayer.model.view.control;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.widget.AliyunScreenMode;

public class ControlView extends LinearLayout {

    public interface OnControlHideShowListener {
        void onHideShow(boolean show);
    }

    public interface OnBackClickListener {
        void onBackClick();
    }

    private final TextView back;
    private final TextView title;
    private boolean enabled = true;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    private OnControlHideShowListener hideShowListener;

    public ControlView(Context context) {
        super(context);
        back = new TextView(context);
        back.setText("<");
        addView(back);
        title = new TextView(context);
        addView(title);
    }

    public void setControlEnabled(boolean enabled) {
        this.enabled = enabled;
        setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setTitleTxt(String text) {
        title.setText(text);
    }

    public void setScreenModeStatus(AliyunScreenMode mode) {
        screenMode = mode;
    }

    public void setOnControlHideShowListener(OnControlHideShowListener listener) {
        hideShowListener = listener;
    }

    public void setOnBackClickListener(final OnBackClickListener listener) {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBackClick();
            }
        });
    }

    public void hide(ViewAction.HideType type) {
        setVisibility(GONE);
        if (hideShowListener != null) hideShowListener.onHideShow(false);
    }

    /** Mute mark of the controls (the volume keys reached 0). */
    public void setMute(boolean mute) {
        setTag(mute);
    }

    public void setTitleBarCanShow(boolean show) {
        title.setVisibility(show ? VISIBLE : GONE);
    }

    public void setControlBarCanShow(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }
}

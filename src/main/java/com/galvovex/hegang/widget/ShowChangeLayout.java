/*
 * Overlay that shows a centre image and a progress bar, starts hidden, and hides itself again
 * after the delay given to setDuration. Callers set the image and the progress and make the view
 * visible themselves; setDuration then schedules the single HideRunnable.
 */
package com.galvovex.hegang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.galvovex.hegang.R;

public class ShowChangeLayout extends RelativeLayout
{

    private ImageView centerImage;

    private ProgressBar progressBar;

    /**
     * A single instance, so removeCallbacks in setDuration can cancel the hide that is already
     * pending.
     */
    private final HideRunnable hideRunnable = new HideRunnable();

    public ShowChangeLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context paramContext)
    {
        LayoutInflater.from(paramContext).inflate(R.layout.show_change_layout, this);
        centerImage = (ImageView) findViewById(R.id.iv_center);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        // Starts GONE, so nothing shows until a caller makes it visible.
        setVisibility(View.GONE);
    }

    private class HideRunnable implements Runnable
    {
        public void run()
        {
            ShowChangeLayout.this.setVisibility(View.GONE);
        }
    }


    /**
     * Hides the view after the given milliseconds.
     */
    public void setDuration(int paramInt1) {
        // Cancelling first restarts the countdown: setDuration(1000) followed shortly by
        // setDuration(500) hides the view 500 ms after the second call.
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, paramInt1);
    }

    public void setImageResource(int paramInt)
    {
        centerImage.setImageResource(paramInt);
    }

    public void setProgress(int paramInt1)
    {
        progressBar.setProgress(paramInt1);
    }

}

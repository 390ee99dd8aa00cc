// Stand-in for XRecyclerView's ArrowRefreshHeader (com.jcodecraeer:xrecyclerview, not served by
// Maven Central): the pull-to-refresh row at the top of an XRecyclerView, and friendlyTime().
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Date;

public class ArrowRefreshHeader extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;

    /**
     * Only a text line and a spinner are drawn, unlike the library's header, which also shows a
     * turning arrow.
     */
    private final TextView status;
    private final ProgressBar progress;
    private final int refreshHeight;
    private int state = STATE_NORMAL;
    private long lastRefreshTime;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        refreshHeight = (int) (56 * getResources().getDisplayMetrics().density);
        progress = new ProgressBar(context);
        int size = refreshHeight / 2;
        addView(progress, new LayoutParams(size, size));
        status = new TextView(context);
        addView(status);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setState(STATE_NORMAL);
    }

    /** "刚刚", "n分钟前", "n小时前", "n天前" … for a past time. */
    public static String friendlyTime(Date time) {
        long seconds = (System.currentTimeMillis() - time.getTime()) / 1000;
        if (seconds < 60) {
            return "刚刚";
        } else if (seconds < 3600) {
            return seconds / 60 + "分钟前";
        } else if (seconds < 86400) {
            return seconds / 3600 + "小时前";
        } else if (seconds < 2592000) {
            return seconds / 86400 + "天前";
        } else if (seconds < 31104000) {
            return seconds / 2592000 + "月前";
        }
        return seconds / 31104000 + "年前";
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        progress.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
        String text = state == STATE_RELEASE_TO_REFRESH ? "释放立即刷新"
                : state == STATE_REFRESHING ? "正在刷新..." : state == STATE_DONE ? "刷新完成" : "下拉刷新";
        if (lastRefreshTime > 0 && state != STATE_REFRESHING) {
            text += "  " + friendlyTime(new Date(lastRefreshTime));
        }
        status.setText(text);
    }

    public void setColor(int color) {
        status.setTextColor(color);
        progress.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    public void setLastRefreshTime(long time) {
        this.lastRefreshTime = time;
    }

    public int getVisibleHeight() {
        return getLayoutParams().height;
    }

    void setVisibleHeight(int height) {
        getLayoutParams().height = Math.max(0, height);
        requestLayout();
    }

    /** The finger moved down by delta pixels while the list was at its top. */
    void onMove(float delta) {
        if (state == STATE_REFRESHING) {
            return;
        }
        setVisibleHeight(getVisibleHeight() + (int) delta);
        setState(getVisibleHeight() > refreshHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
    }

    /** The finger lifted: true when that starts a refresh. */
    boolean releaseAction() {
        boolean refresh = state == STATE_RELEASE_TO_REFRESH;
        if (refresh) {
            setRefreshing();
        } else if (state != STATE_REFRESHING) {
            setVisibleHeight(0);
        }
        return refresh;
    }

    void setRefreshing() {
        setState(STATE_REFRESHING);
        setVisibleHeight(refreshHeight);
    }

    void refreshComplete() {
        lastRefreshTime = System.currentTimeMillis();
        setState(STATE_DONE);
        // The header collapses and goes back to STATE_NORMAL at once, so the done text is never
        // seen, unlike the library, which holds the done state briefly before it hides the header.
        setVisibleHeight(0);
        setState(STATE_NORMAL);
    }
}

/*
 * Cycles a list of notices through a TextSwitcher one at a time, with enter and exit animations,
 * and reports the index of the shown notice to a click listener. The constructor reads the XML
 * attributes that set timing, text style, gravity and the animation pair, then installs the
 * factory that builds both child TextViews from them. showNotices stores the list and posts a
 * start. A single notice is shown once; for more than one, flipTask shows the next notice, records
 * its index in the view tag and reschedules itself. isRunning together with removeCallbacks keeps
 * only one flip chain queued.
 */
package com.galvovex.hegang.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galvovex.hegang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个滚动公告栏
 *
 */
public class MarqueeView extends TextSwitcher implements View.OnClickListener {

    /**
     * 视图切换的时间间隔
     */
    private int displayDuration = 3000;

    /**
     * 是否自定义了动画时间
     */
    private boolean customDuration = false;

    /**
     * 动画执行的时间
     */
    private int animDuration = 1000;

    /**
     * Holds a size in sp, because the factory passes it to setTextSize(float), which reads sp.
     */
    private int textSize = 14;

    private int textColor = Color.WHITE;

    private boolean singleLine = false;

    private int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

    /**
     * 是否使用XML中进入、退出动画
     */
    private boolean hasCustomAnim = false;

    /**
     * Values 0 to 3 pick one of four in/out animation pairs in readAttributes.
     */
    private int animType = 0;

    private int inAnimRes = R.anim.anim_bottom_in;

    private int outAnimRes = R.anim.anim_top_out;

    /**
     * 原始数据
     */
    private List<? extends CharSequence> notices = new ArrayList<>();

    /**
     * 当前的索引(数据下标)
     */
    private int currentIndex;

    /**
     * Cleared by stop, so a flipTask that is already queued returns without flipping.
     */
    private boolean isRunning = false;

    private OnItemClickListener itemClickListener;

    /**
     * Shows the notice at currentIndex, stores that index as the tag read by getPosition, advances
     * with wrap-around and reschedules itself. It returns early once stopped or when setNotices has
     * left no notices, so an already queued run does nothing.
     */
    private Runnable flipTask = new Runnable() {
        @Override
        public void run() {
            if (!isRunning || MarqueeUtils.isEmpty(notices)) {
                return;
            }
            //显示新数据
            setText(notices.get(currentIndex % notices.size()));
            //记录当前数据下标
            setTag(currentIndex % notices.size());
            //更新下标
            currentIndex++;

            // With 3 notices the shown indices run 0, 1, 2, and then the counter returns to 0
            // here.
            if (currentIndex == notices.size()) {
                currentIndex = 0;
            }

            //设置弹入动画和弹出动画
            setAnimations(inAnimRes, outAnimRes);
            //继续任务
            scheduleNext();
        }
    };

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    private void startWithAnim(int inAnim, int outAnim) {
        // Kept for the later flips, which set both animations from these fields.
        inAnimRes = inAnim;
        outAnimRes = outAnim;
        startFlipping(outAnim);
    }

    /**
     * 初始化Factory
     */
    private void initFactory() {
        // setFactory builds both switcher children at once. It runs after the attributes are read,
        // so later changes to the style fields do not reach existing children.
        setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TypefaceTextView(getContext());
                //设置公共属性
                textView.setTextSize(textSize);
                textView.setTextColor(textColor);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setSingleLine(singleLine);
                textView.setGravity(gravity);
                FrameLayout.LayoutParams layoutParams =
                        new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                                LayoutParams.MATCH_PARENT);
                layoutParams.gravity = gravity;
                textView.setLayoutParams(layoutParams);
                return textView;
            }
        });
    }

    /**
     * 停止切换任务
     */
    public void stop() {
        // With one notice nothing was scheduled, so there is nothing to stop.
        if (notices.size() > 1) {
            isRunning = false;
            removeCallbacks(flipTask);
        }
    }

    public List<? extends CharSequence> getNotices() {
        return notices;
    }

    public int getPosition() {
        // readAttributes sets the tag to 0, so this unboxing has a value before the first flip.
        return (int) getTag();
    }

    @Override
    public void onClick(View v) {
        if (null != itemClickListener) {
            itemClickListener.onItemClick(getPosition());
        }
    }

    public void setNotices(List<? extends CharSequence> notices) {
        // Does not restart flipping. A running flipTask reads the new list on its next run, or
        // returns if the list is null or empty.
        this.notices = notices;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context
                .obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle, defStyle,
                        0);

        // The numbers are positions in the MarqueeViewStyle array. customDuration is set only when
        // position 0 is present, but the default animDuration is still added to the flip delay.
        displayDuration = a.getInteger(3, displayDuration);
        customDuration = a.hasValue(0);
        animDuration = a.getInteger(0, animDuration);
        singleLine = a.getBoolean(4, false);

        if (a.hasValue(6)) {
            // getDimension returns pixels. At scaledDensity 3, 42 px becomes 42 / 3 + 0.5 = 14.5,
            // which truncates to 14 sp.
            textSize = (int) a.getDimension(6, textSize);
            textSize = MarqueeUtils.pxToSp(context, textSize);
        }
        textColor = a.getColor(5, textColor);

        int gravityAttr = a.getInt(2, 0);
        // Any other value keeps the field's initial left, vertically centered gravity.
        switch (gravityAttr) {
            case 0:
                gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case 1:
                gravity = Gravity.CENTER;
                break;
            case 2:
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
        }
        hasCustomAnim = a.hasValue(1);
        animType = a.getInt(1, animType);

        // An animType outside 0 to 3 keeps the current bottom-in, top-out pair.
        if (hasCustomAnim) {
            switch (animType) {
                case 0:
                    inAnimRes = R.anim.anim_bottom_in;
                    outAnimRes = R.anim.anim_top_out;
                    break;
                case 1:
                    inAnimRes = R.anim.anim_top_in;
                    outAnimRes = R.anim.anim_bottom_out;
                    break;
                case 2:
                    inAnimRes = R.anim.anim_right_in;
                    outAnimRes = R.anim.anim_left_out;
                    break;
                case 3:
                    inAnimRes = R.anim.anim_left_in;
                    outAnimRes = R.anim.anim_right_out;
                    break;
            }
        } else {
            inAnimRes = R.anim.anim_bottom_in;
            outAnimRes = R.anim.anim_top_out;
        }

        a.recycle();
        // initFactory must come after the attributes are read, because makeView copies the style
        // fields.
        setTag(0);
        initFactory();
    }

    private void setAnimations(int inAnim, int outAnim) {
        Animation enterAnim = AnimationUtils.loadAnimation(getContext(), inAnim);
        if (customDuration) {
            enterAnim.setDuration(animDuration);
        }
        setInAnimation(enterAnim);

        Animation outAnimation = AnimationUtils.loadAnimation(getContext(), outAnim);
        if (customDuration) {
            outAnimation.setDuration(animDuration);
        }
        setOutAnimation(outAnimation);
    }

    /**
     * 传入数据,并自动启动
     * @param notices
     */
    public void showNotices(List<? extends CharSequence> notices) {
        // Reuses the current animation pair, which comes from XML or from the last
        // showNoticesWithAnim call.
        showNoticesWithAnim(notices, inAnimRes, outAnimRes);
    }

    /**
     * 设置数据和动画
     * @param notices
     * @param inAnim
     * @param outAnim
     */
    public void showNoticesWithAnim(List<? extends CharSequence> notices, int inAnim, int outAnim) {
        // Null or empty input is ignored, and the previous list keeps showing.
        if (MarqueeUtils.isEmpty(notices)) {
            return;
        }

        setNotices(notices);
        postStart(inAnim, outAnim);
    }

    private void postStart(final int inAnim, final int outAnim) {
        // Runs on the view's message queue. If the view is not attached yet, the start waits until
        // it is.
        post(new Runnable() {
            @Override
            public void run() {
                startWithAnim(inAnim, outAnim);
            }
        });
    }

    private void startFlipping(int anim) {
        if (notices.size() > 1) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), anim);
            if (customDuration) {
                animation.setDuration(animDuration);
            }
            // Sets only the exit animation for the first flip. removeCallbacks stops a repeated
            // start from running two chains.
            super.setOutAnimation(animation);
            removeCallbacks(flipTask);
            isRunning = true;
            post(flipTask);
        } else if (notices.size() == 1) {
            // A lone notice is shown with no flip chain and leaves isRunning unchanged.
            setText(notices.get(currentIndex % notices.size()));
            setTag(currentIndex % notices.size());
        }
    }

    public void scheduleNext() {
        if (notices.size() > 1) {
            removeCallbacks(flipTask);
            isRunning = true;
            // With the defaults, flips are 3000 + 1000 = 4000 ms apart, so each notice stays for
            // displayDuration after its animation ends.
            postDelayed(flipTask, displayDuration + animDuration);
        }
    }

    public static class MarqueeUtils {

        public static <T> boolean isEmpty(List<T> notices) {
            return notices == null || notices.size() == 0;
        }

        public static int pxToSp(Context context, float pxValue) {
            final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
            // Adding 0.5 before truncating rounds positive values to the nearest whole sp.
            return (int) (pxValue / fontScale + 0.5f);
        }

    }

    /**
     * The index passed in is the one flipTask stored in the tag for the notice on screen.
     */
    public interface OnItemClickListener {
        /**
         * 点击的回调方法
         *
         * @param index 数据下标
         */
        void onItemClick(int index);
    }

}

/*
 * Lets the user choose the speech language, Chinese or English, and shows a theme-tinted check
 * image next to the current choice. initViews reads the saved choice from mCache under a fixed key
 * and shows the matching check. A tap on a language row writes the new value under the same key
 * and swaps the checks. It also posts a sticky StringEvent on the default EventBus carrying zh_cn
 * or en_us.
 */
package com.galvovex.hegang.memberCenter.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class SpeechSettingsActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mTitleTb;


    @Bind({R.id.img_left_navagation_back})
    ImageView imgLeftNavagationBack;

    public Account account = null;
    private ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);
    private int themeColor;


    @Override
    protected void initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setSwipeBackEnable(false);//不可滑动

        // Same three-way theme choice as the feedback screen: themeGray 1 selects grey, 0 parses
        // themeColor, and any other value uses the default colour.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = (Color.parseColor(themeData.themeColor));
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        applyStatusBarColor();
        // Both check images are tinted once here; onClick later changes only their visibility.
        right_ok_img1.setColorFilter(themeColor);
        right_ok_img2.setColorFilter(themeColor);

        // The value stored by onClick under this key, either zh_cn or en_us.
        String lanauage = mCache.getAsString("cache_speech_lanauage");

        // Matching ignores case, so a stored ZH_CN also selects the first check image.
        if (!StringUtils.isEmpty(lanauage) && lanauage.equalsIgnoreCase("zh_cn")) {
            right_ok_img1.setVisibility(View.VISIBLE);
            right_ok_img2.setVisibility(View.GONE);
        } else if (!StringUtils.isEmpty(lanauage) && lanauage.equalsIgnoreCase("en_us")) {
            right_ok_img1.setVisibility(View.GONE);
            right_ok_img2.setVisibility(View.VISIBLE);
        }else{
            right_ok_img1.setVisibility(View.VISIBLE);
            right_ok_img2.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {


    }


    @Override
    public void onBackPressed() {
        // Back only finishes; unlike the feedback screen, nothing here blocks leaving.
        finish();
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.speech_activity;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected boolean hasToolbarTitle() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return getString(R.string.speech_setting_title);
    }


    @Bind(R.id.right_ok_img1)
    ImageView right_ok_img1;

    @Bind(R.id.right_ok_img2)
    ImageView right_ok_img2;

    /**
     * A language tap always rewrites the cache and reposts the event, even if that language is
     * already selected.
     */
    @OnClick({R.id.img_left_navagation_back, R.id.ch_layout, R.id.en_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left_navagation_back:
                onBackPressed();
                break;
            case R.id.ch_layout:
                // The cache write is what initViews reads on the next visit, so the key string
                // here must match the one read there.
                mCache.put("cache_speech_lanauage", "zh_cn");
                right_ok_img1.setVisibility(View.VISIBLE);
                right_ok_img2.setVisibility(View.GONE);
                // postSticky keeps the last event on the bus, so a subscriber that registers later
                // still receives the current language code.
                EventBus.getDefault().postSticky(new SessionInfo.StringEvent("zh_cn"));
                break;
            case R.id.en_layout:
                mCache.put("cache_speech_lanauage", "en_us");
                right_ok_img1.setVisibility(View.GONE);
                right_ok_img2.setVisibility(View.VISIBLE);
                EventBus.getDefault().postSticky(new SessionInfo.StringEvent("en_us"));
                break;
            default:
                break;
        }

    }

    @Bind(R.id.ch_layout)
    LinearLayout ch_layout;

    @Bind(R.id.en_layout)
    LinearLayout en_layout;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, including back, goes to the base class; the back press then reaches
        // onBackPressed, which finishes.
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Shows a news article page from the news SDK's content activity and adds a themed top bar with a
 * back button, a title and a share button. onCreate inflates the layout, and initViews looks up
 * the bar views and colours them from the shared ThemeData. onLoaded then parses the JSON held by
 * the parent class to fill the title and wire sharing. The share listener keeps the title and
 * image URL from that moment but reads the page URL from the parent only when tapped.
 */
package com.galvovex.hegang.newsdetail;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.config.ShareHelper;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.StatusBarUtil;
import com.galvovex.hegangCommon.util.Logger;
import com.stonesun.newssdk.activity.ContentViewActivity;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsAgentDetailActivity extends ContentViewActivity {
    /**
     * The cast runs at construction, so the application context object must be a ThemeData or
     * creating the activity throws ClassCastException.
     */
    private ThemeData themeData = ((ThemeData) ReaderApplication
            .applicationContext);
    private ImageView backImage;
    /**
     * These are assigned in initViews, so onLoaded, which sets titleView's text, must run after
     * it.
     */
    private TextView titleView, shareView;

    /*sdk的传值*/
    public NewsAgentDetailActivity(String url) {
        // The URL goes to the parent class, which later returns it from getUrl for sharing.
        super(url);
    }

    /*无参构造，供系统创建*/
    public NewsAgentDetailActivity() {
        // Android creates activities through a no-argument constructor, so this path hands the
        // parent an empty URL.
        super("");
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before initViews, because findViewById returns null until it is
        // inflated and the later setText and setOnClickListener calls would throw.
        this.setContentView(R.layout.stonesun_app_content);
        initViews();
        setBackClickListener();
        // If the parent's JSON is null, the title stays blank and the share button gets no
        // listener.
        onLoaded(super.getJson());
        super.showView();
    }

    public void onLoaded(String json) {
        Logger.error("onLoaded", "onLoadedjson===========" + json);
        try {
            if (null != json) {
                // optString returns an empty string for absent keys, so only malformed JSON
                // reaches the catch.
                JSONObject jsonObject = new JSONObject(json);
                String title = jsonObject.optString("title");
                String itemid = jsonObject.optString("itemid");
                String shareImgUrl = jsonObject.optString("shareimg");
                Logger.error("TAG", "shareImgUrl====" + shareImgUrl);
                shareClickListener(title, shareImgUrl, itemid);
                // A view holds a single click listener, so this replaces the one set in onCreate
                // with an equivalent one.
                setBackClickListener();
                titleView.setText(title);
            }
        } catch (JSONException e) {
            // On a parse error the title and share listener stay unset, but onCreate still goes on
            // to showView.
            e.printStackTrace();
        }
    }

    /**
     * The parameters are final so the anonymous listener can capture them, and each call replaces
     * the earlier listener.
     */
    public void shareClickListener(final String titleText, final String shareImageUrl, final String itemId) {
        if (null != shareView) {
            shareView.setClickable(true);
            shareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Logger.error("onLoaded", "shareClickListener shareClickListener!!");
                    // Sharing needs a non-empty title and a non-empty page URL. For example, an
                    // activity built with the no-argument constructor has the URL "", so a tap is
                    // ignored.
                    if (titleText != null && !titleText.equals("") && getUrl() != null && !getUrl().equals("")) {
                        // The heading joins three string resources with the app name in the
                        // middle. The description is an empty string and no WebView is passed.
                        ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext()).shareArticle(getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text),
                                titleText, "", shareImageUrl, getUrl(), (WebView) null);
                    }

                }
            });
        }
    }

    private void setBackClickListener() {
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // finish closes only this activity.
                finish();
            }
        });
    }

    private void initViews() {
        backImage = (ImageView) findViewById(R.id.lldetail_back);
        RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.top_parent_layout);

        View topBottonLine = findViewById(R.id.view_toolbar_bottom_line);
        titleView = (TextView) findViewById(R.id.detail_channel_name);
        shareView = (TextView) findViewById(R.id.tv_right_btn);
        // The label and visibility are fixed here, whether or not sharing will later succeed.
        shareView.setText("分享");
        shareView.setVisibility(View.VISIBLE);

        // shape is the first state drawable given to createStateDrawable, and push_shape fills the
        // other three states.
        GradientDrawable shape = new GradientDrawable();
        GradientDrawable push_shape = new GradientDrawable();

        // When themeGray is 1, the bar uses the grey color with white share text; otherwise themeColor is
        // used and must be a string Color.parseColor accepts, or this throws.
        if (themeData.themeGray == 1) {
            //按钮黑白
            shareView.setTextColor(Color.WHITE);

            shape.setColor(getResources().getColor(R.color.one_key_grey));
            push_shape.setColor(getResources().getColor(R.color.selector_press));
            backImage.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, shape, push_shape, push_shape, push_shape));

            topLayout.setBackgroundDrawable(getResources().getDrawable(R.color.one_key_grey));
            topBottonLine.setBackgroundDrawable(getResources().getDrawable(R.color.one_key_grey));
            shareView.setBackgroundDrawable(getResources().getDrawable(R.color.one_key_grey));
            StatusBarUtil.setColor(this,
                    getResources().getColor(R.color.one_key_grey), 0);
        } else {
            shareView.setTextColor(Color.WHITE);

            shape.setColor(Color.parseColor(themeData.themeColor));
            push_shape.setColor(getResources().getColor(R.color.selector_press));
            backImage.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, shape, push_shape, push_shape, push_shape));

            topLayout.setBackgroundColor(Color.parseColor(themeData.themeColor));
            topBottonLine.setBackgroundColor(Color.parseColor(themeData.themeColor));
            shareView.setBackgroundColor(Color.parseColor(themeData.themeColor));
            StatusBarUtil.setColor(this,
                    Color.parseColor(themeData.themeColor), 0);
        }
    }
}

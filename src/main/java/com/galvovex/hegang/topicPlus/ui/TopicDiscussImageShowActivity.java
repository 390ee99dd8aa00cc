/*
 * Full-screen pager that previews a list of image URLs, starting from a given index. initArguments
 * reads the URL list and start index under the keys the detail screen writes. initData builds one
 * TopicDiscussImageShowFragment per URL, hands the list to the pager adapter and opens the start
 * page. The "current/total" label is set once there and updated in onPageSelected. The back button
 * and the back key both finish with result code 200 and return the URL list under "dataList".
 */
package com.galvovex.hegang.topicPlus.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.util.StringUtils;

import java.util.ArrayList;

public class TopicDiscussImageShowActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @Bind({R.id.fl_topic_discuss_imageshow_container})
    FrameLayout flTopicDiscussImageshowContainer;
    @Bind({R.id.vp_topic_discuss_imageshow})
    ViewPager vpTopicDiscussImageshow;
    @Bind({R.id.tv_topic_discuss_image_show_current})
    TextView tvTopicDiscussImageShowCurrent;
    @Bind(R.id.btn_back)
    ImageView btn_back;
    /**
     * The same list object is handed to the pager adapter, so the pages always match this list.
     */
    private ArrayList<TopicDiscussImageShowFragment> fragments = new ArrayList<TopicDiscussImageShowFragment>();
    private ArrayList<String> imageUrls = new ArrayList<String>();
    private ImagePagerAdapter pagerAdapter;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Zero-based index of the shown page; the label displays it plus one.
     */
    private int currentPosition = 0;

    @Override
    protected boolean shouldAnimateFinish() {
        return true;
    }

    @Override
    protected boolean shouldAnimateEnter() {
        return true;
    }

    private void setupViewPager() {
        // buildFragments has already run in initData; clearing the list at its start keeps this
        // second call from doubling the pages.
        buildFragments();

        pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), fragments);
        vpTopicDiscussImageshow.setAdapter(pagerAdapter);
        // ViewPager clamps an index outside 0..count-1. The listener is added after this call, so
        // the first page does not reach onPageSelected and initData sets the label itself.
        vpTopicDiscussImageshow.setCurrentItem(currentPosition);
        vpTopicDiscussImageshow.addOnPageChangeListener(this);
    }

    private void buildFragments() {
        fragments.clear();

        // A null or empty URL list gives no pages; with position 0 the label then reads "1/0".
        if (imageUrls != null && imageUrls.size() > 0) {
            for (String url : imageUrls) {
                TopicDiscussImageShowFragment fragment = new TopicDiscussImageShowFragment();
                Bundle args = new Bundle();
                // Each fragment gets its URL under the key it reads from its arguments.
                args.putString("topic_discuss_image_url", url);
                fragment.setArguments(args);

                fragments.add(fragment);
            }
        }
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataList", imageUrls);
        intent.putExtras(bundle);
        // Returns the URL list unchanged, since this screen never edits it.
        setResult(200, intent);
        finish();
    }

    @Override
    protected boolean hasToolbarTitle() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return "预览";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topicdiscuss_imageshow;
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(false);

        // themeGray 0 with no colour string is rewritten to 2 on the shared theme data, so this
        // screen and any later one take the default-colour branch.
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
            themeData.themeGray = 2;
        }

        int themeColor = 0;
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
    }

    @Override
    protected void initArguments(Bundle arguments) {
        // getStringArrayList returns null when the key is missing, which buildFragments allows;
        // the index defaults to 0.
        imageUrls = arguments.getStringArrayList("topic_discuss_images_list");
        currentPosition = arguments.getInt("current_image_positon");
    }

    @Override
    protected void initData() {
        buildFragments();
        setupViewPager();

        // For a start index of 2 and five URLs the label reads "3/5".
        tvTopicDiscussImageShowCurrent.setText((currentPosition + 1) + "/" + fragments.size());

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;

        // The back key is consumed here so it ends in finishWithResult; other keys go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handled = true;
            finishWithResult();
        }

        if (!handled) {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps currentPosition in step with swipes; moving to index 4 of 5 shows "5/5".
        currentPosition = position;

        tvTopicDiscussImageShowCurrent.setText((position + 1) + "/" + fragments.size());
    }

    /**
     * Pager adapter over a fixed list of fragments that already exist; the pager asks it for pages
     * by index.
     */
    private class ImagePagerAdapter extends FragmentPagerAdapter {
        private ArrayList<TopicDiscussImageShowFragment> fragments = new ArrayList<TopicDiscussImageShowFragment>();

        private ImagePagerAdapter(FragmentManager fm, ArrayList<TopicDiscussImageShowFragment> frags) {
            super(fm);
            // Keeps the activity's list reference instead of copying it, which replaces the empty
            // list created at the field.
            this.fragments = frags;
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}

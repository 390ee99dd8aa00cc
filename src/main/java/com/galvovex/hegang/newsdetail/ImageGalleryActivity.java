/*
 * Shows a full-screen gallery that pages through a list of image URLs in a ViewPager, with one
 * ImageGalleryFragment per page and an "n/total" counter. It also lets the user save the image on
 * screen. initData reads the list, start index and current URL that initArguments fills, so it
 * must run after it. onPageSelected keeps currentUrl in step with the visible page, and
 * downloadImage saves whatever currentUrl holds at that moment. setButtonBarInvisible toggles
 * between the header bar and the download bar with slide animations.
 */
package com.galvovex.hegang.newsdetail;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.newsdetail.fragments.ImageGalleryFragment;
import com.galvovex.hegang.util.MediaScannerHelper;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;

import java.util.ArrayList;

public class ImageGalleryActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.tv_page_header)
    TextView tvPageHeader;
    @Bind(R.id.see_image_gallery_viewpager)
    ViewPager viewPager;
    @Bind(R.id.see_image_gallery_back)
    ImageView seeImageGalleryBack;
    @Bind(R.id.layout_detail_download_image)
    RelativeLayout layoutDetailDownloadImage;
    @Bind(R.id.tv_page_header_single)
    TypefaceTextView tvPageHeaderSingle;
    @Bind(R.id.tv_page_header_sum)
    TypefaceTextView tvPageHeaderSum;
    @Bind(R.id.img_btn_detail_photo_download_news)
    ImageButton imgBtnDetailPhotoDownloadNews;
    /**
     * Holds the URL of each page in page order. Its size is both the page count and the counter's
     * total.
     */
    private ArrayList<String> imageUrls;
    /**
     * Holds the page to open on. The same value is also passed to every fragment.
     */
    private int position;
    /**
     * Is true while the header bar shows and the download bar is hidden. setButtonBarInvisible
     * flips it on each call.
     */
    private boolean headerVisible = true;
    /**
     * Holds the URL of the page on screen, which is the source of any download.
     */
    private String currentUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.see_image_gallery;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        // Reads the list stored under "urls" and the start index under "position" (default 0). A
        // position outside the list makes imageUrls.get throw IndexOutOfBoundsException.
        imageUrls = savedInstanceState.getStringArrayList("urls");
        position = savedInstanceState.getInt("position", 0);
        currentUrl = imageUrls.get(position);
    }

    /**
     * 下载当前显示的图片
     */
    private void downloadImage() {

        Logger.info(activityName, activityName + "-downloadImage-imageUrl:" + currentUrl);
        if (currentUrl == null || currentUrl.equals("")) {
            return;
        }

        // This toast shows before the storage check. When storage isn't ready, the user sees it
        // and then the down_fail toast.
        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.setting_down));
        // The file name is the last path segment, so .../img/photo.jpg?w=1 gives photo.jpg?w=1.
        // split drops trailing empty parts, so a URL ending in a slash gives the segment before
        // that slash.
        final String[] split = currentUrl.split("/");
        final String fileName = split[split.length - 1];
        if (AppPaths.isStorageReady()) {
            RequestManager.getInstance().downloadFile(currentUrl, fileName, new LoadCallback<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(final String result) {

                    Logger.info(activityName, activityName + "-downloadImage-result:" + result);
                    // A null or empty result ends here, with no media scan and no success toast.
                    if (result == null || result.equals("")) {
                        return;
                    }
                    // The scan and the toast are posted with runOnUiThread, so they run on the
                    // main thread whichever thread delivers this callback.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            //保存完成
                            MediaScannerHelper.scanFile(activity, result);
                            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.setting_down_success));
                        }
                    });
                }

                @Override
                public void onError(String error) {
                    // The error text is not shown; the user sees only the generic down_fail_2
                    // message.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.down_fail_2));
                        }
                    });
                }
            });
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.down_fail));
        }
    }

    @Override
    protected void initData() {
        // The adapter reads imageUrls on every count and item request, so the list must be set
        // before this line.
        viewPager.setAdapter(new ImageGalleryActivity.ImagePagerAdapter());
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(position);

        // The counter is 1-based: start index 2 in a list of 5 shows 3/5.
        tvPageHeader.setText((position + 1) + "/" + imageUrls.size());
        tvPageHeaderSum.setText("/" + imageUrls.size());
        // The download bar starts hidden, which matches headerVisible starting as true.
        layoutDetailDownloadImage.setVisibility(View.GONE);
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean hasToolbarTitle() {
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return "Image Gallery";
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        // Closes the gallery, the same as the back arrow.
        this.finish();
    }

    @Override
    public void onPageScrolled(int i, float v, int offsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        // i is the 0-based index of the new page. Updating currentUrl here is what makes a
        // download save the visible image.
        tvPageHeader.setText((i + 1) + "/" + imageUrls.size());
        tvPageHeaderSingle.setText((i + 1) + "");
        currentUrl = imageUrls.get(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @OnClick({R.id.see_image_gallery_back, R.id.img_btn_detail_photo_download_news})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.see_image_gallery_back: {
                finish();
                break;
            }
            case R.id.img_btn_detail_photo_download_news: {
                downloadImage();
                break;
            }
        }
    }

    /**
     * Each call swaps bars. If the header is showing, the counter and back arrow are hidden and
     * the download bar is shown; the next call reverses this. Visibility is set first and the
     * slide is attached afterwards, so each view ends in its final state.
     */
    public void setButtonBarInvisible() {
        //InAnimation
        Animation in1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        in1.setDuration(300);

        //OutAnimation
        Animation out1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        out1.setDuration(300);

        //InAnimation
        Animation in2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        in2.setDuration(300);

        //OutAnimation
        Animation out2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        out2.setDuration(300);

        if (headerVisible) {
            tvPageHeader.setVisibility(View.GONE);
            seeImageGalleryBack.setVisibility(View.GONE);
            layoutDetailDownloadImage.setVisibility(View.VISIBLE);
            headerVisible = false;

            seeImageGalleryBack.setAnimation(out2);
            layoutDetailDownloadImage.setAnimation(in2);
            tvPageHeader.setAnimation(out1);
        } else {
            tvPageHeader.setVisibility(View.VISIBLE);
            seeImageGalleryBack.setVisibility(View.VISIBLE);
            layoutDetailDownloadImage.setVisibility(View.GONE);
            headerVisible = true;

            seeImageGalleryBack.setAnimation(in2);
            layoutDetailDownloadImage.setAnimation(out2);
            tvPageHeader.setAnimation(in1);
        }

    }

    /**
     * Creates one ImageGalleryFragment per URL. FragmentStatePagerAdapter may destroy off-screen
     * pages and rebuild them later through getItem.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ImagePagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            return ImageGalleryActivity.this.imageUrls.size();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new ImageGalleryFragment();
            Bundle bundle = new Bundle();
            bundle.putString("imgGalleryUrl", ImageGalleryActivity.this.imageUrls.get(position));
            // Every page gets the activity's start index under this key, not its own index; the
            // page's own URL goes under imgGalleryUrl.
            bundle.putInt("mImgGalleryPosition", ImageGalleryActivity.this.position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for an attached fragment makes notifyDataSetChanged remove
            // it and rebuild it through getItem. Any other fragment gets the default answer,
            // POSITION_UNCHANGED.
            if (((Fragment) object).isAdded()) {
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }
    }

}

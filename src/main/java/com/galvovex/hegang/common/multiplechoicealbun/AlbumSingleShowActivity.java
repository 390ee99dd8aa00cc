/*
 * Shows one picked photo or video full screen during multi-select, with a back button in a title
 * bar tinted to the app theme. onCreate first picks the status bar colour from the theme, then
 * applyStatusBarColor uses it, then the title bar is tinted. Last, the media path from the intent
 * is decoded as an image or, failing that, as a video thumbnail.
 */
package com.galvovex.hegang.common.multiplechoicealbun;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.StringUtils;

import java.io.File;

/**
 * 多选流程中单张图片的点击预览
 */
public class AlbumSingleShowActivity extends AppCompatActivity {
    private ThemeData theme;
    private String mediaPath;
    private int statusBarColor;
    private RelativeLayout titleView;
    @Bind(R.id.group_photo_go_back)
    TextView groupPhotoGoBack;
    @Bind(R.id.image_show)
    ImageView imageShow;
    @Bind(R.id.image_show_video_flag)
    ImageView imageShowVideoFlag;

    public AlbumSingleShowActivity(){
        // The theme is read from the application object at construction, before onCreate needs it;
        // the cast requires the application object to be a ThemeData.
        theme = (ThemeData) ReaderApplication.applicationContext;
    }

    private void applyStatusBarColor() {
        int statusBarColorTemp = getResources().getColor(R.color.toolbar_status_color);
        // When the status colour resource equals the theme colour resource, the colour chosen in
        // onCreate is used instead, so this must run after statusBarColor is set.
        if(statusBarColorTemp == getResources().getColor(R.color.theme_color)){
            statusBarColorTemp = statusBarColor;
        }
        if(statusBarColorTemp == getResources().getColor(R.color.white)&& Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
            //android6.0以后可以对状态栏文字颜色和图标进行修改
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if(theme.themeGray==1){
            //灰色主题
            if (Build.VERSION.SDK_INT >= 16) {
                View decorView = getWindow().getDecorView();
                // setSystemUiVisibility replaces the whole flag set, so in the gray theme this
                // drops the light status bar flag that may have been set above.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            statusBarColorTemp = statusBarColor;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(statusBarColorTemp);
        }
    }

    @OnClick({R.id.group_photo_go_back, R.id.image_show, R.id.image_show_video_flag})
    public void onClick(View view) {
        // Only the back button acts; taps on the image or the video flag are bound but do nothing.
        if (view.getId() == R.id.group_photo_go_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The slide-in animation is set before super.onCreate, and the no-title feature is
        // requested before setContentView, as requestWindowFeature requires.
        overridePendingTransition(R.anim.slide_right_in, 0);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_album_image_show);
        ButterKnife.bind(this);
        // themeGray 1 selects the grey resource, 0 parses the theme's colour string, and any other
        // value falls back to the theme colour resource; an unparseable colour string makes
        // parseColor throw outside any catch.
        if(theme.themeGray ==1){
            statusBarColor = getResources().getColor(R.color.one_key_grey);
        }else if(theme.themeGray == 0){
            statusBarColor = Color.parseColor(theme.themeColor);
        }else{
            statusBarColor = getResources().getColor(R.color.theme_color);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //透明状态栏
            Window window = this.getWindow();
            // Adding and then clearing the translucent flag leaves it off; drawing system bar
            // backgrounds is what lets setStatusBarColor take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 清除透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            applyStatusBarColor();
        }

        titleView = (RelativeLayout) findViewById(R.id.title_view);
        // The title bar follows the status colour when the toolbar background resource matches the
        // theme colour, and also in the gray theme.
        if(getResources().getColor(R.color.toolbar_bg)==getResources().getColor(R.color.theme_color)){
            titleView.setBackgroundColor(statusBarColor);
        }else{
            titleView.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
            if(theme.themeGray ==1){
                titleView.setBackgroundColor(statusBarColor);
            }
        }
        Bitmap bitmap = null;
        try {
            Intent intent = getIntent();
            mediaPath = intent.getStringExtra("mediaPath");
            intent.getStringExtra("mediaType");
            // A null mediaPath makes this constructor throw, which the catch below absorbs,
            // leaving the preview empty.
            File newFile = new File(mediaPath);
            if (!StringUtils.isEmpty(mediaPath)&&newFile.exists()) {
                bitmap = BitmapUtils.decodeFile(mediaPath);
                // A file that does not decode as a picture is a video: its first frame shows with the flag.
                if (bitmap == null) {
                    bitmap = ThumbnailUtils.createVideoThumbnail(mediaPath, MediaStore.Images.Thumbnails.MINI_KIND);
                    imageShowVideoFlag.setVisibility(bitmap != null ? View.VISIBLE : View.GONE);
                }
                imageShow.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows one picked image full-screen under a themed title bar and lets the user either close the
 * screen or confirm deletion. onCreate reads the image path, list position, media type and type
 * from intent extras. Confirming does not touch the file; it hands those values back to the
 * calling screen as a RESULT_OK result, so the caller does the actual removal. Status bar and
 * title bar colours come from the shared ThemeData grey flag and colour string.
 */
package com.galvovex.hegang.util.multiplechoicealbun;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.util.multiplechoicealbun.bitmap.BitmapHelper;
import com.galvovex.hegangCommon.util.Logger;

public class ImageDelActivity extends AppCompatActivity{

    private int position;
    private String mediaType;
    private String path;
    private RelativeLayout titleBar;
    private ImageView imageView;
    String type;
    private int barColor;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Starts from the status colour resource and uses the theme-derived barColor when that
     * resource equals theme_color. A white bar asks for dark status icons on API 23 and above, and
     * the grey theme ends with barColor whatever was chosen before.
     */
    protected void applyStatusBarColor() {
        int color = getResources().getColor(R.color.toolbar_status_color);
        if (color == getResources().getColor(R.color.theme_color)) {
            color = this.barColor;
        }
        if (color == getResources().getColor(R.color.white)) {
            if (Build.VERSION.SDK_INT >= 23) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

        if (this.themeData.themeGray == 1) {
            if (Build.VERSION.SDK_INT >= 16)
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            color = this.barColor;
        }

        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(color);
        }
    }

    /**
     * 这个Activity主要是先实现点击删除的图片。并不做删除的实现。在外层界面派发删除的动作
     */
    public void delete() {
        Intent intents = new Intent();
        intents.putExtra("position", position);
        intents.putExtra("mediaType", mediaType);
        intents.putExtra("path", path);
        // The type extra is added only for the exact string "video"; for a null or any other type
        // the caller receives no type extra.
        if (type != null && type.equals("video")){
            intents.putExtra("type", type);
        }

        // The result must be set before finish so the caller receives these extras; position is -1
        // if the launching intent carried none.
        setResult(RESULT_OK, intents);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.item_img_del);

        // themeGray 1 picks the grey colour, 0 parses the theme colour string (Color.parseColor
        // throws IllegalArgumentException on a malformed value), and any other value falls back to
        // the theme_color resource.
        if(themeData.themeGray == 1) {
            this.barColor = getResources().getColor(R.color.one_key_grey);
        } else if(themeData.themeGray == 0){
            this.barColor = Color.parseColor(themeData.themeColor);
        }else{
            this.barColor = getResources().getColor(R.color.theme_color);
        }
        // Must follow the barColor assignment above, because applyStatusBarColor may read
        // barColor.
        applyStatusBarColor();


        try {
            Intent intent = this.getIntent();
            position = intent.getIntExtra("position", -1);
            mediaType = intent.getStringExtra("mediaType");
            path = intent.getStringExtra("path");
            type = intent.getStringExtra("type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        titleBar = findViewById(R.id.titlebar);
        // The title bar takes the theme colour only when the toolbar resource equals the theme
        // colour; otherwise it keeps the toolbar colour unless the grey theme forces barColor.
        if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)){
            titleBar.setBackgroundColor(barColor);
        }else {
            titleBar.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
            if (themeData.themeGray == 1){
                titleBar.setBackgroundColor(barColor);
            }
        }
        imageView = (ImageView) findViewById(R.id.image_show);

        // A null or empty path leaves the image view blank.
        if (!StringUtils.isEmpty(path)) {
            Bitmap bitmap = BitmapHelper.decodeSampledFile(path);
            Logger.info("AAA" , "AAAA--deleteImage--path:"+path);
            imageView.setImageBitmap(bitmap);
        }
        findViewById(R.id.group_photo_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
                // 点击后关闭imgdel界面
            }
        });
        findViewById(R.id.group_photo_del).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                delete();
            }
        });


    }

}

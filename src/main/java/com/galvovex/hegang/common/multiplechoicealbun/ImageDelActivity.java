/*
 * Shows one picked media item full-screen and lets the user keep it or remove it. onCreate reads
 * the position, paths and media type from the launching intent. It shows the preview from a local
 * file or, for web URLs, through Glide, and shows a play badge for videos. Tapping a video preview
 * passes videoPath to any app that can view video. Cancel just closes, while delete returns
 * RESULT_OK with the position so the caller can drop that entry, and both paths close through the
 * overridden finish().
 */
package com.galvovex.hegang.common.multiplechoicealbun;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.galvovex.hegang.R;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegangCommon.util.Logger;

public class ImageDelActivity extends AppCompatActivity {

    private ImageView showImageView;

    private int position;

    private ImageView videoFlagView;

    String type;
    private String videoPath;
    private String mediaType;

    /**
     * Returns the item's position and mediaType to the caller; "type" is added only when it equals
     * "video", so the caller can spot a video removal by whether that extra is present.
     */
    public void delete() {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("mediaType", mediaType);
        if (type != null && type.equals("video")) {
            intent.putExtra("type", type);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so every close path, including delete(), slides the screen out
        // to the right instead of using the default transition.
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the slide-in replaces the default opening transition.
        overridePendingTransition(R.anim.slide_right_in, 0);
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.item_img_del);

        String path = "";

        try {
            Intent intent = getIntent();
            // Falls back to -1 when the caller sent no position; delete() hands it back unchanged.
            position = intent.getIntExtra("position",-1);
            videoPath = intent.getStringExtra("videoPath");
            mediaType = intent.getStringExtra("mediaType");
            path=intent.getStringExtra("path");
            type = intent.getStringExtra("type");
        }catch (Exception e){
            e.printStackTrace();
        }


        showImageView = (ImageView) findViewById(R.id.image_show);
        videoFlagView = (ImageView) findViewById(R.id.image_show_video_flag);

        if (mediaType.equals("video")){
            videoFlagView.setVisibility(View.VISIBLE);
        }else {
            videoFlagView.setVisibility(View.GONE);
        }
        Logger.info("AAA","AAAA--deleteImage--path:"+path);

        if (!StringUtils.isEmpty(path)) {
            // Paths not beginning with "http" are read as local file paths and decoded right here,
            // while a URL beginning with https is loaded asynchronously by Glide.
            if (!path.startsWith("http") && !path.startsWith("https")) {
                Bitmap bitmap= com.galvovex.hegang.util.BitmapUtils.decodeFile(path);
                showImageView.setImageBitmap(bitmap);
            } else {
                Glide.with(this) .load(path).into(showImageView);
            }
        }

        showImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only video items with a non-empty videoPath react to taps; picture previews
                // ignore clicks.
                if (mediaType.equals("video")&& !StringUtils.isEmpty(videoPath))
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(videoPath);
                    intent.setDataAndType(uri, "video/*");
                    // When no installed app can play video the exception is caught and the tap
                    // simply does nothing.
                    try {
                        startActivity(intent);
                    }catch (ActivityNotFoundException n){

                    }
                }
            }
        });

        findViewById(R.id.group_photo_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.group_photo_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
    }
}

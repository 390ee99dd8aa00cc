/*
 * Lets the user position a picture under a crop frame and returns the cropped result. The picture
 * path arrives in the intent extras. Once the image view is laid out, the file is decoded with a
 * downsampling factor and a ClipView frame is added over the content. When that frame is ready,
 * the image is fitted and centred in it through drawMatrix, and later drags and pinches edit
 * drawMatrix from a saved copy. The confirm button captures the window's drawing cache, crops it
 * to the frame, saves it as a JPEG and returns the file path under "clip_img".
 */
package com.galvovex.hegang.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.hegang.R;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.util.multiplechoicealbun.bitmap.BitmapHelper;
import com.galvovex.hegang.view.ClipView;
import com.galvovex.hegangCommon.util.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SelectPictureActivity extends BaseActivity implements View.OnTouchListener {

    @Bind(R.id.selected_img_cancel)
    TextView selectedImgCancel;
    @Bind(R.id.selected_img_ok)
    TextView selectedImgOk;
    @Bind(R.id.img_selected_image)
    ImageView imgSelectedImage;

    private String picturePath;
    private Bitmap sourceBitmap;

    /**
     * This is the matrix applied to the image. onClipReady seeds it with the fit-and-centre
     * transform, and onTouch edits it afterwards.
     */
    private Matrix drawMatrix = new Matrix();
    /**
     * Snapshot of drawMatrix taken when a gesture starts; each move rebuilds drawMatrix from it so
     * successive move events do not compound.
     */
    private Matrix savedMatrix = new Matrix();

    /**
     * 0 means no gesture, 1 a one-finger drag, 2 a two-finger pinch.
     */
    private int touchMode = 0;

    private PointF startPoint = new PointF();
    private PointF midPoint = new PointF();
    /**
     * Finger distance at the moment the second finger went down; it is the divisor for the pinch
     * scale.
     */
    private float oldSpacing = 1f;
    private ClipView clipView;

    /**
     * Rounds the raw factor up: to a power of two when it is 8 or less, otherwise to a multiple of
     * 8. Example: raw 3 gives 4, raw 8 gives 8, and raw 10 gives (10 + 7) / 8 * 8 = 16.
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = calculateInSampleSize(options, minSideLength, maxNumOfPixels);

        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    /**
     * Needs outWidth and outHeight from a bounds-only decode, and -1 switches either limit off.
     * The pixel limit gives ceil(sqrt(w * h / maxNumOfPixels)), the side limit gives the smaller
     * of floor(w / minSide) and floor(h / minSide), and the larger of the two is used. Example
     * from readBitMap: a 4000 x 3000 image with limit 2048 * 2048 gives sqrt(12000000 / 4194304) ≈
     * 1.69, ceil 2, and with no side limit the result is 2.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize;
        double w = options.outWidth;
        double h = options.outHeight;
        if (maxNumOfPixels == -1) {
            initialSize = 1;
        } else {
            initialSize = (int)Math.ceil(Math.sqrt((w * h) / (double)maxNumOfPixels));
        }

        int roundedSize;
        if (minSideLength == -1) {
            // With no side limit, this 128 only takes part in the comparison below; the final
            // branch then returns initialSize either way.
            roundedSize = 128;
        } else {
            roundedSize = (int)Math.min(Math.floor(w / (double)minSideLength), Math.floor(h / (double)minSideLength));
        }

        if (roundedSize < initialSize) {
            return initialSize;
        } else {
            // Both limits off gives 1, and only the pixel limit gives initialSize. Otherwise the
            // side-limit value is returned, which is already at least initialSize here.
            return maxNumOfPixels == -1 && minSideLength == -1 ? 1 : (minSideLength == -1 ? initialSize : roundedSize);
        }
    }

    /**
     * 对剪切后的图片进行处理
     */
    private Bitmap getClippedBitmap() {

        // Captures the whole window, ClipView overlay included, so the crop matches what is on
        // screen after the user's moves.
        View view = getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = null;
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // frame.top is added to the clip frame's top margin so the crop rectangle is shifted down
        // by the visible frame's top within the decor view's drawing.
        int statusBarHeight = frame.top;
        try {
            bitmap = Bitmap.createBitmap(view.getDrawingCache(), clipView.getClipLeftMargin(),clipView.getClipTopMargin() + statusBarHeight, clipView.getClipWidth(), clipView.getClipHeight());
        } catch (Exception e) {
        }

        // If the crop threw, for example because the rectangle runs past the cached bitmap, a copy
        // of the whole window capture is used instead.
        if (bitmap == null) {
            try {
                bitmap = view.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);
            } catch (Exception e) {
            }

        }
        // The cache is released once the crop or copy exists, and the result is then passed to
        // BitmapHelper.scaleBitmap with 500 by 500.
        view.destroyDrawingCache();
        bitmap = BitmapHelper.scaleBitmap(bitmap, 500, 500);
        return bitmap;
    }

    /**
     * 从sd卡中读取图片的时候，由于系统会默认给我们自动构建bitmap对象，会有可能出现内存移除，
     * 如果要防止这样的情况出现，我们可以手动的来加载图片到bitmap对象中去
     */
    public static Bitmap readBitMap(Context context, String picturePath) {
        // Decodes in two passes. The first pass, with inJustDecodeBounds, only fills in the image
        // size, which computeSampleSize turns into a factor aimed at about 2048 * 2048 pixels. The
        // second pass decodes for real, and null is returned if it yields nothing or throws an
        // Exception.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, options);
        options.inSampleSize = computeSampleSize(options, -1, 2048 * 2048);
        options.inJustDecodeBounds = false;
        Bitmap bm = null;
        try {
            bm = BitmapFactory.decodeFile(picturePath, options);
        } catch (Exception e) {
            bm = null;
        }
        return bm;
    }

    @OnClick({R.id.selected_img_cancel, R.id.selected_img_ok})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.selected_img_cancel:
                // Cancel finishes without setting a result, so the caller sees RESULT_CANCELED.
                finish();
                break;
            case R.id.selected_img_ok:
                // Confirm crops the image, writes it to disk, and hands back only the file path in
                // the result extras.
                Bitmap bitmap = getClippedBitmap();
                String path="";
                path=saveBitmapFile(bitmap);
                Intent intent=new Intent();
                Bundle bundle=new Bundle();
                bundle.putString("clip_img",path);
                intent.putExtras(bundle);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        // ACTION_MASK strips the pointer-index bits so that secondary-finger down and up events
        // match the POINTER cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(drawMatrix);
                startPoint.set(event.getX(), event.getY());
                touchMode = 1;
                break;
            case MotionEvent.ACTION_UP:
            // Lifting any finger ends the gesture. After a pinch, the remaining finger does not
            // drag until a new ACTION_DOWN arrives.
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    drawMatrix.set(savedMatrix);
                    // The offset is measured from the touch-down point and applied to the saved
                    // matrix, so it stays absolute for the whole drag.
                    drawMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                } else if (touchMode == 2) {
                    float newSpacing = fingerSpacing(event);
                    // Spacings of 10 px or less are ignored. Example: fingers 100 px apart at
                    // pointer-down and 150 px now give scale 150 / 100 = 1.5 about the midpoint.
                    if (newSpacing > 10f) {
                        drawMatrix.set(savedMatrix);
                        float scale = newSpacing / oldSpacing;

                        drawMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A pinch starts only if the fingers are more than 10 px apart; otherwise
                // touchMode keeps its previous value.
                oldSpacing = fingerSpacing(event);
                if (oldSpacing > 10f) {
                    savedMatrix.set(drawMatrix);
                    midPoint(midPoint, event);
                    touchMode = 2;
                }

                break;
            default:
                break;
        }
        // The matrix is pushed to the view on every event, including events that left it
        // unchanged.
        view.setImageMatrix(drawMatrix);
        return true;
    }

    /**
     * Distance between pointers 0 and 1; it reads two pointers, so it is only called from the
     * pinch paths.
     */
    private float fingerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Writes into the supplied PointF instead of allocating a new one.
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to one fixed file name, so each confirm overwrites
     * the previous result. When external storage is not mounted, the directory string stays empty
     * and the bare file name is used. The path is returned even if the write threw, since
     * IOException is only printed.
     */
    public String saveBitmapFile(Bitmap bitmap) {
        String strDirName=""; //存放图片的文件夹路径
        //1.创建文件夹
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) // 检查sdcard是否存在
        {
            strDirName = Environment.getExternalStorageDirectory() + File.separator + "Founder" + File.separator;
        }
        File fileDir = new File(strDirName);
        Logger.info("AAA", "AAA--0--absoluteFolder:" + strDirName);
        if (!fileDir.exists()) //判断文件夹是否存在
        {
            fileDir.mkdirs();//新建文件夹
        }

        File file = new File(strDirName + "touxiang.jpg");
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.selected_picture_activity;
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
        return null;
    }

    @Override
    protected void initViews() {
        // This listener is what lets onTouch drag and pinch the image.
        imgSelectedImage.setOnTouchListener(this);
        // Requires extras on the launching intent; without them, getExtras() returns null and this
        // line throws.
        picturePath = getIntent().getExtras().getString("picturePath");
        Logger.info("AAA", "AAA--img_path:" + picturePath);
        final ViewTreeObserver vto = imgSelectedImage.getViewTreeObserver();
        // Setup waits for the first layout so that getTop() reports a real position. The listener
        // removes itself first so it runs only once.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                imgSelectedImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (picturePath != null && !picturePath.trim().equals("")) {
                    // The image view's top within its parent is handed to ClipView as the top-bar
                    // height.
                    final int statusBarHeight = imgSelectedImage.getTop();
                    setupClipView(statusBarHeight,picturePath);
                }
            }
        });
    }

    @Override
    protected void initArguments(Bundle bundle) {
        picturePath=bundle.getString("picturePath");
    }

    @Override
    protected void initData() {

    }

    /**
     * Decodes the picture and then adds the ClipView overlay. The image is placed only once
     * ClipView reports it is ready, because the fit needs the frame's size and margins.
     */
    private void setupClipView(int statusBarHeight, final String picturePath) {
        // 初始化加载的图片
        sourceBitmap = readBitMap(SelectPictureActivity.this, picturePath);
        // 初始化截图区域
        clipView = new ClipView(SelectPictureActivity.this);
        clipView.setCustomTopBarHeight(statusBarHeight);
        clipView.addOnClipListener(new ClipView.OnClipListener() {
            @Override
            public void onClipReady() {
                // The listener is detached first so the fit is applied once. A failed decode
                // leaves the image view empty.
                clipView.removeOnClipListener();
                if (sourceBitmap == null) {
                    return;
                }
                int height = clipView.getClipHeight();
                int width = clipView.getClipWidth();
                float offsetX = (clipView.getClipLeftMargin()+width/2);
                float offsetY = (clipView.getClipTopMargin()+height/2);
                float sourceWidth = sourceBitmap.getWidth();
                float sourceHeight = sourceBitmap.getHeight();
                // The scale makes the shorter side of the picture fill the frame: width for
                // portrait or square pictures, height for landscape ones. Example: a 600 x 600
                // frame at left 60, top 300 and a 1200 x 800 picture give scale 600 / 800 = 0.75
                // and a 900 x 600 result. Then offsetX = 60 + 300 - 450 = -90 and offsetY = 300 +
                // 300 - 300 - topBar.
                float clipScale = width* 1.0f / sourceWidth* 1.0f;
                if (sourceWidth > sourceHeight) {
                    clipScale = height* 1.0f / sourceHeight* 1.0f;
                }
                offsetX -= (sourceWidth* clipScale / 2);
                // The top-bar height is subtracted so the frame-centred offset is expressed in the
                // image view's coordinates, which begin that far down.
                offsetY -= ((sourceHeight* clipScale / 2)+clipView.getCustomTopBarHeight());
                // 进行相关的配置，包括缩放，坐标
                imgSelectedImage.setScaleType(ImageView.ScaleType.MATRIX);
                // Scaling is applied about the origin first, then the translation in screen
                // pixels.
                drawMatrix.postScale(clipScale, clipScale);
                drawMatrix.postTranslate(offsetX, offsetY);
                imgSelectedImage.setImageMatrix(drawMatrix);
                imgSelectedImage.setImageBitmap(sourceBitmap);
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addContentView(clipView, params);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }
}

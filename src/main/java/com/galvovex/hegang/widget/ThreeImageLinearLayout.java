/*
 * Lays out three equally sized SelfadaptionImageView children in a row, with sizes computed once
 * at construction. Width is the cached screen width minus 28dp, divided by three, and height is
 * that width divided by a ratio read from a string resource. The first two images have a 6dp right
 * margin and the third has none. Only the two-argument constructor builds the children.
 */
package com.galvovex.hegang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.util.CommonUtils;
import com.galvovex.hegang.view.SelfadaptionImageView;
import com.galvovex.hegangCommon.util.Logger;

public class ThreeImageLinearLayout extends LinearLayout {

  private float ratio;

  public void setRatio(float ratio) {
  }

  private SelfadaptionImageView firstImage, secondImage, thirdImage;
  private int screenWidth;
  private int paddingDp = 28;
  private int imageWidth;
  private int imageHeight;

  public ThreeImageLinearLayout(Context context,AttributeSet attrs) {
    super(context,attrs);
    initLayout(context,attrs);
  }

  public ThreeImageLinearLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  private void initLayout(Context context,AttributeSet attrs){
    setOrientation(HORIZONTAL);
    // The cached "phoneDisplayWith" value must be an integer string. Integer.valueOf throws
    // NumberFormatException for null or any other text.
    screenWidth = Integer.valueOf(ReaderApplication.getInstace().mCache.getString("phoneDisplayWith"));
    ratio = Float.valueOf(context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));
    // At 1080px wide and a density of 3, 28dp is 84px, so each image is (1080 − 84) / 3 = 332px
    // wide. A ratio of 1.5 then gives a height of 332 / 1.5 = 221.33, truncated to 221.
    imageWidth = (screenWidth - CommonUtils.dpToPx(context, paddingDp)) / 3;
    imageHeight = (int) (imageWidth / ratio);
    Logger.info("ThreeImageLinearLayout", "ThreeImageLinearLayout-displayWith-" + imageWidth + "，listThreeImageHeightPx：" + imageHeight);
    Logger.info("ThreeImageLinearLayout", "listThreeArticalImageShowNormalRatio-" + ratio);

    firstImage = new SelfadaptionImageView(context,attrs,ratio);
    secondImage = new SelfadaptionImageView(context,attrs,ratio);
    thirdImage = new SelfadaptionImageView(context,attrs,ratio);

    firstImage.setRatio(ratio);
    secondImage.setRatio(ratio);
    thirdImage.setRatio(ratio);

    // The first two children share this params object, margin included. The third uses its own
    // copy, without a margin, so the row ends flush.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams (imageWidth,imageHeight);
    params.rightMargin = CommonUtils.dpToPx(context, 6);
      LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams (imageWidth,imageHeight);

    addView(firstImage,0,params);
    addView(secondImage,1,params);
    addView(thirdImage,2,params3);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}

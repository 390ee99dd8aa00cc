/*
 * Changes an activity window's system bars through flags: full-screen mode on and off, a solid
 * status bar colour darkened by an alpha, a transparent status bar with the content drawn beneath
 * it, and dark status bar icons. The two colour methods first clear the translucent-status flag
 * and turn on drawing of the bar backgrounds, because setStatusBarColor only takes effect under
 * those flags. Methods that add visibility flags OR them into the current value, so flags set
 * earlier survive.
 */
package com.galvovex.hegang.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /** Full screen: hides the status and navigation bars. */
    public static void hideSystemUI(View decorView) {
        // Sticky immersive mode lets a swipe show the bars for a moment without clearing these
        // flags. The LAYOUT flags lay the content out as if the bars were hidden, so it does not
        // jump when they come and go.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void showSystemUI(View decorView) {
        // This sets every flag to zero, so it also clears the light-status-bar and layout flags
        // set by the other methods.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /** Status bar in color, darkened by alpha (0 = the color as it is, 255 = black). */
    public static void setColor(Activity activity, int color, int alpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // a is the fraction of the colour that is kept. Alpha 102 gives a = 0.6, so a red channel
        // of 101 becomes (int)(60.6 + 0.5) = 61. The resulting bar colour is always fully opaque.
        float a = 1 - alpha / 255f;
        window.setStatusBarColor(Color.argb(255, (int) (Color.red(color) * a + 0.5),
                (int) (Color.green(color) * a + 0.5), (int) (Color.blue(color) * a + 0.5)));
    }

    /** Content drawn behind a transparent status bar. */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Dark status bar icons for a light background. */
    public static void setLightStatusBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The light-status-bar flag only takes effect on Android 6.0 and later.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}

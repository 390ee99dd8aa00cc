/*
 * Builds and converts Android drawables and bitmaps: state backgrounds with matching color lists,
 * tinted copies, bitmaps drawn from any drawable, and JPEG files read from disk or written to
 * tempDir. The two state builders use the same order of state sets, so a background and a color
 * list built from the same four inputs switch at the same time. The only state kept is tempDir,
 * which saveBitmap reads at each call.
 */
package com.galvovex.hegang.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.core.graphics.drawable.DrawableCompat;

import com.galvovex.hegang.common.AppPaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * This is public and mutable, and saveBitmap reads it at call time, so changing it redirects
     * later saves.
     */
    public static String tempDir = AppPaths.rootDir;

    /** Background that shows the pressed, focused and disabled forms in their states. */
    public static StateListDrawable createStateDrawable(Context context, Drawable normal, Drawable pressed, Drawable focused, Drawable unable) {
        StateListDrawable bg = new StateListDrawable();
        // The first matching set wins, so pressed is checked first, and an enabled, focused view
        // gets focused before the plain enabled entry can match. A disabled view that is focused
        // gets focused; one that is not focused but whose window is focused gets unable; otherwise
        // it falls through to normal via the empty set.
        bg.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressed);
        bg.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, focused);
        bg.addState(new int[]{android.R.attr.state_enabled}, normal);
        bg.addState(new int[]{android.R.attr.state_focused}, focused);
        bg.addState(new int[]{android.R.attr.state_window_focused}, unable);
        bg.addState(new int[]{}, normal);
        return bg;
    }

    /**
     * The three state drawables are loaded from resource ids and then passed to the overload
     * above.
     */
    public static StateListDrawable createStateDrawable(Context context, Drawable normal, int pressed, int focused, int unable) {
        return createStateDrawable(context, normal, context.getResources().getDrawable(pressed),
                context.getResources().getDrawable(focused), context.getResources().getDrawable(unable));
    }

    public static ColorStateList createColorStateList(int normal, int pressed, int focused, int unable) {
        // The colors line up index by index with the state sets below, in the same order as
        // createStateDrawable. For example, a disabled view in a focused window takes unable from
        // index 4.
        int[] colors = new int[]{pressed, focused, normal, focused, unable, normal};
        int[][] states = new int[6][];
        states[0] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
        states[1] = new int[]{android.R.attr.state_enabled, android.R.attr.state_focused};
        states[2] = new int[]{android.R.attr.state_enabled};
        states[3] = new int[]{android.R.attr.state_focused};
        states[4] = new int[]{android.R.attr.state_window_focused};
        states[5] = new int[]{};
        return new ColorStateList(states, colors);
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // mutate keeps the tint off other drawables that share the same loaded state, and wrap
        // lets DrawableCompat apply the tint list on older API levels.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, colors);
        return wrapped;
    }

    public static Bitmap tintBitmap(Bitmap src, int color) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // SRC_IN keeps each pixel's alpha from src and replaces its color, so the shape stays and
        // is filled with the given color. src itself is not changed.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        return out;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned, not a copy, so changing the result also
        // changes the drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size, such as a ColorDrawable, report -1. Clamping to 1
        // gives a 1x1 bitmap instead of a failed createBitmap.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /** The image file at path, or null when it is missing. */
    public static Bitmap decodeFile(String path) {
        // BitmapFactory also returns null when the file exists but cannot be decoded.
        return path == null || !new File(path).exists() ? null : BitmapFactory.decodeFile(path);
    }

    /** Saves the bitmap as JPEG file name in tempDir. */
    public static void saveBitmap(Bitmap bitmap, String name, int quality) {
        File dir = new File(tempDir);
        // The result of mkdirs is not checked. If the directory cannot be made, FileOutputStream
        // throws and the catch below handles it.
        dir.mkdirs();
        // try-with-resources closes the stream even when compress fails. A file with the same name
        // is overwritten, and quality runs from 0 to 100.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            // Errors are printed and not rethrown, so the method returns normally whether or not
            // the file was written.
            e.printStackTrace();
        }
    }
}

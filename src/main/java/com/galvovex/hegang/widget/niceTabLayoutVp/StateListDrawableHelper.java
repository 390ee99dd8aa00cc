/*
 * Looks up hidden StateListDrawable methods by reflection once, in the static initializer, and
 * exposes two of them as static helpers that return null or -1 when the lookup or the call fails.
 * The lookups run in sequence inside one try, so a NoSuchMethodException at any step leaves every
 * later Method unset and its field null.
 */
package com.galvovex.hegang.widget.niceTabLayoutVp;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.lang.reflect.Method;

public class StateListDrawableHelper {
    private static final Method stateDrawableMethod;
    private static final Method stateDrawableIndexMethod;

    static {
        Method indexMethod = null;
        Method drawableMethod = null;
        try {
            Class[] stateCount = {};
            StateListDrawable.class.getDeclaredMethod("getStateCount", stateCount);
            Class[] idx = new Class[]{int.class};
            StateListDrawable.class.getDeclaredMethod("getStateSet", idx);
            Class[] stateDrawable = new Class[]{int.class};
            drawableMethod = StateListDrawable.class.getDeclaredMethod("getStateDrawable", stateDrawable);
            Class[] stateDrawableIndex = new Class[]{int[].class};
            indexMethod = StateListDrawable.class.getDeclaredMethod("getStateDrawableIndex", stateDrawableIndex);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Assigned after the try so each final field gets exactly one value even when a lookup
        // threw.
        stateDrawableMethod = drawableMethod;
        stateDrawableIndexMethod = indexMethod;
    }

    public static Drawable getStateDrawable(StateListDrawable stateListDrawable, int index) {
        try {
            // A null Method or a failed invoke throws here and lands in the catch, so the caller
            // gets null.
            return (Drawable) stateDrawableMethod.invoke(stateListDrawable, index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getStateDrawableIndex(StateListDrawable stateListDrawable, int[] stateSet) {
        try {
            // The Integer result is unboxed to int; any failure, including an unset Method,
            // returns -1 instead.
            return (int) stateDrawableIndexMethod.invoke(stateListDrawable, new Object[]{stateSet});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }
}

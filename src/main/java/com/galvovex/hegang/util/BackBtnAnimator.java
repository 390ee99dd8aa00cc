/*
 * Slides a back button out of view and back by animating its vertical translation. Hiding moves it
 * from 0 to 200 pixels down over 500 ms, and showing brings it back over 200 ms. Both attach a
 * listener whose callbacks are empty, so only the offset changes and visibility stays as it was.
 */
package com.galvovex.hegang.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;

public class BackBtnAnimator {

    @SuppressLint("NewApi")
    public static void hideBackButton(View btnBack) {
        ObjectAnimator oa = ObjectAnimator.ofFloat(btnBack, "translationY", 0, 200);
        oa.addListener(new VisibilityAnimatorListener());
        oa.setDuration(500).start();
        System.out.println("hideBackBtn");
    }

    @SuppressLint("NewApi")
    public static boolean showBackButton(View btnBack) {
        // Starts from the fully hidden offset rather than the current one, so calling this during
        // a running hide makes the button jump to 200 before rising.
        ObjectAnimator oa = ObjectAnimator.ofFloat(btnBack, "translationY", 200, 0);
        oa.addListener(new VisibilityAnimatorListener());
        oa.setDuration(200).start();
        System.out.println("showBackBtn");
        return true;
    }

    @SuppressLint("NewApi")
    private static class VisibilityAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

}

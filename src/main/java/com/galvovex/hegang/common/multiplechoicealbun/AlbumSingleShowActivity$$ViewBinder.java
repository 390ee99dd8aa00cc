/*
 * Binds the three views of AlbumSingleShowActivity to its fields and routes their clicks to its
 * onClick method, then clears those fields on unbind. bind must run after the layout is set,
 * because each lookup is required and raises an error if its id is absent.
 */
package com.galvovex.hegang.common.multiplechoicealbun;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.hegang.R;

public class AlbumSingleShowActivity$$ViewBinder<T extends AlbumSingleShowActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only appears in the error raised when the view is missing.
        view = finder.findRequiredView(source, R.id.group_photo_go_back, "field 'groupPhotoGoBack' and method 'onClick'");
        target.groupPhotoGoBack = finder.castView(view, R.id.group_photo_go_back, "field 'groupPhotoGoBack'");
        // The debouncing listener drops clicks that arrive before it re-enables itself on the main
        // thread, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.image_show, "field 'imageShow' and method 'onClick'");
        target.imageShow = finder.castView(view, R.id.image_show, "field 'imageShow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.image_show_video_flag, "field 'imageShowVideoFlag' and method 'onClick'");
        target.imageShowVideoFlag = finder.castView(view, R.id.image_show_video_flag, "field 'imageShowVideoFlag'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to its views once they are no longer
        // in use.
        target.groupPhotoGoBack = null;
        target.imageShow = null;
        target.imageShowVideoFlag = null;
    }
}

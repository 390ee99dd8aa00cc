/*
 * Binds the two text views of a related-item row. bind looks up each id in the source view,
 * failing if one is missing, and casts it into the holder field. unbind sets both fields back to
 * null.
 */
package com.galvovex.hegang.videoPlayer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class RelatedAdapter$ViewHolder$$ViewBinder<T extends RelatedAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> { @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) { View view;
 view = finder.findRequiredView(source,R.id.related_title,"field \'related_title\'");
    target.related_title = finder.castView(view,R.id.related_title,"field \'related_title\'");
      view = finder.findRequiredView(source,R.id.related_time,"field \'related_time\'");
    target.related_time = finder.castView(view,R.id.related_time,"field \'related_time\'");
  } @Override public void unbind(T target){(target).related_title = null;
 (target).related_time = null;
  }
 }

/*
 * Binds the one image view of DetailTopicImagesDiscussRVAdapter's ViewHolder: bind looks up the
 * required view by id in the item layout and casts it into the field, and unbind sets that field
 * back to null.
 */
package com.galvovex.hegang.topicPlus.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class DetailTopicImagesDiscussRVAdapter$ViewHolder$$ViewBinder<T extends DetailTopicImagesDiscussRVAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_topic_discuss_three_1_pic, "field 'imgTopicDiscussThree1Pic'");
    target.imgTopicDiscussThree1Pic = finder.castView(view, R.id.img_topic_discuss_three_1_pic, "field 'imgTopicDiscussThree1Pic'");
  }

  @Override
  public void unbind(T target) {
    target.imgTopicDiscussThree1Pic = null;
  }
}

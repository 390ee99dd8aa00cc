/*
 * Binds the image, title and "more" views of a single-subscription header into a
 * RvNewsAdapter.ViewHolderSingleSub, and nulls all three in unbind. Each lookup fails with its
 * field description if the id is absent or the view has an unexpected type.
 */
package com.galvovex.hegang.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;
import com.galvovex.hegang.widget.TypefaceTextView;

public class RvNewsAdapter$ViewHolderSingleSub$$ViewBinder<T extends RvNewsAdapter.ViewHolderSingleSub> implements ButterKnife.ViewBinder<T> {
   public RvNewsAdapter$ViewHolderSingleSub$$ViewBinder() {
   }

   @Override
   public void bind(ButterKnife.Finder finder, T target, Object source) {
      // Any ImageView subclass declared at this id passes the cast.
      target.itemSingleSubTitleCiv = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.item_single_sub_title_civ, "field 'itemSingleSubTitleCiv'"), R.id.item_single_sub_title_civ, "field 'itemSingleSubTitleCiv'");
      target.singleSubTv = (TypefaceTextView)finder.castView((View)finder.findRequiredView(source, R.id.item_single_sub_title_tv, "field 'singleSubTv'"), R.id.item_single_sub_title_tv, "field 'singleSubTv'");
      // The "more" target is bound as a RelativeLayout container, so castView fails if the layout
      // gives this id to another widget.
      target.singleSubMore = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_news_item_single_subscribe_more, "field 'singleSubMore'"), R.id.rl_news_item_single_subscribe_more, "field 'singleSubMore'");
   }

   @Override
   public void unbind(T target) {
      // Clears the three bound fields so the holder drops its references to these views.
      target.itemSingleSubTitleCiv = null;
      target.singleSubTv = null;
      target.singleSubMore = null;
   }
}

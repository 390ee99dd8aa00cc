/*
 * Binds the views of an ad row onto a NewsAdapter.ViewHolderAd. bind looks up each id in source
 * through the ButterKnife Finder, casts the view to the field's declared type and stores it on the
 * holder; unbind clears the same five fields. bind has to run before the holder reads these
 * fields, and after unbind they stay null until bind runs again.
 */
package com.galvovex.hegang.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;
import com.galvovex.hegang.view.RatioFrameLayout;

public class NewsAdapter$ViewHolderAd$$ViewBinder<T extends NewsAdapter.ViewHolderAd> implements ButterKnife.ViewBinder<T> {
   /**
    * If an id is missing or its view has the wrong class, the Finder throws with the quoted field
    * name in the message, so a layout that lacks any of these ids fails here rather than later.
    */
   public void bind(ButterKnife.Finder finder, T target, Object source) {
      View view = (View)finder.findRequiredView(source, R.id.tv_news_item_title, "field \'tvNewsItemTitle\'");
      target.tvNewsItemTitle = (TextView)finder.castView(view, R.id.tv_news_item_title, "field \'tvNewsItemTitle\'");
      view = (View)finder.findRequiredView(source, R.id.tv_news_item_title_ad, "field \'tvNewsItemTitleAd\'");
      target.tvNewsItemTitleAd = (TextView)finder.castView(view, R.id.tv_news_item_title_ad, "field \'tvNewsItemTitleAd\'");
      view = (View)finder.findRequiredView(source, R.id.img_news_item_image, "field \'imgNewsItemImage\'");
      target.imgNewsItemImage = (ImageView)finder.castView(view, R.id.img_news_item_image, "field \'imgNewsItemImage\'");
      view = (View)finder.findRequiredView(source, R.id.layoutAdRatio, "field \'layoutAdRatio\'");
      target.layoutAdRatio = (RatioFrameLayout)finder.castView(view, R.id.layoutAdRatio, "field \'layoutAdRatio\'");
      // This field is declared as a plain View, so no castView step is needed.
      target.vSubHomeAd = (View)finder.findRequiredView(source, R.id.news_list_ad_item_v, "field \'vSubHomeAd\'");
   }

   /**
    * Nulls every field bound above so the holder no longer holds on to the inflated views.
    */
   public void unbind(T target) {
      target.tvNewsItemTitle = null;
      target.tvNewsItemTitleAd = null;
      target.imgNewsItemImage = null;
      target.layoutAdRatio = null;
      target.vSubHomeAd = null;
   }
}

/*
 * Binds the number, title and "more" text views of a special-topic item into a
 * RvNewsAdapter.ViewHolderSpecial, and nulls them again in unbind. Each lookup fails with its
 * field description if the id is missing.
 */
package com.galvovex.hegang.home.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class RvNewsAdapter$ViewHolderSpecial$$ViewBinder<T extends RvNewsAdapter.ViewHolderSpecial> implements ButterKnife.ViewBinder<T> {
   public RvNewsAdapter$ViewHolderSpecial$$ViewBinder() {
   }

   @Override
   public void bind(ButterKnife.Finder finder, T target, Object source) {
      // All three fields are TextViews, including the number and the "more" link, so each id must
      // resolve to a TextView or a subclass.
      target.tvSpecialNum = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.news_special_item_num_tv, "field 'tvSpecialNum'"), R.id.news_special_item_num_tv, "field 'tvSpecialNum'");
      target.tvSpecialTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.news_special_item_title_tv, "field 'tvSpecialTitle'"), R.id.news_special_item_title_tv, "field 'tvSpecialTitle'");
      target.tvSpecialMore = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.news_special_item_more_tv, "field 'tvSpecialMore'"), R.id.news_special_item_more_tv, "field 'tvSpecialMore'");
   }

   @Override
   public void unbind(T target) {
      target.tvSpecialNum = null;
      target.tvSpecialTitle = null;
      target.tvSpecialMore = null;
   }
}

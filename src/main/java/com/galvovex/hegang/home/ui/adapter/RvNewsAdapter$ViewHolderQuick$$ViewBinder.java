/*
 * Binds the views of a quick-news list item into the fields of a RvNewsAdapter.ViewHolderQuick,
 * and clears them again. bind looks up each view under source by resource id through the
 * ButterKnife Finder, casts it to the field's declared type and stores it on the target. unbind
 * sets the same eighteen fields back to null. bind must run before the holder reads any of these
 * fields, and after unbind they stay null until bind runs again.
 */
package com.galvovex.hegang.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;
import com.galvovex.hegang.widget.MarqueeView;

/**
 * The binder has no fields, so one instance can serve any number of holders, and the type bound
 * lets it bind ViewHolderQuick or any subclass.
 */
public class RvNewsAdapter$ViewHolderQuick$$ViewBinder<T extends RvNewsAdapter.ViewHolderQuick> implements ButterKnife.ViewBinder<T> {
   public RvNewsAdapter$ViewHolderQuick$$ViewBinder() {
   }

   @Override
   public void bind(ButterKnife.Finder finder, T target, Object source) {
      // findRequiredView fails, quoting the field description, when the id is absent, so every
      // layout this holder inflates must contain each id listed here. These first two are kept as
      // plain View, with no cast.
      target.vQuickTop = (View)finder.findRequiredView(source, R.id.news_quick_top_v, "field 'vQuickTop'");
      target.vQuickTitle = (View)finder.findRequiredView(source, R.id.news_quick_title_v, "field 'vQuickTitle'");
      // castView checks the found view against the field type, so a layout that gives this id to
      // another widget fails here at bind time rather than later when the field is used.
      target.tvQuickTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.news_quick_title_tv, "field 'tvQuickTitle'"), R.id.news_quick_title_tv, "field 'tvQuickTitle'");
      target.layQuickMore = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.news_quick_more_lay, "field 'layQuickMore'"), R.id.news_quick_more_lay, "field 'layQuickMore'");
      // The item layouts, context texts and tag texts are bound as separate numbered fields from 1
      // to 3, not as arrays.
      target.layQuickItem1 = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.news_quick_item_lay1, "field 'layQuickItem1'"), R.id.news_quick_item_lay1, "field 'layQuickItem1'");
      target.layQuickItem2 = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.news_quick_item_lay2, "field 'layQuickItem2'"), R.id.news_quick_item_lay2, "field 'layQuickItem2'");
      target.layQuickItem3 = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.news_quick_item_lay3, "field 'layQuickItem3'"), R.id.news_quick_item_lay3, "field 'layQuickItem3'");
      target.tvQuickItem1 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.news_quick_item_context_tv1, "field 'tvQuickItem1'"), R.id.news_quick_item_context_tv1, "field 'tvQuickItem1'");
      target.tvQuickItem2 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.news_quick_item_context_tv2, "field 'tvQuickItem2'"), R.id.news_quick_item_context_tv2, "field 'tvQuickItem2'");
      target.tvQuickItem3 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.news_quick_item_context_tv3, "field 'tvQuickItem3'"), R.id.news_quick_item_context_tv3, "field 'tvQuickItem3'");
      target.tvQuickTag1 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.news_quick_item_tag_tv1, "field 'tvQuickTag1'"), R.id.news_quick_item_tag_tv1, "field 'tvQuickTag1'");
      target.tvQuickTag2 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.news_quick_item_tag_tv2, "field 'tvQuickTag2'"), R.id.news_quick_item_tag_tv2, "field 'tvQuickTag2'");
      target.tvQuickTag3 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.news_quick_item_tag_tv3, "field 'tvQuickTag3'"), R.id.news_quick_item_tag_tv3, "field 'tvQuickTag3'");
      // The id imgQuick differs from the field name; the description string carries the field
      // name, so a failure points to imgQuickMarquee.
      target.imgQuickMarquee = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.imgQuick, "field 'imgQuickMarquee'"), R.id.imgQuick, "field 'imgQuickMarquee'");
      target.quickMarquee = (MarqueeView)finder.castView((View)finder.findRequiredView(source, R.id.quickMarqueeView, "field 'quickMarquee'"), R.id.quickMarqueeView, "field 'quickMarquee'");
      target.newsListQuickMarqueeItem = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.news_list_quick_marquee_item, "field 'newsListQuickMarqueeItem'"), R.id.news_list_quick_marquee_item, "field 'newsListQuickMarqueeItem'");
      target.newsListQuickNormalItem = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.news_list_quick_normal_item, "field 'newsListQuickNormalItem'"), R.id.news_list_quick_normal_item, "field 'newsListQuickNormalItem'");
      target.txtMoreQuick = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.txt_more_quick, "field 'txtMoreQuick'"), R.id.txt_more_quick, "field 'txtMoreQuick'");
   }

   @Override
   public void unbind(T target) {
      // Clears every field that bind sets, so the holder keeps no view references; a field added
      // to bind needs a matching line here.
      target.vQuickTop = null;
      target.vQuickTitle = null;
      target.tvQuickTitle = null;
      target.layQuickMore = null;
      target.layQuickItem1 = null;
      target.layQuickItem2 = null;
      target.layQuickItem3 = null;
      target.tvQuickItem1 = null;
      target.tvQuickItem2 = null;
      target.tvQuickItem3 = null;
      target.tvQuickTag1 = null;
      target.tvQuickTag2 = null;
      target.tvQuickTag3 = null;
      target.imgQuickMarquee = null;
      target.quickMarquee = null;
      target.newsListQuickMarqueeItem = null;
      target.newsListQuickNormalItem = null;
      target.txtMoreQuick = null;
   }
}

/*
 * Fills the view fields of NewsAdapter.ViewHolderQuick from a layout and clears them again. bind
 * looks up each view id through the ButterKnife finder. All but the two plain View fields are also
 * passed through castView to the field's declared type. unbind sets every one of those fields back
 * to null. The quoted "field 'name'" strings only label the field in the finder's error when a
 * lookup or cast fails.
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

public class NewsAdapter$ViewHolderQuick$$ViewBinder<T extends NewsAdapter.ViewHolderQuick> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // These two only get a cast to View, so a view of any type under the id is accepted.
    target.vQuickTop = (View) finder.findRequiredView(source, R.id.news_quick_top_v, "field 'vQuickTop'");
    target.vQuickTitle = (View) finder.findRequiredView(source, R.id.news_quick_title_v, "field 'vQuickTitle'");
    // castView checks the found view against the field's type, so a mismatch fails during bind
    // rather than at first use.
    target.tvQuickTitle = finder.castView((View) finder.findRequiredView(source, R.id.news_quick_title_tv, "field 'tvQuickTitle'"), R.id.news_quick_title_tv, "field 'tvQuickTitle'");
    target.layQuickMore = finder.castView((View) finder.findRequiredView(source, R.id.news_quick_more_lay, "field 'layQuickMore'"), R.id.news_quick_more_lay, "field 'layQuickMore'");
    // The three item rows use ids numbered 1 to 3, matching the numbered context and tag text
    // fields below.
    target.layQuickItem1 = finder.castView((View) finder.findRequiredView(source, R.id.news_quick_item_lay1, "field 'layQuickItem1'"), R.id.news_quick_item_lay1, "field 'layQuickItem1'");
    target.layQuickItem2 = finder.castView((View) finder.findRequiredView(source, R.id.news_quick_item_lay2, "field 'layQuickItem2'"), R.id.news_quick_item_lay2, "field 'layQuickItem2'");
    target.layQuickItem3 = finder.castView((View) finder.findRequiredView(source, R.id.news_quick_item_lay3, "field 'layQuickItem3'"), R.id.news_quick_item_lay3, "field 'layQuickItem3'");
    target.tvQuickItem1 = finder.castView((View) finder.findRequiredView(source, R.id.news_quick_item_context_tv1, "field 'tvQuickItem1'"), R.id.news_quick_item_context_tv1, "field 'tvQuickItem1'");
    target.tvQuickItem2 = finder.castView((View) finder.findRequiredView(source, R.id.news_quick_item_context_tv2, "field 'tvQuickItem2'"), R.id.news_quick_item_context_tv2, "field 'tvQuickItem2'");
    target.tvQuickItem3 = finder.castView((View) finder.findRequiredView(source, R.id.news_quick_item_context_tv3, "field 'tvQuickItem3'"), R.id.news_quick_item_context_tv3, "field 'tvQuickItem3'");
    target.tvQuickTag1 = finder.castView((View) finder.findRequiredView(source, R.id.news_quick_item_tag_tv1, "field 'tvQuickTag1'"), R.id.news_quick_item_tag_tv1, "field 'tvQuickTag1'");
    target.tvQuickTag2 = finder.castView((View) finder.findRequiredView(source, R.id.news_quick_item_tag_tv2, "field 'tvQuickTag2'"), R.id.news_quick_item_tag_tv2, "field 'tvQuickTag2'");
    target.tvQuickTag3 = finder.castView((View) finder.findRequiredView(source, R.id.news_quick_item_tag_tv3, "field 'tvQuickTag3'"), R.id.news_quick_item_tag_tv3, "field 'tvQuickTag3'");
    // The id name differs from the field name, so searching layouts for the field name will not
    // find this id.
    target.imgQuickMarquee = finder.castView((View) finder.findRequiredView(source, R.id.imgQuick, "field 'imgQuickMarquee'"), R.id.imgQuick, "field 'imgQuickMarquee'");
    target.quickMarquee = finder.castView((View) finder.findRequiredView(source, R.id.quickMarqueeView, "field 'quickMarquee'"), R.id.quickMarqueeView, "field 'quickMarquee'");
    // Both the marquee container and the normal item container are bound, so the layout must
    // contain both ids.
    target.newsListQuickMarqueeItem = finder.castView((View) finder.findRequiredView(source, R.id.news_list_quick_marquee_item, "field 'newsListQuickMarqueeItem'"), R.id.news_list_quick_marquee_item, "field 'newsListQuickMarqueeItem'");
    target.newsListQuickNormalItem = finder.castView((View) finder.findRequiredView(source, R.id.news_list_quick_normal_item, "field 'newsListQuickNormalItem'"), R.id.news_list_quick_normal_item, "field 'newsListQuickNormalItem'");
    target.txtMoreQuick = finder.castView((View) finder.findRequiredView(source, R.id.txt_more_quick, "field 'txtMoreQuick'"), R.id.txt_more_quick, "field 'txtMoreQuick'");
  }

  @Override
  public void unbind(T target) {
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

/*
 * Connects SubAdapter's quick-news holder to the views of its item layout through ButterKnife.
 * bind looks up eighteen views by resource ID inside source and stores each in a field of the
 * target holder, and unbind later sets the same eighteen fields back to null. The holder's view
 * fields are valid only between those two calls. Every field bind fills is one that unbind clears,
 * so adding or removing a view means editing both methods together.
 */
package com.galvovex.hegang.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;
import com.galvovex.hegang.widget.MarqueeView;

public class SubAdapter$ViewHolderQuick$$ViewBinder<T extends SubAdapter.ViewHolderQuick> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when an ID is not found under source, and castView throws when the
     * found view is not of the field's type; both put the quoted field description in the message.
     * A layout missing any of these IDs therefore fails at bind time instead of leaving a null
     * field.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The two plain View fields skip castView, since any found view already satisfies their
        // type.
        target.vQuickTop = (View) finder.findRequiredView(source, R.id.news_quick_top_v, "field 'vQuickTop'");
        target.vQuickTitle = (View) finder.findRequiredView(source, R.id.news_quick_title_v, "field 'vQuickTitle'");
        target.tvQuickTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.news_quick_title_tv, "field 'tvQuickTitle'"), R.id.news_quick_title_tv, "field 'tvQuickTitle'");
        target.layQuickMore = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.news_quick_more_lay, "field 'layQuickMore'"), R.id.news_quick_more_lay, "field 'layQuickMore'");
        // The three item rows, their content texts and their tags share the suffixes 1 to 3 in
        // both field names and IDs, for example layQuickItem2 with news_quick_item_context_tv2 and
        // news_quick_item_tag_tv2. Keep the suffixes aligned when editing.
        target.layQuickItem1 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.news_quick_item_lay1, "field 'layQuickItem1'"), R.id.news_quick_item_lay1, "field 'layQuickItem1'");
        target.layQuickItem2 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.news_quick_item_lay2, "field 'layQuickItem2'"), R.id.news_quick_item_lay2, "field 'layQuickItem2'");
        target.layQuickItem3 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.news_quick_item_lay3, "field 'layQuickItem3'"), R.id.news_quick_item_lay3, "field 'layQuickItem3'");
        target.tvQuickItem1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.news_quick_item_context_tv1, "field 'tvQuickItem1'"), R.id.news_quick_item_context_tv1, "field 'tvQuickItem1'");
        target.tvQuickItem2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.news_quick_item_context_tv2, "field 'tvQuickItem2'"), R.id.news_quick_item_context_tv2, "field 'tvQuickItem2'");
        target.tvQuickItem3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.news_quick_item_context_tv3, "field 'tvQuickItem3'"), R.id.news_quick_item_context_tv3, "field 'tvQuickItem3'");
        target.tvQuickTag1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.news_quick_item_tag_tv1, "field 'tvQuickTag1'"), R.id.news_quick_item_tag_tv1, "field 'tvQuickTag1'");
        target.tvQuickTag2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.news_quick_item_tag_tv2, "field 'tvQuickTag2'"), R.id.news_quick_item_tag_tv2, "field 'tvQuickTag2'");
        target.tvQuickTag3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.news_quick_item_tag_tv3, "field 'tvQuickTag3'"), R.id.news_quick_item_tag_tv3, "field 'tvQuickTag3'");
        // This field's name differs from its ID, imgQuick. The ID must match in both the lookup
        // and castView, while the description string only affects error text.
        target.imgQuickMarquee = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgQuick, "field 'imgQuickMarquee'"), R.id.imgQuick, "field 'imgQuickMarquee'");
        target.quickMarquee = (MarqueeView) finder.castView((View) finder.findRequiredView(source, R.id.quickMarqueeView, "field 'quickMarquee'"), R.id.quickMarqueeView, "field 'quickMarquee'");
        // The marquee container and the normal container are both required, so every layout given
        // to bind must contain both IDs.
        target.newsListQuickMarqueeItem = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.news_list_quick_marquee_item, "field 'newsListQuickMarqueeItem'"), R.id.news_list_quick_marquee_item, "field 'newsListQuickMarqueeItem'");
        target.newsListQuickNormalItem = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.news_list_quick_normal_item, "field 'newsListQuickNormalItem'"), R.id.news_list_quick_normal_item, "field 'newsListQuickNormalItem'");
        target.txtMoreQuick = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.txt_more_quick, "field 'txtMoreQuick'"), R.id.txt_more_quick, "field 'txtMoreQuick'");
    }

    /**
     * Clearing each field drops the holder's references to the views, and bind must run again
     * before the holder's view fields are read.
     */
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

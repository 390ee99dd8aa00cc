/*
 * Connects SubAdapter's recommendation holder to the views of its item layout through ButterKnife.
 * bind resolves eighteen IDs under source into the holder's fields: a title row and its text, four
 * numbered item slots each with a layout, an image and a text, a grid view, a text, and two
 * containers named for logins and logouts. unbind nulls the same eighteen fields. The holder may
 * use these fields only after bind, and both methods must list the same fields.
 */
package com.galvovex.hegang.subscribe.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class SubAdapter$ViewHolderRec$$ViewBinder<T extends SubAdapter.ViewHolderRec> implements ButterKnife.ViewBinder<T> {
    /**
     * A missing ID or a wrong view type makes findRequiredView or castView throw with the quoted
     * field description. The whole bind then stops at the first mismatch, and the fields after it
     * stay unassigned.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.layRecTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_rec_lay, "field 'layRecTitle'"), R.id.item_sub_home_rec_lay, "field 'layRecTitle'");
        target.tvRecTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_rec_tv, "field 'tvRecTitle'"), R.id.item_sub_home_rec_tv, "field 'tvRecTitle'");
        // The four item slots are numbered 1 to 4 and matched by suffix across layouts, images and
        // texts. For example, layRecItem3, ivRecItem3 and tvRecItem3 map to the IDs ending lay3,
        // iv3 and tv3.
        target.layRecItem1 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_rec_lay1, "field 'layRecItem1'"), R.id.item_sub_home_rec_lay1, "field 'layRecItem1'");
        target.layRecItem2 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_rec_lay2, "field 'layRecItem2'"), R.id.item_sub_home_rec_lay2, "field 'layRecItem2'");
        target.layRecItem3 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_rec_lay3, "field 'layRecItem3'"), R.id.item_sub_home_rec_lay3, "field 'layRecItem3'");
        target.layRecItem4 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_rec_lay4, "field 'layRecItem4'"), R.id.item_sub_home_rec_lay4, "field 'layRecItem4'");
        target.ivRecItem1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_rec_iv1, "field 'ivRecItem1'"), R.id.item_sub_home_rec_iv1, "field 'ivRecItem1'");
        target.ivRecItem2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_rec_iv2, "field 'ivRecItem2'"), R.id.item_sub_home_rec_iv2, "field 'ivRecItem2'");
        target.ivRecItem3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_rec_iv3, "field 'ivRecItem3'"), R.id.item_sub_home_rec_iv3, "field 'ivRecItem3'");
        target.ivRecItem4 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_rec_iv4, "field 'ivRecItem4'"), R.id.item_sub_home_rec_iv4, "field 'ivRecItem4'");
        target.tvRecItem1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_rec_tv1, "field 'tvRecItem1'"), R.id.item_sub_home_rec_tv1, "field 'tvRecItem1'");
        target.tvRecItem2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_rec_tv2, "field 'tvRecItem2'"), R.id.item_sub_home_rec_tv2, "field 'tvRecItem2'");
        target.tvRecItem3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_rec_tv3, "field 'tvRecItem3'"), R.id.item_sub_home_rec_tv3, "field 'tvRecItem3'");
        target.tvRecItem4 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_rec_tv4, "field 'tvRecItem4'"), R.id.item_sub_home_rec_tv4, "field 'tvRecItem4'");
        // subRecommendGv is cast to GridView, so the view under sub_recommend_gv must be a
        // GridView or a subclass.
        target.subRecommendGv = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.sub_recommend_gv, "field 'subRecommendGv'"), R.id.sub_recommend_gv, "field 'subRecommendGv'");
        // SubscribeCallback rewrites this text to the sub_explore_more string after a successful
        // subscribe, reaching it through the holder passed to SubscribeClickListener.
        target.subRecommendTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sub_recommend_tv, "field 'subRecommendTv'"), R.id.sub_recommend_tv, "field 'subRecommendTv'");
        // Both containers are required, so the layout must define item_sub_home_rec_logins and
        // item_sub_home_rec_logouts together.
        target.itemSubHomeRecLogins = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_rec_logins, "field 'itemSubHomeRecLogins'"), R.id.item_sub_home_rec_logins, "field 'itemSubHomeRecLogins'");
        target.itemSubHomeRecLogouts = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_sub_home_rec_logouts, "field 'itemSubHomeRecLogouts'"), R.id.item_sub_home_rec_logouts, "field 'itemSubHomeRecLogouts'");
    }

    /**
     * Sets every field bound above back to null, releasing the holder's view references. The list
     * must mirror bind so that no view stays reachable through the holder.
     */
    public void unbind(T target) {
        target.layRecTitle = null;
        target.tvRecTitle = null;
        target.layRecItem1 = null;
        target.layRecItem2 = null;
        target.layRecItem3 = null;
        target.layRecItem4 = null;
        target.ivRecItem1 = null;
        target.ivRecItem2 = null;
        target.ivRecItem3 = null;
        target.ivRecItem4 = null;
        target.tvRecItem1 = null;
        target.tvRecItem2 = null;
        target.tvRecItem3 = null;
        target.tvRecItem4 = null;
        target.subRecommendGv = null;
        target.subRecommendTv = null;
        target.itemSubHomeRecLogins = null;
        target.itemSubHomeRecLogouts = null;
    }
}

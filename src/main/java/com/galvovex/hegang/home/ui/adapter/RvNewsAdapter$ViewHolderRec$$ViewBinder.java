/*
 * Binds the recommendation item's views into a RvNewsAdapter.ViewHolderRec and clears them again
 * in unbind. bind resolves each id against source through the Finder, casts the view to the field
 * type and assigns it; unbind nulls the same eighteen fields. subRecommendTv is the text that
 * SubscribeCallback rewrites after a successful subscribe, so it must be bound before a subscribe
 * click can finish.
 */
package com.galvovex.hegang.home.ui.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

/**
 * The binder holds no state, and the type bound lets it bind ViewHolderRec or any subclass.
 */
public class RvNewsAdapter$ViewHolderRec$$ViewBinder<T extends RvNewsAdapter.ViewHolderRec> implements ButterKnife.ViewBinder<T> {
   public RvNewsAdapter$ViewHolderRec$$ViewBinder() {
   }

   @Override
   public void bind(ButterKnife.Finder finder, T target, Object source) {
      // The title container and the title text are looked up first, and a missing id stops binding
      // before the slots below are reached.
      target.layRecTitle = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.item_sub_home_rec_lay, "field 'layRecTitle'"), R.id.item_sub_home_rec_lay, "field 'layRecTitle'");
      target.tvRecTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_sub_home_rec_tv, "field 'tvRecTitle'"), R.id.item_sub_home_rec_tv, "field 'tvRecTitle'");
      // There are four numbered slots, each with a container, an image and a text, bound in groups
      // by kind. Slot n uses the same suffix across layRecItem, ivRecItem and tvRecItem.
      target.layRecItem1 = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.item_sub_home_rec_lay1, "field 'layRecItem1'"), R.id.item_sub_home_rec_lay1, "field 'layRecItem1'");
      target.layRecItem2 = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.item_sub_home_rec_lay2, "field 'layRecItem2'"), R.id.item_sub_home_rec_lay2, "field 'layRecItem2'");
      target.layRecItem3 = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.item_sub_home_rec_lay3, "field 'layRecItem3'"), R.id.item_sub_home_rec_lay3, "field 'layRecItem3'");
      target.layRecItem4 = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.item_sub_home_rec_lay4, "field 'layRecItem4'"), R.id.item_sub_home_rec_lay4, "field 'layRecItem4'");
      target.ivRecItem1 = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.item_sub_home_rec_iv1, "field 'ivRecItem1'"), R.id.item_sub_home_rec_iv1, "field 'ivRecItem1'");
      target.ivRecItem2 = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.item_sub_home_rec_iv2, "field 'ivRecItem2'"), R.id.item_sub_home_rec_iv2, "field 'ivRecItem2'");
      target.ivRecItem3 = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.item_sub_home_rec_iv3, "field 'ivRecItem3'"), R.id.item_sub_home_rec_iv3, "field 'ivRecItem3'");
      target.ivRecItem4 = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.item_sub_home_rec_iv4, "field 'ivRecItem4'"), R.id.item_sub_home_rec_iv4, "field 'ivRecItem4'");
      target.tvRecItem1 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_sub_home_rec_tv1, "field 'tvRecItem1'"), R.id.item_sub_home_rec_tv1, "field 'tvRecItem1'");
      target.tvRecItem2 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_sub_home_rec_tv2, "field 'tvRecItem2'"), R.id.item_sub_home_rec_tv2, "field 'tvRecItem2'");
      target.tvRecItem3 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_sub_home_rec_tv3, "field 'tvRecItem3'"), R.id.item_sub_home_rec_tv3, "field 'tvRecItem3'");
      target.tvRecItem4 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_sub_home_rec_tv4, "field 'tvRecItem4'"), R.id.item_sub_home_rec_tv4, "field 'tvRecItem4'");
      // castView rejects the layout if this id belongs to any widget other than a GridView or a
      // subclass of it.
      target.subRecommendGv = (GridView)finder.castView((View)finder.findRequiredView(source, R.id.sub_recommend_gv, "field 'subRecommendGv'"), R.id.sub_recommend_gv, "field 'subRecommendGv'");
      // SubscribeCallback reaches this text view by casting the holder to ViewHolderRec, and sets
      // new text on it after a subscribe succeeds.
      target.subRecommendTv = (TextView)finder.castView((View)finder.findRequiredView(source, 2131297996, "field 'subRecommendTv'"), 2131297996, "field 'subRecommendTv'");
      // Both containers are required, so every layout used for this holder must carry both ids.
      target.itemSubHomeRecLogins = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.item_sub_home_rec_logins, "field 'itemSubHomeRecLogins'"), R.id.item_sub_home_rec_logins, "field 'itemSubHomeRecLogins'");
      target.itemSubHomeRecLogouts = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.item_sub_home_rec_logouts, "field 'itemSubHomeRecLogouts'"), R.id.item_sub_home_rec_logouts, "field 'itemSubHomeRecLogouts'");
   }

   @Override
   public void unbind(T target) {
      // Nulls each of the eighteen fields bound above, so the holder drops all its view
      // references.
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

/*
 * Binds the six view fields of a list row holder to the children of an inflated row, and clears
 * them on unbind. ButterKnife.bind, called from the holder's constructor, finds this class by the
 * holder's name and runs bind with the row view as source, so the holder's fields are usable only
 * after it is constructed.
 */
package com.galvovex.hegang.home.ui.political;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galvovex.hegang.R;

public class HomePoliticalListActivity$HomePoliticalAdapter$ViewHolder$$ViewBinder<T extends com.galvovex.hegang.home.ui.political.HomePoliticalListActivity.HomePoliticalAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // A row layout that lacks any of these ids makes findRequiredView fail, naming the field in
    // the message; castView casts each found view to the holder field's type, such as ImageView
    // for both images.
    view = finder.findRequiredView(source, R.id.list_political_articles_container, "field 'listPoliticalArticlesContainer'");
    target.listPoliticalArticlesContainer = finder.castView(view, R.id.list_political_articles_container, "field 'listPoliticalArticlesContainer'");
    view = finder.findRequiredView(source, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'");
    target.imgHomePoliticalItemHead = finder.castView(view, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'");
    view = finder.findRequiredView(source, R.id.tv_home_poli_name, "field 'tvHomePoliName'");
    target.tvHomePoliName = finder.castView(view, R.id.tv_home_poli_name, "field 'tvHomePoliName'");
    view = finder.findRequiredView(source, R.id.tv_home_poli_job, "field 'tvHomePoliJob'");
    target.tvHomePoliJob = finder.castView(view, R.id.tv_home_poli_job, "field 'tvHomePoliJob'");
    view = finder.findRequiredView(source, R.id.img_political_image, "field 'imgPoliticalImage'");
    target.imgPoliticalImage = finder.castView(view, R.id.img_political_image, "field 'imgPoliticalImage'");
    view = finder.findRequiredView(source, R.id.tv_political_show_more_tag, "field 'tvPoliticalShowMoreTag'");
    target.tvPoliticalShowMoreTag = finder.castView(view, R.id.tv_political_show_more_tag, "field 'tvPoliticalShowMoreTag'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field bound above; the holder itself stays attached to its row as the view tag.
    target.listPoliticalArticlesContainer = null;
    target.imgHomePoliticalItemHead = null;
    target.tvHomePoliName = null;
    target.tvHomePoliJob = null;
    target.imgPoliticalImage = null;
    target.tvPoliticalShowMoreTag = null;
  }
}

/*
 * Connects the views of one news list row to the fields of a NewsAdapter.ViewHolderNomal holder.
 * bind looks up each view id in the row through the ButterKnife finder, casts most of them to the
 * field's declared widget type, and stores them on the holder. unbind sets the same fields back to
 * null. bind must run before the holder reads any of these fields. The two methods cover the same
 * 38 fields in the same order, and that pairing has to be kept when a field is added or removed.
 */
package com.galvovex.hegang.home.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;
import com.galvovex.hegang.view.SelfadaptionImageView;
import com.galvovex.hegang.widget.RoundImageView;

/**
 * Typed on the holder class so each line assigns straight into the holder's fields, which
 * therefore cannot be private and must be reachable from this package.
 */
public class NewsAdapter$ViewHolderNomal$$ViewBinder<T extends NewsAdapter.ViewHolderNomal> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup goes through findRequiredView, which fails instead of handing back null when
     * the row has no view with that id; the quoted field text is what the failure reports. The
     * assignments run one after another, so a failure on a later id leaves the fields before it
     * set and the ones after it untouched.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The explicit cast means a layout that puts a different widget class under this id fails
        // during bind rather than at the first place the holder uses the field.
        target.flNewsListNomalLeftImage = ((FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'"), R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'"));
        target.flNewsListNomalRightImage = ((FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'"), R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'"));
        // These two fields use the app's SelfadaptionImageView type, so the row layout must
        // declare that class, or a subclass of it, under both ids or the cast fails.
        target.saImgNewsImage = ((SelfadaptionImageView) finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_image, "field 'saImgNewsImage'"), R.id.sa_img_news_image, "field 'saImgNewsImage'"));
        target.saImgNewsImageRight = ((SelfadaptionImageView) finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_image_right, "field 'saImgNewsImageRight'"), R.id.sa_img_news_image_right, "field 'saImgNewsImageRight'"));
        // Three plain ImageView slots, bound separately from the single-image fields above.
        // Lookups ignore visibility, so all three ids must exist in the inflated row even for rows
        // that never show them.
        target.saImgNewsImage1 = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_image1, "field 'saImgNewsImage1'"), R.id.sa_img_news_image1, "field 'saImgNewsImage1'"));
        target.saImgNewsImage2 = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_image2, "field 'saImgNewsImage2'"), R.id.sa_img_news_image2, "field 'saImgNewsImage2'"));
        target.saImgNewsImage3 = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.sa_img_news_image3, "field 'saImgNewsImage3'"), R.id.sa_img_news_image3, "field 'saImgNewsImage3'"));
        target.tvNewsItemTitle = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'"), R.id.tv_news_item_title, "field 'tvNewsItemTitle'"));
        // Several text fields come in pairs, such as tvNewsItemTitle and tvNewsItemTitle1, and
        // each member has its own id. The layout therefore has to contain both members of every
        // pair, or bind stops at the missing one.
        target.tvNewsItemTitle1 = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_title_1, "field 'tvNewsItemTitle1'"), R.id.tv_news_item_title_1, "field 'tvNewsItemTitle1'"));
        target.tvNewsItemAbstract = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'"), R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'"));
        target.imgNewsItemTag = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'"), R.id.img_news_item_tag, "field 'imgNewsItemTag'"));
        target.imgNewsItemTag1 = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_news_item_tag_1, "field 'imgNewsItemTag1'"), R.id.img_news_item_tag_1, "field 'imgNewsItemTag1'"));
        target.tvNewsItemTag = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'"), R.id.tv_news_item_tag, "field 'tvNewsItemTag'"));
        target.tvNewsItemTag1 = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_tag_1, "field 'tvNewsItemTag1'"), R.id.tv_news_item_tag_1, "field 'tvNewsItemTag1'"));
        target.imgCommentIco = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_comment_ico, "field 'imgCommentIco'"), R.id.img_comment_ico, "field 'imgCommentIco'"));
        target.tvCommentCount = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'"), R.id.tv_comment_count, "field 'tvCommentCount'"));
        target.tvCommentCount1 = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_count_1, "field 'tvCommentCount1'"), R.id.tv_comment_count_1, "field 'tvCommentCount1'"));
        // The id is readCount_ico while the field is readCountIco, so the failure text names the
        // field and not the id spelling used in the layout.
        target.readCountIco = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.readCount_ico, "field 'readCountIco'"), R.id.readCount_ico, "field 'readCountIco'"));
        target.tvReadCount = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_read_count, "field 'tvReadCount'"), R.id.tv_read_count, "field 'tvReadCount'"));
        target.tvReadCount1 = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_read_count_1, "field 'tvReadCount1'"), R.id.tv_read_count_1, "field 'tvReadCount1'"));
        target.tvNewsItemPublishTime = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'"), R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'"));
        target.tvNewsItemPublishTime1 = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_publish_time_1, "field 'tvNewsItemPublishTime1'"), R.id.tv_news_item_publish_time_1, "field 'tvNewsItemPublishTime1'"));
        target.tvNewsItemType = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_type, "field 'tvNewsItemType'"), R.id.tv_news_item_type, "field 'tvNewsItemType'"));
        target.tvNewsItemLivingTime = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'"), R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'"));
        target.tvNewsLivingReminder = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'"), R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'"));
        target.tvNewsLivingReminderRight = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_news_living_reminder_right, "field 'tvNewsLivingReminderRight'"), R.id.tv_news_living_reminder_right, "field 'tvNewsLivingReminderRight'"));
        // These three lookups skip castView and the cast, so the fields only need to hold a View
        // and any widget class under these ids is accepted.
        target.includeNewsListItemIncludeNomal = finder.findRequiredView(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'");
        target.includeNewsListItemIncludeNomalThreeImages = finder.findRequiredView(source, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'");
        // The field name viewNomalLine does not match its id news_list_nomal_item_view, so the
        // layout has to be searched by the id to find this view.
        target.viewNomalLine = finder.findRequiredView(source, R.id.news_list_nomal_item_view, "field 'viewNomalLine'");
        target.tvNewsItemCopyright = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'"), R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'"));
        target.tvNewsItemCopyright1 = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_news_item_copyright_1, "field 'tvNewsItemCopyright1'"), R.id.tv_news_item_copyright_1, "field 'tvNewsItemCopyright1'"));
        target.center_play_icon = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.center_play_icon, "field 'center_play_icon'"), R.id.center_play_icon, "field 'center_play_icon'"));
        target.center_play_icon2 = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.center_play_icon2, "field 'center_play_icon2'"), R.id.center_play_icon2, "field 'center_play_icon2'"));
        // Both image layouts are looked up on every bind, so each row must carry both the
        // old_style and new_style containers whichever one it ends up showing.
        target.old_style_images_layout = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.old_style_images_layout, "field 'old_style_images_layout'"), R.id.old_style_images_layout, "field 'old_style_images_layout'"));
        target.new_style_images_layout = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.new_style_images_layout, "field 'new_style_images_layout'"), R.id.new_style_images_layout, "field 'new_style_images_layout'"));
        // RoundImageView is a separate app class from SelfadaptionImageView, and each of these
        // three ids must hold an instance of it.
        target.new_style_images_1 = ((RoundImageView) finder.castView((View) finder.findRequiredView(source, R.id.new_style_images_1, "field 'new_style_images_1'"), R.id.new_style_images_1, "field 'new_style_images_1'"));
        target.new_style_images_2 = ((RoundImageView) finder.castView((View) finder.findRequiredView(source, R.id.new_style_images_2, "field 'new_style_images_2'"), R.id.new_style_images_2, "field 'new_style_images_2'"));
        target.new_style_images_3 = ((RoundImageView) finder.castView((View) finder.findRequiredView(source, R.id.new_style_images_3, "field 'new_style_images_3'"), R.id.new_style_images_3, "field 'new_style_images_3'"));
    }

    /**
     * Clears each field that bind set, in the same order, so the holder no longer points at the
     * row's views. It takes no finder or source and looks nothing up; any holder code that reads
     * these fields afterwards gets null.
     */
    @Override
    public void unbind(T target) {
        target.flNewsListNomalLeftImage = null;
        target.flNewsListNomalRightImage = null;
        target.saImgNewsImage = null;
        target.saImgNewsImageRight = null;
        target.saImgNewsImage1 = null;
        target.saImgNewsImage2 = null;
        target.saImgNewsImage3 = null;
        target.tvNewsItemTitle = null;
        target.tvNewsItemTitle1 = null;
        target.tvNewsItemAbstract = null;
        target.imgNewsItemTag = null;
        target.imgNewsItemTag1 = null;
        target.tvNewsItemTag = null;
        target.tvNewsItemTag1 = null;
        target.imgCommentIco = null;
        target.tvCommentCount = null;
        target.tvCommentCount1 = null;
        target.readCountIco = null;
        target.tvReadCount = null;
        target.tvReadCount1 = null;
        target.tvNewsItemPublishTime = null;
        target.tvNewsItemPublishTime1 = null;
        target.tvNewsItemType = null;
        target.tvNewsItemLivingTime = null;
        target.tvNewsLivingReminder = null;
        target.tvNewsLivingReminderRight = null;
        // The plain View fields are cleared like the cast ones; a field missing from this list
        // would keep pointing at the old row's view after unbind.
        target.includeNewsListItemIncludeNomal = null;
        target.includeNewsListItemIncludeNomalThreeImages = null;
        target.viewNomalLine = null;
        target.tvNewsItemCopyright = null;
        target.tvNewsItemCopyright1 = null;
        target.center_play_icon = null;
        target.center_play_icon2 = null;
        target.old_style_images_layout = null;
        target.new_style_images_layout = null;
        target.new_style_images_1 = null;
        target.new_style_images_2 = null;
        target.new_style_images_3 = null;
    }
}

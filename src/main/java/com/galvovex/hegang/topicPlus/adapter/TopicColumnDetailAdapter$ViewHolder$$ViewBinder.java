/*
 * Wires each view field of a TopicColumnDetailAdapter.ViewHolder to the view with the matching
 * resource ID inside a row layout, and clears those fields again. ButterKnife.bind, called from
 * the holder's constructor, looks up this binder and calls bind with the holder as target and the
 * row view as source. unbind later sets the same twenty-two fields to null. The field lists in
 * bind and unbind must stay in step with the @Bind annotations on the holder. A field added in one
 * place but not the others is either left null or never released.
 */
package com.galvovex.hegang.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;
import com.galvovex.hegang.common.watchImages.PhotoView;
import com.galvovex.hegang.view.CircleImageView;
import com.galvovex.hegang.widget.MoreTextView;
import com.galvovex.hegang.widget.TypefaceTextViewInCircle;

/**
 * Generic over T, so the same binder also serves any subclass of the holder. It writes the
 * holder's package-private fields directly, which works because both classes are in the same
 * package.
 */
public class TopicColumnDetailAdapter$ViewHolder$$ViewBinder<T extends TopicColumnDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Resolves every field in one pass. findRequiredView throws if the ID is absent from source,
     * with the quoted field description in its message. A layout lacking any of these IDs
     * therefore fails when the first row is bound, not later with a null view.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // castView checks that the found view is of the field's declared type, here
        // CircleImageView, and throws with the same description otherwise, before the plain Java
        // cast runs.
        target.imgTopicDiscussFace = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_face, "field 'imgTopicDiscussFace'"), R.id.img_topic_discuss_face, "field 'imgTopicDiscussFace'");
        target.tvTopicDicussName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_topic_discuss_name, "field 'tvTopicDicussName'"), R.id.tv_topic_discuss_name, "field 'tvTopicDicussName'");
        target.tvTopicDiscussDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_topic_discuss_date, "field 'tvTopicDiscussDate'"), R.id.tv_topic_discuss_date, "field 'tvTopicDiscussDate'");
        target.tvTopicDiscussContent = (MoreTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_topic_discuss_content, "field 'tvTopicDiscussContent'"), R.id.tv_topic_discuss_content, "field 'tvTopicDiscussContent'");
        // There is no castView step here because the field is typed as plain View, so any view
        // found under this ID is accepted.
        target.viewAskbarPlusLine = (View) finder.findRequiredView(source, R.id.view_topic_discuss_bottom_line, "field 'viewAskbarPlusLine'");
        target.llTopicDiscussGreat = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_topic_discuss_great, "field 'llTopicDiscussGreat'"), R.id.ll_topic_discuss_great, "field 'llTopicDiscussGreat'");
        target.tvTopicDiscussGreatCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_topic_discuss_great_count, "field 'tvTopicDiscussGreatCount'"), R.id.tv_topic_discuss_great_count, "field 'tvTopicDiscussGreatCount'");
        target.tvTopicDiscussDianzan1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_topic_discuss_dianzan_1, "field 'tvTopicDiscussDianzan1'"), R.id.tv_topic_discuss_dianzan_1, "field 'tvTopicDiscussDianzan1'");
        target.imgTopicDiscussGreatImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_great_image, "field 'imgTopicDiscussGreatImage'"), R.id.img_topic_discuss_great_image, "field 'imgTopicDiscussGreatImage'");
        target.imgTopicDiscussCancelImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_cancel_image, "field 'imgTopicDiscussCancelImage'"), R.id.img_topic_discuss_cancel_image, "field 'imgTopicDiscussCancelImage'");
        target.tvTopicDiscussCommentCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_topic_discuss_comment_count, "field 'tvTopicDiscussCommentCount'"), R.id.tv_topic_discuss_comment_count, "field 'tvTopicDiscussCommentCount'");
        target.imgTopicDiscussCommentImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_comment_image, "field 'imgTopicDiscussCommentImage'"), R.id.img_topic_discuss_comment_image, "field 'imgTopicDiscussCommentImage'");
        target.llTopicDiscussImages = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_topic_discuss_images, "field 'llTopicDiscussImages'"), R.id.ll_topic_discuss_images, "field 'llTopicDiscussImages'");
        target.imgTopicDiscussOnePic = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_one_pic, "field 'imgTopicDiscussOnePic'"), R.id.img_topic_discuss_one_pic, "field 'imgTopicDiscussOnePic'");
        target.llTopicDiscussTwo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_topic_discuss_two, "field 'llTopicDiscussTwo'"), R.id.ll_topic_discuss_two, "field 'llTopicDiscussTwo'");
        target.imgTopicDiscussTow1Pic = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_tow_1_pic, "field 'imgTopicDiscussTow1Pic'"), R.id.img_topic_discuss_tow_1_pic, "field 'imgTopicDiscussTow1Pic'");
        target.imgTopicDiscussTow2Pic = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_tow_2_pic, "field 'imgTopicDiscussTow2Pic'"), R.id.img_topic_discuss_tow_2_pic, "field 'imgTopicDiscussTow2Pic'");
        target.llTopicDiscussThree = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_topic_discuss_three, "field 'llTopicDiscussThree'"), R.id.ll_topic_discuss_three, "field 'llTopicDiscussThree'");
        // The three views of the three-image block are PhotoView, not ImageView. The layout must
        // declare that class under these IDs, or castView throws.
        target.imgTopicDiscussThree1Pic = (PhotoView) finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_three_1_pic, "field 'imgTopicDiscussThree1Pic'"), R.id.img_topic_discuss_three_1_pic, "field 'imgTopicDiscussThree1Pic'");
        target.imgTopicDiscussThree2Pic = (PhotoView) finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_three_2_pic, "field 'imgTopicDiscussThree2Pic'"), R.id.img_topic_discuss_three_2_pic, "field 'imgTopicDiscussThree2Pic'");
        target.imgTopicDiscussThree3Pic = (PhotoView) finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_three_3_pic, "field 'imgTopicDiscussThree3Pic'"), R.id.img_topic_discuss_three_3_pic, "field 'imgTopicDiscussThree3Pic'");
        target.tvTopicContentMore = (TypefaceTextViewInCircle) finder.castView((View) finder.findRequiredView(source, R.id.tv_topic_content_more, "field 'tvTopicContentMore'"), R.id.tv_topic_content_more, "field 'tvTopicContentMore'");
    }

    /**
     * Drops the holder's references to the row's views so the holder no longer keeps them
     * reachable. It touches exactly the twenty-two fields bind sets and nothing else.
     */
    @Override
    public void unbind(T target) {
        target.imgTopicDiscussFace = null;
        target.tvTopicDicussName = null;
        target.tvTopicDiscussDate = null;
        target.tvTopicDiscussContent = null;
        target.viewAskbarPlusLine = null;
        target.llTopicDiscussGreat = null;
        target.tvTopicDiscussGreatCount = null;
        target.tvTopicDiscussDianzan1 = null;
        target.imgTopicDiscussGreatImage = null;
        target.imgTopicDiscussCancelImage = null;
        target.tvTopicDiscussCommentCount = null;
        target.imgTopicDiscussCommentImage = null;
        target.llTopicDiscussImages = null;
        target.imgTopicDiscussOnePic = null;
        target.llTopicDiscussTwo = null;
        target.imgTopicDiscussTow1Pic = null;
        target.imgTopicDiscussTow2Pic = null;
        target.llTopicDiscussThree = null;
        target.imgTopicDiscussThree1Pic = null;
        target.imgTopicDiscussThree2Pic = null;
        target.imgTopicDiscussThree3Pic = null;
        target.tvTopicContentMore = null;
    }
}

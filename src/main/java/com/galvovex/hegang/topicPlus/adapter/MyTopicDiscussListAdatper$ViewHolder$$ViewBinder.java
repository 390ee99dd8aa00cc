/*
 * Binds the discussion row's child views to the `MyTopicDiscussListAdatper.ViewHolder` fields by
 * resource id, and clears them again. `bind` looks up each id in `source` with `findRequiredView`
 * and casts it to the field's type with `castView`. The quoted `field '…'` text names the field in
 * the error raised when an id is absent or its view has the wrong type. `unbind` sets every field
 * back to null, so `bind` has to run again before the holder's views are used.
 */
package com.galvovex.hegang.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

/**
 * Bounding T by the holder type lets the same binder fill a `ViewHolder` or any subclass of it,
 * since only the inherited fields are assigned.
 */
public class MyTopicDiscussListAdatper$ViewHolder$$ViewBinder<T extends MyTopicDiscussListAdatper.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * `source` is the row root that the holder's constructor passes to `ButterKnife.bind`, so
     * every id below is searched inside that one inflated row layout.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // `discussView` is declared as a plain `View`, so the found view is stored without a
        // `castView` step.
        target.discussView = finder.findRequiredView(source, R.id.topic_discuss_view, "field 'discussView'");
        // Each remaining field first finds the required view and then casts it to the field's
        // declared type, such as `ImageView`, `TextView` or `LinearLayout`. The id and description
        // are repeated so a cast failure can name the field just like a lookup failure does.
        target.discussStateIv = finder.castView(finder.findRequiredView(source, R.id.topic_discuss_state_iv,
                "field 'discussStateIv'"), R.id.topic_discuss_state_iv, "field 'discussStateIv'");
        target.discussStateTv = finder.castView(finder.findRequiredView(source, R.id.topic_discuss_state_tv,
                "field 'discussStateTv'"), R.id.topic_discuss_state_tv, "field 'discussStateTv'");
        target.discussTitleTv = finder.castView(finder.findRequiredView(source, R.id.topic_discuss_title_tv,
                "field 'discussTitleTv'"), R.id.topic_discuss_title_tv, "field 'discussTitleTv'");
        target.discussContentTv = finder.castView(finder.findRequiredView(source, R.id.topic_discuss_content_tv,
                "field 'discussContentTv'"), R.id.topic_discuss_content_tv, "field 'discussContentTv'");
        target.discussTimeTv = finder.castView(finder.findRequiredView(source, R.id.topic_discuss_time_tv,
                "field 'discussTimeTv'"), R.id.topic_discuss_time_tv, "field 'discussTimeTv'");
        // The three picture containers (one, two and three) and their image views are all bound on
        // every row, even though the adapter shows only one image layout at a time.
        target.discussOneLay = finder.castView(finder.findRequiredView(source, R.id.topic_discuss_one_lay,
                "field 'discussOneLay'"), R.id.topic_discuss_one_lay, "field 'discussOneLay'");
        target.discussOneUrlIv = finder.castView(finder.findRequiredView(source, R.id.topic_discuss_one_pic_iv,
                "field 'discussOneUrlIv'"), R.id.topic_discuss_one_pic_iv, "field 'discussOneUrlIv'");
        target.discussTwoLay = finder.castView(finder.findRequiredView(source, R.id.topic_discuss_two_lay,
                "field 'discussTwoLay'"), R.id.topic_discuss_two_lay, "field 'discussTwoLay'");
        target.discussTwoUrlIv1 = finder.castView(finder.findRequiredView(source, R.id.topic_discuss_tow_pic_iv1,
                "field 'discussTwoUrlIv1'"), R.id.topic_discuss_tow_pic_iv1, "field 'discussTwoUrlIv1'");
        target.discussTwoUrlIv2 = finder.castView(finder.findRequiredView(source, R.id.topic_discuss_tow_pic_iv2,
                "field 'discussTwoUrlIv2'"), R.id.topic_discuss_tow_pic_iv2, "field 'discussTwoUrlIv2'");
        target.discussThreeLay = finder.castView(finder.findRequiredView(source, R.id.topic_discuss_three_lay,
                "field 'discussThreeLay'"), R.id.topic_discuss_three_lay, "field 'discussThreeLay'");
        target.discussThreeUrlIv1 = finder.castView(finder.findRequiredView(source, R.id.topic_discuss_three_pic_iv1,
                "field 'discussThreeUrlIv1'"), R.id.topic_discuss_three_pic_iv1, "field 'discussThreeUrlIv1'");
        target.discussThreeUrlIv2 = finder.castView(finder.findRequiredView(source, R.id.topic_discuss_three_pic_iv2,
                "field 'discussThreeUrlIv2'"), R.id.topic_discuss_three_pic_iv2, "field 'discussThreeUrlIv2'");
        target.discussThreeUrlIv3 = finder.castView(finder.findRequiredView(source, R.id.topic_discuss_three_pic_iv3,
                "field 'discussThreeUrlIv3'"), R.id.topic_discuss_three_pic_iv3, "field 'discussThreeUrlIv3'");
        target.discussGreatIv = finder.castView(finder.findRequiredView(source, R.id.topic_discuss_great_iv,
                "field 'discussGreatIv'"), R.id.topic_discuss_great_iv, "field 'discussGreatIv'");
        target.discussGreatTv = finder.castView(finder.findRequiredView(source, R.id.topic_discuss_great_tv,
                "field 'discussGreatTv'"), R.id.topic_discuss_great_tv, "field 'discussGreatTv'");
        target.discussCommentIv = finder.castView(finder.findRequiredView(source, R.id.topic_discuss_comment_iv,
                "field 'discussCommentIv'"), R.id.topic_discuss_comment_iv, "field 'discussCommentIv'");
        target.discussCommentTv = finder.castView(finder.findRequiredView(source, R.id.topic_discuss_comment_tv,
                "field 'discussCommentTv'"), R.id.topic_discuss_comment_tv, "field 'discussCommentTv'");
        // The reason and more text views are bound unconditionally like the others, so the row
        // layout must contain both ids or binding fails.
        target.discussReasonTv = finder.castView(finder.findRequiredView(source, R.id.topic_discuss_reason_tv,
                "field 'discussReasonTv'"), R.id.topic_discuss_reason_tv, "field 'discussReasonTv'");
        target.discussMoreTv = finder.castView(finder.findRequiredView(source, R.id.topic_discuss_more_tv,
                "field 'discussMoreTv'"), R.id.topic_discuss_more_tv, "field 'discussMoreTv'");
    }

    /**
     * Unbinding drops the holder's references to the row views, so a holder kept after this cannot
     * touch the old views without a new `bind`.
     */
    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order they were bound, one assignment per field, leaving
        // no partial references behind.
        target.discussView = null;
        target.discussStateIv = null;
        target.discussStateTv = null;
        target.discussTitleTv = null;
        target.discussContentTv = null;
        target.discussTimeTv = null;
        target.discussOneLay = null;
        target.discussOneUrlIv = null;
        target.discussTwoLay = null;
        target.discussTwoUrlIv1 = null;
        target.discussTwoUrlIv2 = null;
        target.discussThreeLay = null;
        target.discussThreeUrlIv1 = null;
        target.discussThreeUrlIv2 = null;
        target.discussThreeUrlIv3 = null;
        target.discussGreatIv = null;
        target.discussGreatTv = null;
        target.discussCommentIv = null;
        target.discussCommentTv = null;
        target.discussReasonTv = null;
        target.discussMoreTv = null;
    }
}

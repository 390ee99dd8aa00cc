/*
 * Fills and clears the five view fields of a question-list row holder. bind looks up each view by
 * its layout id through the finder and casts it to the field's type, in the order the fields are
 * declared. unbind sets the same five fields to null so the holder stops referencing the row's
 * views.
 */
package com.galvovex.hegang.askbarPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;
import com.galvovex.hegang.widget.TypefaceTextViewInCircle;

public class MyAskBarQuestionListAdatper$ViewHolder$$ViewBinder<T extends MyAskBarQuestionListAdatper.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a layout missing one of these ids makes binding fail; the
        // quoted field name only describes that failure.
        view = (View) finder.findRequiredView(source, R.id.tv_my_askbar_question_tag, "field 'tvMyAskbarQuestionTag'");
        target.tvMyAskbarQuestionTag = finder.castView(view, R.id.tv_my_askbar_question_tag, "field 'tvMyAskbarQuestionTag'");
        view = (View) finder.findRequiredView(source, R.id.tv_my_askbar_question_time, "field 'tvMyAskbarQuestionTime'");
        target.tvMyAskbarQuestionTime = finder.castView(view, R.id.tv_my_askbar_question_time, "field 'tvMyAskbarQuestionTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_my_askbar_question_content, "field 'tvMyAskbarQuestionContent'");
        target.tvMyAskbarQuestionContent = finder.castView(view, R.id.tv_my_askbar_question_content, "field 'tvMyAskbarQuestionContent'");
        view = (View) finder.findRequiredView(source, R.id.tv_my_askbar_question_status, "field 'tvMyAskbarQuestionStatus'");
        target.tvMyAskbarQuestionStatus = finder.castView(view, R.id.tv_my_askbar_question_status, "field 'tvMyAskbarQuestionStatus'");
        view = (View) finder.findRequiredView(source, R.id.img_my_askbar_question_repled, "field 'imgMyAskbarQuestionRepled'");
        target.imgMyAskbarQuestionRepled = finder.castView(view, R.id.img_my_askbar_question_repled, "field 'imgMyAskbarQuestionRepled'");
    }

    @Override
    public void unbind(T target) {
        // Fields are cleared in the order bind filled them; a field added to bind needs a matching
        // line here.
        target.tvMyAskbarQuestionTag = null;
        target.tvMyAskbarQuestionTime = null;
        target.tvMyAskbarQuestionContent = null;
        target.tvMyAskbarQuestionStatus = null;
        target.imgMyAskbarQuestionRepled = null;
    }
}

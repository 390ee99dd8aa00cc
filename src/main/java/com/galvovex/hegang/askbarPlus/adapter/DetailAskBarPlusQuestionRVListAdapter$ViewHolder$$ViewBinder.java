/*
 * Connects each view field of the question-list row holder to its view in the row, and clears
 * those fields again. The bind method looks up every id under source and casts the view wherever
 * the field's type is narrower than View, then stores it in target. The unbind method sets the
 * same fifteen fields back to null. The holder's constructor calls ButterKnife.bind, which reaches
 * this binder through its name, so every id listed here must exist in the row layout before a
 * holder can be built.
 */
package com.galvovex.hegang.askbarPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;
import com.galvovex.hegang.view.CircleImageView;
import com.galvovex.hegang.widget.ExpandableTextView;

/**
 * The type parameter lets this binder fill any target whose type is the row holder or a subclass
 * of it, using the package-private fields it declares.
 */
public class DetailAskBarPlusQuestionRVListAdapter$ViewHolder$$ViewBinder<T extends DetailAskBarPlusQuestionRVListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.imgAskbarPlusAskFace = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_askbar_plus_ask_face, "field 'imgAskbarPlusAskFace'"), R.id.img_askbar_plus_ask_face, "field 'imgAskbarPlusAskFace'");
        target.tvAskbarPlusAskName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_askbar_plus_ask_name, "field 'tvAskbarPlusAskName'"), R.id.tv_askbar_plus_ask_name, "field 'tvAskbarPlusAskName'");
        target.tvAskbarPlusAskDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_askbar_plus_ask_date, "field 'tvAskbarPlusAskDate'"), R.id.tv_askbar_plus_ask_date, "field 'tvAskbarPlusAskDate'");
        target.tvAskbarPlusAskContent = (ExpandableTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_askbar_plus_ask_content, "field 'tvAskbarPlusAskContent'"), R.id.tv_askbar_plus_ask_content, "field 'tvAskbarPlusAskContent'");
        target.imgAskbarPlusAnswerFace = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_askbar_plus_answer_face, "field 'imgAskbarPlusAnswerFace'"), R.id.img_askbar_plus_answer_face, "field 'imgAskbarPlusAnswerFace'");
        target.tvAskbarPlusAnswerName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_askbar_plus_answer_name, "field 'tvAskbarPlusAnswerName'"), R.id.tv_askbar_plus_answer_name, "field 'tvAskbarPlusAnswerName'");
        target.tvAskbarPlusAnswerDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_askbar_plus_answer_date, "field 'tvAskbarPlusAnswerDate'"), R.id.tv_askbar_plus_answer_date, "field 'tvAskbarPlusAnswerDate'");
        target.tvAskbarPlusAnswerContent = (ExpandableTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_askbar_plus_answer_content, "field 'tvAskbarPlusAnswerContent'"), R.id.tv_askbar_plus_answer_content, "field 'tvAskbarPlusAnswerContent'");
        // These two fields are declared as plain View, so the found view is stored without a
        // castView step.
        target.llAskbarPlusAnswer = (View) finder.findRequiredView(source, R.id.ll_askbar_plus_answer, "field 'llAskbarPlusAnswer'");
        target.viewAskbarPlusLine = (View) finder.findRequiredView(source, R.id.view_askbar_plus_line, "field 'viewAskbarPlusLine'");
        target.llAskbarPlusAnswerGreat = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_askbar_plus_answer_great, "field 'llAskbarPlusAnswerGreat'"), R.id.ll_askbar_plus_answer_great, "field 'llAskbarPlusAnswerGreat'");
        target.tvAskbarPlusAnswerGreatCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_askbar_plus_answer_great_count, "field 'tvAskbarPlusAnswerGreatCount'"), R.id.tv_askbar_plus_answer_great_count, "field 'tvAskbarPlusAnswerGreatCount'");
        target.tvAskbarAnwserDianzan1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_askbar_anwser_dianzan_1, "field 'tvAskbarAnwserDianzan1'"), R.id.tv_askbar_anwser_dianzan_1, "field 'tvAskbarAnwserDianzan1'");
        target.imgAskbarAnwserGreatImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_askbar_anwser_great_image, "field 'imgAskbarAnwserGreatImage'"), R.id.img_askbar_anwser_great_image, "field 'imgAskbarAnwserGreatImage'");
        target.imgAskbarAnwserCancelImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_askbar_anwser_cancel_image, "field 'imgAskbarAnwserCancelImage'"), R.id.img_askbar_anwser_cancel_image, "field 'imgAskbarAnwserCancelImage'");
    }

    @Override
    public void unbind(T target) {
        target.imgAskbarPlusAskFace = null;
        target.tvAskbarPlusAskName = null;
        target.tvAskbarPlusAskDate = null;
        target.tvAskbarPlusAskContent = null;
        target.imgAskbarPlusAnswerFace = null;
        target.tvAskbarPlusAnswerName = null;
        target.tvAskbarPlusAnswerDate = null;
        target.tvAskbarPlusAnswerContent = null;
        target.llAskbarPlusAnswer = null;
        target.viewAskbarPlusLine = null;
        target.llAskbarPlusAnswerGreat = null;
        target.tvAskbarPlusAnswerGreatCount = null;
        target.tvAskbarAnwserDianzan1 = null;
        target.imgAskbarAnwserGreatImage = null;
        target.imgAskbarAnwserCancelImage = null;
    }
}

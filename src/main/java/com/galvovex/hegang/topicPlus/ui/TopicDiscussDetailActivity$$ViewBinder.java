/*
 * Binds the twelve @Bind view fields of TopicDiscussDetailActivity to views in the source, and
 * unbinds them again. bind looks up each view by its resource id through the Finder and, for all
 * but one field, casts it to the field's declared type. unbind sets the same fields back to null,
 * so the two methods must list the same fields. Any view added to or removed from the activity's
 * @Bind set has to change here in both places.
 */
package com.galvovex.hegang.topicPlus.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.hegang.R;

public class TopicDiscussDetailActivity$$ViewBinder<T extends TopicDiscussDetailActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		target.topicToolbar = finder.castView((View) finder.findRequiredView(
				source, R.id.topic_toolbar, "field 'topicToolbar'"),
				R.id.topic_toolbar, "field 'topicToolbar'");
		target.appbarLayoutTopic = finder.castView((View) finder
				.findRequiredView(source, R.id.appbar_layout_topic,
						"field 'appbarLayoutTopic'"), R.id.appbar_layout_topic,
				"field 'appbarLayoutTopic'");
		target.imgTopicDiscussDetailTopImg = finder.castView(
				(View) finder.findRequiredView(source,
						R.id.img_topic_discuss_detail_top_img,
						"field 'imgTopicDiscussDetailTopImg'"),
				R.id.img_topic_discuss_detail_top_img,
				"field 'imgTopicDiscussDetailTopImg'");
		target.imgTopicDiscussDetailTopImgBg = finder
				.castView((View) finder.findRequiredView(source,
						R.id.img_topic_discuss_detail_top_img_bg,
						"field 'imgTopicDiscussDetailTopImgBg'"),
						R.id.img_topic_discuss_detail_top_img_bg,
						"field 'imgTopicDiscussDetailTopImgBg'");
		target.tvTopicDicussDetailTitle = finder.castView((View) finder
				.findRequiredView(source, R.id.tv_topic_dicuss_detail_title,
						"field 'tvTopicDicussDetailTitle'"),
				R.id.tv_topic_dicuss_detail_title,
				"field 'tvTopicDicussDetailTitle'");
		target.lvTopicDiscussContent = finder.castView((View) finder
				.findRequiredView(source, R.id.lv_topic_discuss_content,
						"field 'lvTopicDiscussContent'"),
				R.id.lv_topic_discuss_content, "field 'lvTopicDiscussContent'");
		target.avloadingprogressbar = finder
				.castView((View) finder
						.findRequiredView(source, R.id.avloadingprogressbar,
								"field 'avloadingprogressbar'"),
						R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
		target.llTopicDetailBack = finder.castView((View) finder
				.findRequiredView(source, R.id.ll_topic_detail_back,
						"field 'llTopicDetailBack'"),
				R.id.ll_topic_detail_back, "field 'llTopicDetailBack'");
		target.edtTopicInputTopic = finder.castView((View) finder
				.findRequiredView(source, R.id.edt_topic_input_topic,
						"field 'edtTopicInputTopic'"),
				R.id.edt_topic_input_topic, "field 'edtTopicInputTopic'");
		target.edtTopicDiscussInputComment = finder
				.castView((View) finder.findRequiredView(source,
						R.id.edt_topic_discuss_input_comment,
						"field 'edtTopicDiscussInputComment'"),
						R.id.edt_topic_discuss_input_comment,
						"field 'edtTopicDiscussInputComment'");
		target.llBtnDetailShare = finder.castView((View) finder
				.findRequiredView(source, R.id.ll_btn_detail_share,
						"field 'llBtnDetailShare'"),
				R.id.ll_btn_detail_share, "field 'llBtnDetailShare'");
		// imgBtnDetailShare is declared as a plain View in the activity, so the looked-up view is
		// assigned directly and castView is not needed.
		target.imgBtnDetailShare = (View) finder.findRequiredView(source,
				R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
	}

	@Override
	public void unbind(T target) {
		target.topicToolbar = null;
		target.appbarLayoutTopic = null;
		target.imgTopicDiscussDetailTopImg = null;
		target.imgTopicDiscussDetailTopImgBg = null;
		target.tvTopicDicussDetailTitle = null;
		target.lvTopicDiscussContent = null;
		target.avloadingprogressbar = null;
		target.llTopicDetailBack = null;
		target.edtTopicInputTopic = null;
		target.edtTopicDiscussInputComment = null;
		target.llBtnDetailShare = null;
		target.imgBtnDetailShare = null;
	}
}

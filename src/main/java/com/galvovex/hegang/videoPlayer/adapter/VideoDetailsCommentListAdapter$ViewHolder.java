/*
 * Holds the views of one comment row. Each field is tagged with the layout id that the matching
 * ViewBinder looks up. The fields are package-level so that binder can assign them directly.
 */
package com.galvovex.hegang.videoPlayer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.galvovex.hegang.R;
import com.galvovex.hegang.view.CircleImageView;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegang.widget.TypefaceTextViewInCircle;

/**
 * The annotations carry the ids, but the binder does the lookup with its own copies of them, so a
 * changed id must match in both places.
 */
public class VideoDetailsCommentListAdapter$ViewHolder { @Bind(R.id.comment_type_tv)
  TypefaceTextView comment_type_tv;
 @Bind(R.id.comment_head_left_icon)
  CircleImageView commentHeadLeftIcon;
 @Bind(R.id.text_newcomment_author)
  TypefaceTextViewInCircle textNewcommentAuthor;
 @Bind(R.id.text_newcomment_time)
  TypefaceTextViewInCircle textNewcommentTime;
 @Bind(R.id.newcomment_great_count)
  TypefaceTextViewInCircle newcommentGreatCount;
 @Bind(R.id.dianzan_tv)
  TypefaceTextViewInCircle dianzanTv;
 @Bind(R.id.newcomment_great_image)
  ImageView newcommentGreatImage;
 @Bind(R.id.newcomment_great_cancle_image)
  ImageView newcommentGreatCancleImage;
 @Bind(R.id.comment_prise_ll)
  LinearLayout commentPriseLl;
 @Bind(R.id.text_newcomment_content)
  TypefaceTextViewInCircle textNewcommentContent;
 @Bind(R.id.text_newcomment_parentUserName)
  TypefaceTextViewInCircle textNewcommentParentUserName;
 @Bind(R.id.text_newcomment_parentContent)
  TypefaceTextViewInCircle textNewcommentParentContent;
 @Bind(R.id.ll_parent_comment)
  LinearLayout llParentComment;
 @Bind(R.id.ll_comment_content)
  LinearLayout llCommentContent;
 /**
  * Declared as a plain View, matching the binder, which stores it without a cast.
  */
 @Bind(R.id.comment_bottom_divider)
  View commentBottomDivider;
 }

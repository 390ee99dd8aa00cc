/*
 * Supplies rows for a list of comments on a question: author name with a badge for official
 * replies (user id 0) or for the user matching currentUserId, content, relative time, an optional
 * quoted parent comment, avatar and praise count. Rows are recycled through a ViewHolder stored in
 * the view tag. Theme values on the application object pick one accent color per bind, and gray
 * mode also tints the badge icons. Praise state comes from a local NewsCommentDao2 cache. A tap
 * sends a GET built by buildParams to getEventUrl, and on success stores the comment in the cache
 * so later binds show the praised icon and block repeat taps. Callers reset the list with
 * newCommentIndex, which marks the row that shows the "new" header.
 */
package com.galvovex.hegang.askbarPlus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.comment.bean.NewsComment;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.provider.NewsCommentDao2;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.CommonUtils;
import com.galvovex.hegang.util.DateUtil;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.view.CircleImageView;
import com.galvovex.hegang.widget.TypefaceTextViewInCircle;
import com.galvovex.hegangCommon.util.ImageUtil;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailAskBarPlusQuestionCommentListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list object itself, so
     * clearComments, replaceComments and appendComments also change the list the caller holds.
     */
    private ArrayList<NewsComment.ListEntity> comments = new ArrayList<>();
    /**
     * Position of the row that shows the "new comments" header; a value outside 0..size-1 means no
     * row shows it.
     */
    private int newCommentIndex;
    /**
     * Rows whose user id, or whose parent's user id, equals this value get the question icon and
     * the author color instead of the plain accent color.
     */
    private int currentUserId;
    private ItemClickListener itemClickListener = null;
    //评论列表点赞
    private NewsCommentDao2 praiseCache;
    /**
     * The cast requires the application context to be a ThemeData instance, or constructing the
     * adapter throws ClassCastException.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Recomputed at the start of every getView, so it always holds the color for the most recent
     * bind.
     */
    private int currentColor;

    public DetailAskBarPlusQuestionCommentListAdapter(Context context, ArrayList<NewsComment.ListEntity> comments, int newCommentIndex, int hotCommentIndex,
                                                      int currentUserId, ItemClickListener itemClickListener) {
        this.context = context;
        this.comments = comments;
        this.newCommentIndex = newCommentIndex;
        this.currentUserId = currentUserId;
        this.itemClickListener = itemClickListener;
        // The cache is opened with the adapter's context, and getView queries it once for every
        // row it binds.
        praiseCache = new NewsCommentDao2(context);
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id no longer points to the same comment after the list is
        // replaced or cleared.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled view without a holder tag is treated like a missing view and inflated fresh,
        // so the cast in the else branch only sees views this adapter tagged.
        if (view == null || view.getTag() == null) {
            view = LayoutInflater.from(context).inflate(R.layout.detail_askbar_quest_comment_list_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final NewsComment.ListEntity comment = comments.get(position);

        //根据参数显示“热门评论”或“最新评论”
        if (position == 0 && comment.getIsHotComment()) {
            holder.flCommentHead.setVisibility(View.VISIBLE);
            holder.commentListHeader.setText(context.getString(R.string.comment_hot_des));
            holder.commentHeadDivider.setVisibility(View.GONE);
        } else if (position == newCommentIndex) {
            holder.flCommentHead.setVisibility(View.VISIBLE);
            holder.commentListHeader.setText(context.getString(R.string.comment_new_des));
            holder.commentHeadDivider.setVisibility(View.GONE);
        } else {
            holder.commentHeadDivider.setVisibility(View.VISIBLE);
            holder.flCommentHead.setVisibility(View.GONE);
        }
        // Only the last row shows the bottom divider; with 5 rows that is position 4.
        holder.commentBottomDivider.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);

        //控件颜色处理
        if (theme.themeGray == 1) {
            currentColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            currentColor = Color.parseColor(theme.themeColor);
        } else {
            currentColor = context.getResources().getColor(R.color.theme_color);
        }
        ((GradientDrawable) holder.commentListHeader.getBackground()).setStroke(1, currentColor);
        ((GradientDrawable) holder.commentListHeader.getBackground()).setColor(currentColor);
        holder.textNewcommentAuthor.setTextColor(currentColor);
        holder.dianzanTv.setTextColor(currentColor);
        holder.textNewcommentParentUserName.setTextColor(currentColor);
        // The praised icon is re-tinted on every bind whether or not it will be visible, so it
        // always follows the current theme color.
        Bitmap mybtm = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.great_cancel_button));
        Bitmap newbtm = BitmapUtils.tintBitmap(mybtm, currentColor);
        BitmapDrawable bmpDraw = new BitmapDrawable(newbtm);
        holder.newcommentGreatCancleImage.setImageDrawable(bmpDraw);
        //若是官方回复
        if (comment.getUserID() == 0) {
            if (theme.themeGray == 1) {
                Bitmap picGray = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_askbar_question_reply_icon));
                Bitmap userIvGray = BitmapUtils.tintBitmap(picGray, currentColor);
                BitmapDrawable userGray = new BitmapDrawable(userIvGray);
                holder.imgAuthorFlag.setImageDrawable(userGray);
            } else {
                holder.imgAuthorFlag.setImageResource(R.drawable.ic_askbar_question_reply_icon);
            }
            holder.imgAuthorFlag.setVisibility(View.VISIBLE);
            holder.textNewcommentAuthor.setTextColor(context.getResources().getColor(R.color.askbar_comment_guanfang));
            holder.commentHeadLeftIcon.setBorderColor(context.getResources().getColor(R.color.askbar_comment_guanfang));
        }
        //楼主头像标识
        else if (comment.getUserID() == currentUserId) {
            if (theme.themeGray == 1) {
                Bitmap picGray = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_askbar_question_icon));
                Bitmap userIvGray = BitmapUtils.tintBitmap(picGray, currentColor);
                BitmapDrawable userGray = new BitmapDrawable(userIvGray);
                holder.imgAuthorFlag.setImageDrawable(userGray);
            } else {
                holder.imgAuthorFlag.setImageResource(R.drawable.ic_askbar_question_icon);
            }
            holder.imgAuthorFlag.setVisibility(View.VISIBLE);
            holder.textNewcommentAuthor.setTextColor(context.getResources().getColor(R.color.askbar_comment_author));
            holder.commentHeadLeftIcon.setBorderColor(context.getResources().getColor(R.color.askbar_comment_author));
        }
        //普通用户
        else {
            // Hiding the badge and resetting the colors matters for recycled rows, which still
            // show the previous comment's badge and colors.
            holder.imgAuthorFlag.setVisibility(View.GONE);
            holder.textNewcommentAuthor.setTextColor(currentColor);
            holder.commentHeadLeftIcon.setBorderColor(currentColor);
        }

        // The name goes through CommonUtils.maskPhone before display, so names that are phone
        // numbers are shown masked by that utility.
        holder.textNewcommentAuthor.setText(CommonUtils.maskPhone(comment.getUserName()));
        holder.textNewcommentContent.setText(comment.getContent());
        holder.textNewcommentTime.setText(DateUtil.toRelativeTime(comment.getCreateTime()));

        // The quoted parent block shows only when the parent id is positive and the parent content
        // is not empty; otherwise it is hidden, which also clears it on recycled rows.
        if (comment.getParentID() > 0 && !StringUtils.isEmpty(comment.getParentContent())) {
            holder.llParentComment.setVisibility(View.VISIBLE);
            holder.textNewcommentParentUserName.setText(comment.getParentUserName());
            holder.textNewcommentParentContent.setText(comment.getParentContent());
            //若是官方回复
            if (comment.getParentUserID() == 0) {
                if (theme.themeGray == 1) {
                    Bitmap picParentGray = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_askbar_question_reply_icon));
                    Bitmap userIvParentGray = BitmapUtils.tintBitmap(picParentGray, currentColor);
                    BitmapDrawable userParentGray = new BitmapDrawable(userIvParentGray);
                    holder.imgAuthorParentFlag.setImageDrawable(userParentGray);
                } else {
                    holder.imgAuthorParentFlag.setImageResource(R.drawable.ic_askbar_question_reply_icon);
                }
                holder.imgAuthorParentFlag.setVisibility(View.VISIBLE);
                holder.textNewcommentParentUserName.setTextColor(context.getResources().getColor(R.color.askbar_comment_guanfang));
            }
            //楼主头像标识
            else if (comment.getParentUserID() == currentUserId) {
                if (theme.themeGray == 1) {
                    Bitmap picParentGray = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_askbar_question_icon));
                    Bitmap userIvParentGray = BitmapUtils.tintBitmap(picParentGray, currentColor);
                    BitmapDrawable userParentGray = new BitmapDrawable(userIvParentGray);
                    holder.imgAuthorParentFlag.setImageDrawable(userParentGray);
                } else {
                    holder.imgAuthorParentFlag.setImageResource(R.drawable.ic_askbar_question_icon);
                }
                holder.imgAuthorParentFlag.setVisibility(View.VISIBLE);
                holder.textNewcommentParentUserName.setTextColor(context.getResources().getColor(R.color.askbar_comment_author));
            }
            //普通用户
            else {
                holder.imgAuthorParentFlag.setVisibility(View.GONE);
                holder.textNewcommentParentUserName.setTextColor(currentColor);
            }
        } else {
            holder.llParentComment.setVisibility(View.GONE);
        }

        // Both query strings ask for the same 160×160 fill resize and differ only in the final
        // webp format step, which is left off for GIF addresses so they keep their own format.
        if (!StringUtils.isEmpty(comment.getFaceUrl())) {
            //gif头像不转换为webp
            Glide.with(context)
                    .load(comment.getFaceUrl() + ((comment.getFaceUrl() != null && (comment.getFaceUrl().endsWith(".gif") || comment.getFaceUrl().endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp"))
                    .placeholder(R.drawable.comment_user_head_icon)
                    .into(holder.commentHeadLeftIcon);
            // Only in gray mode is the avatar view passed to ImageUtil.toGrayscale, right after
            // the Glide request is issued.
            if (theme.themeGray == 1) {
                ImageUtil.toGrayscale(holder.commentHeadLeftIcon);
            }
        } else {
            // With no avatar address the placeholder is set directly, replacing any avatar left on
            // a recycled row.
            holder.commentHeadLeftIcon.setImageResource(R.drawable.comment_user_head_icon);
        }

        // A cache hit means this comment was praised here before. The count shown then comes from
        // the cached entity, which holds the value saved when it was praised, not the value in the
        // current list.
        NewsComment.ListEntity priseComment = praiseCache.query(comment.getCommentID());
        int praiseClickCount;
        if (priseComment != null) {
            holder.newcommentGreatImage.setVisibility(View.GONE);
            holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
            praiseClickCount = priseComment.getCountPraise();
        } else {
            holder.newcommentGreatImage.setVisibility(View.VISIBLE);
            holder.newcommentGreatCancleImage.setVisibility(View.GONE);
            praiseClickCount = comment.getCountPraise();
        }
        holder.newcommentGreatCount.setText(String.valueOf(praiseClickCount));
        // The floating praise text stays hidden except while its animation runs.
        holder.dianzanTv.setVisibility(View.GONE);

        // A new listener is attached on every bind and captures this bind's holder and comment, so
        // a recycled row's old listener is replaced.
        holder.commentPriseLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visible praised icon serves as the "already praised" flag: the tap shows a
                // toast and sends no request.
                if (holder.newcommentGreatCancleImage.getVisibility() == View.VISIBLE) {
                    ToastUtil.showShort(context, context.getString(R.string.comment_dianzan_des));
                    return;
                }
                RequestManager.getInstance().getByParams(getEventUrl(), buildParams(comment.getCommentID() + ""), new LoadCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.info("AAA", "prise-onSuccess:" + result);
                        // An empty or null response leaves the icons and cache unchanged, so the
                        // user can tap again.
                        if (result == null || result.equals(""))
                            return;
                        try {
                            JSONObject priseObj = new JSONObject(result);
                            // A response without an integer countPraise throws JSONException,
                            // which shows the failure toast and skips the cache insert.
                            int priseCount = priseObj.getInt("countPraise");
                            // Updating the list entity before caching it makes the cached copy
                            // carry the server's new count, which later binds display.
                            comment.setCountPraise(priseCount);
                            // The holder field is null only after unbind, and then the view
                            // updates and animation are skipped while the count and cache are
                            // still saved.
                            if (holder.newcommentGreatCount != null) {
                                holder.newcommentGreatImage.setVisibility(View.GONE);
                                holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
                                // The animation listener shows the floating text when the
                                // animation starts and hides it and clears the animation when it
                                // ends.
                                Animation anim = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                                anim.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                        holder.dianzanTv.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        holder.dianzanTv.setVisibility(View.GONE);
                                        holder.dianzanTv.clearAnimation();
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                                holder.dianzanTv.startAnimation(anim);      //执行动画
                                holder.newcommentGreatCount.setText("" + priseCount);
                            }
                            // Inserting into the cache is what makes the next bind of this
                            // comment, or of any row showing it, come up as praised.
                            praiseCache.insert(comment);
                        } catch (JSONException ex) {
                            ToastUtil.showShort(context, context.getString(R.string.base_operator_fail));
                        }
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(String error) {
                        Logger.info("AAA", "prise-onFail-0:" + error);
                        ToastUtil.showShort(context, context.getString(R.string.base_operator_fail));
                    }

                });

            }
        });
        // A row tap hands the comment entity bound at this position to the caller's listener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(comment);
            }
        });
        return view;
    }

    //清空数据
    public void clearComments() {
        // Clears the caller-shared list and refreshes the view, so getCount becomes 0.
        comments.clear();
        notifyDataSetChanged();
    }

    //替换comments
    public void replaceComments(ArrayList<NewsComment.ListEntity> comments, int newCommentIndex) {
        // The header index is set together with the new list, so both header checks in getView
        // match the new data after the refresh.
        this.comments.clear();
        this.newCommentIndex = newCommentIndex;
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    //附加comments
    public void appendComments(List<NewsComment.ListEntity> comments) {
        // newCommentIndex is left as it is, so appended rows show the plain top divider and the
        // last appended row takes the bottom divider.
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    public class ViewHolder {
        @Bind(R.id.comment_list_header)
        TextView commentListHeader;
        @Bind(R.id.fl_comment_head)
        LinearLayout flCommentHead;
        @Bind(R.id.comment_head_divider)
        View commentHeadDivider;
        @Bind(R.id.comment_head_left_icon)
        CircleImageView commentHeadLeftIcon;
        @Bind(R.id.text_newcomment_author)
        TypefaceTextViewInCircle textNewcommentAuthor;
        @Bind(R.id.img_author_flag)
        ImageView imgAuthorFlag;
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
        //newcomment content
        @Bind(R.id.text_newcomment_content)
        TypefaceTextViewInCircle textNewcommentContent;
        //ll_parent_comment
        @Bind(R.id.img_author_parent_flag)
        ImageView imgAuthorParentFlag;
        @Bind(R.id.text_newcomment_parentUserName)
        TypefaceTextViewInCircle textNewcommentParentUserName;
        @Bind(R.id.text_newcomment_parentContent)
        TypefaceTextViewInCircle textNewcommentParentContent;
        @Bind(R.id.ll_parent_comment)
        LinearLayout llParentComment;
        @Bind(R.id.ll_comment_content)
        LinearLayout llCommentContent;
        @Bind(R.id.comment_bottom_divider)
        View commentBottomDivider;

        public ViewHolder(View view) {
            // This call fills every annotated field from the row view; getView reads the fields
            // only after the constructor returns.
            ButterKnife.bind(this, view);
        }

    }

    public interface ItemClickListener {
        /**
         * The object passed is the comment's ListEntity taken from the list.
         */
        void onItemClick(Object object);
    }

    //评论点赞请求参数
    private HashMap buildParams(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", context.getResources().getString(R.string.post_sid));
        params.put("id", "" + id);
        params.put("type", "1");
        params.put("eventType", "2");
        return params;
    }

    /**
     * The praise request always goes to this fixed address, with no value taken from
     * configuration.
     */
    private String getEventUrl() {
        String str = "https://h5.portal.example/api/event";
        return str;
    }
}

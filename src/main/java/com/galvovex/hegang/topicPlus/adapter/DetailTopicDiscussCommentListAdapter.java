/*
 * Fills a ListView with topic discussion comments and lets the user praise them. The caller hands
 * in a list and the index where the newer section starts; getView binds each row through a
 * ViewHolder, choosing a section header, a theme colour, an official or ordinary author look, an
 * optional quoted parent comment and a praise state looked up in NewsCommentDao2. Tapping the
 * praise area sends a request and, on success, stores the comment locally so later binds show it
 * as praised. clearComments, replaceComments and appendComments change the backing list and call
 * notifyDataSetChanged, and rows bound after setConfigEntity use its official name and icon.
 */
package com.galvovex.hegang.topicPlus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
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
import com.galvovex.hegang.topicPlus.bean.TopicDiscussContentResponse;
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

public class DetailTopicDiscussCommentListAdapter extends BaseAdapter {

    /**
     * After the constructor this is the caller's own list object rather than a copy, so
     * clearComments, replaceComments and appendComments also change that list.
     */
    private ArrayList<NewsComment.ListEntity> comments = new ArrayList<NewsComment.ListEntity>();
    private Context context;
    /**
     * Position of the first row of the newer section; that row gets the comment_new_des header.
     * Example: with hot comments at 0 to 2 and newSectionStart 3, row 3 shows the newer header.
     */
    private int newSectionStart;
    private OnItemClickListener itemClickListener = null;
    /**
     * Local record of praised comments, queried by comment ID; a hit in getView means the row is
     * drawn as already praised, using the stored count.
     */
    private NewsCommentDao2 praiseStore;
    private TopicDiscussContentResponse.ConfigEntity configEntity;

    public DetailTopicDiscussCommentListAdapter(Context context, ArrayList<NewsComment.ListEntity> hotComments, int newSectionStart, OnItemClickListener itemClickListener) {
        this.context = context;
        this.comments = hotComments;
        this.newSectionStart = newSectionStart;
        this.configEntity = configEntity;
        this.itemClickListener = itemClickListener;
        praiseStore = new NewsCommentDao2(context);
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int i) {
        return comments.get(i);
    }

    @Override
    public long getItemId(int i) {
        // IDs are row positions, not comment IDs, so after replaceComments the same ID can refer
        // to a different comment.
        return i;
    }

    /**
     * Requires the Application object to implement ThemeData; otherwise this cast throws as soon
     * as the adapter is constructed.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Recomputed at the start of every getView call from themeData, so a theme change shows on the
     * next bind.
     */
    private int themeColor;

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view without a tag is inflated afresh, so only views that carry a ViewHolder
        // are reused.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.detail_topic_discuss_comment_list_item, parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final NewsComment.ListEntity comment = comments.get(i);

        // Row 0 gets the hot header only if its comment is hot; the row at newSectionStart gets
        // the newer header; every other row shows the thin divider instead. If row 0 is not hot
        // and newSectionStart is 0, the second branch gives it the newer header.
        if (i == 0 && comment.getIsHotComment()) {
            holder.flCommentHead.setVisibility(View.VISIBLE);
            holder.commentListHeader.setText(context.getString(R.string.comment_hot_des));
            holder.commentHeadDivider.setVisibility(View.GONE);
        } else if (i == newSectionStart) {
            holder.flCommentHead.setVisibility(View.VISIBLE);
            holder.commentListHeader.setText(context.getString(R.string.comment_new_des));
            holder.commentHeadDivider.setVisibility(View.GONE);
        } else {
            holder.commentHeadDivider.setVisibility(View.VISIBLE);
            holder.flCommentHead.setVisibility(View.GONE);
        }

        // themeGray 1 selects the grey resource, 0 parses themeData.themeColor with
        // Color.parseColor, which throws if the string is not a colour it accepts, and any other
        // value uses the theme_color resource.
        if (themeData.themeGray == 1) {
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = context.getResources().getColor(R.color.theme_color);
        }
        // The header background must be a GradientDrawable or this cast throws; its fill and its
        // 1-pixel stroke both take the theme colour.
        GradientDrawable bluePoint = (GradientDrawable) holder.commentListHeader.getBackground();
        bluePoint.setColor(themeColor);
        bluePoint.setStroke(1, themeColor);

        holder.textNewcommentAuthor.setTextColor(themeColor);
        holder.dianzanTv.setTextColor(themeColor);
        holder.textNewcommentParentUserName.setTextColor(themeColor);

        // The praised icon is tinted on every bind: the drawable becomes a bitmap, is recoloured
        // with themeColor and is wrapped again as a drawable.
        Bitmap bitmap = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.great_cancel_button));
        bitmap = BitmapUtils.tintBitmap(bitmap, themeColor);
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        holder.newcommentGreatCancleImage.setImageDrawable(drawable);

        // Only the last row shows the bottom divider; with 10 comments, only position 9.
        holder.commentBottomDivider.setVisibility(i == getCount()-1 ? View.VISIBLE : View.GONE);

        // The name passes through CommonUtils.maskPhone first; the official branch below may
        // overwrite it.
        holder.textNewcommentAuthor.setText(CommonUtils.maskPhone(comment.getUserName()));
        Logger.info("configBean", comment.getUserID() + "configBean:" + comment.getContent());
        // User IDs -1, 0 and -3 take the official branch: badge shown, icon and name from
        // configEntity when present, otherwise from default resources. -3 always gets
        // topic_gov_name2, whatever the config holds.
        if(comment.getUserID() == -1 || comment.getUserID() == 0 || comment.getUserID() == -3) {

            holder.imgDiscussCommentGuanFang.setVisibility(View.VISIBLE);

            // Zero saturation turns the badge grey while the grey theme is active.
            if(themeData.themeGray == 1) {
                //灰度
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                holder.imgDiscussCommentGuanFang.setColorFilter(filter);
            }

            // With a config, its non-empty image URL loads into the avatar, and its non-empty name
            // replaces topic_gov_name for the IDs -1 and 0.
            if (configEntity != null) {
                if (!StringUtils.isEmpty(configEntity.getGovImage())) {
                    String url = configEntity.getGovImage();
                    Glide.with(context)
                            .load(url)
                            .into(holder.commentHeadLeftIcon);
                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(holder.commentHeadLeftIcon);
                    }
                } else {
                    holder.commentHeadLeftIcon.setImageResource(R.drawable.comment_user_head_icon);
                }

                if (comment.getUserID() == -3) {
                    holder.textNewcommentAuthor.setText(context.getResources().getString(R.string.topic_gov_name2));

                } else {
                    holder.textNewcommentAuthor.setText(StringUtils.isEmpty(configEntity.getGovName()) ? context.getResources().getString(R.string.topic_gov_name) : configEntity.getGovName());
                }

            } else {
                holder.commentHeadLeftIcon.setImageResource(R.drawable.comment_user_head_icon);
                if (comment.getUserID() == -3) {
                    holder.textNewcommentAuthor.setText(context.getResources().getString(R.string.topic_gov_name2));

                } else {
                    holder.textNewcommentAuthor.setText(context.getResources().getString(R.string.topic_gov_name));
                }
            }

        } else {

            // Ordinary rows hide the badge, since a recycled row may have shown it for an official
            // comment.
            holder.imgDiscussCommentGuanFang.setVisibility(View.GONE);

            // Avatar URLs get a resize query asking for a 160x160 fill crop; only URLs not ending
            // in .gif or .GIF also ask for webp format, so GIFs keep their own format. With no
            // URL, the default head icon is set directly.
            if (!StringUtils.isEmpty(comment.getFaceUrl())) {
                String url = comment.getFaceUrl();
                if (comment.getFaceUrl() != null && (comment.getFaceUrl().endsWith(".gif") || comment.getFaceUrl().endsWith(".GIF"))) {
                    url += "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0";
                } else {
                    url += "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp";
                }
                Glide.with(context)
                        .load(url)
                        .placeholder(R.drawable.comment_user_head_icon)
                        .into(holder.commentHeadLeftIcon);

                if (themeData.themeGray == 1) {
                    ImageUtil.toGrayscale(holder.commentHeadLeftIcon);
                }
            } else {
                holder.commentHeadLeftIcon.setImageResource(R.drawable.comment_user_head_icon);
            }
        }

        holder.textNewcommentContent.setText(comment.getContent());
        holder.textNewcommentTime.setText(DateUtil.toRelativeTime(comment.getCreateTime()));
        // The quoted parent block is hidden when parentID is negative or the parent content is
        // empty. Parent user IDs -1 and 0 show the config name or topic_gov_name; any other ID, -3
        // included, shows the parent user name.
        if (comment.getParentID() < 0 || StringUtils.isEmpty(comment.getParentContent())) {
            holder.llParentComment.setVisibility(View.GONE);
        } else {
            holder.llParentComment.setVisibility(View.VISIBLE);
            holder.textNewcommentParentContent.setText(comment.getParentContent());
            if (comment.getParentUserID() == -1 || comment.getParentUserID() == 0) {
                holder.textNewcommentParentUserName.setText(configEntity == null || StringUtils.isEmpty(configEntity.getGovName()) ? context.getResources().getString(R.string.topic_gov_name) : configEntity.getGovName());
            } else {
                holder.textNewcommentParentUserName.setText(comment.getParentUserName());
            }
        }

        // A stored entry means this comment was praised on this device: the cancel image replaces
        // the praise image and the stored count wins over the list's count.
        NewsComment.ListEntity entity = praiseStore.query(comment.getCommentID());
        int praiseCount;
        if (entity != null) {
            holder.newcommentGreatImage.setVisibility(View.GONE);
            holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
            praiseCount = entity.getCountPraise();
        } else {
            holder.newcommentGreatImage.setVisibility(View.VISIBLE);
            holder.newcommentGreatCancleImage.setVisibility(View.GONE);
            praiseCount = comment.getCountPraise();
        }

        holder.newcommentGreatCount.setText(String.valueOf(praiseCount));

        // The floating praise text stays hidden except while its animation runs.
        holder.dianzanTv.setVisibility(View.GONE);

        // A new listener is set on every bind, so a reused row's listener always refers to the
        // comment it currently shows.
        holder.commentPriseLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The visibility of the praised image serves as the praised flag: a second tap
                // only shows a toast and sends no request.
                if (holder.newcommentGreatCancleImage.getVisibility() == View.VISIBLE) {
                    ToastUtil.showShort(context, context.getString(R.string.comment_dianzan_des));
                } else {
                    // The request carries the parameters from buildPraiseParams, with this
                    // comment's ID turned into a string.
                    RequestManager.getInstance().getByParamsPlain(getPraiseUrl(), buildPraiseParams(comment.getCommentID() + ""), new LoadCallback<String>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String response) {
                            Logger.info("AAA", "prise-onSuccess:" + response);
                            // A null or empty response is ignored with no message. Otherwise
                            // countPraise from the JSON becomes the new count; a missing or
                            // non-integer field lands in the catch and shows the failure toast.
                            if (response != null && !response.equals("")) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    int praiseCount = jsonObject.getInt("countPraise");

                                    comment.setCountPraise(praiseCount);//点赞数目

                                    if (holder.newcommentGreatCount != null) {
                                        holder.newcommentGreatImage.setVisibility(View.GONE);
                                        holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
                                        Animation animation = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                                        // The listener shows the floating praise text when the
                                        // animation starts and hides it again when it ends.
                                        animation.setAnimationListener(new Animation.AnimationListener() {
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
                                        holder.dianzanTv.startAnimation(animation);
                                        holder.newcommentGreatCount.setText("" + praiseCount);
                                    }
                                    // Saving the comment, now carrying the server's count, lets
                                    // later binds find it in praiseStore and draw it as praised
                                    // with that count.
                                    praiseStore.insert(comment);

                                } catch (JSONException e) {
                                    ToastUtil.showShort(context, context.getString(R.string.base_operator_fail));
                                }

                            }
                        }

                        @Override
                        public void onError(String errorCode) {
                            // A failed request only logs and shows a toast; the row stays
                            // unpraised, so the user can tap again.
                            Logger.info("AAA", "prise-onFail-0:" + errorCode);
                            ToastUtil.showShort(context, context.getString(R.string.base_operator_fail));
                        }
                    });
                }
            }
        });

        // Tapping the row passes its comment to the listener, which must be non-null because it is
        // called without a check.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(comment);
            }
        });
        return convertView;
    }

    /**
     * Empties the backing list, which is also the list the caller passed in.
     */
    public void clearComments() {
        comments.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Clearing before addAll makes the new list replace the old rows rather than join them, and
     * newSectionStart is set before notifyDataSetChanged so the rebind puts the newer header on
     * the right row.
     */
    public void replaceComments(ArrayList<NewsComment.ListEntity> comments, int newSectionStart) {
        this.comments.clear();
        this.newSectionStart = newSectionStart;
        this.comments.addAll(comments);
        this.notifyDataSetChanged();
    }

    /**
     * Until this is called configEntity stays null, since the constructor's assignment reads the
     * field itself; getView then uses the default icon and name for official comments.
     */
    public void setConfigEntity(TopicDiscussContentResponse.ConfigEntity configEntity) {
        this.configEntity = configEntity;
    }

    /**
     * Adds a page at the end without touching newSectionStart, so appended rows get no new header.
     */
    public void appendComments(List<NewsComment.ListEntity> newComments) {
        comments.addAll(newComments);
        this.notifyDataSetChanged();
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
        @Bind(R.id.comment_bottom_divider)
        View commentBottomDivider;
        @Bind(R.id.img_discuss_comment_guanfang)
        ImageView imgDiscussCommentGuanFang;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Query parameters for the praise event: sid from the post_sid string resource, the comment
     * ID, and fixed type and eventType values.
     */
    private HashMap buildPraiseParams(String commentID) {
        HashMap commentHashMap = new HashMap();

        commentHashMap.put("sid", context.getResources().getString(R.string.post_sid));
        commentHashMap.put("id", commentID + "");
        commentHashMap.put("type", "1");
        commentHashMap.put("eventType", "2");

        return commentHashMap;
    }
    /**
     * Fixed endpoint for praise events, used only by the praise click handler.
     */
    private String getPraiseUrl() {
        return "https://h5.example/api/event";
    }
    /**
     * Callback for row taps; it receives the row's NewsComment.ListEntity typed as Object, so the
     * receiver must cast it.
     */
    public interface OnItemClickListener {
        void onItemClick(Object item);
    }
}

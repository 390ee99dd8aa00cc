/*
 * Builds the rows of a comment list. Each row shows the commenter's masked name, avatar, text,
 * relative time, an optional quoted parent comment, and a praise button with its count. getView
 * reuses or inflates a row and uses position and hotCommentNum to decide whether the row opens the
 * hot or the new section; it tints the labels with a color chosen from the application's
 * ThemeData. Praised state comes from a local table: a click on the praise area sends a request to
 * the event endpoint, and once the reply is parsed the comment is stored, so later binds show it
 * as praised. Row taps go to the CommentClickListener.
 */
package com.galvovex.hegang.comment.adapter;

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
import com.bumptech.glide.RequestBuilder;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.comment.bean.NewsComment;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.provider.NewsCommentDao2;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.CommonUtils;
import com.galvovex.hegang.util.DateUtil;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.view.CircleImageView;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegangCommon.util.ImageUtil;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentAdapter extends BaseAdapter {


    /**
     * Casts the application context to ThemeData, so the application class has to implement it.
     * themeGray 1 means greyscale, 0 means the custom themeColor string, and any other value means
     * the default theme color.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Rewritten on every getView call and only read within that same call.
     */
    private int currentColor;
    @Override
    public long getItemId(int position) {
        // Ids are row positions, so an id does not follow a comment when the list changes.
        return position;
    }

    public interface CommentClickListener{
        void onCommentClick(Object comment);
    }

    /**
     * Replaced by the caller's list in either constructor and read directly, never copied, so
     * changes the caller makes to that list are seen on the next getCount or getView.
     */
    private ArrayList<NewsComment.ListEntity> comments = new ArrayList<>();
    private CommentClickListener listener;
    private Context context;
    private boolean clickEnabled = true;
    /**
     * Index of the first row of the new-comments section, which is the number of hot comments
     * before it. Example: with 3, rows 0 to 2 are hot and row 3 carries the new header. With 0,
     * row 0 gets the new header unless its item is flagged hot.
     */
    private int hotCommentNum;
    // 新闻列表 评论 头部展示样式
    private boolean headerMode = false;
    /**
     * Local record of praised comments: a comment found here by its id is drawn as already
     * praised.
     */
    private NewsCommentDao2 praiseProvider;//数据库

    /**
     * Leaves headerMode false, so section titles appear in commentListHeader inside flCommentHead.
     */
    public CommentAdapter(Context context, ArrayList<NewsComment.ListEntity> comments, int hotCommentNum, CommentClickListener commentClickListener) {
        this.comments = comments;
        this.hotCommentNum = hotCommentNum;
        this.context = context;
        praiseProvider = new NewsCommentDao2(context);
        this.listener = commentClickListener;
    }

    public CommentAdapter(Context context, ArrayList<NewsComment.ListEntity> comments, int hotCommentNum, CommentClickListener commentClickListener, boolean headerMode) {
        this.comments = comments;
        this.hotCommentNum = hotCommentNum;
        this.context = context;
        praiseProvider = new NewsCommentDao2(context);
        this.listener = commentClickListener;
        this.headerMode = headerMode;
    }


    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }


    /**
     * Fixed endpoint for the praise request sent from the click handler in getView.
     */
    private String getEventUrl() {
        return "https://h5.newaircloud.com/api/event";
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Logger.info("CommentAdapter","-CommentAdapter-hotCommentNum-"+hotCommentNum);
        ViewHolder holder = null;
        // Rows are recycled: a tagged convertView already holds a bound ViewHolder, so only
        // missing or untagged rows are inflated and bound. Because of this reuse, each branch
        // below sets every visibility it depends on, so no state from a previous row remains.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // attachToRoot is false because the list itself adds the returned row to parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.xdkb_newcomment_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Final copies let the click and network callbacks below use the holder and item of this
        // bind.
        final ViewHolder holderRef = holder;
        final NewsComment.ListEntity item = comments.get(position);

        //头部评论的信息
        if (position == 0 && item.getIsHotComment()) {


            // Row 0 starts the hot section only if its item is flagged hot. In headerMode the
            // title goes into video_details_tv with the wide separator splite_line_big; otherwise
            // it goes into commentListHeader inside flCommentHead. The short divider above a
            // normal row is hidden under either header.
            if (headerMode) {
                holderRef.video_details_tv.setText(context.getString(R.string.comment_hot_des));
                holderRef.splite_line_big.setVisibility(View.VISIBLE);
                holderRef.video_details_tv.setVisibility(View.VISIBLE);
                holderRef.flCommentHead.setVisibility(View.GONE);
                holderRef.commentHeadDivider.setVisibility(View.GONE);
            } else {
                holderRef.commentListHeader.setText(context.getString(R.string.comment_hot_des));
                holderRef.splite_line_big.setVisibility(View.GONE);
                holderRef.video_details_tv.setVisibility(View.GONE);
                holderRef.flCommentHead.setVisibility(View.VISIBLE);
                holderRef.commentHeadDivider.setVisibility(View.GONE);
            }

        }
        //最新评论的信息
        else if (position == hotCommentNum) {

            // The new section starts at index hotCommentNum and uses the same two layouts with the
            // new-comments title.
            if (headerMode) {
                holderRef.video_details_tv.setText(context.getString(R.string.comment_new_des));
                holderRef.splite_line_big.setVisibility(View.VISIBLE);
                holderRef.video_details_tv.setVisibility(View.VISIBLE);
                holderRef.flCommentHead.setVisibility(View.GONE);
                holderRef.commentHeadDivider.setVisibility(View.GONE);
            } else {
                holderRef.commentListHeader.setText(context.getString(R.string.comment_new_des));
                holderRef.splite_line_big.setVisibility(View.GONE);
                holderRef.video_details_tv.setVisibility(View.GONE);
                holderRef.flCommentHead.setVisibility(View.VISIBLE);
                holderRef.commentHeadDivider.setVisibility(View.GONE);
            }

        } else {
            // Rows inside a section hide all header views and show commentHeadDivider as the
            // separator from the row above.
            holderRef.flCommentHead.setVisibility(View.GONE);
            holderRef.video_details_tv.setVisibility(View.GONE);
            holderRef.splite_line_big.setVisibility(View.GONE);
            holderRef.commentHeadDivider.setVisibility(View.VISIBLE);
        }

        //列底部的间隔线
        holderRef.commentBottomDivider.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);


        // User names pass through maskPhone before display.
        holderRef.textNewcommentAuthor.setText(CommonUtils.maskPhone(item.getUserName()));
        holderRef.textNewcommentContent.setText(item.getContent());
        // formatTime turns the server time into relative text; it returns an empty string when it
        // cannot parse the time.
        holderRef.textNewcommentTime.setText(formatTime(item.getCreateTime()));
        //判断是否有父级评论
        if (item.getParentID() <= 0) {
            // A parentID of zero or below means the comment is not a reply, so the quoted parent
            // block is hidden.
            holderRef.llParentComment.setVisibility(View.GONE);
        } else {
            holderRef.llParentComment.setVisibility(View.VISIBLE);
            holderRef.textNewcommentParentUserName.setText(item.getParentUserName());
            holderRef.textNewcommentParentContent.setText(item.getParentContent());
        }

        // User id 0 marks the official account, whose avatar URL is read from the cache key
        // officialicon instead of from the comment.
        if (item.getUserID() == 0) { //官方账号获取机构头像url
            CacheManager cacheManager = CacheManager.getInstance(context);
            if (!StringUtils.isEmpty(cacheManager.getString("officialicon"))) {
                // Glide shows comment_user_head_icon as placeholder until the image arrives.
                RequestBuilder request = (RequestBuilder) Glide.with(context)
                        .load(cacheManager.getString("officialicon"))
                        .placeholder(R.drawable.comment_user_head_icon);
                request.into(holder.commentHeadLeftIcon);

                if (themeData.themeGray == 1) {
                    // 黑白灰
                    ImageUtil.toGrayscale(holder.commentHeadLeftIcon);
                }
            } else {
                // With no cached icon URL, the default head icon is set directly, which also
                // replaces any avatar left over from a recycled row.
                holder.commentHeadLeftIcon.setImageResource(R.drawable.comment_user_head_icon);
            }

        } else { //普通用户账号获取头像url
            if (!StringUtils.isEmpty(item.getFaceUrl())) {
                // The face URL gets image-processing query parameters that fill-crop it to 160x160
                // and auto-orient it. URLs ending in .gif or .GIF skip the extra format,webp step;
                // any other ending, mixed-case gif included, requests WebP.
                RequestBuilder request = (RequestBuilder) Glide.with(context)
                        .load(item.getFaceUrl() + (item.getFaceUrl() != null
                                && (item.getFaceUrl().endsWith(".gif") || item.getFaceUrl().endsWith(".GIF"))
                                ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0"
                                : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp"))
                        .placeholder(R.drawable.comment_user_head_icon);
                request.into(holder.commentHeadLeftIcon);


                if (themeData.themeGray == 1) {
                    // 黑白灰
                    ImageUtil.toGrayscale(holder.commentHeadLeftIcon);
                }
            } else {
                // Same default-icon fallback as for the official account.
                holder.commentHeadLeftIcon.setImageResource(R.drawable.comment_user_head_icon);
            }

        }

        //如果本地数据库能查到数据，就是已经赞过了
        NewsComment.ListEntity testItem = praiseProvider.query(item.getCommentID());
        // A praised row shows the count from the stored entity, saved from the server's reply at
        // praise time, not the count in the list. An unpraised row shows the item's own count and
        // the empty praise icon.
        if (testItem != null) {

            holderRef.newcommentGreatImage.setVisibility(View.GONE);
            holderRef.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
            holderRef.newcommentGreatCount.setText(testItem.getCountPraise() + "");
        } else {
            holderRef.newcommentGreatImage.setVisibility(View.VISIBLE);
            holderRef.newcommentGreatCancleImage.setVisibility(View.GONE);
            holderRef.newcommentGreatCount.setText(item.getCountPraise() + "");
        }

        //获取主题颜色
        if (themeData.themeGray == 1) {
            // 黑白灰
            currentColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException otherwise, so themeColor has to hold one of them when
            // themeGray is 0.
            currentColor = Color.parseColor(themeData.themeColor);

        } else {
            // 正常模式
            currentColor = context.getResources().getColor(R.color.theme_color);
        }

        //右上角的图标
        GradientDrawable headCorners = (GradientDrawable) holderRef.commentListHeader.getBackground();
        // The cast just above throws unless the header's background is a GradientDrawable (a
        // shape); its border and fill both take the theme color.
        headCorners.setStroke(1, currentColor);
        headCorners.setColor(currentColor);
        holderRef.textNewcommentAuthor.setTextColor(currentColor);
        holderRef.dianzanTv.setTextColor(currentColor);
        holderRef.textNewcommentParentUserName.setTextColor(currentColor);

        // The filled praise icon is rebuilt on every bind: great_cancel_button is converted to a
        // bitmap and tinted with the theme color.
        Bitmap bitmap2 = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.great_cancel_button));
        Bitmap newBitmap = BitmapUtils.tintBitmap(bitmap2, currentColor);
        BitmapDrawable bd = new BitmapDrawable(newBitmap);
        holderRef.newcommentGreatCancleImage.setImageDrawable(bd);


        //点赞的小动画
        holderRef.dianzanTv.setVisibility(View.GONE);

        // A new listener is set on every bind, replacing the one from the row's previous use.
        holderRef.commentPriseFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The visible filled icon serves as the praised flag: a second tap only shows a
                // notice and sends nothing.
                if (holderRef.newcommentGreatCancleImage.getVisibility() == View.VISIBLE) {
                    ToastUtil.showShort(context, context.getString(R.string.comment_dianzan_des));
                } else {
                    // Sends the praise request with the parameters from buildPraiseParams, keyed
                    // by this comment's id.
                    RequestManager.getInstance().getByParamsPlain(getEventUrl(), buildPraiseParams(item.getCommentID() + ""), new LoadCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            Logger.info("AAA", "prise-onSuccess:" + s);
                            // A null or empty reply is ignored with no notice. A reply without an
                            // integer countPraise throws JSONException and shows the failure
                            // toast, and nothing is stored.
                            if (s != null && !s.equals("")) {
                                try {
                                    JSONObject praiseJsonObj = new JSONObject(s);
                                    int countPraise = praiseJsonObj.getInt("countPraise");
                                    //更新vo类中的点赞数量
                                    item.setCountPraise(countPraise);
                                    //更新comment中的点赞数量等
                                    if (holderRef.newcommentGreatCount != null) {
                                        // Switches the row to praised state and plays the dianzan
                                        // animation on dianzanTv, which is visible only while the
                                        // animation runs.
                                        holderRef.newcommentGreatImage.setVisibility(View.GONE);
                                        holderRef.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
                                        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                                        animation.setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {
                                                holderRef.dianzanTv.setVisibility(View.VISIBLE);
                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {
                                                holderRef.dianzanTv.setVisibility(View.GONE);
                                                holderRef.dianzanTv.clearAnimation();
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {

                                            }
                                        });
                                        holderRef.dianzanTv.startAnimation(animation);
                                        // Shows the server's new count. The insert that follows
                                        // stores the item with this count, so the next bind of
                                        // this comment takes the praised branch.
                                        holderRef.newcommentGreatCount.setText(countPraise + "");
                                    }
                                    // 保存点赞数状态
                                    praiseProvider.insert(item);
                                } catch (JSONException e) {
                                    ToastUtil.showShort(context, context.getString(R.string.base_operator_fail));
                                }
                            }

                        }

                        @Override
                        public void onError(String s) {
                            Logger.info("AAA", "prise-onFail-0:" + s);

                            // Request failures only show a toast; the row stays unpraised, so the
                            // user can tap again.
                            ToastUtil.showShort(context, context.getString(R.string.base_operator_fail));
                        }

                        @Override
                        public void onStart() {

                        }
                    });

                }

            }
        });

        // A tap anywhere on the row passes the bound item to the listener while clickEnabled is
        // true. The listener has to be non-null, since it is called without a check.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickEnabled) {
                    listener.onCommentClick(item);
                }
            }
        });

        return convertView;
    }

    /**
     * Parses commentTime, gets elapsed text from DateUtil against the current time, and replaces
     * that text with a month-day stamp when it reads more than seven days. Example: 8天前 gives 8 >
     * 7, so the stamp is used, while 7天前 is kept. Any exception is printed; the result is then
     * empty if parsing failed, or the elapsed text if the day count was not a number.
     */
    private String formatTime(String commentTime) {

        String timeStr = "";
        try {
            // When parsing, the single-letter m and s accept one or two digits, so both 9:5 and
            // 09:05 are read.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
            Date strDate = simpleDateFormat.parse(commentTime);

            //获取当前时间
            long currentTime = (new Date()).getTime();
            timeStr = DateUtil.elapsedText(currentTime, strDate.getTime());
            if (timeStr != null && timeStr.contains("天前")) {
                String tempStr = String.valueOf(timeStr.substring(0, timeStr.indexOf("天"))).trim();
                if (Integer.parseInt(tempStr) > 7) {
                    SimpleDateFormat formatSubTime = new SimpleDateFormat("MM-dd HH:mm");
                    timeStr = formatSubTime.format(strDate);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStr;
    }

    static class ViewHolder {
        @Bind(R.id.comment_head_left_icon)
        CircleImageView commentHeadLeftIcon;//用户头像
        @Bind(R.id.comment_list_header)
        TextView commentListHeader;//右上角文本新
        @Bind(R.id.comment_head_divider)
        View commentHeadDivider;
        @Bind(R.id.fl_comment_head)
        LinearLayout flCommentHead;
        @Bind(R.id.text_newcomment_author)
        TextView textNewcommentAuthor;
        @Bind(R.id.text_newcomment_content)
        TextView textNewcommentContent;//评论内容
        @Bind(R.id.ll_parent_comment)
        LinearLayout llParentComment;
        @Bind(R.id.text_newcomment_parentUserName)
        TextView textNewcommentParentUserName;
        @Bind(R.id.text_newcomment_parentContent)
        TextView textNewcommentParentContent;
        @Bind(R.id.ll_comment_content)
        LinearLayout llCommentContent;
        @Bind(R.id.text_newcomment_time)
        TextView textNewcommentTime;
        @Bind(R.id.newcomment_great_image)
        ImageView newcommentGreatImage;
        @Bind(R.id.newcomment_great_cancle_image)
        ImageView newcommentGreatCancleImage;
        @Bind(R.id.comment_prise_ll)
        LinearLayout commentPriseFl;
        @Bind(R.id.newcomment_great_count)
        TextView newcommentGreatCount;
        @Bind(R.id.dianzan_tv)
        TextView dianzanTv;
        @Bind(R.id.comment_bottom_divider)
        View commentBottomDivider;
        @Bind(R.id.item_height)
        LinearLayout item_height;
        @Bind(R.id.video_details_tv)
        TypefaceTextView video_details_tv;
        @Bind(R.id.splite_line_big)
        View splite_line_big;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called with the comment id as articleId. sid comes from the post_sid string resource, and
     * type 1 and eventType 2 are fixed values sent with every praise.
     */
    private HashMap buildPraiseParams(String articleId) {
        HashMap params = new HashMap();
        params.put("sid", context.getResources().getString(R.string.post_sid));
        params.put("id", "" + articleId);
        params.put("type", "1");
        params.put("eventType", "2");

        return params;
    }

}

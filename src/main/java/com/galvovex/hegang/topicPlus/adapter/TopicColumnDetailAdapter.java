/*
 * Fills a list with the discussion entries of a topic. BaseAdapter serves rows from the shared
 * discussList, and getView binds each entry's author, date, collapsible text, image layout, praise
 * counter and comment counter into a recycled ViewHolder. The constructor measures the screen and
 * picks four placeholder drawables once, and every bind reuses them. Praise state comes from
 * CommentPraiseDao, keyed by discussion ID. Tapping praise updates the entry, the DAO and then the
 * server, and hands a non-empty reply to the PraiseCallback. Image taps open an image viewer, and
 * row taps open the discussion detail screen with data from mainInfo, which setMainInfo can
 * replace.
 */
package com.galvovex.hegang.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Display;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.common.PraiseCallback;
import com.galvovex.hegang.common.watchImages.PhotoView;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.column.presenter.SignUtil;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.provider.CommentPraiseDao;
import com.galvovex.hegang.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.hegang.topicPlus.bean.TopicDetailMainInfoResponse;
import com.galvovex.hegang.topicPlus.ui.TopicDiscussDetailActivity;
import com.galvovex.hegang.topicPlus.ui.TopicDiscussImageShowActivity;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.DateUtil;
import com.galvovex.hegang.util.CommonUtils;
import com.galvovex.hegang.util.DensityUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.view.CircleImageView;
import com.galvovex.hegang.widget.MoreTextView;
import com.galvovex.hegang.widget.TypefaceTextViewInCircle;
import com.galvovex.hegangCommon.util.ImageUtil;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds discussList by reference. Callers that change the list must call notifyDataSetChanged so
 * that getCount and the rows on screen agree.
 */
public class TopicColumnDetailAdapter extends BaseAdapter {

    private Context context;
    /**
     * Shared with the caller. getCount, getItem, getView and the row click all read it directly,
     * and the praise click mutates its entries in place.
     */
    public ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList;
    private CommentPraiseDao praiseDao;
    /**
     * Supplies the topic title and ID to the detail screen. It is read only when a row is clicked,
     * so a value set later by setMainInfo is the one that gets sent.
     */
    private TopicDetailMainInfoResponse mainInfo;
    /**
     * Application-wide theme settings. themeGray 1 turns names, icons and images grey, and
     * themeColor must be a string that Color.parseColor accepts.
     */
    private ThemeData themeData;
    /**
     * Screen width minus a 42 dp margin, in pixels. It sizes the three-image block.
     */
    private int contentWidth;
    private String columnFullName;

    private PraiseCallback callback;

    /**
     * Recomputed on every bind of a praised row before it is used, so it carries no state between
     * rows.
     */
    private int greatColor;


    /**
     * Each placeholder matches the crop its image slot requests. 54 is for the 400x320 big tile,
     * 21 for the single 480x240 image, 11 for the 480x480 pair, and 32 for the 480x320 small
     * tiles.
     */
    private Drawable placeholder54Drawable;
    private Drawable placeholder21Drawable;
    private Drawable placeholder11Drawable;
    private Drawable placeholder32Drawable;


    /**
     * context must be an Activity, because it is cast to one to read the display size. Screen
     * measuring and placeholder decoding are done here once instead of on every row.
     */
    public TopicColumnDetailAdapter(Activity act, Context context, PraiseCallback callback, TopicDetailMainInfoResponse mainInfo,
                                    ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList,
                                    String columnFullName) {
        CacheManager.init(ReaderApplication.applicationContext);
        // themeData is taken from the application object, so the application class must extend
        // ThemeData or this cast throws.
        themeData = (ThemeData) ReaderApplication.applicationContext;

        this.context = context;
        this.callback = callback;
        this.mainInfo = mainInfo;
        this.columnFullName = columnFullName;
        this.discussList = discussList;
        // A new DAO per adapter, queried on every bind to decide whether a row shows as already
        // praised.
        this.praiseDao = new CommentPraiseDao(context);

        //取屏幕宽度
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        contentWidth = size.x;
        // Example: on a 1080 px wide screen where 42 dp converts to 126 px, contentWidth is 954.
        contentWidth = contentWidth - CommonUtils.dpToPx(context, 42.0F);
        Logger.info("displayWithPx", "displayWithPx:" + contentWidth);

        //图片占位图
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)
                && new File(AppPaths.rootDir + "/bitmap_md54.png").exists()) {
            this.placeholder54Drawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md54.png"));
        } else {
            this.placeholder54Drawable = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image54);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)
                && new File(AppPaths.rootDir + "/bitmap_md21.png").exists()) {
            this.placeholder21Drawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md21.png"));
        } else {
            this.placeholder21Drawable = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)
                && new File(AppPaths.rootDir + "/bitmap_md11.png").exists()) {
            this.placeholder11Drawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md11.png"));
        } else {
            this.placeholder11Drawable = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)
                && new File(AppPaths.rootDir + "/bitmap_md32.png").exists()) {
            this.placeholder32Drawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md32.png"));
        } else {
            this.placeholder32Drawable = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image32);
        }

    }

    @Override
    public int getCount() {
        return discussList.size();
    }

    @Override
    public Object getItem(int position) {
        return discussList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs shift when entries are inserted or removed before
        // a row.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view;
        final ViewHolder holder;

        //存在复用的视图convertView
        if (convertView != null && convertView.getTag() != null) {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        } else {
            // attachToRoot is false because the ListView attaches the row itself. Passing parent
            // still lets the layout's own size parameters apply.
            view = LayoutInflater.from(context).inflate(R.layout.activity_topic_detail_discuss_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        final TopicDetailDiscussListResponse.ListEntity item = discussList.get(position);

        // A null entry returns the view without rebinding any field.
        if (item != null) {
            SparseBooleanArray sba = new SparseBooleanArray();
            // Each field is set again on every call, because a recycled holder may still show
            // another entry's values.
            holder.tvTopicDiscussContent.setVisibility(View.VISIBLE);
            holder.tvTopicDicussName.setText(item.getNickName());
            if (themeData.themeGray == 1) {
                holder.tvTopicDicussName.setTextColor(this.context.getResources().getColor(R.color.one_key_grey));
            } else {
                holder.tvTopicDicussName.setTextColor(Color.parseColor(themeData.themeColor));
            }
            // picCount is 0 when attUrls, its pics list or the list's elements are missing, and
            // the list size otherwise. Example: with 5 pictures the text gets flag 1, collapses at
            // 2 lines and the more label shows. With 3 pictures it gets flag 0, 4 lines and a
            // hidden label.
            int picCount = item.getAttUrls() == null || item.getAttUrls().getPics() == null || item.getAttUrls().getPics().size() <= 0 ? 0 : item.getAttUrls().getPics().size();
            holder.tvTopicDiscussContent.setContent(item.getContent(), sba, position, picCount > 3 ? 1 : 0);
            holder.tvTopicDiscussContent.setMaxCollapsedLines(picCount > 3 ? 2 : 4);
            Logger.info("DetailTopicRVListAdapter", "DetailTopicRVListAdapter:picCount:" + picCount);
            holder.tvTopicContentMore.setVisibility(picCount > 3 ? View.VISIBLE : View.GONE);

            // 判断非空
            if (!StringUtils.isEmpty(item.getFaceUrl())) {
                // The face URL gets a query asking for a 160x160 filled crop. Non-GIF URLs also
                // ask for webp, while GIFs keep their format. The suffix check matches only ".gif"
                // and ".GIF", so a URL ending in ".Gif" is asked for as webp.
                Glide.with(context)
                        .load(item.getFaceUrl() + (item.getFaceUrl() != null && (item.getFaceUrl().endsWith(".gif") || item.getFaceUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp"))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.me_icon_head)
                        .into(holder.imgTopicDiscussFace);

                // Grayscale is applied to the view right after the load request is issued, and
                // only for grey themes.
                if (themeData.themeGray == 1) {
                    ImageUtil.toGrayscale(holder.imgTopicDiscussFace);
                }
            } else {
                // Without a URL, the default head image is set directly, replacing any face left
                // from a recycled row.
                holder.imgTopicDiscussFace.setImageResource(R.drawable.me_icon_head);
            }

            if (!StringUtils.isEmpty(item.getCreateTime())) {
                holder.tvTopicDiscussDate.setText(DateUtil.toRelativeTime(item.getCreateTime()));
            }

            // The layout is chosen by picture count. None hides the image block, 1 shows a single
            // wide image, 2 shows a pair, and 3 or more show a three-tile block. Each branch sets
            // all four containers, so a recycled row does not keep the previous entry's layout.
            if (item.getAttUrls() == null ||
                    item.getAttUrls().getPics() == null || item.getAttUrls().getPics().size() <= 0) {
                holder.llTopicDiscussImages.setVisibility(View.GONE);

                holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                holder.llTopicDiscussTwo.setVisibility(View.GONE);
                holder.llTopicDiscussThree.setVisibility(View.GONE);
            }
            //一张图片
            else if (item.getAttUrls().getPics().size() == 1) {
                holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                holder.imgTopicDiscussOnePic.setVisibility(View.VISIBLE);
                holder.llTopicDiscussTwo.setVisibility(View.GONE);
                holder.llTopicDiscussThree.setVisibility(View.GONE);
                // The single image is requested as a 480x240 filled crop with the matching
                // placeholder. centerCrop then fills the view whatever size comes back.
                Glide.with(context)
                        .load(item.getAttUrls().getPics().get(0).getUrl() + (item.getAttUrls().getPics().get(0).getUrl() != null && (item.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || item.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,0/format,webp"))
                        .centerCrop()
                        .placeholder(this.placeholder21Drawable)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(holder.imgTopicDiscussOnePic);

                if (themeData.themeGray == 1) {
                    ImageUtil.toGrayscale(holder.imgTopicDiscussOnePic);
                }
                //图片click
                holder.imgTopicDiscussOnePic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openImagePreview(item.getAttUrls(), 0);
                    }
                });
            }
            //2图显示
            else if (item.getAttUrls().getPics().size() == 2) {
                holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                holder.llTopicDiscussTwo.setVisibility(View.VISIBLE);
                holder.llTopicDiscussThree.setVisibility(View.GONE);
                // Both images of the pair request a 480x480 square crop with the square
                // placeholder.
                Glide.with(context)
                        .load(item.getAttUrls().getPics().get(0).getUrl() + (item.getAttUrls().getPics().get(0).getUrl() != null && (item.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || item.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"))
                        .centerCrop()
                        .placeholder(this.placeholder11Drawable)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(holder.imgTopicDiscussTow1Pic);
                Glide.with(context)
                        .load(item.getAttUrls().getPics().get(1).getUrl() + (item.getAttUrls().getPics().get(1).getUrl() != null && (item.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") || item.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"))
                        .centerCrop()
                        .placeholder(this.placeholder11Drawable)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(holder.imgTopicDiscussTow2Pic);

                if (themeData.themeGray == 1) {
                    ImageUtil.toGrayscale(holder.imgTopicDiscussTow2Pic);
                    ImageUtil.toGrayscale(holder.imgTopicDiscussTow1Pic);
                }

                //图片click
                holder.imgTopicDiscussTow1Pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openImagePreview(item.getAttUrls(), 0);
                    }
                });
                holder.imgTopicDiscussTow2Pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openImagePreview(item.getAttUrls(), 1);
                    }
                });
            }
            //3图或超过3图
            else if (item.getAttUrls().getPics().size() >= 3) {
                holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                holder.llTopicDiscussTwo.setVisibility(View.GONE);
                holder.llTopicDiscussThree.setVisibility(View.VISIBLE);

                //重新测量宽度，算出长度
                LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(contentWidth, contentWidth / 2);
                holder.llTopicDiscussThree.setLayoutParams(ll_params);

                //第一张大图
                LinearLayout.LayoutParams one_pic_params = new LinearLayout.LayoutParams((contentWidth - 16) / 8 * 5, (contentWidth - 16) / 8 * 4 + 16);
                holder.imgTopicDiscussThree1Pic.setLayoutParams(one_pic_params);
                //第2图
                LinearLayout.LayoutParams tow_pic_params = new LinearLayout.LayoutParams((contentWidth - 16) / 8 * 3, (contentWidth - 16) / 8 * 2);
                holder.imgTopicDiscussThree2Pic.setLayoutParams(tow_pic_params);
                //第3图
                LinearLayout.LayoutParams three_pic_params = new LinearLayout.LayoutParams((contentWidth - 16) / 8 * 3, (contentWidth - 16) / 8 * 2);
                holder.imgTopicDiscussThree3Pic.setLayoutParams(three_pic_params);


                // The big tile asks for a 400x320 crop at quality 90. The two small tiles ask for
                // 480x320 with their own placeholder.
                Glide.with(context)
                        .load(item.getAttUrls().getPics().get(0).getUrl() + (item.getAttUrls().getPics().get(0).getUrl() != null && (item.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || item.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality,q_90" : "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality,q_90/format,webp"))
                        .centerCrop()
                        .placeholder(this.placeholder54Drawable)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(holder.imgTopicDiscussThree1Pic);
                Glide.with(context)
                        .load(item.getAttUrls().getPics().get(1).getUrl() + (item.getAttUrls().getPics().get(1).getUrl() != null && (item.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") || item.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp"))
                        .centerCrop()
                        .placeholder(this.placeholder32Drawable)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(holder.imgTopicDiscussThree2Pic);
                Glide.with(context)
                        .load(item.getAttUrls().getPics().get(2).getUrl() + (item.getAttUrls().getPics().get(2).getUrl() != null && (item.getAttUrls().getPics().get(2).getUrl().endsWith(".gif") || item.getAttUrls().getPics().get(2).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp"))
                        .centerCrop()
                        .placeholder(this.placeholder32Drawable)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(holder.imgTopicDiscussThree3Pic);

                if (themeData.themeGray == 1) {
                    ImageUtil.toGrayscale(holder.imgTopicDiscussThree2Pic);
                    ImageUtil.toGrayscale(holder.imgTopicDiscussThree1Pic);
                    ImageUtil.toGrayscale(holder.imgTopicDiscussThree3Pic);
                }

                //图片click
                holder.imgTopicDiscussThree1Pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openImagePreview(item.getAttUrls(), 0);
                    }
                });
                holder.imgTopicDiscussThree2Pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openImagePreview(item.getAttUrls(), 1);
                    }
                });
                holder.imgTopicDiscussThree3Pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openImagePreview(item.getAttUrls(), 2);
                    }
                });
            } else {
                holder.llTopicDiscussImages.setVisibility(View.GONE);
                holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                holder.llTopicDiscussTwo.setVisibility(View.GONE);
                holder.llTopicDiscussThree.setVisibility(View.GONE);
            }


            // A positive count stored in the DAO for this discussion ID marks the row as praised.
            // The cancel image's visibility, set here, is what the praise click later checks.
            if (praiseDao.getPraiseCount(item.getDiscussID()) > 0) {
                //已点赞的
                holder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                // The tint follows the theme: grey when themeGray is 1, themeColor when it is 0,
                // and the theme_color resource for any other value.
                if (themeData.themeGray == 1) {
                    this.greatColor = this.context.getResources().getColor(R.color.one_key_grey);
                } else if (themeData.themeGray == 0) {
                    this.greatColor = Color.parseColor(themeData.themeColor);
                } else {
                    this.greatColor = this.context.getResources().getColor(R.color.theme_color);
                }
                holder.tvTopicDiscussGreatCount.setTextColor(greatColor);

                // The pressed icon is turned into a bitmap and tinted with greatColor, so it
                // matches the count text.
                Bitmap imgCancel = BitmapUtils.drawableToBitmap(this.context.getResources().getDrawable(R.drawable.ic_topic_discuss_great_press));
                imgCancel = BitmapUtils.tintBitmap(imgCancel, greatColor);
                BitmapDrawable bd_2 = new BitmapDrawable(imgCancel);

                holder.imgTopicDiscussCancelImage.setImageDrawable(bd_2);
                holder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
            } else {
                // Unpraised rows reset both icons and the count colour, undoing any praised look
                // left on a recycled view.
                holder.imgTopicDiscussGreatImage.setVisibility(View.VISIBLE);
                holder.imgTopicDiscussCancelImage.setVisibility(View.GONE);
                holder.tvTopicDiscussGreatCount.setTextColor(this.context.getResources().getColor(R.color.text_color_999));
            }

            /** 点赞次数 */
            holder.tvTopicDiscussGreatCount.setText(String.valueOf(item.getPraiseCount()));

            // With at least one comment, the pressed comment icon and the count are coloured grey
            // when themeGray is 1 and with themeColor otherwise. With no comments, the normal icon
            // and grey-text colour are restored.
            if (item.getCommentCount() > 0) {
                holder.tvTopicDiscussCommentCount.setTextColor(this.context.getResources().getColor(R.color.theme_color));
                holder.imgTopicDiscussCommentImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_press));

                if (themeData.themeGray == 1) {
                    holder.tvTopicDiscussCommentCount.setTextColor(this.context.getResources().getColor(R.color.one_key_grey));
                    Bitmap bd_2 = BitmapUtils.drawableToBitmap(this.context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_press));
                    bd_2 = BitmapUtils.tintBitmap(bd_2, this.context.getResources().getColor(R.color.one_key_grey));
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(bd_2);
                    holder.imgTopicDiscussCommentImage.setImageDrawable(bitmapDrawable);
                } else {
                    holder.tvTopicDiscussCommentCount.setTextColor(Color.parseColor(themeData.themeColor));
                    Bitmap imgCancel = BitmapUtils.drawableToBitmap(this.context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_press));
                    imgCancel = BitmapUtils.tintBitmap(imgCancel, Color.parseColor(themeData.themeColor));
                    BitmapDrawable bd_2 = new BitmapDrawable(imgCancel);
                    holder.imgTopicDiscussCommentImage.setImageDrawable(bd_2);
                }
            } else {
                holder.tvTopicDiscussCommentCount.setTextColor(this.context.getResources().getColor(R.color.text_color_999));
                holder.imgTopicDiscussCommentImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_nomal));
            }
            holder.tvTopicDiscussCommentCount.setText(String.valueOf(item.getCommentCount()));

            // The +1 label starts hidden on each bind and is shown only while the praise animation
            // runs.
            holder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
            holder.llTopicDiscussGreat.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Clicks that arrive without a press state, such as performClick called from
                    // code, are ignored.
                    if (view.isPressed()) {

                        // A visible cancel image means the entry is already praised, so a second
                        // tap only shows a toast and nothing is sent.
                        if (holder.imgTopicDiscussCancelImage.getVisibility() == View.VISIBLE) {
                            ToastUtil.showShort(context, context.getString(R.string.comment_dianzan_des));
                            return;
                        }

                        if (holder.tvTopicDiscussGreatCount != null) {
                            holder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                            holder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);

                            // The animation plays on the +1 label, which is made visible when it
                            // starts and is hidden and cleared when it ends.
                            Animation animationDianZan = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                            animationDianZan.setAnimationListener(new Animation.AnimationListener() {

                                @Override
                                public void onAnimationStart(Animation animation) {
                                    // This runs once the animation starts drawing, after this
                                    // handler has already incremented the count below, so the text
                                    // shows the new value.
                                    holder.tvTopicDiscussGreatCount.setText("" + item.getPraiseCount());
                                    holder.tvTopicDiscussDianzan1.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    holder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
                                    holder.tvTopicDiscussDianzan1.clearAnimation();
                                }
                            });
                            holder.tvTopicDiscussDianzan1.startAnimation(animationDianZan);
                        }

                        holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));//不变灰
                        // The count colour then follows the theme, in the same way as the praised
                        // look set during binding.
                        if (themeData.themeGray == 1) {
                            holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        } else {
                            holder.tvTopicDiscussGreatCount.setTextColor(Color.parseColor(themeData.themeColor));
                        }

                        // The entry is changed in place, so later binds of this position show the
                        // new count. The DAO then stores that count for the ID, and the signed
                        // request goes out. Example: 7 becomes 8, the DAO stores 8, and the row
                        // binds as praised from then on.
                        item.setPraiseCount(item.getPraiseCount() + 1);

                        // 数据库中记录点赞状态，已经点过赞，后续不再显示可以点击效果
                        praiseDao.updatePraise(item.getDiscussID(), item.getPraiseCount());

                        //先后台接口点赞
                        RequestManager.getInstance().getByParams(getPraiseUrl(), buildPraiseParams("" + item.getDiscussID()), new LoadCallback<String>() {
                            // A non-empty reply is passed to the PraiseCallback, while an empty
                            // one is only logged.
                            @Override
                            public void onSuccess(String data) {
                                Logger.info("AAA", "prise-onSuccess:" + data);
                                if (!StringUtils.isEmpty(data)) {
                                    callback.priaseResult(data);
                                }
                            }

                            // A failure only logs and shows a toast. The incremented count and the
                            // DAO record made before the request stay as they are.
                            @Override
                            public void onError(String data) {
                                Logger.info("AAA", "prise-onFail-0:" + data);
                                ToastUtil.showShort(context, context.getString(R.string.base_operator_fail));
                            }

                            @Override
                            public void onStart() {
                            }
                        });
                    }
                }

            });

            // The row click reads the entry at position, and mainInfo, at the time of the tap. The
            // topic title goes under both topicTitle and newsTitle, and isFromTopicDetail is sent
            // as true.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TopicDetailDiscussListResponse.ListEntity item = discussList.get(position);
                    Intent intent = new Intent(context, TopicDiscussDetailActivity.class);
                    Bundle bd = new Bundle();
                    bd.putString("topicTitle", mainInfo.getTitle());
                    bd.putString("topicID", "" + mainInfo.getTopicID());
                    bd.putInt("discussID", item.getDiscussID());
                    bd.putString("newsTitle", mainInfo.getTitle());
                    bd.putString("columnFullName", columnFullName);
                    bd.putBoolean("isFromTopicDetail", true);
                    intent.putExtras(bd);
                    context.startActivity(intent);
                }
            });
        }
        return view;

    }

    /**
     * Each field here is required when binding. Binding throws if the row layout lacks any of
     * these IDs or declares one with an incompatible view class.
     */
    public class ViewHolder {
        @Bind(R.id.img_topic_discuss_face)
        CircleImageView imgTopicDiscussFace;
        @Bind(R.id.tv_topic_discuss_name)
        TextView tvTopicDicussName;
        @Bind(R.id.tv_topic_discuss_date)
        TextView tvTopicDiscussDate;
        @Bind(R.id.tv_topic_discuss_content)
        MoreTextView tvTopicDiscussContent;
        @Bind(R.id.view_topic_discuss_bottom_line)
        View viewAskbarPlusLine;

        @Bind(R.id.ll_topic_discuss_great)
        LinearLayout llTopicDiscussGreat;
        @Bind(R.id.tv_topic_discuss_great_count)
        TextView tvTopicDiscussGreatCount;
        @Bind(R.id.tv_topic_discuss_dianzan_1)
        TextView tvTopicDiscussDianzan1;
        @Bind(R.id.img_topic_discuss_great_image)
        ImageView imgTopicDiscussGreatImage;
        @Bind(R.id.img_topic_discuss_cancel_image)
        ImageView imgTopicDiscussCancelImage;
        @Bind(R.id.tv_topic_discuss_comment_count)
        TextView tvTopicDiscussCommentCount;
        @Bind(R.id.img_topic_discuss_comment_image)
        ImageView imgTopicDiscussCommentImage;

        @Bind(R.id.ll_topic_discuss_images)
        LinearLayout llTopicDiscussImages;
        @Bind(R.id.img_topic_discuss_one_pic)
        ImageView imgTopicDiscussOnePic;
        @Bind(R.id.ll_topic_discuss_two)
        LinearLayout llTopicDiscussTwo;
        @Bind(R.id.img_topic_discuss_tow_1_pic)
        ImageView imgTopicDiscussTow1Pic;
        @Bind(R.id.img_topic_discuss_tow_2_pic)
        ImageView imgTopicDiscussTow2Pic;
        @Bind(R.id.ll_topic_discuss_three)
        LinearLayout llTopicDiscussThree;
        @Bind(R.id.img_topic_discuss_three_1_pic)
        PhotoView imgTopicDiscussThree1Pic;
        @Bind(R.id.img_topic_discuss_three_2_pic)
        PhotoView imgTopicDiscussThree2Pic;
        @Bind(R.id.img_topic_discuss_three_3_pic)
        PhotoView imgTopicDiscussThree3Pic;
        @Bind(R.id.tv_topic_content_more)
        TypefaceTextViewInCircle tvTopicContentMore;

        /**
         * Runs once per inflated row. Reused rows get their holder back from the view tag instead.
         */
        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Replaces the topic info used by later row clicks. Rows on screen need no rebinding, because
     * getView uses mainInfo only inside the click listener.
     */
    public void setMainInfo(TopicDetailMainInfoResponse mainInfo) {
        this.mainInfo = mainInfo;
    }


    /**
     * 打开图片查看界面
     *
     * @param attUrlsEntity
     * @param pos           当前选中位置
     */
    private void openImagePreview(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity attUrlsEntity, int pos) {
        // Collects every picture URL as stored, without the resize query used in the list, and
        // passes the list and the start index pos to the viewer. The pics list must be non-null,
        // which holds because these listeners are set only in branches that found pictures.
        ArrayList<String> list = new ArrayList<>();
        for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity item : attUrlsEntity.getPics()) {
            list.add(item.getUrl());
        }
        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("topic_discuss_images_list", list);
        bundle.putInt("current_image_positon", pos);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private String getPraiseUrl() {

        String url = "https://h5.news.example/api/";
        // Every "api/" in the base is removed and topicApi/discussPraise is appended. Example: a
        // base ending in /api/ becomes the host root followed by topicApi/discussPraise.
        url = url.replace("api/", "");
        url += "topicApi/discussPraise";
        return url;
    }


    /**
     * 传参构造
     */
    private HashMap buildPraiseParams(String discussId) {
        try {
            // The signature covers the sid string followed by the discussion ID. For ID 42, the
            // signed text is the sid with 42 appended, and the request sends sid, discussID and
            // sign.
            String sign = SignUtil.sign("YOUR_SIGN_KEY", ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + discussId);
            HashMap params = new HashMap();
            params.put("sid", context.getResources().getString(R.string.post_sid));
            params.put("discussID", discussId);
            params.put("sign", sign);
            return params;
        } catch (Exception e) {

        }
        // Reached only when signing or a resource lookup throws. The exception is dropped, and
        // null is returned in place of the parameter map.
        return null;
    }
}

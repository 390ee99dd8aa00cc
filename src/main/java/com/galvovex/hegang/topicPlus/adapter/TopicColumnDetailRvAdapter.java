/*
 * Feeds a RecyclerView with the discussions of one topic. Each row shows the poster's avatar,
 * name, time, collapsible text, a one-, two- or three-picture block, a praise counter and a
 * comment counter. The constructor works out the width available to pictures and loads four
 * placeholder images once. onBindViewHolder then fills the ButterKnife-bound views of a ViewHolder
 * from discussList, choosing grey or the theme colour from the shared ThemeData. Praise is
 * remembered locally in CommentPraiseDao: a row already praised shows the tinted icon and a second
 * tap only shows a message, while a first tap raises the count, records it and sends a signed GET
 * request whose non-empty reply goes to PraiseCallback. Tapping a picture opens
 * TopicDiscussImageShowActivity at that picture, and tapping the row opens
 * TopicDiscussDetailActivity with data from topicInfo.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.common.PraiseCallback;
import com.galvovex.hegang.common.watchImages.PhotoView;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.provider.CommentPraiseDao;
import com.galvovex.hegang.column.presenter.SignUtil;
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

public class TopicColumnDetailRvAdapter extends RecyclerView.Adapter<TopicColumnDetailRvAdapter.ViewHolder> {

    /**
     * This context inflates rows, resolves colours and strings, and starts both activities, so it
     * has to be able to start activities.
     */
    private Context context;
    /**
     * Public and held by reference, as the constructor stores the caller's list without copying
     * it. Changes made through either reference show on the next bind, and getItemCount follows
     * its size. The praise handler also writes the new count back into these entries.
     */
    public ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList;
    /**
     * Local record of praised discussions, keyed by discussion id. A stored count above zero makes
     * the row show the pressed icon and blocks another praise.
     */
    private CommentPraiseDao praiseStore;
    private PraiseCallback praiseCallback;
    /**
     * Placeholders are named by the aspect ratio of the slot they fill. 54 is the large first
     * picture of three, requested at 400 by 320. 21 is a single picture at 480 by 240. 11 is each
     * of two pictures at 480 by 480. 32 is the small second and third pictures of three, at 480 by
     * 320.
     */
    private Drawable placeholderDrawable54;
    private Drawable placeholderDrawable21;
    private Drawable placeholderDrawable11;
    private Drawable placeholderDrawable32;
    /**
     * This is the application object itself, read on every bind for themeGray (1 means grey mode)
     * and themeColor, a colour string parsed with Color.parseColor.
     */
    private ThemeData themeData;
    private TopicDetailMainInfoResponse topicInfo;
    private String columnFullName;
    /**
     * Written on each bind of a praised row and read immediately after. It carries nothing useful
     * from one row to the next.
     */
    private int greatCountColor;
    /**
     * Width in pixels available to the picture block: the screen width less 42 dp. Only the
     * three-picture layout is sized from it.
     */
    private int contentWidth;

    /**
     * The screen size is read through mcontext, so mcontext must be an Activity or the cast throws
     * ClassCastException. Likewise the application context must be a ThemeData, or the cast on the
     * next lines fails.
     */
    public TopicColumnDetailRvAdapter(Activity context, Context mcontext,PraiseCallback praiseCallback, TopicDetailMainInfoResponse topicInfo, ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList, final String columnFullName) {
        CacheManager.init(ReaderApplication.applicationContext);
        this.themeData = (ThemeData) ReaderApplication.applicationContext;
        this.context = mcontext;
        this.praiseCallback = praiseCallback;
        this.topicInfo = topicInfo;
        this.columnFullName = columnFullName;
        this.discussList = discussList;
        this.praiseStore = new CommentPraiseDao(mcontext);
        Display display = ((Activity)mcontext).getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        contentWidth = screenSize.x;
        // Worked example: on a 1080-pixel-wide screen where 42 dp comes to 126 pixels,
        // contentWidth becomes 954.
        contentWidth = contentWidth - CommonUtils.dpToPx(mcontext, 42);
        Logger.info("displayWithPx", "displayWithPx:" + contentWidth);
        // A placeholder file from the app's root folder replaces the bundled drawable only when
        // the theme names a placeholder image and that file exists. Otherwise, including when
        // themeData is null, the bundled resource is used. The same rule is repeated for each of
        // the four ratios.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir + "/bitmap_md54.png").exists()) {
            placeholderDrawable54 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md54.png"));
        } else {
            placeholderDrawable54 = mcontext.getResources().getDrawable(com.galvovex.hegang.R.drawable.ic_topic_discuss_image54);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir + "/bitmap_md21.png").exists()) {
            placeholderDrawable21 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md21.png"));
        } else {
            placeholderDrawable21 = mcontext.getResources().getDrawable(com.galvovex.hegang.R.drawable.ic_topic_discuss_image21);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir + "/bitmap_md11.png").exists()) {
            placeholderDrawable11 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md11.png"));
        } else {
            placeholderDrawable11 = mcontext.getResources().getDrawable(com.galvovex.hegang.R.drawable.ic_topic_discuss_image11);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir + "/bitmap_md32.png").exists()) {
            placeholderDrawable32 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md32.png"));
        } else {
            placeholderDrawable32 = mcontext.getResources().getDrawable(com.galvovex.hegang.R.drawable.ic_topic_discuss_image32);
        }
    }

    /**
     * Builds the praise endpoint by removing the api/ segment from the base address and appending
     * topicApi/discussPraise. The endpoint therefore sits beside the api path rather than under
     * it.
     */
    private String getPraiseUrl() {
        String str="https://h5.newsapp.example/api/";
        String ap = str.replace("api/","");
        String discussPraiseUrl = ap + "topicApi/discussPraise";
        return discussPraiseUrl;
    }

    /**
     * The row is inflated against the parent but not attached, so the parent's layout params apply
     * and RecyclerView adds the view itself. The adapter has a single row type, so viewType is not
     * consulted.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(com.galvovex.hegang.R.layout.activity_topic_detail_discuss_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Replaces the topic whose title and id travel to the detail screen on a row tap. Only taps
     * after this call see the new value.
     */
    public void setTopicInfo(TopicDetailMainInfoResponse topicInfo) {
        this.topicInfo = topicInfo;
    }

    /**
     * discussList is used without a null check, so it must be set before RecyclerView asks for a
     * count.
     */
    @Override
    public int getItemCount() {

        return discussList.size();
    }

    /**
     * Each visibility, colour and listener a row can carry is set again on every bind, branch by
     * branch. This matters because RecyclerView reuses holders, and a reused row would otherwise
     * keep the previous entry's pictures, icons or click targets. A null entry leaves the holder
     * exactly as it was.
     */
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        final TopicDetailDiscussListResponse.ListEntity discuss = discussList.get(position);
        if (discuss != null) {
            // A new map is made on every bind, so MoreTextView never receives collapse state from
            // an earlier bind of this holder.
            SparseBooleanArray collapsedStatus = new SparseBooleanArray();
            viewHolder.tvTopicDiscussContent.setVisibility(View.VISIBLE);
            viewHolder.tvTopicDicussName.setText(discuss.getNickName());
            if (themeData.themeGray == 1) {
                viewHolder.tvTopicDicussName.setTextColor(context.getResources().getColor(com.galvovex.hegang.R.color.one_key_grey));
            } else {
                viewHolder.tvTopicDicussName.setTextColor(Color.parseColor(themeData.themeColor));
            }
            // picCount controls the text. With more than three pictures, setContent gets flag 1,
            // the text collapses to two lines instead of four, and the more label is shown. For
            // example, five pictures give flag 1 and two lines, while three pictures give flag 0
            // and four lines.
            int picCount = 0;
            if (discuss.getAttUrls() != null && discuss.getAttUrls().getPics() != null && discuss.getAttUrls().getPics().size() > 0) {
                picCount = discuss.getAttUrls().getPics().size();
            }
            viewHolder.tvTopicDiscussContent.setContent(discuss.getContent(), collapsedStatus, position, picCount > 3 ? 1 : 0);
            viewHolder.tvTopicDiscussContent.setMaxCollapsedLines(picCount > 3 ? 2 : 4);
            Logger.info("DetailTopicRVListAdapter", "DetailTopicRVListAdapter:picCount:" + picCount);
            viewHolder.tvTopicContentMore.setVisibility(picCount > 3 ? View.VISIBLE : View.GONE);
            if (!StringUtils.isEmpty(discuss.getFaceUrl())) {
                // The avatar URL gets an image-processing query asking for a 160 by 160 fill, and
                // the head icon shows while it loads. For URLs ending in .gif or .GIF, the query
                // leaves out the webp conversion step. DiskCacheStrategy.RESOURCE keeps the
                // processed image on disk.
                RequestBuilder<Drawable> b = (RequestBuilder<Drawable>) ((RequestBuilder) Glide.with(context).load(discuss.getFaceUrl() + (discuss.getFaceUrl() != null && (discuss.getFaceUrl().endsWith(".gif") || discuss.getFaceUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp")).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).placeholder(com.galvovex.hegang.R.drawable.me_icon_head);
                b.into(viewHolder.imgTopicDiscussFace);
                // In grey mode the avatar view is greyscaled right after the load is started, on
                // every bind.
                if(themeData.themeGray==1){
                    ImageUtil.toGrayscale(viewHolder.imgTopicDiscussFace);
                }

            } else {
                // With no avatar URL the default head icon is set, so a reused row does not keep
                // someone else's face.
                viewHolder.imgTopicDiscussFace.setImageResource(com.galvovex.hegang.R.drawable.me_icon_head);
            }

            if (!StringUtils.isEmpty(discuss.getCreateTime())) {
                viewHolder.tvTopicDiscussDate.setText(DateUtil.toRelativeTime(discuss.getCreateTime()));
            }
            // Exactly one picture layout is shown: the single view for one picture, the
            // two-picture row for two, or the grid for three or more. Only the first three
            // pictures load here, but the viewer opened on tap receives all of them.
            if (discuss.getAttUrls() != null && discuss.getAttUrls().getPics() != null && discuss.getAttUrls().getPics().size() > 0) {
                int size = discuss.getAttUrls().getPics().size();
                if (size == 1) {
                    viewHolder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    viewHolder.imgTopicDiscussOnePic.setVisibility(View.VISIBLE);
                    viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussThree.setVisibility(View.GONE);
                    // A single picture is requested at 480 by 240 and centre-cropped, the 2:1
                    // shape of placeholderDrawable21. The webp step is skipped for GIF names, as
                    // with the avatar.
                    RequestBuilder<Drawable> b = (RequestBuilder<Drawable>) ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                            .load(discuss.getAttUrls().getPics().get(0).getUrl() + (discuss.getAttUrls().getPics().get(0).getUrl() != null && (discuss.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || discuss.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,0/format,webp"))
                            .centerCrop()).placeholder(placeholderDrawable21)).diskCacheStrategy(DiskCacheStrategy.RESOURCE);

                    // The single picture is set through a custom target bound to the view, so a
                    // new load on a recycled row replaces the old one and the view's size bounds
                    // the request.
                    b.into(new com.bumptech.glide.request.target.DrawableImageViewTarget(viewHolder.imgTopicDiscussOnePic) {
                        @Override
                        public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                            viewHolder.imgTopicDiscussOnePic.setImageDrawable(resource);
                            Logger.info("imgTopicDiscussOnePic", "imgTopicDiscussOnePic-Heigh:");
                        }
                    });
                    if(themeData.themeGray==1){
                        ImageUtil.toGrayscale(viewHolder.imgTopicDiscussOnePic);
                    }
                    // Each listener captures the discuss of this bind, so a tap always opens the
                    // pictures of the entry the holder currently shows.
                    viewHolder.imgTopicDiscussOnePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImageViewer(discuss.getAttUrls(), 0);
                        }
                    });
                } else if (size == 2) {
                    // Two pictures are shown side by side, each requested as a 480 by 480
                    // centre-cropped square with the 1:1 placeholder.
                    viewHolder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussTwo.setVisibility(View.VISIBLE);
                    viewHolder.llTopicDiscussThree.setVisibility(View.GONE);
                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                            .load(discuss.getAttUrls().getPics().get(0).getUrl() + (discuss.getAttUrls().getPics().get(0).getUrl() != null && (discuss.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || discuss.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"))
                            .centerCrop()).placeholder(placeholderDrawable11)).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(viewHolder.imgTopicDiscussTow1Pic);
                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                            .load(discuss.getAttUrls().getPics().get(1).getUrl() + (discuss.getAttUrls().getPics().get(1).getUrl() != null && (discuss.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") || discuss.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"))
                            .centerCrop()).placeholder(placeholderDrawable11)).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(viewHolder.imgTopicDiscussTow2Pic);

                    if(themeData.themeGray==1){
                        ImageUtil.toGrayscale(viewHolder.imgTopicDiscussTow2Pic);
                        ImageUtil.toGrayscale(viewHolder.imgTopicDiscussTow1Pic);
                    }

                    // The left picture opens the viewer at index 0 and the right one at index 1.
                    viewHolder.imgTopicDiscussTow1Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImageViewer(discuss.getAttUrls(), 0);
                        }
                    });
                    viewHolder.imgTopicDiscussTow2Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImageViewer(discuss.getAttUrls(), 1);
                        }
                    });
                } else if (size >= 3) {
                    // The grid's width and height are set in code on each bind, because they
                    // depend on contentWidth, which is known only once the constructor has run.
                    viewHolder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussThree.setVisibility(View.VISIBLE);
                    // The grid is measured in eighths of (contentWidth - 16). The first picture is
                    // five eighths wide and four eighths plus 16 tall; the other two are three
                    // eighths by two eighths each. With contentWidth 954, one eighth is 938 / 8 =
                    // 117 after integer division. That makes the grid row 954 by 477, the first
                    // picture 585 by 484, and the other two 351 by 234 each.
                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(contentWidth,contentWidth/2);
                    viewHolder.llTopicDiscussThree.setLayoutParams(linearParams);
                    LinearLayout.LayoutParams linearParams1 = new LinearLayout.LayoutParams(((contentWidth-16)/8)*5,((contentWidth - 16) / 8) * 4 + 16);
                    viewHolder.imgTopicDiscussThree1Pic.setLayoutParams(linearParams1);
                    LinearLayout.LayoutParams linearParams2 = new LinearLayout.LayoutParams(((contentWidth-16)/8)*3,((contentWidth - 16) / 8) * 2);
                    viewHolder.imgTopicDiscussThree2Pic.setLayoutParams(linearParams2);
                    LinearLayout.LayoutParams linearParams3 = new LinearLayout.LayoutParams(((contentWidth-16)/8)*3,((contentWidth - 16) / 8) * 2);
                    viewHolder.imgTopicDiscussThree3Pic.setLayoutParams(linearParams3);

                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                            .load(discuss.getAttUrls().getPics().get(0).getUrl() + (discuss.getAttUrls().getPics().get(0).getUrl() != null && (discuss.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || discuss.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality,q_90" : "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality,q_90/format,webp"))
                            .centerCrop()).placeholder(placeholderDrawable54)).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(viewHolder.imgTopicDiscussThree1Pic);
                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                            .load(discuss.getAttUrls().getPics().get(1).getUrl() +(discuss.getAttUrls().getPics().get(1).getUrl() != null && (discuss.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") || discuss.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp"))
                            .centerCrop()).placeholder(placeholderDrawable32)).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(viewHolder.imgTopicDiscussThree2Pic);
                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                            .load(discuss.getAttUrls().getPics().get(2).getUrl() +(discuss.getAttUrls().getPics().get(2).getUrl() != null && (discuss.getAttUrls().getPics().get(2).getUrl().endsWith(".gif") || discuss.getAttUrls().getPics().get(2).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp"))
                            .centerCrop()).placeholder(placeholderDrawable32)).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(viewHolder.imgTopicDiscussThree3Pic);

                    // In grey mode all three grid views are greyscaled after their loads start.
                    if(themeData.themeGray==1){
                        ImageUtil.toGrayscale(viewHolder.imgTopicDiscussThree3Pic);
                        ImageUtil.toGrayscale(viewHolder.imgTopicDiscussThree2Pic);
                        ImageUtil.toGrayscale(viewHolder.imgTopicDiscussThree1Pic);
                    }

                    // Each grid picture opens the viewer at its own index: 0, 1 or 2.
                    viewHolder.imgTopicDiscussThree1Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImageViewer(discuss.getAttUrls(), 0);
                        }
                    });
                    viewHolder.imgTopicDiscussThree2Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImageViewer(discuss.getAttUrls(), 1);
                        }
                    });
                    viewHolder.imgTopicDiscussThree3Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImageViewer(discuss.getAttUrls(), 2);
                        }
                    });
                } else {
                    viewHolder.llTopicDiscussImages.setVisibility(View.GONE);
                    viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussThree.setVisibility(View.GONE);
                }
            } else {
                // With no attachment data or an empty picture list, the outer block and all three
                // layouts are hidden.
                viewHolder.llTopicDiscussImages.setVisibility(View.GONE);
                viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                viewHolder.llTopicDiscussThree.setVisibility(View.GONE);
            }

            // Whether a row counts as praised comes from the local store, not from the server
            // entry. discuss.getPraiseCount() only supplies the number displayed.
            int praiseCount = praiseStore.getPraiseCount(discuss.getDiscussID());
            if (praiseCount > 0) {
                viewHolder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                viewHolder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(com.galvovex.hegang.R.color.jhd_theme_blue));
                // Colour rule for a praised row: themeGray 1 gives grey, 0 gives the parsed theme
                // colour, and any other value gives the theme_color resource. The count text and
                // the pressed icon share this colour.
                if (themeData.themeGray == 1) {
                    greatCountColor = context.getResources().getColor(com.galvovex.hegang.R.color.one_key_grey);
                } else if (themeData.themeGray == 0) {
                    greatCountColor = Color.parseColor(themeData.themeColor);
                } else {
                    greatCountColor = context.getResources().getColor(com.galvovex.hegang.R.color.theme_color);
                }
                viewHolder.tvTopicDiscussGreatCount.setTextColor(greatCountColor);
                // The pressed icon is turned into a bitmap and tinted on each bind of a praised
                // row. This produces a new bitmap every time rather than reusing one.
                Bitmap bitmap = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(com.galvovex.hegang.R.drawable.ic_topic_discuss_great_press));
                //颜色变换后的位图
                Bitmap newbitmap = BitmapUtils.tintBitmap(bitmap, greatCountColor);
                //转换回BitmapDrawable
                BitmapDrawable newBp = new BitmapDrawable(newbitmap);

                viewHolder.imgTopicDiscussCancelImage.setImageDrawable(newBp);
                viewHolder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
            } else {
                // For a row not praised on this device: the plain icon shows, the tinted pressed
                // icon is hidden, and the count is grey.
                viewHolder.imgTopicDiscussGreatImage.setVisibility(View.VISIBLE);
                viewHolder.imgTopicDiscussCancelImage.setVisibility(View.GONE);
                viewHolder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(com.galvovex.hegang.R.color.text_color_999));
            }
            viewHolder.tvTopicDiscussGreatCount.setText(String.valueOf(discuss.getPraiseCount()));

            // A discussion with comments shows the pressed comment icon, tinted grey in grey mode
            // or with the theme colour otherwise. With zero comments it shows the normal icon and
            // grey text.
            if (discuss.getCommentCount() > 0) {
                viewHolder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(com.galvovex.hegang.R.color.theme_color));
                viewHolder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(com.galvovex.hegang.R.drawable.ic_topic_discuss_comment_press));
                if(themeData.themeGray==1){
                    viewHolder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(com.galvovex.hegang.R.color.one_key_grey));
                    Bitmap bitmapGrey = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(com.galvovex.hegang.R.drawable.ic_topic_discuss_comment_press));
                    //颜色变换后的位图
                    Bitmap newbitmapGrey = BitmapUtils.tintBitmap(bitmapGrey, context.getResources().getColor(com.galvovex.hegang.R.color.one_key_grey));
                    //转换回BitmapDrawable
                    BitmapDrawable newBpGrey = new BitmapDrawable(newbitmapGrey);
                    viewHolder.imgTopicDiscussCommentImage.setImageDrawable(newBpGrey);
                }else{
                    viewHolder.tvTopicDiscussCommentCount.setTextColor(Color.parseColor(themeData.themeColor));
                    Bitmap bitmap = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(com.galvovex.hegang.R.drawable.ic_topic_discuss_comment_press));
                    //颜色变换后的位图
                    Bitmap newbitmap = BitmapUtils.tintBitmap(bitmap, Color.parseColor(themeData.themeColor));
                    //转换回BitmapDrawable
                    BitmapDrawable newBp = new BitmapDrawable(newbitmap);
                    viewHolder.imgTopicDiscussCommentImage.setImageDrawable(newBp);
                }
            } else {
                viewHolder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(com.galvovex.hegang.R.color.text_color_999));
                viewHolder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(com.galvovex.hegang.R.drawable.ic_topic_discuss_comment_nomal));
            }
            viewHolder.tvTopicDiscussCommentCount.setText(String.valueOf(discuss.getCommentCount()));

            // Hidden on every bind, so a reused row never shows this label left over from another
            // row's animation.
            viewHolder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
            viewHolder.llTopicDiscussGreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a press registered on the view goes further. The visible pressed icon
                    // doubles as the already-praised flag: a second tap shows a message and sends
                    // no request.
                    if (v.isPressed()) {
                        if (viewHolder.imgTopicDiscussCancelImage.getVisibility() == View.VISIBLE) {
                            ToastUtil.showShort(context, context.getString(com.galvovex.hegang.R.string.comment_dianzan_des));
                            return;
                        } else {
                            if (viewHolder.tvTopicDiscussGreatCount != null) {
                                viewHolder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                                viewHolder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
                                // onAnimationStart fires when the animation is first drawn. That
                                // happens after this handler has already raised the count further
                                // down, so the label shows the new total.
                                final Animation animation = AnimationUtils.loadAnimation(context, com.galvovex.hegang.R.anim.dianzan);
                                animation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                        viewHolder.tvTopicDiscussGreatCount.setText(discuss.getPraiseCount() + "");
                                        viewHolder.tvTopicDiscussDianzan1.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        viewHolder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
                                        viewHolder.tvTopicDiscussDianzan1.clearAnimation();
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                                viewHolder.tvTopicDiscussDianzan1.startAnimation(animation);
                            }
                            viewHolder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(com.galvovex.hegang.R.color.jhd_theme_blue));
                            if (themeData.themeGray == 1) {
                                viewHolder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(com.galvovex.hegang.R.color.one_key_grey));
                            } else {
                                viewHolder.tvTopicDiscussGreatCount.setTextColor(Color.parseColor(themeData.themeColor));
                            }
                            // The count rises by one in the shared list entry and in the local
                            // store before the server replies. onError only shows a failure
                            // message; the increment in memory and in the store stays.
                            discuss.setPraiseCount(discuss.getPraiseCount() + 1);
                            praiseStore.updatePraise(discuss.getDiscussID(), discuss.getPraiseCount());
                            // Parameters come from buildPraiseParams. A non-empty reply is passed
                            // to praiseCallback, and an empty one is ignored.
                            RequestManager.getInstance().getByParams(getPraiseUrl(), buildPraiseParams(discuss.getDiscussID() + ""), new LoadCallback<String>() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(String result) {
                                    Logger.info("AAA", "prise-onSuccess:" + result);
                                    if (!StringUtils.isEmpty(result)) {
                                        praiseCallback.priaseResult(result);
                                    }

                                }

                                @Override
                                public void onError(String error) {
                                    Logger.info("AAA", "prise-onFail-0:" + error);
                                    ToastUtil.showShort(context, context.getString(com.galvovex.hegang.R.string.base_operator_fail));
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * Passes every picture URL exactly as stored, without the resize query used for the
     * thumbnails, along with the tapped index. attUrls must have a non-null picture list. The bind
     * code checks this before it sets any picture listener.
     */
    private void openImageViewer(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity attUrls, int position) {
        ArrayList<String> imgs = new ArrayList<>();
        for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity pic : attUrls.getPics()) {
            imgs.add(pic.getUrl());
        }
        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("topic_discuss_images_list", imgs);
        bundle.putInt("current_image_positon", position);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    // Signed request parameters for the praise call; null when signing fails
    private HashMap buildPraiseParams(String discussID) {
        try {
            HashMap param = new HashMap<>();
            String signMD5 = SignUtil.sign("YOUR_SIGN_SECRET"
                    , ReaderApplication.getInstace().getResources().getString(com.galvovex.hegang.R.string.post_sid) + discussID);
            param.put("sid", context.getResources().getString(com.galvovex.hegang.R.string.post_sid));
            param.put("discussID", discussID);
            param.put("sign", signMD5);
            return param;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Item ids are simply the row positions.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Non-static on purpose, so a row tap can read the adapter's discussList, context, topicInfo
     * and columnFullName. Its fields are filled by the ButterKnife binder, and the whole row acts
     * as its own click listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(com.galvovex.hegang.R.id.img_topic_discuss_face)
        CircleImageView imgTopicDiscussFace;
        @Bind(com.galvovex.hegang.R.id.tv_topic_discuss_name)
        TextView tvTopicDicussName;
        @Bind(com.galvovex.hegang.R.id.tv_topic_discuss_date)
        TextView tvTopicDiscussDate;
        @Bind(com.galvovex.hegang.R.id.tv_topic_discuss_content)
        MoreTextView tvTopicDiscussContent;
        @Bind(com.galvovex.hegang.R.id.view_topic_discuss_bottom_line)
        View viewAskbarPlusLine;
        @Bind(com.galvovex.hegang.R.id.ll_topic_discuss_great)
        LinearLayout llTopicDiscussGreat;
        @Bind(com.galvovex.hegang.R.id.tv_topic_discuss_great_count)
        TextView tvTopicDiscussGreatCount;
        @Bind(com.galvovex.hegang.R.id.tv_topic_discuss_dianzan_1)
        TextView tvTopicDiscussDianzan1;
        @Bind(com.galvovex.hegang.R.id.img_topic_discuss_great_image)
        ImageView imgTopicDiscussGreatImage;
        @Bind(com.galvovex.hegang.R.id.img_topic_discuss_cancel_image)
        ImageView imgTopicDiscussCancelImage;

        @Bind(com.galvovex.hegang.R.id.tv_topic_discuss_comment_count)
        TextView tvTopicDiscussCommentCount;
        @Bind(com.galvovex.hegang.R.id.img_topic_discuss_comment_image)
        ImageView imgTopicDiscussCommentImage;

        @Bind(com.galvovex.hegang.R.id.ll_topic_discuss_images)
        LinearLayout llTopicDiscussImages;
        @Bind(com.galvovex.hegang.R.id.img_topic_discuss_one_pic)
        ImageView imgTopicDiscussOnePic;
        @Bind(com.galvovex.hegang.R.id.ll_topic_discuss_two)
        LinearLayout llTopicDiscussTwo;
        @Bind(com.galvovex.hegang.R.id.img_topic_discuss_tow_1_pic)
        ImageView imgTopicDiscussTow1Pic;
        @Bind(com.galvovex.hegang.R.id.img_topic_discuss_tow_2_pic)
        ImageView imgTopicDiscussTow2Pic;
        @Bind(com.galvovex.hegang.R.id.ll_topic_discuss_three)
        LinearLayout llTopicDiscussThree;
        @Bind(com.galvovex.hegang.R.id.img_topic_discuss_three_1_pic)
        PhotoView imgTopicDiscussThree1Pic;
        @Bind(com.galvovex.hegang.R.id.img_topic_discuss_three_2_pic)
        PhotoView imgTopicDiscussThree2Pic;
        @Bind(com.galvovex.hegang.R.id.img_topic_discuss_three_3_pic)
        PhotoView imgTopicDiscussThree3Pic;
        @Bind(com.galvovex.hegang.R.id.tv_topic_content_more)
        TypefaceTextViewInCircle tvTopicContentMore;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        /**
         * Maps adapter position p to list index p - 1. Position 0 and positions past the list size
         * do nothing. RecyclerView.NO_POSITION, which is -1, falls under the first rule.
         */
        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();//ViewHolder的方法,获取position
            if (position > 0 && position <= discussList.size()) {
                TopicDetailDiscussListResponse.ListEntity discuss = discussList.get(position - 1);

                Intent intent = new Intent(context, TopicDiscussDetailActivity.class);
                Bundle bundle = new Bundle();
                // topicInfo must be non-null here. Its title is sent twice, as topicTitle and as
                // newsTitle, and isFromTopicDetail tells the detail screen where it was opened
                // from.
                bundle.putString("topicTitle", topicInfo.getTitle());
                bundle.putString("topicID", topicInfo.getTopicID() + "");
                bundle.putInt("discussID", discuss.getDiscussID());
                bundle.putString("newsTitle", topicInfo.getTitle());
                bundle.putString("columnFullName", columnFullName);
                bundle.putBoolean("isFromTopicDetail", true);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }

}

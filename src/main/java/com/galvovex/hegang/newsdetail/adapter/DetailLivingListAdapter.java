/*
 * Supplies one row per LivingResponse.MainEntity, using four layouts chosen by picture count:
 * none, one, two, or three and more. The last of these shows the pictures in a NoScrollGridView
 * fed by the inner LivingGridImageAdapter. getView takes the type from getItemViewType, then
 * either inflates a row with a ButterKnife-bound holder in its tag or reuses a recycled row. It
 * then fills the header, the pictures and an optional video cover. Images load through Glide with
 * a resize query appended to each URL, and are grayed when themeGray is 1. Link, picture and cover
 * taps open a web view, a gallery and a video player, and a long press copies the text.
 */
package com.galvovex.hegang.newsdetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.activity.VideoAliPlayerViewActivity;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.digital.click.ClickUtil;
import com.galvovex.hegang.home.ui.HomeWebViewOutActivity;
import com.galvovex.hegang.newsdetail.ImageGalleryActivity;
import com.galvovex.hegang.newsdetail.bean.LivingResponse;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.DateUtil;
import com.galvovex.hegang.common.multiplechoicealbun.ui.NoScrollGridView;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.view.CircleImageView;
import com.galvovex.hegang.view.RatioFrameLayout;
import com.galvovex.hegang.widget.TypefaceTextViewInCircle;
import com.galvovex.hegang.widget.autoLinkTextView.AutoLinkClickListener;
import com.galvovex.hegang.widget.autoLinkTextView.AutoLinkMode;
import com.galvovex.hegang.widget.autoLinkTextView.AutoLinkTextView;
import com.galvovex.hegangCommon.util.ImageUtil;
import com.galvovex.hegangCommon.util.Logger;

import java.io.File;
import java.util.ArrayList;

public class DetailLivingListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Square placeholder for grid cells. LivingGridImageAdapter.getView reassigns it on every cell
     * and is the only code that reads it.
     */
    private Drawable squarePlaceholder;
    /**
     * Placeholder behind video covers and the single picture, rebuilt at the start of every row
     * bind. It is the themed bitmap_md169.png from AppPaths.rootDir when the theme names a
     * placeholder image and that file exists, and the bundled big drawable otherwise.
     */
    private Drawable bigPlaceholder;
    /**
     * Placeholder behind each picture of a two-picture row, rebuilt on every row bind by the same
     * rule, from bitmap_md43.png or the bundled normal drawable.
     */
    private Drawable placeholder;
    /**
     * Written as a side effect of getItemViewType. getView works from its own local copy, so this
     * field only holds the type of the last position classified.
     */
    private int viewType;
    /**
     * Kept by reference rather than copied, and may be null; getCount and getItem treat null as an
     * empty list.
     */
    private ArrayList<LivingResponse.MainEntity> entities;
    /**
     * The application context cast to ThemeData when the adapter is built. Its themeGray flag,
     * themeColor string and placeholderImg decide the text colour, grayscale and placeholders for
     * every row.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Accent colour for each row's name and badge, recomputed on every bind. themeGray 1 gives
     * R.color.one_key_grey, 0 parses themeColor, and any other value gives R.color.theme_color.
     */
    private int themeTextColor;

    /**
     * Keeps the context, which is used for inflation, resources, Glide and starting activities,
     * and the caller's list, which may be null.
     */
    public DetailLivingListAdapter(Context context, Activity activity, ArrayList<LivingResponse.MainEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public int getViewTypeCount() {
        // Four layouts, one for each value that getItemViewType returns (0 to 3). The list
        // recycles a row only into rows of the same type, which is what makes the tag casts in
        // getView hold.
        return 4;
    }

    /**
     * Classifies a post by its picture list: one picture gives 1, two give 2, three or more give
     * 3. Missing attachments, a null list or an empty list give 0. For example, a post with five
     * pictures is type 3 and is shown in the grid. Videos play no part in the type, and a row of
     * any type may also show a video.
     */
    @Override
    public int getItemViewType(int position) {
        LivingResponse.MainEntity.AttachmentsEntity entity = entities.get(position).getAttachments();
        if (entity != null && entity.getPics() != null) {
            int size = entity.getPics().size();
            if (size == 1) {
                viewType = 1;
            } else if (size == 2) {
                viewType = 2;
            } else if (size > 2) {
                viewType = 3;
            } else {
                viewType = 0;
            }
        } else {
            viewType = 0;
        }
        return viewType;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows appear until setEntities supplies a list.
        return entities == null ? 0 : entities.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the entity itself; the result is null only when no list has been set.
        return entities == null ? null : entities.get(position);
    }

    /**
     * Swaps in the new list by reference and notifies the attached view, so every visible row is
     * bound again from the new data.
     */
    public void setEntities(ArrayList<LivingResponse.MainEntity> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids do not follow a post when the list changes.
        return position;
    }

    /**
     * Returns a new list of the post's picture URLs in their original order, logging each one. The
     * list is empty when attachments or pics is null, and it is never null. The gallery launched
     * from a row receives this list, so gallery index i is picture i.
     */
    public ArrayList<String> getPicUrls(int position) {
        ArrayList<String> urls = new ArrayList<>();
        LivingResponse.MainEntity entity = entities.get(position);
        LivingResponse.MainEntity.AttachmentsEntity entity1 = entity.getAttachments();
        if (entity1 != null) {
            if (entity1.getPics() != null) {
                for (int i = 0; i < entity1.getPics().size(); i++) {
                    String url = entity1.getPics().get(i);
                    Logger.info("getAttachmentsUrl", "-getAttachmentsUrl-url-" + url);
                    // i always equals the list's current size here, so this insert appends at the
                    // end.
                    urls.add(i, url);
                }
            }
        }
        return urls;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Taken once and kept local, so that inflation, the holder cast and the filling switch all
        // use the same type.
        int viewType = getItemViewType(position);
        // Only the holder that matches viewType gets assigned below. The other three stay null and
        // are not read during this call.
        ViewNoPicHolder viewNoPicHolder = null;
        ViewOnePicHolder viewOnePicHolder = null;
        ViewTwoPicsHolder viewTwoPicsHolder = null;
        ViewGridHolder viewGridHolder = null;
        View view = convertView;
        // A recycled view without a tag is handled as if there were no view and is replaced by a
        // fresh inflation, so every returned row carries its holder in the tag.
        if (view == null || view.getTag() == null) {
            switch (viewType) {
                case 0:
                    // Inflated with a null parent, unlike the grid cells, which inflate against
                    // the grid without attaching to it.
                    view = View.inflate(context, R.layout.living_list_item_no_pic, null);
                    // The holder constructor runs ButterKnife binding on the new view, and the
                    // view keeps the holder as its tag for later reuse.
                    viewNoPicHolder = new ViewNoPicHolder(view);
                    view.setTag(viewNoPicHolder);
                    break;
                case 1:
                    view = View.inflate(context, R.layout.living_list_item_1pic, null);
                    viewOnePicHolder = new ViewOnePicHolder(view);
                    view.setTag(viewOnePicHolder);
                    break;
                case 2:
                    view = View.inflate(context, R.layout.living_list_item_2pics, null);
                    viewTwoPicsHolder = new ViewTwoPicsHolder(view);
                    view.setTag(viewTwoPicsHolder);
                    break;
                case 3:
                    view = View.inflate(context, R.layout.living_list_item_grid, null);
                    viewGridHolder = new ViewGridHolder(view);
                    view.setTag(viewGridHolder);
                    break;
            }
        } else {
            // A recycled view comes from a row of the same type, so its tag already holds this
            // type's holder.
            switch (viewType) {
                case 0:
                    viewNoPicHolder = (ViewNoPicHolder) view.getTag();
                    break;
                case 1:
                    viewOnePicHolder = (ViewOnePicHolder) view.getTag();
                    break;
                case 2:
                    viewTwoPicsHolder = (ViewTwoPicsHolder) view.getTag();
                    break;
                case 3:
                    viewGridHolder = (ViewGridHolder) view.getTag();
                    break;
            }
        }


        // The listeners below capture this entity and read it again at click time, so a click
        // always acts on the post that was last bound to the row.
        LivingResponse.MainEntity entity = entities.get(position);
        // Built once per bind and captured by the picture and grid click listeners, so the gallery
        // receives the URLs as they were when the row was bound.
        final ArrayList<String> picUrls = getPicUrls(position);
        LivingResponse.MainEntity.AttachmentsEntity attachmentsEntity = entity.getAttachments();
        // The decoded bitmap_md169.png is used only when themeData.placeholderImg is set and the
        // file exists under AppPaths.rootDir; if either check fails, the bundled drawable is used.
        // The file is checked and decoded again on every bind.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
            if (new File(AppPaths.rootDir + "/bitmap_md169.png").exists()) {
                bigPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md169.png"));
            } else {
                bigPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
            }
        } else {
            bigPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }
        // Makes the same choice for the normal placeholder, using bitmap_md43.png.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
            if (new File(AppPaths.rootDir + "/bitmap_md43.png").exists()) {
                placeholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md43.png"));
            } else {
                placeholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image);
            }
        } else {
            placeholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image);
        }
        // A new drawable for each row, filled with the accent colour and given a 12-pixel corner
        // radius, then used as the small badge image beside the name.
        final GradientDrawable shapeBadge = new GradientDrawable();

        // Color.parseColor throws on a string it cannot parse, so themeGray 0 depends on
        // themeColor holding a colour string such as #RRGGBB.
        if (themeData.themeGray == 1) {
            themeTextColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeTextColor = Color.parseColor(themeData.themeColor);
        } else {
            themeTextColor = context.getResources().getColor(R.color.theme_color);
        }
        // Every case fills the same header first: the prefixed name in the accent colour, the
        // badge, the time, the linked content with copy on long press, and the avatar. It then
        // fills its own pictures, and finally the optional video frame.
        switch (viewType) {
            case 0:
                // getUserTypeName puts a resource label before the name for user types 0 to 2 and
                // nothing for other types. For example, type 1 gives the R.string.detail_zhuchiren
                // text followed by the user name.
                viewNoPicHolder.livingListItemName.setText(getUserTypeName(entity.getUserType()) + entity.getUserName());
                viewNoPicHolder.livingListItemName.setTextColor(themeTextColor);
                shapeBadge.setColor(themeTextColor);
                shapeBadge.setCornerRadius(12);
                viewNoPicHolder.noPicIv.setImageDrawable(shapeBadge);
                viewNoPicHolder.livingListItemTime.setText(DateUtil.toRelativeTime(entity.getPublishTime()));
                viewNoPicHolder.livingListItemContent.setText(entity.getContent());
                // Each link matched in the content opens HomeWebViewOutActivity, with the matched
                // text as url and an empty columnName. A tap for which ClickUtil.isFastClick
                // returns true is ignored.
                viewNoPicHolder.livingListItemContent.setAutoLinkOnClickListener(new AutoLinkClickListener() {
                    @Override
                    public void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText) {
                        if (!ClickUtil.isFastClick()) {
                            Intent contentLinkIntent = new Intent();
                            contentLinkIntent.setClass(context, HomeWebViewOutActivity.class);
                            contentLinkIntent.putExtra("columnName", "");
                            contentLinkIntent.putExtra("url", matchedText);
                            context.startActivity(contentLinkIntent);
                        }
                    }
                });
                // A new listener on every bind holds this post's text, so a recycled row copies
                // its current content and not the previous post's.
                viewNoPicHolder.livingListItemContent.setOnLongClickListener(new ContentCopyListener(entity.getContent()));
                // With a non-empty faceUrl, Glide loads the avatar centre-cropped over the default
                // head; without one, the default head is set directly.
                if (!StringUtils.isEmpty(entity.faceUrl)) {
                    Glide.with(context)
                            .load(entity.faceUrl)
                            .centerCrop()
                            .placeholder(R.drawable.live_default_user_head).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewNoPicHolder.livingListItemHead);
                    // Grayscale is applied to the ImageView right after the Glide request starts,
                    // and only when themeGray is 1.
                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(viewNoPicHolder.livingListItemHead);
                    }
                } else {
                    viewNoPicHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                // The video frame is shown only when there is at least one video URL and at least
                // one cover URL, and is hidden otherwise. Both branches set the visibility because
                // a recycled row may still carry the previous post's state.
                if (attachmentsEntity != null && attachmentsEntity.getVideos() != null && attachmentsEntity.getVideos().size() > 0 && attachmentsEntity.getVideoPics() != null && attachmentsEntity.getVideoPics().size() > 0) {
                    viewNoPicHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    Logger.info("videopic", "videopic:" + attachmentsEntity.getVideoPics());
                    if (!StringUtils.isEmpty(attachmentsEntity.getVideoPics().get(0))) {
                        // The first cover URL gets a query asking for a 480 by 270 fill resize,
                        // auto-orient and WebP output, and bigPlaceholder shows until the image
                        // arrives.
                        Glide.with(context).load(attachmentsEntity.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp")
                                .centerCrop()
                                .placeholder(bigPlaceholder)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(viewNoPicHolder.livingListItemVideo);
                        if (themeData.themeGray == 1) {
                            ImageUtil.toGrayscale(viewNoPicHolder.livingListItemVideo);
                        }
                    } else {
                        // An empty first cover URL leaves the frame visible, with the big
                        // placeholder in place of a cover.
                        viewNoPicHolder.livingListItemVideo.setImageDrawable(bigPlaceholder);
                    }
                } else {
                    viewNoPicHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }
                // The cover can only be tapped while its frame is visible, which requires a
                // non-empty video list. The tap reads the first video URL at click time and opens
                // VideoAliPlayerViewActivity with it as url.
                viewNoPicHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = entity.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(context, VideoAliPlayerViewActivity.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    }
                });
                break;
            case 1:
                viewOnePicHolder.livingListItemName.setText(getUserTypeName(entity.getUserType()) + entity.getUserName());
                viewOnePicHolder.livingListItemName.setTextColor(themeTextColor);
                shapeBadge.setColor(themeTextColor);
                shapeBadge.setCornerRadius(12);
                viewOnePicHolder.onePicIv.setImageDrawable(shapeBadge);
                viewOnePicHolder.livingListItemTime.setText(DateUtil.toRelativeTime(entity.getPublishTime()));
                viewOnePicHolder.livingListItemContent.setText(entity.getContent());
                viewOnePicHolder.livingListItemContent.setAutoLinkOnClickListener(new AutoLinkClickListener() {
                    @Override
                    public void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText) {
                        if (!ClickUtil.isFastClick()) {
                            Intent contentLinkIntent = new Intent();
                            contentLinkIntent.setClass(context, HomeWebViewOutActivity.class);
                            contentLinkIntent.putExtra("columnName", "");
                            contentLinkIntent.putExtra("url", matchedText);
                            context.startActivity(contentLinkIntent);
                        }
                    }
                });
                viewOnePicHolder.livingListItemContent.setOnLongClickListener(new ContentCopyListener(entity.getContent()));
                // The head icon set here is replaced right below, either by the Glide load or by
                // the default head.
                viewOnePicHolder.livingListItemHead.setImageResource(R.drawable.live_item_head_icon);
                //加载头像
                if (!StringUtils.isEmpty(entity.faceUrl)) {
                    Glide.with(context)
                            .load(entity.faceUrl)
                            .centerCrop()
                            .placeholder(R.drawable.live_default_user_head)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewOnePicHolder.livingListItemHead);
                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(viewOnePicHolder.livingListItemHead);
                    }
                } else {
                    viewOnePicHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                //加载图片
                String pic = attachmentsEntity.getPics().get(0);
                // Type 1 means pics holds exactly one entry, so get(0) is in range. Before
                // loading, the picture view gets LinearLayout params taken from pic1width and
                // pic1height in pixels. For example, 600 and 400 give a 600 by 400 view, and the
                // image is centre-cropped into it.
                if (!StringUtils.isEmpty(pic)) {
                    if (viewOnePicHolder != null && viewOnePicHolder.livingListItemPic1 != null) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(entity.getAttachments().getPic1width(), entity.getAttachments().getPic1height());
                        viewOnePicHolder.livingListItemPic1.setLayoutParams(layoutParams);
                        // The picture gets a width-480 resize query. A name ending in .gif or .GIF
                        // drops the WebP conversion, so a.gif is requested without WebP output and
                        // a.jpg with it.
                        Glide.with(context)
                                .load(pic + ((pic != null && (pic.endsWith(".gif") || pic.endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,0/format,webp"))
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(viewOnePicHolder.livingListItemPic1);
                        if (themeData.themeGray == 1) {
                            ImageUtil.toGrayscale(viewOnePicHolder.livingListItemPic1);
                        }
                    }
                } else {
                    // An empty picture URL shows the big placeholder instead of a loaded image.
                    viewOnePicHolder.livingListItemPic1.setImageDrawable(bigPlaceholder);
                }
                // Opens ImageGalleryActivity on the post's full picture list at index 0. With an
                // empty list, the tap does nothing.
                viewOnePicHolder.livingListItemPic1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (picUrls != null && picUrls.size() > 0) {
                            Intent imageGalleryIntent = new Intent(context, ImageGalleryActivity.class);
                            imageGalleryIntent.putStringArrayListExtra("urls", picUrls);
                            Logger.warn("test", picUrls.size() + "");
                            imageGalleryIntent.putExtra("position", 0);
                            context.startActivity(imageGalleryIntent);
                        }
                    }
                });
                //加载视频
                if (attachmentsEntity != null && attachmentsEntity.getVideos() != null && attachmentsEntity.getVideos().size() > 0 && attachmentsEntity.getVideoPics() != null && attachmentsEntity.getVideoPics().size() > 0) {
                    viewOnePicHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(attachmentsEntity.getVideoPics().get(0))) {
                        Glide.with(context).load(attachmentsEntity.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp")
                                .centerCrop()
                                .placeholder(bigPlaceholder)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(viewOnePicHolder.livingListItemVideo);
                        if (themeData.themeGray == 1) {
                            ImageUtil.toGrayscale(viewOnePicHolder.livingListItemVideo);
                        }
                    } else {
                        viewOnePicHolder.livingListItemVideo.setImageDrawable(bigPlaceholder);
                    }
                } else {
                    viewOnePicHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }
                viewOnePicHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = entity.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(context, VideoAliPlayerViewActivity.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    }
                });
                break;
            case 2:
                viewTwoPicsHolder.livingListItemName.setText(getUserTypeName(entity.getUserType()) + entity.getUserName());
                viewTwoPicsHolder.livingListItemName.setTextColor(themeTextColor);
                shapeBadge.setColor(themeTextColor);
                shapeBadge.setCornerRadius(12);
                viewTwoPicsHolder.twoPicIv.setImageDrawable(shapeBadge);
                viewTwoPicsHolder.livingListItemTime.setText(DateUtil.toRelativeTime(entity.getPublishTime()));
                viewTwoPicsHolder.livingListItemContent.setText(entity.getContent());
                viewTwoPicsHolder.livingListItemContent.setAutoLinkOnClickListener(new AutoLinkClickListener() {
                    @Override
                    public void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText) {
                        if (!ClickUtil.isFastClick()) {
                            Intent contentLinkIntent = new Intent();
                            contentLinkIntent.setClass(context, HomeWebViewOutActivity.class);
                            contentLinkIntent.putExtra("columnName", "");
                            contentLinkIntent.putExtra("url", matchedText);
                            context.startActivity(contentLinkIntent);
                        }
                    }
                });
                viewTwoPicsHolder.livingListItemContent.setOnLongClickListener(new ContentCopyListener(entity.getContent()));
                viewTwoPicsHolder.livingListItemHead.setImageResource(R.drawable.live_item_head_icon);
                //加载头像
                if (!StringUtils.isEmpty(entity.faceUrl)) {
                    Glide.with(context)
                            .load(entity.faceUrl)
                            .centerCrop()
                            .placeholder(R.drawable.live_default_user_head)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewTwoPicsHolder.livingListItemHead);
                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(viewTwoPicsHolder.livingListItemHead);
                    }
                } else {
                    viewTwoPicsHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                //加载图片
                String pic1 = entity.getAttachments().getPics().get(0);
                // Type 2 means pics has exactly two entries, so get(0) and get(1) are in range.
                // Each picture is requested as a 240 by 180 fill over the normal placeholder, with
                // the same GIF rule that drops WebP output.
                if (!StringUtils.isEmpty(pic1)) {
                    Glide.with(context)
                            .load(pic1 + ((pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp"))
                            .centerCrop()
                            .placeholder(placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewTwoPicsHolder.livingListItemPic1);
                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(viewTwoPicsHolder.livingListItemPic1);
                    }
                } else {
                    // An empty URL in either slot shows the normal placeholder in that slot only.
                    viewTwoPicsHolder.livingListItemPic1.setImageDrawable(placeholder);
                }
                String pic2 = entity.getAttachments().getPics().get(1);
                if (!StringUtils.isEmpty(pic2)) {
                    Glide.with(context)
                            .load(pic2 + ((pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp"))
                            .centerCrop()
                            .placeholder(placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewTwoPicsHolder.livingListItemPic2);
                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(viewTwoPicsHolder.livingListItemPic2);
                    }
                } else {
                    viewTwoPicsHolder.livingListItemPic2.setImageDrawable(placeholder);
                }
                // Each picture opens the gallery on the full list at its own index: 0 for the
                // first picture, 1 for the second.
                viewTwoPicsHolder.livingListItemPic1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (picUrls != null && picUrls.size() > 0) {
                            Intent imageGalleryIntent = new Intent(context, ImageGalleryActivity.class);
                            imageGalleryIntent.putStringArrayListExtra("urls", picUrls);
                            Logger.warn("test", picUrls.size() + "");
                            imageGalleryIntent.putExtra("position", 0);
                            context.startActivity(imageGalleryIntent);
                        }
                    }
                });
                viewTwoPicsHolder.livingListItemPic2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (picUrls != null && picUrls.size() > 0) {
                            Intent imageGalleryIntent = new Intent(context, ImageGalleryActivity.class);
                            imageGalleryIntent.putStringArrayListExtra("urls", picUrls);
                            Logger.warn("test", picUrls.size() + "");
                            imageGalleryIntent.putExtra("position", 1);
                            context.startActivity(imageGalleryIntent);
                        }
                    }
                });
                //加载视频
                if (attachmentsEntity != null && attachmentsEntity.getVideos() != null && attachmentsEntity.getVideos().size() > 0 && attachmentsEntity.getVideoPics() != null && attachmentsEntity.getVideoPics().size() > 0) {
                    viewTwoPicsHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(attachmentsEntity.getVideoPics().get(0))) {
                        Glide.with(context).load(attachmentsEntity.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp")
                                .centerCrop()
                                .placeholder(bigPlaceholder)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(viewTwoPicsHolder.livingListItemVideo);
                        if (themeData.themeGray == 1) {
                            ImageUtil.toGrayscale(viewTwoPicsHolder.livingListItemVideo);
                        }
                    } else {
                        viewTwoPicsHolder.livingListItemVideo.setImageDrawable(bigPlaceholder);
                    }
                } else {
                    viewTwoPicsHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }
                viewTwoPicsHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = entity.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(context, VideoAliPlayerViewActivity.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    }
                });
                break;
            case 3:
                viewGridHolder.livingListItemName.setText(getUserTypeName(entity.getUserType()) + entity.getUserName());
                viewGridHolder.livingListItemName.setTextColor(themeTextColor);
                shapeBadge.setColor(themeTextColor);
                shapeBadge.setCornerRadius(12);
                viewGridHolder.gridIv.setImageDrawable(shapeBadge);
                viewGridHolder.livingListItemTime.setText(DateUtil.toRelativeTime(entity.getPublishTime()));
                viewGridHolder.livingListItemContent.setText(entity.getContent());
                viewGridHolder.livingListItemContent.setAutoLinkOnClickListener(new AutoLinkClickListener() {
                    @Override
                    public void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText) {
                        if (!ClickUtil.isFastClick()) {
                            Intent contentLinkIntent = new Intent();
                            contentLinkIntent.setClass(context, HomeWebViewOutActivity.class);
                            contentLinkIntent.putExtra("columnName", "");
                            contentLinkIntent.putExtra("url", matchedText);
                            context.startActivity(contentLinkIntent);
                        }
                    }
                });
                viewGridHolder.livingListItemContent.setOnLongClickListener(new ContentCopyListener(entity.getContent()));
                viewGridHolder.livingListItemHead.setImageResource(R.drawable.live_item_head_icon);
                // A new grid adapter is built on every bind from a fresh getPicUrls list, with one
                // cell per picture; five pictures, for example, give five cells.
                viewGridHolder.livingListItemCommentGridview.setAdapter(new LivingGridImageAdapter(context, getPicUrls(position)));
                if (!StringUtils.isEmpty(entity.faceUrl)) {
                    Glide.with(context)
                            .load(entity.faceUrl)
                            .centerCrop()
                            .placeholder(R.drawable.live_default_user_head)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewGridHolder.livingListItemHead);
                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(viewGridHolder.livingListItemHead);
                    }
                } else {
                    viewGridHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                // Inside this listener, position is the tapped cell's index and shadows the row
                // position, so the gallery opens on the picture that was tapped within the list
                // captured for the row.
                viewGridHolder.livingListItemCommentGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (picUrls != null && picUrls.size() > 0) {
                            Intent imageGalleryIntent = new Intent(context, ImageGalleryActivity.class);
                            imageGalleryIntent.putStringArrayListExtra("urls", picUrls);
                            Logger.warn("test", picUrls.size() + "");
                            imageGalleryIntent.putExtra("position", position);
                            context.startActivity(imageGalleryIntent);
                        }
                    }
                });
                //加载视频
                if (attachmentsEntity != null && attachmentsEntity.getVideos() != null && attachmentsEntity.getVideos().size() > 0 && attachmentsEntity.getVideoPics() != null && attachmentsEntity.getVideoPics().size() > 0) {
                    viewGridHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(attachmentsEntity.getVideoPics().get(0))) {
                        Glide.with(context).load(attachmentsEntity.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp")
                                .centerCrop()
                                .placeholder(bigPlaceholder)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(viewGridHolder.livingListItemVideo);
                        if (themeData.themeGray == 1) {
                            ImageUtil.toGrayscale(viewGridHolder.livingListItemVideo);
                        }
                    } else {
                        viewGridHolder.livingListItemVideo.setBackgroundResource(R.drawable.new_list_nomal_item_image_big);
                    }
                } else {
                    viewGridHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }
                viewGridHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = entity.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(context, VideoAliPlayerViewActivity.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    }
                });
                break;
        }
        // Returns the new or recycled view, with every field that the header, picture and video
        // sections cover rewritten for this post.
        return view;
    }

    //九宫格图片的适配器
    public class LivingGridImageAdapter extends BaseAdapter {
        private Context context;

        /**
         * Used as given. getCount and getView dereference it, so it must not be null; lists built
         * by getPicUrls meet that.
         */
        public ArrayList<String> urls;

        public LivingGridImageAdapter(Context context, ArrayList<String> urls) {
            this.context = context;
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public Object getItem(int position) {
            return urls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Usual holder reuse: inflate item_grid_img against the grid without attaching it, store
         * the holder in the tag, and read the holder back on reuse. The grid uses a single view
         * type, so no type check is needed.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_grid_img, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String url = urls.get(position);

            // Picks the square placeholder for each cell with the same theme rule as the row
            // placeholders, from bitmap_md11.png, and stores it in the outer adapter's
            // squarePlaceholder.
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
                if (new File(AppPaths.rootDir + "/bitmap_md11.png").exists()) {
                    squarePlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md11.png"));
                } else {
                    squarePlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_square);
                }
            } else {
                squarePlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_square);
            }

            if (!StringUtils.isEmpty(url)) {
                // Each cell requests a 480 by 480 fill, and GIF names again skip the WebP
                // conversion.
                Glide.with(context)
                        .load(url + ((url != null && (url.endsWith(".gif") || url.endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(squarePlaceholder)
                        .into(holder.rowGridviewImageview);
                if (themeData.themeGray == 1) {
                    ImageUtil.toGrayscale(holder.rowGridviewImageview);
                }
            } else {
                // An empty URL shows the square placeholder instead of a loaded image.
                holder.rowGridviewImageview.setImageDrawable(squarePlaceholder);
            }
            return convertView;
        }

        /**
         * ButterKnife.bind fills both fields, so item_grid_img must contain both ids.
         */
        class ViewHolder {
            @Bind(R.id.row_gridview_imageview)
            ImageView rowGridviewImageview;
            @Bind(R.id.row_video)
            ImageView rowVideo;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Holder for rows without pictures. Its first six fields share ids and types with the other
     * three holders, which lets each case in getView set the header and the video frame under the
     * same names. noPicIv is the field specific to this layout.
     */
    static class ViewNoPicHolder {
        @Bind(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @Bind(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @Bind(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @Bind(R.id.living_list_item_content)
        AutoLinkTextView livingListItemContent;
        @Bind(R.id.living_list_item_video)
        ImageView livingListItemVideo;
        @Bind(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;
        @Bind(R.id.living_list_item_no_pic_iv)
        ImageView noPicIv;

        ViewNoPicHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Adds to the shared fields the RatioFrameLayout, the single picture view and this layout's
     * badge.
     */
    static class ViewOnePicHolder {
        @Bind(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @Bind(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @Bind(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @Bind(R.id.living_list_item_content)
        AutoLinkTextView livingListItemContent;
        @Bind(R.id.rf_top_living)
        RatioFrameLayout rfTopLiving;
        @Bind(R.id.living_list_item_video)
        ImageView livingListItemVideo;
        @Bind(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;
        @Bind(R.id.living_list_item_pic1)
        ImageView livingListItemPic1;
        @Bind(R.id.living_list_item_1pic_iv)
        ImageView onePicIv;

        ViewOnePicHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Adds to the shared fields the two picture views and this layout's badge.
     */
    static class ViewTwoPicsHolder {
        @Bind(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @Bind(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @Bind(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @Bind(R.id.living_list_item_content)
        AutoLinkTextView livingListItemContent;
        @Bind(R.id.living_list_item_pic1)
        ImageView livingListItemPic1;
        @Bind(R.id.living_list_item_pic2)
        ImageView livingListItemPic2;
        @Bind(R.id.living_list_item_video)
        ImageView livingListItemVideo;
        @Bind(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;
        @Bind(R.id.living_list_item_2pic_iv)
        ImageView twoPicIv;

        ViewTwoPicsHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Adds to the shared fields the NoScrollGridView used for three or more pictures, and this
     * layout's badge.
     */
    static class ViewGridHolder {
        @Bind(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @Bind(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @Bind(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @Bind(R.id.living_list_item_content)
        AutoLinkTextView livingListItemContent;
        @Bind(R.id.living_list_item_video)
        ImageView livingListItemVideo;
        @Bind(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;
        @Bind(R.id.living_list_item_comment_gridview)
        NoScrollGridView livingListItemCommentGridview;
        @Bind(R.id.living_list_item_grid_iv)
        ImageView gridIv;

        ViewGridHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Long-press listener that copies the text given at construction to the clipboard through
     * StringUtils.copyToClipboard, using the application context.
     */
    private class ContentCopyListener implements View.OnLongClickListener {
        private String text;

        private ContentCopyListener(String text) {
            this.text = text;
        }

        @Override
        public boolean onLongClick(View v) {
            // Copies only while the view reports itself as pressed, and returns false so that the
            // long press is not consumed.
            if (v.isPressed()) {
                StringUtils.copyToClipboard(context.getApplicationContext(), text);
            }
            return false;
        }
    }

    // Label shown before the user name, chosen by user type
    private String getUserTypeName(int UserType) {
        // 0, 1 and 2 map to string resources; any other value adds nothing before the user name.
        String userTypeName = "";
        switch (UserType) {
            case 0:
                userTypeName = ReaderApplication.getInstace().getResources().getString(R.string.detail_jiabing);
                break;
            case 1:
                userTypeName = ReaderApplication.getInstace().getResources().getString(R.string.detail_zhuchiren);
                break;
            case 2:
                userTypeName = ReaderApplication.getInstace().getResources().getString(R.string.detail_wang);
                break;
        }
        return userTypeName;
    }

}

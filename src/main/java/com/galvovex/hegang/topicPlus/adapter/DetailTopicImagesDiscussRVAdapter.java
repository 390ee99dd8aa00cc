/*
 * Shows a list of image URLs as fixed-size square thumbnails in a RecyclerView and reports taps by
 * position. The constructor measures the screen once and derives the item size and the placeholder
 * drawable. onCreateViewHolder applies that size to every inflated image view, and
 * onBindViewHolder passes the placeholder to Glide along with a resized image URL. Taps reach the
 * listener given to setOnItemClickListener through each ViewHolder's onClick.
 */
package com.galvovex.hegang.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.CommonUtils;
import com.galvovex.hegang.util.DensityUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.view.SelfadaptionImageView;
import com.galvovex.hegangCommon.util.ImageUtil;
import com.galvovex.hegangCommon.util.Logger;

import java.io.File;
import java.util.ArrayList;

/**
 * topic的图片讨论的items
 */
public class DetailTopicImagesDiscussRVAdapter extends RecyclerView.Adapter<DetailTopicImagesDiscussRVAdapter.ViewHolder> {
    private Context context;
    private Activity activity;
    private ArrayList<String> imageList;
    public OnItemClickListener listener = null;
    private int screenWidth;
    /**
     * Side length in pixels shared by every thumbnail; itemHeight is set equal to it, so each cell
     * is square.
     */
    private int itemWidth;
    private int itemHeight;
    //列表整体两边的预留距离(76dp)
    private int sidePaddingDp=76;
    private ThemeData themeData;
    private Drawable placeholderDrawable;

    public DetailTopicImagesDiscussRVAdapter(Context context, ArrayList<String> imageList) {
        this.themeData = (ThemeData) ReaderApplication.applicationContext;
        // The context must be an Activity, or this cast throws ClassCastException; the activity's
        // window manager supplies the display size.
        this.activity = (Activity) context;
        this.context=context;
        this.imageList = imageList;

        //获得屏幕宽度
        Display display = activity.getWindowManager().getDefaultDisplay();
        // Example of the size derived below: on a screen 1080 px wide, if 76 dp converts to 228
        // px, each side is (1080 - 228) / 3 = 284 px, with integer division dropping any
        // remainder.
        Point point = new Point();
        display.getSize(point);
        screenWidth = point.x;
        Logger.info("NewsAdapter", "NewsAdapter-displayWith-" + screenWidth);

        //设置图片的宽高为屏幕的1/3
        itemWidth = (screenWidth-CommonUtils.dpToPx(context,sidePaddingDp))/3;
        itemHeight = itemWidth;
        Logger.info("NewsAdapter", "NewsAdapter-listThreeImageHeightPx-" + itemHeight);

        // A custom placeholder is used only when the theme names a placeholder image and the file
        // exists under the app root directory; otherwise the bundled drawable is used.
        if(themeData !=null&&!StringUtils.isEmpty(themeData.placeholderImg)&&new File(AppPaths.rootDir + "/bitmap_md11.png").exists()){
            Bitmap bp4 = BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md11.png");
            placeholderDrawable = new BitmapDrawable(bp4);
        }else{
            placeholderDrawable = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }

    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @Bind(R.id.img_topic_discuss_three_1_pic)
        SelfadaptionImageView imgTopicDiscussThree1Pic;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is no
                // longer tied to an item, and that value is passed on unchanged.
                listener.onItemClick(getAdapterPosition());
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_topic_detail_images_discuss_item, viewGroup, false);
        ViewHolder viewHolder=new ViewHolder(view);
        // Fixed params give every cell the precomputed square size, whatever the loaded image's
        // own dimensions.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        viewHolder.imgTopicDiscussThree1Pic.setLayoutParams(linearParams);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        String imageUrl = null;
        // The query asks the image server for a 480 by 480 fill crop; GIF URLs, in either case of
        // the extension, keep their format, while all others also request webp.
        imageUrl = imageList.get(position)+ (imageList.get(position)!=null&&(imageList.get(position).endsWith(".gif")||imageList.get(position).endsWith(".GIF"))? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0":"?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp");
        Glide.with(context)
                .load(imageUrl)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(placeholderDrawable)
                .into(holder.imgTopicDiscussThree1Pic);
        // Gray mode is applied on each bind, after the load request is issued.
        if (themeData.themeGray == 1) {
            ImageUtil.toGrayscale(holder.imgTopicDiscussThree1Pic);
        }
    }
    @Override
    public int getItemCount() {
        return imageList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Only one listener is kept: a later call replaces the earlier one, and null stops click
     * reporting.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}

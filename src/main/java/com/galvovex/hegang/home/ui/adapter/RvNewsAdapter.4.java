package com.galvovex.hegang.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.view.control.ControlView;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.bean.RecCommentsBean;
import com.galvovex.hegang.common.MapUtil;
import com.galvovex.hegang.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.hegang.subscribe.adapter.RecommendGridAdapter;
import com.galvovex.hegang.util.CommonUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.widget.NewHeaderView;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegang.widget.TypefaceTextViewNoPadding;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.StorageUtil;
import com.galvovex.hegangCommon.util.ToastUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecommendGridAdapter.OnItemClickListener {
    Context context;
    public int columnCount;
    public ArrayList<NewColumn> columns;
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> headerList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> contentList = new ArrayList<>();
    private boolean hasHeader;
    boolean hasLiveBanner;
    int themeColor;
    ThemeData themeData;
    private RecommendGridAdapter subRecommendAdapter;
    private ArrayList<HashMap<String, String>> items;
    private String columnId2 = "";
    private String pageTag;
    private boolean showReadCount;
    private boolean hideReadCount;
    private NewsColumnRvListFragment newsFragment;
    private LinearLayoutManager layoutManager;
    private String categoryName;
    private String imageSuffixBig;
    private String imageSuffix;
    private String authorText;

    /*视频播放*/
    private RecyclerView recyclerView;
    public VideoViewHolder currentHolder;//当前正在播放的holder
    private VideoViewHolder currentHolder2;
    public int itemHeight;//条目高度
    private Boolean autoPlay = false;
    public int scrollState;
    public boolean autoClickEnabled; //是否自点击
    private volatile int playingPosition;//正在播放视频的postion
    private String endTimeLabel = "投票结束时间";
    private String askStartLabel = "提问开始时间";
    private AliyunVodPlayerView videoPlayerView;
    private int currentPosition,lastPlayPosition;
    private boolean isPaused=false;//是否暂停
    private Activity activity;
    private boolean isLoadingMore;

    /**
     * Maps an adapter position to a data index before asking for the view type, because header
     * rows are not in the same order as the data list. Position 0 gets a type only when
     * columnCount is 0; otherwise it stays 0.
     */
    @Override
    public int getItemViewType(int position) {
        int index = 0;
        if (position == 0) {
            if (columnCount == 0) {
                index = getViewType(position, true);
            }
        } else {
            if (columnCount > 0 && hasHeader && columns != null && columns.size() > 0) {
                // With one top item, position 2 always maps to data index 1 with the false flag,
                // ahead of the general shift below.
                if (columnCount == 1 && position == 2) {
                    return getViewType(1, false);
                }
                // Skips the header row and one more row, then jumps past the top items. For
                // example, columnCount 3 and position 5 give index 6.
                if (position >= 2) {
                    position = (position - 2) + columnCount;
                }
            }
            // With a header but no top items, only the header row is skipped, so position 3 reads
            // data index 2.
            if (columnCount == 0 && hasHeader && columns != null && columns.size() > 0 && position > 0) {
                return getViewType(position - 1, false);
            }
            // Without columns, only one row is skipped and the top items are jumped over. For
            // example, columnCount 2 and position 4 give index 5.
            if (columns == null || columns.size() <= 0) {
                if (columnCount != 0 && columnCount > 0) {
                    position = (position - 1) + columnCount;
                }
            }
            index = getViewType(position, true);
        }
        return index;
    }

    /**
     * Only acts when the current player's state is 0. It then records a position and a direction
     * of 1 or 2 for the fragment.
     */
    public void handleScrollStopped(int scrollState) {
        if (scrollState == 1) {
            /*滑动停止后，如果当前没有播放视频（播放器状态为0），记录位置和方向*/
            if(currentHolder!=null&&currentHolder.playerLayout.getChildAt(0)!=null&&((AliyunVodPlayerView)currentHolder.playerLayout.getChildAt(0)).getPlayerState()== 0){
                playingPosition = layoutManager.J();
                newsFragment.setScrollDirection(1);
                Logger.error("视频列表","向上滑动停止后，没有播放,pos==="+playingPosition+"===="+((AliyunVodPlayerView)currentHolder.playerLayout.getChildAt(0)).getPlayerState());
            }
        } else if (scrollState == 2) {
            /*滑动停止后，如果当前没有播放视频（播放器状态为0），记录位置和方向*/
            if(currentHolder!=null&&currentHolder.playerLayout.getChildAt(0)!=null&&((AliyunVodPlayerView)currentHolder.playerLayout.getChildAt(0)).getPlayerState()== 0){
                playingPosition = layoutManager.H();
                newsFragment.setScrollDirection(2);
                Logger.error("视频列表","向下滑动停止后，没有播放,pos==="+playingPosition+"===="+((AliyunVodPlayerView)currentHolder.playerLayout.getChildAt(0)).getPlayerState());
            }
        }
    }

    /*是否正在播放*/
    public boolean isPlaying() {
        if (null != videoPlayerView) {
            return videoPlayerView.c();
        }
        return false;
    }

    /*暂停播放视频*/
    public void pauseVideo() {
        if (null != videoPlayerView) {
            videoPlayerView.b();
        }
    }

    /*释放视频播放器*/
    public void releasePlayer(){

        // Without a current holder, nothing is released and videoPlayerView is kept.
        if(currentHolder!=null){
            if (null != videoPlayerView) {
                videoPlayerView.d();
                videoPlayerView = null;
            }

            // Puts the cover UI back the way it was before playback started.
            currentHolder.playerLayout.setVisibility(View.GONE);//隐藏容器
            currentHolder.videoTopLayout.setVisibility(View.VISIBLE);
            currentHolder.controllerStopPlay.setVisibility(View.VISIBLE);
            currentHolder.norTopShadow.setVisibility(View.VISIBLE);
            currentHolder.bottomProgressBar.setVisibility(View.GONE);//隐藏播放bar

        }
    }

    @Override
    public void onItemClick2(int position) {
        if (themeData.isLogins) {
            if (themeData.getAccountInfo() != null && themeData.getAccountInfo().getuType() > 0 && StringUtils.isEmpty(themeData.getAccountInfo().getMobile())
                    && context.getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                intent.putExtras(bundle);
                intent.setClass(context, NewRegisterActivity2.class);
                context.startActivity(intent);
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_bing_phone_msg));
            } else {
                // Toggles the tapped item's selected state, which is stored as the string "true"
                // or "false".
                if (items.get(position).get("state").equals("true")) {
                    items.get(position).put("state", "false");
                    pageTag = "";
                } else {
                    items.get(position).put("state", "true");
                }

                /*拼接所有选中条目的id*/
                pageTag = "";
                for (int i = 0; i < items.size(); i++) {
                    if ("true".equals(items.get(i).get("state"))) {
                        String str = pageTag + "," + items.get(i).get("id");
                        pageTag = str;
                    }
                }
                if (pageTag != null && !pageTag.equals("")) {
                    // Strips the leading comma, so ",4,7" becomes "4,7".
                    if (pageTag.substring(0, 1).equals(",")) {
                        pageTag = pageTag.substring(1, pageTag.length());
                    }
                    // hasLiveBanner is true exactly when at least one item is selected.
                    hasLiveBanner = true;
                } else {
                    hasLiveBanner = false;
                }
                subRecommendAdapter.notifyDataSetChanged();
            }
        } else {
            context.startActivity(new Intent(context, NewLoginActivity.class));
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void stopVideo2() {
        if (null == videoPlayerView) {
            return;
        }
        videoPlayerView.b();
    }

    /*把置顶条目和普通条目分开*/
    private void filterHeaderItems(ArrayList<HashMap<String, String>> resultArray) {
        // When columnCount is 0, contentList becomes the same list object passed in, not a copy.
        if (0 == columnCount) {
            contentList = resultArray;
        } else {
            int maxTopCount = Math.min(columnCount, resultArray.size());
            headerList.clear();
            contentList.clear();
            for (int i = 0; i < resultArray.size(); i++) {
                HashMap<String, String> listItem = resultArray.get(i);
                String articleType = MapUtil.getStringValue(listItem, "articleType");
                // The count check comes first, so at most min(columnCount, size) items go to the
                // top. Only numeric articleType values from 0 to 8 inclusive qualify.
                if (headerList.size() < maxTopCount//首先控制数量
                        && StringUtils.isNumeric(articleType)
                        && Integer.parseInt(articleType) >= 0
                        && Integer.parseInt(articleType) <= 8) {
                    headerList.add(listItem);
                } else {
                    contentList.add(listItem);
                }
            }
            // columnCount shrinks to the number of top items actually found. For example, 3
            // requested with 2 qualifying gives 2. A later call can only keep or lower it.
            columnCount = Math.min(columnCount, headerList.size());
        }


    // New data shifts positions, so any holder that is playing is released. In auto-play mode, the
    // next video is looked up from the start.
    if(currentHolder!=null){
        releasePlayer();
        currentHolder = null;
        if(autoClickEnabled&&dataList.size()>0){
            playingPosition = getNextVideoPosition(0, 0);
        }
    }
}

    public void setAutoPlay(boolean _autoClickEnabled) {
        this.autoClickEnabled = _autoClickEnabled;
    }

    /**
     * 播放指定位置之后的视频条目，不是视频则继续找下一个
     */
    public void playNextVideo(int curPosition,int direction) {
        // Does nothing unless auto-play is enabled.
        if(!autoClickEnabled){
            return;
        }
        int mPos = getPlayingPosition();
        // If the requested position is already playing, steps one item forward for direction 2 or
        // backward otherwise, then tries again.
        if (curPosition == mPos) {
            if(direction==2){
                playNextVideo(curPosition+1,direction);
            }else{
                playNextVideo(curPosition-1,direction);
            }
            return;
        }
        // The target is the item after curPosition, so curPosition 4 plays position 5.
        setPlayingPosition(curPosition+1);

        View view = recyclerView.getLayoutManager().c(playingPosition);
        RecyclerView.ViewHolder holder =null;
        if (view!=null) {
                holder =  recyclerView.g(view);
            if (holder instanceof VideoViewHolder) {
                // Stops players on the side of the list being scrolled away from, so that only one
                // video plays.
                if(direction == 1){
                    stopPlayingBelow(playingPosition + 1);
                }else if(direction == 2){
                    stopPlayingAbove(playingPosition - 1);
                }
                currentHolder = (VideoViewHolder) holder;
                currentHolder.controllerStopPlay.performClick();
            } else {
                Logger.warn("视频列表", "不是视频  playThisItem");
                /*不是视频,跳过，看看下一个是不是视频*/
                if(direction == 2){
                    // For direction 2, moves playingPosition back to one before curPosition before
                    // searching for the next video.
                    playingPosition = curPosition - 1;
                }
                playNextVideo(getNextVideoPosition(curPosition,direction == 2?0:1),direction);
            }
            currentHolder.controllerStopPlay.performClick();
        }
    }

    public void setData(ArrayList<HashMap<String, String>> mDataList, String mCategoryName) {
        dataList = mDataList;
        categoryName= mCategoryName;
        filterHeaderItems(mDataList);
    }

    /*设置评论列表*/
    private List<View> createCommentViews(List<RecCommentsBean> beanList) {
        List<View> listView = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            View view = View.inflate(context, R.layout.recommend_commtent_item, null);
            TypefaceTextView tvUser = (TypefaceTextView) view.findViewById(R.id.recommend_top_username);
            TypefaceTextViewNoPadding commentTv = (TypefaceTextViewNoPadding) view.findViewById(R.id.recommend_top_content);
            TypefaceTextView titleTv = (TypefaceTextView) view.findViewById(R.id.recommend_bottom_content);
            TypefaceTextView seeTv = (TypefaceTextView) view.findViewById(R.id.see_tv);

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) commentTv.getLayoutParams();
            // Fixed height of 42dp for the comment text, whatever the content length.
            layoutParams1.height = CommonUtils.dpToPx(context, 42.0F);
            commentTv.setLayoutParams(layoutParams1);

            RecCommentsBean commentBean = beanList.get(i);

            commentTv.setText(commentBean.getContent());
            String userName = commentBean.getUserName();
            // Names longer than 10 characters are cut. For example, a 12-character name keeps its
            // first 10 characters plus "...".
            if (!StringUtils.isEmpty(userName) && userName.length() > 10) {
                userName = userName.substring(0, 10) + "...";
            }
            tvUser.setText("用户" + userName + "说：");
            titleTv.setMaxWidth(CommonUtils.dpToPx(context, 220.0F));
            titleTv.setText("原文：" + commentBean.getTitle());

            seeTv.setTextColor(themeColor);

            listView.add(view);
        }

        return listView;
    }
    /*设置播放器*/
    public void setVideoPlayerView(AliyunVodPlayerView _videoPlayerView) {
        // A null player is ignored. For a non-null player, currentHolder must already be set.
        if(_videoPlayerView!=null){
            videoPlayerView = _videoPlayerView;
            currentHolder.playerLayout.removeAllViews();
            currentHolder.playerLayout.addView(videoPlayerView);
        }
    }



    /*初始化播放器*/
    private void initPlayer(final VideoViewHolder holder, String title) {
        // The previous instance is replaced, and its container is cleared below, so each holder
        // hosts a single player view.
        videoPlayerView = null;
        videoPlayerView = new AliyunVodPlayerView(context, activity, themeColor, themeData.themeGray == 1);
        videoPlayerView.getPlayerView().setVisibility(View.VISIBLE);
        if (holder.playerLayout.getChildCount() > 0) {
            holder.playerLayout.removeAllViews();
        }
        holder.playerLayout.addView(videoPlayerView);
        if (holder.playerLayout.getVisibility() != View.VISIBLE) {
            holder.playerLayout.setVisibility(View.VISIBLE);
        }

        holder.videoTopLayout.setVisibility(View.GONE);

        if (holder.playerLayout.getChildCount() <= 0 && holder.playerLayout.getChildAt(0) == null) {
            return;
        }
        videoPlayerView.a(false);
        videoPlayerView.setKeepScreenOn(true);
        /*开启边下边播功能，设置缓存路径*/
        String video_cache_dir = StorageUtil.getStoragePath(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
        // Caches video locally while it plays, under video_save_cache in app storage.
        videoPlayerView.a(true, video_cache_dir, 3600, 300L);


        videoPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        videoPlayerView.setAutoPlay(false);
        videoPlayerView.setOpenGesture(false);

        if (videoPlayerView.getmControlView() != null) {
            videoPlayerView.getmControlView().a(false);
            videoPlayerView.getmControlView().b(true);
            videoPlayerView.getmControlView().setTitleTxt(title);
        }

        videoPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Logger.error("video", "===onPrepared==");
                // Activity.isDestroyed needs API 17, which is JELLY_BEAN_MR1. On older versions
                // this check is skipped.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (activity.isDestroyed()) {
                        //页面已销毁，释放播放器
                        if (null != videoPlayerView) {
                            videoPlayerView.d();
                            videoPlayerView = null;
                        }
                        return;
                    }
                }
                // Preparation can finish after the player was released elsewhere, so a null player
                // means stop here.
                if (null == videoPlayerView) {//播放器已释放
                    return;
                }
                if (videoPlayerView.getPlayerView() != null) {
                    if(videoPlayerView.getVisibility()!=View.VISIBLE){
                        videoPlayerView.setVisibility(View.VISIBLE);
                    }

                }
                holder.videoTopLayout.setVisibility(View.GONE);
                holder.norTopShadow.setVisibility(View.GONE);

                holder.videoPlayerShareTo.setVisibility(View.VISIBLE);
                holder.videoPlayerWechat.setVisibility(View.VISIBLE);
                holder.videoPlayerWechatMoments.setVisibility(View.VISIBLE);

                holder.videoPlayerTag.setVisibility(View.GONE);
                holder.tvVideoItemCopyright.setVisibility(View.GONE);
                holder.videoPlayerSource.setVisibility(View.GONE);
                holder.videoPlayerEye.setVisibility(View.GONE);
            }
        });
        videoPlayerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {

            @Override
            public void onRenderingStart() {
                /*防止切换的时候，currentMediaInfo==null*/
                if(videoPlayerView.getCurrentMediaInfo()!=null){
                    int maxProgress = videoPlayerView.getCurrentMediaInfo().getDuration();
                    holder.bottomProgressBar.setMax(maxProgress);
                }


            }
        });
        videoPlayerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                // Resumes only once after a seek that happened while paused, and only if the
                // fragment still has data.
                if(isPaused&&!newsFragment.getHasNoData()){
                    isPaused=false;
                    videoPlayerView.f();
                }
            }
        });
        videoPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // While more items are loading, completion does not advance, because the positions
                // may change.
                if(isLoadingMore){
                    return;
                }
                Logger.warn("视频列表","onCompletion=====播放结束.index="+getPlayingPosition());
                /*是否是最后一条了*/
                if (getPlayingPosition() == dataList.size() - 1) {
                    //停留最后一条，恢复最后一条
                    resetHolderVisibility();
                    return;
                }else{
                    playingPosition++;
                }
                //判断是否播放下一条
                if (getPlayingPosition() >= dataList.size())
                    return;

                // playingPosition is raised a second time here, so a video that ended at p leaves
                // it at p + 2 before the scroll below.
                playingPosition++;
                if (autoClickEnabled) {
                    recyclerView.j(getPlayingPosition()-1);
                    /*居中显示，不要百分百居中，要减去，不然挡住上一条的信息不好理解*/
                    layoutManager.f(getPlayingPosition()-1, -(itemHeight/2));

                    View view = recyclerView.getLayoutManager().c(getPlayingPosition());
                    Logger.warn("视频列表","onCompletion=====播放下一条.index="+getPlayingPosition());
                    if (view!=null) {
                        Logger.warn("视频列表","onCompletion=====有view对象");
                        RecyclerView.ViewHolder holder =  recyclerView.g(view);
                        if (holder!=null) {
                            /*先恢复上一条的ui状态*/
                            resetHolderVisibility();

                            /*判断是不是视频控件*/
                            if (holder instanceof VideoViewHolder) {
                                currentHolder = (VideoViewHolder) holder;
                                currentHolder.controllerStopPlay.performClick();

                                // Remembers the holder in the last visible video slot. It is used
                                // as a fallback when the target view is not laid out.
                                View view2 = layoutManager.c(layoutManager.J());
                                if (view2!=null) {
                                    RecyclerView.ViewHolder holder2 =  recyclerView.g(view2);
                                    if (holder2 instanceof VideoViewHolder) {
                                        currentHolder2 = (VideoViewHolder) holder2;
                                    }
                                }

                            } else {
                                /*不是视频,跳过，看看下一个是不是视频*/
                                currentPosition = getNextVideoPosition(getPlayingPosition(),0);
                                // Sets the position to one before the next video, so the next
                                // completion or step lands on that video.
                                playingPosition = currentPosition-1;
                                Logger.error("视频列表", "准备要播放的不是视频，下一条的视频下标应为：" + currentPosition + "---mPos=" + playingPosition);
                            }
                        }
                    }else{
                        // If the target row has no view yet, falls back to the remembered last
                        // visible video holder.
                        if (currentHolder2 != null) {
                            resetHolderVisibility();
                            currentHolder = currentHolder2;
                            currentHolder.controllerStopPlay.performClick();
                        }
                    }
                }else{
                    resetHolderVisibility();
                }
            }
        });
        videoPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Logger.error("video", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());

            }
        });
        videoPlayerView.setOnScreenBrightness(new AliyunVodPlayerView.u() {
            @Override
            public void a(int mBrightness) {
                setScreenBrightness(mBrightness);
                if(videoPlayerView!=null){
                    videoPlayerView.setScreenBrightness(mBrightness);
                }
            }
        });
        videoPlayerView.setOnVolumeListener(new AliyunVodPlayerView.v() {
            @Override
            public void a(float volume) {
                // The listener gives volume on a 0–100 scale and the player takes 0–1, so 50
                // becomes 0.5.
                videoPlayerView.setCurrentVolume(volume/100);
            }
        });

        videoPlayerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.y() {
            @Override
            public void a() {
                holder.videoTopLayout.setVisibility(View.GONE);
            }
        });

        videoPlayerView.setOnPlayerInfoListener(new AliyunVodPlayerView.s() {
            @Override
            public void a(long position) {
                // The position is cast to int for the progress bar. Values past the media duration
                // are ignored.
                int progress = (int)position;
                if (progress > videoPlayerView.getMediaInfo().getDuration()) {
                    return;
                }
                holder.bottomProgressBar.setProgress(progress);
            }
        });

        if (videoPlayerView != null &&  videoPlayerView.getmControlView() != null) {
            videoPlayerView.getmControlView().setOnControlHideShowListener(new ControlView.k() {
                @Override
                public void a(boolean isShow) {
                    // While the cover is showing, the bottom bar is left alone. Otherwise it is
                    // visible only when the controls are hidden.
                    if (holder.videoTopLayout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    holder.bottomProgressBar.setVisibility(isShow ? View.GONE : View.VISIBLE);
                }
            });

            videoPlayerView.getmControlView().setOnBackClickListener(new ControlView.j() {
                @Override
                public void a() {
                    // Back in full screen returns to the small mode. In small mode, back does
                    // nothing here.
                    if (videoPlayerView.getScreenMode() == AliyunScreenMode.Full) {
                        videoPlayerView.a(AliyunScreenMode.Small, false);
                    } else if (videoPlayerView.getScreenMode() == AliyunScreenMode.Small) {
                    }
                }
            });
        }
    }

    /**
     * 开启播放
     */
    public void playVideo(AliyunVodPlayerView _videoPlayerView, String url, String title) {
        if (_videoPlayerView == null) {
            return;
        }

        // Hides the picture and controls until the new source is prepared. onPrepared makes them
        // visible again.
        if (null != _videoPlayerView && null != _videoPlayerView.getPlayerView() && null != _videoPlayerView.getmControlView()) {
            _videoPlayerView.getPlayerView().setVisibility(View.GONE);
            _videoPlayerView.getmControlView().a(ViewAction.HideType.Normal);
        }

        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        PlayerConfig playerConfig = _videoPlayerView.getPlayerConfig();
        if (null != playerConfig) {
            // Network timeout of 5000 ms with a single retry, so a dead link fails fast.
            playerConfig.mNetworkTimeout = 5000;
            playerConfig.mNetworkRetryCount = 1;
            _videoPlayerView.setPlayerConfig(playerConfig);
        }
        urlSource.setTitle(title);
        _videoPlayerView.a(urlSource, false);

        newsFragment.setPlayEnabled(true);
        // Tells the fragment which position is playing so its scroll handling can follow it.
        newsFragment.setPlayIndex(playingPosition);
        /*记录最后一个可见的视频holder*/
        if(autoClickEnabled){
            View view = layoutManager.c(layoutManager.J());
            if (view!=null) {
                RecyclerView.ViewHolder holder =  recyclerView.g(view);
                if (holder instanceof VideoViewHolder) {
                    currentHolder2 = (VideoViewHolder) holder;
                }
            }else{
                Logger.warn("视频列表","获取最后一个可见view时，为空=====");
            }
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        NewHeaderView headerView;

        public HeaderViewHolder(View view) {
            super(view);
            headerView = (NewHeaderView) view;
        }
    }
}

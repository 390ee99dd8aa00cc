/*
 * Plays one article's audio at a time in a background service whose MediaPlayer and current URL,
 * title and duration are static, so other screens can read them directly. Once onCreate registers
 * it, commands arrive as sticky AudioPlayerEvents on the main thread. isNext and isNewDetail set a
 * new source and call startPlayback, isPlaying and isStop resume or pause, and isKill clears the
 * state and stops the service. startPlayback resets the player and prepares it asynchronously;
 * when preparation finishes it posts a sticky AudioDurationEvent and starts. At the end of a track
 * a sticky AudioMessageEvent carries the current detail and URL, and listeners decide what plays
 * next.
 */
package com.galvovex.hegang.newsdetail.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.common.MapUtil;
import com.galvovex.hegang.newsdetail.bean.NewsDetailResponse;
import com.galvovex.hegang.newsdetail.model.AudioDurationEvent;
import com.galvovex.hegang.newsdetail.model.AudioMessageEvent;
import com.galvovex.hegang.newsdetail.model.AudioPlayerEvent;
import com.galvovex.hegang.util.DateUtil;
import com.galvovex.hegangCommon.util.Logger;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    /**
     * Shared with other components; it is created in onCreate and released in onDestroy, so it is
     * null before the service first starts.
     */
    public static MediaPlayer mediaPlayer;
    public static String curAudioUrl;
    public static String curTitle,curDuration;
    public static  NewsDetailResponse curNewsDetail;
    /**
     * Fully qualified class name built from the app package name; isServiceRunning matches running
     * services against it.
     */
    public static String serviceClassName = ReaderApplication.getInstace().packageName + ".newsdetail.service." + AudioService.class.getSimpleName();
    /**
     * binder is below
     */
    public class LocalBinder extends Binder {

    }

    private final IBinder binder = new LocalBinder();

    public AudioService() {
    }

    /**
     * Set from list-driven playback; its "title" entry becomes curTitle.
     */
    public HashMap<String, String> curNewsDetailInfo;

    public void startPlayback() {
        if (null != mediaPlayer) {
            // isPlaying and stop throw IllegalStateException in some player states; the exception
            // is swallowed so the reset below still runs.
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (Exception e) {

            }

            if (!mediaPlayer.isPlaying()) {
                // reset returns the player to the idle state, which setDataSource requires before
                // a new URL can be set.
                mediaPlayer.reset();
                try {
                    mediaPlayer.setDataSource(curAudioUrl);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            AudioDurationEvent event_PlayerTime = new AudioDurationEvent();
                            int durationInt=AudioService.mediaPlayer.getDuration();
                            // getDuration is in milliseconds and is formatted with the "mm:ss"
                            // pattern; the check keeps a null or literal "null" result out of the
                            // event and curDuration.
                            String duration= DateUtil.formatMillis(durationInt,"mm:ss");

                            if (null != duration && !"null".equalsIgnoreCase(duration)) {
                                event_PlayerTime.duration = duration;
                                curDuration=duration;
                            }

                            event_PlayerTime.curNewsDetailInfo = curNewsDetailInfo;
                            event_PlayerTime.flag = 1;
                            event_PlayerTime.durationInt = durationInt;
                            event_PlayerTime.isCurPlaying = true;
                            // Sticky, so a screen that subscribes after preparation still gets the
                            // latest duration and playing state.
                            EventBus.getDefault().postSticky(event_PlayerTime);
                            // Playback starts only here, after preparation; calling start before
                            // prepare completes fails.
                            mediaPlayer.start();
                        }
                    });
                    // prepareAsync keeps buffering a network source off the main thread. If
                    // setDataSource throws, the trace is printed and nothing plays.
                    mediaPlayer.prepareAsync();

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

        }
    }






    /**
     * Sticky, so a command posted before the service registered is delivered during register in
     * onCreate.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void fromNewsListMessage(AudioPlayerEvent audioPlayerEvent) {

        // Cleared on every command and set again only by isNewDetail, so after list-driven
        // playback the completion event carries a null detail.
        curNewsDetail=null;

        // The flags are tested in order and only the first one that is true is handled.
        if (audioPlayerEvent.isNext) {

            Logger.error("fromNewsListMessage ", "isNext");
            curAudioUrl = audioPlayerEvent.audioUrl;
            curNewsDetailInfo = audioPlayerEvent.curNewsDetailInfo;
            //更新歌曲名称
            if (null != curNewsDetailInfo) {
                curTitle = MapUtil.getStringValue(curNewsDetailInfo, "title");
                //播放由服务来进行
            }

            Logger.error("curAudioUrl 2 ",""+curAudioUrl);

            startPlayback();


        } else if (audioPlayerEvent.isPlaying) {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }


        } else if (audioPlayerEvent.isStop) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }


        }  else if (audioPlayerEvent.isKill) {

            // isKill clears the static state so readers see nothing loaded.
            curAudioUrl = null;
            curTitle = null;
            curDuration=null;

            curNewsDetail = null;
            curNewsDetailInfo=null;
            AudioDurationEvent event_PlayerTime = new AudioDurationEvent();
            event_PlayerTime.duration = "0";
            // curDuration ends as "0" rather than null, matching the duration in the posted event.
            curDuration="0";
            event_PlayerTime.flag = 1;
            event_PlayerTime.isCurPlaying = false;
            event_PlayerTime.isKill = true;

            EventBus.getDefault().postSticky(event_PlayerTime);

            // stopSelf leads to onDestroy, which releases the player and unregisters from
            // EventBus.
            stopSelf();//退出播放service

        }

        else if (audioPlayerEvent.isNewDetail) {
            // Detail-page playback: the title comes from the response, while the URL comes from
            // the event even when the response is null.
            curNewsDetail = audioPlayerEvent.newsDetailResponse;
            if (null != curNewsDetail) {
                curTitle = curNewsDetail.title;
                //播放由服务来进行
            }
            curAudioUrl = audioPlayerEvent.audioUrl;
            Logger.error("curAudioUrl 2 ",""+curAudioUrl);
            startPlayback();
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Logger.error("onCompletion", "onCompletion");
        AudioMessageEvent event = new AudioMessageEvent();
        event.isAudioCompletion = true;
        event.newsDetailResponse = curNewsDetail;
        if (null != curNewsDetail) {
            curTitle = curNewsDetail.title;
        }
        event.audioUrl = curAudioUrl;
        // Posted sticky so a listener can pick the next item from the detail and URL even if it
        // subscribes later.
        EventBus.getDefault().postSticky(event);
        //播放由服务来进行
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The player must exist before register, because register can at once deliver a pending
        // sticky command that uses it.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        //注册完成监听
        mediaPlayer.setOnCompletionListener(this);
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
            }
            mediaPlayer.release();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The URL is left as an empty string rather than null after shutdown.
        curAudioUrl = "";
        EventBus.getDefault().unregister(this);

    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        if (null != mediaPlayer) {
            mediaPlayer.reset();
        }
        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start request replays whatever curAudioUrl holds. START_NOT_STICKY means the system
        // does not recreate the service after killing it.
        this.startPlayback();
        return START_NOT_STICKY;
    }

    /**
     * 某个服务是否正在运行的方法
     *
     * @param mContext 上下文
     * @return 是否包含该服务
     */
    public static boolean isServiceRunning(Context mContext) {
        // Scans the running-service list, which getRunningServices returns up to Integer.MAX_VALUE
        // entries long, for an entry whose class name equals serviceClassName.
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager)
                mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(Integer.MAX_VALUE);
        // An empty list returns false at once.
        if (serviceList.size() <= 0) {
            return false;
        }

        for (int i = 0; i < serviceList.size(); i++) {
            String service = serviceList.get(i).service.getClassName().toString();
            if (service.equals(serviceClassName)) {
                isRunning = true;
                Logger.error("++++++++++++++++++++++++:", service + " : " + serviceClassName);
                break;
            }
        }
        return isRunning;
    }


}

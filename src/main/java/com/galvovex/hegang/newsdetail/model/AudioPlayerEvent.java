/*
 * Plain public-field event with playback flags, an audio URL, a news detail response and a string
 * map of current news detail info.
 */
package com.galvovex.hegang.newsdetail.model;

import com.galvovex.hegang.newsdetail.bean.NewsDetailResponse;

import java.util.HashMap;

public class AudioPlayerEvent {

    public boolean isStop;
    public boolean isPlaying;
    public boolean isKill;
    public String audioUrl;
    public NewsDetailResponse newsDetailResponse;
    public boolean isNewDetail;
    public boolean isNext;
    public HashMap<String, String> curNewsDetailInfo;

}

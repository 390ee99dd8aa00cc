/*
 * Plain public-field message about audio playback: flags for next, stop, playing, kill, completion
 * and new-detail, plus the audio URL, the related news detail and a current position.
 */
package com.galvovex.hegang.newsdetail.model;

import com.galvovex.hegang.newsdetail.bean.NewsDetailResponse;

public class AudioMessageEvent {

    public boolean isNext;
    public boolean isStop;
    public boolean isPlaying;
    public boolean isKill;
    public String audioUrl;
    public NewsDetailResponse newsDetailResponse;
    public boolean isNewDetail;
    public boolean isAudioCompletion;
    public int currentPosition;

    @Override
    public String toString() {
        // Lists every field except currentPosition.
        return "AudioMessageEvent{" +
                "isNext=" + isNext +
                ", isStop=" + isStop +
                ", isPlaying=" + isPlaying +
                ", isKill=" + isKill +
                ", audioUrl='" + audioUrl + '\'' +
                ", newsDetailResponse=" + newsDetailResponse +
                ", isNewDetail=" + isNewDetail +
                ", isAudioCompletion=" + isAudioCompletion +
                '}';
    }
}

/*
 * Event carrying a live-stream update: a flag, the stream and article info, a header image URL,
 * title, type, status and a finished flag.
 */
package com.galvovex.hegang.newsdetail.model;

import com.galvovex.hegang.newsdetail.bean.LivingResponse;

public class LivingResponseEvent {

    public int flag;

    public LivingResponse.MainEntity.LiveStream liveStream;

    public LivingResponse.MainEntity.ArticleInfo articleInfo;

    public String headerImgUrl;

    public String liveTitle;

    /**
     * status starts at 1 and isFinished at false unless the sender sets them.
     */
    public int status = 1;

    public int type;

    public boolean isFinished = false;


    @Override
    public String toString() {
        return "LivingResponseEvent{" +
                "liveTitle='" + liveTitle + '\'' +
                ", headerImgUrl='" + headerImgUrl + '\'' +
                ", flag=" + flag +
                ", liveStream=" + liveStream +
                ", articleInfo=" + articleInfo +
                '}';
    }
}

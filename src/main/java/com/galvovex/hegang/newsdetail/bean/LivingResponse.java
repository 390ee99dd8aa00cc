/*
 * Models the JSON answer for a live event with Gson. objectFromData parses the whole text into
 * this object. main holds the event, and list holds posts of the same MainEntity shape, each with
 * its author, content, stream, article info and attachments. Every nested class is Serializable
 * too, since Java serialization of the response fails if any object it reaches is not.
 */
package com.galvovex.hegang.newsdetail.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * getLiveList answer: the live event itself (main) and one page of its posts (list).
 */
public class LivingResponse implements Serializable {

    private boolean success;
    private String msg;
    private MainEntity main;
    /**
     * Posts use the same class as the event, so any key missing from a post's JSON leaves that
     * field at its default of 0, false or null.
     */
    private List<MainEntity> list;

    /**
     * Any parse failure, such as malformed JSON, is caught and becomes null, so callers must check
     * the result before reading it.
     */
    public static LivingResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, LivingResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public MainEntity getMain() {
        return main;
    }

    public List<MainEntity> getList() {
        return list;
    }

    public static class MainEntity implements Serializable {
        private int fileID;
        private int userType;
        private String userName;
        private String publishTime;
        private String content;
        private int liveStatus;
        private LiveStream liveStream;
        /**
         * articleInfo and faceUrl have no getters and are read directly; Gson fills public and
         * private fields alike.
         */
        public ArticleInfo articleInfo;
        private AttachmentsEntity attachments;
        public String faceUrl;

        public int getFileID() {
            return fileID;
        }

        public int getUserType() {
            return userType;
        }

        public String getUserName() {
            return userName;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getContent() {
            return content;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public LiveStream getLiveStream() {
            return liveStream;
        }

        public AttachmentsEntity getAttachments() {
            return attachments;
        }

        public static class LiveStream implements Serializable {
            public boolean disabled;
            public int playStatus;
            public String rtmpUrl;
            public String playbackUrl;
        }

        public static class ArticleInfo implements Serializable {
            public int praiseStatus;
            /**
             * praiseAmount arrives as a string while countClick is an int, so the praise count
             * must be parsed before any arithmetic.
             */
            public String praiseAmount;
            public int countClick;
            /**
             * Gson matches these two fields to JSON keys by their exact names, so renaming them
             * stops them from being filled.
             */
            public String 直播开始时间;
            public String 直播结束时间;
            public String title;
        }

        public static class AttachmentsEntity implements Serializable {
            private List<String> pics;
            private List<String> videos;
            private List<String> videoPics;
            private int pic1width;
            private int pic1height;

            public List<String> getPics() {
                return pics;
            }

            public List<String> getVideos() {
                return videos;
            }

            public List<String> getVideoPics() {
                return videoPics;
            }

            public int getPic1width() {
                return pic1width;
            }

            /**
             * The first picture's size is the only attachment data with setters, so callers can
             * overwrite it after parsing.
             */
            public void setPic1width(int pic1width) {
                this.pic1width = pic1width;
            }

            public int getPic1height() {
                return pic1height;
            }

            public void setPic1height(int pic1height) {
                this.pic1height = pic1height;
            }
        }
    }
}

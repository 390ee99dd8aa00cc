/*
 * Holds one programme entry and its list of nested SvaListBean items, filled either from JSON
 * through Gson or from an Android Parcel. objectFromData parses a single JSON object,
 * objectFromData2 parses a JSON array, and arrayTvcastListBeanFromData parses an array of the
 * nested items alone. In each class, writeToParcel and the Parcel constructor must write and read
 * the same fields in the same order, because a Parcel stores values by position, not by name. The
 * nested list travels through writeTypedList and is rebuilt with SvaListBean.CREATOR.
 */
package com.galvovex.hegang.tvcast.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TvcastProgrammeBean implements Parcelable {

    private int fileId;
    private String publishTime;
    private String editor;
    private int articleType;
    private String status;
    private int columnID;
    private String svaTime;
    private List<SvaListBean> svaList;

    /**
     * Reads fields in exactly the order writeToParcel writes them: fileId, publishTime, editor,
     * articleType, status, columnID, svaTime, svaList; adding or moving a field here without the
     * same change there shifts every later read.
     */
    protected TvcastProgrammeBean(Parcel in) {
        fileId = in.readInt();
        publishTime = in.readString();
        editor = in.readString();
        articleType = in.readInt();
        status = in.readString();
        columnID = in.readInt();
        svaTime = in.readString();
        // A list written as null comes back as null, and each element is rebuilt by the nested
        // CREATOR.
        svaList = in.createTypedArrayList(SvaListBean.CREATOR);
    }

    /**
     * Android uses this to rebuild instances from a Parcel, for example when the bean is passed in
     * a Bundle.
     */
    public static final Creator<TvcastProgrammeBean> CREATOR = new Creator<TvcastProgrammeBean>() {
        @Override
        public TvcastProgrammeBean createFromParcel(Parcel in) {
            return new TvcastProgrammeBean(in);
        }

        @Override
        public TvcastProgrammeBean[] newArray(int size) {
            return new TvcastProgrammeBean[size];
        }
    };

    /**
     * Gson returns null for a null or empty string and throws JsonSyntaxException for malformed
     * JSON; JSON keys map to fields by name, so a missing key leaves the default 0 or null.
     */
    public static TvcastProgrammeBean objectFromData(String str) {

        return new Gson().fromJson(str, TvcastProgrammeBean.class);
    }

    public static ArrayList<TvcastProgrammeBean> objectFromData2(String str) {

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // TvcastProgrammeBean objects instead of generic maps.
        Type listType = new TypeToken<ArrayList<TvcastProgrammeBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }


    public int getArticleType() {
        return articleType;
    }

    public int getColumnID() {
        return columnID;
    }

    public String getEditor() {
        return editor;
    }

    public int getFileId() {
        return fileId;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getStatus() {
        return status;
    }

    public List<SvaListBean> getSvaList() {
        return svaList;
    }

    public String getSvaTime() {
        return svaTime;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public void setColumnID(int columnID) {
        this.columnID = columnID;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSvaList(List<SvaListBean> svaList) {
        this.svaList = svaList;
    }

    public void setSvaTime(String svaTime) {
        this.svaTime = svaTime;
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(getFileId());
        parcel.writeString(getPublishTime());
        parcel.writeString(getEditor());
        parcel.writeInt(getArticleType());
        parcel.writeString(getStatus());
        parcel.writeInt(getColumnID());
        parcel.writeString(getSvaTime());
        // Writes a count and then each element through SvaListBean.writeToParcel, or a null marker
        // when the list is null.
        parcel.writeTypedList(getSvaList());
    }

    /**
     * One nested item of svaList. Its field names are the JSON keys Gson reads, and it has its own
     * parcel layout with the same ordering rule as the outer class.
     */
    public static class SvaListBean implements Parcelable{

        private int fileId;
        private int linkId;
        private String title;
        private String startTime;
        private int type;
        private String svaAddress;
        private String publishUrl;
        private String touchUrl;
        private String poster;
        private String author;
        private String createTime;

        /**
         * The no-argument constructor lets Gson create instances before it sets the fields.
         */
        public SvaListBean() {
        }

        public static ArrayList<SvaListBean> arrayTvcastListBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<SvaListBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public String getAuthor() {
            return author;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getFileId() {
            return fileId;
        }

        public int getLinkId() {
            return linkId;
        }

        public String getPoster() {
            return poster;
        }

        public String getPublishUrl() {
            return publishUrl;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getSvaAddress() {
            return svaAddress;
        }

        public String getTitle() {
            return title;
        }

        public String getTouchUrl() {
            return touchUrl;
        }

        public int getType() {
            return type;
        }


        public void setAuthor(String author) {
            this.author = author;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFileId(int fileId) {
            this.fileId = fileId;
        }

        public void setLinkId(int linkId) {
            this.linkId = linkId;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public void setPublishUrl(String publishUrl) {
            this.publishUrl = publishUrl;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setSvaAddress(String svaAddress) {
            this.svaAddress = svaAddress;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTouchUrl(String touchUrl) {
            this.touchUrl = touchUrl;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // This order is the contract for the Parcel constructor below: fileId, linkId, title,
            // startTime, type, svaAddress, publishUrl, touchUrl, poster, author, createTime.
            parcel.writeInt(getFileId());
            parcel.writeInt(getLinkId());
            parcel.writeString(getTitle());
            parcel.writeString(getStartTime());
            parcel.writeInt(getType());
            parcel.writeString(getSvaAddress());
            parcel.writeString(getPublishUrl());
            parcel.writeString(getTouchUrl());
            parcel.writeString(getPoster());
            parcel.writeString(getAuthor());
            parcel.writeString(getCreateTime());

        }

        /**
         * Must stay in step with writeToParcel above; reading an int where a string was written
         * would misalign every later field.
         */
        protected SvaListBean(Parcel in) {
            fileId = in.readInt();
            linkId = in.readInt();
            title = in.readString();
            startTime = in.readString();
            type = in.readInt();
            svaAddress = in.readString();
            publishUrl = in.readString();
            touchUrl = in.readString();
            poster = in.readString();
            author = in.readString();
            createTime = in.readString();
        }

        /**
         * Passed to createTypedArrayList in the outer Parcel constructor to rebuild each list
         * element.
         */
        public static final Creator<TvcastProgrammeBean.SvaListBean> CREATOR = new Creator<TvcastProgrammeBean.SvaListBean>() {
            @Override
            public TvcastProgrammeBean.SvaListBean createFromParcel(Parcel in) {
                return new TvcastProgrammeBean.SvaListBean(in);
            }

            @Override
            public TvcastProgrammeBean.SvaListBean[] newArray(int size) {
                return new TvcastProgrammeBean.SvaListBean[size];
            }
        };
    }
}

/*
 * Serializable holder for one live reminder, passed as JSON inside alarm intents and stored in the
 * reminder table.
 */
package com.galvovex.hegang.common.reminder;

import java.io.Serializable;

public class ReminderBean implements Serializable {

    private int fileID;
    private int linkID;

    public int getLinkID() {
        return linkID;
    }

    public void setLinkID(int linkID) {
        this.linkID = linkID;
    }

    private String title;

    /**
     * Wall-clock milliseconds; AlarmScheduler treats zero or less as unset.
     */
    private long alarm;

    public void setAlarm(long alarm) {
        this.alarm = alarm;
    }

    public long getAlarm() {
        return alarm;
    }

    public int getFileID() {
        return fileID;
    }

    public void setFileId(int fileID) {
        this.fileID = fileID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

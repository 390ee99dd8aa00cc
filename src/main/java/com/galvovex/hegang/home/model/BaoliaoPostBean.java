package com.galvovex.hegang.home.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The tip-off posted as the JSON body: the form's fields, the uploaded attachments (as JSON) and the signature.
 */
public class BaoliaoPostBean implements Serializable {

    public String sid;
    public String userID;
    public String userName;
    public String phone;
    public String topic;
    public String content;
    public String attachment;
    public String deviceID;
    public String source;
    public String sign;
    public AttachmentBean attachmentBean;

    public static class AttachmentBean implements Serializable {
        public ArrayList<String> pics;
        public ArrayList<String> videos;
        public ArrayList<String> videoPics;
    }
}

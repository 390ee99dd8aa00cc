package com.galvovex.hegang.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * The tip-off posted as the JSON body: the form's fields, the uploaded attachments (as JSON) and the signature.
 */
public class BaoliaoPostBean implements Serializable {

    /**
     * The field names become the keys of the posted JSON, so renaming one changes the body the
     * server receives.
     */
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
        public List<String> pics;
        public List<String> videos;
        public List<String> videoPics;
    }
}

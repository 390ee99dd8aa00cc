/*
 * Holds one member's account data parsed from JSON with Gson, and can write it back to JSON. The
 * static factories parse either a whole JSON text or the text stored under one key of a JSON
 * object, and objectToString serialises an Account so that objectFromData can read it again.
 * getPostUserInfo builds a separate JSON text of the user's details from an Account, a third-party
 * id and values held by ReaderApplication. The nested InteractionEntity and its ListEntity are
 * filled in the same pass when the JSON has an interaction key, and they can also be parsed on
 * their own.
 */
package com.galvovex.hegang.memberCenter.beans;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Account implements Serializable {

    private int uid;
    private String address;
    private String faceUrl;
    private int sex;
    private String mobile;
    private String nickName;
    private int scores;
    private String fullName;
    /**
     * Gson reads this from JSON, but getPostUserInfo never uses it: the sid it sends comes from
     * the app's string resources.
     */
    private String sid;
    /**
     * A nonzero value makes getPostUserInfo add an openID key; 0 leaves it out.
     */
    private int uType;
    private boolean success;
    private boolean firstRegister;
    private String msg;
    /**
     * Public fields are still filled by Gson by field name, like the private ones; this String
     * userID is separate from the int uid that getPostUserInfo sends under the userID key.
     */
    public String code;
    public String userID;
    private InteractionEntity interaction;
    private boolean isThirdPartyLogin;
    public String inviteCode = "";// an account the server gives no code keeps an empty one, as the invite links expect
    private int inviteNum;
    /**
     * Starts as "", so an account parsed from JSON without this key returns "" from
     * getCountryCode, not null; Gson runs field initialisers through the implicit no-arg
     * constructor before it sets fields.
     */
    private String countryCode = "";// 国际通用code

    /**
     * Gson's parse errors are not caught here, unlike in objectFromData(String).
     */
    public static List<Account> arrayAccountFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic ArrayList<Account> type at runtime,
        // which Gson needs to build Account elements rather than plain maps.
        Type listType = new TypeToken<ArrayList<Account>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Sends thirdId under the password key, and the mobile number under both userPhone and
     * loginName. Any exception, including a failure reading the resource or the cache, returns
     * null rather than partial JSON. A null field such as nickName is simply left out, because
     * org.json's put with a null value removes the key.
     */
    public static String getPostUserInfo(Account account,String thirdId) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
            jsonObject.put("userID", account.getUid());
            jsonObject.put("password", thirdId);
            jsonObject.put("nickName", account.getNickName());
            jsonObject.put("userPhone", account.getMobile());
            jsonObject.put("loginName", account.getMobile());
            jsonObject.put("faceUrl", account.getFaceUrl());
            jsonObject.put("uType", account.getuType());
            // Example: with uType 0 and no null fields the result has eight keys; any other uType
            // adds a ninth, openID, read from the app cache under thirdPartyUserId.
            if(account.getuType() != 0){
                jsonObject.put("openID", ReaderApplication.getInstace().mCache.getAsString("thirdPartyUserId"));//open登录ID

            }
        } catch (Exception e) {
            return null;
        }

        return jsonObject.toString();
    }

    /**
     * Catches every exception, so malformed JSON gives null; callers must check for it.
     */
    public static Account objectFromData(String str) {

        try {
            return new Gson().fromJson(str, Account.class);
        } catch (Exception e) {
            return null;
        }


    }

    /**
     * Gson writes every non-static field under its field name, including the nested interaction,
     * and by default skips fields that are null.
     */
    public static String objectToString(Account account) {

        return new Gson().toJson(account);
    }

    public String getAddress() {
        return address;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getFullName() {
        return fullName;
    }

    public InteractionEntity getInteraction() {
        return interaction;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMsg() {
        return msg;
    }

    public String getNickName() {
        return nickName;
    }

    public int getScores() {
        return scores;
    }

    public int getSex() {
        return sex;
    }

    public String getSid() {
        return sid;
    }

    public int getUid() {
        return uid;
    }

    public boolean isFirstRegister() {
        return firstRegister;
    }

    public boolean isIsThirdPartyLogin() {
        return isThirdPartyLogin;
    }

    public int getuType() {
        return uType;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setFirstRegister(boolean firstRegister) {
        this.firstRegister = firstRegister;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setInteraction(InteractionEntity interaction) {
        this.interaction = interaction;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public void setIsThirdPartyLogin(boolean isThirdPartyLogin) {
        this.isThirdPartyLogin = isThirdPartyLogin;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setuType(int uType) {
        this.uType = uType;
    }

    /**
     * The interaction block of an account: a list of entries, each holding a qid, a type and a
     * count, all as strings.
     */
    public static class InteractionEntity implements Serializable {

        private List<ListEntity> list;

        public static List<InteractionEntity> arrayInteractionEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<InteractionEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static InteractionEntity objectFromData(String str) {

            return new Gson().fromJson(str, InteractionEntity.class);
        }

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        /**
         * count is a String, so Gson reads a numeric JSON value such as 3 as the text "3".
         */
        public static class ListEntity implements Serializable {

            private String qid;
            private String type;
            private String count;

            public static List<ListEntity> arrayListEntityFromData(String str) {

                Type listType = new TypeToken<ArrayList<ListEntity>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static ListEntity objectFromData(String str) {

                return new Gson().fromJson(str, ListEntity.class);
            }

            public String getCount() {
                return count;
            }

            public String getQid() {
                return qid;
            }

            public String getType() {
                return type;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public void setQid(String qid) {
                this.qid = qid;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * org.json returns the value under key as text, turning a nested object into its JSON
             * text, and Gson then parses that text. Only JSONException is caught, which covers bad
             * outer JSON or a missing key; it is logged and null is returned. A Gson error on the
             * inner text reaches the caller.
             */
            public static ListEntity objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), ListEntity.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            /**
             * On JSONException this returns a new empty list instead of null, so callers can
             * iterate without a null check.
             */
            public static List<ListEntity> arrayListEntityFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    Type listType = new TypeToken<ArrayList<ListEntity>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return new ArrayList();
            }
        }

        public static InteractionEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), InteractionEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<InteractionEntity> arrayInteractionEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<InteractionEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList();
        }
    }

    /**
     * Example: for {"data":{"uid":5}} and key "data", getString gives {"uid":5} and the result has
     * uid 5. With key "user", getString throws, and the method logs the error and returns null.
     */
    public static Account objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), Account.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Follows the same path as the keyed objectFromData, but parses an array; on JSONException it
     * returns an empty list rather than null.
     */
    public static List<Account> arrayAccountFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<Account>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }
}

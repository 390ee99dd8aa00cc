package com.galvovex.hegang.askbarPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The fields of getAskBarPlusQuestionDetail beyond the question itself: the ask bar's picture and id, and who answers.
 */
public class AskBarQuestionDetailBean implements Serializable {

    private String imgUrl;
    private int askbarID;
    private int answerID;

    /**
     * Gson leaves missing fields null for strings and 0 for ints. Null or empty input gives null.
     */
    public static AskBarQuestionDetailBean objectFromData(String str) {

        return new Gson().fromJson(str, AskBarQuestionDetailBean.class);
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getAskbarID() {
        return askbarID;
    }

    public int getAnswerID() {
        return answerID;
    }
}

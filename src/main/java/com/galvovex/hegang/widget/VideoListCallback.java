package com.galvovex.hegang.widget;

/** What a news list that plays videos in its rows tells its adapter and takes from it. */
public interface VideoListCallback {

    /** 1 = the list scrolls towards later rows, 2 = towards earlier ones. */
    void setScrollDirection(int scrollDirection);

    boolean getHasNoData();

    /**
     * While false, the rows are not to start playing.
     */
    void setPlayEnabled(boolean playEnabled);

    /**
     * This is a row of the list, by its position.
     */
    void setPlayIndex(int playIndex);
}

/*
 * Gives every screen event one method, and each maps its arguments onto the three slots of record:
 * an event name, a name and an id. Everything ends up as one log line. start and onAppExit only
 * switch the started flag, which changes the text of the log line and never stops an event from
 * being logged.
 */
package com.galvovex.hegang.common;

import com.galvovex.hegangCommon.util.Logger;

/**
 * The app's user-behaviour analytics: one entry per event the screens report (the collecting
 * service itself is not part of the app; events go to the log).
 */
public class AnalysisManager {

    public static final String TAG = "AnalysisManager";
    private static final AnalysisManager instance = new AnalysisManager();
    /**
     * Events sent before start, or after onAppExit, are still logged, marked "(not started)".
     */
    private boolean started;

    public static AnalysisManager getInstance() {
        return instance;
    }

    public void start() {
        started = true;
        record("start", null, null);
    }

    public void onAppExit() {
        record("exit", null, null);
        // The exit is logged before the flag is cleared, so it still counts as started.
        started = false;
    }

    public void recordColumn(String columnName) {
        record("column", columnName, null);
    }

    public void recordArticleClick(String columnName, String articleId) {
        record("click", columnName, articleId);
    }

    public void recordPraise(String columnName, String articleId) {
        record("praise", columnName, articleId);
    }

    public void recordCollect(String columnName, String articleId) {
        record("collect", columnName, articleId);
    }

    public void recordComment(String columnName, String articleId) {
        record("comment", columnName, articleId);
    }

    public void trackEvent(String contentId, String contentType) {
        // The content type goes in the name slot and the content id in the id slot.
        record("share", contentType, contentId);
    }

    public void commitDataShow(String moduleFlag, String moduleName) {
        record("show", moduleFlag, moduleName);
    }

    public void commitDataBack(String moduleFlag, String moduleName) {
        record("back", moduleFlag, moduleName);
    }

    private void record(String event, String name, String id) {
        // This gives "click: news, 12", or "click (not started): news, 12" before start. Missing
        // values print as "null".
        Logger.info(TAG, event + (started ? "" : " (not started)") + ": " + name + ", " + id);
    }
}

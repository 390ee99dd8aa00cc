/*
 * Reports point-earning user actions and refreshes the user's stats afterwards. commitScoreEvent
 * sends sid, uid and an action type. When the reply is a success with a positive score, it shows a
 * toast built from getScoreMessage and posts a UserStatsEvent with the points just gained. It then
 * calls loadUserBaseInfo, which fetches the account info and posts a second UserStatsEvent with
 * the totals. It also caches a score_mall_url_refresh marker with a lifetime argument of 240.
 */
package com.galvovex.hegang.common;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.memberCenter.beans.AccountBaseInfo;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class ScoreManager {
    private static volatile ScoreManager instance;
    /**
     * Bound to the application when the singleton is built; it is used only for the score mall
     * refresh marker.
     */
    private CacheManager cacheManager = CacheManager.get(ReaderApplication.getInstace());

    private ScoreManager() {
    }

    public static ScoreManager getInstance() {
        if (instance == null) {
            synchronized (ScoreManager.class) {
                if (instance == null) {
                    instance = new ScoreManager();
                }
            }
        }
        return instance;
    }

    public void loadUserBaseInfo(String uid) {
        // The uid goes both into the URL and to the signed request.
        RequestManager.getInstance().signedGetWithQuery(buildUserInfoUrl(uid), uid, new LoadCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                AccountBaseInfo userInfo = AccountBaseInfo.objectFromData(data);
                // Only parsed, non-null info is posted; request errors are ignored, so subscribers
                // simply see no update.
                if (userInfo != null) {
                    Logger.info(AnalysisManager.TAG, AnalysisManager.TAG + "-getUserBaseInfo-0-" + data);
                    // Posts the fetched totals with originalScore 0, using the seven-argument
                    // constructor.
                    EventBus.getDefault().post
                            (new SessionInfo.UserStatsEvent(userInfo.getScores(), 0, userInfo.getInviteNum(), userInfo.getInteraction(),
                                    userInfo.getNickName(), userInfo.getAddress(), userInfo.getFaceUrl()));
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    public synchronized void commitScoreEvent(String type, String uid) {
        // The sid here comes from the post_sid resource, while buildUserInfoUrl uses the sid
        // resource.
        String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
        RequestManager.getInstance().getByMap(scoreEventUrl(), buildScoreParams(sid, uid, type), new LoadCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                Logger.info("-CommitJiFenUserBehavior-", "-CommitJiFenUserBehavior-onSuccess-" + data);
                if (!StringUtils.isBlank(data)) {
                    JiFenResponse jiFenResponse = JiFenResponse.objectFromData(data);
                    if (jiFenResponse != null) {
                        // A zero score or a failed reply is silent. For example, type "2" with
                        // score 5 shows the login message followed by 5 and the scoreMallUnit
                        // text.
                        if (jiFenResponse.isSuccess() && jiFenResponse.getScore() > 0) {
                            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                                    getScoreMessage(type) + jiFenResponse.getScore() + ReaderApplication.getInstace().getString(R.string
                                            .scoreMallUnit));
                            // Score 0 with originalScore set to the points gained tells listeners
                            // the increment rather than a new total.
                            EventBus.getDefault().post(new SessionInfo
                                    .UserStatsEvent(0, jiFenResponse.getScore(), 0, null));
                            loadUserBaseInfo(uid);
                            cacheManager.put("score_mall_url_refresh", "1", 240);
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                Logger.info("CommitJiFenUserBehavior", "-CommitJiFenUserBehavior-onFail:" + error);
            }
        });
    }


    /**
     * Returns a raw HashMap holding exactly the sid, uid and uType entries.
     */
    private HashMap buildScoreParams(String sid, String uid, String type) {
        HashMap<String, String> params = new HashMap<>();

        params.put("sid", sid);
        params.put("uid", uid);
        params.put("uType", type);

        return params;
    }

    private String scoreEventUrl() {
        return "https://portal.newsapp.example/api/scoreEvent?";
    }

    private String buildUserInfoUrl(String uid) {
        return "https://portal.newsapp.example/api/getUserBaseInfoDy?" + ReaderApplication.getInstace().getResources().getString(R.string.sid) +
                "&uid=" + uid;
    }

    /**
     * Maps the type code to a message in two steps: "1" register, "2" login, "3" comment, "4"
     * share, "5" read. Any other code leaves i at -1 and returns null.
     */
    private String getScoreMessage(String type) {

        int i = -1;

        switch (type) {
            case "1":
                i = 0;
                break;
            case "2":
                i = 1;
                break;
            case "3":
                i = 3;
                break;
            case "4":
                i = 4;
                break;
            case "5":
                i = 2;
                break;
        }

        switch (i) {
            case 0:
                return ReaderApplication.getInstace().getResources().getString(R.string.jifen_register_success);
            case 1:
                return ReaderApplication.getInstace().getResources().getString(R.string.jifen_login_success);
            case 2:
                return ReaderApplication.getInstace().getResources().getString(R.string.jifen_read_success);
            case 3:
                return ReaderApplication.getInstace().getResources().getString(R.string.jifen_commont_success);
            case 4:
                return ReaderApplication.getInstace().getResources().getString(R.string.jifen_share_success);

        }

        return null;
    }
}

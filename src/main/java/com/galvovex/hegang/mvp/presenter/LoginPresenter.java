/*
 * Runs password login and third-party login for a LoginView and reports each outcome through
 * loginComplete. Password login answers through this presenter's own onSuccess and onError, and so
 * does a third-party login without a usable avatar URL. With an avatar URL, the image is
 * downloaded and upload parameters are fetched, with up to three attempts. The file is then
 * uploaded on the UI thread, and only after that is the third-party login sent, with the uploaded
 * address added as faceUrl. The thirdPartyLogin flag and the params map are shared by these steps,
 * so a new login call during the chain changes what later callbacks see.
 */
package com.galvovex.hegang.mvp.presenter;

import android.app.Activity;

import com.galvovex.hegang.R;
import com.galvovex.hegang.common.OssUploader;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.api.AccountApi;
import com.galvovex.hegang.memberCenter.view.LoginView;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.welcome.presenter.BasePresenter;
import com.galvovex.hegangCommon.util.Logger;

import java.util.HashMap;

public class LoginPresenter implements BasePresenter, LoadCallback<String> {
    private LoginView view;
    private Activity activity;
    private static final String TAG = "b";
    /**
     * login and loginThirdParty set this before any request, and every result handler reads it to
     * pick the success rule and to tell the view which path finished.
     */
    private boolean thirdPartyLogin = false;
    /**
     * loginThirdParty replaces this map, and it later gets a faceUrl entry when the avatar upload
     * returns an address.
     */
    private HashMap params = new HashMap();

    public LoginPresenter(Activity context, LoginView view) {
        this.activity = context;
        this.view = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void onStart() {
        view.showLoading();
    }

    @Override
    public void onSuccess(String result) {
        Account account = Account.objectFromData(result);
        // A third-party result must parse and report success, but a password result only needs to
        // parse. A null Account on the password path reaches the view only through hideLoading,
        // with no loginComplete call.
        if (thirdPartyLogin) {
            if (account != null && account.isSuccess()) {
                account.setIsThirdPartyLogin(true);
                view.loginComplete(account, thirdPartyLogin);
            } else {
                view.loginComplete(null, thirdPartyLogin);
            }
        } else {
            if (account != null) {
                account.setIsThirdPartyLogin(false);
                view.loginComplete(account, thirdPartyLogin);
            }
        }
        view.hideLoading();
    }

    @Override
    public void onError(String errorMsg) {
        Logger.info(TAG,TAG+"-login-onFail-"+errorMsg);
        // An empty error message is replaced by the localized login-failed text, so the view
        // always gets something to show.
        view.showError(StringUtils.isEmpty(errorMsg) ? activity.getString(R.string.login_fail_try_again) : errorMsg);
        view.hideLoading();
    }

    /**
     * 登陆
     *
     * @param params
     */
    public void login(HashMap params) {
        thirdPartyLogin = false;
        AccountApi.getInstance().login(params, this);
    }

    /**
     * 三方登陆
     *
     * @param params
     * @param mCurrentAuthorizedUser 三方登陆上传的头像
     */

    public void loginThirdParty(HashMap params,String mCurrentAuthorizedUser) {
        thirdPartyLogin = true;
        this.params = params;
        // An empty string, or a value that StringUtils.isUrl rejects, skips the avatar steps and
        // logs in at once.
        if(StringUtils.isEmpty(mCurrentAuthorizedUser) || !StringUtils.isUrl(mCurrentAuthorizedUser)){
            Logger.info(TAG,TAG+"-loginOthers-1-");
            AccountApi.getInstance().loginWithOthers(this.params,this);
        }else{
            Logger.info(TAG,TAG+"-loginOthers-0-");
            uploadLoginPhoto(mCurrentAuthorizedUser);
        }
    }
    /**
     * Counts upload-parameter attempts for the current avatar, and uploadLoginPhoto resets it to 0
     * before the first attempt.
     */
    private int retryCount = 0;
    private void checkAndRetry(String path){
        // After the third failed attempt the login is reported as failed to the view.
        if(retryCount<3) {
            // Three errors in a row move it 0→1→2→3, and the next call takes the else branch.
            retryCount++;

            OssUploader.getInstance().loadUploadParams(new LoadCallback<Boolean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Boolean data) {
                    // A false result ends the flow here and reports the login as failed.
                    if(data){
                        submitThirdPartyLogin(path);
                    } else {
                        view.loginComplete(null, thirdPartyLogin);
                    }
                }

                @Override
                public void onError(Boolean errorMsg) {
                    checkAndRetry(path);

                }
            });

        } else {
            view.loginComplete(null, thirdPartyLogin);
        }

    }
    private void submitThirdPartyLogin(String path){
        Logger.info(TAG,TAG+"start loging other:result-0:"+path);
        // The upload is started from the UI thread, and its callbacks then send the login request.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OssUploader.getInstance().uploadFile(path, new LoadCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) {
                        // An empty upload result leaves faceUrl unset, but the login is still
                        // sent.
                        if(!StringUtils.isEmpty(data)){
                            params.put("faceUrl", data);
                            Logger.info(TAG,TAG+"start login other:result-1:"+data);
                        }

                        // This separate callback repeats this presenter's onSuccess rules, so the
                        // direct path and the avatar path judge results alike.
                        AccountApi.getInstance().loginWithOthers(params, new LoadCallback<String>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String data) {
                                Account account = Account.objectFromData(data);
                                if (thirdPartyLogin) {
                                    if (account != null && account.isSuccess()) {
                                        account.setIsThirdPartyLogin(true);
                                        view.loginComplete(account, thirdPartyLogin);
                                    } else {
                                        view.loginComplete(null, thirdPartyLogin);
                                    }
                                } else {
                                    if (account != null) {
                                        account.setIsThirdPartyLogin(false);
                                        view.loginComplete(account, thirdPartyLogin);
                                    }
                                }
                                view.hideLoading();
                            }

                            @Override
                            public void onError(String errorMsg) {
                                view.loginComplete(null, thirdPartyLogin);
                                view.hideLoading();
                            }
                        });
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // A failed upload ends the flow with a failed login and sends no login
                        // request.
                        view.loginComplete(null, thirdPartyLogin);

                    }
                });

            }
        });

    }

    public void uploadLoginPhoto(final String mCurrentAuthorizedUser) {

        // The avatar is saved as userphoto.png, and onSuccess receives its local path.
        RequestManager.getInstance().downloadFileUnchecked(mCurrentAuthorizedUser, "userphoto.png", new LoadCallback<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String errorMsg) {
                Logger.info(TAG, TAG + "-downloadLoginOthersUserPhoto-onFail-" + errorMsg);
                view.loginComplete(null, thirdPartyLogin);

            }

            @Override
            public void onSuccess(String data) {

                if(data!=null&&!data.equals("")) {
                    final String path = data;
                    Logger.info(TAG, TAG + "-userPhotoFile-path-" + path);
                    // Resetting here gives each downloaded avatar its own three attempts.
                    retryCount = 0;
                    checkAndRetry(path);
                }else
                    view.loginComplete(null, thirdPartyLogin);

            }

        });
    }
}

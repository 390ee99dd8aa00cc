/*
 * Keeps the logged-in account for a fragment, stored as a raw string in the cache under the key
 * "login". onCreate reads that string after the base class has attached and created the fragment,
 * and parses it with Account.objectFromData into the account field. saveAccount only writes the
 * string back. getAccountInfo re-reads the cache and refreshes the field. The loading and error
 * callbacks do nothing unless a subclass overrides them.
 */
package com.galvovex.hegang.base;

import android.os.Bundle;
import android.view.View;

import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.base2.LoadingView;
import com.galvovex.hegangCommon.util.Logger;

public abstract class AccountBaseFragment extends LazyBaseFragment implements LoadingView {

    public ReaderApplication app = null;
    /**
     * Built when the fragment is constructed, from the application's static context, so that
     * context must already be set by then.
     */
    public CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    public Account account;



    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    @Override
    public void onCreate(Bundle paramBundle) {

        super.onCreate(paramBundle);
        if (app == null) {
            // activity is filled in by LazyBaseFragment.onAttach, which runs before onCreate.
            app = (ReaderApplication) activity.getApplication();
        }
        String account_str=cache.getAsString("login");
        Logger.info(logTag, logTag+"-BaseFragment-account_str-"+account_str);
        // A missing or blank string leaves account null, which callers treat as not logged in.
        if (account_str!=null&&!account_str.trim().equals("")){
            account=Account.objectFromData(account_str);
        }
    }

    public void saveAccount(String data){
        // Only the cache changes here, so the account field keeps its old value until
        // getAccountInfo or the next onCreate reads it again.
        cache.put("login", data);
    }
    /**
     * 返回当前的账户信息
     */
    public Account getAccount(){
        // Returns what onCreate or the last getAccountInfo loaded, without reading the cache, so
        // it may be null.
        return account;
    }


    /**
     * 读取存储的账户信息
     */
    public Account getAccountInfo() {
        Account account=null;
        String account_str=cache.getAsString("login");
        Logger.info(logTag, logTag+"-getAccountInfo-"+account_str);
        if (account_str!=null&&!account_str.trim().equals("")){
            account=Account.objectFromData(account_str);
            // The field is overwritten only when a non-blank string is found, so an empty cache
            // returns null but leaves any earlier account in the field.
            this.account=account;
        }

        return account;

    }

    /** Loading and error states: pages that show something for them override these. */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showNetError() {
    }
}

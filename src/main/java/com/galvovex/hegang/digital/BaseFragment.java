/*
 * Base fragment that gets the shared cache at construction and, on creation, the application
 * object and the logged-in Account parsed from the cache's "login" entry.
 */
package com.galvovex.hegang.digital;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.memberCenter.beans.Account;

public class BaseFragment extends Fragment {

    public ReaderApplication app = null;

    public CacheManager cache;//缓存管理类
    public Account account;

    public BaseFragment() {
        super();
        // Uses a static context because getActivity() is not yet available while the constructor
        // runs.
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (app == null) {
            app = (ReaderApplication) getActivity().getApplication();
        }
        //   *登陆信息
        String loginInfo = cache.getAsString("login");
        // account stays null when the entry is absent or blank, so getAccount callers must handle
        // a missing login.
        if (loginInfo != null && !loginInfo.trim().equals("")) {
			account = Account.objectFromData(loginInfo);
        }

    }

    public Account getAccount() {
        return account;
    }
}

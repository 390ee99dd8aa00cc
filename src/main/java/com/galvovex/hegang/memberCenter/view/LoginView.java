/*
 * View contract handed an Account and an isTank flag through loginComplete, adding to LoadingView.
 */
package com.galvovex.hegang.memberCenter.view;

import com.galvovex.hegang.base2.LoadingView;
import com.galvovex.hegang.memberCenter.beans.Account;

public interface LoginView extends LoadingView {
    void loginComplete(Account account, boolean isTank);
}

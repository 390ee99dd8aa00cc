/*
 * View contract that receives an Account through forgetComplete, on top of LoadingView's
 * callbacks.
 */
package com.galvovex.hegang.memberCenter.view;

import com.galvovex.hegang.base2.LoadingView;
import com.galvovex.hegang.memberCenter.beans.Account;

public interface ForgetView extends LoadingView {
    void forgetComplete(Account account);
}

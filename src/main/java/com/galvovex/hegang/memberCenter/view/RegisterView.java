/*
 * View contract with five callbacks, each handed a result description string and one also an
 * Account, extending LoadingView.
 */
package com.galvovex.hegang.memberCenter.view;

import com.galvovex.hegang.base2.LoadingView;
import com.galvovex.hegang.memberCenter.beans.Account;

public interface RegisterView extends LoadingView {
    void loadVoiceCode(String retDesc);

    void loadvalidateCode(String retDesc);

    void registComplete(Account account, String retDesc);

    void forgetPwd(String retDesc);

    void registInvitedCode(String retDesc);
}

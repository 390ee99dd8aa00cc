/*
 * Two-outcome callback that gets the raw response text on success, or an error message.
 */
package com.galvovex.hegang.contract;

public interface StringResultView {

    void showSuccess(String response);

    void showError(String errorMsg);
}

// Stand-in for the Tencent X5 (TBS) SDK's WebResourceError (vendor SDK, not served by Maven
// Central): code and description of a failed load, taken from android.webkit.WebResourceError.
package com.tencent.smtt.export.external.interfaces;

public abstract class WebResourceError {
    public abstract int getErrorCode();

    public abstract CharSequence getDescription();
}

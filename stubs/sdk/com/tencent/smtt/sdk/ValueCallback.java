// Stand-in for the Tencent X5 (TBS) SDK's ValueCallback (vendor SDK, not served by Maven Central).
// It is the platform callback, so an X5 callback can be handed to android.webkit calls as it is.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}

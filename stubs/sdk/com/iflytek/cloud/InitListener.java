// Stand-in for the iFlytek speech SDK's InitListener (vendor SDK, not served by Maven Central):
// told the engine's start result, 0 = ready.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}

// Stand-in for the Aliyun player SDK's PlayerConfig (vendor SDK, not served by Maven Central): the network settings the app sets.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public int mNetworkTimeout = 15000;
    public int mNetworkRetryCount = 2;
}

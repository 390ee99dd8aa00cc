// Stand-in for the Qiniu PLDroidPlayer SDK (vendor SDK, not served by Maven Central): a player listener.
package com.pili.pldroid.player;

public interface PLOnSeekCompleteListener {
    void onSeekComplete();
}

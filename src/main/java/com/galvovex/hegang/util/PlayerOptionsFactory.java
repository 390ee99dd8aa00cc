package com.galvovex.hegang.util;

import com.pili.pldroid.player.AVOptions;

/**
 * 创建liveplayer视频播放设置
 */

public class PlayerOptionsFactory {
    public static AVOptions createPlayerOptions() {
        AVOptions options = new AVOptions();
        // the unit of timeout is ms
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("live-streaming", 0);
        // 1 -> hw codec enable, 0 -> disable
        options.setInteger("mediacodec", 0);
        // The timeout value is given in milliseconds, here ten seconds; live-streaming is set to
        // 0.
        options.setInteger("prefer-format", 2);
        options.setInteger("log-level", 0);
        return options;
    }
}

// Stand-in for the Aliyun player demo UI's AliyunScreenMode (vendor code, not served by Maven Central).
package com.aliplayer.model.widget;

public enum AliyunScreenMode {
    Small, Full
}

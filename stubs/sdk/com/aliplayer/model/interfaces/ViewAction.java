// Stand-in for the Aliyun player demo UI's ViewAction (vendor code, not served by Maven Central).
package com.aliplayer.model.interfaces;

public interface ViewAction {
    enum HideType {Normal, End}
}

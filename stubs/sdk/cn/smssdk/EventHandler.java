// Stand-in for MobTech SMSSDK's EventHandler (vendor SDK, not served by Maven Central).
package cn.smssdk;

public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}

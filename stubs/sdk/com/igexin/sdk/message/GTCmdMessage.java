// Stand-in for the Getui push SDK's GTCmdMessage (vendor SDK, not served by Maven Central): the
// result of a push command.
package com.igexin.sdk.message;

public class GTCmdMessage extends GTPushMessage {
    private int action;

    public int getAction() { return action; }

    public void setAction(int action) { this.action = action; }
}

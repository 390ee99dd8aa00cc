// Stand-in for the Youzan mall SDK's AbsAuthEvent (vendor SDK, not served by Maven Central): called when
// the page asks for the shop sign-in.
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsAuthEvent implements Event {
    public abstract void call(Context context, boolean needLogin);
}

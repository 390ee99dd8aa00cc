// Stand-in for the Youzan mall SDK's AbsStateEvent (vendor SDK, not served by Maven Central): called when
// the page has finished loading.
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsStateEvent implements Event {
    public abstract void call(Context context);
}

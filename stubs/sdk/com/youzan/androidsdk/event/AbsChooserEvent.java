// Stand-in for the Youzan mall SDK's AbsChooserEvent (vendor SDK, not served by Maven Central): called when
// the page wants a file picked; the result goes back through YouzanBrowser.isReceiveFileForWebView.
package com.youzan.androidsdk.event;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public abstract class AbsChooserEvent implements Event {
    public abstract void call(Context context, Intent intent, int requestCode) throws ActivityNotFoundException;
}

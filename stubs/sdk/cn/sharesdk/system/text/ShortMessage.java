// Stand-in for ShareSDK's ShortMessage platform (vendor SDK, not served by Maven Central):
// hands the text to the system SMS composer; see Platform.
package cn.sharesdk.system.text;

import android.content.Intent;
import android.net.Uri;

import cn.sharesdk.framework.Platform;

public class ShortMessage extends Platform {
    public static final String NAME = "ShortMessage";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String getClientPackage() {
        return null;
    }

    @Override
    protected Intent shareIntent(ShareParams sp) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", joinText(sp));
        return intent;
    }
}

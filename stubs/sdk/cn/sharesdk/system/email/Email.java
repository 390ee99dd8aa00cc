// Stand-in for ShareSDK's Email platform (vendor SDK, not served by Maven Central):
// hands title and text to the system e-mail composer; see Platform.
package cn.sharesdk.system.email;

import android.content.Intent;
import android.net.Uri;

import cn.sharesdk.framework.Platform;

public class Email extends Platform {
    public static final String NAME = "Email";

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
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, sp.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, joinText(sp));
        return intent;
    }
}

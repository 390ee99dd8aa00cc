// Stand-in for ShareSDK's OnekeyShare share sheet (vendor SDK, not served by Maven Central).
// show() opens a system list dialog with the platforms that are not hidden and the custom logos'
// labels. Picking a platform builds its ShareParams, lets the customize callback fill them and
// shares through the Platform stand-in; picking a custom entry runs its click listener.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;

import com.mob.MobSDK;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private static class CustomerLogo {
        final Bitmap logo;
        final String label;
        final View.OnClickListener listener;

        CustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
            this.logo = logo;
            this.label = label;
            this.listener = listener;
        }
    }

    private String imageUrl;
    private String imagePath;
    private boolean silent;
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;
    private final Set<String> hidden = new HashSet<String>();
    private final List<CustomerLogo> customerLogos = new ArrayList<CustomerLogo>();

    public void setImageUrl(String url) {
        imageUrl = url;
    }

    public void setImagePath(String path) {
        imagePath = path;
    }

    /**
     * The flag is stored but never read here, so show() opens the list every time, unlike
     * OnekeyShare, where true shares without the editing page.
     */
    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        customizeCallback = callback;
    }

    public void addHiddenPlatform(String platformName) {
        hidden.add(platformName);
    }

    /**
     * Only the label reaches the list dialog in this stub; the bitmap is kept but never drawn,
     * unlike OnekeyShare, which shows the logo in its panel.
     */
    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        customerLogos.add(new CustomerLogo(logo, label, listener));
    }

    public void show(final Context context) {
        MobSDK.init(context);
        final List<Platform> platforms = new ArrayList<Platform>();
        List<String> labels = new ArrayList<String>();
        for (Platform p : ShareSDK.getPlatformList()) {
            if (!hidden.contains(p.getName())) {
                platforms.add(p);
                labels.add(p.getName());
            }
        }
        for (CustomerLogo logo : customerLogos) {
            labels.add(logo.label);
        }
        new AlertDialog.Builder(context)
                .setItems(labels.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which < platforms.size()) {
                            share(platforms.get(which));
                        } else {
                            CustomerLogo logo = customerLogos.get(which - platforms.size());
                            if (logo.listener != null) {
                                logo.listener.onClick(new View(context));
                            }
                        }
                    }
                })
                .show();
    }

    private void share(Platform platform) {
        Platform.ShareParams params = new Platform.ShareParams(platform.getName());
        if (imageUrl != null) {
            params.setImageUrl(imageUrl);
        }
        if (imagePath != null) {
            params.setImagePath(imagePath);
        }
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, params);
        }
        platform.setPlatformActionListener(callback);
        platform.share(params);
    }
}

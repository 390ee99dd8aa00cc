// Stand-in for ShareSDK's Platform (vendor SDK, not served by Maven Central).
// share() hands the content to the platform's app on the device through a system intent
// (SMS and e-mail through the system composers) and reports completion; when the app is not
// installed it reports an error. showUser() is a plain sign-in stand-in: it answers with the
// account ShareSDK.setSignedInUser gave for this platform (only tests set one), else an error.
// Listeners are called on the main thread.
package cn.sharesdk.framework;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.mob.MobSDK;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_AUTHORISING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_WXMINIPROGRAM = 11;

    /** What to share; ShareParams(name) names the platform it is meant for. */
    public static class ShareParams {
        private final HashMap<String, Object> values = new HashMap<String, Object>();

        public ShareParams() {
        }

        public ShareParams(String platformName) {
            values.put("platform", platformName);
        }

        public void setText(String text) { values.put("text", text); }

        public String getText() { return (String) values.get("text"); }

        public void setTitle(String title) { values.put("title", title); }

        public String getTitle() { return (String) values.get("title"); }

        public void setTitleUrl(String url) { values.put("titleUrl", url); }

        public String getTitleUrl() { return (String) values.get("titleUrl"); }

        public void setUrl(String url) { values.put("url", url); }

        public String getUrl() { return (String) values.get("url"); }

        public void setImageUrl(String url) { values.put("imageUrl", url); }

        public String getImageUrl() { return (String) values.get("imageUrl"); }

        public void setImagePath(String path) { values.put("imagePath", path); }

        public String getImagePath() { return (String) values.get("imagePath"); }

        public void setShareType(int type) { values.put("shareType", type); }

        public int getShareType() {
            Object type = values.get("shareType");
            return type == null ? 0 : (Integer) type;
        }

        public void setSite(String site) { values.put("site", site); }

        public void setSiteUrl(String url) { values.put("siteUrl", url); }

        public void setWxUserName(String name) { values.put("wxUserName", name); }

        public void setWxPath(String path) { values.put("wxPath", path); }

        public void setWxMiniProgramType(int type) { values.put("wxMiniProgramType", type); }

        HashMap<String, Object> toMap() {
            return new HashMap<String, Object>(values);
        }
    }

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    /**
     * The flag is stored but nothing reads it in this stub, unlike ShareSDK, where true turns off
     * sign-in through the platform's own app.
     */
    private boolean ssoDisabled;

    public abstract String getName();

    /** The package of the platform's app; null for the system SMS and e-mail composers. */
    protected abstract String getClientPackage();

    /** The intent that hands the content to the platform's app or composer. */
    protected Intent shareIntent(ShareParams sp) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(getClientPackage());
        intent.putExtra(Intent.EXTRA_SUBJECT, sp.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, joinText(sp));
        return intent;
    }

    protected static String joinText(ShareParams sp) {
        StringBuilder sb = new StringBuilder();
        if (sp.getText() != null) {
            sb.append(sp.getText());
        }
        String url = sp.getUrl() != null ? sp.getUrl() : sp.getTitleUrl();
        if (url != null && sb.indexOf(url) < 0) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(url);
        }
        return sb.toString();
    }

    protected Context getContext() {
        return MobSDK.getContext();
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    public void SSOSetting(boolean disabled) {
        ssoDisabled = disabled;
    }

    public boolean isClientValid() {
        String pkg = getClientPackage();
        if (pkg == null) {
            return true;
        }
        Context context = getContext();
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isAuthValid() {
        return db.isValid();
    }

    public void removeAccount(boolean removeData) {
        db.set(null, null, null);
    }

    public void share(final ShareParams sp) {
        Context context = getContext();
        if (context == null || !isClientValid()) {
            error(ACTION_SHARE, new Throwable(getName() + ": the app is not installed"));
            return;
        }
        Intent intent = shareIntent(sp);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            error(ACTION_SHARE, e);
            return;
        }
        final HashMap<String, Object> res = sp.toMap();
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_SHARE, res);
                }
            }
        });
    }

    /**
     * Answers only from ShareSDK.setSignedInUser with no sign-in screen, unlike ShareSDK, whose
     * authorize opens the platform's app or web sign-in.
     */
    public void authorize() {
        signIn(ACTION_AUTHORISING);
    }

    /**
     * The account argument is ignored in this stub, unlike ShareSDK, where showUser fetches the
     * named account or, for null, the signed-in user's own details.
     */
    public void showUser(String account) {
        signIn(ACTION_USER_INFOR);
    }

    private void signIn(final int action) {
        String[] user = ShareSDK.signedInUser(getName());
        if (user == null) {
            error(action, new Throwable(getName() + ": no signed-in account"));
            return;
        }
        db.set(user[0], user[1], user[2]);
        final HashMap<String, Object> res = new HashMap<String, Object>();
        res.put("id", user[0]);
        res.put("nickname", user[1]);
        res.put("icon", user[2]);
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, action, res);
                }
            }
        });
    }

    private void error(final int action, final Throwable t) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(Platform.this, action, t);
                }
            }
        });
    }

    /**
     * Every listener call here is posted to the main looper, unlike ShareSDK, which calls
     * PlatformActionListener off the main thread.
     */
    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}

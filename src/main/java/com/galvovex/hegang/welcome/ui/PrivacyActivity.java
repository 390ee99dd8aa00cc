package com.galvovex.hegang.welcome.ui;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.api.column.ColumnManager;
import com.galvovex.hegang.base.BaseAppCompatActivity;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.welcome.beans.ConfigResponse;

/**
 * Privacy consent before the first start: agreeing stores check_user_privacy = "yes" and starts
 * the app again from its launcher screen; cancelling leaves the app.
 */
public class PrivacyActivity extends BaseAppCompatActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.check_privacy_custom_view;
    }

    private void showPolicy() {
        ((TextView) findViewById(R.id.tv_privacy_title)).setText(!TextUtils.isEmpty(readApp.privateTitle) ? readApp.privateTitle : getString(R.string.privacy_title_nor));
        if (!TextUtils.isEmpty(readApp.privateText)) {
            ((TextView) findViewById(R.id.tv_privacy_content)).setText(Html.fromHtml(readApp.privateText));
        }
    }

    @Override
    protected void initViews() {
        showPolicy();
        findViewById(R.id.tv_privacy_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes this screen; check_user_privacy stays unset.
                finish();
            }
        });
        findViewById(R.id.tv_privacy_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the relaunch, so the new start already finds "yes".
                CacheManager.getInstance(PrivacyActivity.this).put("check_user_privacy", "yes");
                // This can be null when the package has no launcher activity; then the app only
                // closes.
                Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                if (intent != null) {
                    startActivity(intent);
                }
                finish();
            }
        });
    }

    /**
     * The gate runs before the start fetches the config, so on a first start the application has no policy text yet:
     * it comes with the server's config (ColumnManager also caches it).
     */
    @Override
    protected void initData() {
        // Fetched only while no text is known. onError and onStart do nothing, so a failed fetch
        // leaves the fallback title and the layout's content.
        if (TextUtils.isEmpty(readApp.privateText)) {
            ColumnManager.getInstance().fetchConfig(new LoadCallback<String>() {
                @Override
                public void onSuccess(String content) {
                    ConfigResponse config = ConfigResponse.objectFromData(content);
                    readApp.privateTitle = config.privateTitle;
                    readApp.privateText = config.privateText;
                    // Runs again now that the fields are filled in.
                    showPolicy();
                }

                @Override
                public void onError(String error) {
                }

                @Override
                public void onStart() {
                }
            });
        }
    }
}

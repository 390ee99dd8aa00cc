/*
 * Settings screen for a text-to-speech voice, speed, pitch and volume, stored in the private
 * "tts_setting" shared preferences. initViews colours the status bar from the app theme, finds the
 * default voice's position in a resource array, lets a saved index override it, and loads the
 * three slider values. initData depends on the prefs object created in initViews, so it must run
 * after it; it tints the sliders and adds listeners that cache each value while it moves and write
 * it when a drag ends. onClick shows a single-choice voice dialog that saves both the chosen value
 * and its index.
 */
package com.galvovex.hegang.memberCenter.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegang.widget.discreteSeekbar.DiscreteSeekBar;
import com.galvovex.hegang.widget.materialdialogs.MaterialDialog;
import com.galvovex.hegangCommon.util.Logger;

public class TtsSettingActivity extends BaseActivity{

    /**
     * Filled in by the generated view binder; taps on rlTtsSettingVoiceName reach onClick.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_setting_voice_name)
    TypefaceTextView tvSettingVoiceName;
    @Bind(R.id.seekBar_tts_speed)
    DiscreteSeekBar seekBarTtsSpeed;
    @Bind(R.id.seekBar_tts_pitch)
    DiscreteSeekBar seekBarTtsPitch;
    @Bind(R.id.seekBar_tts_volume)
    DiscreteSeekBar seekBarTtsVolume;
    @Bind(R.id.rl_tts_setting_voice_name)
    RelativeLayout rlTtsSettingVoiceName;

    private SharedPreferences prefs;
    /**
     * One editor, created in initData, shared by all three slider listeners and the voice dialog.
     */
    private SharedPreferences.Editor prefsEditor;

    /**
     * Index into both voice arrays: 0 at first, then the default voice's position, then the saved
     * index, then the dialog's choice.
     */
    private int voiceIndex = 0;
    /**
     * The slider values are kept as strings because they are stored with putString and read with
     * getString.
     */
    private String speedValue;
    private String pitchValue;
    private String volumeValue;
    /**
     * voiceValues and voiceEntries are read with the same index, so the n-th value must belong to
     * the n-th entry shown to the user.
     */
    private TypedArray voiceValues;
    private TypedArray voiceEntries;
    int themeColor;
    /**
     * The application context is cast to ThemeData so that its themeGray and themeColor can be
     * read.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tts_setting;
    }

    @Override
    protected String getToolbarTitleText() {
        return getString(R.string.tts_text_setting_title);
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean hasToolbarTitle() {
        return true;
    }

    @Override
    protected void initArguments(Bundle paramBundle) {

    }

    @Override
    protected void initViews() {
        // Status bar colouring needs API 21 or later; on older devices themeColor stays 0 and
        // the seek bars get that colour in initData.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // A window must draw the system bar backgrounds itself before a custom status bar
            // colour can take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // themeGray 1 selects the grey colour, 0 parses the theme's colour string
            // (Color.parseColor throws IllegalArgumentException on a malformed string), and any
            // other value falls back to the default theme colour.
            if (theme.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0) {
                themeColor = Color.parseColor(theme.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
            applyStatusBarColor();
        }

        voiceValues = getResources().obtainTypedArray(R.array.voicer_cloud_values);
        voiceEntries = getResources().obtainTypedArray(R.array.voicer_cloud_entries);
        String ttsVoiceName, defaultVoiceName;
        defaultVoiceName = getResources().getString(R.string.tts_voice_name);

        // Linear scan for the default voice name; the first match wins, and with no match
        // voiceIndex stays 0.
        for (int i = 0, lenParent = voiceValues.length(); i < lenParent; i++) {
            ttsVoiceName = voiceValues.getString(i);
            Logger.info(activityName, activityName + "-AAAA-" + "ttsVoiceName-" + ttsVoiceName);
            Logger.info(activityName,activityName+ "-AAAA-" + "defaultVoiceName-" + defaultVoiceName);
            if (defaultVoiceName.equals(ttsVoiceName)) {
                voiceIndex = i;
                break;
            }
        }
        Logger.info(activityName, activityName+ "-AAAA-" +"nIndexParent-" + voiceIndex);
        prefs = this.getSharedPreferences("tts_setting", Activity.MODE_PRIVATE);
        // A saved index takes precedence, and the scanned default is used only when nothing is
        // saved; for example, a default at position 2 gives 2 on first launch, while a saved 0
        // gives 0.
        voiceIndex = prefs.getInt("voice_name_index_preference", voiceIndex);
        tvSettingVoiceName.setText(voiceEntries.getString(voiceIndex));
        // Each slider starts at "50" until a value is saved; the stored strings are written from
        // integer progress, so Integer.valueOf can parse them.
        speedValue = prefs.getString("speed_preference", "50");
        pitchValue = prefs.getString("pitch_preference", "50");
        volumeValue = prefs.getString("volume_preference", "50");

        seekBarTtsSpeed.setProgress(Integer.valueOf(speedValue));
        seekBarTtsPitch.setProgress(Integer.valueOf(pitchValue));
        seekBarTtsVolume.setProgress(Integer.valueOf(volumeValue));
    }

    @Override
    protected void initData() {

        // apply() on this editor updates the in-memory preferences at once and writes them to disk
        // in the background.
        prefsEditor = prefs.edit();

        seekBarTtsSpeed.setRippleColor(themeColor);
        seekBarTtsSpeed.setScrubberColor(themeColor);
        seekBarTtsSpeed.setThumbColor(themeColor,themeColor);
        seekBarTtsPitch.setRippleColor(themeColor);
        seekBarTtsPitch.setScrubberColor(themeColor);
        seekBarTtsPitch.setThumbColor(themeColor,themeColor);
        seekBarTtsVolume.setRippleColor(themeColor);
        seekBarTtsVolume.setScrubberColor(themeColor);
        seekBarTtsVolume.setThumbColor(themeColor,themeColor);

        seekBarTtsSpeed.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                speedValue = value+"";
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                prefsEditor.putString("speed_preference", speedValue);
                prefsEditor.apply();

            }
        });

        seekBarTtsPitch.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                pitchValue = value+"";
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                prefsEditor.putString("pitch_preference", pitchValue);
                prefsEditor.apply();
            }
        });

        seekBarTtsVolume.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                volumeValue = value+"";
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                prefsEditor.putString("volume_preference", volumeValue);
                prefsEditor.apply();
            }
        });
    }

    @OnClick({R.id.rl_tts_setting_voice_name})
    public void onClick() {
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(getString(R.string.tts_text_setting_voice_name));
        builder.items(R.array.voicer_cloud_entries);
        builder.widgetColor(themeColor);
        builder.itemsCallbackSingleChoice(voiceIndex, new MaterialDialog.SingleChoiceCallback() {
            @Override
            public boolean onSelection(
                    MaterialDialog dialog, View view, int which, CharSequence text) {
                voiceIndex = which;
                tvSettingVoiceName.setText(text);
                Logger.info(activityName,activityName+ "-tts_voice_name_value-0-" + voiceValues);
                Logger.info(activityName,activityName+ "-tts_voice_name_value-1-" + voiceValues.getString(which));
                prefsEditor.putString("voice_name_preference", voiceValues.getString(which));
                prefsEditor.putInt("voice_name_index_preference", which);
                prefsEditor.apply();

                dialog.dismiss();
                // Returning true accepts the selection; the dialog has already been dismissed on
                // the line above.
                return true;
            }
        });
        // The dialog uses the application's shared typeface for both of its typeface arguments.
        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        builder.show();
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }
}

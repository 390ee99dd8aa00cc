/*
 * Binds the six views of the text-to-speech settings layout into TtsSettingActivity fields, sends
 * taps on the voice row to the activity's onClick, and nulls those fields again on unbind. bind
 * looks up each id through the Finder, whose findRequiredView fails if the view is absent from the
 * layout, then casts the view to the field's type and stores it.
 */
package com.galvovex.hegang.memberCenter.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.hegang.R;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegang.widget.discreteSeekbar.DiscreteSeekBar;

public class TtsSettingActivity$$ViewBinder<T extends TtsSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The voice-row view is both stored in a field and given a click listener, so this one lookup
    // serves two bindings.
    view = finder.findRequiredView(source, R.id.rl_tts_setting_voice_name, "field 'rlTtsSettingVoiceName' and method 'onClick'");
    target.rlTtsSettingVoiceName = finder.castView(view, R.id.rl_tts_setting_voice_name, "field 'rlTtsSettingVoiceName'");
    // ButterKnife's debouncing listener drops a repeated click that lands while an earlier one is
    // still being handled, so a double tap opens one voice dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting_voice_name, "field 'tvSettingVoiceName'");
    target.tvSettingVoiceName = finder.castView(view, R.id.tv_setting_voice_name, "field 'tvSettingVoiceName'");
    view = finder.findRequiredView(source, R.id.seekBar_tts_speed, "field 'seekBarTtsSpeed'");
    target.seekBarTtsSpeed = finder.castView(view, R.id.seekBar_tts_speed, "field 'seekBarTtsSpeed'");
    view = finder.findRequiredView(source, R.id.seekBar_tts_pitch, "field 'seekBarTtsPitch'");
    target.seekBarTtsPitch = finder.castView(view, R.id.seekBar_tts_pitch, "field 'seekBarTtsPitch'");
    view = finder.findRequiredView(source, R.id.seekBar_tts_volume, "field 'seekBarTtsVolume'");
    target.seekBarTtsVolume = finder.castView(view, R.id.seekBar_tts_volume, "field 'seekBarTtsVolume'");
  }

  /**
   * Only the field references are cleared here; the click listener set in bind stays on the view.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.rlTtsSettingVoiceName = null;
    target.tvSettingVoiceName = null;
    target.seekBarTtsSpeed = null;
    target.seekBarTtsPitch = null;
    target.seekBarTtsVolume = null;
  }
}
